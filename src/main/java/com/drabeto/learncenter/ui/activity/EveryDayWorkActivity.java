/*
 * Shows one speaking-practice package as a swipeable sequence of question pages. onCreate reads
 * the package id and resource path from the intent, attaches a page listener and requests the
 * package detail. When the request succeeds, the question list is saved, one fragment is built per
 * supported question category, and the pager adapter is installed. The previous and next arrows
 * and the page counter follow the selected page. The submit button stays gray and untappable until
 * changeUi(true) is called, and a tap then hands off to the current fragment's fmCallBack.
 * completeNum counts finished questions up to 4, and a completion popup appears on reaching 4.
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
import com.drabeto.learncenter.ui.fragment.CartoonPicSpeakFragment;
import com.drabeto.learncenter.ui.fragment.CartoonSentenceSpeakFragment;
import com.drabeto.learncenter.ui.fragment.CartoonSongFragment;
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

public class EveryDayWorkActivity extends BaseActivity implements CartoonWordSpeakFragment.OnWorkSpeakListener {

    /**
     * Intent extra keys that callers use to pass the package id and its local resource folder;
     * they are public static but not final.
     */
    public static String PACKAGE_ID = "PACKAGE_ID";
    public static String PACKAGE_RESOURCEPATH = "PACKAGE_RESOURCEPATH";

    private String speakPackageId = "";
    private String packagePath="";
    /**
     * completeNum never goes above 4 (see addCompeleteNum). totalNum is never reassigned in this
     * class, because onWorkSpeakListener's totalNum parameter shadows it and is not stored.
     */
    public int completeNum = 0;
    public int totalNum = 4;
    /**
     * Created the first time completeNum reaches 4 and reused on any later show.
     */
    CartoonCompletePopupWindow cartoonCompletePopupWindow;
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
     * Filled once by initData. The page listener reads its size to detect the last page, and the
     * adapter pages through it.
     */
    List<BaseFragment> fragments;
    /**
     * Stays null until the detail request succeeds, which is why the submit click checks it first.
     */
    FragPagerAdapter mFragmentAdapteradapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCartoonContentView(R.layout.activity_every_day_work, Status.STATUS);
        // Binding has to follow setting the content view, because ButterKnife looks the annotated
        // views up in that layout.
        ButterKnife.bind(this);
        // getStringExtra returns null when an extra is absent, which replaces the "" defaults and
        // would send a null id in the request.
        speakPackageId = getIntent().getStringExtra(PACKAGE_ID);
        packagePath = getIntent().getStringExtra(PACKAGE_RESOURCEPATH);
        fragments = new ArrayList<>();

        // The pager starts on page 0, so previous starts hidden. From then on the page listener
        // sets both arrows.
        previousQuestion.setVisibility(View.GONE);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Example with 5 pages: position 0 hides previous, position 4 hides next, and
                // positions 1 to 3 show both arrows.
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
                // Every page change grays the submit button again, so a recording made on one page
                // cannot be submitted from another.
                changeUi(false);
                // The counter is 1-based: position 0 shows "1", next to the "/n" total that
                // initData writes.
                workCurrentNum.setText((position + 1) + "");
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        getDatas();

    }

    /**
     * true shows the lit image and makes submit clickable, and false shows the gray image and
     * disables it. While the button is disabled, taps never reach onViewClicked.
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

    @OnClick({R.id.commit_image, R.id.next_question, R.id.previous_question})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.commit_image:
                // Submitting is delegated to whichever fragment the adapter marks as current; taps
                // before the adapter has been created are ignored.
                if (mFragmentAdapteradapter == null) {
                    break;
                }
                // The adapter's currentFragment field is cast to BaseFragment, and that fragment's
                // fmCallBack performs the actual submit.
                BaseFragment baseFragment=(BaseFragment)mFragmentAdapteradapter.currentFragment;
                baseFragment.fmCallBack();
                break;
            case R.id.next_question:
                // ViewPager clamps out-of-range indexes, so pressing next on the last page keeps
                // the current page, and likewise previous on page 0.
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
                break;
            case R.id.previous_question:
                viewPager.setCurrentItem(viewPager.getCurrentItem() - 1, true);
                break;
        }
    }

    @Override
    public void onWorkSpeakListener(boolean isDO, int totalNum, String title) {
        if(isDO){
            rightQues();
        }
    }

    /**
     * Both leftQues and rightQues advance one page forward.
     */
    public void leftQues() {
        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
    }
    public void rightQues() {
        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
    }
    /**
     * Requests the package detail by speakPackageId. fail does nothing, so on error the pager
     * keeps no adapter and submit taps are ignored.
     */
    private void getDatas() {
        Map<String, Object> map = new HashMap<>();
        map.put("speakPackageId", speakPackageId);
        HttpMehtod.getInstance().speakPackageDetail(map, new CustomNetSubscriber(this) {
            @Override
            public void onNext(Response<ResponseBody> responseBodyResponse) {
                BaseBean<ListenSpeakDetailDataBean> baseBean = Utils.fromJsonObject(NetUtil.getResResult(responseBodyResponse), ListenSpeakDetailDataBean.class);
                CustomNetCallBack callBack = new CustomNetCallBack(getContext(), baseBean);
                callBack.setCallBack(new CustomNetCallBack.NetCallBack<ListenSpeakDetailDataBean>() {
                    @Override
                    public void success(ListenSpeakDetailDataBean dataBean) {
                        // Both saves run before initData, so the question list and the full detail
                        // bean are stored before any page is built.
                        Utils.saveSudentKeyValueRes(dataBean.getResult().getSubjectQuestionVOList());
                        // The whole detail bean is written to the package's .txt path built by
                        // getSpeakPackagePath.
                        Utils.saveSudentFile(getSpeakPackagePath(speakPackageId),dataBean);
                        initData(dataBean);
                    }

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
     * Example: at 3, a call makes it 4 and shows the popup. At 4, further calls leave it at 4 and
     * do not show the popup again. The finished-count text is refreshed on every call.
     */
    public void addCompeleteNum() {
        if (completeNum == 4) {
            completeNum = 4;
        } else {
            completeNum++;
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
        // Categories are compared as strings. An id outside "7" to "11" gets no page, so the page
        // count can be lower than the "/n" total. For example, 5 questions with one unmatched
        // category show "/5" over 4 pages.
        List<CartoonStudentSubjectiveDataBean> itemData = dataBean.getResult().getSubjectQuestionVOList();
        workTitle.setText(dataBean.getResult().getSpeakPackageName());
        workTotalNum.setText("/" + itemData.size());
        for (int i = 0; i < itemData.size(); i++) {
            CartoonStudentSubjectiveDataBean subjectQuestionVOListBean = itemData.get(i);
            switch (subjectQuestionVOListBean.getCategoryId()) {
                // The expand-video page gets only the stems list. The other four kinds also
                // receive the question id, name, package id and packagePath.
                case "11"://ExpandVideo
                    fragments.add(CartoonExpandVideoFragment.newInstance(
                            (ArrayList) subjectQuestionVOListBean.getStemsList()));
                    break;
                case "9"://PicSpeak
                    fragments.add(CartoonPicSpeakFragment.newInstance("" + subjectQuestionVOListBean.getSubjectQuestionId()
                            , subjectQuestionVOListBean.getQuestionName(), dataBean.getResult().getSpeakPackageId(), packagePath, (ArrayList) subjectQuestionVOListBean.getStemsList()));
                    break;
                case "7"://WordSpeak
                    fragments.add(CartoonWordSpeakFragment.newInstance("" + subjectQuestionVOListBean.getSubjectQuestionId()
                            , subjectQuestionVOListBean.getQuestionName(), dataBean.getResult().getSpeakPackageId(), packagePath, (ArrayList) subjectQuestionVOListBean.getStemsList()));
                    break;
                case "8"://SentenceSpeak
                    // Sentence and song pages also receive the subtitle JSON string, and their
                    // constructors take the package id first.
                    fragments.add(CartoonSentenceSpeakFragment.newInstance(dataBean.getResult().getSpeakPackageId(), "" + subjectQuestionVOListBean.getSubjectQuestionId()
                            , subjectQuestionVOListBean.getQuestionName(), subjectQuestionVOListBean.getSubtitleJsonStr(), packagePath,(ArrayList) subjectQuestionVOListBean.getStemsList()));
                    break;
                case "10"://Song
                    fragments.add(CartoonSongFragment.newInstance(dataBean.getResult().getSpeakPackageId(), "" + subjectQuestionVOListBean.getSubjectQuestionId()
                            , subjectQuestionVOListBean.getQuestionName(), subjectQuestionVOListBean.getSubtitleJsonStr(), packagePath, (ArrayList) subjectQuestionVOListBean.getStemsList()));
                    break;

            }
        }


        LogUtil.MyLog("fragments", "====fragments====" + fragments.size());
        // The adapter is built only after the list is complete, and it replaces any earlier null
        // value that the submit click guards against.
        mFragmentAdapteradapter = new FragPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(mFragmentAdapteradapter);
    }

    private String getSpeakPackagePath(String speakPackageId) {
        // Example: packagePath "/a" and id "42" give "/a/resource/42.txt". A null packagePath
        // becomes the text "null" through string concatenation.
        return packagePath + "/resource/" + speakPackageId + ".txt";
    }

}
