/*
 * Binds image-only tiles in a RecyclerView. Each tile loads its image URI, and tapping its root
 * view opens MallCommonH5Activity with that entry's link under URL_KEY.
 */
package com.drabeto.learncenter.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drabeto.learncenter.R;
import com.drabeto.learncenter.bean.BookStoreDataBean;
import com.drabeto.learncenter.ui.activity.base.MallCommonH5Activity;
import com.drabeto.learncenter.ui.adapter.base.CommonRecycleViewAdapter;
import com.drabeto.learncenter.ui.adapter.base.CustomViewHold;

import java.util.List;

public class FragmentBoosStoreEdenAdapter extends CommonRecycleViewAdapter<BookStoreDataBean.GardenEnjoyBean> {

    /**
     * Stores the constructor's context so the click listener can start the H5 activity.
     */
    Context mContext;

    public FragmentBoosStoreEdenAdapter(Context mContext, List<BookStoreDataBean.GardenEnjoyBean> itemDatas) {
        super(mContext, R.layout.fragment_bookstore_eden_item, itemDatas);
        this.mContext = mContext;
    }

    @Override
    public void bindView(CustomViewHold customViewHold, BookStoreDataBean.GardenEnjoyBean item, int position) {
        SimpleDraweeView simpleDraweeView = (SimpleDraweeView) customViewHold.getView(R.id.simpleDraweeView);
        simpleDraweeView.setImageURI(item.getImg());

        // Setting the listener on every bind keeps a recycled tile tied to its current entry. The
        // link is read when the tap happens.
        customViewHold.getRoorView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, MallCommonH5Activity.class);
                intent.putExtra(MallCommonH5Activity.URL_KEY, item.getLink());
                mContext.startActivity(intent);
            }
        });
    }


}
