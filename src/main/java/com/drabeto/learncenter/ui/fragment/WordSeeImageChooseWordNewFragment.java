/*
 * Shows one picture question with a list of text options: the student taps one option, and the
 * choice is checked against the standard answer and submitted. newInstance packs the arguments and
 * onCreate unpacks them. onCreateView binds the views, fills the image and options from the
 * question bean, and then applies the behaviour of the entry mode in type. Taps and host callbacks
 * both dispatch on buttonStatus, which goes from gray to light on the first selection and later to
 * see-answer, analysis or hide. Network calls submit answers, load a past answer for reports and
 * check whether the question was already done. The results are kept in doQusValue, which the host
 * reads through fmCallBackValue.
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

/**
 * A simple {@link Fragment} subclass.
 * Activities that contain this fragment must implement the
 * {@link OnWordSeeImageChooseWordListener} interface
 * to handle interaction events.
 * Use the {@link WordSeeImageChooseWordNewFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class WordSeeImageChooseWordNewFragment extends MyBaseFragment implements View.OnClickListener {
    /**
     * Bundle keys for the question's position and the total count. onCreate reads back the same
     * keys.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    @Bind(R.id.commit_image)
    ImageView commitImage;
    @Bind(R.id.question_image)
    SimpleDraweeView questionImage;
    @Bind(R.id.previous_question)
    ImageView previousQuestion;
    @Bind(R.id.next_question)
    ImageView nextQuestion;
    @Bind(R.id.bottom_layout)
    RelativeLayout bottomLayout;
    /**
     * "0" means the question is not yet done and "1" means it is done. judgeRightOrWrong and
     * checkQuestionIsDone write it, and the option tap and setUserVisibleHint only notify the host
     * or re-check while it is "0".
     */
    public String doQusValue = "0";
    /**
     * Set by setUserVisibleHint. A work-report answer that arrives while this page is hidden does
     * not repaint the host's shared commit button.
     */
    boolean isUserShow = false;
    boolean isAgain;
    private Fragment currentFragment;
    /**
     * Result of the last judgement: 1 for a correct choice, 0 for a wrong one. It is filled by
     * judgeRightOrWrong before any submit or correction request reads it.
     */
    private int state;
    private int currentIndex;
    private int totalNum;
    private QuestionVOsBean questionVOsBean;
    private String titleStr;
    private String analysisText;
    private OnWordSeeImageChooseWordListener mListener;
    private List<CartoonCommitAnswerBean> commitAnswerBeanList;
    private String writeAnswerId;
    private String homePackageId;
    private String studentHomeworkId;
    CartoonQuestionTextOptionAdapter adapter;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * The option beans shared with the adapter. Status setters change these objects in place, and
     * notifyDataSetChanged then redraws them.
     */
    List<CartoonTextsBean> textsList = new ArrayList<>();
    RelativeLayout answer1Layout;
    private String imageUrl;

    private String writeAnswerStr;  //设置写入答案
    private String standardAnswerStr; //标准答案
    private Handler handler = new Handler();
    /**
     * Starts gray. onClick and fmCallBack have no gray case, so a press does nothing until an
     * option is tapped.
     */
    private JumpIntentKey.CARTOON_BUTTON_STATUS buttonStatus = JumpIntentKey.CARTOON_BUTTON_STATUS.STATUS_GRAY;
    /**
     * Entry mode. It decides which arrows show, whether done-checks run, and which request a
     * submission uses.
     */
    private JumpIntentKey.QUESTION_ENTER_TYPE type;
    private String lessonNameStr;
    private String unitNameStr;


    public WordSeeImageChooseWordNewFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment WordSeeImageChooseWordNewFragment.
     */
    public static WordSeeImageChooseWordNewFragment newInstance(QuestionVOsBean list, int currentIndex, int totalNum, JumpIntentKey.QUESTION_ENTER_TYPE type, String homePackageId, String studentHomeworkId, String lessonNameStr, String unitNameStr) {
        // Everything goes into the arguments bundle so it survives the framework recreating the
        // fragment. onCreate reads each key back into the matching field.
        WordSeeImageChooseWordNewFragment fragment = new WordSeeImageChooseWordNewFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, currentIndex);
        args.putInt(ARG_PARAM2, totalNum);
        args.putSerializable("question_enter_type", type);
        args.putParcelable("question_bank_list", list);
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
            questionVOsBean = getArguments().getParcelable("question_bank_list");
            type = (JumpIntentKey.QUESTION_ENTER_TYPE) getArguments().getSerializable("question_enter_type");
            homePackageId = getArguments().getString("homeworkPackageId");
            studentHomeworkId = getArguments().getString("studentHomeworkId");
            lessonNameStr = getArguments().getString("lesson_name");
            unitNameStr = getArguments().getString("unit_name");
            // doQusValue still holds its initial "0" here, so the check runs whenever arguments
            // exist. checkQuestionIsDone itself returns at once for the review and preview modes.
            if (doQusValue.equals("0")) {
                checkQuestionIsDone();
            }

        }
        LogUtil.MyLog("getStudentHomeworkDoneDetailId", "" + questionVOsBean.getStudentHomeworkDoneDetailId());

    }

    @Override
    public String fmCallBackName() {
        // Returns the construction name set in initData, so it is null until onCreateView has run.
        return titleStr;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_word_see_image_choose_word_new, container, false);
        // Binding must come first, because initData writes to questionImage and recyclerView.
        // initView comes after initData because the preview mode uses the adapter that initData
        // creates.
        ButterKnife.bind(this, view);
        initData();
        initView();
        return view;
    }


    /**
     * Builds a vertical option list whose tap handler keeps exactly one option chosen and records
     * it as the student's answer.
     */
    private void initRecycleView() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        adapter = new CartoonQuestionTextOptionAdapter(getActivity(), type, textsList);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        adapter.setListener(new AlbumImpl() {
            @Override
            public void onClick(int position) {
                // Only a question not yet done tells the host about the first selection, with the
                // arguments (true, 0).
                if (doQusValue.equals("0")) {
                    onButtonPressed(true, 0);
                    buttonStatus = JumpIntentKey.CARTOON_BUTTON_STATUS.STATUS_LIGHT;
                }
                // Tapping position 1 of three options sets options 0 and 2 to default and option 1
                // to chosen, and stores option 1's value and id as the answer to submit.
                for (int i = 0; i < textsList.size(); i++) {
                    if (i != position) {
                        textsList.get(i).setStatus(JumpIntentKey.OPTION_STATUS.STATUS_DEFAULT);
                    } else {
                        textsList.get(i).setStatus(JumpIntentKey.OPTION_STATUS.STATUS_CHOOSE);
                        writeAnswerStr = textsList.get(i).getValue();
                        writeAnswerId = String.valueOf(textsList.get(i).getId());
                    }
                }
                buttonStatus = JumpIntentKey.CARTOON_BUTTON_STATUS.STATUS_LIGHT;
                // The light state makes the next commit press submit. The image is repainted to
                // show that.
                Utils.notifyButtonBg(buttonStatus, commitImage);
                adapter.notifyDataSetChanged();
            }
        });

    }

    private void initData() {
        // 获取整个Options
        CartoonOptionsBean optionsBean = questionVOsBean.getOptions();
        //获取题目名字
        titleStr = questionVOsBean.getConstructionNameCn();
        //获取解析
        CartoonAnswerKeysBean answerKeysBean = questionVOsBean.getAnswerKeys();
        // The first answer-key text becomes the analysis shown in the popup. Without answer keys,
        // analysisText stays null.
        if (answerKeysBean != null) {
            List<CartoonTextsBean> answerKeysList = answerKeysBean.getTexts();
            if (answerKeysList != null && answerKeysList.size() > 0) {
                analysisText = answerKeysList.get(0).getValue();
            }
        }

        if (optionsBean != null) {
            textsList = optionsBean.getTexts();
            // The list and adapter are created only when there is at least one option. Otherwise
            // adapter stays null.
            if (textsList != null && textsList.size() > 0) {
                initRecycleView();
            }
        }

        // 获取答案，可能会存在多个答案
        CartoonAnswersBean answersBean = questionVOsBean.getAnswers();
        if (answersBean != null) {
            // Only the first answer text serves as the standard answer that choices are compared
            // with.
            standardAnswerStr = ((CartoonTextsBean) answersBean.getTexts().get(0)).getValue();
        }

        CartoonStemsBean stemsBean = questionVOsBean.getStems();
        // Only the first stem image is loaded into the question image.
        List<CartoonMediaBean> imageList = stemsBean.getImages();
        if (imageList != null && imageList.size() > 0) {
            imageUrl = imageList.get(0).getImgUrl();
            questionImage.setImageURI(imageUrl);
        }
    }

    @Override
    public String fmCallBackValue() {
        return doQusValue;
    }

    private void initView() {

        // Doing modes hide both arrows. Review modes show them except at the ends: with totalNum
        // 5, index 0 hides previous, index 4 hides next, and index 2 shows both.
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
                if (currentIndex == 0) {
                    previousQuestion.setVisibility(View.GONE);
                }
                if (currentIndex == totalNum - 1) {
                    nextQuestion.setVisibility(View.GONE);
                }
                // A report also loads the answer the student submitted, so it can be marked right
                // or wrong.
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
                if (currentIndex == totalNum - 1) {
                    nextQuestion.setVisibility(View.GONE);
                }
                break;
            case TEACHER_WORK_PREVIEW:
                // A teacher preview reveals the right option at once, and a no-op tap handler
                // replaces the one from initRecycleView so no option can be chosen.
                seeAnswer();
                adapter.setListener(new AlbumImpl() {
                    @Override
                    public void onClick(int position) {
                    }
                });
                break;
        }

        // The commit image starts disabled. fmCallBack gives the host a second route to the same
        // status-driven actions as onClick.
        commitImage.setEnabled(false);
        commitImage.setOnClickListener(this);
        previousQuestion.setOnClickListener(this);
        nextQuestion.setOnClickListener(this);
    }

    /**
     * Asks the server for the student's stored answer to this question in this package and class,
     * then colours the options to match.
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
                CustomNetCallBack callBack = new CustomNetCallBack(getContext(), baseBean);
                callBack.setCallBack(new CustomNetCallBack.NetCallBack<CartoonGetAnswerResultBean>() {
                    @Override
                    public void success(CartoonGetAnswerResultBean dataBean) {
                        // commitImage is null once unbind has run. A response that arrives after
                        // the view is destroyed is therefore ignored.
                        if (dataBean != null && commitImage != null) {
                            CartoonGetHomeAnswerBean homeAnswerBean = dataBean.getResult();
                            List<CartoonCommitAnswerBean> answerResourceList = homeAnswerBean.getAnswerResourceList();
                            String answerId = "";
                            if (answerResourceList != null && answerResourceList.size() > 0) {
                                // Only the first submitted resource counts. With no submission
                                // answerId stays "", no option id matches, and every option is
                                // reset to default.
                                answerId = answerResourceList.get(0).getQuestionResourceId();
                            }

                            // For the option with the submitted id: if its value equals the
                            // standard answer it turns right and the button hides. Otherwise it
                            // turns wrong and the button offers see-answer. All other options
                            // return to default.
                            for (int i = 0; i < textsList.size(); i++) {
                                if (String.valueOf(textsList.get(i).getId()).equals(answerId)) {
                                    String value = textsList.get(i).getValue();
                                    if (standardAnswerStr.equals(value)) {
                                        textsList.get(i).setStatus(JumpIntentKey.OPTION_STATUS.STATUS_RIGHT);
                                        buttonStatus = JumpIntentKey.CARTOON_BUTTON_STATUS.STATUS_HIDE;
                                        commitImage.setVisibility(View.INVISIBLE);
                                    } else {
                                        commitImage.setVisibility(View.VISIBLE);
                                        buttonStatus = JumpIntentKey.CARTOON_BUTTON_STATUS.STATUS_SEE_ANSWER;
                                        textsList.get(i).setStatus(JumpIntentKey.OPTION_STATUS.STATUS_WRONG);
                                    }
                                } else {
                                    textsList.get(i).setStatus(JumpIntentKey.OPTION_STATUS.STATUS_DEFAULT);
                                }
                            }

                            // The host's commit button is shared between pages, so it is repainted
                            // only for a visible report page.
                            if (type == JumpIntentKey.QUESTION_ENTER_TYPE.WORK_REPORT && isUserShow && getActivity() instanceof CartoonWorkQuestionTypeActivity) {
                                Utils.notifyButtonBg(buttonStatus, ((CartoonWorkQuestionTypeActivity) getActivity()).getCommitImage());
                            }
                            // All option statuses have been changed in place, so a single full
                            // refresh redraws them all.
                            adapter.notifyDataSetChanged();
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
     * After JUMP_FRG_TIME, asks the host through the listener with (true, 1). The index argument
     * takes no part in the call.
     */
    private void jumpToFragement(final int index) {
        // The handler was created along with the fragment, so the delayed runnable runs on that
        // same thread's looper.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                onButtonPressed(true, 1);
            }
        }, CartoonWorkQuestionTypeActivity.JUMP_FRG_TIME);
    }

    /**
     * Judges first, so that state and commitAnswerBeanList are filled before they go into the
     * request map.
     */
    private void commitAnswers() {
        judgeRightOrWrong();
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
                // After a successful submit, doing modes always advance. Review modes advance only
                // on a correct answer and otherwise switch the host button to see-answer.
                switch (type) {
                    case DO_WORK:
                    case CONTINUE_WORK:
                    case DO_IT_AGAIN:
                        jumpToFragement(currentIndex + 1);
                        break;
                    case HAS_CORRECTED:
                    case NOT_CORRECTED:
                    case ERROR_KINDS:
                        if (state == 1) {
                            jumpToFragement(currentIndex + 1);
                        } else {
                            buttonStatus = JumpIntentKey.CARTOON_BUTTON_STATUS.STATUS_SEE_ANSWER;
                            if (getActivity() instanceof CartoonWorkQuestionTypeActivity) {
                                Utils.notifyButtonBg(buttonStatus, ((CartoonWorkQuestionTypeActivity) getActivity()).getCommitImage());
                            }
                        }
                        break;
                }
                // Shows the right or wrong toast only after the server has accepted the
                // submission.
                if (state == 1) {
                    CartoonToastUtils.show(true);
                } else {
                    CartoonToastUtils.show(false);
                }
            }
        });
    }

    /**
     * Sends only the done-detail id of an earlier attempt, then advances once the server replies.
     */
    private void errorQuestionCommitAnswer() {
        Map<String, Object> map = new HashMap<>();
        map.put("studentHomeworkDoneDetailId", questionVOsBean.getStudentHomeworkDoneDetailId());
        HttpMehtod.getInstance().cartoonCorrectErrorQuestion(map, new CustomNetSubscriber(getActivity()) {

            @Override
            public void onNext(Response<ResponseBody> responseBodyResponse) {
                jumpToFragement(currentIndex + 1);
            }
        });
    }

    /**
     * Same as the two-argument form with num 0. It does nothing while no host is attached.
     */
    public void onButtonPressed(boolean isDo) {
        if (mListener != null) {
            mListener.onWordSeeImageChooseWord(isDo, 0, "");
        }
    }

    public void onButtonPressed(boolean isDo, int num) {
        if (mListener != null) {
            mListener.onWordSeeImageChooseWord(isDo, num, "");
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the listener fails here, at attach time, rather than
        // later on a callback.
        if (context instanceof OnWordSeeImageChooseWordListener) {
            mListener = (OnWordSeeImageChooseWordListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that delayed runnables and responses do not call a detached host. Both
        // onButtonPressed forms check for null.
        mListener = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound view field, which is why callbacks check commitImage.
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View v) {
        // Only the commit image has a case here. The previous and next arrows get this listener,
        // but their clicks fall through.
        switch (v.getId()) {
            case R.id.commit_image:
                switch (buttonStatus) {
                    case STATUS_LIGHT:
                        switch (type) {
                            case DO_WORK:
                            case CONTINUE_WORK:
                            case DO_IT_AGAIN:
                            case HAS_CORRECTED:
                                commitAnswers();
                                break;
                            case NOT_CORRECTED:
                            case ERROR_KINDS:
                                // Correction modes judge locally and contact the server only for a
                                // correct choice. A wrong choice stays local and leaves doQusValue
                                // at "0".
                                judgeRightOrWrong();
                                if (state == 1) {
                                    errorQuestionCommitAnswer();
                                }
                                break;
                        }
                        break;
                    case STATUS_SEE_ANSWER:
                        seeAnswer();
                        break;
                    case STATUS_ANALYSIS:
                        CartoonAnalysisPopu popu = new CartoonAnalysisPopu(getActivity(), analysisText, commitImage);
                        popu.showPopupWindow();
                        break;
                }
                break;
        }
    }

    /**
     * Resets every option's status to null.
     */
    private void returnToOriginalData() {
        for (CartoonTextsBean bean : textsList) {
            bean.setStatus(null);
        }
    }

    /**
     * Marks each option whose value equals the standard answer as right. String.valueOf turns a
     * null standard answer into the text "null", so the comparison cannot throw.
     */
    private void seeAnswer() {
        LogUtil.MyLog("seeAnswer", "======adadsasdasd");
        for (int i = 0; i < textsList.size(); i++) {
            if (String.valueOf(standardAnswerStr).equals(textsList.get(i).getValue())) {
                textsList.get(i).setStatus(JumpIntentKey.OPTION_STATUS.STATUS_RIGHT);
            }
        }
        // After the answer is revealed, the next press opens the analysis popup.
        buttonStatus = JumpIntentKey.CARTOON_BUTTON_STATUS.STATUS_ANALYSIS;
        adapter.notifyDataSetChanged();
        if (getActivity() instanceof CartoonWorkQuestionTypeActivity) {
            Utils.notifyButtonBg(buttonStatus, ((CartoonWorkQuestionTypeActivity) getActivity()).getCommitImage());
        }
    }

    /**
     * Marks the question done unless the answer is wrong in a correction mode. A correct answer
     * also raises the shared RIGHT_NUM counter.
     */
    private void judgeRightOrWrong() {
        doQusValue = "1";
        if (standardAnswerStr.equals(writeAnswerStr)) {
            state = 1;
            JumpIntentKey.RIGHT_NUM++;
        } else {
            state = 0;
            if (type == JumpIntentKey.QUESTION_ENTER_TYPE.NOT_CORRECTED || type == JumpIntentKey.QUESTION_ENTER_TYPE.ERROR_KINDS) {
                doQusValue = "0";
            }
        }
        // A new one-element list holds the chosen option id with resource type "0". It replaces
        // any list from an earlier judgement.
        commitAnswerBeanList = new ArrayList<>();
        CartoonCommitAnswerBean bean = new CartoonCommitAnswerBean();
        bean.setQuestionResourceId(writeAnswerId);
        bean.setResourceType("0");
        commitAnswerBeanList.add(bean);
    }

    /**
     * The host-driven counterpart of onClick. In doing modes it sets hide before submitting, and
     * in correction modes it shows the toast straight away.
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
                        // The switch has no hide case, so presses made while the request runs do
                        // nothing and cannot submit twice.
                        buttonStatus = JumpIntentKey.CARTOON_BUTTON_STATUS.STATUS_HIDE;
                        commitAnswers();
                        break;
                    case NOT_CORRECTED:
                    case ERROR_KINDS:
                        judgeRightOrWrong();
                        if (state == 1) {
                            CartoonToastUtils.show(true);
                        } else {
                            CartoonToastUtils.show(false);
                        }
                        if (state == 1) {
                            errorQuestionCommitAnswer();
                        } else {
                            // A wrong correction moves the host button to see-answer instead of
                            // advancing.
                            buttonStatus = JumpIntentKey.CARTOON_BUTTON_STATUS.STATUS_SEE_ANSWER;
                            if (getActivity() instanceof CartoonWorkQuestionTypeActivity) {
                                Utils.notifyButtonBg(buttonStatus, ((CartoonWorkQuestionTypeActivity) getActivity()).getCommitImage());
                            }
                        }
                        break;
                }
                break;
            case STATUS_SEE_ANSWER:
                seeAnswer();
                break;
            case STATUS_ANALYSIS:
                CartoonAnalysisPopu popu = new CartoonAnalysisPopu(getActivity(), analysisText, commitImage);
                popu.showPopupWindow();
                break;
        }
    }

    /**
     * Skips every review and preview mode and runs for the others, such as DO_WORK and
     * CONTINUE_WORK. It sets doQusValue from the server's done flag.
     */
    private void checkQuestionIsDone() {
        if (type == JumpIntentKey.QUESTION_ENTER_TYPE.TEACHER_WORK_PREVIEW ||
                type == JumpIntentKey.QUESTION_ENTER_TYPE.DO_IT_AGAIN ||
                type == JumpIntentKey.QUESTION_ENTER_TYPE.NOT_CORRECTED ||
                type == JumpIntentKey.QUESTION_ENTER_TYPE.HAS_CORRECTED ||
                type == JumpIntentKey.QUESTION_ENTER_TYPE.ERROR_KINDS ||
                type == JumpIntentKey.QUESTION_ENTER_TYPE.WORK_REPORT) {
            return;
        }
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
                        if (!dataBean.isIsDone()) { //true：做过，false：没做过
                            doQusValue = "0";
                        } else {
                            doQusValue = "1";
                        }

                        LogUtil.MyLog("checkQuestionIsDone", "==checkQuestionIsDone==" + dataBean.isIsDone());
                    }

                    @Override
                    public void fail(String errorCode) {
                    }
                }).dealData();
            }
        });

    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        LogUtil.MyLog("CartoonPicSpeakFragment", "=====setUserVisibleHint===" + isVisibleToUser);
        // On leaving the page, a question not yet done is checked again. The null check covers
        // hints that arrive before onCreate has read the arguments.
        if (!isVisibleToUser) {
            if (questionVOsBean != null) {
                if ("0".equals(doQusValue)) {
                    checkQuestionIsDone();
                }
            }
            isUserShow = false;
        } else {
            isUserShow = true;
            // On showing a report page, the host's shared commit button takes this page's status.
            if (type == JumpIntentKey.QUESTION_ENTER_TYPE.WORK_REPORT && getActivity() instanceof CartoonWorkQuestionTypeActivity) {
                Utils.notifyButtonBg(buttonStatus, ((CartoonWorkQuestionTypeActivity) getActivity()).getCommitImage());
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnWordSeeImageChooseWordListener {
        /**
         * num is 0 for the first selection and 1 for the delayed advance. The third argument is
         * always "" in this fragment.
         */
        void onWordSeeImageChooseWord(boolean isEntire, int num, String storckNum);
    }

}
