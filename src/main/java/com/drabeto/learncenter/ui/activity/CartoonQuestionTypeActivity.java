/*
 * Hosts the animated question-type screens: it chooses where the question list comes from based on
 * the entry type in the intent, then hands the list to a fragment switcher that shows one question
 * at a time. Lists come from the intent extras, a cached JSON file named by user and homework
 * package, or a network download, and each loading path ends in initView once questionBankList is
 * filled. Each question fragment reports progress back through one of the listener interfaces, and
 * every one of them funnels into notifyData to update the header. Back navigation during homework
 * asks for confirmation and records the time spent before finishing.
 */
package com.drabeto.learncenter.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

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
import com.drabeto.learncenter.ui.callback.OkOrCancelImpl;
import com.drabeto.learncenter.ui.fragment.GrammarChooseFillBlankFragment;
import com.drabeto.learncenter.ui.fragment.GrammarListenAndImageChooseTextFragment;
import com.drabeto.learncenter.ui.fragment.GrammarListenChooseImageFragment;
import com.drabeto.learncenter.ui.fragment.GrammarListenChooseTextFragment;
import com.drabeto.learncenter.ui.fragment.GrammarSeeImageChooseFragment;
import com.drabeto.learncenter.ui.fragment.SeeWordPuzzleFragment;
import com.drabeto.learncenter.ui.fragment.WordFillBlankFragment;
import com.drabeto.learncenter.ui.fragment.WordListenChooseImageFragment;
import com.drabeto.learncenter.ui.fragment.WordSeeImageChooseWordFragment;
import com.drabeto.learncenter.ui.fragment.WordSeeImageListenSpellFragment;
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

// 动画题型 控制类

public class CartoonQuestionTypeActivity extends BaseActivity implements GrammarSeeImageChooseFragment.OnSeeImageChooseListener,
        GrammarListenAndImageChooseTextFragment.OnListenChooseListener, WordListenChooseImageFragment.OnListenChooseImageListener,
        GrammarListenChooseTextFragment.OnListenChooseTextListener, WordFillBlankFragment.OnFillBlankListener,
        GrammarListenChooseImageFragment.OnGrammarListenChooseListener, WordSeeImageListenSpellFragment.OnWordSeeImageListenSpellListener,
        WordSeeImageChooseWordFragment.OnWordSeeImageChooseWordListener,
        GrammarChooseFillBlankFragment.OnGrammarChooseFillBlankListener, SeeWordPuzzleFragment.OnSeeWordPuzzleListener {

    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.current_index_text)
    TextView currentIndexText;
    Fragment fragment;
    @Bind(R.id.right_layout)
    LinearLayout rightLayout;
    @Bind(R.id.progress_num)
    TextView progressNum;
    @Bind(R.id.fg_container)
    FrameLayout fgContainer;
    @Bind(R.id.progress_num_layout)
    FrameLayout progressNumLayout;
    @Bind(R.id.total_num_text)
    TextView totalNumText;
    @Bind(R.id.title_text)
    TextView titleText;
    /**
     * The list handed to the fragment switcher; some paths append to the starting list, while the
     * correct-state, error-kinds and download-by-ids paths replace it.
     */
    ArrayList<QuestionVOsBean> questionBankList = new ArrayList<>();
    /**
     * totalNum counts the loaded questions and stays 0 when nothing loads; totalViewWidth caches
     * the measured width of the progress bar's container.
     */
    int totalNum, totalViewWidth;
    private JumpIntentKey.QUESTION_ENTER_TYPE type;
    private String constructId;
    private String unitId;
    private String homePackageId;
    private String studentHomeworkId;
    private String lessonNameStr;
    private String unitNameStr;
    /**
     * Start position for the fragment switcher; only the intent paths read it from the extras, and
     * every other path leaves it at 0.
     */
    private int currentIndex;
    /**
     * Kept after onCreate so later loading steps can read more extras on demand.
     */
    private Bundle bundle;
    private CartoonDoWorkExitPopu exitPopu;
    Gson gson = new Gson();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, and bind must run before initData,
        // because initData attaches a click listener to the bound back view.
        setCartoonContentView(R.layout.activity_question_type, Status.STATUS);
        ButterKnife.bind(this);

        getIntentData();
        initData();

    }

    /**
     * Reads only the values every path needs: the entry type, which drives all later branching,
     * plus the unit and construct ids used by the network requests.
     */
    private void getIntentData() {
        bundle = getIntent().getExtras();
        type = (JumpIntentKey.QUESTION_ENTER_TYPE) bundle.getSerializable("question_enter_type");
        unitId = bundle.getString("unit_id");
        constructId = bundle.getString("constructId");
    }

    /**
     * Used when the caller already passes the questions in the intent; totalNum is set only if
     * that list is present, and the homework ids are read as well so later fragments receive them.
     */
    private void getReceiveData() {
        questionBankList = bundle.getParcelableArrayList("question_bank_list");
        if (questionBankList != null) {
            totalNum = questionBankList.size();
        }
        getNormalData();
        lessonNameStr = bundle.getString("lesson_name");
        unitNameStr = bundle.getString("unit_name");
        currentIndex = bundle.getInt("current_index", 0);
    }

    private void getNormalData() {
        homePackageId = bundle.getString("homeworkPackageId");
        studentHomeworkId = bundle.getString("studentHomeworkId");
    }

    /**
     * DO_WORK, CONTINUE_WORK and WORK_REPORT show the question list from the intent straight away;
     * DO_IT_AGAIN loads from the cache file or downloads the homework; HAS_CORRECTED,
     * NOT_CORRECTED and ERROR_KINDS first fetch a list of question ids and continue in dataUtils.
     */
    private void initData() {
        switch (type) {
            case DO_WORK://第一次做作业
            case CONTINUE_WORK://继续上次作业
                getReceiveData();
                initView();
                break;
            case DO_IT_AGAIN:
                getNormalData();
                getQuestionListData();
                break;
            case HAS_CORRECTED://已批改
                getData(type);

                break;
            case NOT_CORRECTED://未批改列表
                getData(type);

                break;
            case ERROR_KINDS:
                getErrorKindsByIdData();
                break;
            case WORK_REPORT:
                getReceiveData();
                initView();
                break;
        }

        // Mirrors onBackPressed: an unfinished homework session asks for confirmation, and every
        // other type finishes directly.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type != null) {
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
            }
        });
    }

    /**
     * Creates the popup once, anchored to the back view, and reuses it afterwards; the listener is
     * set again on every call.
     */
    private void showExitPopu() {
        if (exitPopu == null) {
            exitPopu = new CartoonDoWorkExitPopu(this, back);
        }

        if (!exitPopu.isShowing()) {
            exitPopu.showPopupWindow();
        }
        exitPopu.setListener(new OkOrCancelImpl() {
            @Override
            public void ok() {
                // Confirming exit resets the shared right-answer counter, adds this session's time
                // to the stored total, and only then closes the screen.
                JumpIntentKey.RIGHT_NUM = 0;
                getRecordTime();
                finish();
            }

            @Override
            public void cancel() {
                exitPopu.dismiss();
            }
        });

    }

    /**
     * Adds the time since the stored start to the stored total for this package, then writes the
     * start back as 0. Example: start 1000 ms, now 61000 ms and a stored total of 30000 ms give a
     * new total of 90000 ms.
     */
    private void getRecordTime() {
        long startTime = LoginUserSharePrefernce.getRecordStartTime(String.valueOf(homePackageId));
        long endTime = System.currentTimeMillis();
        long timeDuration = endTime - startTime;
        long beforeTimeDuration = LoginUserSharePrefernce.getCartoonQuestionTime(homePackageId);
        LoginUserSharePrefernce.setCartoonQuestionTime(timeDuration + beforeTimeDuration, homePackageId);
        LoginUserSharePrefernce.setRecordStartTime(0, homePackageId);
    }


    /**
     * The cache file name joins the bank prefix, the user's custom id, an underscore, the package
     * id and ".td"; for custom id 7 and package p1 it ends in "7_p1.td". With a cache file
     * present, the parsed questions are appended and shown without any network request.
     */
    private void getQuestionListData() {
        String fileName = Constant.CARTOON_QUESTION_BANK + String.valueOf(LoginUserSharePrefernce.getCustomId() + "_" + homePackageId) + ".td";
        if (!FileUtils.checKFileExists(fileName)) {
            downloadWork(fileName, studentHomeworkId);

        } else {


            String readResultStr = FileUtils.readFromSD(fileName);
            CartoonQuestionBankBean questionBankBean1 = gson.fromJson(readResultStr, CartoonQuestionBankBean.class);
            questionBankList.addAll(questionBankBean1.getQuestionVOs());

            // totalNum changes only when at least one question was read; otherwise it stays at its
            // previous value.
            if (questionBankList != null && questionBankList.size() > 0) {
                totalNum = questionBankList.size();
            }
            initView();
        }
    }

    /**
     * Requests the whole homework by student homework id; on success it writes the result to the
     * cache file used by getQuestionListData, then reads that file back and parses it, so the
     * shown list is exactly what the cache file holds.
     */
    private void downloadWork(final String fileName, String homeworkId) {

        Map<String, Object> map = new HashMap<>();
        map.put("studentHomeworkId", String.valueOf(homeworkId));
        HttpMehtod.getInstance().cartoonDownloadHomeWorkById(map, new CustomNetSubscriber(this) {
            @Override
            public void onNext(Response<ResponseBody> responseBodyResponse) {
                BaseBean<CartoonQuestionBankBean> baseBean = Utils.fromJsonObject(NetUtil.getResResult(responseBodyResponse), CartoonQuestionBankBean.class);
                CustomNetCallBack callBack = new CustomNetCallBack<CartoonQuestionBankBean>(getContext(), baseBean);
                callBack.setCallBack(new CustomNetCallBack.NetCallBack<CartoonQuestionBankBean>() {
                    @Override
                    public void success(CartoonQuestionBankBean dataBean) {
                        String str = gson.toJson(dataBean);
                        FileUtils.creatFile(fileName);
                        FileUtils.saveStringToFile(fileName, str);

                        String readResultStr = FileUtils.readFromSD(fileName);
                        CartoonQuestionBankBean questionBankBean1 = gson.fromJson(readResultStr, CartoonQuestionBankBean.class);
                        questionBankList.addAll(questionBankBean1.getQuestionVOs());
                        if (questionBankList != null && questionBankList.size() > 0) {
                            totalNum = questionBankList.size();
                        }

                        initView();
                    }

                    // A failure is only logged, so initView is not called and no question fragment
                    // appears.
                    @Override
                    public void fail(String errorCode) {
                        LogUtil.MyLog("fail", "=======11111=");
                    }
                }).dealData();

            }
        });
    }

    /**
     * Starts from an empty list, then asks the server for the question ids of this construct, unit
     * and class; dataUtils turns those ids into questions.
     */
    private void getErrorKindsByIdData() {
        questionBankList = new ArrayList<>();
        Map<String, Object> map = new HashMap<>();
        map.put("constructId", constructId);
        map.put("unitId", unitId);
        map.put("classId", MyApplication.classIDStr);
        HttpMehtod.getInstance().cartoonListConstructId(map, new CustomNetSubscriber(this) {
            @Override
            public void onNext(Response<ResponseBody> responseBodyResponse) {

                dataUtils(responseBodyResponse);


            }
        });
    }

    /**
     * Shared by the error-kinds and correct-state requests. An empty or missing id list shows a
     * toast and closes the screen. Otherwise, questions are taken from the cached bank when it
     * holds matching ones, and the remaining cases fall back to downloading the questions by id.
     */
    private void dataUtils(Response<ResponseBody> responseBodyResponse) {
        final BaseBean<CartoonQuestionIdsBean> baseBean = Utils.fromJsonObject(NetUtil.getResResult(responseBodyResponse), CartoonQuestionIdsBean.class);
        CustomNetCallBack callBack = new CustomNetCallBack<CartoonQuestionIdsBean>(this, baseBean);
        callBack.setCallBack(new CustomNetCallBack.NetCallBack<CartoonQuestionIdsBean>() {
            @Override
            public void success(CartoonQuestionIdsBean dataBean) {

                final List<CartoonQuestionIdsItemBean> idsItemBeanList = dataBean.getObjectQuestionIds();
                if (idsItemBeanList != null && idsItemBeanList.size() > 0) {
                    String fileName = Constant.CARTOON_QUESTION_BANK + String.valueOf(LoginUserSharePrefernce.getCustomId() + "_" + homePackageId) + ".td";
                    if (!FileUtils.checKFileExists(fileName)) {
                        downLoadHomeworkByQids(idsItemBeanList);

                    } else {
                        Gson gson = new Gson();
                        String readResultStr = FileUtils.readFromSD(fileName);
                        CartoonQuestionBankBean questionBankBean1 = gson.fromJson(readResultStr, CartoonQuestionBankBean.class);
                        ArrayList<QuestionVOsBean> tempQuestionArrayList = new ArrayList<QuestionVOsBean>();
                        tempQuestionArrayList.addAll(questionBankBean1.getQuestionVOs());
                        // Walks the ids in server order and adds the first cached question with
                        // the same id, compared as strings. Ids with no match are skipped.
                        // Example: ids 5 and 9 against a cache holding 9, 5 and 3 give the list 5,
                        // 9.
                        for (CartoonQuestionIdsItemBean itemBean : idsItemBeanList) {
                            for (QuestionVOsBean vOsBean : tempQuestionArrayList) {
                                if (String.valueOf(vOsBean.getQuestionId()).equals(itemBean.getObjectQuestionId())) {

                                    questionBankList.add(vOsBean);
                                    break;
                                }
                            }
                        }

                        // If at least one id matched, the package id is taken from the first kept
                        // question so fragments get it; if none matched, all ids are downloaded
                        // instead.
                        if (questionBankList.size() > 0) {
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

            // An empty fail handler leaves the screen open with no question shown.
            @Override
            public void fail(String errorCode) {

            }
        }).dealData();
    }

    /**
     * The parameter shadows the field. HAS_CORRECTED sends correctState 2 and NOT_CORRECTED sends
     * 1; any other type would send no correctState. The response goes through the same dataUtils
     * path as error kinds.
     */
    private void getData(JumpIntentKey.QUESTION_ENTER_TYPE type) {
        questionBankList = new ArrayList<>();
        Map<String, Object> map = new HashMap<>();
        map.put("classId", MyApplication.classIDStr);
        map.put("unitId", unitId);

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
     * Joins the ids with commas and no trailing comma; for ids 5 and 9 this gives "5,9". dataUtils
     * only calls this with a non-empty list.
     */
    private void downLoadHomeworkByQids(final List<CartoonQuestionIdsItemBean> list) {


        String ids = "";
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

                        // Replaces the list with the server's questions instead of appending to
                        // it, then copies each id entry's done-detail id onto the question with
                        // the matching id, so answers can refer to the student's existing record.
                        questionBankList = dataBean.getQuestionVOs();
                        // A null or empty result skips the whole block, including initView, so
                        // nothing is shown.
                        if (questionBankList != null && questionBankList.size() > 0) {
                            totalNum = questionBankList.size();

                            for (CartoonQuestionIdsItemBean itemBean : list) {
                                for (QuestionVOsBean bean : questionBankList) {
                                    if (String.valueOf(bean.getQuestionId()).equals(itemBean.getObjectQuestionId())) {
                                        bean.setStudentHomeworkDoneDetailId(itemBean.getStudentHomeworkDoneDetailId());
                                        break;
                                    }
                                }
                            }
                            // Takes the package id from the first question. An empty result
                            // list skips this block.
                            homePackageId = dataBean.getQuestionVOs().get(0).getHomeworkPackageId();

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

    /**
     * A null type and every type other than DO_WORK and CONTINUE_WORK keep the default back
     * behaviour.
     */
    @Override
    public void onBackPressed() {
        if (type != null) {
            switch (type) {
                case DO_WORK:
                case CONTINUE_WORK:
                    showExitPopu();
                    break;
                default:
                    super.onBackPressed();
                    break;
            }
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Opens a fresh fragment transaction and passes it to Utils.switchFragment, along with the
     * loaded list, start index, container id and the ids and names the fragments need.
     */
    private void initView() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Utils.switchFragment(this, transaction, questionBankList, currentIndex, R.id.fg_container, type, homePackageId, studentHomeworkId, lessonNameStr, unitNameStr);
    }

    /**
     * Every fragment callback below forwards its progress values unchanged to notifyData.
     */
    @Override
    public void onSeeImageChoose(int currentIndex, int totalNum, String title) {

        notifyData(currentIndex, totalNum, title);
    }

    /**
     * Sets the progress fill once the container has been measured. The width is container width ×
     * current ÷ total in integer arithmetic, multiplied first so small ratios do not truncate to
     * 0. Example: a 300 px container at question 2 of 5 gives 120 px. The isFirst flag limits each
     * listener to its first layout pass.
     */
    private void notifyData(final int currentIndex, final int totalNum, String title) {
        progressNumLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            boolean isFirst = true;

            public void onGlobalLayout() {
                if (isFirst) {
                    isFirst = false;
                    totalViewWidth = progressNumLayout.getMeasuredWidth();
                    int width = totalViewWidth * currentIndex / totalNum;
                    progressNum.setWidth(width);
                }
            }
        });

        // The index and total go into separate views, so question 2 of 5 reads "2/" followed by
        // "5".
        currentIndexText.setText(String.valueOf(currentIndex) + "/");
        totalNumText.setText(String.valueOf(totalNum));
        titleText.setText(title);
    }

    @Override
    public void onListenChoose(int currentIndex, int totalNum, String title) {
        notifyData(currentIndex, totalNum, title);
    }

    @Override
    public void onListenChooseImage(int currentIndex, int totalNum, String title) {
        notifyData(currentIndex, totalNum, title);
    }

    @Override
    public void onListenChooseText(int currentIndex, int totalNum, String title) {
        notifyData(currentIndex, totalNum, title);
    }

    @Override
    public void onFillBlank(int currentIndex, int totalNum, String title) {
        notifyData(currentIndex, totalNum, title);
    }

    @Override
    public void onGrammarListenChoose(int currentIndex, int totalNum, String title) {
        notifyData(currentIndex, totalNum, title);
    }

    @Override
    public void onWordSeeImageListenSpell(int currentIndex, int totalNum, String title) {
        notifyData(currentIndex, totalNum, title);
    }

    @Override
    public void onWordSeeImageChooseWord(int currentIndex, int totalNum, String title) {
        notifyData(currentIndex, totalNum, title);
    }

    @Override
    public void onGrammarChooseFillBlank(int currentIndex, int totalNum, String title) {
        notifyData(currentIndex, totalNum, title);
    }

    @Override
    public void onSeeWordPuzzle(int currentIndex, int totalNum, String title) {
        notifyData(currentIndex, totalNum, title);
    }
}
