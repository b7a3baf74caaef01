/*
 * Header view built in code for pull-to-refresh: a small spinner beside a state label, centred in
 * a horizontal row with 12dp above and below. The library moves it through normal (pulling), ready
 * (pulled far enough to release), refreshing and finish, and each callback sets the spinner's
 * visibility and the label; only the refreshing state shows the spinner.
 */
package com.drabeto.learncenter.ui.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.andview.refreshview.callback.IHeaderCallBack;

/**
 * Pull-down header for XRefreshView: a spinner while refreshing and a line of state text.
 */
public class CustomHeaderView extends LinearLayout implements IHeaderCallBack {

    private ProgressBar progressBar;
    private TextView stateText;

    public CustomHeaderView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        progressBar.setVisibility(GONE);
        addView(progressBar);
        stateText = new TextView(context);
        stateText.setPadding(padding, 0, 0, 0);
        addView(stateText);
        // Starts in the normal state so the label is set before the first pull.
        onStateNormal();
    }

    @Override
    public void onStateNormal() {
        progressBar.setVisibility(GONE);
        stateText.setText("下拉刷新");
    }

    @Override
    public void onStateReady() {
        progressBar.setVisibility(GONE);
        stateText.setText("松开刷新");
    }

    @Override
    public void onStateRefreshing() {
        progressBar.setVisibility(VISIBLE);
        stateText.setText("正在刷新...");
    }

    @Override
    public void onStateFinish(boolean success) {
        progressBar.setVisibility(GONE);
        // The finish label tells success from failure; the spinner is hidden either way.
        stateText.setText(success ? "刷新完成" : "刷新失败");
    }
}
