package com.drabeto.learncenter.ui.view;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.drabeto.learncenter.R;
import com.drabeto.learncenter.bean.CartoonClassItemBean;
import com.drabeto.learncenter.ui.adapter.CartoonClassListAdapter;
import com.drabeto.learncenter.ui.callback.AlbumImpl;
import com.drabeto.learncenter.ui.callback.CartoonAddClassImpl;

import java.util.List;

/**
 * Full-screen list of classes with an add button. Tapping the background closes the list.
 */
public class CartoonListClassPopu extends BasePopupWindow {

    private Activity mContext;
    private View rootView;
    private CustomRecycleView recyclerView;
    private CartoonClassListAdapter adapter;
    private ImageView addClassImage;
    private CartoonAddClassImpl listener;
    private View layoutView;
    private List<CartoonClassItemBean> list;

    public void setListener(CartoonAddClassImpl listener) {
        this.listener = listener;
    }

    public CartoonListClassPopu(Activity mContext, View layoutView, List<CartoonClassItemBean> list) {
        super(mContext);
        this.mContext = mContext;
        this.list = list;
        // initView does not read layoutView, so assigning it afterwards is harmless. It is first
        // used when the popup is shown.
        initView();
        this.layoutView = layoutView;
    }

    public void setDatas(List<CartoonClassItemBean> list) {
        this.list = list;
        adapter.notifyDataSetChanged(list);
    }

    private void initView() {
        rootView = LayoutInflater.from(mContext).inflate(R.layout.popu_cartoon_list_class, null);
        recyclerView = (CustomRecycleView) rootView.findViewById(R.id.recyclerView);
        addClassImage = (ImageView) rootView.findViewById(R.id.add_class_image);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setContentView(rootView);
        // The adapter receives the list given to the constructor.
        adapter = new CartoonClassListAdapter(mContext, list);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        adapter.setListener(new AlbumImpl() {
            @Override
            public void onClick(int position) {
                if (listener != null) {
                    listener.onClick(position);
                }
            }
        });
        addClassImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is dismissed before the listener runs, so the activity is back at full
                // opacity when addClass starts.
                dismiss();
                if (listener != null) {
                    listener.addClass();
                }
            }
        });
        // The root fills the screen, so a tap outside the list and button closes the popup.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setItemDatas(List<CartoonClassItemBean> list) {
        // Unlike setDatas, this hands the new list to the adapter itself.
        adapter.notifyDataSetChanged(list);
    }

    @Override
    public void showPopupWindow() {
        super.showPopupWindow();
        showAtLocation(layoutView, Gravity.CENTER, 0, 0);
    }

}
