/*
 * Base activity that combines layout setup with optional translucent system bars, a toolbar whose
 * back view finishes the activity, right-side text or image actions, and one progress dialog. The
 * setContentView overloads inflate the layout first, then call setType, then wire the toolbar, so
 * the toolbar helpers can find views by id. Each toolbar helper looks up R.id.toolbar and does
 * nothing when it is absent. Once the toolbar exists, the layout must also hold the child views
 * that helper touches. The dialog field is shared by dialogShow and dialogDismiss.
 */
package com.drabeto.learncenter.ui.activity.base;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.drabeto.learncenter.R;
import com.drabeto.learncenter.utils.LogUtil;
import com.drabeto.learncenter.utils.ProgressUtil;

/**
 * @desp 基础Activity
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Created by the first dialogShow and reused afterwards; while it is null, dialogDismiss does
     * nothing.
     */
    Dialog dialog = null;

    /**
     * Selects the window flags setType adds: NAVIGATION makes both the navigation and status bars
     * translucent, STATUS only the status bar, and Default adds none.
     */
    public enum Status {
        NAVIGATION, STATUS, Default
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
    }

    /**
     * Inflates the layout and applies bar translucency without touching the toolbar.
     */
    public void setContentView(int layoutResID, Status Type) {
        setContentView(layoutResID);
        setType(Type);
    }

    /**
     * initToolbar must run after inflation because it finds the toolbar, back and title views by
     * id.
     */
    public void setContentView(int layoutResID, Status Type, String Title) {
        setContentView(layoutResID);
        setType(Type);
        initToolbar(Title);
    }

    /**
     * Unlike the three-argument setContentView, this neither calls setSupportActionBar nor sets a
     * title. It only makes R.id.back finish the activity and logs whether a toolbar was found.
     */
    public void setCartoonContentView(int layoutResID, Status Type) {
        setContentView(layoutResID);
        setType(Type);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            LogUtil.MyLog("setCartoonContentView","====setCartoonContentView==");
            ImageView back = (ImageView) findViewById(R.id.back);
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }else{
            LogUtil.MyLog("setCartoonContentView","====null==");
        }
    }

    /**
     * With a toolbar present, the layout must also contain R.id.back, since its listener is set
     * directly. The title view is optional here and is skipped when missing.
     */
    public void initToolbar(String Title) {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if(toolbar!=null){
            setSupportActionBar(toolbar);
            ImageView back = (ImageView) findViewById(R.id.back);
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            TextView title=(TextView)findViewById(R.id.title);
            if(title!=null){
                title.setText(Title);
            }
        }

    }

    /**
     * Same as initToolbar(String) plus a toolbar background colour; here R.id.title is also
     * expected whenever the toolbar exists.
     */
    public void initToolbar(String Title, int color) {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if(toolbar!=null){
            setSupportActionBar(toolbar);
            toolbar.setBackgroundColor(color);
            ImageView back = (ImageView) findViewById(R.id.back);
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            TextView title=(TextView)findViewById(R.id.title);
            title.setText(Title);
        }

    }

    public void setRight(String title,View.OnClickListener onClickListener){
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if(toolbar!=null){
            TextView right=(TextView)findViewById(R.id.right);
            right.setText(title);
            right.setVisibility(View.VISIBLE);
            // A null listener leaves whatever listener the view already had.
            if(onClickListener!=null)
            right.setOnClickListener(onClickListener);
        }
    }

    /**
     * Image counterpart of setRight, putting a drawable resource on R.id.right_img.
     */
    public void setRightImg(int res,View.OnClickListener onClickListener){
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if(toolbar!=null){
            ImageView right=(ImageView)findViewById(R.id.right_img);
            right.setImageResource(res);
            right.setVisibility(View.VISIBLE);
            if(onClickListener!=null)
            right.setOnClickListener(onClickListener);
        }
    }

    public void setRightImgHide(){
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if(toolbar!=null){
            ImageView right=(ImageView)findViewById(R.id.right_img);
            right.setVisibility(View.GONE);
        }
    }
    public void setRightImgShow(){
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if(toolbar!=null){
            ImageView right=(ImageView)findViewById(R.id.right_img);
            right.setVisibility(View.VISIBLE);
        }
    }


    public void setType(Status type) {
        // On versions below KITKAT every Status is ignored. Flags are only added, so a later call
        // with Default does not undo an earlier one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            switch (type) {
                case NAVIGATION:
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    break;
                case STATUS:
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    break;
                default:break;
            }
        }
    }

    /**
     * Does nothing once isFinishing() is true. Otherwise it builds the dialog on first use and
     * shows that same instance on every later call.
     */
    public void dialogShow() {
        if (!isFinishing()) {
            if (dialog == null) {
                dialog = ProgressUtil.creatRequestDialog(this, "正在发送电波");
            }
            dialog.show();
        }
    }

    public void dialogDismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
