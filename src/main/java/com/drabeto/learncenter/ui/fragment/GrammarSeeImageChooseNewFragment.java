/*
 * Shows one picture-and-choice grammar question: a stem image and text above a vertical list of
 * text options, of which the learner picks one. The question bean and paging data arrive through
 * the argument Bundle built by newInstance, and onCreate reads them. onCreateView then binds the
 * views, fills optionList in initData and builds the adapter in initView, in that order. The enter
 * type and buttonStatus together decide what a tap on the commit image or the host's fmCallBack
 * does: submit the answer, reveal the right option, or show the analysis popup. Progress goes to
 * the hosting activity through OnSeeImageChooseListener and is read back through doQusValue.
 */
package com.drabeto.learncenter.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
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
import com.drabeto.learncenter.bean.CheckDoQuestion;
import com.drabeto.learncenter.bean.QuestionVOsBean;
import com.drabeto.learncenter.common.JumpIntentKey;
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

public class GrammarSeeImageChooseNewFragment extends MyBaseFragment implements View.OnClickListener {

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
     * Decides what a commit tap does. LIGHT submits, SEE_ANSWER reveals the right option and
     * ANALYSIS opens the popup. HIDE, GRAY or any other value does nothing in onClick or
     * fmCallBack.
     */
    private JumpIntentKey.CARTOON_BUTTON_STATUS buttonStatus;

    /**
     * Shared by initData, the adapter and every handler. Handlers change the statuses in this list
     * and then call notifyDataSetChanged on the adapter that was given it.
     */
    private List<CartoonTextsBean> optionList = new ArrayList<>();
    private CartoonQuestionTextOptionAdapter optionAdapter;

    private String titleStr;
    private String analysisText;
    /**
     * standardAnswer is the first text of the question's answers, and writeAnswer is the value of
     * the tapped option. judgeRightOrWrong compares the two with equals.
     */
    private String standardAnswer;
    private String writeAnswer;

    /**
     * 1 when the last judged answer matched and 0 otherwise. It is sent to the server as state and
     * chooses between moving on and marking the answer wrong.
     */
    private int state;

    private OnSeeImageChooseListener mListener;
    /**
     * ARG_PARAM1 holds the question index and ARG_PARAM2 the total question count.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private QuestionVOsBean questionVOsBean;
    private int currentIndex;
    private int totalNum;
    private JumpIntentKey.QUESTION_ENTER_TYPE type;

    private String homePackageId;
    private String lessonNameStr, unitNameStr;

    private List<CartoonCommitAnswerBean> commitAnswerBeanList;

    private Fragment currentFragment;

    private String studentHomeworkId;

    public GrammarSeeImageChooseNewFragment() {
        // Required empty public constructor
    }

    /**
     * Packs every argument into the Bundle so the fragment can be recreated through its empty
     * constructor. onCreate reads them back under the same keys, so a key renamed here must be
     * renamed there too.
     */
    public static GrammarSeeImageChooseNewFragment newInstance(QuestionVOsBean list, int currentIndex, int totalNum, JumpIntentKey.QUESTION_ENTER_TYPE type, String homePackageId, String studentHomeworkId, String lessonName, String unitName) {
        GrammarSeeImageChooseNewFragment fragment = new GrammarSeeImageChooseNewFragment();
        Bundle args = new Bundle();
        args.putParcelable("question_bank_list", list);
        args.putInt(ARG_PARAM1, currentIndex);
        args.putInt(ARG_PARAM2, totalNum);
        args.putSerializable("question_enter_type", type);
        args.putString("homeworkPackageId", homePackageId);
        args.putString("studentHomeworkId", studentHomeworkId);
        args.putString("lesson_name", lessonName);
        args.putString("unit_name", unitName);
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
            // type has to be present, because initView switches on it and a switch on a null enum
            // throws.
            type = (JumpIntentKey.QUESTION_ENTER_TYPE) getArguments().getSerializable("question_enter_type");
            questionVOsBean = getArguments().getParcelable("question_bank_list");
            homePackageId = getArguments().getString("homeworkPackageId");
            studentHomeworkId = getArguments().getString("studentHomeworkId");
            lessonNameStr = getArguments().getString("lesson_name");
            unitNameStr = getArguments().getString("unit_name");
            // doQusValue starts as "0", so the done-check runs on first creation.
            // checkQuestionIsDone itself skips the review, redo and preview types.
            if(doQusValue.equals("0")){
                checkQuestionIsDone();
            }
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initData must run before initView. initView builds the adapter on optionList, and in
        // preview seeAnswer compares options against standardAnswer; initData fills both.
        View view = inflater.inflate(R.layout.fragment_see_image_choose_new, container, false);
        ButterKnife.bind(this, view);
        initData();
        initView();
        return view;
    }

    @Override
    public String fmCallBackName() {
        return lessonNameStr;
    }

    /**********************************************
     * 初始化组件
     *******************************************/
    private void initView() {
        // Each branch sets the starting button state and the previous and next arrows. The review
        // types show the arrows except at the ends: with currentIndex 0 and totalNum 3 only the
        // next arrow shows, and with totalNum 1 both are hidden. WORK_REPORT also starts fetching
        // the learner's saved answer.
        switch (type) {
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
                getWorkReportAnswer();
                break;
            case TEACHER_WORK_PREVIEW:
                // seeAnswer runs before optionAdapter is created further down; it only marks the
                // options, and the adapter created below shows them.
                seeAnswer();
                break;
        }
        // Disabled first, so the state just set decides: gray stays disabled, while see-answer and
        // the preview's analysis are tappable. Submission comes through fmCallBack from the host.
        commitImage.setEnabled(false);
        Utils.notifyButtonBg(buttonStatus, commitImage);
        commitImage.setOnClickListener(this);
        previousQuestion.setOnClickListener(this);
        nextQuestion.setOnClickListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        optionAdapter = new CartoonQuestionTextOptionAdapter(getContext(), type, optionList);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(optionAdapter);
        optionAdapter.setListener(new AlbumImpl() {
            @Override
            public void onClick(int position) {
                // The first pick on an undone question sends flag true and num 0, parsed from
                // doQusValue, to the host.
                if(doQusValue.equals("0")){
                    onButtonPressed(true, Integer.parseInt(doQusValue));
                    buttonStatus = JumpIntentKey.CARTOON_BUTTON_STATUS.STATUS_LIGHT;
                }
                // Keeps a single choice. Tapping option 2 of four sets it to CHOOSE and the other
                // three to DEFAULT, so an earlier pick is cleared.
                for (int i = 0; i < optionList.size(); i++) {
                    if (i != position) {
                        optionList.get(i).setStatus(JumpIntentKey.OPTION_STATUS.STATUS_DEFAULT);
                    } else {
                        optionList.get(i).setStatus(JumpIntentKey.OPTION_STATUS.STATUS_CHOOSE);
                    }
                }
                buttonStatus = JumpIntentKey.CARTOON_BUTTON_STATUS.STATUS_LIGHT;
                Utils.notifyButtonBg(buttonStatus, commitImage);
                // The stored answer is the option's value, not its id, which matches how
                // standardAnswer is read.
                writeAnswer = optionList.get(position).getValue();
                optionAdapter.notifyDataSetChanged();
            }
        });
    }

    private void initData() {
        // Without a question bean nothing is filled, so optionList stays empty and standardAnswer
        // stays null.
        if (questionVOsBean != null) {
            CartoonAnswerKeysBean answerKeysBean = questionVOsBean.getAnswerKeys();
            if (answerKeysBean != null) {
                List<CartoonTextsBean> answerKeysList = answerKeysBean.getTexts();
                if (answerKeysList != null && answerKeysList.size() > 0) {
                    // Only the first answer-key text is kept, and it becomes the analysis shown in
                    // the popup.
                    analysisText = answerKeysList.get(0).getValue();
                }
            }
            //题干
            CartoonStemsBean stemsBean = questionVOsBean.getStems();
            List<CartoonMediaBean> imageList = stemsBean.getImages();
            List<CartoonTextsBean> textsList = stemsBean.getTexts();
            // A stem without images hides the image view, and GONE also frees its space in the
            // layout.
            if (imageList != null && imageList.size() > 0) {
                image.setVisibility(View.VISIBLE);
                image.setImageURI(imageList.get(0).getImgUrl());
            } else {
                image.setVisibility(View.GONE);
            }
            if (textsList != null && textsList.size() > 0) {
                questionName.setText(textsList.get(0).getValue());
            }
            //选项
            CartoonOptionsBean optionsBean = questionVOsBean.getOptions();
            // The list is cleared before options are added, so running this again does not
            // duplicate them. Every option starts in the default state.
            optionList.clear();
            optionList.addAll(optionsBean.getTexts());
            for (CartoonTextsBean bean : optionList) {
                bean.setStatus(JumpIntentKey.OPTION_STATUS.STATUS_DEFAULT);
            }
            //答案
            CartoonAnswersBean answersBean = questionVOsBean.getAnswers();
            // The first answer text is the single correct value that every later comparison uses.
            standardAnswer = answersBean.getTexts().get(0).getValue();
            titleStr = questionVOsBean.getConstructionNameCn();
        }
    }

    /**
     * Forwards to the host with the given num and an empty value. mListener is null after
     * onDetach, so calls made then are dropped.
     */
    public void onButtonPressed(boolean flag) {
        if (mListener != null) {
            mListener.onSeeImageChoose(flag, 0,"");
        }
    }

    public void onButtonPressed(boolean flag, int num) {
        if (mListener != null) {
            mListener.onSeeImageChoose(flag, num,"");
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement the listener. Attaching to any other context throws, so
        // a wrong host fails at attach rather than at the first callback.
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
        // Unbinding nulls every bound view field, which is why the network callbacks check
        // commitImage before touching views.
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.commit_image:
                // A STATUS_LIGHT tap judges the chosen option. In the correction types a right
                // answer is confirmed to the server by errorQuestionCommitAnswer, and a wrong one
                // is shown in place by errorBusniessLogic.
                switch (buttonStatus) {
                    case STATUS_LIGHT:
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
                        //看答案
                        seeAnswer();
                        break;
                    //解析
                    case STATUS_ANALYSIS:
                        CartoonAnalysisPopu popu = new CartoonAnalysisPopu(getActivity(), analysisText, commitImage);
                        popu.showPopupWindow();
                        break;
                }
                break;
        }
    }

    /**
     * Marks each option whose value equals standardAnswer as RIGHT and leaves the other statuses
     * as they are. It then moves the button to ANALYSIS, so the next tap opens the popup.
     */
    private void seeAnswer() {
        for (int i = 0; i < optionList.size(); i++) {
            if (standardAnswer.equals(optionList.get(i).getValue())) {
                optionList.get(i).setStatus(JumpIntentKey.OPTION_STATUS.STATUS_RIGHT);
            }
        }
        buttonStatus = JumpIntentKey.CARTOON_BUTTON_STATUS.STATUS_ANALYSIS;
        if (optionAdapter != null) {
            optionAdapter.notifyDataSetChanged();
        }
        Utils.notifyButtonBg(buttonStatus, commitImage);
    }

    /**
     * Fetches the learner's stored answer for this package, class and question, then marks the
     * matching option right or wrong and sets the button. It runs from initView for WORK_REPORT.
     */
    private void getWorkReportAnswer() {
        Map<String, Object> map = new HashMap<>();
        map.put("packageId", homePackageId);
        map.put("classId", MyApplication.classIDStr);
        map.put("questionId", questionVOsBean.getQuestionId());

        HttpMehtod.getInstance().cartoonGetHomeAnswer(map, new CustomNetSubscriber(getActivity(), false) {
            @Override
            public void onNext(Response<ResponseBody> responseBodyResponse) {
                BaseBean<CartoonGetAnswerResultBean> baseBean = Utils.fromJsonObject(NetUtil.getResResult(responseBodyResponse), CartoonGetAnswerResultBean.class);
                CustomNetCallBack callBack = new CustomNetCallBack<CartoonGetAnswerResultBean>(getContext(), baseBean);
                callBack.setCallBack(new CustomNetCallBack.NetCallBack<CartoonGetAnswerResultBean>() {
                    @Override
                    public void success(CartoonGetAnswerResultBean dataBean) {
                        // The reply can arrive after onDestroyView has unbound commitImage, so the
                        // view is checked before it is used.
                        if (dataBean != null && commitImage != null) {
                            CartoonGetHomeAnswerBean homeAnswerBean = dataBean.getResult();
                            List<CartoonCommitAnswerBean> answerResourceList = homeAnswerBean.getAnswerResourceList();
                            String answerId = "";
                            if (answerResourceList != null && answerResourceList.size() > 0) {
                                // Only the first stored answer resource counts. Its resource id is
                                // compared with each option id as a string, so option id 12
                                // matches "12".
                                answerId = answerResourceList.get(0).getQuestionResourceId();
                            }
                            for (int i = 0; i < optionList.size(); i++) {
                                if (String.valueOf(optionList.get(i).getId()).equals(answerId)) {
                                    String value = optionList.get(i).getValue();
                                    // A right answer hides the button and sets HIDE, leaving
                                    // nothing more to reveal. A wrong one sets SEE_ANSWER, so a
                                    // tap reveals the right option.
                                    if (standardAnswer.equals(value)) {
                                        optionList.get(i).setStatus(JumpIntentKey.OPTION_STATUS.STATUS_RIGHT);
                                        //对的话需要改按钮
                                        commitImage.setVisibility(View.INVISIBLE);
                                        buttonStatus = JumpIntentKey.CARTOON_BUTTON_STATUS.STATUS_HIDE;
                                    } else {
                                        commitImage.setVisibility(View.VISIBLE);
                                        buttonStatus = JumpIntentKey.CARTOON_BUTTON_STATUS.STATUS_SEE_ANSWER;
                                        optionList.get(i).setStatus(JumpIntentKey.OPTION_STATUS.STATUS_WRONG);
                                        Utils.notifyButtonBg(buttonStatus, commitImage);
                                    }
                                } else {
                                    // Every option other than the learner's goes back to DEFAULT.
                                    optionList.get(i).setStatus(JumpIntentKey.OPTION_STATUS.STATUS_DEFAULT);
                                }
                            }
                            optionAdapter.notifyDataSetChanged();
                            // The host's shared commit image is updated only while this page is
                            // visible. Otherwise setUserVisibleHint applies buttonStatus when the
                            // page is shown.
                            if(isUserShow){
                            if (type == JumpIntentKey.QUESTION_ENTER_TYPE.WORK_REPORT && getActivity() instanceof CartoonWorkQuestionTypeActivity) {
                                Utils.notifyButtonBg(buttonStatus, ((CartoonWorkQuestionTypeActivity) getActivity()).getCommitImage());
                            }
                            }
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
     * Sets doQusValue to "1" and sets state by comparing writeAnswer with standardAnswer. With "B"
     * against "B", state is 1 and the static RIGHT_NUM counter grows by one; with "A", state is 0.
     * A wrong answer in the correction types resets doQusValue to "0", so the host treats the
     * question as still to do.
     */
    private void judgeRightOrWrong() {
        doQusValue = "1";
        if (standardAnswer.equals(writeAnswer)) {
            JumpIntentKey.RIGHT_NUM++;
            state = 1;
        } else {
            state = 0;
            if (type == JumpIntentKey.QUESTION_ENTER_TYPE.NOT_CORRECTED || type == JumpIntentKey.QUESTION_ENTER_TYPE.ERROR_KINDS) {
                //答错跳转，本题需要重新写
                doQusValue = "0";
            }
        }
    }

    /**
     * Sends one answer entry, resource type "0" with the chosen value, together with state and the
     * homework ids. On reply the doing types always move on. The correction types move on only
     * when state is 1 and otherwise mark the choice wrong. A right or wrong toast follows in every
     * case.
     */
    private void commitAnswers() {
        judgeRightOrWrong();
        // A new list is built on each call, so a resubmission carries only the current answer.
        commitAnswerBeanList = new ArrayList<>();
        CartoonCommitAnswerBean answerBean = new CartoonCommitAnswerBean();
        answerBean.setResourceValue(writeAnswer);
        answerBean.setResourceType("0");
        commitAnswerBeanList.add(answerBean);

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
                if (state == 1) {
                    CartoonToastUtils.show(true);
                } else {
                    CartoonToastUtils.show(false);
                }
            }
        });
    }

    /**
     * Reports a corrected wrong question by its done-detail id and, once the server replies, moves
     * on to the next question.
     */
    private void errorQuestionCommitAnswer() {
        Map<String, Object> map = new HashMap<>();
        map.put("studentHomeworkDoneDetailId", questionVOsBean.getStudentHomeworkDoneDetailId());
        HttpMehtod.getInstance().cartoonCorrectErrorQuestion(map, new CustomNetSubscriber(getActivity()) {
            @Override
            public void onNext(Response<ResponseBody> responseBodyResponse) {
                jumpToQuestion(currentIndex + 1);
            }
        });
    }

    /**
     * Marks the first option in CHOOSE state as WRONG. It sets type to NO_CLICK, so the type
     * switches in onClick and fmCallBack no longer match a submitting case. It then switches the
     * host's commit image to SEE_ANSWER.
     */
    private void errorBusniessLogic() {
        for (int i = 0; i < optionList.size(); i++) {
            if (optionList.get(i).getStatus() == JumpIntentKey.OPTION_STATUS.STATUS_CHOOSE) {
                optionList.get(i).setStatus(JumpIntentKey.OPTION_STATUS.STATUS_WRONG);
                break;
            }
        }
        type = JumpIntentKey.QUESTION_ENTER_TYPE.NO_CLICK;
        buttonStatus = JumpIntentKey.CARTOON_BUTTON_STATUS.STATUS_SEE_ANSWER;
        if (getActivity() instanceof CartoonWorkQuestionTypeActivity) {
            Utils.notifyButtonBg(buttonStatus, ((CartoonWorkQuestionTypeActivity) getActivity()).getCommitImage());
        }
        optionAdapter.notifyDataSetChanged();
    }

    /**
     * Created along with the fragment, so delayed jumps run on the thread that created it.
     */
    private Handler handler = new Handler();

    /**
     * Posts a delayed task: after JUMP_FRG_TIME it sends flag true and num 1 to the host.
     */
    private void jumpToQuestion(final int index) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                onButtonPressed(true, 1);
            }
        }, CartoonWorkQuestionTypeActivity.JUMP_FRG_TIME);
    }

    private void returnToOriginal() {
        for (CartoonTextsBean bean : optionList) {
            bean.setStatus(null);
        }
    }

    /**
     * Entry point for the host's own commit button. For the doing types buttonStatus becomes HIDE
     * before submitting, so a repeated call during the request matches no case and sends nothing
     * twice. The correction types judge first and then confirm or mark wrong, as in onClick.
     */
    @Override
    public void fmCallBack() {
        switch (buttonStatus) {
            case STATUS_LIGHT:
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
                        judgeRightOrWrong();
                        if (state == 1) {
                            errorQuestionCommitAnswer();
                        } else {
                            errorBusniessLogic();
                        }
                        break;
                }
                break;
            case STATUS_SEE_ANSWER:
                //看答案
                seeAnswer();
                break;
            //解析
            case STATUS_ANALYSIS:
                CartoonAnalysisPopu popu = new CartoonAnalysisPopu(getActivity(), analysisText, commitImage);
                popu.showPopupWindow();
                break;
        }
    }

    /**
     * Completion flag the host reads through fmCallBackValue. It is "0" while the question is
     * undone and "1" once it is judged or the server reports it done.
     */
    public String doQusValue = "0";

    @Override
    public String fmCallBackValue() {
        return doQusValue;
    }
    /*
    * 判断题目是否已经做过了
    * */
    private void checkQuestionIsDone(){
        // Asks the server whether this question was already done and sets doQusValue to "1" or "0"
        // from the reply. The review, redo and preview types skip the request, so it runs for
        // types such as DO_WORK and CONTINUE_WORK.
        if(type!= JumpIntentKey.QUESTION_ENTER_TYPE.TEACHER_WORK_PREVIEW
                && type!= JumpIntentKey.QUESTION_ENTER_TYPE.DO_IT_AGAIN
                && type!= JumpIntentKey.QUESTION_ENTER_TYPE.NOT_CORRECTED
                && type!= JumpIntentKey.QUESTION_ENTER_TYPE.HAS_CORRECTED
                && type!= JumpIntentKey.QUESTION_ENTER_TYPE.ERROR_KINDS
                && type!= JumpIntentKey.QUESTION_ENTER_TYPE.WORK_REPORT){
            Map<String,Object> map = new HashMap<>();
            map.put("studentHomeworkId",studentHomeworkId);
            map.put("questionId", questionVOsBean.getQuestionId());
            HttpMehtod.getInstance().checkQuestionIsDone(map, new CustomNetSubscriber(getActivity()) {
                @Override
                public void onNext(Response<ResponseBody> responseBodyResponse) {
                    BaseBean<CheckDoQuestion> baseBean = Utils.fromJsonObject(NetUtil.getResResult(responseBodyResponse), CheckDoQuestion.class);
                    CustomNetCallBack callBack = new CustomNetCallBack<CheckDoQuestion>(getContext(), baseBean);
                    callBack.setCallBack(new CustomNetCallBack.NetCallBack<CheckDoQuestion>() {
                        @Override
                        public void success(CheckDoQuestion dataBean) {
                            if(!dataBean.isIsDone()){
                                doQusValue= "0";
                            }else {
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

    /**
     * True while this page is the one shown. getWorkReportAnswer reads it before touching the
     * host's button.
     */
    boolean isUserShow = false;
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        LogUtil.MyLog("CartoonPicSpeakFragment","=====setUserVisibleHint==="+isVisibleToUser);
        if (!isVisibleToUser) {// fragment不可见
            // A page that is hidden with its question unfinished asks the server again. The null
            // check skips calls made before onCreate has read the arguments.
            if (questionVOsBean != null && "0".equals(doQusValue)) {
                checkQuestionIsDone();
            }
            isUserShow = false;
        } else {// fragment可见
            isUserShow = true;
            // A report page that comes into view pushes its own buttonStatus to the host's shared
            // commit image, which the previously shown page may have left in a different state.
            if (type == JumpIntentKey.QUESTION_ENTER_TYPE.WORK_REPORT && getActivity() instanceof CartoonWorkQuestionTypeActivity) {
                Utils.notifyButtonBg(buttonStatus, ((CartoonWorkQuestionTypeActivity) getActivity()).getCommitImage());
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }


    /**
     * Must be implemented by the activity hosting this fragment.
     */
    public interface OnSeeImageChooseListener {
        /**
         * flag and currentIndex carry what onButtonPressed passes: true with 0 on a first pick,
         * and true with 1 when moving on. value is always empty from this fragment.
         */
        void onSeeImageChoose(boolean flag, int currentIndex,String value);
    }
}
