/*
 * Runs one set of cartoon questions as swipeable pages with one shared commit button. The entry
 * type from the intent decides where the questions come from: a list passed in, a cached or
 * downloaded question bank file, or a server id list matched against that bank. Once
 * questionBankList is filled, initView builds one fragment per question, and notifyData keeps the
 * progress header in step with the page. Fragments report through their listener interfaces into
 * dealFragmentCallBack, which either lights the commit button or moves on. Only fresh and
 * continued work ask before leaving, and they then store the time spent.
 */
package com.drabeto.learncenter.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.drabeto.learncenter.R;
import com.drabeto.learncenter.bean.BaseBean;
import com.drabeto.learncenter.bean.CartoonQuestionBankBean;
import com.drabeto.learncenter.bean.CartoonQuestionIdsBean;
import com.drabeto.learncenter.bean.CartoonQuestionIdsItemBean;
import com.drabeto.learncenter.bean.QuestionVOsBean;
import com.drabeto.learncenter.common.Constant;
import com.drabeto.learncenter.common.JumpIntentKey;
import com.drabeto.learncenter.common.LoginUserSharePrefernce;
import com.drabeto.learncenter.common.MyApplication;
import com.drabeto.learncenter.net.CustomNetCallBack;
import com.drabeto.learncenter.net.CustomNetSubscriber;
import com.drabeto.learncenter.net.HttpMehtod;
import com.drabeto.learncenter.ui.activity.base.BaseActivity;
import com.drabeto.learncenter.ui.adapter.FragPagerAdapter;
import com.drabeto.learncenter.ui.callback.OkOrCancelImpl;
import com.drabeto.learncenter.ui.fragment.GrammarChooseFillBlankNewFragment;
import com.drabeto.learncenter.ui.fragment.GrammarListenAndImageChooseTextNewFragment;
import com.drabeto.learncenter.ui.fragment.GrammarListenChooseImageNewFragment;
import com.drabeto.learncenter.ui.fragment.GrammarSeeImageChooseNewFragment;
import com.drabeto.learncenter.ui.fragment.MyBaseFragment;
import com.drabeto.learncenter.ui.fragment.SeeWordPuzzleNewFragment;
import com.drabeto.learncenter.ui.fragment.WordFillBlankNewFragment;
import com.drabeto.learncenter.ui.fragment.WordListenChooseImageNewFragment;
import com.drabeto.learncenter.ui.fragment.WordSeeImageChooseWordNewFragment;
import com.drabeto.learncenter.ui.fragment.WordSeeImageListenSpellNewFragment;
import com.drabeto.learncenter.ui.view.CartoonDoWorkExitPopu;
import com.drabeto.learncenter.utils.FileUtils;
import com.drabeto.learncenter.utils.LogUtil;
import com.drabeto.learncenter.utils.NetUtil;
import com.drabeto.learncenter.utils.ToastUtil;
import com.drabeto.learncenter.utils.Utils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Response;

// 动画题型 控制类（题目分页，提交按钮由本页持有）

public class CartoonWorkQuestionTypeActivity extends BaseActivity implements GrammarListenChooseImageNewFragment.OnGrammarListenChooseListener,
        WordListenChooseImageNewFragment.OnListenChooseImageListener, SeeWordPuzzleNewFragment.OnSeeWordPuzzleListener,
        WordSeeImageChooseWordNewFragment.OnWordSeeImageChooseWordListener,
        WordSeeImageListenSpellNewFragment.OnWordSeeImageListenSpellListener,
        GrammarChooseFillBlankNewFragment.OnGrammarChooseFillBlankListener,
        GrammarListenAndImageChooseTextNewFragment.OnListenChooseListener,
        GrammarSeeImageChooseNewFragment.OnSeeImageChooseListener, WordFillBlankNewFragment.OnFillBlankListener {

    /**
     * Delay in ms before a fragment reports that the page may move on after an answer.
     */
    public static long JUMP_FRG_TIME = 1500;

    ImageView back;
    TextView titleText;
    TextView currentIndexText;
    TextView totalNumText;
    TextView progressNum;
    FrameLayout progressNumLayout;
    ViewPager viewPager;
    ImageView commitImage;

    /**
     * Filled by the path initData chooses; downLoadHomeworkByQids replaces the list object instead
     * of adding to it.
     */
    ArrayList<QuestionVOsBean> questionBankList = new ArrayList<>();
    /**
     * Holds one fragment per question once initView runs; it is empty before that, including while
     * a request is pending.
     */
    List<MyBaseFragment> fragments = new ArrayList<>();
    FragPagerAdapter adapter;
    private JumpIntentKey.QUESTION_ENTER_TYPE type;
    private String constructId;
    private String unitId;
    /**
     * Starts as the intent's package id, but the fetching paths overwrite it with the first
     * question's package.
     */
    private String homePackageId;
    private String studentHomeworkId;
    private String lessonNameStr;
    private String unitNameStr;
    /**
     * Read from the intent only in the modes that pass a list; otherwise it stays 0, so paging
     * begins at the first question.
     */
    private int currentIndex;
    private Bundle bundle;
    private CartoonDoWorkExitPopu exitPopu;
    Gson gson = new Gson();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCartoonContentView(R.layout.activity_cartoon_work_question_type, Status.STATUS);
        back = (ImageView) findViewById(R.id.back);
        titleText = (TextView) findViewById(R.id.title);
        currentIndexText = (TextView) findViewById(R.id.current_index_text);
        totalNumText = (TextView) findViewById(R.id.total_num_text);
        progressNum = (TextView) findViewById(R.id.progress_num);
        progressNumLayout = (FrameLayout) findViewById(R.id.progress_num_layout);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        commitImage = (ImageView) findViewById(R.id.commit_image);

        // Must run before initData, which switches on the type read here.
        getIntentData();
        // Stays gray until the current page reports an answer.
        Utils.notifyButtonBg(JumpIntentKey.CARTOON_BUTTON_STATUS.STATUS_GRAY, commitImage);
        commitImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button only relays to the page on screen, and the fragment decides what
                // committing means; fragments stays empty until initView has run.
                fragments.get(viewPager.getCurrentItem()).fmCallBack();
            }
        });
        initData();
    }

    public ImageView getCommitImage() {
        // Exposes the shared button so a page can set its state, as report pages do when they
        // become visible.
        return commitImage;
    }

    private void getIntentData() {
        bundle = getIntent().getExtras();
        // The intent must carry extras: a null bundle fails here, and a missing type fails at the
        // switch in initData.
        type = (JumpIntentKey.QUESTION_ENTER_TYPE) bundle.getSerializable("question_enter_type");
        unitId = bundle.getString("unit_id");
        constructId = bundle.getString("constructId");
        // Read in every mode, so the package and homework ids exist even when the questions come
        // from elsewhere.
        getNormalData();
    }

    private void getReceiveData() {
        // Replaces the empty list made at construction with the passed one, which is null if the
        // key is absent.
        questionBankList = bundle.getParcelableArrayList("question_bank_list");
        lessonNameStr = bundle.getString("lesson_name");
        unitNameStr = bundle.getString("unit_name");
        // Defaults to 0 when absent.
        currentIndex = bundle.getInt("current_index", 0);
    }

    private void getNormalData() {
        homePackageId = bundle.getString("homeworkPackageId");
        studentHomeworkId = bundle.getString("studentHomeworkId");
    }

    private void initData() {
        // Any value not listed below loads nothing.
        switch (type) {
            case DO_WORK://第一次做作业
            case CONTINUE_WORK://继续上次作业
            case WORK_REPORT:
                getReceiveData();
                initView();
                break;
            case DO_IT_AGAIN:
                // A redo works from the bank file and downloads it first if it is not cached.
                getQuestionListData();
                break;
            case HAS_CORRECTED://已批改
            case NOT_CORRECTED://未批改列表
                // Both correction lists share one request and differ only in correctState.
                getData(type);
                break;
            case ERROR_KINDS:
                // Error-kind review fetches ids by construct and unit.
                getErrorKindsByIdData();
                break;
        }

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only unfinished work asks for confirmation; the review modes close at once.
                switch (type) {
                    case DO_WORK:
                    case CONTINUE_WORK:
                        showExitPopu();
                        break;
                    default:
                        finish();
                        break;
                }
            }
        });
    }

    private void showExitPopu() {
        // Created once and reused; the listener below is set again on each show and replaces the
        // previous one.
        if (exitPopu == null) {
            exitPopu = new CartoonDoWorkExitPopu(this, back);
        }

        if (!exitPopu.isShowing()) {
            exitPopu.showPopupWindow();
        }
        exitPopu.setListener(new OkOrCancelImpl() {
            @Override
            public void ok() {
                // Clears the shared right-answer count so the next session starts from 0, then
                // saves the elapsed time before the screen closes.
                JumpIntentKey.RIGHT_NUM = 0;
                getRecordTime();
                // Runs after the time is saved, so it is stored even though the screen closes.
                finish();
            }

            @Override
            public void cancel() {
                exitPopu.dismiss();
            }
        });
    }

    /**
     * Adds the time since the recorded start to the stored total for this package, then clears the
     * start.
     */
    private void getRecordTime() {
        // The start time is kept per package, keyed by homePackageId.
        long startTime = LoginUserSharePrefernce.getRecordStartTime(String.valueOf(homePackageId));
        long timeDuration = System.currentTimeMillis() - startTime;
        long beforeTimeDuration = LoginUserSharePrefernce.getCartoonQuestionTime(homePackageId);
        // Example: a start of 1,000,000 ms, a current time of 1,060,000 and a stored total of
        // 30,000 store a new total of 90,000.
        LoginUserSharePrefernce.setCartoonQuestionTime(timeDuration + beforeTimeDuration, homePackageId);
        LoginUserSharePrefernce.setRecordStartTime(0, homePackageId);
    }

    private String getBankFileName() {
        // Example: custom id 7 and package 42 give CARTOON_QUESTION_BANK + "7_42.td", one file per
        // user and package.
        return Constant.CARTOON_QUESTION_BANK + String.valueOf(LoginUserSharePrefernce.getCustomId() + "_" + homePackageId) + ".td";
    }

    private void getQuestionListData() {
        String fileName = getBankFileName();
        // Only the file's presence decides between network and disk; an existing file is used as
        // it is.
        if (!FileUtils.checKFileExists(fileName)) {
            downloadWork(fileName, studentHomeworkId);
        } else {
            // The cached file holds the whole bank as JSON, and its questions are appended to the
            // list.
            CartoonQuestionBankBean questionBankBean = gson.fromJson(FileUtils.readFromSD(fileName), CartoonQuestionBankBean.class);
            questionBankList.addAll(questionBankBean.getQuestionVOs());
            initView();
        }
    }

    private void downloadWork(final String fileName, String homeworkId) {
        Map<String, Object> map = new HashMap<>();
        map.put("studentHomeworkId", String.valueOf(homeworkId));
        // The subscriber and callback hold this activity; the result arrives later and only then
        // builds the pages.
        HttpMehtod.getInstance().cartoonDownloadHomeWorkById(map, new CustomNetSubscriber(this) {
            @Override
            public void onNext(Response<ResponseBody> responseBodyResponse) {
                BaseBean<CartoonQuestionBankBean> baseBean = Utils.fromJsonObject(NetUtil.getResResult(responseBodyResponse), CartoonQuestionBankBean.class);
                CustomNetCallBack callBack = new CustomNetCallBack<CartoonQuestionBankBean>(getContext(), baseBean);
                callBack.setCallBack(new CustomNetCallBack.NetCallBack<CartoonQuestionBankBean>() {
                    @Override
                    public void success(CartoonQuestionBankBean dataBean) {
                        // The response is written to the cache and then read back, so later redos
                        // and the id-matching path find the file and skip the download.
                        FileUtils.creatFile(fileName);
                        FileUtils.saveStringToFile(fileName, gson.toJson(dataBean));

                        CartoonQuestionBankBean questionBankBean = gson.fromJson(FileUtils.readFromSD(fileName), CartoonQuestionBankBean.class);
                        questionBankList.addAll(questionBankBean.getQuestionVOs());
                        initView();
                    }

                    @Override
                    public void fail(String errorCode) {
                        // A failure is only logged, and the pager stays without pages.
                        LogUtil.MyLog("fail", "====downloadWork====" + errorCode);
                    }
                }).dealData();
            }
        });
    }

    private void getErrorKindsByIdData() {
        // A fresh list, so these results replace any earlier ones.
        questionBankList = new ArrayList<>();
        Map<String, Object> map = new HashMap<>();
        map.put("constructId", constructId);
        map.put("unitId", unitId);
        // Uses the shared class id from MyApplication as it stands when the request is made.
        map.put("classId", MyApplication.classIDStr);
        HttpMehtod.getInstance().cartoonListConstructId(map, new CustomNetSubscriber(this) {
            @Override
            public void onNext(Response<ResponseBody> responseBodyResponse) {
                dataUtils(responseBodyResponse);
            }
        });
    }

    /**
     * correctState is 2 for HAS_CORRECTED and 1 for NOT_CORRECTED.
     */
    private void getData(JumpIntentKey.QUESTION_ENTER_TYPE type) {
        questionBankList = new ArrayList<>();
        Map<String, Object> map = new HashMap<>();
        map.put("classId", MyApplication.classIDStr);
        map.put("unitId", unitId);
        // Any other type sends no correctState.
        switch (type) {
            case HAS_CORRECTED:
                map.put("correctState", 2);
                break;
            case NOT_CORRECTED:
                map.put("correctState", 1);
                break;
        }
        HttpMehtod.getInstance().cartoonCorrectState(map, new CustomNetSubscriber(this) {
            @Override
            public void onNext(Response<ResponseBody> responseBodyResponse) {
                dataUtils(responseBodyResponse);
            }
        });
    }

    /**
     * Picks the questions of the server's id list out of the cached bank, in the id list's order;
     * when none of them is cached they are fetched by id. An empty id list closes the screen.
     */
    private void dataUtils(Response<ResponseBody> responseBodyResponse) {
        // Parses the id-list response that both review requests share.
        final BaseBean<CartoonQuestionIdsBean> baseBean = Utils.fromJsonObject(NetUtil.getResResult(responseBodyResponse), CartoonQuestionIdsBean.class);
        CustomNetCallBack callBack = new CustomNetCallBack<CartoonQuestionIdsBean>(this, baseBean);
        callBack.setCallBack(new CustomNetCallBack.NetCallBack<CartoonQuestionIdsBean>() {
            @Override
            public void success(CartoonQuestionIdsBean dataBean) {
                List<CartoonQuestionIdsItemBean> idsItemBeanList = dataBean.getObjectQuestionIds();
                if (idsItemBeanList != null && idsItemBeanList.size() > 0) {
                    String fileName = getBankFileName();
                    if (!FileUtils.checKFileExists(fileName)) {
                        downLoadHomeworkByQids(idsItemBeanList);
                    } else {
                        CartoonQuestionBankBean questionBankBean = gson.fromJson(FileUtils.readFromSD(fileName), CartoonQuestionBankBean.class);
                        // The outer loop over ids keeps the server's order, the inner break takes
                        // the first bank question with that id, and ids missing from the bank are
                        // skipped. Example: ids 9, 5 with a bank holding 5 and 9 give page 9, then
                        // page 5.
                        for (CartoonQuestionIdsItemBean itemBean : idsItemBeanList) {
                            for (QuestionVOsBean vOsBean : questionBankBean.getQuestionVOs()) {
                                // The bank id goes through String.valueOf because the id list
                                // holds its ids as strings.
                                if (String.valueOf(vOsBean.getQuestionId()).equals(itemBean.getObjectQuestionId())) {
                                    // The correction call needs the done-detail id of this answer.
                                    vOsBean.setStudentHomeworkDoneDetailId(itemBean.getStudentHomeworkDoneDetailId());
                                    // Only matched questions join the list, each carrying its
                                    // done-detail id.
                                    questionBankList.add(vOsBean);
                                    break;
                                }
                            }
                        }
                        // Falls back to a download only when no id matched; a partial match shows
                        // just the cached questions.
                        if (questionBankList.size() > 0) {
                            // Replaces the intent's package id with the package of the first
                            // matched question.
                            homePackageId = questionBankList.get(0).getHomeworkPackageId();
                            initView();
                        } else {
                            downLoadHomeworkByQids(idsItemBeanList);
                        }
                    }
                } else {
                    ToastUtil.show("  暂无错题");
                    finish();
                }
            }

            @Override
            public void fail(String errorCode) {

            }
        }).dealData();
    }

    private void downLoadHomeworkByQids(final List<CartoonQuestionIdsItemBean> list) {
        // Comma list with no trailing comma, e.g. "5,8,9".
        String ids = "";
        // The only caller checks that the list is not empty, so ids is never sent as "".
        for (int i = 0; i < list.size(); i++) {
            if (i != list.size() - 1) {
                ids += list.get(i).getObjectQuestionId() + ",";
            } else {
                ids += list.get(i).getObjectQuestionId();
            }
        }

        Map<String, Object> map = new HashMap<>();
        map.put("qids", ids);
        HttpMehtod.getInstance().cartoonDownLoadHomeworkByQids(map, new CustomNetSubscriber(this) {
            @Override
            public void onNext(Response<ResponseBody> responseBodyResponse) {
                BaseBean<CartoonQuestionBankBean> baseBean = Utils.fromJsonObject(NetUtil.getResResult(responseBodyResponse), CartoonQuestionBankBean.class);
                CustomNetCallBack callBack = new CustomNetCallBack<CartoonQuestionBankBean>(getContext(), baseBean);
                callBack.setCallBack(new CustomNetCallBack.NetCallBack<CartoonQuestionBankBean>() {
                    @Override
                    public void success(CartoonQuestionBankBean dataBean) {
                        // Unlike the cache path, this takes the server's list whole and in the
                        // server's order; the loop below only attaches done-detail ids to the
                        // matching questions.
                        questionBankList = dataBean.getQuestionVOs();
                        // A null question list leaves the screen without pages.
                        if (questionBankList != null) {
                            for (CartoonQuestionIdsItemBean itemBean : list) {
                                for (QuestionVOsBean bean : questionBankList) {
                                    if (String.valueOf(bean.getQuestionId()).equals(itemBean.getObjectQuestionId())) {
                                        bean.setStudentHomeworkDoneDetailId(itemBean.getStudentHomeworkDoneDetailId());
                                        break;
                                    }
                                }
                            }
                            homePackageId = questionBankList.get(0).getHomeworkPackageId();
                            initView();
                        }
                    }

                    @Override
                    public void fail(String errorCode) {

                    }
                }).dealData();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Follows the same rule as the title back button, so the system back key cannot skip the
        // exit dialog and the time record.
        switch (type) {
            case DO_WORK:
            case CONTINUE_WORK:
                showExitPopu();
                break;
            default:
                super.onBackPressed();
                break;
        }
    }

    /**
     * One page per question, starting at currentIndex.
     */
    private void initView() {
        // currentIndex, homePackageId and the other fields must be set before this call, since the
        // fragments are built from them.
        fragments = Utils.getFragment(this, questionBankList, currentIndex, type, homePackageId, studentHomeworkId, lessonNameStr, unitNameStr);
        adapter = new FragPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // A report page pushes its own button state when it becomes visible; in the other
                // modes a new page waits for its answer.
                if (type != JumpIntentKey.QUESTION_ENTER_TYPE.WORK_REPORT) {
                    Utils.notifyButtonBg(JumpIntentKey.CARTOON_BUTTON_STATUS.STATUS_GRAY, commitImage);
                }
                // Updates the header on every page change, whether swiped or set in code.
                notifyData(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // An empty result leaves the pager empty and the header unchanged, which also keeps
        // notifyData from dividing by zero.
        if (fragments.size() > 0) {
            // Report pages start on "see answer", every other mode waits for an answer.
            if (type == JumpIntentKey.QUESTION_ENTER_TYPE.WORK_REPORT) {
                Utils.notifyButtonBg(JumpIntentKey.CARTOON_BUTTON_STATUS.STATUS_SEE_ANSWER, commitImage);
            }
            // Jumps to the start page without animation. onPageSelected does not fire for a page
            // that is already current, such as index 0, so the call below fills the header.
            viewPager.setCurrentItem(currentIndex, false);
            notifyData(viewPager.getCurrentItem());
        }
    }

    /**
     * Progress bar, "n/" and total, and the question type of the page as the title.
     */
    private void notifyData(int position) {
        final int index = position + 1;
        // At least 1 here, since only a non-empty pager reaches this.
        final int totalNum = fragments.size();
        // Posted so the width is read after layout; before layout getMeasuredWidth may return 0.
        progressNumLayout.post(new Runnable() {
            @Override
            public void run() {
                // Integer math: a 600 px layout on page 2 of 5 gives 600 * 2 / 5 = 240 px.
                progressNum.setWidth(progressNumLayout.getMeasuredWidth() * index / totalNum);
            }
        });
        // Page index 2 of 10 shows "3/" beside a separate total label of "10".
        currentIndexText.setText(String.valueOf(index) + "/");
        totalNumText.setText(String.valueOf(totalNum));
        titleText.setText(Utils.getCartoonFrgName(fragments.get(position)));
    }

    /**
     * After the last page, finished homework goes to the statistics page and a redo to the result
     * page, as Utils.switchNewFragment does past the last question; the review modes stay on the
     * last question.
     */
    private void nextQuestion() {
        int next = viewPager.getCurrentItem() + 1;
        if (next < fragments.size()) {
            // Animated move to the next page; the header updates through onPageSelected.
            viewPager.setCurrentItem(next, true);
            return;
        }
        switch (type) {
            case DO_WORK:
            case CONTINUE_WORK:
            case DO_IT_AGAIN:
                // Passing questionBankList.size() as the index asks for the page after the last
                // question, in the same pager container.
                Utils.switchNewFragment(this, getSupportFragmentManager().beginTransaction(), questionBankList,
                        questionBankList.size(), viewPager.getId(), type, homePackageId, studentHomeworkId,
                        lessonNameStr, unitNameStr);
                break;
        }
    }

    /**
     * (true, 0): the page has an answer, so the commit button lights up. Any other report comes
     * after the answer was handled and moves on to the next page.
     */
    private void dealFragmentCallBack(boolean isDo, int num) {
        // Example: (true, 0) lights the button, while (false, 0) or (true, 1) moves on.
        if (isDo && num == 0) {
            Utils.notifyButtonBg(JumpIntentKey.CARTOON_BUTTON_STATUS.STATUS_LIGHT, commitImage);
        } else {
            nextQuestion();
        }
    }

    @Override
    public void onGrammarListenChoose(boolean isDo, int jumpFrgNum, String haha) {
        // Every listener below forwards its boolean and its int to dealFragmentCallBack, whatever
        // the parameters are named; the string argument is never used.
        dealFragmentCallBack(isDo, jumpFrgNum);
    }

    @Override
    public void onListenChooseImage(boolean isDo, int type, String msg) {
        dealFragmentCallBack(isDo, type);
    }

    @Override
    public void onSeeWordPuzzle(boolean isDo, int position, String questionId) {
        dealFragmentCallBack(isDo, position);
    }

    @Override
    public void onWordSeeImageChooseWord(boolean isEntire, int num, String storckNum) {
        dealFragmentCallBack(isEntire, num);
    }

    @Override
    public void onWordSeeImageListenSpell(boolean isDo, int num, String value) {
        dealFragmentCallBack(isDo, num);
    }

    @Override
    public void onGrammarChooseFillBlank(boolean isDo, int num, String id) {
        dealFragmentCallBack(isDo, num);
    }

    @Override
    public void onListenChoose(boolean isDo, int position, String from) {
        dealFragmentCallBack(isDo, position);
    }

    @Override
    public void onSeeImageChoose(boolean flag, int currentIndex, String value) {
        dealFragmentCallBack(flag, currentIndex);
    }

    @Override
    public void onFillBlank(boolean currentIndex, int position, String numStr) {
        // The boolean named currentIndex is passed as the flag, and position as the number.
        dealFragmentCallBack(currentIndex, position);
    }
}
