/*
 * Shows one row per content item of a student's homework report, with the item's name and total
 * count, and opens CartoonStudentWorkDetailActivity when a row is tapped. The owner fills the
 * adapter-wide student fields through the setters. Each row's click listener reads those fields
 * only at tap time, so they must be set before the user taps but may be set after the list is
 * bound. The tapped row adds its own name and question ids to the intent.
 */
package com.drabeto.learncenter.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.drabeto.learncenter.R;
import com.drabeto.learncenter.bean.CartoonContructSatisticsesBean;
import com.drabeto.learncenter.bean.QuestionVOsBean;
import com.drabeto.learncenter.ui.activity.CartoonStudentWorkDetailActivity;
import com.drabeto.learncenter.ui.adapter.base.CommonRecycleViewAdapter;
import com.drabeto.learncenter.ui.adapter.base.CustomViewHold;

import java.util.ArrayList;
import java.util.List;

public class TeacherReportContentAdapter extends CommonRecycleViewAdapter<CartoonContructSatisticsesBean> {


    /**
     * These values are shared by all rows rather than held per item, and they are read inside
     * onClick, so a later setter call changes what every existing row sends without a rebind.
     */
    public String accuracy = "";
    public String studentName = "";
    public String right = "";
    public String studentHomeworkId ="";
    /**
     * Stays null until setQuestionVOs is called; the same list is attached to every row's intent
     * under the "questionVOs" key.
     */
    private ArrayList<QuestionVOsBean> questionVOs;

    public String getStudentHomeworkId() {
        return studentHomeworkId;
    }

    public void setStudentHomeworkId(String studentHomeworkId) {
        this.studentHomeworkId = studentHomeworkId;
    }

    public TeacherReportContentAdapter(Context mContext, List<CartoonContructSatisticsesBean> itemDatas) {
        super(mContext, R.layout.cartoon_homework_content_item, itemDatas);
    }

    @Override
    public void bindView(CustomViewHold customViewHold,final CartoonContructSatisticsesBean item, int position) {
        TextView text_name = (TextView) customViewHold.getView(R.id.text_name);
        TextView question_num_text = (TextView) customViewHold.getView(R.id.question_num_text);

        // An empty name leaves the view untouched, so on a recycled row the text from its previous
        // binding stays.
        if (!TextUtils.isEmpty(item.getConstructName())) {
            text_name.setText(item.getConstructName());
        }
        if (!TextUtils.isEmpty(item.getTotalNums())) {
        }
        question_num_text.setText(item.getTotalNums());

        // A new listener replaces the old one on each bind and captures this bind's item, so a
        // recycled row opens the detail for the item it now shows.
        customViewHold.getRoorView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, CartoonStudentWorkDetailActivity.class);
                intent.putExtra("studentHomeworkId",studentHomeworkId);
                // Each id is turned into a string by concatenation, keeping the list order, e.g.
                // 42 becomes "42"; an empty id list gives an empty "questionIds" extra.
                ArrayList<String> ids = new ArrayList<String>();
                for (int i=0;i<item.getQuestionIds().size();i++){
                    ids.add(item.getQuestionIds().get(i)+"");
                }
                intent.putStringArrayListExtra("questionIds",ids);
                intent.putExtra("studentName",studentName);
                intent.putExtra("workName",item.getConstructName());
                intent.putExtra("accuracy",accuracy);
                intent.putParcelableArrayListExtra("questionVOs",questionVOs);
                mContext.startActivity(intent);
            }
        });
    }

    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public String getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(String accuracy) {
        this.accuracy = accuracy;
    }

    public String getRight() {
        return right;
    }

    public void setRight(String right) {
        this.right = right;
    }

    public ArrayList<QuestionVOsBean> getQuestionVOs() {
        return questionVOs;
    }

    public void setQuestionVOs(ArrayList<QuestionVOsBean> questionVOs) {
        this.questionVOs = questionVOs;
    }
}
