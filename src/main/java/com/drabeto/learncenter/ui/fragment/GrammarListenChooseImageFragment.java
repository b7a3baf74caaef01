/*
 * Shows one listening question whose answer is picked from a two-column grid of image options, and
 * drives a single commit button through a state field. The question list, index, entry type and
 * ids come in through newInstance arguments and are read in onCreate. onCreateView then fills the
 * views in initData before initClick, because initClick uses the adapter and answer id that
 * initData sets up. Picking an option lights the button; pressing it judges the choice, posts it
 * to the server and moves to the next question after 1500 ms. Report and error modes add
 * previous/next arrows, and the host activity is told the question number and title.
 */
package com.drabeto.learncenter.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.GridLayoutManager;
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

import com.drabeto.learncenter.R;
import com.drabeto.learncenter.bean.BaseBean;
import com.drabeto.learncenter.bean.CartoonAnswerKeysBean;
import com.drabeto.learncenter.bean.CartoonCommitAnswerBean;
import com.drabeto.learncenter.bean.CartoonGetAnswerResultBean;
import com.drabeto.learncenter.bean.CartoonGetHomeAnswerBean;
import com.drabeto.learncenter.bean.CartoonMediaBean;
import com.drabeto.learncenter.bean.CartoonStemsBean;
import com.drabeto.learncenter.bean.CartoonTextsBean;
import com.drabeto.learncenter.bean.QuestionVOsBean;
import com.drabeto.learncenter.common.JumpIntentKey;
import com.drabeto.learncenter.common.MAudioPlayer;
import com.drabeto.learncenter.common.MyApplication;
import com.drabeto.learncenter.net.CustomNetCallBack;
import com.drabeto.learncenter.net.CustomNetSubscriber;
import com.drabeto.learncenter.net.HttpMehtod;
import com.drabeto.learncenter.ui.adapter.CartoonQuestionImageAdapter;
import com.drabeto.learncenter.ui.callback.AlbumImpl;
import com.drabeto.learncenter.ui.view.CartoonAnalysisPopu;
import com.drabeto.learncenter.ui.view.GridSpacingItemDecoration;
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
 * A simple {@link Fragment} subclass.
 * Activities that contain this fragment must implement the
 * {@link GrammarListenChooseImageFragment.OnGrammarListenChooseListener} interface
 * to handle interaction events.
 * Use the {@link GrammarListenChooseImageFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class GrammarListenChooseImageFragment extends Fragment implements View.OnClickListener {

    private Fragment currentFragment;

    /**
     * These fields are filled by the generated ViewBinder, so they cannot be private;
     * ButterKnife.unbind in onDestroyView sets them back to null.
     */
    @Bind(R.id.commit_image)
    ImageView commitImage;
    @Bind(R.id.voice_image)
    ImageView voiceImage;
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
    @Bind(R.id.rootView)
    RelativeLayout rootView;
    private String lessonNameStr;
    private String unitNameStr;
    private String analysisText;
    private String titleStr;

    /**
     * Both ids are compared as strings. standardAnswerId is the first answer text value, and
     * writeAnswerId is String.valueOf of the chosen option id, so an option whose id is 42 matches
     * only the text "42".
     */
    private String standardAnswerId;  //标答的id
    private String writeAnswerId;     //我所选择的那个答案的id

    private CartoonQuestionImageAdapter adapter;
    /**
     * The same list is handed to the adapter. Status changes on these beans, followed by
     * notifyDataSetChanged, are what repaint the grid, and initData replaces the empty list with
     * the question's option images.
     */
    private List<CartoonMediaBean> images = new ArrayList<>();

    private MAudioPlayer audioPlayer;
    private String audioUrl;

    private JumpIntentKey.QUESTION_ENTER_TYPE type;

    /**
     * Zero-based position in questionList; the host is told currentIndex + 1, and totalNum decides
     * when the next arrow is hidden.
     */
    private int currentIndex;
    private int totalNum;
    private String questionNameStr;
    ArrayList<QuestionVOsBean> questionList;

    private OnGrammarListenChooseListener mListener;

    private String homePackageId;   //课程包或者作业ID
    private String studentHomeworkId;   //作业报告的id
    /**
     * Set only by judgeRightOrWrong. It is sent with the answer, and it decides whether error-mode
     * submission and the HAS_CORRECTED jump happen.
     */
    private int state;     //作答正误  0 错    1正确

    private List<CartoonCommitAnswerBean> commitAnswerBeanList;
    private CartoonGetHomeAnswerBean homeAnswerBean;

    private QuestionVOsBean questionVOsBean;

    /**
     * Runs the delayed fragment switch; onDestroyView removes anything still pending on it.
     */
    private Handler handler = new Handler();

    /**
     * Decides what a commit press does. Picking an option sets LIGHT, a submission sets it back to
     * GRAY or to SEE_ANSWER, and seeAnswer moves it on to ANALYSIS.
     */
    private JumpIntentKey.CARTOON_BUTTON_STATUS buttonStatus = JumpIntentKey.CARTOON_BUTTON_STATUS.STATUS_GRAY;
    boolean isAgain;

    /**
     * Bundle keys for the current index and the total count; the other arguments use literal keys
     * that must match those read in onCreate.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";


    public GrammarListenChooseImageFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param list          得到的题库数据
     * @param currentIndex  当前正在做第几题
     * @param totalNum      这套题总共多少道题
     * @param homePackageId 作业的id或者课程包的id
     * @return A new instance of fragment GrammarListenChooseImageFragment.
     */
    public static GrammarListenChooseImageFragment newInstance(ArrayList<QuestionVOsBean> list,
                                                               int currentIndex, int totalNum,
                                                               JumpIntentKey.QUESTION_ENTER_TYPE type,
                                                               String homePackageId, String studentHomeworkId,
                                                               String lessonName, String unitName) {
        // The values go into the arguments Bundle rather than fields, so the framework can restore
        // them when it recreates the fragment; the list is stored as a parcelable list.
        GrammarListenChooseImageFragment fragment = new GrammarListenChooseImageFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, currentIndex);
        args.putInt(ARG_PARAM2, totalNum);
        args.putSerializable("question_enter_type", type);
        args.putParcelableArrayList("question_bank_list", list);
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

        // With no arguments every field keeps its default; questionList stays null, so initData
        // fills nothing.
        if (getArguments() != null) {
            currentIndex = getArguments().getInt(ARG_PARAM1);
            totalNum = getArguments().getInt(ARG_PARAM2);
            type = (JumpIntentKey.QUESTION_ENTER_TYPE) getArguments().
                    getSerializable("question_enter_type");
            questionList = getArguments().getParcelableArrayList(
                    "question_bank_list");
            homePackageId = getArguments().getString("homeworkPackageId");
            studentHomeworkId = getArguments().getString("studentHomeworkId");
            lessonNameStr = getArguments().getString("lesson_name");
            unitNameStr = getArguments().getString("unit_name");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_grammar_listen_choose, container, false);
        // Binding must run before initData, which writes to questionName and recyclerView.
        ButterKnife.bind(this, view);

        // initData builds the adapter and reads standardAnswerId, and initClick needs both for
        // preview mode, so these two calls must stay in this order.
        initData();
        initClick();

        return view;
    }

    private void initData() {

        // A missing or empty list leaves the text, grid and answer fields unset.
        if (questionList != null && questionList.size() > 0) {

            // currentIndex must be a valid position in questionList, or this call throws.
            QuestionVOsBean questionVOsBean = questionList.get(currentIndex);
            // Kept in a field because getWorkReportAnswer and the commit methods read its question
            // ids later.
            this.questionVOsBean = questionVOsBean;

            //加载选项数据
            images = questionVOsBean.getOptions().getImages();

            //加载解析文本数据
            CartoonAnswerKeysBean answerKeysBean = questionVOsBean.getAnswerKeys();

            if (answerKeysBean != null) {
                List<CartoonTextsBean> answerKeysList = answerKeysBean.getTexts();
                if (answerKeysList != null && answerKeysList.size() > 0) {
                    // Only the first analysis text is kept; the popup shows it when the button is
                    // in the ANALYSIS state.
                    analysisText = answerKeysList.get(0).getValue();   //解析
                }
            }

            //加载问题文本数据
            CartoonStemsBean stemsBean = questionVOsBean.getStems();
            if (stemsBean != null) {
                List<CartoonTextsBean> textsBeanList = stemsBean.getTexts();
                if (textsBeanList != null && textsBeanList.size() > 0) {
                    questionNameStr = textsBeanList.get(0).getValue();
                    // An empty first stem text hides the title instead of showing a blank line.
                    if (!TextUtils.isEmpty(questionNameStr)) {
                        questionName.setText(questionNameStr);
                        questionName.setVisibility(View.VISIBLE);
                    } else {
                        questionName.setVisibility(View.GONE);
                    }
                } else {
                    questionName.setVisibility(View.GONE);
                }
            }

            // Tells the host the one-based number: index 0 of a 10-question set is reported as 1
            // of 10, together with the question's construction name.
            onButtonPressed(currentIndex + 1, totalNum, questionVOsBean.getConstructionNameCn());
            // Runs after images has been replaced, so the adapter receives this question's
            // options.
            initRecycleView();

            //加载音频数据
            List<CartoonMediaBean> audioList = questionVOsBean.getStems().getAudios();
            if (audioList != null && audioList.size() > 0) {
                audioUrl = audioList.get(0).getPlayLink();   //语音播放
            }

            //加载标准答案
            List<CartoonTextsBean> answerList = questionVOsBean.getAnswers().getTexts();
            // The standard answer is taken only when the first answer text is non-empty; otherwise
            // it stays null, and any choice is judged wrong.
            if (answerList != null && answerList.size() > 0 && !TextUtils.isEmpty(answerList.get(0).getValue())) {
                standardAnswerId = answerList.get(0).getValue();
            }
        }
    }

    private void initRecycleView() {

        // Two columns, with 40 dp of spacing converted to pixels for this screen.
        GridSpacingItemDecoration itemDecoration = new GridSpacingItemDecoration(2, Utils.dip2pix(getActivity(), 40), false);
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setLayoutManager(manager);

        adapter = new CartoonQuestionImageAdapter(getActivity(), type, images);
        recyclerView.setAdapter(adapter);

        adapter.setListener(new AlbumImpl() {
            @Override
            public void onClick(int position) {
                // In a work report the options show the server result, so taps are ignored and
                // those marks stay in place.
                if (type != JumpIntentKey.QUESTION_ENTER_TYPE.WORK_REPORT) { //排除作业报告的点击
                    // Makes the selection exclusive. Tapping position 1 of four options marks 1 as
                    // chosen and resets 0, 2 and 3 to default in the loop below.
                    images.get(position).setStatus(JumpIntentKey.OPTION_STATUS.STATUS_CHOOSE);   //点击之后变为选中的状态

                    buttonStatus = JumpIntentKey.CARTOON_BUTTON_STATUS.STATUS_LIGHT;
                    Utils.notifyButtonBg(buttonStatus, commitImage);

                    //点亮按钮的同时  保存下我选择那个选项的id
                    writeAnswerId = String.valueOf(images.get(position).getId());

                    for (int i = 0; i < images.size(); i++) {

                        if (i != position) { //点击的哪个item的状态值 那么  其他item都恢复默认状态

                            images.get(i).setStatus(JumpIntentKey.OPTION_STATUS.STATUS_DEFAULT);   //其他选项恢复默认状态

                        }
                    }

                    // A full refresh is used because every item's status may have changed.
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void initClick() {

        // All four buttons route to this fragment's onClick, which dispatches on the view id.
        commitImage.setOnClickListener(this);
        commitImage.setEnabled(false);
        previousQuestion.setOnClickListener(this);
        nextQuestion.setOnClickListener(this);
        voiceImage.setOnClickListener(this);

        // The entry type decides whether the previous/next arrows appear and whether answers are
        // revealed right away.
        switch (type) {
            case DO_WORK:                 //做新作业进入
            case CONTINUE_WORK:           //继续上次作业进入
                previousQuestion.setVisibility(View.GONE);
                nextQuestion.setVisibility(View.GONE);
                break;
            case DO_IT_AGAIN:            //重新做一遍
                previousQuestion.setVisibility(View.GONE);
                nextQuestion.setVisibility(View.GONE);
                break;
            case TEACHER_WORK_PREVIEW:    //老师的作业预览
                // Replaces the selection listener set in initRecycleView, so a teacher preview
                // cannot pick options; this relies on initData having created the adapter.
                adapter.setListener(new AlbumImpl() {
                    @Override
                    public void onClick(int position) {
                        //老师的预览不能点击选项 所以这里重写  空的就好
                    }
                });
                // Hides the whole root layout and marks the correct option at once, leaving the
                // button in the ANALYSIS state.
                rootView.setVisibility(View.GONE);  //预览模式的话  底部布局隐藏 不需要处理任何东西  直接显示答案和解析就行
                seeAnswer();   //看标准答案
                break;
            case WORK_REPORT:     //报告进入

                previousQuestion.setVisibility(View.VISIBLE);
                nextQuestion.setVisibility(View.VISIBLE);

                // The first question hides previous and the last hides next, so the arrows never
                // move outside the list; with totalNum 1 both are hidden.
                if (currentIndex == 0) {
                    previousQuestion.setVisibility(View.GONE);
                }

                if (currentIndex == totalNum - 1) {
                    nextQuestion.setVisibility(View.GONE);
                }
                // Loads the student's stored answer so the report can mark it right or wrong.
                getWorkReportAnswer();
                break;
            case HAS_CORRECTED:  //已纠错
            case NOT_CORRECTED:
            case ERROR_KINDS:     //错题   未纠错  已纠错
                previousQuestion.setVisibility(View.VISIBLE);
                nextQuestion.setVisibility(View.VISIBLE);

                if (currentIndex == 0) {
                    previousQuestion.setVisibility(View.GONE);
                }

                if (currentIndex == totalNum - 1) {
                    nextQuestion.setVisibility(View.GONE);
                }
                break;
        }
    }


    //获取作业报告答案
    private void getWorkReportAnswer() {
        // The request identifies the answer by package id, the class id held in MyApplication, and
        // this question's id.
        Map<String, Object> map = new HashMap<>();
        map.put("packageId", homePackageId);
        map.put("classId", MyApplication.classIDStr);
        map.put("questionId", questionVOsBean.getQuestionId());
        HttpMehtod.getInstance().cartoonGetHomeAnswer(map, new CustomNetSubscriber(getActivity()) {
            @Override
            public void onNext(Response<ResponseBody> responseBodyResponse) {
                // The raw response is parsed into a BaseBean, and dealData hands it to the success
                // or fail callback set here.
                BaseBean<CartoonGetAnswerResultBean> baseBean = Utils.fromJsonObject(NetUtil.getResResult(responseBodyResponse), CartoonGetAnswerResultBean.class);
                CustomNetCallBack callBack = new CustomNetCallBack<>(getContext(), baseBean);
                callBack.setCallBack(new CustomNetCallBack.NetCallBack<CartoonGetAnswerResultBean>() {
                    @Override
                    public void success(CartoonGetAnswerResultBean dataBean) {
                        // commitImage is null once onDestroyView has unbound the views, so a
                        // response that arrives after that changes nothing.
                        if (dataBean != null && commitImage != null) {
                            homeAnswerBean = dataBean.getResult();

                            List<CartoonCommitAnswerBean> answerResourceList = homeAnswerBean.getAnswerResourceList();
                            // Only the first submitted resource is used. An empty list leaves
                            // the options unmarked.
                            if (answerResourceList == null || answerResourceList.isEmpty()) {
                                return;
                            }
                            CartoonCommitAnswerBean answerBean = answerResourceList.get(0);

                            String commitAnswerId = answerBean.getQuestionResourceId();   //学生提交的答案id

                            // Only the option whose id equals the submitted id is marked. For
                            // example, with submitted "7" and standard "3", option 7 is marked
                            // wrong and the button becomes SEE_ANSWER; if both are "3", it is
                            // marked right and the button is hidden.
                            for (CartoonMediaBean bean : images) {
                                if (String.valueOf(bean.getId()).equals(commitAnswerId)) {
                                    if (String.valueOf(standardAnswerId).equals(commitAnswerId)) {  //如果选中的答案id和标准答案id相同 --- 答案正确
                                        bean.setStatus(JumpIntentKey.OPTION_STATUS.STATUS_RIGHT);
                                        commitImage.setVisibility(View.INVISIBLE);
                                    } else {
                                        commitImage.setVisibility(View.VISIBLE);
                                        buttonStatus = JumpIntentKey.CARTOON_BUTTON_STATUS.STATUS_SEE_ANSWER;
                                        bean.setStatus(JumpIntentKey.OPTION_STATUS.STATUS_WRONG);
                                        Utils.notifyButtonBg(buttonStatus, commitImage);
                                    }
                                }
                            }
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
     * Forwards the question number and title to the host, but only while it is attached.
     */
    public void onButtonPressed(int currentIndex, int totalNum, String titleStr) {
        if (mListener != null) {
            mListener.onGrammarListenChoose(currentIndex, totalNum, titleStr);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement the listener; attaching to any other context throws.
        if (context instanceof OnGrammarListenChooseListener) {
            mListener = (OnGrammarListenChooseListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that onButtonPressed does nothing once the fragment is detached.
        mListener = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops a pending delayed switch before the views are unbound.
        handler.removeCallbacksAndMessages(null);
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.commit_image:

                // GRAY has no case here, so a press while the button is gray does nothing.
                switch (buttonStatus) {
                    case STATUS_LIGHT:  //点亮提交按钮的时候  会响应这种状态
                        // Judging comes first, because the request and the error-mode branch below
                        // both read the state it sets.
                        judgeRightOrWrong();

                        switch (type) {
                            case DO_WORK:                 //做新作业进入
                            case CONTINUE_WORK:           //继续上次作业进入
                            case DO_IT_AGAIN:
                            case HAS_CORRECTED:
                                // Going gray before the request means another press cannot resend
                                // the answer while it is in flight.
                                buttonStatus = JumpIntentKey.CARTOON_BUTTON_STATUS.STATUS_GRAY;
                                Utils.notifyButtonBg(buttonStatus, commitImage);
                                commiteAnswer();
                                break;
                            case NOT_CORRECTED:
                            case ERROR_KINDS:
                                // In error modes only a right answer is sent and followed by the
                                // move on. A wrong one leaves the button LIGHT, so the student can
                                // pick again and press again.
                                if (state == 1) {  //答对的话  才能提交
                                    errorQuestionCommitAnswer();
                                }
                                break;
                        }
                        break;
                    case STATUS_SEE_ANSWER:        //提交完答案之后  会显示答案以及解析  ----------- 这里显示答案
                        seeAnswer();
                        break;
                    case STATUS_ANALYSIS:
                        // analysisText may be null when the question had no analysis text.
                        CartoonAnalysisPopu popu = new CartoonAnalysisPopu(getActivity(), analysisText, commitImage);
                        popu.showPopupWindow();   //显示解析布局
                        break;
                }
                break;
            case R.id.next_question:   //下一题
                FragmentTransaction transaction2 = getFragmentManager().beginTransaction();
                // Next and previous switch at once, without the delay used after a submission; the
                // arrow visibility set in initClick keeps currentIndex ± 1 inside the list.
                Utils.switchFragment(getActivity(), transaction2, questionList, currentIndex + 1, R.id.fg_container, type, homePackageId, studentHomeworkId, lessonNameStr, unitNameStr);
                break;
            case R.id.previous_question:  //上一题
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                Utils.switchFragment(getActivity(), transaction, questionList, currentIndex - 1, R.id.fg_container, type, homePackageId, studentHomeworkId, lessonNameStr, unitNameStr);
                break;
            case R.id.voice_image:
                // Toggles playback of the first stem audio and updates the voice icon.
                Utils.playOrPauseAudio(audioPlayer, audioUrl, voiceImage);
                break;
        }

    }

    //查看标准答案
    private void seeAnswer() {

        // Matches by string; String.valueOf turns a null standardAnswerId into the text "null"
        // instead of throwing.
        for (int i = 0; i < images.size(); i++) {
            if (String.valueOf(standardAnswerId).equals(String.valueOf(images.get(i).getId()))) {
                images.get(i).setStatus(JumpIntentKey.OPTION_STATUS.STATUS_RIGHT);
            }
        }
        //返回答案之后  按钮变为   查看解析
        buttonStatus = JumpIntentKey.CARTOON_BUTTON_STATUS.STATUS_ANALYSIS;
        adapter.notifyDataSetChanged();
        Utils.notifyButtonBg(buttonStatus, commitImage);

    }

    //判断我选择的与标准答案是否一致
    private void judgeRightOrWrong() {

        // If the question had no standard answer text, standardAnswerId stays null and the
        // answer counts as wrong.
        if (standardAnswerId != null && standardAnswerId.equals(writeAnswerId)) {
            state = 1;
            JumpIntentKey.RIGHT_NUM++;
            CartoonToastUtils.show(true);
        } else {
            state = 0;
            CartoonToastUtils.show(false);
        }
    }


    /**
     * The transaction is begun now but committed after 1500 ms, which leaves time for the
     * right/wrong toast. A pending switch is dropped when the view is destroyed.
     */
    private void jumpToFragement(final int index) {
        FragmentManager manager2 = getFragmentManager();

        final FragmentTransaction transaction = manager2.beginTransaction();

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs on the handler's thread after the delay, using the transaction begun when
                // the call was made.
                Utils.switchFragment(getActivity(), transaction, questionList, index, R.id.fg_container, type, homePackageId, studentHomeworkId, lessonNameStr, unitNameStr);
            }
        }, 1500);

    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnGrammarListenChooseListener {
        /**
         * Receives the one-based question number, the total count and the question's title.
         */
        void onGrammarListenChoose(int currentIndex, int totalNum, String titleStr);
    }

    //答错之后的题提交答案
    private void errorQuestionCommitAnswer() {
        Map<String, Object> map = new HashMap<>();

        // Only the done-detail id of this question is sent; when the response arrives, the
        // fragment moves to the next question after the usual delay.
        map.put("studentHomeworkDoneDetailId", questionVOsBean.getStudentHomeworkDoneDetailId());

        HttpMehtod.getInstance().cartoonCorrectErrorQuestion(map, new CustomNetSubscriber(getActivity()) {
            @Override
            public void onNext(Response<ResponseBody> responseBodyResponse) {
                jumpToFragement(currentIndex + 1);
            }
        });
    }


    //提交答案
    private void commiteAnswer() {
        // Builds a one-element resource list with resource type "0"; getWorkReportAnswer later
        // reads the first element of this same list back.
        commitAnswerBeanList = new ArrayList<>();
        CartoonCommitAnswerBean answerBean = new CartoonCommitAnswerBean();
        answerBean.setQuestionResourceId(writeAnswerId);
        answerBean.setResourceType("0");
        commitAnswerBeanList.add(answerBean);


        Map<String, Object> map = new HashMap<>();
        map.put("classId", MyApplication.classIDStr);
        // state is sent as 0 for wrong or 1 for right.
        map.put("state", state);
        map.put("homeworkPackageId", homePackageId);
        map.put("objectQuestionId", questionVOsBean.getQuestionId());
        map.put("answerResourceList", commitAnswerBeanList);
        map.put("studentHomeworkId", studentHomeworkId);

        HttpMehtod.getInstance().cartoonCommitHomeAnsers(map, new CustomNetSubscriber(getActivity()) {
            @Override
            public void onNext(Response<ResponseBody> responseBodyResponse) {
                // Only the four types that call commiteAnswer reach this switch. HAS_CORRECTED
                // stays on a wrong answer and offers the correct one through SEE_ANSWER.
                switch (type) {
                    case DO_WORK:                 //做新作业进入
                    case CONTINUE_WORK:           //继续上次作业进入
                    case DO_IT_AGAIN:
                        //这几种情况无论对错 都跳转下一题
                        jumpToFragement(currentIndex + 1);
                        break;
                    case HAS_CORRECTED:
                        if (state == 1) {
                            jumpToFragement(currentIndex + 1);
                        } else {
                            buttonStatus = JumpIntentKey.CARTOON_BUTTON_STATUS.STATUS_SEE_ANSWER;
                            Utils.notifyButtonBg(buttonStatus, commitImage);
                        }
                        break;
                }
            }
        });
    }
}
