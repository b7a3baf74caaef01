/*
 * Shows a full-screen popup built from the payment layout. The payment rows forward to a
 * PayPopupWindow.PayCallBack, the backdrop and close button dismiss, and taps on the card are
 * consumed. Unlike PayPopupWindow, showPopupWindow centres the window on locationView with no
 * entrance animation.
 */
package com.drabeto.learncenter.ui.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.ActionBar;
import android.app.Activity;
import android.support.v7.widget.CardView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.drabeto.learncenter.R;
import com.drabeto.learncenter.common.MyApplication;

public class PromptPopupWindow extends BasePopupWindow {
    Activity mContext;
    View popopView;
    View locationView;

    public PromptPopupWindow(Activity context, View locationView) {
        super(context);
        this.mContext = context;
        this.locationView = locationView;
        // locationView has to be a ViewGroup; it only supplies layout parameters for the inflated
        // root, which is not attached to it.
        popopView = LayoutInflater.from(MyApplication.context).inflate(R.layout.popupwindow_pay, (ViewGroup) locationView, false);
        ll_popup = (CardView) popopView.findViewById(R.id.ll_popup);
        wxPay = (LinearLayout) popopView.findViewById(R.id.wx_pay);
        aliPay = (LinearLayout) popopView.findViewById(R.id.ali_pay);
        close = (ImageView) popopView.findViewById(R.id.close);
        initPopupWionw();
    }

    LinearLayout wxPay, aliPay;
    ImageView close;
    private CardView ll_popup;

    private void initPopupWionw() {
        setWidth(ActionBar.LayoutParams.MATCH_PARENT);
        setHeight(ActionBar.LayoutParams.MATCH_PARENT);
        // Outside touches may dismiss this popup, unlike the request and cartoon popups.
        setOutsideTouchable(true);
        setContentView(popopView);

        popopView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // Consumes card taps so they do not reach the backdrop's dismiss listener.
        ll_popup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        // Forwards to the callback set through setPayCallBack, which needs to be called before the
        // rows are tapped.
        wxPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                payCallBack.wxPay();
            }
        });
        aliPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                payCallBack.aliPay();
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

    }

    private ObjectAnimator animatorAlpha;
    private ObjectAnimator animatorScalex;
    private AnimatorSet animSet;

    @Override
    public void showPopupWindow() {
        super.showPopupWindow();
        showAtLocation(locationView, Gravity.CENTER, 0, 0);
    }

    /**
     * The field and its accessors use PayPopupWindow's PayCallBack type, so a single
     * implementation can be passed to either popup.
     */
    private PayPopupWindow.PayCallBack payCallBack;

    public PayPopupWindow.PayCallBack getPayCallBack() {
        return payCallBack;
    }

    public void setPayCallBack(PayPopupWindow.PayCallBack payCallBack) {
        this.payCallBack = payCallBack;
    }

    public interface PayCallBack {
        void wxPay();

        void aliPay();
    }
}
