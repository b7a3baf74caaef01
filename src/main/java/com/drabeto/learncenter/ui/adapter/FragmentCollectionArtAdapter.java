/*
 * Binds collected art entries into rows that show an image loaded from the entry's image URL and
 * the entry's title. No click handling is attached.
 */
package com.drabeto.learncenter.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drabeto.learncenter.R;
import com.drabeto.learncenter.bean.MyCollectionDataBean;
import com.drabeto.learncenter.ui.adapter.base.CommonRecycleViewAdapter;
import com.drabeto.learncenter.ui.adapter.base.CustomViewHold;

import java.util.List;

public class FragmentCollectionArtAdapter extends CommonRecycleViewAdapter<MyCollectionDataBean.CollectionVOListBean> {
    public FragmentCollectionArtAdapter(Context mContext, List<MyCollectionDataBean.CollectionVOListBean> itemDatas) {
        super(mContext, R.layout.fragment_collection_art_item, itemDatas);
    }

    @Override
    public void bindView(CustomViewHold customViewHold, MyCollectionDataBean.CollectionVOListBean item, int position) {
        SimpleDraweeView simpleDraweeView = (SimpleDraweeView) customViewHold.getView(R.id.simpleDraweeView);
        simpleDraweeView.setImageURI(item.getImgUrl());
        TextView name = (TextView) customViewHold.getView(R.id.name);
        name.setText(item.getTitle());
    }


}
