/*
 * Shows the text passed in the "scan_result" intent extra, and copies it to the clipboard with a
 * confirming toast when the copy view is tapped. onCreate must bind views before initView, because
 * the bound fields are null until ButterKnife fills them.
 */
package com.drabeto.learncenter.ui.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drabeto.learncenter.R;
import com.drabeto.learncenter.ui.activity.base.BaseActivity;
import com.drabeto.learncenter.utils.ToastUtil;

public class ScanResultActivity extends BaseActivity {
    @Bind(R.id.scan_result)
    TextView           scanResultText;
    @Bind(R.id.copy_tv)
    TextView           copyTv;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_result);
        ButterKnife.bind(this);
        initView();
        initToolbar("提示");
    }

    private void initView() {
        String scanResult = getIntent().getStringExtra("scan_result");
        scanResultText.setText(scanResult);
        copyTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                // The clip holds the same string shown on screen; "result" is only the clip's
                // label.
                ClipData clipData = ClipData.newPlainText("result", scanResult);
                cmb.setPrimaryClip(clipData);
                ToastUtil.show("复制成功");
            }
        });
    }


}
