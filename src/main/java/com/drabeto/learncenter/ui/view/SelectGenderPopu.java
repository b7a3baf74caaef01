/*
 * Shows a full-screen, focusable popup with two gender choices. Picking one writes its label into
 * the supplied TextView and closes the popup, and tapping elsewhere on the root just closes it. It
 * is shown centred on layoutView.
 */
package com.drabeto.learncenter.ui.view;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drabeto.learncenter.R;

public class SelectGenderPopu extends BasePopupWindow {

    private Activity mContext;
    TextView woman, man;
    private View rootView;
    private ViewGroup layoutView;
    TextView contentTv;

    public SelectGenderPopu(Activity context, ViewGroup layoutView, TextView contentTv) {
        super(context);
        this.mContext = context;
        this.layoutView = layoutView;
        this.contentTv = contentTv;
        initView();
    }

    private void initView() {
        rootView = LayoutInflater.from(mContext).inflate(R.layout.popu_select_gender, null);
        woman = (TextView) rootView.findViewById(R.id.woman);
        man = (TextView) rootView.findViewById(R.id.man);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusability lets the popup take key input, so the back key closes it.
        setFocusable(true);
        setContentView(rootView);

        // Taps on the root outside the two options dismiss without changing contentTv.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // Writes this option's fixed label into contentTv before dismissing, so the caller's view
        // shows the choice as soon as the popup closes.
        woman.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                contentTv.setText("女");
                dismiss();
            }
        });
        man.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                contentTv.setText("男");
                dismiss();
            }
        });
    }

    @Override
    public void showPopupWindow() {
        super.showPopupWindow();
        showAtLocation(layoutView, Gravity.CENTER, 0, 0);
    }
}
