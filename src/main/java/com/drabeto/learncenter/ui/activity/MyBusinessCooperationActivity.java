/*
 * Shows a static business-cooperation page; onCreate only sets its layout with the status mode and
 * its title.
 */
package com.drabeto.learncenter.ui.activity;

import android.os.Bundle;

import com.drabeto.learncenter.R;
import com.drabeto.learncenter.ui.activity.base.BaseActivity;

public class MyBusinessCooperationActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_business_cooperation, Status.STATUS, "商务合作");
    }
}
