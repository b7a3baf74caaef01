/*
 * Shows a class's study report as two tabs, week and total, each a fragment in one container, plus
 * a share icon for the week report. onCreate sets up the share action, the week label, the share
 * text, link and thumbnail, then shows the week tab. showIndex adds each fragment the first time
 * it is shown and afterwards only hides and shows them, so switching tabs keeps each fragment's
 * state. onViewClicked switches tabs, restyles both labels and shows the share icon only on the
 * week tab.
 */
package com.drabeto.learncenter.ui.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drabeto.learncenter.R;
import com.drabeto.learncenter.ui.activity.base.BaseActivity;
import com.drabeto.learncenter.ui.fragment.CartoonTeacherClassTotalReportFragment;
import com.drabeto.learncenter.ui.fragment.CartoonTeacherClassWeekReportFragment;
import com.drabeto.learncenter.ui.view.SharePopupWindow;
import com.drabeto.learncenter.utils.DataUtil;
import com.drabeto.learncenter.utils.WXShareUtil;

public class CartoonTeacherClassReportActivity extends BaseActivity {

    @Bind(R.id.week_report)
    TextView weekReport;
    @Bind(R.id.total_report)
    TextView totalReport;

    @Bind(R.id.rootView)
    LinearLayout rootView;

    CartoonTeacherClassWeekReportFragment weekReportFragment;
    CartoonTeacherClassTotalReportFragment totalReportFragment;
    /**
     * Reassigned on every showIndex call, since a committed transaction cannot be reused.
     */
    FragmentTransaction transaction;
    FragmentManager fragmentManager;


    /**
     * Created on the first tap of the share icon and reused afterwards.
     */
    SharePopupWindow sharePopupWindow;
    String classId = "";

    String picUrl = "";
    String title = "【环球少年】本周作业报告";
    String content = "";
    /**
     * Base share address; onCreate appends the class id to it once.
     */
    String likUrl = "http://mall.edu-site.example/rct/activityOnline/weekreport?classId=";

    /**
     * Share thumbnail, decoded and scaled once in onCreate and then reused by both share targets.
     */
    Bitmap thumbBmp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cartoon_teacher_class_report);
        ButterKnife.bind(this);
        initToolbar("学习情况");
        setRightImg(R.mipmap.cartoon_report_share_icon, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (sharePopupWindow == null) {
                    sharePopupWindow = new SharePopupWindow(CartoonTeacherClassReportActivity.this, rootView);
                    sharePopupWindow.setShareCallBack(new SharePopupWindow.ShareCallBack() {
                        @Override
                        public void wxCallBack() {
                            // Both share targets send the same thumbnail, title, content and link,
                            // and differ only in the last flag.
                            WXShareUtil.getInstance(CartoonTeacherClassReportActivity.this).shareWebPage(thumbBmp,
                                    title, content, likUrl, false);
                        }

                        @Override
                        public void wxFriendCallBack() {
                            WXShareUtil.getInstance(CartoonTeacherClassReportActivity.this).shareWebPage(thumbBmp,
                                    title, content, likUrl, true);
                        }
                    });
                }
                sharePopupWindow.showPopupWindow();
            }
        });
        // The week label embeds what DataUtil.getCutWeek returns for the MM.dd pattern, while the
        // share content uses its no-argument form.
        weekReport.setText("本周（" + DataUtil.getCutWeek("MM.dd") + "）");
        classId = getIntent().getStringExtra(CartoonTeacherClassDetailActivity.CLASS_ID_KEY);
        fragmentManager = getSupportFragmentManager();
        content = DataUtil.getCutWeek();
        likUrl += classId;
        //设置分享图片，这样待会直接分享功能就不必设置了
        thumbBmp = Bitmap.createScaledBitmap(
                BitmapFactory.decodeResource(getResources(), R.mipmap.share_default),
                150, 150, true);
        // Starting on the week tab fits the share icon set above, which is hidden only when the
        // total tab is chosen.
        showIndex(0x01);

    }


    private void showIndex(int index) {
        transaction = fragmentManager.beginTransaction();
        switch (index) {
            case 0x01:
                // Index 0x01 is the week tab and 0x02 the total tab. The first visit builds the
                // fragment with the class id and adds it; later visits go straight to hiding the
                // other fragment and showing this one.
                if (weekReportFragment == null) {
                    weekReportFragment = CartoonTeacherClassWeekReportFragment.newInstance(classId);
                    transaction.add(R.id.fg_container, weekReportFragment);
                }
                if (totalReportFragment != null) {
                    transaction.hide(totalReportFragment);
                }
                transaction.show(weekReportFragment);
                transaction.commit();
                break;
            case 0x02:
                if (totalReportFragment == null) {
                    totalReportFragment = CartoonTeacherClassTotalReportFragment.newInstance(classId);
                    transaction.add(R.id.fg_container, totalReportFragment);
                }
                if (weekReportFragment != null) {
                    transaction.hide(weekReportFragment);
                }
                transaction.show(totalReportFragment);
                transaction.commit();
                break;
        }
    }

    @OnClick({R.id.total_report, R.id.week_report})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.total_report:
                // The share icon belongs to the week report, so it is hidden here and shown again
                // in the week case.
                setRightImgHide();
                showIndex(0x02);
                // The chosen tab gets the white shape and teal text, and the other tab loses its
                // background and turns white.
                weekReport.setBackground(null);
                weekReport.setTextColor(Color.parseColor("#FFFFFF"));
                totalReport.setBackgroundResource(R.drawable.shape_white_bt);
                totalReport.setTextColor(Color.parseColor("#079ea8"));
                break;
            case R.id.week_report:
                showIndex(0x01);
                setRightImgShow();
                totalReport.setBackground(null);
                totalReport.setTextColor(Color.parseColor("#FFFFFF"));
                weekReport.setBackgroundResource(R.drawable.shape_white_bt);
                weekReport.setTextColor(Color.parseColor("#079ea8"));

                break;
        }
    }
}
