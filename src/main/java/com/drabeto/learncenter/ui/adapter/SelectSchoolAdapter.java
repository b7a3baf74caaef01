/*
 * Lists schools by name and reports the school of a tapped row to an optional ItemCallBack. The
 * row's root view is the tap target, and the bound item is captured for that row.
 */
package com.drabeto.learncenter.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.drabeto.learncenter.R;
import com.drabeto.learncenter.bean.SchoolGroupDataBean;
import com.drabeto.learncenter.ui.adapter.base.CommonRecycleViewAdapter;
import com.drabeto.learncenter.ui.adapter.base.CustomViewHold;

import java.util.List;

public class SelectSchoolAdapter extends CommonRecycleViewAdapter<SchoolGroupDataBean.SchoolSimpleVOBean> {
    public SelectSchoolAdapter(Context mContext, List<SchoolGroupDataBean.SchoolSimpleVOBean> itemDatas) {
        super(mContext, R.layout.activity_cartoon_select_school_item, itemDatas);
    }

    @Override
    public void bindView(CustomViewHold customViewHold, final SchoolGroupDataBean.SchoolSimpleVOBean item, int position) {
        TextView name = (TextView) customViewHold.getView(R.id.name);
        name.setText(item.getSchoolName());
        // A new listener is set on every bind and replaces the one a recycled row had. A tap
        // therefore reports the school currently shown in that row.
        customViewHold.getRoorView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no callback set, taps do nothing.
                if (itemCallBack!=null){
                    itemCallBack.itemCallBack(item);
                }
            }
        });

    }

    private ItemCallBack itemCallBack;

    /**
     * Can be set or replaced at any time, because the listener reads this field when the tap
     * happens.
     */
    public void setItemCallBack(ItemCallBack itemCallBack) {
        this.itemCallBack = itemCallBack;
    }

    public interface ItemCallBack {
        void itemCallBack(SchoolGroupDataBean.SchoolSimpleVOBean item);
    }
}
