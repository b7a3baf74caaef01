/*
 * Lists the students of one class with name and avatar, and opens EditStudentActivity for the
 * tapped student. The class id given at construction is shared by all rows and sent along with the
 * student bean.
 */
package com.drabeto.learncenter.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drabeto.learncenter.R;
import com.drabeto.learncenter.bean.ListStudentDataBean;
import com.drabeto.learncenter.ui.activity.EditStudentActivity;
import com.drabeto.learncenter.ui.adapter.base.CommonRecycleViewAdapter;
import com.drabeto.learncenter.ui.adapter.base.CustomViewHold;

import java.util.List;

public class CartoonStudentAdapter extends CommonRecycleViewAdapter<ListStudentDataBean.StudentsBean> {
    String classId;
    public CartoonStudentAdapter(Context mContext, List<ListStudentDataBean.StudentsBean> itemDatas, String classId) {
        super(mContext, R.layout.activity_cartoon_student_item, itemDatas);
        this.classId = classId;
    }

    @Override
    public void bindView(CustomViewHold customViewHold, final ListStudentDataBean.StudentsBean item, int position) {
        TextView name = (TextView) customViewHold.getView(R.id.name);
        name.setText(item.getName());
        SimpleDraweeView simpleDraweeView =  (SimpleDraweeView) customViewHold.getView(R.id.simpleDraweeView);
        // The image URL string is handed straight to the SimpleDraweeView, which loads it.
        simpleDraweeView.setImageURI(item.getImageUrl());

        customViewHold.getRoorView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, EditStudentActivity.class);
                // Passing the bean through the Intent requires StudentsBean to be Serializable or
                // Parcelable. The class id goes under the literal key "classId".
                intent.putExtra(EditStudentActivity.STUDENT_KEY, item);
                intent.putExtra("classId", classId);
                mContext.startActivity(intent);
            }
        });
    }

}
