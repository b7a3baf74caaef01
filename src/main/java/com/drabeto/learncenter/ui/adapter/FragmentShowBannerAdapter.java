/*
 * Fills a grid of category cells with each category's icon and name; tapping a cell opens either a
 * fixed lecture list or that category's video list.
 */
package com.drabeto.learncenter.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drabeto.learncenter.R;
import com.drabeto.learncenter.bean.ShowBannerDataBean;
import com.drabeto.learncenter.ui.activity.GoldLectureListActivity;
import com.drabeto.learncenter.ui.activity.VedioCategoryActivity;
import com.drabeto.learncenter.ui.adapter.base.CommonRecycleViewAdapter;
import com.drabeto.learncenter.ui.adapter.base.CustomViewHold;

import java.util.List;

public class FragmentShowBannerAdapter extends CommonRecycleViewAdapter<ShowBannerDataBean.CategoryBean.CategoryListBean>{

    Context mContext;

    public FragmentShowBannerAdapter(Context mContext, List<ShowBannerDataBean.CategoryBean.CategoryListBean> itemDatas) {
        super(mContext, R.layout.fragment_show_grid_item,itemDatas);
        this.mContext=mContext;
    }

    @Override
    public void bindView(CustomViewHold customViewHold, final ShowBannerDataBean.CategoryBean.CategoryListBean item, final int position) {
        TextView title= (TextView) customViewHold.getView(R.id.title);
        title.setText(item.getName());
        SimpleDraweeView simpleDraweeView=(SimpleDraweeView)customViewHold.getView(R.id.simpleDraweeView);
        simpleDraweeView.setImageURI(item.getIconUrl());
        customViewHold.getRoorView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cell at position 3, the fourth in the grid, always opens
                // GoldLectureListActivity whatever its data. Every other position opens
                // VedioCategoryActivity with that item's id and name. position is the value
                // captured when the row was bound.
                if (position == 3) {
                    Intent intent = new Intent(mContext, GoldLectureListActivity.class);
                    mContext.startActivity(intent);
                } else {
                    Intent intent=new Intent(mContext,VedioCategoryActivity.class);
                    intent.putExtra("id",item.getId());
                    intent.putExtra("name", item.getName());
                    mContext.startActivity(intent);
                }

            }
        });

    }
}
