/*
 * Bottom sheet of three choices (learn, ngl, all) that reports the tapped choice through
 * BindSchoolCallBack. Each tap first calls the matching callback method, then gives the tapped
 * item the yello background and resets the other two to white, then dismisses. The same views are
 * reused, so the highlight is still there when the popup is shown again. Its dimming of the host
 * activity repeats BasePopupWindow's, but this class extends PopupWindow directly.
 */
package com.drabeto.learncenter.ui.view;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.drabeto.learncenter.R;
import com.drabeto.learncenter.common.MyApplication;

public class BindSchoolPopupwindow extends PopupWindow{
    Activity mContext;
    TextView all_tv;
    TextView ngl_tv;
    TextView learn_tv;
    View popopView;
    BindSchoolCallBack bindSchoolCallBack;
    View locationView;
    /**
     * locationView is only the anchor for showAtLocation; bindSchoolCallBacks is called with no
     * null check, so a null callback makes any option tap throw a NullPointerException.
     */
    public BindSchoolPopupwindow(Activity context, View locationView ,BindSchoolCallBack bindSchoolCallBacks) {
        mContext = context;
        this.locationView = locationView;
        bindSchoolCallBack = bindSchoolCallBacks;
        // Inflated with the application context from MyApplication rather than the activity, and
        // with a null parent, so the layout root's own size params are dropped and the size comes
        // from initPopupWionw.
        popopView = LayoutInflater.from(MyApplication.context).inflate(R.layout.activity_bind_school_type, null);
        learn_tv =(TextView)popopView.findViewById(R.id.learn_tv);
        all_tv = (TextView)popopView.findViewById(R.id.all_tv);
        ngl_tv = (TextView)popopView.findViewById(R.id.ngl_tv);
        learn_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bindSchoolCallBack.learn();
                all_tv.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                all_tv.setTextColor(mContext.getResources().getColor(R.color.bind_text_color));
                ngl_tv.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                ngl_tv.setTextColor(mContext.getResources().getColor(R.color.bind_text_color));
                // Once selected, the learn item keeps bind_text_color text, whereas ngl and all
                // switch to white text when selected.
                learn_tv.setBackgroundColor(mContext.getResources().getColor(R.color.yello));
                learn_tv.setTextColor(mContext.getResources().getColor(R.color.bind_text_color));
                dismiss();
            }
        });
        ngl_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bindSchoolCallBack.ngl();
                all_tv.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                learn_tv.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                ngl_tv.setBackgroundColor(mContext.getResources().getColor(R.color.yello));
                all_tv.setTextColor(mContext.getResources().getColor(R.color.bind_text_color));
                learn_tv.setTextColor(mContext.getResources().getColor(R.color.bind_text_color));
                ngl_tv.setTextColor(mContext.getResources().getColor(R.color.white));
                dismiss();
            }
        });
        all_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bindSchoolCallBack.all();
                ngl_tv.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                learn_tv.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                all_tv.setBackgroundColor(mContext.getResources().getColor(R.color.yello));
                ngl_tv.setTextColor(mContext.getResources().getColor(R.color.bind_text_color));
                learn_tv.setTextColor(mContext.getResources().getColor(R.color.bind_text_color));
                all_tv.setTextColor(mContext.getResources().getColor(R.color.white));
                dismiss();
            }
        });
        initPopupWionw();

    }


    private void initPopupWionw(){
        // Full width and content height, so with Gravity.BOTTOM in showPopupWindow the popup sits
        // as a strip along the bottom of the anchor's window.
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setOutsideTouchable(true);
        this.setAnimationStyle(R.style.share_animation);
        this.setContentView(popopView);
    }



    @Override
    public void dismiss() {
        // Restores the host window's alpha to 1.0, undoing the 0.5 set in showPopupWindow; each
        // option tap reaches this through its dismiss() call.
        super.dismiss();
        WindowManager.LayoutParams wlp = mContext.getWindow().getAttributes();
        wlp.alpha = 1.0F;
        mContext.getWindow().setAttributes(wlp);
        mContext.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
    }

    /**
     * Toggles: when hidden, dims the activity to alpha 0.5 and shows at the bottom of
     * locationView's window; when already showing, it dismisses instead.
     */
    public void showPopupWindow(){
        if (!isShowing()) {
            // 更改背景以及其透明度
            WindowManager.LayoutParams wlp = mContext.getWindow().getAttributes();
            wlp.alpha = 0.5F;
            mContext.getWindow().setAttributes(wlp);
            mContext.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            showAtLocation(locationView, Gravity.BOTTOM, 0, 0);
        }else {
            dismiss();
        }

    }


    /**
     * Each tap invokes one of these methods, before the popup styles the items and dismisses.
     */
    public interface BindSchoolCallBack{
        void learn();
        void all();
        void ngl();
    }
}
