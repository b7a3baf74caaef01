/*
 * Fills each row of activity_cartoon_teacher_class_detail_item from one homework package result:
 * the submitted count over the total, the package name, the lesson, the unit and the end time.
 * Tapping a row opens CartoonTeacherReportDetailActivity. The intent carries that row's fields
 * together with the class id and class name the adapter was built with, so every row in one list
 * reports against the same class.
 */
package com.drabeto.learncenter.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.drabeto.learncenter.R;
import com.drabeto.learncenter.bean.CartoonTeacherWorkListDataBean;
import com.drabeto.learncenter.ui.activity.CartoonTeacherReportDetailActivity;
import com.drabeto.learncenter.ui.adapter.base.CommonRecycleViewAdapter;
import com.drabeto.learncenter.ui.adapter.base.CustomViewHold;

import java.util.List;

public class CartoonTeacherClassDetailAdapter extends CommonRecycleViewAdapter<CartoonTeacherWorkListDataBean.ResultBean> {


    /**
     * Class id and name are fixed at construction and copied into every detail intent; they are
     * never read from the items.
     */
    String classId;
    String className;

    public CartoonTeacherClassDetailAdapter(Context mContext, List<CartoonTeacherWorkListDataBean.ResultBean> itemDatas, String classId, String className) {
        super(mContext, R.layout.activity_cartoon_teacher_class_detail_item, itemDatas);
        this.classId = classId;
        this.className = className;
    }

    @Override
    public void bindView(CustomViewHold customViewHold, final CartoonTeacherWorkListDataBean.ResultBean item, int position) {
        TextView complete = (TextView) customViewHold.getView(R.id.complete);
        complete.setText(item.getCommitCount());
        // The total view gets a leading "/", so a total of 20 renders as "/20" beside the complete
        // view, reading together as a fraction.
        TextView total = (TextView) customViewHold.getView(R.id.total);
        total.setText("/" + item.getTotalCount());
        TextView status = (TextView) customViewHold.getView(R.id.status);
        status.setText(item.getHomeworkPackageName());
        TextView lesson_name = (TextView) customViewHold.getView(R.id.lesson_name);
        lesson_name.setText(item.getLessonName());
        TextView unitName = (TextView) customViewHold.getView(R.id.unit_name);
        unitName.setText(item.getUnitName());
        TextView time = (TextView) customViewHold.getView(R.id.time);
        time.setText(item.getEndTime());
        // The listener is replaced on every bind, so a recycled view always opens the item it
        // currently shows. The item is final so the anonymous listener can capture it.
        customViewHold.getRoorView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Extra keys here are literal strings, so the receiving activity must read exactly
                // these names, including the upper-case TOTAL_NUM, COMMIT_NUM, TIME_NUM and
                // CLASSNAME.
                Intent intent = new Intent(mContext, CartoonTeacherReportDetailActivity.class);
                intent.putExtra("unit_name", item.getUnitName());
                intent.putExtra("lesson_name", item.getLessonName());
                intent.putExtra("homeworkPackageId", item.getHomeworkPackageId());
                intent.putExtra("weekNum", item.getWeekNum());
                intent.putExtra("home_package_name", item.getHomeworkPackageName());
                intent.putExtra("classId", classId);
                intent.putExtra("TOTAL_NUM", item.getTotalCount());
                intent.putExtra("COMMIT_NUM", item.getCommitCount());
                intent.putExtra("TIME_NUM", item.getEndTime());
                intent.putExtra("CLASSNAME", className);
                mContext.startActivity(intent);
            }
        });
    }
}
