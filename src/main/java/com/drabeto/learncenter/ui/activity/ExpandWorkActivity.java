/*
 * Plays a speaking and listening package as a sequence of pages. onCreate reads the package id and
 * resource path from the launching Intent, binds the views and calls getDatas to request the
 * package detail from the server. On success the data is saved locally, and initData builds one
 * CartoonExpandVideoFragment per question of category "11" and hands the list to the ViewPager.
 * The page listener keeps the arrows, the current-number label and the commit button in step with
 * the selected page, while fragments report back through changeUi, addCompeleteNum and
 * onWorkSpeakListener. The adapter exists only after the request succeeds.
 */
package com.drabeto.learncenter.ui.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drabeto.learncenter.R;
import com.drabeto.learncenter.bean.BaseBean;
import com.drabeto.learncenter.bean.CartoonStudentSubjectiveDataBean;
import com.drabeto.learncenter.bean.ListenSpeakDetailDataBean;
import com.drabeto.learncenter.net.CustomNetCallBack;
import com.drabeto.learncenter.net.CustomNetSubscriber;
import com.drabeto.learncenter.net.HttpMehtod;
import com.drabeto.learncenter.ui.activity.base.BaseActivity;
import com.drabeto.learncenter.ui.adapter.FragPagerAdapter;
import com.drabeto.learncenter.ui.fragment.BaseFragment;
import com.drabeto.learncenter.ui.fragment.CartoonExpandVideoFragment;
import com.drabeto.learncenter.ui.fragment.CartoonWordSpeakFragment;
import com.drabeto.learncenter.ui.view.CartoonCompletePopupWindow;
import com.drabeto.learncenter.utils.LogUtil;
import com.drabeto.learncenter.utils.NetUtil;
import com.drabeto.learncenter.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Response;

/**
 * Description: 动画口语和听说(视频和平时录音)
 */
public class ExpandWorkActivity extends BaseActivity implements CartoonWordSpeakFragment.OnWorkSpeakListener {
    /**
     * Intent extra keys under which a caller puts the package id and the resource directory before
     * starting this activity.
     */
    public static String PACKAGE_ID = "PACKAGE_ID";
    public static String PACKAGE_RESOURCEPATH = "PACKAGE_RESOURCEPATH";
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.commit_image)
    ImageView commitImage;
    @Bind(R.id.rootView)
    LinearLayout rootView;
    @Bind(R.id.finish_work_num)
    TextView finishWorkNum;
    @Bind(R.id.previous_question)
    ImageView previousQuestion;
    @Bind(R.id.next_question)
    ImageView nextQuestion;
    @Bind(R.id.work_title)
    TextView workTitle;
    @Bind(R.id.work_current_num)
    TextView workCurrentNum;
    @Bind(R.id.work_total_num)
    TextView workTotalNum;
    @Bind(R.id.view_pager)
    ViewPager viewPager;
    /**
     * Both values are overwritten in onCreate by getStringExtra, which yields null if the extra is
     * missing, so the empty defaults do not survive a launch.
     */
    private String speakPackageId = "";
    private String packagePath = "";
    FragPagerAdapter mFragmentAdapteradapter;
    List<BaseFragment> fragments;
    /**
     * completeNum counts finished items and addCompeleteNum stops it at 4, while totalNum is read
     * only through getTotalNum and is never reassigned in this class.
     */
    public int completeNum = 0;
    public int totalNum = 4;
    CartoonCompletePopupWindow cartoonCompletePopupWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCartoonContentView(R.layout.activity_every_day_work, BaseActivity.Status.STATUS);
        ButterKnife.bind(this);
        speakPackageId = getIntent().getStringExtra(PACKAGE_ID);
        packagePath = getIntent().getStringExtra(PACKAGE_RESOURCEPATH);
        fragments = new ArrayList<>();
        // Page 0 has no previous page, so the arrow starts hidden, and onPageSelected hides it
        // again whenever position 0 is selected.
        previousQuestion.setVisibility(View.GONE);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // With three pages, position 0 hides previous, position 2 hides next, and position
                // 1 shows both arrows.
                if (position == 0) {
                    previousQuestion.setVisibility(View.GONE);
                } else {
                    previousQuestion.setVisibility(View.VISIBLE);
                }
                if (position == fragments.size() - 1) {
                    nextQuestion.setVisibility(View.GONE);
                } else {
                    nextQuestion.setVisibility(View.VISIBLE);
                }
                // Each newly selected page starts with the commit button gray and unclickable
                // until its fragment calls changeUi(true).
                changeUi(false);
                // The label is 1-based, so position 0 shows "1" next to workTotalNum's "/n".
                workCurrentNum.setText((position + 1) + "");
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The commit image starts hidden, and changeUi alters only its image and clickability, not
        // its visibility.
        commitImage.setVisibility(View.GONE);
        getDatas();
    }

    /**
     * A true argument lights the commit image and makes it clickable, and false grays it and
     * blocks clicks, so the commit branch of onViewClicked runs only after a fragment has enabled
     * it.
     */
    public void changeUi(boolean isRecord) {
        LogUtil.MyLog("changeUi", "======changeUi==" + isRecord);
        if (isRecord) {
            commitImage.setImageResource(R.mipmap.commit_light);
            commitImage.setClickable(true);
        } else {
            commitImage.setImageResource(R.mipmap.commit_gray);
            commitImage.setClickable(false);
        }
    }

    @OnClick({R.id.commit_image, R.id.previous_question, R.id.next_question})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.commit_image:
                // Commit is delegated to whichever fragment the adapter records as current, which
                // relies on the adapter that initData creates.
                BaseFragment baseFragment = (BaseFragment) mFragmentAdapteradapter.currentFragment;
                baseFragment.fmCallBack();
                break;
            case R.id.previous_question:
                // ViewPager clamps the requested index to its page range, so a step past either
                // end leaves the pager where it is.
                viewPager.setCurrentItem((viewPager.getCurrentItem() - 1), true);
                break;
            case R.id.next_question:
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1), true);
                break;
        }
    }

    /**
     * leftQues and rightQues both advance the pager by one page.
     */
    public void leftQues() {
        viewPager.setCurrentItem((viewPager.getCurrentItem() + 1), true);
    }

    public void rightQues() {
        viewPager.setCurrentItem((viewPager.getCurrentItem() + 1), true);
    }


    private void getDatas() {
        // The server identifies the package by this single key.
        Map<String, Object> map = new HashMap<>();
        map.put("speakPackageId", speakPackageId);
        HttpMehtod.getInstance().speakPackageDetail(map, new CustomNetSubscriber(ExpandWorkActivity.this) {
            @Override
            public void onNext(Response<ResponseBody> responseBodyResponse) {
                BaseBean<ListenSpeakDetailDataBean> baseBean = Utils.fromJsonObject(
                        NetUtil.getResResult(responseBodyResponse), ListenSpeakDetailDataBean.class);
                CustomNetCallBack<ListenSpeakDetailDataBean> callBack = new CustomNetCallBack<ListenSpeakDetailDataBean>(getContext(), baseBean);
                callBack.setCallBack(new CustomNetCallBack.NetCallBack<ListenSpeakDetailDataBean>() {
                    @Override
                    public void success(ListenSpeakDetailDataBean dataBean) {
                        // The question list is saved, then the whole response is written to the
                        // package's .txt file under the resource path, and only after that are the
                        // pages built.
                        Utils.saveSudentKeyValueRes(dataBean.getResult().getSubjectQuestionVOList());
                        Utils.saveSudentFile(getSpeakPackagePath(speakPackageId), dataBean);
                        initData(dataBean);
                    }

                    // fail does nothing here, so after a failed request the pager has no adapter.
                    @Override
                    public void fail(String errorCode) {

                    }
                }).dealData();
            }
        });
    }

    public int getCompeleteNum() {
        return completeNum;
    }

    public int getTotalNum() {
        return totalNum;
    }

    /**
     * The count stops at 4. Going from 3 to 4 shows the popup, which is created once and reused,
     * while a call at 4 keeps 4 and only refreshes the label.
     */
    public void addCompeleteNum() {
        if (completeNum == 4) {
            completeNum = 4;
        } else {
            completeNum += 1;
            if (completeNum == 4) {
                if (cartoonCompletePopupWindow == null) {
                    cartoonCompletePopupWindow = new CartoonCompletePopupWindow(this);
                }
                cartoonCompletePopupWindow.showPopupWindow();
            }
        }
        finishWorkNum.setText(completeNum + "");
    }

    private void initData(ListenSpeakDetailDataBean dataBean) {
        List<CartoonStudentSubjectiveDataBean> itemData = dataBean.getResult().getSubjectQuestionVOList();
        workTitle.setText(dataBean.getResult().getSpeakPackageName());
        // The total label is "/" plus the question count, so five questions give "/5".
        workTotalNum.setText("/" + itemData.size());
        for (int i = 0; i < itemData.size(); i++) {
            CartoonStudentSubjectiveDataBean subjectQuestionVOListBean = itemData.get(i);
            // Only category "11" produces a page and other categories are skipped, so
            // fragments.size() can be smaller than the count shown in workTotalNum.
            switch (subjectQuestionVOListBean.getCategoryId()) {
                case "11":
                    fragments.add(CartoonExpandVideoFragment.newInstance((ArrayList) subjectQuestionVOListBean.getStemsList()));
                    break;
            }
        }
        LogUtil.MyLog("fragments", "====fragments====" + fragments.size());
        mFragmentAdapteradapter = new FragPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(mFragmentAdapteradapter);
    }

    private String getSpeakPackagePath(String speakPackageId) {
        // A base path "base" and id "42" give "base/resource/42.txt".
        return packagePath + "/resource/" + speakPackageId + ".txt";
    }


    @Override
    public void onWorkSpeakListener(boolean isDO, int totalNum, String title) {
        if (isDO) {
            rightQues();
        }
    }
}
