/*
 * Reads the class number once from the classNo extra and uses it for both the label and the shared
 * message.
 */
package com.drabeto.learncenter.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.drabeto.learncenter.R;
import com.drabeto.learncenter.ui.activity.base.BaseActivity;

/**
 * Shown after a class is created: the new class number, which students type in to join, and a
 * button that shares it as text.
 */
public class CartoonShareClassActivity extends BaseActivity {

    TextView classNoTv;
    String classNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cartoon_share_class, Status.STATUS, "分享班级");
        // Without the extra this is null: the label shows nothing and the shared text contains the
        // word null.
        classNo = getIntent().getStringExtra("classNo");
        classNoTv = (TextView) findViewById(R.id.class_no);
        classNoTv.setText(classNo);
        findViewById(R.id.share_class).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, "班级号：" + classNo + "，输入班级号即可加入班级");
                // createChooser makes the system ask each time which app receives the plain-text
                // message, even when a default exists.
                startActivity(Intent.createChooser(intent, "分享班级"));
            }
        });
    }
}
