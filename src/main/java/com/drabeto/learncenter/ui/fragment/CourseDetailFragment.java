/*
 * Shows the lessons of one course category as a swipeable picture pager, with the selected
 * lesson's texts above and a list of its school schedules below. setData must run before
 * onCreateView, because initViewPager reads childCategoryVOList only once while the view is built.
 * initViewPager flattens every child category's lessons into resPagerDatas and inflates one page
 * per lesson into vpView. Selecting a page updates the texts and, 100 ms later, calls
 * getAllLesson. The reply to getAllLesson refills MyAdapter's schedule list. lessonId keeps the
 * last requested lesson so onResume can ask for it again.
 */
package com.drabeto.learncenter.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drabeto.learncenter.R;
import com.drabeto.learncenter.bean.BaseBean;
import com.drabeto.learncenter.bean.CourseDataBean;
import com.drabeto.learncenter.bean.LessonDataBean;
import com.drabeto.learncenter.common.Constant;
import com.drabeto.learncenter.net.CustomNetCallBack;
import com.drabeto.learncenter.net.CustomNetSubscriber;
import com.drabeto.learncenter.net.HttpMehtod;
import com.drabeto.learncenter.ui.activity.CourseDetailActivity;
import com.drabeto.learncenter.ui.activity.base.MallCommonH5Activity;
import com.drabeto.learncenter.ui.adapter.base.CommonRecycleViewAdapter;
import com.drabeto.learncenter.ui.adapter.base.CustomViewHold;
import com.drabeto.learncenter.ui.view.ZoomOutPageTransformer;
import com.drabeto.learncenter.utils.NetUtil;
import com.drabeto.learncenter.utils.ToastUtil;
import com.drabeto.learncenter.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;

import retrofit2.Response;

import rx.Observable;
import rx.functions.Action1;

public class CourseDetailFragment extends Fragment {


    /**
     * Found by id in initView rather than through ButterKnife; all four are set before
     * initViewPager uses them.
     */
    ViewPager viewPager;
    /**
     * vpView and resPagerDatas grow in pairs, so page i shows view vpView[i] with the data of
     * resPagerDatas[i].
     */
    ArrayList<View> vpView;
    TextView content, name, introduce;
    View topView;
    List<CourseDataBean.LessonCategoryVOListBean.ChildCategoryVOListBean.MLessonVOListBean> resPagerDatas;
    List<CourseDataBean.LessonCategoryVOListBean.ChildCategoryVOListBean> childCategoryVOList;
    LayoutInflater inflater;
    MyAdapter adapter;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * A null child list leaves any earlier value in place; a null argument throws a
     * NullPointerException.
     */
    public void setData(CourseDataBean.LessonCategoryVOListBean lessonCategoryVOListBean) {
        if (lessonCategoryVOListBean.getChildCategoryVOList() != null) {
            childCategoryVOList = lessonCategoryVOListBean.getChildCategoryVOList();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        topView = inflater.inflate(R.layout.fragment_course_detail, container, false);
        // Must run before initViewPager, since initRecycleView uses the bound recyclerView.
        ButterKnife.bind(this, topView);
        // Kept so that initViewPager can inflate the page views with it.
        this.inflater = inflater;

        initView();
        initViewPager();
        return topView;
    }

    private void initView() {
        viewPager = (ViewPager) topView.findViewById(R.id.view_pager);
        content = (TextView) topView.findViewById(R.id.content);
        name = (TextView) topView.findViewById(R.id.name);
        introduce = (TextView) topView.findViewById(R.id.introduce);
    }

    private void initViewPager() {
        vpView = new ArrayList<>();
        resPagerDatas = new ArrayList<>();
        // With no categories, no pager adapter or list adapter is created, so adapter stays null
        // and onResume sends no request.
        if (childCategoryVOList != null) {
            for (int i = 0; i < childCategoryVOList.size(); i++) {
                // The category and its lesson list are checked before getMLessonVOList().size() is
                // read. A category that is null, or one with a null lesson list, is skipped.
                for (int j = 0; childCategoryVOList.get(i) != null && childCategoryVOList.get(i).getMLessonVOList() != null && j < childCategoryVOList.get(i).getMLessonVOList().size(); j++) {
                    // Null lessons are skipped, so both lists only gain entries together; for
                    // example, categories holding [A, B] and [null, C] give resPagerDatas [A, B,
                    // C] and three pages.
                    if (childCategoryVOList.get(i) != null && childCategoryVOList.get(i).getMLessonVOList().get(j) != null) {
                        resPagerDatas.add(childCategoryVOList.get(i).getMLessonVOList().get(j));
                        // Inflated without a parent; instantiateItem attaches it to the pager
                        // later.
                        vpView.add(inflater.inflate(R.layout.fragment_course_detail_vp_item, null));
                    }
                }
            }
            // The page listener is added after the adapter is set, so the texts for page 0 and its
            // schedule request are set up here by hand.
            if (resPagerDatas.size() > 0) {
                content.setText(resPagerDatas.get(0).getTextbookDesc());
                name.setText(resPagerDatas.get(0).getLessonName());
                introduce.setText(resPagerDatas.get(0).getLessonIntro());
                ViewPagerAdapter bannerAdapter = new ViewPagerAdapter();
                viewPager.setAdapter(bannerAdapter);
                viewPager.setPageTransformer(true, new ZoomOutPageTransformer(0.6f));
                // Keeps up to three pages on each side of the current one attached, so the zoom
                // transform has its neighbours to draw.
                viewPager.setOffscreenPageLimit(3);
                viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(final int position) {
                        if (resPagerDatas.size() != 0) {
                            content.setText(resPagerDatas.get(position).getTextbookDesc());
                            name.setText(resPagerDatas.get(position).getLessonName());
                            introduce.setText(resPagerDatas.get(position).getLessonIntro());
                            // Delays the schedule request by 100 ms; position is final, so the
                            // call asks for the lesson of the page selected at that moment.
                            Observable<Long> observable = Observable.timer(100, TimeUnit.MILLISECONDS);
                            observable.subscribe(new Action1<Long>() {
                                @Override
                                public void call(Long aLong) {
                                    getAllLesson(resPagerDatas.get(position).getLessonId());
                                }
                            });
                        }
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
                // Sends the first schedule request; initRecycleView then creates adapter, which
                // success() fills when the reply is handled.
                getAllLesson(resPagerDatas.get(0).getLessonId());
                initRecycleView();
            }

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife binding, which sets recyclerView back to null.
        ButterKnife.unbind(this);
    }

    private void initRecycleView() {
        // Starts empty; rows arrive only through notifyDataSetChanged in getAllLesson's reply.
        ArrayList<LessonDataBean.LessonSchoolDetailListBean> datas = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        // Stops the list from handling nested scroll events by itself.
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new MyAdapter(getActivity(), datas);
        recyclerView.setAdapter(adapter);
    }

    private void getAllLesson(int lessonId) {
        // Stored first so that onResume can repeat the request for the lesson shown last.
        this.lessonId = lessonId;
        Map<String, Object> map = new HashMap<>();
        map.put("lessonId", lessonId);
        // schoolId is sent only when the activity holds a non-empty school id; otherwise the
        // request carries lessonId alone.
        if (!TextUtils.isEmpty(CourseDetailActivity.schoolID)) {
            map.put("schoolId", CourseDetailActivity.schoolID);
        }
        HttpMehtod.getInstance().getALLLesson(map, new CustomNetSubscriber(getActivity(), false) {
            @Override
            public void onNext(Response<ResponseBody> responseBodyResponse) {
                // The body is parsed into a BaseBean, and dealData then passes the data to success
                // or calls fail.
                BaseBean<LessonDataBean> baseBean = Utils.fromJsonObject(NetUtil.getResResult(responseBodyResponse), LessonDataBean.class);
                CustomNetCallBack<LessonDataBean> callBack = new CustomNetCallBack<>(getContext(), baseBean);
                callBack.setCallBack(new CustomNetCallBack.NetCallBack<LessonDataBean>() {
                    @Override
                    public void success(LessonDataBean dataBean) {
                        adapter.notifyDataSetChanged(dataBean.getLessonSchoolDetailList());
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

    /**
     * Serves the prebuilt views from vpView instead of creating new ones; a page is attached in
     * instantiateItem and detached in destroyItem, so the same view can be attached again when its
     * page returns.
     */
    class ViewPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return vpView.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Matches by identity because instantiateItem returns the page view itself as the key.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = vpView.get(position);
            SimpleDraweeView simpleDraweeView = (SimpleDraweeView) view.findViewById(R.id.simpleDraweeView);
            // The image URL is cast to String and loaded each time the page is attached.
            simpleDraweeView.setImageURI((String) resPagerDatas.get(position).getImgUrl());
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position,
                                Object object) {
            View view = (View) object;
            // Only detaches the view; it stays in vpView for reuse.
            container.removeView(view);
        }

    }

    /**
     * Defaults to 0 until getAllLesson first runs. onResume sends this value only once the lesson
     * list has been set up.
     */
    int lessonId;

    /**
     * Refreshes the current lesson's schedule every time the fragment resumes with a lesson list, for example after
     * returning from the course H5 page.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (adapter != null) {
            getAllLesson(lessonId);
        }
    }

    /**
     * Only delegates to the superclass; showing or hiding does not refresh the schedule.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Draws one schedule row per item; rows with canSignUp 0 get the no-shadow style, a recoloured
     * fee button and a toast on tap, and all other rows open the course detail H5 page.
     */
    class MyAdapter extends CommonRecycleViewAdapter<LessonDataBean.LessonSchoolDetailListBean> {
        Context mContext;

        public MyAdapter(Context mContext, List<LessonDataBean.LessonSchoolDetailListBean> itemDatas) {
            super(mContext, R.layout.activity_course_detail_item, itemDatas);
            this.mContext = mContext;
        }

        @Override
        public void bindView(CustomViewHold customViewHold, final LessonDataBean.LessonSchoolDetailListBean item, int position) {
            LinearLayout rootView = (LinearLayout) customViewHold.getView(R.id.rootView);
            Button courseFeeBtn = (Button) customViewHold.getView(R.id.course_fee_btn);
            if (item.getCanSignUp() == 0) {
                rootView.setBackgroundResource(R.mipmap.course_icon_no_shadow);
                courseFeeBtn.setBackgroundColor(mContext.getResources().getColor(R.color.course_fee_btn_noclick));
                rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ToastUtil.show("请先选择学校");
                    }
                });
            } else {
                rootView.setBackgroundResource(R.mipmap.course_icon_shadow);
                rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, MallCommonH5Activity.class);
                        // Ids are turned into strings by concatenation, and
                        // Constant.getCourseDetail builds the page URL from the schedule id and
                        // school id.
                        intent.putExtra(MallCommonH5Activity.URL_KEY, Constant.getCourseDetail(item.getId() + "", item.getSchoolId() + ""));
                        startActivity(intent);
                    }
                });
            }
            TextView name = (TextView) customViewHold.getView(R.id.name);
            name.setText(item.getName());
            TextView time = (TextView) customViewHold.getView(R.id.time);
            time.setText(item.getLessonTime());
            TextView num = (TextView) customViewHold.getView(R.id.num);
            // Appends the lesson-hours unit to the count.
            num.setText(item.getLessonHoursNum() + "课时");

            TextView money = (TextView) customViewHold.getView(R.id.money);
            // The int cast drops any fraction, so a sale price of 99.9 shows as ¥99.
            money.setText("¥" + (int) item.getSalePrice());
        }
    }

    /**
     * Only delegates to the superclass; no request code is handled here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
