/*
 * Builds a dialog from R.layout.dialog_add_baby with a title, a message and one button, and
 * computes a width of 80% of the display. All three constructors repeat the same setup. They
 * differ only in whether the button label is replaced and whether school and recharge values are
 * stored. Pressing the button checks the camera permission through the owning Activity and asks
 * for it with request code 1 when it is not yet granted. The answer to that request goes to the
 * Activity's onRequestPermissionsResult, not to this dialog, and the dialog is not dismissed by
 * the click.
 */
package com.drabeto.learncenter.ui.view.zxing.view;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.drabeto.learncenter.R;
import com.drabeto.learncenter.utils.LogUtil;

public class DialogAddBaby extends Dialog implements View.OnClickListener {
    private TextView titleTxt;
    private TextView content;
    private Button btn_confirm;
    private String titleStr;
    private String contentStr;
    /**
     * Held as an Activity rather than a plain Context because ActivityCompat.requestPermissions
     * requires an Activity.
     */
    private Activity mContext;
    private int rechargeType;
    private String schoolName;
    private String schoolSysNo;
    private String limitDisposit;

    /**
     * Keeps the button label defined in the layout.
     */
    public DialogAddBaby(Activity context, String mtitle,String mcontent) {
        super(context);
        // The layout must be set before the findViewById calls below, or those lookups find no
        // views.
        setContentView(R.layout.dialog_add_baby);
        mContext=context;
        this.titleStr=mtitle;
        this.contentStr=mcontent;
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(metrics);
        // Truncates to whole pixels, so a 1080 px wide display gives 864.
        lp.width = (int) (0.8 * metrics.widthPixels);

        titleTxt=(TextView)findViewById(R.id.dialog_baby_title);
        content=(TextView)findViewById(R.id.dialog_baby_message);
        titleTxt.setText(mtitle);
        content.setText(mcontent);
        btn_confirm=(Button)findViewById(R.id.dialog_baby_btn);
        btn_confirm.setOnClickListener(this);
    }


    /**
     * Same as the first constructor, but it replaces the button label with confirmString, and
     * contentStr is left unset.
     */
    public DialogAddBaby(Activity context, String mtitle,String mcontent,String confirmString) {
        super(context);
        setContentView(R.layout.dialog_add_baby);
        mContext=context;
        this.titleStr=mtitle;
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(metrics);
        lp.width = (int) (0.8 * metrics.widthPixels);
        titleTxt=(TextView)findViewById(R.id.dialog_baby_title);
        content=(TextView)findViewById(R.id.dialog_baby_message);
        titleTxt.setText(mtitle);
        content.setText(mcontent);
        btn_confirm=(Button)findViewById(R.id.dialog_baby_btn);
        btn_confirm.setText(confirmString);
        btn_confirm.setOnClickListener(this);
    }

    /**
     * Adds school name, school number, deposit limit and recharge type to the two-label setup,
     * keeping them in fields.
     */
    public DialogAddBaby(Activity context, String mtitle,String mcontent,String confirmString,String schoolName,String schoolSysNo,String limitDisposit,int rechargeType) {
        super(context);
        setContentView(R.layout.dialog_add_baby);
        mContext=context;
        this.titleStr=mtitle;
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(metrics);
        lp.width = (int) (0.8 * metrics.widthPixels);
        titleTxt=(TextView)findViewById(R.id.dialog_baby_title);
        content=(TextView)findViewById(R.id.dialog_baby_message);
        titleTxt.setText(mtitle);
        content.setText(mcontent);
        btn_confirm=(Button)findViewById(R.id.dialog_baby_btn);
        btn_confirm.setText(confirmString);
        btn_confirm.setOnClickListener(this);
        this.schoolName=schoolName;
        this.schoolSysNo=schoolSysNo;
        this.limitDisposit=limitDisposit;
        this.rechargeType=rechargeType;
    }


    /**
     * If the camera permission is already granted the click does nothing beyond logging.
     */
    @Override
    public void onClick(View v) {
        LogUtil.MyLog("权限","=====dasfas==asdfas");
        if (ContextCompat.checkSelfPermission(mContext,Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // Request code 1 is the value the Activity sees when the permission result comes back.
            ActivityCompat.requestPermissions(mContext,new String[]{Manifest.permission.CAMERA},1);
            LogUtil.MyLog("权限","=====dasfas==");
        }
    }
}
