/*
 * Bottom popup with three buttons inflated from popupwindow_share: each button first dismisses the
 * window, then the two share buttons call the matching ShareCallBack method if one has been set.
 * showPopupWindow reads whether the window was showing before delegating to the base class, and
 * only positions it at the bottom of the anchor's window when it was not. The callback may be set
 * or replaced at any time before a button is pressed.
 */
package com.drabeto.learncenter.ui.view;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drabeto.learncenter.R;

/**
 * Bottom share panel: WeChat chat, WeChat Moments, or cancel. A choice closes the panel and is
 * reported to the ShareCallBack.
 */
public class SharePopupWindow extends BasePopupWindow {

    private View anchor;
    private ShareCallBack shareCallBack;

    public SharePopupWindow(Activity context, View anchor) {
        super(context);
        this.anchor = anchor;
        View rootView = LayoutInflater.from(context).inflate(R.layout.popupwindow_share, null);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable, so a touch outside the panel or the back key closes it.
        setFocusable(true);
        setContentView(rootView);
        rootView.findViewById(R.id.share_wx).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // With no callback set, a share choice only closes the panel.
                if (shareCallBack != null) {
                    shareCallBack.wxCallBack();
                }
            }
        });
        rootView.findViewById(R.id.share_wx_friend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (shareCallBack != null) {
                    shareCallBack.wxFriendCallBack();
                }
            }
        });
        rootView.findViewById(R.id.share_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setShareCallBack(ShareCallBack shareCallBack) {
        this.shareCallBack = shareCallBack;
    }

    /** Shows the panel at the bottom of the anchor's window, or closes it if it is showing. */
    @Override
    public void showPopupWindow() {
        // Read before the base call so the decision below uses the state the window had when this
        // was called.
        boolean showing = isShowing();
        super.showPopupWindow();
        if (!showing) {
            showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
        }
    }

    public interface ShareCallBack {
        /** Share to a WeChat chat. */
        void wxCallBack();

        /** Share to WeChat Moments. */
        void wxFriendCallBack();
    }
}
