/*
 * Shows a full-screen popup listing cartoon units vertically. The adapter's item clicks go through
 * an inner callback that forwards the position to whichever AlbumImpl was last given to
 * setListener. Because of that, the listener can be set or replaced after construction. Tapping
 * the root view dismisses the popup, and showPopupWindow centers it using the caller's layoutView
 * as the anchor.
 */
package com.drabeto.learncenter.ui.view;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.drabeto.learncenter.R;
import com.drabeto.learncenter.bean.CartoonUnitBean;
import com.drabeto.learncenter.ui.adapter.CartoonUnitAdapter;
import com.drabeto.learncenter.ui.callback.AlbumImpl;

import java.util.List;

public class CartoonUnitListPopu extends PopupWindow {


    private Context mContext;
    private View rootView;
    private List<CartoonUnitBean> list;
    private CartoonUnitAdapter adapter;
    private CustomRecycleView recyclerView;
    private View layoutView;
    private AlbumImpl listener;

    /**
     * Can be called at any time; the adapter callback reads this field on each click, and while it
     * is null clicks are dropped.
     */
    public void setListener(AlbumImpl listener){
        this.listener=listener;
    }

    public CartoonUnitListPopu(Activity mContext, View layoutView, List<CartoonUnitBean> list) {
        super(mContext);
        this.list = list;
        this.layoutView=layoutView;
        this.mContext = mContext;
        initView();
    }

    private void initView() {
        rootView = LayoutInflater.from(mContext).inflate(R.layout.popu_cartoon_unit_list, null);
        recyclerView = (CustomRecycleView) rootView.findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter=new CartoonUnitAdapter(mContext,list);
        recyclerView.setAdapter(adapter);
        // An inner callback is installed instead of the outer listener, so clicks made before
        // setListener is called, or after the listener is cleared, are ignored rather than
        // failing.
        adapter.setListener(new AlbumImpl() {
            @Override
            public void onClick(int position) {
                if(listener !=null){
                    listener.onClick(position);
                }
            }
        });
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        // Taps on the backdrop dismiss the popup; clicks on list items are handled by the adapter,
        // and their position goes to the listener.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        this.setContentView(rootView);
    }


    /**
     * layoutView must already be attached to a window, because showAtLocation takes its window
     * token from that view; center gravity with zero offsets puts the popup in the middle.
     */
    public void showPopupWindow() {
        showAtLocation(layoutView, Gravity.CENTER, 0, 0);
    }
}
