/*
 * Shows lesson categories as image-only cells; tapping one opens the course detail screen for that
 * category's lesson type.
 */
package com.drabeto.learncenter.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drabeto.learncenter.R;
import com.drabeto.learncenter.bean.SchoolDataBean;
import com.drabeto.learncenter.ui.activity.CourseDetailActivity;
import com.drabeto.learncenter.ui.adapter.base.CommonRecycleViewAdapter;
import com.drabeto.learncenter.ui.adapter.base.CustomViewHold;

import java.util.List;

public class FragmentSchoolAdapter extends CommonRecycleViewAdapter<SchoolDataBean.ResultBean>{

    Context mContext;

    public FragmentSchoolAdapter(Context mContext, List<SchoolDataBean.ResultBean> itemDatas) {
        super(mContext, R.layout.fragment_school_item,itemDatas);
        this.mContext=mContext;
    }

    @Override
    public void bindView(CustomViewHold customViewHold, final SchoolDataBean.ResultBean item, int position) {
        // The row's root view is itself cast to SimpleDraweeView, so fragment_school_item must
        // have that view as its root or the cast throws ClassCastException.
        SimpleDraweeView simpleDraweeView=(SimpleDraweeView)customViewHold.getRoorView();
        simpleDraweeView.setImageURI(item.getLessonCategoryImgurl());
        customViewHold.getRoorView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(mContext,CourseDetailActivity.class);
                // The lesson type travels under the key "type", the same key the recommendation
                // list uses for a course's entity id.
                intent.putExtra("type",item.getLessonType());
                mContext.startActivity(intent);
            }
        });
    }
}
