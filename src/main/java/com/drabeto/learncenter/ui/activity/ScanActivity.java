/*
 * Takes a typed code, trims it and routes it: a web link goes to MallCommonH5Activity and anything
 * else goes to ScanResultActivity, after which this screen closes.
 */
package com.drabeto.learncenter.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.drabeto.learncenter.R;
import com.drabeto.learncenter.ui.activity.base.BaseActivity;
import com.drabeto.learncenter.ui.activity.base.MallCommonH5Activity;
import com.drabeto.learncenter.utils.ToastUtil;

/**
 * 扫一扫. The camera scanner is a device feature; this stand-in screen lets the user type or paste
 * the scanned code instead. A link opens in the in-app web page, any other text is shown by
 * ScanResultActivity.
 */
public class ScanActivity extends BaseActivity {

    EditText scanInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan, Status.STATUS, "扫一扫");
        scanInput = (EditText) findViewById(R.id.scan_input);
        findViewById(R.id.scan_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String result = scanInput.getText().toString().trim();
                // Because the input is trimmed first, input of only spaces counts as empty and
                // shows the prompt instead of opening a screen.
                if (TextUtils.isEmpty(result)) {
                    ToastUtil.show("请输入扫描内容");
                    return;
                }
                Intent intent;
                if (result.startsWith("http://") || result.startsWith("https://")) {
                    intent = new Intent(ScanActivity.this, MallCommonH5Activity.class);
                    intent.putExtra(MallCommonH5Activity.URL_KEY, result);
                } else {
                    intent = new Intent(ScanActivity.this, ScanResultActivity.class);
                    // The text goes under the literal key "scan_result", so the receiving side
                    // must use the same spelling.
                    intent.putExtra("scan_result", result);
                }
                startActivity(intent);
                // Because this screen finishes, pressing back from the opened page skips this
                // input screen.
                finish();
            }
        });
    }
}
