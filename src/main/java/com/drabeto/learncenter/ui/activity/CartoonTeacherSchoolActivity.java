/*
 * Opens a screen that only shows the activity_cartoon_teacher_school layout; it binds no views and
 * loads no data.
 */
package com.drabeto.learncenter.ui.activity;

import android.os.Bundle;

import com.drabeto.learncenter.R;
import com.drabeto.learncenter.ui.activity.base.BaseActivity;

public class CartoonTeacherSchoolActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cartoon_teacher_school);

    }
}
