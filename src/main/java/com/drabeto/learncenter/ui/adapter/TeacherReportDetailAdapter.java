/*
 * Lists the students of one homework and uses the rightRate text both for display and to choose
 * the row mode. Finished rows show an arrow and open CartoonTeacherReportContentListActivity with
 * the student's commit count, homework id and name, plus the adapter's homePackageId. Unfinished
 * rows show an urge label. While the item's notify flag is "0", that label reports taps to the
 * UrgeCallBack with the student homework id and row position. The adapter never changes the flag
 * itself, so the owner has to update the item and rebind to show the grey state.
 */
package com.drabeto.learncenter.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drabeto.learncenter.R;
import com.drabeto.learncenter.bean.TeacherReportDetailItemBean;
import com.drabeto.learncenter.ui.activity.CartoonTeacherReportContentListActivity;
import com.drabeto.learncenter.ui.adapter.base.CommonRecycleViewAdapter;
import com.drabeto.learncenter.ui.adapter.base.CustomViewHold;

import java.util.List;

public class TeacherReportDetailAdapter extends CommonRecycleViewAdapter<TeacherReportDetailItemBean> {

    /**
     * Read when a finished row is tapped, so it must be set before taps, not necessarily before
     * binding.
     */
    private String homePackageId;
    /**
     * Null until setUrgeCallBackl is called; urge taps are ignored until then.
     */
    private UrgeCallBack urgeCallBackl;
    public interface UrgeCallBack{
        void urgeCallBackClick(String studentHomeworkId,int position);
    }

    public TeacherReportDetailAdapter(Context mContext, List<TeacherReportDetailItemBean> itemDatas) {
        super(mContext, R.layout.teacher_report_detail_item_layout, itemDatas);
    }

    @Override
    public void bindView(CustomViewHold customViewHold, final TeacherReportDetailItemBean item, final int position) {
        TextView urge_text=(TextView) customViewHold.getView(R.id.urge_text);
        TextView right_arrow=(TextView) customViewHold.getView(R.id.right_arrow);
        SimpleDraweeView head_icon=(SimpleDraweeView) customViewHold.getView(R.id.head_icon);
        TextView head_name=(TextView) customViewHold.getView(R.id.head_name);
        TextView percentage_text=(TextView) customViewHold.getView(R.id.percentage_text);
        TextView commit_times=(TextView) customViewHold.getView(R.id.commit_times);
        // Only the exact "未完成" text selects the unfinished mode. Any other value, including null
        // or empty, counts as finished, because equals on the literal returns false for null.
        if (!"未完成".equals(item.getRightRate())){
            urge_text.setVisibility(View.GONE);
            right_arrow.setVisibility(View.VISIBLE);
            // The row listener is only set in this branch and is cleared for unfinished students,
            // so a recycled row does not keep a listener from an earlier bind.
            customViewHold.getRoorView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, CartoonTeacherReportContentListActivity.class);
                    intent.putExtra("commitCount",item.getCommitCount());
                    intent.putExtra("studentHomeworkId",item.getStudentHomeworkId());
                    intent.putExtra("studentName",item.getStudentName());
                    intent.putExtra("homePackageId",homePackageId);
                    mContext.startActivity(intent);
                }
            });
        }else {
            customViewHold.getRoorView().setOnClickListener(null);
            right_arrow.setVisibility(View.GONE);
            urge_text.setVisibility(View.VISIBLE);
            // Only the exact value "0" makes the label clickable; any other flag, null included,
            // gives the grey label with no listener.
            if ("0".equals(item.getIsNotify())){
                urge_text.setText("催促");
                urge_text.setTextColor(Color.parseColor("#00C9B9"));
                urge_text.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (urgeCallBackl!=null){
                            // The position is the one captured at this bind, so the callback gets
                            // the index the row had when it was last bound.
                            urgeCallBackl.urgeCallBackClick(item.getStudentHomeworkId(),position);
                        }
                    }
                });
            }else {
                // Cleared because a recycled view may still hold the listener from an earlier bind
                // where urging was allowed.
                urge_text.setOnClickListener(null);
                urge_text.setText("已催");
                urge_text.setTextColor(Color.parseColor("#9D9D9D"));
            }
        }
        // The count is followed by "次", e.g. a count of 3 shows "3次".
        commit_times.setText(item.getCommitCount()+"次");
        head_icon.setImageURI(item.getHeadImgurl());
        if (!TextUtils.isEmpty(item.getStudentName())) {
            head_name.setText(item.getStudentName());
        }
        // For unfinished students this shows the same "未完成" text that chose the mode above.
        if (!TextUtils.isEmpty(item.getRightRate())) {
            percentage_text.setText(item.getRightRate());
        }

    }

    public String getHomePackageId() {
        return homePackageId;
    }

    public void setHomePackageId(String homePackageId) {
        this.homePackageId = homePackageId;
    }

    public UrgeCallBack getUrgeCallBackl() {
        return urgeCallBackl;
    }

    public void setUrgeCallBackl(UrgeCallBack urgeCallBackl) {
        this.urgeCallBackl = urgeCallBackl;
    }
}
