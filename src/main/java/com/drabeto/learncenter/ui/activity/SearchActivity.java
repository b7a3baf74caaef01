/*
 * Trims the typed keyword, URL-encodes it as UTF-8, appends it to the mall search path and opens
 * the result page in MallCommonH5Activity. The keyboard's search action and the confirm button
 * both run the same search.
 */
package com.drabeto.learncenter.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.drabeto.learncenter.R;
import com.drabeto.learncenter.common.Constant;
import com.drabeto.learncenter.ui.activity.base.BaseActivity;
import com.drabeto.learncenter.ui.activity.base.MallCommonH5Activity;
import com.drabeto.learncenter.utils.ToastUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Book store search: the keyword is searched in the mall, whose result page opens in
 * MallCommonH5Activity.
 */
public class SearchActivity extends BaseActivity {

    EditText searchInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search, Status.STATUS, "搜索");
        searchInput = (EditText) findViewById(R.id.search_input);
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true only for IME_ACTION_SEARCH consumes that key. Any other action
                // returns false and keeps the editor's default behaviour.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
        findViewById(R.id.search_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
    }

    private void search() {
        String keyword = searchInput.getText().toString().trim();
        // An empty or space-only keyword shows a prompt and opens nothing.
        if (TextUtils.isEmpty(keyword)) {
            ToastUtil.show("请输入搜索内容");
            return;
        }
        try {
            Intent intent = new Intent(this, MallCommonH5Activity.class);
            intent.putExtra(MallCommonH5Activity.URL_KEY,
                    Constant.MALL_SERVICE_URL + "rct/search?keyword=" + URLEncoder.encode(keyword, "utf-8"));
            // Unlike the scan screen, this one stays open, so pressing back returns to the
            // keyword.
            startActivity(intent);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
}
