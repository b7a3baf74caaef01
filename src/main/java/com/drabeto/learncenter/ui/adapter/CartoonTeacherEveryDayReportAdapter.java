/*
 * Lists each student's daily speaking result in teacher_everyday_report_detail_item rows with an
 * avatar, a name and a completion cell. A student with at least one commit shows the count and a
 * right arrow, and the row opens CartoonTeacherEveryDayPreviewActivity for that student and the
 * adapter's class id. A student with none shows a fixed label and an urge button instead. The urge
 * button is active only while the notify state is "0"; a tap then reports the student id and the
 * row position to the callback set with setUrgeCallBackl.
 */
package com.drabeto.learncenter.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drabeto.learncenter.R;
import com.drabeto.learncenter.bean.CartoonTeacherListSutendSpeakDataBean;
import com.drabeto.learncenter.ui.activity.CartoonTeacherClassDetailActivity;
import com.drabeto.learncenter.ui.activity.CartoonTeacherEveryDayDetailActivity;
import com.drabeto.learncenter.ui.activity.CartoonTeacherEveryDayPreviewActivity;
import com.drabeto.learncenter.ui.adapter.base.CommonRecycleViewAdapter;
import com.drabeto.learncenter.ui.adapter.base.CustomViewHold;

import java.util.List;

public class CartoonTeacherEveryDayReportAdapter extends CommonRecycleViewAdapter<CartoonTeacherListSutendSpeakDataBean.ResultBean> {
    /**
     * Class id fixed at construction and sent with every preview intent.
     */
    String classId;

    /**
     * Typed as TeacherReportDetailAdapter's UrgeCallBack. It is read when the urge tap happens;
     * while it is null, urge taps do nothing.
     */
    private TeacherReportDetailAdapter.UrgeCallBack urgeCallBackl;


    public TeacherReportDetailAdapter.UrgeCallBack getUrgeCallBackl() {
        return urgeCallBackl;
    }

    public void setUrgeCallBackl(TeacherReportDetailAdapter.UrgeCallBack urgeCallBackl) {
        this.urgeCallBackl = urgeCallBackl;
    }

    public interface UrgeCallBack {
        void urgeCallBackClick(String studentId, int position);
    }

    public CartoonTeacherEveryDayReportAdapter(Context mContext, List<CartoonTeacherListSutendSpeakDataBean.ResultBean> itemDatas, String classId) {
        super(mContext, R.layout.teacher_everyday_report_detail_item, itemDatas);
        this.classId = classId;
    }

    @Override
    public void bindView(CustomViewHold customViewHold, final CartoonTeacherListSutendSpeakDataBean.ResultBean item, final int position) {
        SimpleDraweeView head_icon = (SimpleDraweeView) customViewHold.getView(R.id.head_icon);
        head_icon.setImageURI(item.getHeadImgurl());
        TextView head_name = (TextView) customViewHold.getView(R.id.head_name);
        head_name.setText(item.getStudentName());
        TextView urge_text = (TextView) customViewHold.getView(R.id.urge_text);
        TextView right_arrow = (TextView) customViewHold.getView(R.id.right_arrow);
        TextView commit_times = (TextView) customViewHold.getView(R.id.commit_times);
        // A count of 1 shows "1道" and makes the whole row open the preview. Zero or a negative
        // count falls to the other branch.
        if (item.getCommitCount() > 0) {
            commit_times.setText(item.getCommitCount() + "道");
            customViewHold.getRoorView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, CartoonTeacherEveryDayPreviewActivity.class);
                    intent.putExtra(CartoonTeacherClassDetailActivity.CLASS_ID_KEY, classId);
                    intent.putExtra(CartoonTeacherEveryDayDetailActivity.STUDENT_ID_KEY, item.getStudentId());
                    // The student name goes under the literal key "studenName", which the preview
                    // activity must read with that exact spelling.
                    intent.putExtra("studenName", item.getStudentName());
                    mContext.startActivity(intent);
                }
            });

            // The urge view is hidden and the arrow shown explicitly, because a recycled row may
            // arrive with the opposite state from the other branch.
            urge_text.setVisibility(View.GONE);
            right_arrow.setVisibility(View.VISIBLE);
        } else {
            commit_times.setText("未完成");
            // Unfinished rows drop the click listener a recycled root view may still hold.
            customViewHold.getRoorView().setOnClickListener(null);
            right_arrow.setVisibility(View.GONE);
            // 复用的条目可能隐藏了催促按钮
            urge_text.setVisibility(View.VISIBLE);
            // Only a notify state of exactly "0" enables urging. Null or any other value shows the
            // grey label with no listener.
            if ("0".equals(item.getNodifyState())) {
                urge_text.setText("催促");
                urge_text.setTextColor(Color.parseColor("#00C9B9"));
                urge_text.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (urgeCallBackl != null) {
                            // Passes the position captured from this bind call, together with the
                            // student id.
                            urgeCallBackl.urgeCallBackClick(item.getStudentId(), position);
                        }
                    }
                });
            } else {
                // The urge listener from a recycled row is removed here.
                urge_text.setOnClickListener(null);
                urge_text.setText("已催");
                urge_text.setTextColor(Color.parseColor("#9D9D9D"));
            }
        }
    }
}
