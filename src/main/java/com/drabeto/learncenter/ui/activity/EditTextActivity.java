/*
 * Shows one text field, titled and hinted with the caller's title, and on confirm returns the
 * trimmed text with the result code the caller chose.
 */
package com.drabeto.learncenter.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.drabeto.learncenter.R;
import com.drabeto.learncenter.ui.activity.base.BaseActivity;

/**
 * Single-field text editor. The caller passes the screen title under ACTIVITY_NAME_KEY and the
 * result code to answer with under RESULT_CODE_KEY; the text goes back under
 * CartoonCreatClassActivity.NAME_KEY.
 */
public class EditTextActivity extends BaseActivity {
    public static String ACTIVITY_NAME_KEY = "ACTIVITY_NAME_KEY";
    public static String RESULT_CODE_KEY = "RESULT_CODE_KEY";

    EditText editText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra(ACTIVITY_NAME_KEY);
        setContentView(R.layout.activity_edit_text, Status.STATUS, title);
        editText = (EditText) findViewById(R.id.edit_text);
        // The hint reuses the title; for example, the title "班级名称" gives the hint "请输入班级名称".
        editText.setHint("请输入" + title);
        setRight("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra(CartoonCreatClassActivity.NAME_KEY, editText.getText().toString().trim());
                // If the caller gave no result code, RESULT_CANCELED is used, so the text still
                // comes back but under the cancel code. An empty or all-space entry comes back as
                // an empty string.
                setResult(getIntent().getIntExtra(RESULT_CODE_KEY, RESULT_CANCELED), intent);
                finish();
            }
        });
    }
}
