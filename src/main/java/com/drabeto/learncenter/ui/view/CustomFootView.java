/*
 * Footer view built in code for the refresh library's load-more: a small spinner beside a state
 * label, centred in a horizontal row. The library calls the IFooterCallBack methods as loading
 * goes from ready to loading to complete, and each sets the spinner's visibility and the label
 * text; show switches the footer's content on or off.
 */
package com.drabeto.learncenter.ui.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.andview.refreshview.callback.IFooterCallBack;

/**
 * Load-more footer for lists in an XRefreshView: a spinner while loading and a line of state
 * text. Hidden, it takes no height.
 */
public class CustomFootView extends LinearLayout implements IFooterCallBack {

    private ProgressBar progressBar;
    private TextView stateText;

    public CustomFootView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // 12dp converted to pixels, e.g. 36 px at density 3; used on three sides of the label.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        addView(progressBar);
        stateText = new TextView(context);
        stateText.setPadding(padding, padding, 0, padding);
        addView(stateText);
        // Starts in the ready state so the label has text before the library's first callback.
        onStateReady();
    }

    @Override
    public void onStateReady() {
        progressBar.setVisibility(GONE);
        stateText.setText("上拉加载更多");
    }

    @Override
    public void onStateRefreshing() {
        progressBar.setVisibility(VISIBLE);
        stateText.setText("正在加载...");
    }

    @Override
    public void onStateComplete() {
        progressBar.setVisibility(GONE);
        stateText.setText("没有更多数据了");
    }

    @Override
    public void show(boolean show) {
        stateText.setVisibility(show ? VISIBLE : GONE);
        if (!show) {
            progressBar.setVisibility(GONE);
        }
    }
}
