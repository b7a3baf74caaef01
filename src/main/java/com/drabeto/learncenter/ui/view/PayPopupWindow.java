/*
 * Shows a full-screen popup holding a card with two payment choices and a close button, with a
 * slide-and-fade entrance. The constructor inflates the layout and finds the card and buttons.
 * initPopupWionw wires the clicks: the two payment rows call the matching PayCallBack method,
 * while the close button and taps on the backdrop dismiss. showPopupWindow builds and starts the
 * entrance animation on every show, then centres the window on locationView.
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
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.drabeto.learncenter.R;
import com.drabeto.learncenter.common.MyApplication;

public class PayPopupWindow extends BasePopupWindow {
    Activity mContext;
    View popopView;
    View locationView;

    public PayPopupWindow(Activity context, View locationView) {
        super(context);
        this.mContext = context;
        this.locationView = locationView;
        // locationView has to be a ViewGroup; it supplies layout parameters for the inflated root
        // without the root being attached to it.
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
        setOutsideTouchable(true);
        setContentView(popopView);

        popopView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // The empty listener consumes taps on the card, so they do not reach the backdrop listener
        // and close the popup.
        ll_popup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        // The payment rows call payCallBack directly, so setPayCallBack needs to be called before
        // the rows can be tapped.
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
        animatorAlpha = ObjectAnimator.ofFloat(ll_popup, "alpha",
                new float[]{0.8f, 1f});
        // Before the first layout the card's height is 0, so it is measured with unbounded specs
        // to get its natural height.
        int animateHeight = ll_popup.getHeight();
        if (animateHeight <= 0) {
            int w = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);
            int h = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);
            ll_popup.measure(w, h);
            animateHeight = ll_popup.getMeasuredHeight();
        }
        // Animates translationY: with a height of 400 the card starts 400 px above its final spot
        // and slides to 0, while its alpha goes from 0.8 to 1, both over 500 ms.
        animatorScalex = ObjectAnimator.ofFloat(ll_popup, "translationY",
                new float[]{-animateHeight, 0});
        animSet = new AnimatorSet();
        animSet.play(animatorAlpha).with(animatorScalex);
        animSet.setDuration(500);
        animSet.setInterpolator(new AccelerateDecelerateInterpolator());

        animSet.start();
        showAtLocation(locationView, Gravity.CENTER, 0, 0);
    }

    private PayCallBack payCallBack;

    public PayCallBack getPayCallBack() {
        return payCallBack;
    }

    public void setPayCallBack(PayCallBack payCallBack) {
        this.payCallBack = payCallBack;
    }

    public interface PayCallBack {
        void wxPay();

        void aliPay();
    }
}
