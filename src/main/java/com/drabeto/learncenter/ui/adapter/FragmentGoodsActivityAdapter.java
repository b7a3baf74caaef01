/*
 * Binds collected goods into rows of an image and a title, using the
 * fragment_collection_goods_item layout. The rows have no click handling.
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

public class FragmentGoodsActivityAdapter extends CommonRecycleViewAdapter<MyCollectionDataBean.CollectionVOListBean> {
    public FragmentGoodsActivityAdapter(Context mContext, List<MyCollectionDataBean.CollectionVOListBean> itemDatas) {
        super(mContext, R.layout.fragment_collection_goods_item, itemDatas);
    }

    @Override
    public void bindView(CustomViewHold customViewHold, MyCollectionDataBean.CollectionVOListBean item, int position) {
        SimpleDraweeView simpleDraweeView = (SimpleDraweeView) customViewHold.getView(R.id.simpleDraweeView);
        simpleDraweeView.setImageURI(item.getImgUrl());
        TextView name = (TextView) customViewHold.getView(R.id.name);
        name.setText(item.getTitle());
    }


}
