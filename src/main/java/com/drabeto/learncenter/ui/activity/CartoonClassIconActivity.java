/*
 * onCreate only runs BaseActivity's setup; it sets no content view and binds no views.
 */
package com.drabeto.learncenter.ui.activity;

import android.os.Bundle;

import com.drabeto.learncenter.ui.activity.base.BaseActivity;

/**
 * 班级图标
 */

public class CartoonClassIconActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
}
