/*
 * Shows the work report screen; onCreate only inflates activity_work_report, with no view binding,
 * data loading or state of its own.
 */
package com.drabeto.learncenter.ui.activity;

import android.os.Bundle;

import com.drabeto.learncenter.R;
import com.drabeto.learncenter.ui.activity.base.BaseActivity;

public class CartoonWorkReportActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_report);
    }


}
