/*
 * Full-screen confirmation shown during work: the exit button calls OkOrCancelImpl.ok and the
 * continue button calls cancel. Neither button dismisses the popup itself, and taps do nothing
 * until setListener is called. The popup is centered on layoutView after the base class dims the
 * activity.
 */
package com.drabeto.learncenter.ui.view;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.drabeto.learncenter.R;
import com.drabeto.learncenter.ui.callback.OkOrCancelImpl;

public class CartoonDoWorkExitPopu extends BasePopupWindow {

    private View rootView;
    private Button btnContineWork, btnExitWork;
    private OkOrCancelImpl listener;
    private View layoutView;

    public void setListener(OkOrCancelImpl listener) {
        this.listener = listener;
    }

    public CartoonDoWorkExitPopu(Activity mContext, View layoutView) {
        super(mContext);
        this.layoutView = layoutView;
        initView();
    }

    private void initView() {
        // mContext here is the package-private field inherited from BasePopupWindow, set by
        // super(mContext) before initView runs.
        rootView = LayoutInflater.from(mContext).inflate(R.layout.cartoon_do_work_exit_popu, null);
        btnContineWork = (Button) rootView.findViewById(R.id.btn_cartoon_contine_work);
        btnExitWork = (Button) rootView.findViewById(R.id.btn_exit_work);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setContentView(rootView);
        // ok is tied to exiting the work; cancel is tied to continuing it.
        btnExitWork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.ok();
                }
            }
        });
        btnContineWork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.cancel();
                }
            }
        });
    }

    @Override
    public void showPopupWindow() {
        super.showPopupWindow();
        showAtLocation(layoutView, Gravity.CENTER, 0, 0);
    }
}
