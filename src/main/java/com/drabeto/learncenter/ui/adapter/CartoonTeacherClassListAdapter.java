/*
 * Lists a teacher's classes in activity_teacher_listclass_item rows, each with the class name, the
 * school name and a homework line. The homework line depends on the homework time string. When
 * that string is null or empty, the row shows a fixed label and hides both count views; otherwise
 * it shows the time-based label with the submitted and total counts. Tapping a row opens
 * CartoonTeacherClassDetailActivity with the class's name, number, image URL and id, plus the
 * getRated value under CLASS_STUDENT_NUM_KEY.
 */
package com.drabeto.learncenter.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.drabeto.learncenter.R;
import com.drabeto.learncenter.bean.CartoonTeacherListClassDataBean;
import com.drabeto.learncenter.ui.activity.CartoonTeacherClassDetailActivity;
import com.drabeto.learncenter.ui.adapter.base.CommonRecycleViewAdapter;
import com.drabeto.learncenter.ui.adapter.base.CustomViewHold;

import java.util.List;

public class CartoonTeacherClassListAdapter extends CommonRecycleViewAdapter<CartoonTeacherListClassDataBean.ClassVOBean> {

    public CartoonTeacherClassListAdapter(Context mContext, List<CartoonTeacherListClassDataBean.ClassVOBean> itemDatas) {
        super(mContext, R.layout.activity_teacher_listclass_item, itemDatas);
    }

    @Override
    public void bindView(CustomViewHold customViewHold, final CartoonTeacherListClassDataBean.ClassVOBean item, int position) {
        TextView name = (TextView) customViewHold.getView(R.id.name);
        name.setText(item.getClassName());
        TextView school_name = (TextView) customViewHold.getView(R.id.school_name);
        school_name.setText(item.getSchoolName());
        TextView status = (TextView) customViewHold.getView(R.id.status);
        TextView complete = (TextView) customViewHold.getView(R.id.complete);
        TextView total = (TextView) customViewHold.getView(R.id.total);
        // TextUtils.isEmpty treats null and "" alike, so both take the fixed-label branch.
        if (TextUtils.isEmpty(item.getHomworkTimeStr())) {
            status.setText("未布置作业");
            complete.setVisibility(View.GONE);
            total.setVisibility(View.GONE);
        } else {
            // The label is built from the homework time string.
            status.setText(item.getHomworkTimeStr() + "作业：");
            // Both count views are made visible again below because a recycled row may have had
            // them hidden by the empty branch.
            complete.setText(item.getCommitCount());
            total.setText("/" + item.getTotalCount());
            complete.setVisibility(View.VISIBLE);
            total.setVisibility(View.VISIBLE);
        }

        // The listener is set on every bind, so the intent always carries the class now shown, not
        // one from a recycled row.
        customViewHold.getRoorView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, CartoonTeacherClassDetailActivity.class);
                intent.putExtra(CartoonTeacherClassDetailActivity.CLASS_NAME_KEY, item.getClassName());
                intent.putExtra(CartoonTeacherClassDetailActivity.CLASS_NUM_KEY, item.getClassNo());
                intent.putExtra(CartoonTeacherClassDetailActivity.CLASS_PIC_KEY, item.getClassImgurl());
                intent.putExtra(CartoonTeacherClassDetailActivity.CLASS_ID_KEY, item.getClassId());
                intent.putExtra(CartoonTeacherClassDetailActivity.CLASS_STUDENT_NUM_KEY, item.getRated());
                mContext.startActivity(intent);
            }
        });
    }
}
