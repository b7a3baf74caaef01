/*
 * Keeps no state beyond the field view. Each tap reads the current text again, so several detail
 * screens can be opened in a row.
 */
package com.drabeto.learncenter.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.drabeto.learncenter.R;
import com.drabeto.learncenter.ui.activity.base.BaseActivity;
import com.drabeto.learncenter.utils.ToastUtil;

/**
 * Entry of the class search: the typed class name is handed to CartoonSeachDetailActivity, which
 * runs the search and lists the classes.
 */
public class CartoonSearchActivity extends BaseActivity {

    EditText searchEt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cartoon_search, Status.STATUS, "搜索班级");
        searchEt = (EditText) findViewById(R.id.search_et);
        findViewById(R.id.search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String className = searchEt.getText().toString();
                // isEmpty does not trim, so a string of spaces passes and is sent as typed; an
                // empty field only shows a toast and the screen stays open.
                if (TextUtils.isEmpty(className)) {
                    ToastUtil.show("请输入班级名称");
                    return;
                }
                Intent intent = new Intent(CartoonSearchActivity.this, CartoonSeachDetailActivity.class);
                // This key must match the one the detail screen reads.
                intent.putExtra("className", className);
                startActivity(intent);
            }
        });
    }
}
