/*
 * Shows one grammar question and lets the student pick one of its text options; the question has
 * an optional audio clip, an image and prompt text. Arguments packed by `newInstance` are read in
 * `onCreate`. `onCreateView` then fills the views through `initData`, `initRecycleView` and
 * `initView`, in that order. Tapping an option records its id and value in
 * `writeAnswerId`/`writeAnswer`. The commit action, reached through `onClick` or through the
 * host's `fmCallBack`, dispatches on `buttonStatus` to submit, reveal the answer or show the
 * analysis. `judgeRightOrWrong` sets `state` and `doQusValue`, which the host reads through
 * `fmCallBackValue`. Server responses either move on to the next question after a delay or mark
 * the wrong option.
 */
package com.drabeto.learncenter.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drabeto.learncenter.R;
import com.drabeto.learncenter.bean.BaseBean;
import com.drabeto.learncenter.bean.CartoonAnswerKeysBean;
import com.drabeto.learncenter.bean.CartoonAnswersBean;
import com.drabeto.learncenter.bean.CartoonCommitAnswerBean;
import com.drabeto.learncenter.bean.CartoonGetAnswerResultBean;
import com.drabeto.learncenter.bean.CartoonGetHomeAnswerBean;
import com.drabeto.learncenter.bean.CartoonMediaBean;
import com.drabeto.learncenter.bean.CartoonOptionsBean;
import com.drabeto.learncenter.bean.CartoonStemsBean;
import com.drabeto.learncenter.bean.CartoonTextsBean;
import com.drabeto.learncenter.bean.CheckDoQuestion;
import com.drabeto.learncenter.bean.QuestionVOsBean;
import com.drabeto.learncenter.common.JumpIntentKey;
import com.drabeto.learncenter.common.MAudioPlayer;
import com.drabeto.learncenter.common.MyApplication;
import com.drabeto.learncenter.net.CustomNetCallBack;
import com.drabeto.learncenter.net.CustomNetSubscriber;
import com.drabeto.learncenter.net.HttpMehtod;
import com.drabeto.learncenter.ui.activity.CartoonWorkQuestionTypeActivity;
import com.drabeto.learncenter.ui.adapter.CartoonQuestionTextOptionAdapter;
import com.drabeto.learncenter.ui.callback.AlbumImpl;
import com.drabeto.learncenter.ui.view.CartoonAnalysisPopu;
import com.drabeto.learncenter.utils.CartoonToastUtils;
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
 * 语法专项-听音频图片选择文字通用
 */
public class GrammarListenAndImageChooseTextNewFragment extends MyBaseFragment implements View.OnClickListener {

    /**
     * Bundle keys for the question position and the total count; the other arguments use literal
     * keys that `onCreate` must repeat exactly.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    @Bind(R.id.commit_image)
    ImageView commitImage;//提交按钮（提交/解析）
    @Bind(R.id.image_voice)
    ImageView voiceImage;//音频播放按钮

    @Bind(R.id.image)
    SimpleDraweeView image;//图片

    @Bind(R.id.previous_question)
    ImageView previousQuestion;//上一道题

    @Bind(R.id.next_question)
    ImageView nextQuestion;//下一道题

    @Bind(R.id.bottom_layout)
    RelativeLayout bottomLayout;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;

    @Bind(R.id.question_name)
    TextView questionName;


    private int currentIndex;//当前题目的题号
    private int totalNum;//总共的题数量

    /**
     * Question data read from the arguments in `onCreate`; `fmCallBackName`, the request builders
     * and `initData` all read from it.
     */
    private QuestionVOsBean questionVOsBean;

    /**
     * Cleared and refilled in place rather than reassigned, so this field keeps pointing at the
     * list handed to the adapter. Every status change is followed by `notifyDataSetChanged` to
     * redraw the options.
     */
    private List<CartoonTextsBean> optionList=new ArrayList<>();//存放选项的列表
    private JumpIntentKey.QUESTION_ENTER_TYPE type;//拿到进入题目的类型，传入adapter用来给选项设置样式
    private CartoonQuestionTextOptionAdapter adapter;

    private String analysisText;//试题解析
    private Fragment currentFragment;
    private OnListenChooseListener mListener;
    /**
     * Assigned only in `judgeRightOrWrong`; sent as "state" by `commitAnswers` and used to choose
     * between advancing and marking the option wrong.
     */
    private int state;//做题状态（1=对；0=错）
    private String studentHomeworkId;//作业类型传递参数

    /**
     * Both strings stay empty until an option is tapped. `writeAnswer` is compared with
     * `standardAnswerStr`, and `writeAnswerId` is sent to the server and matched against option
     * ids.
     */
    private String writeAnswer = "";//用户填写的答案
    private String writeAnswerId = "";
    private String standardAnswerStr = "";//正确的答案
    private MAudioPlayer audioPlayer;    //音频播放工具类
    private List<CartoonCommitAnswerBean> commitAnswerBeanList;

    /**
     * Used only to delay the move to the next question in `jumptoFragment`.
     */
    private Handler handler = new Handler();
    /**
     * Chooses what the commit action does. `STATUS_LIGHT` submits, `STATUS_SEE_ANSWER` reveals the
     * correct option and `STATUS_ANALYSIS` opens the explanation popup. `STATUS_HIDE` has no case
     * in either switch, so the commit action does nothing in that state.
     */
    private JumpIntentKey.CARTOON_BUTTON_STATUS buttonStatus = JumpIntentKey.CARTOON_BUTTON_STATUS.STATUS_LIGHT;
    /**
     * "0" means not yet done and "1" means done. The host reads it through `fmCallBackValue`. A
     * tap on an option only notifies the host while it is "0".
     */
    public String doQusValue = "0";
    private String audioUrl;
    private String imageUrl;
    private String questionNameStr;

    private String homePackageId;//历史作业包id
    private String lessonNameStr;
    private String unitNameStr;


    /**
     * Packs every argument into the Bundle; `onCreate` reads them back with the same keys, so the
     * two methods must change together.
     */
    public static GrammarListenAndImageChooseTextNewFragment newInstance(QuestionVOsBean questionListBean, int position, int totalNum, JumpIntentKey.QUESTION_ENTER_TYPE type, String homePackageId, String studentHomeworkId,String lessonName,String unitName) {
        GrammarListenAndImageChooseTextNewFragment fragment = new GrammarListenAndImageChooseTextNewFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, position);
        args.putInt(ARG_PARAM2, totalNum);
        args.putSerializable("question_enter_type", type);
        args.putParcelable("question_bank_list", questionListBean);

        args.putString("homeworkPackageId", homePackageId);
        args.putString("studentHomeworkId", studentHomeworkId);
        args.putString("lesson_name", lessonName);
        args.putString("unit_name", unitName);
        fragment.setArguments(args);
        return fragment;
    }

    public GrammarListenAndImageChooseTextNewFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        currentFragment=this;
        if (getArguments() != null) {
            currentIndex = getArguments().getInt(ARG_PARAM1);
            totalNum = getArguments().getInt(ARG_PARAM2);
            type = (JumpIntentKey.QUESTION_ENTER_TYPE) getArguments().getSerializable("question_enter_type");
            questionVOsBean = getArguments().getParcelable("question_bank_list");

            homePackageId = getArguments().getString("homeworkPackageId");
            studentHomeworkId = getArguments().getString("studentHomeworkId");

            lessonNameStr = getArguments().getString("lesson_name");
            unitNameStr = getArguments().getString("unit_name");
            // On a new instance `doQusValue` still holds its initial "0", so this asks whether the
            // question was already answered. `checkQuestionIsDone` itself skips the request for
            // the review and correction entry types.
            if("0".equals(doQusValue)){
                checkQuestionIsDone();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_listen_choose_new, container, false);
        // Binding must come before `initData`, which writes to the bound views. `initData` fills
        // `optionList` before `initRecycleView` builds the adapter from it. `initView` runs last
        // because `getWorkReportAnswer` and `seeAnswer` call the adapter.
        ButterKnife.bind(this, view);
        initData();
        initRecycleView();
        initView();
        return view;
    }


    @Override
    public String fmCallBackName() {
        // Reads from `questionVOsBean`, so it expects the question to have been passed in the
        // arguments.
        return questionVOsBean.getConstructionNameCn();
    }

    /**
     * Reads the correct answer, the analysis text and the options, plus the first audio, image and
     * text entry of the stem. It shows each stem view only when its value is non-empty and hides
     * it otherwise.
     */
    private void initData() {
        if (questionVOsBean != null) {
            CartoonAnswersBean answersBean = questionVOsBean.getAnswers();
            if (answersBean != null) {
                List<CartoonTextsBean> answerList = answersBean.getTexts();
                //拿到该题目正确答案
                standardAnswerStr = answerList.get(0).getValue();
            }
            //解析
            CartoonAnswerKeysBean answerKeysBean = questionVOsBean.getAnswerKeys();
            if (answerKeysBean != null) {
                List<CartoonTextsBean> answerKeysList = answerKeysBean.getTexts();
                if (answerKeysList != null && answerKeysList.size()>0) {
                    analysisText = answerKeysList.get(0).getValue();
                }
            }

            //拿到题目的stem部分
            CartoonStemsBean bean = questionVOsBean.getStems();
            //题目选项部分
            CartoonOptionsBean optionsBean=questionVOsBean.getOptions();
            // Clearing first means a repeated call replaces the options instead of appending a
            // second copy.
            optionList.clear();
            optionList.addAll(optionsBean.getTexts());

            // Only the first entry of each stem list is used; any further audios, images or texts
            // are ignored.
            List<CartoonMediaBean> audioList = bean.getAudios();//音频
            List<CartoonMediaBean> imageList = bean.getImages();//图片
            List<CartoonTextsBean> textsList = bean.getTexts();//文本

            if (audioList != null && audioList.size() > 0) {
                audioUrl = audioList.get(0).getPlayLink();
            }
            if (imageList != null && imageList.size() > 0) {
                imageUrl = imageList.get(0).getImgUrl();
            }
            if (textsList != null && textsList.size() > 0) {
                questionNameStr = textsList.get(0).getValue();
            }

            if (!TextUtils.isEmpty(questionNameStr)) {
                questionName.setText(questionNameStr);
                questionName.setVisibility(View.VISIBLE);
            } else {
                questionName.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(imageUrl)) {
                image.setImageURI(imageUrl);
                image.setVisibility(View.VISIBLE);
            } else {
                image.setVisibility(View.GONE);
            }

            // Only the button's visibility depends on the URL here; the clip itself is played when
            // the button is tapped.
            if (!TextUtils.isEmpty(audioUrl)) {
                voiceImage.setVisibility(View.VISIBLE);
            } else {
                voiceImage.setVisibility(View.GONE);
            }
        }
    }

    private void initRecycleView() {
        LinearLayoutManager manager=new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        adapter=new CartoonQuestionTextOptionAdapter(getActivity(),type,optionList);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        adapter.setListener(new AlbumImpl() {
            @Override
            public void onClick(int i) {

                // The first tap while the question is not done tells the host that an answer
                // exists, passing 0 as the position.
                if("0".equals(doQusValue)){
                    onButtonPressed(true,0);
                    buttonStatus = JumpIntentKey.CARTOON_BUTTON_STATUS.STATUS_LIGHT;
                }

                // Enforces a single choice. For example, tapping index 2 out of four options
                // resets indexes 0, 1 and 3 to default, marks 2 as chosen and copies its id and
                // value into `writeAnswerId` and `writeAnswer`.
                for (int position = 0; position < optionList.size(); position++) {
                    if (position != i) {
                        optionList.get(position).setStatus(JumpIntentKey.OPTION_STATUS.STATUS_DEFAULT);
                    } else {
                        writeAnswerId = String.valueOf(optionList.get(position).getId());
                        writeAnswer=optionList.get(position).getValue();
                        optionList.get(position).setStatus(JumpIntentKey.OPTION_STATUS.STATUS_CHOOSE);
                    }
                }
                // Any tap re-lights the commit button, even after a result was shown, so the
                // student can submit again.
                buttonStatus = JumpIntentKey.CARTOON_BUTTON_STATUS.STATUS_LIGHT;
                Utils.notifyButtonBg(buttonStatus, commitImage);
                adapter.notifyDataSetChanged();

            }
        });

    }

    private void initView() {

        // Entry types that do the work hide the navigation arrows. Review types show them, except
        // at the ends. `WORK_REPORT` also loads the stored answer, and `TEACHER_WORK_PREVIEW`
        // reveals the answer at once.
        switch (type) {
            case DO_WORK:
            case CONTINUE_WORK:
                previousQuestion.setVisibility(View.GONE);
                nextQuestion.setVisibility(View.GONE);
                break;
            case DO_IT_AGAIN:
                previousQuestion.setVisibility(View.GONE);
                nextQuestion.setVisibility(View.GONE);
                break;
            case WORK_REPORT:
                previousQuestion.setVisibility(View.VISIBLE);
                nextQuestion.setVisibility(View.VISIBLE);
                // With `totalNum` = 5, index 0 hides "previous" and index 4 hides "next"; with a
                // single question both are hidden.
                if (currentIndex == 0) {
                    previousQuestion.setVisibility(View.GONE);
                }

                if (currentIndex == (totalNum - 1)) {
                    nextQuestion.setVisibility(View.GONE);
                }
                //获取校对答案
                getWorkReportAnswer();
                break;
            case HAS_CORRECTED:
            case NOT_CORRECTED:
            case ERROR_KINDS:
                previousQuestion.setVisibility(View.VISIBLE);
                nextQuestion.setVisibility(View.VISIBLE);
                if (currentIndex == 0) {
                    previousQuestion.setVisibility(View.GONE);
                }

                if (currentIndex == (totalNum - 1)) {
                    nextQuestion.setVisibility(View.GONE);
                }
                break;
            case TEACHER_WORK_PREVIEW:
                seeAnswer();
                break;

        }

        commitImage.setOnClickListener(this);
        // The button gets its listener but is then disabled, and nothing in this class enables it
        // again. Submission from this screen therefore comes through the host calling
        // `fmCallBack`.
        commitImage.setEnabled(false);
        previousQuestion.setOnClickListener(this);
        nextQuestion.setOnClickListener(this);
        voiceImage.setOnClickListener(this);

    }

    /**
     * 判断答案对错
     */
    private void judgeRightOrWrong() {
        // Compares by exact string equality of the option values. A right answer increments the
        // shared `JumpIntentKey.RIGHT_NUM` counter. A wrong answer in `NOT_CORRECTED` or
        // `ERROR_KINDS` resets `doQusValue` to "0`, so the host does not count the question as
        // done.
        doQusValue = "1";
        if (writeAnswer.equals(standardAnswerStr)) {
            JumpIntentKey.RIGHT_NUM++;
            state = 1;
        } else {
            state = 0;
            //错题提交，不做已完成标记
            if(type ==JumpIntentKey.QUESTION_ENTER_TYPE.NOT_CORRECTED || type ==JumpIntentKey.QUESTION_ENTER_TYPE.ERROR_KINDS){
                doQusValue = "0";
            }

        }
    }

    /**
     * 获取作业报告答案
     */
    private void getWorkReportAnswer() {
        // Asks the server for the answer stored for this package, class and question, then marks
        // the matching option right or wrong. If the fragment is visible, it also repaints the
        // host's commit button.
        Map<String, Object> map = new HashMap<>();
        map.put("packageId", homePackageId);
        map.put("classId", MyApplication.classIDStr);
        map.put("questionId", questionVOsBean.getQuestionId());
        HttpMehtod.getInstance().cartoonGetHomeAnswer(map, new CustomNetSubscriber(getActivity(), false) {
            @Override
            public void onNext(Response<ResponseBody> responseBodyResponse) {
                BaseBean<CartoonGetAnswerResultBean> baseBean = Utils.fromJsonObject(NetUtil.getResResult(responseBodyResponse), CartoonGetAnswerResultBean.class);
                CustomNetCallBack callBack = new CustomNetCallBack(getContext(), baseBean);

                callBack.setCallBack(new CustomNetCallBack.NetCallBack<CartoonGetAnswerResultBean>() {
                    @Override
                    public void success(CartoonGetAnswerResultBean dataBean) {
                        // The `commitImage` check stops the callback from touching views after
                        // `unbind` has nulled them, for example when the response arrives after
                        // the view is destroyed.
                        if (dataBean != null && commitImage != null) {
                            CartoonGetHomeAnswerBean homeAnswerBean = dataBean.getResult();
                            List<CartoonCommitAnswerBean> answerResourceList = homeAnswerBean.getAnswerResourceList();
                            //用户答题answerId
                            String answerId = "";
                            if (answerResourceList != null && answerResourceList.size() > 0) {
                                // Only the first stored answer resource is used. If there is none,
                                // `answerId` stays empty and every option is reset to default.
                                answerId = answerResourceList.get(0).getQuestionResourceId();
                            }

                            for (int i = 0; i < optionList.size(); i++) {
                                if (String.valueOf(optionList.get(i).getId()).equals(answerId)) {

                                    String value = optionList.get(i).getValue();//用户选择的值
                                    // A right answer hides the commit button. A wrong one shows it
                                    // in see-answer mode, so the next press reveals the correct
                                    // option.
                                    if (standardAnswerStr.equals(value)) {
                                        optionList.get(i).setStatus(JumpIntentKey.OPTION_STATUS.STATUS_RIGHT);
                                        buttonStatus = JumpIntentKey.CARTOON_BUTTON_STATUS.STATUS_HIDE;
                                        commitImage.setVisibility(View.INVISIBLE);
                                    } else {
                                        commitImage.setVisibility(View.VISIBLE);
                                        buttonStatus = JumpIntentKey.CARTOON_BUTTON_STATUS.STATUS_SEE_ANSWER;
                                        optionList.get(i).setStatus(JumpIntentKey.OPTION_STATUS.STATUS_WRONG);
                                        Utils.notifyButtonBg(buttonStatus, commitImage);
                                    }
                                } else {
                                    optionList.get(i).setStatus(JumpIntentKey.OPTION_STATUS.STATUS_DEFAULT);
                                }
                            }
                            adapter.notifyDataSetChanged();

                            // Only repaints the host's button while visible; when the page becomes
                            // visible later, `setUserVisibleHint` repaints it from `buttonStatus`.
                            if (isUserShow) {
                                if (type == JumpIntentKey.QUESTION_ENTER_TYPE.WORK_REPORT) {
                                    if (getActivity() instanceof CartoonWorkQuestionTypeActivity) {
                                        Utils.notifyButtonBg(buttonStatus, ((CartoonWorkQuestionTypeActivity) getActivity()).getCommitImage());
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void fail(String errorCode) {

                    }
                })
                        .dealData();
            }
        });

    }

    private void jumptoFragment(final int position) {
        //延时通知上一层，跳到下一题
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                onButtonPressed(true,1);
            }
        }, CartoonWorkQuestionTypeActivity.JUMP_FRG_TIME);
    }

    /**
     * 提交答案
     */
    private void commitAnswers() {
        //提交之前先判断当前题目的对错
        judgeRightOrWrong();

        // The answer list always holds one entry: resource type "0" and the chosen option's id.
        commitAnswerBeanList = new ArrayList<>();
        CartoonCommitAnswerBean bean = new CartoonCommitAnswerBean();
        bean.setResourceType("0");
        bean.setQuestionResourceId(writeAnswerId);
        commitAnswerBeanList.add(bean);

        Map<String, Object> map = new HashMap<>();
        map.put("classId", MyApplication.classIDStr);
        map.put("state", state);
        map.put("homeworkPackageId", homePackageId);
        map.put("objectQuestionId", questionVOsBean.getQuestionId());
        map.put("answerResourceList", commitAnswerBeanList);
        map.put("studentHomeworkId", studentHomeworkId);
        HttpMehtod.getInstance().cartoonCommitHomeAnsers(map, new CustomNetSubscriber(getActivity()) {
            @Override
            public void onNext(Response<ResponseBody> responseBodyResponse) {

                // Work types always move on. Correction types move on only after a right answer;
                // otherwise they mark the chosen option wrong and stay on the question.
                switch (type) {
                    case DO_WORK:
                    case CONTINUE_WORK:
                    case DO_IT_AGAIN:
                        jumptoFragment(currentIndex + 1);
                        break;
                    case HAS_CORRECTED:
                    case NOT_CORRECTED:
                    case ERROR_KINDS:
                        if (state == 1) {
                            jumptoFragment(currentIndex + 1);
                        } else {
                            errorBusniessLogic();
                        }
                        break;
                }

                if (state == 1) {
                    CartoonToastUtils.show(true);
                } else {
                    CartoonToastUtils.show(false);
                }
            }
        });

    }

    /**
     * Sends only the done-detail id of the question, then moves on once the server responds; it is
     * used after a right answer to a question being corrected.
     */
    private void errorQuestionCommitAnswer() {
        Map<String, Object> map = new HashMap<>();
        map.put("studentHomeworkDoneDetailId", questionVOsBean.getStudentHomeworkDoneDetailId());
        HttpMehtod.getInstance().cartoonCorrectErrorQuestion(map, new CustomNetSubscriber(getActivity()) {
            @Override
            public void onNext(Response<ResponseBody> responseBodyResponse) {
                jumptoFragment(currentIndex + 1);
            }
        });
    }


    /**
     * 错题集或者未订正  不正确的答案选项处理逻辑
     */
    private void errorBusniessLogic() {

        // Marks only the option whose id equals `writeAnswerId` as wrong and stops at the first
        // match. It also switches the button to see-answer mode and repaints the host's commit
        // button to match.
        for (int i = 0; i < optionList.size(); i++) {
            if (String.valueOf(optionList.get(i).getId()).equals(writeAnswerId)) {
                commitImage.setVisibility(View.VISIBLE);
                buttonStatus = JumpIntentKey.CARTOON_BUTTON_STATUS.STATUS_SEE_ANSWER;
                optionList.get(i).setStatus(JumpIntentKey.OPTION_STATUS.STATUS_WRONG);

                if (getActivity() instanceof CartoonWorkQuestionTypeActivity) {
                    Utils.notifyButtonBg(buttonStatus, ((CartoonWorkQuestionTypeActivity) getActivity()).getCommitImage());
                }
                break;
            }
        }


    }

    /**
     * Both overloads forward to the host with an empty "from" string and do nothing while the
     * fragment is detached.
     */
    public void onButtonPressed(boolean isDo) {
        if (mListener != null) {
            mListener.onListenChoose(isDo,0,"");
        }
    }

    public void onButtonPressed(boolean isDo, int currentIndex) {
        if (mListener != null) {
            mListener.onListenChoose(isDo, currentIndex,"");
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement `OnListenChooseListener`; attaching to any other
        // context throws at once.
        if (context instanceof OnListenChooseListener) {
            mListener = (OnListenChooseListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the reference keeps delayed callbacks, such as the one in `jumptoFragment`,
        // from reaching a detached activity.
        mListener = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.commit_image://提交按钮
                // Dispatches on `buttonStatus`. Submission scores the answer first, because the
                // correction branch needs `state` to choose between reporting the fix and marking
                // the option wrong.
                switch (buttonStatus) {
                    case STATUS_LIGHT://提交

                        judgeRightOrWrong();
                        switch (type) {
                            case DO_WORK:
                            case CONTINUE_WORK:
                            case DO_IT_AGAIN:
                            case HAS_CORRECTED:
                                commitAnswers();
                                break;

                            case NOT_CORRECTED:
                            case ERROR_KINDS:
                                if (state == 1) {
                                    errorQuestionCommitAnswer();
                                } else {
                                    errorBusniessLogic();
                                }
                                break;
                        }

                        break;

                    case STATUS_SEE_ANSWER:

                        seeAnswer();
                        break;

                    case STATUS_ANALYSIS://解析
                        CartoonAnalysisPopu popu = new CartoonAnalysisPopu(getActivity(), analysisText, commitImage);
                        popu.showPopupWindow();
                        break;
                }
                break;

            case R.id.image_voice://音频播放
                // Toggles play and pause of the stem audio, using `voiceImage` to show the player
                // state.
                Utils.playOrPauseAudio(audioPlayer, audioUrl, voiceImage);
                break;

        }
    }

    /**
     * Marks every option whose value equals the correct answer and moves the button to the
     * analysis step. A wrong answer therefore runs `STATUS_LIGHT` → `STATUS_SEE_ANSWER` →
     * `STATUS_ANALYSIS` over three presses.
     */
    private void seeAnswer() {
        //查看答案时，找到那个正确的选项，然后设置颜色
        for (int i = 0; i < optionList.size(); i++) {
            if (String.valueOf(standardAnswerStr).equals(optionList.get(i).getValue())) {
                optionList.get(i).setStatus(JumpIntentKey.OPTION_STATUS.STATUS_RIGHT);
            }
        }
        buttonStatus = JumpIntentKey.CARTOON_BUTTON_STATUS.STATUS_ANALYSIS;
        //通知每个选项的状态刷新了
        adapter.notifyDataSetChanged();
        if (getActivity() instanceof CartoonWorkQuestionTypeActivity) {
            Utils.notifyButtonBg(buttonStatus, ((CartoonWorkQuestionTypeActivity) getActivity()).getCommitImage());
        }
    }

    /**
     * Clears the status of every option, not just the chosen one.
     */
    private void returnToOriginal() {
        for (CartoonTextsBean bean : optionList) {
            bean.setStatus(null);
        }
    }


    @Override
    public void fmCallBack() {

        switch (buttonStatus) {
            case STATUS_LIGHT://提交
                switch (type) {
                    case DO_WORK:
                    case CONTINUE_WORK:
                    case DO_IT_AGAIN:
                    case HAS_CORRECTED:
                        buttonStatus = JumpIntentKey.CARTOON_BUTTON_STATUS.STATUS_HIDE;
                        commitAnswers();
                        break;

                    case NOT_CORRECTED:
                    case ERROR_KINDS:
                        buttonStatus = JumpIntentKey.CARTOON_BUTTON_STATUS.STATUS_HIDE;
                        judgeRightOrWrong();
                        if (state == 1) {
                            CartoonToastUtils.show(true);
                        } else {
                            CartoonToastUtils.show(false);
                        }

                        // A right answer is reported as corrected and the page moves on. A wrong
                        // one marks the chosen option and offers see-answer.
                        if (state == 1) {
                            errorQuestionCommitAnswer();
                        } else {
                            errorBusniessLogic();
                        }

                        break;
                }
                break;

            case STATUS_SEE_ANSWER:
                seeAnswer();
                break;

            case STATUS_ANALYSIS://解析
                CartoonAnalysisPopu popu = new CartoonAnalysisPopu(getActivity(), analysisText, commitImage);
                popu.showPopupWindow();
                break;
        }
    }

    @Override
    public String fmCallBackValue() {
        return doQusValue;
    }

    /**
     * Tracks whether the pager currently shows this page; set in `setUserVisibleHint` and read
     * when the report answer arrives.
     */
    boolean isUserShow = false;

    /**
     * 查询该题是否已做过（仅作业、继续作业时请求）
     */
    private void checkQuestionIsDone() {
        // Sends the request only for entry types outside the six listed here. The server's
        // `isDone` flag then sets `doQusValue` to "1" or "0".
        if (type != JumpIntentKey.QUESTION_ENTER_TYPE.TEACHER_WORK_PREVIEW
                && type != JumpIntentKey.QUESTION_ENTER_TYPE.DO_IT_AGAIN
                && type != JumpIntentKey.QUESTION_ENTER_TYPE.NOT_CORRECTED
                && type != JumpIntentKey.QUESTION_ENTER_TYPE.HAS_CORRECTED
                && type != JumpIntentKey.QUESTION_ENTER_TYPE.ERROR_KINDS
                && type != JumpIntentKey.QUESTION_ENTER_TYPE.WORK_REPORT) {
            Map<String, Object> map = new HashMap<>();
            map.put("studentHomeworkId", studentHomeworkId);
            map.put("questionId", questionVOsBean.getQuestionId());
            HttpMehtod.getInstance().checkQuestionIsDone(map, new CustomNetSubscriber(getActivity()) {
                @Override
                public void onNext(Response<ResponseBody> responseBodyResponse) {
                    BaseBean<CheckDoQuestion> baseBean = Utils.fromJsonObject(NetUtil.getResResult(responseBodyResponse), CheckDoQuestion.class);
                    CustomNetCallBack callBack = new CustomNetCallBack(getContext(), baseBean);
                    callBack.setCallBack(new CustomNetCallBack.NetCallBack<CheckDoQuestion>() {
                        @Override
                        public void success(CheckDoQuestion dataBean) {
                            if(!dataBean.isIsDone()){
                                doQusValue = "0";
                            }else{
                                doQusValue = "1";
                            }

                            LogUtil.MyLog("checkQuestionIsDone","==checkQuestionIsDone=="+dataBean.isIsDone());

                        }

                        @Override
                        public void fail(String errorCode) {

                        }
                    }).dealData();
                }
            });

        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        LogUtil.MyLog("CartoonPicSpeakFragment", "=====setUserVisibleHint===" + isVisibleToUser);

        // Leaving the page resets option highlights, except in `WORK_REPORT`, which keeps the
        // results loaded from the server. If the question was marked done, it asks the server
        // again so `doQusValue` reflects the stored record.
        if (!isVisibleToUser) {
            if (type != JumpIntentKey.QUESTION_ENTER_TYPE.WORK_REPORT) {
                if (optionList != null) {
                    for (int i = 0; i < optionList.size(); i++) {
                        optionList.get(i).setStatus(JumpIntentKey.OPTION_STATUS.STATUS_DEFAULT);
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            if (questionVOsBean != null) {
                if ("1".equals(doQusValue)) {
                    checkQuestionIsDone();
                }
            }
            isUserShow = false;

        } else {
            // When the page becomes visible in `WORK_REPORT`, the host's shared commit button is
            // repainted from this page's `buttonStatus`.
            isUserShow = true;
            if (type == JumpIntentKey.QUESTION_ENTER_TYPE.WORK_REPORT) {
                if (getActivity() instanceof CartoonWorkQuestionTypeActivity) {
                    Utils.notifyButtonBg(buttonStatus, ((CartoonWorkQuestionTypeActivity) getActivity()).getCommitImage());
                }
            }

        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Implemented by the host activity. This class always passes an empty "from" and a position of
     * 0 or 1.
     */
    public interface OnListenChooseListener {
        void onListenChoose(boolean isDo, int position,String from);
    }

}
