/*
 * Shows one picture-based single-choice question, taken at currentIndex from a question list that
 * every page shares. The student picks an option, the pick is judged against the standard answer,
 * and then, depending on the entry type, the answer is submitted, the right option is shown, or an
 * analysis popup opens. newInstance packs the arguments and onCreate unpacks them. onCreateView
 * then binds the views and runs initData, which fills the options, stem and standard answer and
 * reports progress to the host, and then initView, which sets the button state and arrows and
 * builds the adapter. buttonStatus decides what a press on the commit button does, and state (1
 * right, 0 wrong) from judgeRightOrWrong picks the submission path. After a submission,
 * jumpToQuestion replaces this fragment with the next one after a delay.
 */
package com.drabeto.learncenter.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.drabeto.learncenter.bean.QuestionVOsBean;
import com.drabeto.learncenter.common.JumpIntentKey;
import com.drabeto.learncenter.common.MyApplication;
import com.drabeto.learncenter.net.CustomNetCallBack;
import com.drabeto.learncenter.net.CustomNetSubscriber;
import com.drabeto.learncenter.net.HttpMehtod;
import com.drabeto.learncenter.ui.adapter.CartoonQuestionTextOptionAdapter;
import com.drabeto.learncenter.ui.callback.AlbumImpl;
import com.drabeto.learncenter.ui.view.CartoonAnalysisPopu;
import com.drabeto.learncenter.utils.CartoonToastUtils;
import com.drabeto.learncenter.utils.NetUtil;
import com.drabeto.learncenter.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Response;

/**
 * 学生答题界面--->看图单选题 {@link GrammarSeeImageChooseFragment#newInstance}
 */
public class GrammarSeeImageChooseFragment extends Fragment implements View.OnClickListener {

    /**
     * Argument keys for currentIndex and totalNum; the other arguments use literal keys.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Options of the current question, filled by initData and handed to the adapter, so status
     * changes made here appear after notifyDataSetChanged.
     */
    private List<CartoonTextsBean> optionList = new ArrayList<>();
    @Bind(R.id.commit_image)
    ImageView commitImage;
    @Bind(R.id.image)
    SimpleDraweeView image;
    @Bind(R.id.question_name)
    TextView questionName;
    @Bind(R.id.previous_question)
    ImageView previousQuestion;
    @Bind(R.id.next_question)
    ImageView nextQuestion;
    @Bind(R.id.bottom_layout)
    RelativeLayout bottomLayout;

    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Host activity, set in onAttach and cleared in onDetach; onButtonPressed skips the call while
     * it is null.
     */
    private OnSeeImageChooseListener mListener;
    /**
     * 当前题目下标
     */
    private int currentIndex;
    private Fragment currentFragment;

    private QuestionVOsBean questionVOsBean;
    /**
     * Value of the option last tapped; null until the student taps one.
     */
    private String writeAnswer;
    /**
     * 标准答案
     */
    private String standardAnswer;
    /**
     * Decides the meaning of a commit press in onClick. It is set by initView, the option
     * listener, seeAnswer, getWorkReportAnswer and errorBusniessLogic.
     */
    private JumpIntentKey.CARTOON_BUTTON_STATUS buttonStatus;
    /**
     * 1 when the last judged answer was right, 0 otherwise. It is sent with the answer and chooses
     * between advancing and marking the choice wrong.
     */
    private int state;

    private CartoonQuestionTextOptionAdapter optionAdapter;
    /**
     * Holds the delayed question switch posted by jumpToQuestion; onDestroyView clears it.
     */
    private Handler handler = new Handler();

    /**
     * 题目总数
     */
    private int totalNum;

    /**
     * Entry type from the arguments. errorBusniessLogic may replace it with NO_CLICK, and
     * jumpToQuestion passes the current value on to the next page.
     */
    private JumpIntentKey.QUESTION_ENTER_TYPE type;

    /**
     * 调用答案提交接口的主要参数
     */
    private String homePackageId;
    private String studentHomeworkId;
    private List<CartoonCommitAnswerBean> commitAnswerBeanList;
    /**
     * Text of the first answer key, shown in the analysis popup; it stays null when the question
     * has no answer-key texts.
     */
    private String analysisText;
    /**
     * Passed unchanged to every neighbour fragment, so all pages index into the same list.
     */
    ArrayList<QuestionVOsBean> questionList;
    private String lessonNameStr;
    private String unitNameStr;
    private String titleStr;

    public GrammarSeeImageChooseFragment() {
    }

    /**
     * currentIndex is zero-based into questionList. totalNum is the count that decides where the
     * arrows are hidden.
     */
    public static GrammarSeeImageChooseFragment newInstance(ArrayList<QuestionVOsBean> questionList,
                                                            int currentIndex, int totalNum, JumpIntentKey.QUESTION_ENTER_TYPE type, String homePackageId, String studentHomeworkId,
                                                            String lessonNameStr, String unitNameStr) {
        GrammarSeeImageChooseFragment fragment = new GrammarSeeImageChooseFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList("question_bank_list", questionList);
        args.putInt(ARG_PARAM1, currentIndex);
        args.putInt(ARG_PARAM2, totalNum);
        args.putSerializable("question_enter_type", type);
        args.putString("homeworkPackageId", homePackageId);
        args.putString("studentHomeworkId", studentHomeworkId);
        args.putString("lesson_name", lessonNameStr);
        args.putString("unit_name", unitNameStr);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        currentFragment = this;
        if (getArguments() != null) {
            currentIndex = getArguments().getInt(ARG_PARAM1);
            totalNum = getArguments().getInt(ARG_PARAM2);
            type = (JumpIntentKey.QUESTION_ENTER_TYPE) getArguments().getSerializable("question_enter_type");
            questionList = getArguments().getParcelableArrayList("question_bank_list");
            homePackageId = getArguments().getString("homeworkPackageId");
            studentHomeworkId = getArguments().getString("studentHomeworkId");
            lessonNameStr = getArguments().getString("lesson_name");
            unitNameStr = getArguments().getString("unit_name");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_see_image_choose, container, false);
        ButterKnife.bind(this, view);
        // initData must run before initView: the TEACHER_WORK_PREVIEW case calls seeAnswer, which
        // reads standardAnswer and optionList, and the adapter is built on the filled optionList.
        initData();
        initView();
        return view;
    }

    /**
     * 初始化视图
     */
    private void initView() {
        // Answering types hide both arrows. Reviewing types show them except at the ends: with
        // totalNum 5, index 0 hides previous and index 4 hides next.
        switch (type) {
            case WORK_REPORT:
                buttonStatus = JumpIntentKey.CARTOON_BUTTON_STATUS.STATUS_SEE_ANSWER;
                previousQuestion.setVisibility(View.VISIBLE);
                nextQuestion.setVisibility(View.VISIBLE);

                if (currentIndex == 0) {
                    previousQuestion.setVisibility(View.GONE);
                }
                if (currentIndex == totalNum - 1) {
                    nextQuestion.setVisibility(View.GONE);
                }
                //需要调用查看答案接口
                getWorkReportAnswer();
                break;
            case DO_WORK:
            case CONTINUE_WORK:
            case DO_IT_AGAIN:
                buttonStatus = JumpIntentKey.CARTOON_BUTTON_STATUS.STATUS_GRAY;
                previousQuestion.setVisibility(View.GONE);
                nextQuestion.setVisibility(View.GONE);
                break;
            case HAS_CORRECTED:
            case NOT_CORRECTED:
            case ERROR_KINDS:
                buttonStatus = JumpIntentKey.CARTOON_BUTTON_STATUS.STATUS_GRAY;
                previousQuestion.setVisibility(View.VISIBLE);
                nextQuestion.setVisibility(View.VISIBLE);

                if (currentIndex == 0) {
                    previousQuestion.setVisibility(View.GONE);
                }
                if (currentIndex == totalNum - 1) {
                    nextQuestion.setVisibility(View.GONE);
                }
                break;
            // seeAnswer sets buttonStatus to ANALYSIS, so in preview the first press opens the
            // analysis popup.
            case TEACHER_WORK_PREVIEW:
                seeAnswer();
                break;
        }
        // Disabled first: Utils.notifyButtonBg enables it again for every state but gray, here and
        // when the selection listener lights it.
        commitImage.setEnabled(false);
        //初始化状态选择
        Utils.notifyButtonBg(buttonStatus, commitImage);
        commitImage.setOnClickListener(this);
        previousQuestion.setOnClickListener(this);
        nextQuestion.setOnClickListener(this);

        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        optionAdapter = new CartoonQuestionTextOptionAdapter(getContext(), type, optionList);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(optionAdapter);
        // The listener's currentIndex parameter is the tapped option's position and shadows the
        // fragment field. Exactly one option ends as CHOOSE, every other option returns to
        // DEFAULT, and the pick's value becomes writeAnswer.
        optionAdapter.setListener(new AlbumImpl() {
            @Override
            public void onClick(int currentIndex) {
                for (int i = 0; i < optionList.size(); i++) {
                    if (i != currentIndex) {
                        optionList.get(i).setStatus(JumpIntentKey.OPTION_STATUS.STATUS_DEFAULT);
                    } else {
                        optionList.get(i).setStatus(JumpIntentKey.OPTION_STATUS.STATUS_CHOOSE);
                    }
                }
                buttonStatus = JumpIntentKey.CARTOON_BUTTON_STATUS.STATUS_LIGHT;
                Utils.notifyButtonBg(buttonStatus, commitImage);
                writeAnswer = optionList.get(currentIndex).getValue();
                optionAdapter.notifyDataSetChanged();
            }
        });
    }

    private void initData() {
        // Stems, options and answers are read without null checks. Answer keys, stem images and
        // stem texts are optional, and only the first of each is used.
        questionVOsBean = questionList.get(currentIndex);
        if (questionVOsBean != null) {
            CartoonAnswerKeysBean answerKeysBean = questionVOsBean.getAnswerKeys();
            if (answerKeysBean != null) {
                List<CartoonTextsBean> answerKeysList = answerKeysBean.getTexts();
                if (answerKeysList != null && answerKeysList.size() > 0) {
                    analysisText = answerKeysList.get(0).getValue();
                }
            }
            CartoonStemsBean stemsBean = questionVOsBean.getStems();
            List<CartoonMediaBean> imageList = stemsBean.getImages();
            List<CartoonTextsBean> textsList = stemsBean.getTexts();
            if (imageList != null && imageList.size() > 0) {
                image.setVisibility(View.VISIBLE);
                image.setImageURI(imageList.get(0).getImgUrl());
            } else {
                image.setVisibility(View.GONE);
            }
            if (textsList != null && textsList.size() > 0) {
                questionName.setText(textsList.get(0).getValue());
            }
            CartoonOptionsBean optionsBean = questionVOsBean.getOptions();
            // Every option starts at DEFAULT, whatever status the bean held before.
            optionList.addAll(optionsBean.getTexts());
            for (CartoonTextsBean textsBean : optionList) {
                textsBean.setStatus(JumpIntentKey.OPTION_STATUS.STATUS_DEFAULT);
            }
            CartoonAnswersBean answersBean = questionVOsBean.getAnswers();
            // The standard answer is the first answer text's value. It is compared with option
            // values by string equality, both in judging and in the see-answer and report views.
            standardAnswer = answersBean.getTexts().get(0).getValue();
            titleStr = questionVOsBean.getConstructionNameCn();
            // Reports a one-based position: index 2 of 10 questions sends 3 and 10 together with
            // the question's getConstructionNameCn value.
            onButtonPressed(currentIndex + 1, totalNum, this.titleStr);
        }
    }

    public void onButtonPressed(int currentIndex, int totalNum, String titleStr) {
        if (mListener != null) {
            mListener.onSeeImageChoose(currentIndex, totalNum, titleStr);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement OnSeeImageChooseListener; any other context makes
        // attaching fail with a RuntimeException.
        if (context instanceof OnSeeImageChooseListener) {
            mListener = (OnSeeImageChooseListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view fields and drops a pending question switch; network results that
        // arrive after this find commitImage null and return.
        handler.removeCallbacksAndMessages(null);
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.commit_image:
                // The button's meaning depends on buttonStatus. GRAY and HIDE have no case, so
                // presses before a choice, or after a judged one, do nothing.
                switch (buttonStatus) {
                    // judgeRightOrWrong must run before the submission calls below, because they
                    // read the state it sets.
                    case STATUS_LIGHT:
                        buttonStatus = JumpIntentKey.CARTOON_BUTTON_STATUS.STATUS_HIDE;
                        //亮色状态，判断对错并提交答案
                        judgeRightOrWrong();
                        // TEACHER_WORK_PREVIEW and WORK_REPORT only judge the pick; types without
                        // a case, such as NO_CLICK, send nothing either.
                        switch (type) {
                            case TEACHER_WORK_PREVIEW:
                                break;
                            case WORK_REPORT:

                                break;
                            case DO_WORK:
                            case CONTINUE_WORK:
                            case DO_IT_AGAIN:
                            case HAS_CORRECTED:
                                commitAnswers();
                                break;
                            // For these types a right answer (state 1) is reported through
                            // errorQuestionCommitAnswer. A wrong one is marked locally without a
                            // request.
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
                        //查看答案
                        seeAnswer();
                        break;
                    case STATUS_ANALYSIS:
                        //查看解析，需要弹出popuwindow

                        CartoonAnalysisPopu cartoonAnalysisPopu = new CartoonAnalysisPopu(getActivity(), analysisText, commitImage);
                        cartoonAnalysisPopu.showPopupWindow();
                        break;
                }
                break;
            case R.id.next_question:
                returnToOriginal();
                // next and previous build the neighbour fragment from the same shared questionList
                // and arguments, with the entry type this page was opened with (errorBusniessLogic
                // may have switched type to NO_CLICK); the arrows are hidden at the ends, which
                // keeps the index inside 0..totalNum-1.
                FragmentTransaction transaction2 = getFragmentManager().beginTransaction();
                Utils.switchFragment(getActivity(), transaction2, questionList, currentIndex + 1,
                        R.id.fg_container, (JumpIntentKey.QUESTION_ENTER_TYPE) getArguments().getSerializable("question_enter_type"), homePackageId, studentHomeworkId, lessonNameStr, unitNameStr);
                break;
            case R.id.previous_question:
                returnToOriginal();
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                Utils.switchFragment(getActivity(), transaction, questionList, currentIndex - 1,
                        R.id.fg_container, (JumpIntentKey.QUESTION_ENTER_TYPE) getArguments().getSerializable("question_enter_type"), homePackageId, studentHomeworkId, lessonNameStr, unitNameStr);
                break;
        }
    }

    /**
     * 查看答案功能
     */
    private void seeAnswer() {
        // Marks each option whose value equals standardAnswer as RIGHT and leaves the other
        // options' statuses unchanged, so a pick already marked WRONG stays visible beside the
        // right one.
        for (int j = 0; j < optionList.size(); j++) {
            if (standardAnswer.equals(optionList.get(j).getValue())) {
                optionList.get(j).setStatus(JumpIntentKey.OPTION_STATUS.STATUS_RIGHT);
            }
        }
        buttonStatus = JumpIntentKey.CARTOON_BUTTON_STATUS.STATUS_ANALYSIS;
        // 教师预览时在适配器创建之前调用
        if (optionAdapter != null) {
            optionAdapter.notifyDataSetChanged();
        }
        Utils.notifyButtonBg(buttonStatus, commitImage);
    }

    /**
     * 获取完成报告的答案
     */
    private void getWorkReportAnswer() {
        // The lookup is keyed by package, the class id held in MyApplication, and this question's
        // id.
        Map<String, Object> map = new HashMap<>();
        map.put("packageId", homePackageId);
        map.put("classId", MyApplication.classIDStr);
        map.put("questionId", questionVOsBean.getQuestionId());
        HttpMehtod.getInstance().cartoonGetHomeAnswer(map, new CustomNetSubscriber(getActivity()) {
            @Override
            public void onNext(Response<ResponseBody> response) {
                if (commitImage == null) {
                    return;
                }
                BaseBean<CartoonGetAnswerResultBean> baseBean = Utils.fromJsonObject(NetUtil.getResResult(response), CartoonGetAnswerResultBean.class);
                CustomNetCallBack<CartoonGetAnswerResultBean> customNetCallBack = new CustomNetCallBack<>(getContext(), baseBean);
                customNetCallBack.setCallBack(new CustomNetCallBack.NetCallBack<CartoonGetAnswerResultBean>() {
                    @Override
                    public void success(CartoonGetAnswerResultBean dataBean) {
                        if (dataBean != null) {
                            CartoonGetHomeAnswerBean getHomeAnswerBean = dataBean.getResult();
                            List<CartoonCommitAnswerBean> answerBeanList = getHomeAnswerBean.getAnswerResourceList();
                            // Only the first saved answer resource is read. Its questionResourceId
                            // is compared with each option id turned into a string.
                            String questionResourceId = "";
                            if (answerBeanList != null && answerBeanList.size() > 0) {
                                questionResourceId = answerBeanList.get(0).getQuestionResourceId();
                            }
                            for (int i = 0; i < optionList.size(); i++) {
                                if (String.valueOf(optionList.get(i).getId()).equals(questionResourceId)) {
                                    String choose = optionList.get(i).getValue();
                                    //判断是否是正确答案,如果等于则为正确，否则为错误
                                    if (standardAnswer.equals(choose)) {
                                        optionList.get(i).setStatus(JumpIntentKey.OPTION_STATUS.STATUS_RIGHT);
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
                            optionAdapter.notifyDataSetChanged();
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
     * 判断对错逻辑
     */
    private void judgeRightOrWrong() {
        // writeAnswer is null until an option is tapped; equals then returns false and counts as
        // wrong. RIGHT_NUM is a shared counter that every judged right answer raises.
        if (standardAnswer.equals(writeAnswer)) {
            JumpIntentKey.RIGHT_NUM++;
            state = 1;
            CartoonToastUtils.show(true);
        } else {
            state = 0;
            CartoonToastUtils.show(false);
        }
    }

    /**
     * 提交答案
     */
    private void commitAnswers() {
        // Sends the chosen value as a single answer resource of type "0" together with state, so
        // the server gets both the answer and the local judgement.
        commitAnswerBeanList = new ArrayList<>();
        CartoonCommitAnswerBean commitAnswerBean = new CartoonCommitAnswerBean();
        commitAnswerBean.setResourceValue(writeAnswer);
        commitAnswerBean.setResourceType("0");
        commitAnswerBeanList.add(commitAnswerBean);
        Map<String, Object> map = new HashMap<>();
        map.put("classId", MyApplication.classIDStr);
        map.put("state", state);
        map.put("homeworkPackageId", homePackageId);
        map.put("objectQuestionId", questionVOsBean.getQuestionId());
        map.put("answerResourceList", commitAnswerBeanList);
        map.put("studentHomeworkId", studentHomeworkId);
        HttpMehtod.getInstance().cartoonCommitHomeAnsers(map, new CustomNetSubscriber(getActivity()) {
            @Override
            public void onNext(Response<ResponseBody> response) {
                // onNext does not read the response body. Answering types always advance, and
                // HAS_CORRECTED advances only when state is 1, otherwise it shows the wrong mark
                // and the see-answer button.
                switch (type) {
                    case DO_WORK:
                    case CONTINUE_WORK:
                    case DO_IT_AGAIN:
                        jumpToQuestion(currentIndex + 1);
                        break;
                    case HAS_CORRECTED:
                    case NOT_CORRECTED:
                    case ERROR_KINDS:
                        if (state == 1) {
                            jumpToQuestion(currentIndex + 1);
                        } else {
                            errorBusniessLogic();
                        }
                        break;
                }
            }
        });
    }

    private void errorQuestionCommitAnswer() {
        Map<String, Object> map = new HashMap<>();
        // Sends only the question's studentHomeworkDoneDetailId, then advances once a response
        // arrives.
        map.put("studentHomeworkDoneDetailId", questionVOsBean.getStudentHomeworkDoneDetailId());
        HttpMehtod.getInstance().cartoonCorrectErrorQuestion(map, new CustomNetSubscriber(getActivity()) {
            @Override
            public void onNext(Response<ResponseBody> result) {
                jumpToQuestion(currentIndex + 1);
            }
        });
    }

    /**
     * 错题巩固和用户的业务逻辑
     */
    private void errorBusniessLogic() {
        // Only the first CHOOSE option becomes WRONG. Switching type to NO_CLICK changes what
        // jumpToQuestion passes on, and buttonStatus SEE_ANSWER lets the next press reveal the
        // right option.
        for (int j = 0; j < optionList.size(); j++) {
            if (optionList.get(j).getStatus() == JumpIntentKey.OPTION_STATUS.STATUS_CHOOSE) {
                optionList.get(j).setStatus(JumpIntentKey.OPTION_STATUS.STATUS_WRONG);
                break;
            }
        }
        type = JumpIntentKey.QUESTION_ENTER_TYPE.NO_CLICK;
        buttonStatus = JumpIntentKey.CARTOON_BUTTON_STATUS.STATUS_SEE_ANSWER;
        Utils.notifyButtonBg(buttonStatus, commitImage);
        optionAdapter.notifyDataSetChanged();
    }

    /**
     * 跳转题目的逻辑
     *
     * @param beforeIndex 要跳转到的题目下标
     */
    private void jumpToQuestion(final int beforeIndex) {
        // Option statuses are cleared right away, before the delay starts.
        returnToOriginal();
        // The 1500 ms delay leaves the right or wrong toast on screen before the next question
        // replaces this fragment; onDestroyView drops the switch if the user leaves during that
        // time.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // getFragmentManager and getActivity are read when the runnable runs, not when it
                // is posted.
                FragmentManager fm = getFragmentManager();
                FragmentTransaction transaction = fm.beginTransaction();
                Utils.switchFragment(getActivity(), transaction, questionList, beforeIndex,
                        R.id.fg_container, type, homePackageId, studentHomeworkId, lessonNameStr, unitNameStr);
            }
        }, 1500);
    }

    /**
     * 返回初始状态
     */
    private void returnToOriginal() {
        // Sets status to null rather than DEFAULT on each option bean before another page takes
        // over; the next page's initData sets DEFAULT again for its own options.
        for (CartoonTextsBean bean : optionList) {
            bean.setStatus(null);
        }
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    public interface OnSeeImageChooseListener {
        /**
         * currentIndex arrives one-based, because initData passes currentIndex + 1; titleStr is
         * the question's getConstructionNameCn value.
         */
        void onSeeImageChoose(int currentIndex, int totalNumber, String titleStr);
    }
}
