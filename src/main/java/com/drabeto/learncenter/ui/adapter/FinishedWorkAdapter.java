/*
 * Binds finished homework rows in a RecyclerView list and launches two follow-up screens from each
 * row. bindView fills the lesson, unit and radish count text, then attaches two listeners. The
 * report text opens CartoonStaticsActivity with WORK_REPORT. The once-more image first stores the
 * current time as a start time keyed by the homework package id, then opens
 * CartoonWorkQuestionTypeActivity with DO_IT_AGAIN. Both screens receive the student homework id
 * and the homework package id as strings.
 */
package com.drabeto.learncenter.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.drabeto.learncenter.R;
import com.drabeto.learncenter.bean.CartoonWorkItemBean;
import com.drabeto.learncenter.common.JumpIntentKey;
import com.drabeto.learncenter.common.LoginUserSharePrefernce;
import com.drabeto.learncenter.ui.activity.CartoonStaticsActivity;
import com.drabeto.learncenter.ui.activity.CartoonWorkQuestionTypeActivity;
import com.drabeto.learncenter.ui.adapter.base.CommonRecycleViewAdapter;
import com.drabeto.learncenter.ui.adapter.base.CustomViewHold;

import java.util.List;

public class FinishedWorkAdapter extends CommonRecycleViewAdapter<CartoonWorkItemBean> {

    public FinishedWorkAdapter(Context mContext, List<CartoonWorkItemBean> itemDatas) {
        super(mContext, R.layout.finished_work_item, itemDatas);
    }

    @Override
    public void bindView(CustomViewHold customViewHold, final CartoonWorkItemBean item, int position) {

        TextView teach_book_name = (TextView) customViewHold.getView(R.id.teach_book_name);
        TextView unit_name = (TextView) customViewHold.getView(R.id.unit_name);

        TextView workReportText = (TextView) customViewHold.getView(R.id.work_report);

        TextView turnip_num = (TextView) customViewHold.getView(R.id.turnip_num);

        ImageView once_more_image = (ImageView) customViewHold.getView(R.id.once_more_image);

        //萝卜数量
        if (!TextUtils.isEmpty(item.getRadishCount())) {
            // The count is parsed as a double and truncated toward zero, so "12.0" shows as "X12"
            // and "3.9" as "X3". A non-numeric string makes Double.valueOf throw
            // NumberFormatException. An empty count skips the update, and the view keeps whatever
            // text it already holds.
            final int radishCount = Double.valueOf(item.getRadishCount()).intValue();
            turnip_num.setText("X" + radishCount);
        }
        if (!TextUtils.isEmpty(item.getUnitName())) {
            unit_name.setText(item.getUnitName());
        }
        //教材名称
        if (!TextUtils.isEmpty(item.getLessonName())) {
            teach_book_name.setText(item.getLessonName());
        }

        //查看报告
        workReportText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpToQuestion(JumpIntentKey.QUESTION_ENTER_TYPE.WORK_REPORT, item);
            }
        });

        //再次练习
        once_more_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //设置再次做题的时间
                setRecordTime(item);
                Bundle args = new Bundle();
                args.putSerializable("question_enter_type", JumpIntentKey.QUESTION_ENTER_TYPE.DO_IT_AGAIN);
                //做题记录的id
                args.putString("studentHomeworkId", String.valueOf(item.getStudentHomeworkId()));
                //作业包的id
                args.putString("homeworkPackageId", String.valueOf(item.getHomePackageId()));
                Intent intent = new Intent(mContext, CartoonWorkQuestionTypeActivity.class);
                intent.putExtras(args);
                mContext.startActivity(intent);
            }
        });

    }
    /**
     * 将现在的时间作为再次做题的开始时间
     * @param item
     */
    private void setRecordTime(CartoonWorkItemBean item) {
        // Uses wall-clock milliseconds since the epoch, logs the value, then saves it keyed by the
        // homework package id as a string.
        long time = System.currentTimeMillis();
        Log.i("startTime----", time + "");
        LoginUserSharePrefernce.setRecordStartTime(time, String.valueOf(item.getHomePackageId()));
    }

    /**
     * 跳转到详情的页面
     */
    private void jumpToQuestion(JumpIntentKey.QUESTION_ENTER_TYPE type, CartoonWorkItemBean item) {
        // Unlike the once-more path, extras go onto the intent directly and include the unit and
        // lesson names alongside the two ids.
        Intent intent = new Intent(mContext, CartoonStaticsActivity.class);
        intent.putExtra("question_enter_type", type);
        intent.putExtra("unit_name", item.getUnitName());
        intent.putExtra("lesson_name", item.getLessonName());
        //做题记录的id
        intent.putExtra("studentHomeworkId", String.valueOf(item.getStudentHomeworkId()));
        //作业包的id
        intent.putExtra("homeworkPackageId", String.valueOf(item.getHomePackageId()));
        mContext.startActivity(intent);
    }
}
