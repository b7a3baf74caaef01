/*
 * Lists a student's answers to listen-and-picture questions. Each row is marked right or wrong and
 * shows the first answer resource as either text or an image.
 */
package com.drabeto.learncenter.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drabeto.learncenter.R;
import com.drabeto.learncenter.bean.StudentWorkAnsDataBean;
import com.drabeto.learncenter.ui.adapter.base.CommonRecycleViewAdapter;
import com.drabeto.learncenter.ui.adapter.base.CustomViewHold;

import java.util.List;

public class CartoonStudentWorkListenPicListAdapter extends CommonRecycleViewAdapter<StudentWorkAnsDataBean.ResultBean> {
    public CartoonStudentWorkListenPicListAdapter(Context mContext, List<StudentWorkAnsDataBean.ResultBean> itemDatas) {
        super(mContext, R.layout.cartoon_student_work_item, itemDatas);
    }

    @Override
    public void bindView(CustomViewHold customViewHold, StudentWorkAnsDataBean.ResultBean item, int position) {
        TextView ans_state = (TextView) customViewHold.getView(R.id.ans_state);
        TextView ans_tv = (TextView) customViewHold.getView(R.id.ans_tv);
        // Only "0" counts as wrong and is shown in red. Any other state, null included, is shown
        // as correct in a teal colour.
        if ("0".equals(item.getQuestionState())) {
            ans_state.setText("错误");
            ans_state.setTextColor(Color.parseColor("#FA1733"));
        } else {
            ans_state.setText("正确");
            ans_state.setTextColor(Color.parseColor("#00c9b9"));
        }

        SimpleDraweeView simpleDraweeView =  (SimpleDraweeView) customViewHold.getView(R.id.simpleDraweeView);
        // Only the first answer resource is shown, and at least one is required because get(0) on
        // an empty list throws. Resource type "0" is text; any other type is treated as an image
        // URI.
        if ("0".equals(item.getAnswerResources().get(0).getResourceType())) {
            // The text branch hides the image; the image branch clears ans_tv's text.
            simpleDraweeView.setVisibility(View.GONE);
            ans_tv.setText(item.getAnswerResources().get(0).getResourceValue());
        } else {
            ans_tv.setText("");
            simpleDraweeView.setVisibility(View.VISIBLE);
            simpleDraweeView.setImageURI(item.getAnswerResources().get(0).getResourceValue());
        }
    }
}
