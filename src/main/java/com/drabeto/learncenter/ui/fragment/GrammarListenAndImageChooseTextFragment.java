/*
 * Shows one listen-and-look choice question from a list, lets the student pick a text option, and
 * submits, grades or reviews it depending on the entry type. onCreate reads the arguments saved by
 * newInstance. onCreateView binds the views; initData then fills optionList and the stem text,
 * image and audio from the current question, initRecycleView hands that same list to the adapter,
 * and initView sets up navigation and, in report or preview modes, marks the options. Option taps
 * and the commit button move buttonStatus through gray, light, see-answer and analysis states, and
 * each marking is a status written into optionList followed by an adapter refresh. Moving to
 * another question goes through Utils.switchFragment into R.id.fg_container after those statuses
 * are cleared.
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
import com.drabeto.learncenter.bean.QuestionVOsBean;
import com.drabeto.learncenter.common.JumpIntentKey;
import com.drabeto.learncenter.common.MAudioPlayer;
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

public class GrammarListenAndImageChooseTextFragment extends Fragment implements
        View.OnClickListener {
    /**
     * Host activity callback, set in onAttach and cleared in onDetach; receives the question
     * position and title.
     */
    private OnListenChooseListener mListener;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Zero-based position of this question in questionList, from ARG_PARAM1.
     */
    private int currentIndex;
    /**
     * Number of questions, from ARG_PARAM2; used to hide the next button on the last question.
     */
    private int totalNum;
    private CartoonQuestionTextOptionAdapter adapter;
    private Fragment currentFragment;

    @Bind(R.id.commit_image)
    ImageView commitImage;
    @Bind(R.id.image_voice)
    ImageView voiceImage;
    @Bind(R.id.image)
    SimpleDraweeView image;
    @Bind(R.id.previous_question)
    ImageView previousQuestion;
    @Bind(R.id.next_question)
    ImageView nextQuestion;
    @Bind(R.id.bottom_layout)
    RelativeLayout bottomLayout;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.question_name)
    TextView questionName;
    private ArrayList<QuestionVOsBean> questionList;
    private JumpIntentKey.QUESTION_ENTER_TYPE type;
    /**
     * The one list the adapter shows; options are marked by setting statuses on these beans and
     * then calling notifyDataSetChanged.
     */
    private List<CartoonTextsBean> optionList = new ArrayList<>();
    private QuestionVOsBean questionVOsBean;
    private List<CartoonCommitAnswerBean> commitAnswerBeanList;
    /**
     * Value and id of the option the student last tapped; the value is graded against
     * standardAnswerStr and the id is what gets submitted.
     */
    private String writeAnswer = "";
    private String writeAnswerId = "";
    private String homePackageId;
    private String studentHomeworkId;
    /**
     * Text of the first standard answer; stays empty when the question has no answers bean.
     */
    private String standardAnswerStr = "";
    /**
     * Grading result, 1 for right and 0 for wrong, set by judgeRightOrWrong before any submit.
     */
    private int state;
    private String audioUrl;
    private String imageUrl;
    private String analysisText;
    /**
     * Handler used only by jumptoFragment to run the question switch 1.5 s later.
     */
    private Handler handler = new Handler();
    private MAudioPlayer audioPlayer;
    /**
     * Drives what a tap on the commit button does; it starts gray, which no case in onClick
     * handles, so a tap then does nothing.
     */
    private JumpIntentKey.CARTOON_BUTTON_STATUS buttonStatus = JumpIntentKey.CARTOON_BUTTON_STATUS.STATUS_GRAY;
    private String questionNameStr;
    private String lessonNameStr;
    private String unitNameStr;


    /**
     * 创建本fragment 实例
     */
    public static GrammarListenAndImageChooseTextFragment newInstance(ArrayList<QuestionVOsBean> questionList,
                                                                      int param1, int param2,
                                                                      JumpIntentKey.QUESTION_ENTER_TYPE type,
                                                                      String homeworkPackageId,
                                                                      String studentHomeworkId,
                                                                      String lessonName,
                                                                      String unitName) {
        // ARG_PARAM1 carries the zero-based question index and ARG_PARAM2 the total, as read back
        // in onCreate.
        GrammarListenAndImageChooseTextFragment fragment = new GrammarListenAndImageChooseTextFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, param1);
        args.putInt(ARG_PARAM2, param2);
        args.putSerializable("question_enter_type", type);
        args.putParcelableArrayList("question_bank_list", questionList);
        args.putString("homeworkPackageId", homeworkPackageId);
        args.putString("studentHomeworkId", studentHomeworkId);
        args.putString("lesson_name", lessonName);
        args.putString("unit_name", unitName);
        fragment.setArguments(args);
        return fragment;
    }

    public GrammarListenAndImageChooseTextFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        currentFragment = this;
        if (getArguments() != null) {
            // Index and total come back as plain ints; a missing key reads as 0.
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_listen_choose, container, false);
        ButterKnife.bind(this, view);
        // Views must be bound before initData, which writes to them, and initRecycleView must
        // create the adapter before initView, whose preview and report paths call
        // adapter.notifyDataSetChanged.
        initData();
        initRecycleView();
        initView();
        return view;
    }

    private void initData(){
        questionVOsBean = questionList.get(currentIndex);
        if (null != questionVOsBean){
            // Reports a one-based position to the host, so currentIndex 2 with totalNum 10 shows
            // as 3 of 10.
            onButtonPressed(currentIndex + 1, totalNum, questionVOsBean.getConstructionNameCn());
            CartoonAnswersBean answersBean = questionVOsBean.getAnswers();
            if (answersBean != null){
                List<CartoonTextsBean> answerList = answersBean.getTexts();
                // Only the first answer text counts as the standard answer; an option is right
                // when its value equals it exactly.
                standardAnswerStr = answerList.get(0).getValue();
            }
            CartoonAnswerKeysBean answerKeysBean = questionVOsBean.getAnswerKeys();
            if (answerKeysBean != null){
                List<CartoonTextsBean> answerKeysList = answerKeysBean.getTexts();
                if (answerKeysList != null && answerKeysList.size() > 0){
                    analysisText = answerKeysList.get(0).getValue();
                }
            }

            CartoonStemsBean bean = questionVOsBean.getStems();
            CartoonOptionsBean optionsBean = questionVOsBean.getOptions();

            // Fills the list the adapter will be built on in initRecycleView.
            optionList.addAll(optionsBean.getTexts());
            List<CartoonMediaBean> audioList = bean.getAudios();
            List<CartoonMediaBean> imageList = bean.getImages();
            List<CartoonTextsBean> textsList = bean.getTexts();
            // Only the first audio, image and stem text are used; each view is shown only when its
            // value is non-empty and hidden with GONE otherwise.
            if (audioList != null && audioList.size() > 0){
                audioUrl = audioList.get(0).getPlayLink();
            }
            if (imageList != null && imageList.size() > 0){
                imageUrl = imageList.get(0).getImgUrl();
            }
            if (textsList != null && textsList.size() > 0){
                questionNameStr = textsList.get(0).getValue();
            }
            if (!TextUtils.isEmpty(questionNameStr)){
                questionName.setText(questionNameStr);
                questionName.setVisibility(View.VISIBLE);
            } else {
                questionName.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(imageUrl)){
                image.setImageURI(imageUrl);
                image.setVisibility(View.VISIBLE);
            } else {
                image.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(audioUrl)){
                voiceImage.setVisibility(View.VISIBLE);
            } else {
                voiceImage.setVisibility(View.GONE);
            }
        }
    }

    private void initRecycleView(){
        // A vertical linear list; the adapter also gets the entry type.
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        adapter = new CartoonQuestionTextOptionAdapter(getActivity(), type, optionList);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);

        // Single choice: tapping position 1 of three options resets options 0 and 2 to default,
        // marks option 1 chosen, stores its id and value, and lights the commit button.
        adapter.setListener(new AlbumImpl() {
            @Override
            public void onClick(int position) {
                for (int i = 0; i < optionList.size(); i++) {
                    if (i != position) {
                        optionList.get(i).setStatus(JumpIntentKey.OPTION_STATUS.STATUS_DEFAULT);
                    } else {
                        writeAnswerId = String.valueOf(optionList.get(i).getId());
                        writeAnswer = optionList.get(i).getValue();
                        optionList.get(i).setStatus(JumpIntentKey.OPTION_STATUS.STATUS_CHOOSE);
                    }
                }
                buttonStatus = JumpIntentKey.CARTOON_BUTTON_STATUS.STATUS_LIGHT;
                Utils.notifyButtonBg(buttonStatus, commitImage);
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void initView(){
        // Writing types hide both navigation buttons and leave buttonStatus gray until an option
        // is tapped.
        switch (type) {
            case DO_WORK:    // 书写作业
            case CONTINUE_WORK://继续作答
                previousQuestion.setVisibility(View.GONE);
                nextQuestion.setVisibility(View.GONE);
                break;
            case DO_IT_AGAIN:// 再次做题
                previousQuestion.setVisibility(View.GONE);
                nextQuestion.setVisibility(View.GONE);
                break;
            case WORK_REPORT://学生作业报告查看
                previousQuestion.setVisibility(View.VISIBLE);
                nextQuestion.setVisibility(View.VISIBLE);
                // With totalNum 5, index 0 hides previous and index 4 hides next, so the first and
                // last questions show one arrow each.
                if (currentIndex == 0) {
                    previousQuestion.setVisibility(View.GONE);
                }
                if (currentIndex == totalNum - 1) {
                    nextQuestion.setVisibility(View.GONE);
                }
                // Fetches the student's saved answer and marks it right or wrong when the reply
                // arrives.
                getWorkReportAnswer();
                break;
            case HAS_CORRECTED: //作业报告已订正
            case NOT_CORRECTED: //作业报告未订正
            case ERROR_KINDS: //错题集中订正
                previousQuestion.setVisibility(View.VISIBLE);
                nextQuestion.setVisibility(View.VISIBLE);
                if (currentIndex == 0) {
                    previousQuestion.setVisibility(View.GONE);
                }
                if (currentIndex == totalNum - 1) {
                    nextQuestion.setVisibility(View.GONE);
                }
                break;
            case TEACHER_WORK_PREVIEW:     // 预览老师作业
                // Marks the correct option at once and switches the button to analysis, so a tap
                // opens the explanation.
                seeAnswer();
                break;
        }

        // All four buttons share this fragment's onClick, which switches on the view id.
        commitImage.setOnClickListener(this);
        // Enabled only when a non-gray state (preview's analysis) was set above.
        commitImage.setEnabled(buttonStatus != JumpIntentKey.CARTOON_BUTTON_STATUS.STATUS_GRAY);
        previousQuestion.setOnClickListener(this);
        nextQuestion.setOnClickListener(this);
        voiceImage.setOnClickListener(this);
    }

    /**
     * 判断对错
     */
    private void judgeRightOrWrong() {
        // Compares option text, not ids, with exact case-sensitive equality; a right answer also
        // increments the static counter JumpIntentKey.RIGHT_NUM.
        if (writeAnswer.equals(standardAnswerStr)) {
            JumpIntentKey.RIGHT_NUM ++;
            state = 1;
            CartoonToastUtils.show(true);
        } else {
            state = 0;
            CartoonToastUtils.show(false);
        }
    }

    /**
     * 作业报告查看获取答案
     */
    private void getWorkReportAnswer() {
        // The request carries the package, the class id held on MyApplication and this question's
        // id.
        Map<String, Object> map = new HashMap<>();
        map.put("packageId", homePackageId);
        map.put("classId", MyApplication.classIDStr);
        map.put("questionId", questionVOsBean.getQuestionId());
        HttpMehtod.getInstance().cartoonGetHomeAnswer(map , new CustomNetSubscriber(getActivity()){
            @Override
            public void onNext(Response<ResponseBody> responseBodyResponse) {
                // The raw response is parsed into a BaseBean of CartoonGetAnswerResultBean, and
                // the success callback is registered before dealData is called.
                BaseBean<CartoonGetAnswerResultBean> baseBean = Utils.fromJsonObject(NetUtil.getResResult(responseBodyResponse), CartoonGetAnswerResultBean.class);
                CustomNetCallBack callBack = new CustomNetCallBack(getContext(), baseBean);
                callBack.setCallBack(new CustomNetCallBack.NetCallBack<CartoonGetAnswerResultBean>() {
                    @Override
                    public void success(CartoonGetAnswerResultBean dataBean) {
                        // A null commitImage means the views were unbound, so a late reply is
                        // ignored.
                        if (dataBean != null && commitImage != null) {
                            CartoonGetHomeAnswerBean homeAnswerBean =  dataBean.getResult();
                            List<CartoonCommitAnswerBean> answerResourceList = homeAnswerBean.getAnswerResourceList();
                            // Only the first saved answer resource is used; with none, answerId
                            // stays empty, no option id matches and every option is reset to
                            // default.
                            String answerId = "";
                            if (answerResourceList != null && answerResourceList.size() > 0){
                                answerId = answerResourceList.get(0).getQuestionResourceId();
                            }
                            for (int i = 0; i < optionList.size(); i++) {
                                // Option ids are compared as strings, so an option with id 42
                                // matches a saved resource id of "42".
                                if (String.valueOf(optionList.get(i).getId()).equals(answerId)) {
                                    String value = optionList.get(i).getValue();
                                    if (standardAnswerStr.equals(value)) {
                                        optionList.get(i).setStatus(JumpIntentKey.OPTION_STATUS.STATUS_RIGHT);
                                        // INVISIBLE keeps the button's space in the layout while
                                        // hiding it for a right answer.
                                        commitImage.setVisibility(View.INVISIBLE);
                                    } else {
                                        commitImage.setVisibility(View.VISIBLE);
                                        // A wrong answer turns the button into see-answer, so the
                                        // next tap marks the correct option.
                                        buttonStatus = JumpIntentKey.CARTOON_BUTTON_STATUS.STATUS_SEE_ANSWER;
                                        optionList.get(i).setStatus(JumpIntentKey.OPTION_STATUS.STATUS_WRONG);
                                        Utils.notifyButtonBg(buttonStatus, commitImage);
                                    }
                                } else {
                                    optionList.get(i).setStatus(JumpIntentKey.OPTION_STATUS.STATUS_DEFAULT);
                                }
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void fail(String errorCode) {

                    }
                });
                callBack.dealData();
            }
        });
    }

    /**
     * 跳转到指定题目
     */
    private void jumptoFragment(final int index) {
        // Statuses are cleared right away, while the switch itself runs 1500 ms later on the
        // handler, using a transaction begun now.
        returnToOriginal();
        final FragmentManager manager = getFragmentManager();
        final FragmentTransaction transaction = manager.beginTransaction();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Utils.switchFragment(getActivity(), transaction, questionList, index, R.id.fg_container,
                        type, homePackageId, studentHomeworkId, lessonNameStr, unitNameStr);
            }
        }, 1500);

    }

    /**
     * 提交答案
     */
    private void commitAnswers(){
        // Submits exactly one answer resource, of resource type "0", holding the chosen option id;
        // state must already have been set by judgeRightOrWrong.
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
        HttpMehtod.getInstance().cartoonCommitHomeAnsers(map, new CustomNetSubscriber(getActivity()){
            @Override
            public void onNext(Response<ResponseBody> responseBodyResponse) {
                        // The writing types advance after any reply; for the correction types only
                        // a right answer advances, and a wrong one is marked and turns the button
                        // to see-answer.
                        switch (type) {
                            case DO_WORK:    // 书写作业
                            case CONTINUE_WORK:
                            case DO_IT_AGAIN:// 再次做题
                                 jumptoFragment(currentIndex + 1);
                                break;
                            case HAS_CORRECTED: //作业报告已订正
                            case NOT_CORRECTED: //作业报告未订正
                            case ERROR_KINDS: //错题集中订正
                                if (state == 1) {
                                    jumptoFragment(currentIndex + 1);
                                } else {
                                    errorBusniessLogic();
                                }
                                break;
                        }
                    }
                });
    }

    /**
     * 错题集，订正和未订正
     */
    private void errorQuestionCommitAnswer() {
        // Sends only the done-detail id of this question, then moves to the next one once the
        // server replies.
        Map<String, Object> map = new HashMap<>();
        map.put("studentHomeworkDoneDetailId", questionVOsBean.getStudentHomeworkDoneDetailId());
        HttpMehtod.getInstance().cartoonCorrectErrorQuestion(map, new CustomNetSubscriber(getActivity()) {
            @Override
            public void onNext(Response<ResponseBody> responseBody) {
                jumptoFragment(currentIndex + 1);
            }
        });
    }

    private void errorBusniessLogic() {
        // Finds the option the student submitted by id and marks it wrong; the loop stops at the
        // first match.
        for (int i = 0; i < optionList.size(); i++) {
            if (String.valueOf(optionList.get(i).getId()).equals(writeAnswerId)) {
                commitImage.setVisibility(View.VISIBLE);
               buttonStatus = JumpIntentKey.CARTOON_BUTTON_STATUS.STATUS_SEE_ANSWER;
                optionList.get(i).setStatus(JumpIntentKey.OPTION_STATUS.STATUS_WRONG);
               Utils.notifyButtonBg(buttonStatus, commitImage);
                break;
            }
        }
    }

    public void onButtonPressed(int currentIndex, int totalNum, String title) {
        // No listener means the call is silently skipped.
        if (mListener != null) {
            mListener.onListenChoose(currentIndex, totalNum, title);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement OnListenChooseListener, otherwise attaching throws; attach runs
        // before onCreateView, so initData can report the title.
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
        // Cleared so later onButtonPressed calls are skipped after detaching.
        mListener = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views and drops a pending question switch; network replies that
        // arrive after this would find the view fields null.
        handler.removeCallbacksAndMessages(null);
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.commit_image:
                // Light means an option is chosen and not yet graded.
                switch (buttonStatus) {
                    case STATUS_LIGHT: //点亮
                        // Going gray first means a second tap before another option is picked
                        // falls through every case.
                        buttonStatus = JumpIntentKey.CARTOON_BUTTON_STATUS.STATUS_GRAY;
                        Utils.notifyButtonBg(buttonStatus, commitImage);
                        judgeRightOrWrong();
                        // HAS_CORRECTED submits the answer whatever the result, while
                        // NOT_CORRECTED and ERROR_KINDS call the server only for a right answer
                        // and otherwise mark the choice wrong locally.
                        switch (type) {
                            case DO_WORK:    // 书写作业
                            case CONTINUE_WORK:
                            case DO_IT_AGAIN:// 再次做题
                            case HAS_CORRECTED: //作业报告已订正
                                // 判断对错，有对错状态
                                commitAnswers();
                                break;
                            case NOT_CORRECTED: //作业报告未订正
                            case ERROR_KINDS: //错题集中订正
                                if (state == 1) {
                                    errorQuestionCommitAnswer();
                                } else {
                                    errorBusniessLogic();
                                }
                                break;
                        }
                        break;
                    case STATUS_SEE_ANSWER://看答案
                        seeAnswer();
                        break;
                    case STATUS_ANALYSIS:
                        // Shows the analysis text from the first answer key in a popup anchored at
                        // the commit button.
                        CartoonAnalysisPopu popu = new CartoonAnalysisPopu(getActivity(),analysisText,commitImage);
                        popu.showPopupWindow();
                        break;
                }
                break;
            case R.id.image_voice:
                // Playback and the voice icon are handled by Utils.playOrPauseAudio with the
                // stem's first audio url.
                Utils.playOrPauseAudio(audioPlayer, audioUrl, voiceImage);
                break;
            case R.id.next_question:
                // Unlike jumptoFragment, the arrows switch immediately with no delay; statuses are
                // cleared first so the marks do not stay on the option beans.
                returnToOriginal();
                FragmentTransaction nextTransaction = getFragmentManager().beginTransaction();
                Utils.switchFragment(getActivity(), nextTransaction, questionList, currentIndex + 1, R.id.fg_container,
                        type, homePackageId, studentHomeworkId, lessonNameStr, unitNameStr);
                break;
            case R.id.previous_question:
                returnToOriginal();
                FragmentTransaction previousTransaction = getFragmentManager().beginTransaction();
                Utils.switchFragment(getActivity(), previousTransaction, questionList, currentIndex - 1, R.id.fg_container,
                        type, homePackageId, studentHomeworkId, lessonNameStr, unitNameStr);
                break;
        }
    }

    /**
     * 查看答案
     */
    private void seeAnswer(){
        // Every option whose text equals the standard answer is marked right, so duplicate texts
        // are all marked.
        for (int i = 0; i < optionList.size(); i++) {
            if (String.valueOf(standardAnswerStr).equals(optionList.get(i).getValue())) {
                optionList.get(i).setStatus(JumpIntentKey.OPTION_STATUS.STATUS_RIGHT);
            }
        }
        // The analysis state makes the following commit tap open the explanation popup.
        buttonStatus = JumpIntentKey.CARTOON_BUTTON_STATUS.STATUS_ANALYSIS;
        adapter.notifyDataSetChanged();
        Utils.notifyButtonBg(buttonStatus, commitImage);
    }

    /**
     * 回到初始状态
     */
    private void returnToOriginal() {
        // Sets each option's status to null, not to the default value.
        for (CartoonTextsBean bean : optionList) {
            bean.setStatus(null);
        }
    }

    /**
     * Implemented by the host activity; receives the one-based position, the total and the
     * question's construction name.
     */
    public interface OnListenChooseListener {
        void onListenChoose(int currentIndex, int totalNum, String title);
    }
}
