/*
 * Renders a student's answers, one row per question result: a correct or wrong label, then either
 * the first answer resource as text or up to four answer images. Tapping a row opens
 * CartoonPreviewWorkActivity with the question list stored through setQuestionVOs and the row
 * position. That list is read when the tap happens, not at bind time, so it can be set after the
 * adapter is attached.
 */
package com.drabeto.learncenter.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drabeto.learncenter.R;
import com.drabeto.learncenter.bean.QuestionVOsBean;
import com.drabeto.learncenter.bean.StudentWorkAnsDataBean;
import com.drabeto.learncenter.ui.activity.CartoonPreviewWorkActivity;
import com.drabeto.learncenter.ui.adapter.base.CommonRecycleViewAdapter;
import com.drabeto.learncenter.ui.adapter.base.CustomViewHold;

import java.util.ArrayList;
import java.util.List;

public class ActivityStudentWorkAdapter extends CommonRecycleViewAdapter<StudentWorkAnsDataBean.ResultBean>{

    /**
     * Passed as a parcelable list extra on each row tap; it is separate from the adapter's own
     * items.
     */
    private ArrayList<QuestionVOsBean> questionVOs;

    public ActivityStudentWorkAdapter(Context mContext, List<StudentWorkAnsDataBean.ResultBean> itemDatas) {
        super(mContext, R.layout.cartoon_student_work_item, itemDatas);
    }

    @Override
    public void bindView(CustomViewHold customViewHold, StudentWorkAnsDataBean.ResultBean item, final int position) {
        TextView ans_state = (TextView) customViewHold.getView(R.id.ans_state);
        TextView ans_tv = (TextView) customViewHold.getView(R.id.ans_tv);
        // Only the string "0" counts as wrong; any other value, null included, shows the correct
        // label in green.
        if("0".equals(item.getQuestionState())){
            ans_state.setText("错误");
            ans_state.setTextColor(Color.parseColor("#FA1733"));
        }else{
            ans_state.setText("正确");
            ans_state.setTextColor(Color.parseColor("#00c9b9"));
        }

        SimpleDraweeView simpleDraweeView = (SimpleDraweeView) customViewHold.getView(R.id.simpleDraweeView);
        SimpleDraweeView simpleDraweeView2 = (SimpleDraweeView) customViewHold.getView(R.id.simpleDraweeView2);
        SimpleDraweeView simpleDraweeView3 = (SimpleDraweeView) customViewHold.getView(R.id.simpleDraweeView3);
        SimpleDraweeView simpleDraweeView4 = (SimpleDraweeView) customViewHold.getView(R.id.simpleDraweeView4);
        // The extra image views are reset to GONE on every bind. Without this, a recycled row that
        // showed four images would keep them for an item with fewer.
        simpleDraweeView2.setVisibility(View.GONE);
        simpleDraweeView3.setVisibility(View.GONE);
        simpleDraweeView4.setVisibility(View.GONE);
        // Needs at least one answer resource, because get(0) decides the layout. Resource type "0"
        // means text, which is shown in ans_tv with the main image hidden.
        if("0".equals(item.getAnswerResources().get(0).getResourceType()) ) {
            //此处是文本
            simpleDraweeView.setVisibility(View.GONE);
            ans_tv.setText(item.getAnswerResources().get(0).getResourceValue());
        }else {
            // Cleared so that text left from an earlier text answer in a recycled row does not
            // stay.
            ans_tv.setText("");

            // Up to four images are shown, one per available answer resource.
            if(item.getAnswerResources().size()>1){
                simpleDraweeView2.setVisibility(View.VISIBLE);
                simpleDraweeView2.setImageURI(item.getAnswerResources().get(1).getResourceValue());
                // For example, with three resources, indices 1 and 2 fill the second and third
                // views and the fourth stays hidden.
                if(item.getAnswerResources().size()>2){
                    simpleDraweeView3.setVisibility(View.VISIBLE);
                    simpleDraweeView3.setImageURI(item.getAnswerResources().get(2).getResourceValue());
                }
                if(item.getAnswerResources().size()>3){
                    simpleDraweeView4.setVisibility(View.VISIBLE);
                    simpleDraweeView4.setImageURI(item.getAnswerResources().get(3).getResourceValue());
                }
            }

            simpleDraweeView.setVisibility(View.VISIBLE);
            simpleDraweeView.setImageURI(item.getAnswerResources().get(0).getResourceValue());
        }

        customViewHold.getRoorView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is the value captured at bind time, made final for the listener.
                Intent intent = new Intent(mContext, CartoonPreviewWorkActivity.class);
                intent.putParcelableArrayListExtra("questionVOs", questionVOs);
                intent.putExtra("position", position);
                mContext.startActivity(intent);
            }
        });
    }

    public ArrayList<QuestionVOsBean> getQuestionVOs() {
        return questionVOs;
    }

    public void setQuestionVOs(ArrayList<QuestionVOsBean> questionVOs) {
        this.questionVOs = questionVOs;
    }
}
