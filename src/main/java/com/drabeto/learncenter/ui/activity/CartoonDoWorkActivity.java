/*
 * Plain screen that only inflates activity_cartoon_do_work through BaseActivity's setContentView,
 * with no views bound and no data loaded.
 */
package com.drabeto.learncenter.ui.activity;

import android.os.Bundle;

import com.drabeto.learncenter.R;
import com.drabeto.learncenter.ui.activity.base.BaseActivity;

public class CartoonDoWorkActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cartoon_do_work);
    }
}
