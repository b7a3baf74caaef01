/*
 * Binds collected entries into rows with an image, a title and an intro text. Every field is set
 * on each bind, so a recycled row shows only the current entry's values. No click handling is
 * attached here.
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

/**
 * Shares its item type with the art and goods collection adapters but uses its own row layout. It
 * is the only one of them that also fills the content text from the entry's intro.
 */
public class FragmentCollectionActivityAdapter extends CommonRecycleViewAdapter<MyCollectionDataBean.CollectionVOListBean> {
    public FragmentCollectionActivityAdapter(Context mContext, List<MyCollectionDataBean.CollectionVOListBean> itemDatas) {
        super(mContext, R.layout.fragment_collection_activity_item, itemDatas);
    }

    @Override
    public void bindView(CustomViewHold customViewHold, MyCollectionDataBean.CollectionVOListBean item, int position) {
        SimpleDraweeView simpleDraweeView = (SimpleDraweeView) customViewHold.getView(R.id.simpleDraweeView);
        simpleDraweeView.setImageURI(item.getImgUrl());
        TextView name = (TextView) customViewHold.getView(R.id.name);
        name.setText(item.getTitle());
        TextView content = (TextView) customViewHold.getView(R.id.content);
        content.setText(item.getIntro());

    }


}
