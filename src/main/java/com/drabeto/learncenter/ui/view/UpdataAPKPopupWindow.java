/*
 * A full-screen popup that shows a title and a message inside a card and offers a link to an
 * update page. The constructor stores the arguments, inflates the layout, fills in the two strings
 * and wires the listeners. Taps on the area around the card, or on the close icon, dismiss the
 * popup. The confirm button starts MallCommonH5Activity and passes it the stored URL under its
 * URL_KEY extra. showPopupWindow places the popup at the centre of the window that holds
 * locationView.
 */
package com.drabeto.learncenter.ui.view;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.drabeto.learncenter.R;
import com.drabeto.learncenter.common.MyApplication;
import com.drabeto.learncenter.ui.activity.base.MallCommonH5Activity;

/**
 * 升级APK提示框
 */
public class UpdataAPKPopupWindow extends BasePopupWindow {

    /**
     * mContext launches the update page, and locationView serves both as the inflation parent and
     * as the anchor for showAtLocation.
     */
    Activity mContext;
    View locationView;
    View popopView;
    String strTitle;
    String strContent;
    String strUpUrl;
    private CardView ll_popup;
    TextView title;
    TextView content;
    TextView confirm;
    ImageView close;

    public UpdataAPKPopupWindow(Activity context, View locationView, String strTitle, String strContent, String strUpUrl) {

        super(context);

        this.mContext = context;
        this.locationView = locationView;
        this.strTitle = strTitle;
        this.strContent = strContent;
        this.strUpUrl = strUpUrl;

        // The layout is inflated with the application context and attachToRoot false, so
        // locationView only supplies layout parameters. locationView must be a ViewGroup, or this
        // cast throws a ClassCastException.
        popopView = LayoutInflater.from(MyApplication.context).inflate(R.layout.popupwindow_updata, (ViewGroup) locationView, false);
        ll_popup = (CardView) popopView.findViewById(R.id.ll_popup);
        close = (ImageView) popopView.findViewById(R.id.colse_icon);
        title = (TextView) popopView.findViewById(R.id.title);
        content = (TextView) popopView.findViewById(R.id.content);
        confirm = (TextView) popopView.findViewById(R.id.confirm);

        title.setText(strTitle);
        content.setText(strContent);
        initPopupWionw();
    }

    /**
     * 初始化PopupWindow
     */
    private void initPopupWionw() {
        // 设置PopupWindow的大小
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        // Matching the parent in both directions makes the root view cover the whole screen. That
        // is why the root's click listener receives every tap that lands outside the card.
        this.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        this.setOutsideTouchable(false);
        // 设置PopupWindow显示的内容
        this.setContentView(popopView);

        //点击空白处 PopupWindow消失
        popopView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UpdataAPKPopupWindow.this.dismiss();
            }
        });

        // Setting a listener makes the card clickable, so a tap on it is consumed here and does
        // not fall through to the root's dismiss listener.
        ll_popup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 拦截点击，防止点击弹窗内容时关闭弹窗
            }
        });

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /*跳转到更新链接页面*/
                Intent intent = new Intent(mContext, MallCommonH5Activity.class);
                // The URL is forwarded exactly as the constructor received it, with no check on
                // its contents.
                intent.putExtra(MallCommonH5Activity.URL_KEY, strUpUrl);
                mContext.startActivity(intent);
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UpdataAPKPopupWindow.this.dismiss();
            }
        });
    }

    /**
     * The base implementation runs first. The popup is then shown at the centre of locationView's
     * window with zero x and y offsets.
     */
    @Override
    public void showPopupWindow() {
        // PopupWindow显示的位置：在指定的View的正中（即整个屏幕的正中）
        super.showPopupWindow();
        this.showAtLocation(locationView, Gravity.CENTER, 0, 0);
    }

}
