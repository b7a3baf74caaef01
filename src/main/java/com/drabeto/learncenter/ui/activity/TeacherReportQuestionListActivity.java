/*
 * Shows the teacher report question list layout using the base activity's status setting; it binds
 * no views and loads no data itself.
 */
package com.drabeto.learncenter.ui.activity;

import android.os.Bundle;

import com.drabeto.learncenter.R;
import com.drabeto.learncenter.ui.activity.base.BaseActivity;

public class TeacherReportQuestionListActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_report_question_list, BaseActivity.Status.STATUS);
    }
}
