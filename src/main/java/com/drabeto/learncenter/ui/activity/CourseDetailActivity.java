/*
 * Course detail screen that builds one tab per lesson category returned by the server and shows
 * the user's bound school in the toolbar. onCreate reads the course type from the intent and then
 * issues two separate requests. getSchoolDeatail fills the school label and the static schoolID,
 * while getData creates a CourseDetailFragment and a tab title for each category. The school can
 * also change through Constant.schoolID and Constant.schoolName, which onNewIntent copies in and
 * finish resets, and tapping the school area opens SelectCityActivity.
 */
package com.drabeto.learncenter.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drabeto.learncenter.R;
import com.drabeto.learncenter.bean.BaseBean;
import com.drabeto.learncenter.bean.CourseDataBean;
import com.drabeto.learncenter.bean.MySchoolDetailDataBean;
import com.drabeto.learncenter.common.Constant;
import com.drabeto.learncenter.net.CustomNetCallBack;
import com.drabeto.learncenter.net.CustomNetSubscriber;
import com.drabeto.learncenter.net.HttpMehtod;
import com.drabeto.learncenter.ui.activity.base.BaseActivity;
import com.drabeto.learncenter.ui.adapter.FragPagerAdapter;
import com.drabeto.learncenter.ui.fragment.CourseDetailFragment;
import com.drabeto.learncenter.utils.LogUtil;
import com.drabeto.learncenter.utils.NetUtil;
import com.drabeto.learncenter.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Response;

/**
 * description：课程详情页
 **/

public class CourseDetailActivity extends BaseActivity {

    public static final int REQUEST_CODE = 100;

    List<Fragment> fragments;
    List titles;
    int type;
    @Bind(R.id.tab_layout)
    TabLayout tabLayout;
    @Bind(R.id.view_pager)
    ViewPager viewPager;

    @Bind(R.id.right)
    TextView right;

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    ArrayList<View> vpView = new ArrayList<>();

    String schoolName;
    /**
     * Static and public, so the school id outlives this instance and other classes can read it
     * without a reference to the activity.
     */
    public static String schoolID;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_detail, BaseActivity.Status.STATUS);
        ButterKnife.bind(this);

        // Defaults to 0 when the intent has no "type" extra, and the value goes unchanged to
        // getCourseData.
        type = getIntent().getIntExtra("type", 0);
        titles = new ArrayList<>();
        fragments = new ArrayList<>();
        setSupportActionBar(toolbar);
        Constant.isBind = false;
        getSchoolDeatail();
        getData();

    }

    private void getData() {

        HttpMehtod.getInstance().getCourseData(type, new CustomNetSubscriber(this) {
            @Override
            public void onNext(Response<ResponseBody> responseBodyResponse) {
                BaseBean<CourseDataBean> baseBean = Utils.fromJsonObject(NetUtil.getResResult(responseBodyResponse), CourseDataBean.class);
                CustomNetCallBack callBack = new CustomNetCallBack<>(getContext(), baseBean);
                callBack.setCallBack(new CustomNetCallBack.NetCallBack<CourseDataBean>() {
                    @Override
                    public void success(CourseDataBean dataBean) {
                        // Categories are added in server order, so fragment i and title i stay
                        // paired for FragPagerAdapter; three categories give three fragments and
                        // three tabs. The lists are filled only here, and getData runs only from
                        // onCreate, so they start empty.
                        for (int i = 0; i < dataBean.getLessonCategoryVOList().size(); i++) {
                            CourseDetailFragment courseDetailFragment = new CourseDetailFragment();
                            courseDetailFragment.setData(dataBean.getLessonCategoryVOList().get(i));
                            fragments.add(courseDetailFragment);
                            titles.add(dataBean.getLessonCategoryVOList().get(i).getName());
                        }
                        FragPagerAdapter mFragmentAdapteradapter = new FragPagerAdapter(getSupportFragmentManager(), fragments, titles);
                        viewPager.setAdapter(mFragmentAdapteradapter);
                        // MODE_FIXED spreads all tabs across the width instead of scrolling them.
                        // setupWithViewPager builds the tabs from the adapter's page titles, so
                        // the adapter is set first.
                        tabLayout.setTabMode(TabLayout.MODE_FIXED);
                        tabLayout.setupWithViewPager(viewPager);

                    }

                    @Override
                    public void fail(String errorCode) {

                    }
                }).dealData();

            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }
        });


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only non-empty values overwrite the current school, so an empty Constant value keeps
        // whatever getSchoolDeatail or an earlier intent supplied. The id is stored but not shown,
        // while the name updates the toolbar label.
        if (!TextUtils.isEmpty(Constant.schoolID)) {
            schoolID = Constant.schoolID;
            LogUtil.MyLog("schoolId", "======schoolId====" + schoolID);
        }

        if (!TextUtils.isEmpty(Constant.schoolName)) {
            schoolName = Constant.schoolName;
            right.setText(schoolName);
        }
    }

    /**
     * 获取我的学校的信息
     */

    private void getSchoolDeatail() {
        HttpMehtod.getInstance().getMySchoolDeatail(new CustomNetSubscriber(this) {
            @Override
            public void onNext(Response<ResponseBody> responseBodyResponse) {
                BaseBean<MySchoolDetailDataBean> baseBean = Utils.fromJsonObject(NetUtil.getResResult(responseBodyResponse), MySchoolDetailDataBean.class);
                CustomNetCallBack callBack = new CustomNetCallBack<>(getContext(), baseBean);
                callBack.setCallBack(new CustomNetCallBack.NetCallBack<MySchoolDetailDataBean>() {
                    @Override
                    public void success(MySchoolDetailDataBean dataBean) {
                        // When no school is bound, the label keeps its layout text and schoolID
                        // keeps its previous value, which is null unless it was set earlier.
                        if (dataBean.getResult().getSelectResult() == 1) {//等于1代表已绑定学校
                            schoolName = dataBean.getResult().getSchoolName();
                            schoolID = dataBean.getResult().getSchoolId() + "";
                            right.setText(dataBean.getResult().getSchoolName());
                        }
                    }

                    @Override
                    public void fail(String errorCode) {

                    }
                }).customDealData();

            }

            @Override
            public void onCompleted() {
                super.onCompleted();

            }
        });

    }

    @Override
    public void finish() {
        super.finish();
        // Clearing the shared values after finishing means a later onNewIntent finds them empty
        // and ignores them until new ones are stored.
        Constant.schoolName = "";
        Constant.schoolID = "";

    }

    @OnClick({R.id.back, R.id.school_ll})
    public void onClick(View view) {
        // Back and the school area share this handler through the binder, so the view id selects
        // the action; any other id falls through the switch and does nothing.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.school_ll:
                // Started with startActivity rather than for a result, so onActivityResult is not
                // called for it; this screen picks up a changed school in onNewIntent.
                Intent intent = new Intent(this, SelectCityActivity.class);
                startActivity(intent);

                break;

        }
    }
}
