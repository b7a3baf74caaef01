/*
 * Shows one question from a list: an image stem plus text options in a RecyclerView, where the
 * learner picks one option and submits it. onCreate reads the arguments packed by newInstance.
 * onCreateView then binds the views, initData pulls the current question's options, answer,
 * analysis and image, and initView sets up navigation for the entry type. The commit button is a
 * small state machine held in buttonStatus: picking an option makes it LIGHT, and submitting
 * grades the pick and may post it to the server. A wrong answer moves it to SEE_ANSWER, and
 * revealing the answer moves it to ANALYSIS, which opens a popup. Moving to another question
 * clears the option statuses and asks a helper to swap in the fragment for the new index.
 */
package com.drabeto.learncenter.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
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

public class WordSeeImageChooseWordFragment extends Fragment implements View.OnClickListener {
    /**
     * These are the argument keys for the zero-based question index and the question count. The
     * other arguments use literal keys, and newInstance and onCreate must use the same literals.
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
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * This is the number of questions. Index totalNum - 1 counts as the last question when the
     * next arrow is hidden.
     */
    private int totalNum;
    private OnWordSeeImageChooseWordListener mListener;
    /**
     * This is the zero-based position in questionList. It is reported to the host as currentIndex
     * + 1.
     */
    private int currentIndex;
    ArrayList<QuestionVOsBean> questionList;
    private QuestionVOsBean questionVOsBean;
    private String titleStr;
    private String imageUrl;
    RelativeLayout answer1Layout;
    /**
     * initData replaces this with the list returned by the options bean. The empty list stays only
     * when the question has no options bean.
     */
    List<CartoonTextsBean> textsList = new ArrayList<>();
    CartoonQuestionTextOptionAdapter adapter;
    /**
     * This is the first answer-key text, shown in the analysis popup. It stays null when the
     * question has no key texts.
     */
    private String analysisText;
    /**
     * This is the value of the first correct answer text. Grading compares the chosen option's
     * value against it with string equality.
     */
    private String standardAnswerStr;
    /**
     * These hold the value and id of the option picked last. Only the option click listener sets
     * them.
     */
    private String writeAnswerStr;
    private List<CartoonCommitAnswerBean> commitAnswerBeanList;
    /**
     * This is the grading result, 1 for right and 0 for wrong. judgeRightOrWrong sets it, and it
     * is sent in commitAnswers.
     */
    private int state;
    private JumpIntentKey.QUESTION_ENTER_TYPE type;
    private Fragment currentFragment;
    boolean isAgain;
    private String homePackageId;
    private String studentHomeworkId;
    private  String lessonNameStr;
    private  String unitNameStr;
    /**
     * This handler delays the move to the next question. onDetach clears it, so a pending jump
     * does not run after the fragment leaves its activity.
     */
    private Handler handler=new Handler();
    private String writeAnswerId;
    /**
     * The button starts gray, and pressing commit in that state does nothing until an option is
     * picked.
     */
    private JumpIntentKey.CARTOON_BUTTON_STATUS buttonStatus= JumpIntentKey.CARTOON_BUTTON_STATUS.STATUS_GRAY;
    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment WordSeeImageChooseWordFragment.
     */
    public static WordSeeImageChooseWordFragment newInstance(ArrayList<QuestionVOsBean> questionVOsList, int param1,
                                                             int param2, JumpIntentKey.QUESTION_ENTER_TYPE type,
                                                             String homePackageId, String studentHomeworkId,String lessonNameStr,
                                                             String unitNameStr) {
        WordSeeImageChooseWordFragment fragment = new WordSeeImageChooseWordFragment();
        // Every argument is packed into the Bundle so the framework can restore them when it
        // recreates the fragment. The question list travels as parcelables and the entry type as a
        // serializable enum.
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, param1);
        args.putInt(ARG_PARAM2, param2);
        args.putSerializable("question_enter_type", type);
        args.putParcelableArrayList("question_bank_list", questionVOsList);
        args.putString("homeworkPackageId", homePackageId);
        args.putString("studentHomeworkId", studentHomeworkId);
        args.putString("lesson_name",lessonNameStr);
        args.putString("unit_name",unitNameStr);
        fragment.setArguments(args);
        return fragment;
    }

    public WordSeeImageChooseWordFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        currentFragment=this;
        if (getArguments() != null) {
            currentIndex = getArguments().getInt(ARG_PARAM1);
            totalNum = getArguments().getInt(ARG_PARAM2);
            // initData indexes questionList directly. The fragment must therefore be created
            // through newInstance with a list that holds currentIndex.
            questionList = getArguments().getParcelableArrayList("question_bank_list");
            type = (JumpIntentKey.QUESTION_ENTER_TYPE) getArguments().getSerializable("question_enter_type");
            homePackageId = getArguments().getString("homeworkPackageId");
            studentHomeworkId = getArguments().getString("studentHomeworkId");
            lessonNameStr=getArguments().getString("lesson_name");
            unitNameStr=getArguments().getString("unit_name");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_word_see_image_choose_word, container, false);
        // Views must be bound before initData and initView, because both touch the bound fields.
        // initData runs first because the report and preview paths in initView need textsList,
        // standardAnswerStr and the adapter.
        ButterKnife.bind(this, view);
        initData();
        initView();
        return view;
    }

    private void initRecycleView() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        adapter = new CartoonQuestionTextOptionAdapter(getActivity(), type, textsList);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        // For an option at pos, the clicked option is marked chosen and every other option is
        // reset to default, so only one answer is held. For example, with three options and pos 1,
        // options 0 and 2 become DEFAULT and option 1 becomes CHOOSE. Option 1's value and id then
        // become the pending answer.
        adapter.setListener(new AlbumImpl() {
            @Override
            public void onClick(int pos) {
                for (int i = 0; i < textsList.size(); i++) {
                    if (i != pos) {
                        textsList.get(i).setStatus(JumpIntentKey.OPTION_STATUS.STATUS_DEFAULT);
                    } else {
                        textsList.get(i).setStatus(JumpIntentKey.OPTION_STATUS.STATUS_CHOOSE);
                        writeAnswerStr=textsList.get(i).getValue();
                        writeAnswerId=String.valueOf(textsList.get(i).getId());

                    }
                }
                // A pick sets LIGHT even when the button was in SEE_ANSWER or ANALYSIS, so picking
                // again brings back submission.
                buttonStatus = JumpIntentKey.CARTOON_BUTTON_STATUS.STATUS_LIGHT;
                Utils.notifyButtonBg(buttonStatus, commitImage);
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void initData() {
        questionVOsBean = questionList.get(currentIndex);
        CartoonOptionsBean optionsBean = questionVOsBean.getOptions();
        titleStr = questionVOsBean.getConstructionNameCn();
        // This reports a one-based position to the host, so index 0 of 10 is shown as 1 of 10.
        // onAttach has already set the listener by the time onCreateView runs.
        onButtonPressed(currentIndex + 1, totalNum, titleStr);
        CartoonAnswerKeysBean answerKeysBean = questionVOsBean.getAnswerKeys();
        List<CartoonTextsBean> answerKeysList;
        if (answerKeysBean != null) {
            answerKeysList = answerKeysBean.getTexts();
            if (answerKeysList != null && answerKeysList.size() > 0) {
                analysisText = answerKeysList.get(0).getValue();
            }
        }
        // The RecyclerView and adapter are set up only when the question has at least one option.
        // Otherwise adapter stays null.
        if (optionsBean != null) {
            textsList = optionsBean.getTexts();
            if (textsList != null && textsList.size() > 0) {
                initRecycleView();
            }
        }
        CartoonAnswersBean answersBean = questionVOsBean.getAnswers();
        if (answersBean != null) {
            // Only the first answer text is used, so a question is graded against a single correct
            // value.
            standardAnswerStr = answersBean.getTexts().get(0).getValue();
        }
        CartoonStemsBean stemsBean = questionVOsBean.getStems();
        // The stem is read without a null check, and only its first image is shown.
        List<CartoonMediaBean> imageList = stemsBean.getImages();
        if (imageList != null && imageList.size() > 0) {
            imageUrl = imageList.get(0).getImgUrl();
            questionImage.setImageURI(imageUrl);
        }
    }

    private void initView() {
        // Disabled before the switch, so the preview's seeAnswer can enable it for the analysis.
        // Utils.notifyButtonBg sets it for each later state.
        commitImage.setEnabled(false);
        // The entry type decides navigation. In the answering types (DO_WORK, CONTINUE_WORK,
        // DO_IT_AGAIN) the arrows are hidden and moves happen after submitting. In the report and
        // correction types both arrows show, except previous on the first question and next on the
        // last.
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
                //获取作业结果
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
            //习题预览
                seeAnswer();
            break;
            default:
                break;

        }
        commitImage.setOnClickListener(this);
        previousQuestion.setOnClickListener(this);
        nextQuestion.setOnClickListener(this);
    }

    private void getWorkReportAnswer() {
        // The request identifies this question's stored answer by package, class and question id.
        Map<String, Object> map = new HashMap<>();
        map.put("packageId", homePackageId);
        map.put("classId", MyApplication.classIDStr);
        map.put("questionId", questionVOsBean.getQuestionId());

        HttpMehtod.getInstance().cartoonGetHomeAnswer(map, new CustomNetSubscriber(getActivity()) {
            @Override
            public void onNext(Response<ResponseBody> responseBodyResponse) {
                BaseBean<CartoonGetAnswerResultBean> baseBean = Utils.fromJsonObject(NetUtil.getResResult
                        (responseBodyResponse), CartoonGetAnswerResultBean.class);
                CustomNetCallBack callBack = new CustomNetCallBack<CartoonGetAnswerResultBean>(getContext(), baseBean);
                // Results arrive through the success and fail callbacks registered here before
                // dealData is called.
                callBack.setCallBack(new CustomNetCallBack.NetCallBack<CartoonGetAnswerResultBean>() {
                    @Override
                    public void success(CartoonGetAnswerResultBean dataBean) {
                        if (dataBean != null) {
                            CartoonGetHomeAnswerBean homeAnswerBean = dataBean.getResult();
                            List<CartoonCommitAnswerBean> answerResourceList=homeAnswerBean.getAnswerResourceList();
                            // Only the first submitted resource is used to find the learner's
                            // option.
                            String answerId="";
                            if(answerResourceList!=null&&answerResourceList.size()>0){
                                answerId=answerResourceList.get(0).getQuestionResourceId();
                            }
                            // The option the learner chose is marked RIGHT or WRONG by comparing
                            // its value with the standard answer. A right answer hides the commit
                            // button. A wrong answer sets SEE_ANSWER so the learner can reveal the
                            // correct option. Every other option is reset to default.
                            for (int i = 0; i < textsList.size(); i++) {
                                if (String.valueOf(textsList.get(i).getId()).equals(answerId)) {
                                    String value=textsList.get(i).getValue();
                                    if(standardAnswerStr.equals(value)){
                                        textsList.get(i).setStatus(JumpIntentKey.OPTION_STATUS.STATUS_RIGHT);
                                        commitImage.setVisibility(View.INVISIBLE);
                                    }else {
                                        commitImage.setVisibility(View.VISIBLE);
                                        buttonStatus = JumpIntentKey.CARTOON_BUTTON_STATUS.STATUS_SEE_ANSWER;
                                        textsList.get(i).setStatus(JumpIntentKey.OPTION_STATUS.STATUS_WRONG);
                                    }
                                } else {
                                    textsList.get(i).setStatus(JumpIntentKey.OPTION_STATUS.STATUS_DEFAULT);
                                }
                            }
                            // If no chosen option was wrong, buttonStatus keeps its earlier value,
                            // which is gray on first display.
                            Utils.notifyButtonBg(buttonStatus, commitImage);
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

    private void jumpToFragement(final int currentIndex) {
        // The switch runs 500 ms later on the handler, using the index captured at call time.
        // onDetach removes it if the fragment leaves first.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Option statuses are cleared before the next question's fragment replaces this
                // one.
                returnToOriginalData();
                FragmentTransaction ft = getFragmentManager().beginTransaction();
                Utils.switchFragment(getActivity(),ft, questionList, currentIndex, R.id.fg_container, type,
                        homePackageId, studentHomeworkId,lessonNameStr,unitNameStr);
            }
        }, 500);
    }

    /**
     * This sends state and answerResourceList, and judgeRightOrWrong fills both, so it must run
     * before this call.
     */
    private void commitAnswers() {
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
                // On success, the answering types always advance. The correction types advance
                // only when state is 1; otherwise the button switches to SEE_ANSWER.
                switch (type){
                    case DO_WORK:
                    case CONTINUE_WORK:
                    case DO_IT_AGAIN:
                        jumpToFragement(currentIndex+1);
                    break;
                    case HAS_CORRECTED:
                    case NOT_CORRECTED:
                    case ERROR_KINDS:
                        //错题订正中答对了
                       if(state==1){
                           jumpToFragement(currentIndex+1);
                       }else {
                           buttonStatus = JumpIntentKey.CARTOON_BUTTON_STATUS.STATUS_SEE_ANSWER;
                           Utils.notifyButtonBg(buttonStatus, commitImage);
                       }
                    break;
                    default:
                    break;
                }
            }
        });
    }
    /**
     * This reports a corrected question by its done-detail id. onClick calls it only after a right
     * answer.
     */
    private void errorQuestionCommitAnswer() {
        Map<String, Object> map = new HashMap<>();
        map.put("studentHomeworkDoneDetailId",questionVOsBean.getStudentHomeworkDoneDetailId());
        HttpMehtod.getInstance().cartoonCorrectErrorQuestion(map, new CustomNetSubscriber(getActivity()) {
            @Override
            public void onNext(Response<ResponseBody> responseBodyResponse) {
                //直接进入下一题
                jumpToFragement(currentIndex+1);
            }
        });
    }

    /**
     * Forwards the position and title to the host activity. It does nothing once onDetach has
     * cleared the listener.
     */
    public void onButtonPressed(int currentIndex, int totalNum,String title) {
        if (mListener != null) {
            mListener.onWordSeeImageChooseWord(currentIndex, totalNum,title);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement the listener, or attaching fails at once with a
        // RuntimeException.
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
        // Any pending delayed jump is dropped, since that jump calls getFragmentManager and
        // getActivity.
        handler.removeCallbacksAndMessages(null);
        mListener = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This clears the bound view fields through the generated binder.
        ButterKnife.unbind(this);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.commit_image:
                // The commit press acts on buttonStatus. LIGHT grades and submits, SEE_ANSWER
                // marks the correct option, and ANALYSIS opens the analysis popup. Gray does
                // nothing.
                switch (buttonStatus) {
                    case STATUS_LIGHT:
                        //批改对错，判断是否可以自动跳下一题，是的话，自动跳，不是的话，显示查看答案
                        judgeRightOrWrong();
                        switch (type){
                            case DO_WORK:
                            case CONTINUE_WORK:
                            case DO_IT_AGAIN:
                            case HAS_CORRECTED:
                                //网络前，提交答案和状态
                                commitAnswers();
                            break;
                            case NOT_CORRECTED:
                            case ERROR_KINDS:
                                //做对了，直接进入下一题，如果是做错了，显示查看答案
                                if(state==1){
                                    //正确时直接commit
                                    errorQuestionCommitAnswer();
                                }else {
                                    // A wrong correction is not sent to the server. Instead the
                                    // button is shown and switched to SEE_ANSWER.
                                    commitImage.setVisibility(View.VISIBLE);
                                    buttonStatus = JumpIntentKey.CARTOON_BUTTON_STATUS.STATUS_SEE_ANSWER;
                                    Utils.notifyButtonBg(buttonStatus, commitImage);
                                }
                            break;
                            default:break;
                        }
                        break;
                    case STATUS_SEE_ANSWER:
                        //看答案
                        seeAnswer();
                        break;
                    case STATUS_ANALYSIS:
                        // The popup shows analysisText anchored to the commit button.
                        CartoonAnalysisPopu popu = new CartoonAnalysisPopu(getActivity(), analysisText, commitImage);
                        popu.showPopupWindow();
                        break;
                    default:
                        break;
                }

                break;
            case R.id.next_question:

                //下一题
                returnToOriginalData();
                // The switch happens at once with index plus one, with no delay. In the report and
                // correction types, initView hides any arrow that would leave the valid range.
                FragmentTransaction ft2 = getFragmentManager().beginTransaction();
                Utils.switchFragment(getActivity(), ft2, questionList, currentIndex + 1, R.id.fg_container, type,
                        homePackageId, studentHomeworkId,lessonNameStr,unitNameStr);

                break;
            case R.id.previous_question:

                returnToOriginalData();
                //上一题
                FragmentTransaction ft = getFragmentManager().beginTransaction();
                // This switches to index minus one; on the first question those types hide the
                // previous arrow.
                Utils.switchFragment(getActivity(), ft, questionList, currentIndex - 1, R.id.fg_container, type,
                        homePackageId, studentHomeworkId,lessonNameStr,unitNameStr);
                break;
            default:
                break;
        }
    }

    private void returnToOriginalData() {
        // 清除所有选项的状态
        for (CartoonTextsBean bean : textsList) {
            // Each status is reset to null rather than DEFAULT before another question's fragment
            // is shown.
            bean.setStatus(null);
        }
    }

    private void seeAnswer() {
        for (int i = 0; i < textsList.size(); i++) {
            // Every option whose value equals the standard answer is marked RIGHT, and other
            // options are left untouched, so a learner's WRONG mark stays visible. String.valueOf
            // turns a null answer into the text "null" instead of throwing.
            if (String.valueOf(standardAnswerStr).equals(textsList.get(i).getValue())) {
                textsList.get(i).setStatus(JumpIntentKey.OPTION_STATUS.STATUS_RIGHT);
            }
        }
        // After the answer is revealed the button moves to ANALYSIS, so the next press opens the
        // popup.
        buttonStatus = JumpIntentKey.CARTOON_BUTTON_STATUS.STATUS_ANALYSIS;
        adapter.notifyDataSetChanged();
        Utils.notifyButtonBg(buttonStatus, commitImage);
    }

    private void judgeRightOrWrong() {
        // The picked value must match the standard value exactly. For example, standard "cat" and
        // picked "cat" give state 1. A right answer also adds one to the shared
        // JumpIntentKey.RIGHT_NUM counter.
        if (standardAnswerStr.equals(writeAnswerStr)) {
            state=1;
            JumpIntentKey.RIGHT_NUM+=1;
            CartoonToastUtils.show(true);
        } else {
            state=0;
            CartoonToastUtils.show(false);
        }
        //提交答案
        commitAnswerBeanList = new ArrayList<>();
        CartoonCommitAnswerBean answerBean = new CartoonCommitAnswerBean();
        answerBean.setQuestionResourceId(writeAnswerId);
        answerBean.setResourceType("0");
        commitAnswerBeanList.add(answerBean);
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    public interface OnWordSeeImageChooseWordListener {
        /**
         * The host receives a one-based index, the question count and the question title.
         */
        void onWordSeeImageChooseWord(int currentIndex, int totalNum,String title);
    }
}
