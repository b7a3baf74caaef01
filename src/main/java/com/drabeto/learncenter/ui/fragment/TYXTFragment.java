/*
 * Shows one image-choice question inside a pager of questions and reports progress to the hosting
 * activity through OnListenChooseImageListener. The options are drawn as images in a two-column
 * grid. Tapping one marks it chosen and lights the commit button. Tapping commit compares the
 * chosen option id with the standard answer id, then submits the answer or a correction to the
 * server and, after a delay, asks the host to move on. The buttonStatus field decides what a
 * commit tap does, and doQusValue ("0" or "1") records whether the question counts as answered.
 * The mode read from the arguments selects which buttons show and which path a commit takes.
 */
package com.drabeto.learncenter.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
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
import com.drabeto.learncenter.bean.CheckDoQuestion;
import com.drabeto.learncenter.bean.QuestionVOsBean;
import com.drabeto.learncenter.common.JumpIntentKey;
import com.drabeto.learncenter.common.MAudioPlayer;
import com.drabeto.learncenter.common.MyApplication;
import com.drabeto.learncenter.net.CustomNetCallBack;
import com.drabeto.learncenter.net.CustomNetSubscriber;
import com.drabeto.learncenter.net.HttpMehtod;
import com.drabeto.learncenter.ui.activity.CartoonWorkQuestionTypeActivity;
import com.drabeto.learncenter.ui.adapter.CartoonQuestionImageAdapter;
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
 * {@link WordListenChooseImageNewFragment.OnListenChooseImageListener} interface
 * to handle interaction events.
 * Use the {@link TYXTFragment  #newInstance} factory method to
 * create an instance of this fragment.
 */
public class TYXTFragment extends MyBaseFragment implements View.OnClickListener {
    /**
     * Bundle keys for the zero-based question index and the total number of questions; the other
     * arguments use literal keys that onCreate reads back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * The host activity, set in onAttach and nulled in onDetach; every call into it is guarded by
     * a null check.
     */
    private WordListenChooseImageNewFragment.OnListenChooseImageListener mListener;
    @Bind(R.id.commit_image)
    ImageView commitImage;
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
    private Fragment currentFragment;
    @Bind(R.id.image_voice)
    ImageView imageVoice;
    String titleStr;
    private List<CartoonMediaBean> images;
    private CartoonQuestionImageAdapter adapter;
    /**
     * Zero-based position of this question; with totalNum it decides whether the previous and next
     * arrows are shown.
     */
    private int currentIndex;
    /**
     * Id of the option the user last tapped; it keeps its default of 0 until a tap assigns it.
     */
    int writeAnswerId;
    /**
     * Parsed in initData from the first answer text; it stays 0 when that text is missing or
     * empty.
     */
    int standardAnswerId;
    QuestionVOsBean questionVOsBean;
    private int totalNum;
    //学生答案对应的data
    CartoonCommitAnswerBean answerBean;
    private List<CartoonCommitAnswerBean> answerBeanList;
    private JumpIntentKey.QUESTION_ENTER_TYPE type;
    private String homePackageId;
    private String studentHomeworkId;
    private int state; //标记用户答题是对(1)还是错(0)
    /**
     * Commit-button state machine: a tap on an option sets LIGHT, a wrong answer in report mode
     * sets SEE_ANSWER, and seeAnswer sets ANALYSIS. The starting GRAY value matches no case in
     * onClick, so a commit tap does nothing until it changes.
     */
    private JumpIntentKey.CARTOON_BUTTON_STATUS buttonStatus = JumpIntentKey.CARTOON_BUTTON_STATUS.STATUS_GRAY;
    private CartoonGetHomeAnswerBean homeAnswerBean;
    private String questionNameStr;
    private String lessonNameStr;
    private String unitNameStr;
    private String analysisText;
    MAudioPlayer audioPlayer;
    String audioUrl;
    List<Integer> writeAnswerIdList = new ArrayList<>();
    /**
     * Posts the delayed grid refresh in initData and the delayed navigation in jumpToFragment.
     */
    Handler handler = new Handler();
    public String doQusValue = "0"; //此题作答状态的标记

    public TYXTFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     */
    public static TYXTFragment newInstance(QuestionVOsBean list, int currentIndex,
                                           int totalNum, JumpIntentKey.QUESTION_ENTER_TYPE type,
                                           String homePackageId, String studentHomeworkId,
                                           String lessonNameStr, String unitNameStr) {
        // The keys written here must match those read in onCreate; the question bean travels as a
        // Parcelable and the mode as a Serializable.
        TYXTFragment fragment = new TYXTFragment();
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
        LogUtil.MyLog("CartoonPicSpeakFragment", "=====onCreate===");

        // Unless the mode is DO_IT_AGAIN, onCreate also asks the server whether this question was
        // already done, which sets doQusValue.
        if (getArguments() != null) {
            currentIndex = getArguments().getInt(ARG_PARAM1);
            totalNum = getArguments().getInt(ARG_PARAM2);
            questionVOsBean = getArguments().getParcelable("question_bank_list");
            type = (JumpIntentKey.QUESTION_ENTER_TYPE) getArguments().getSerializable("question_enter_type");
            homePackageId = getArguments().getString("homeworkPackageId");
            studentHomeworkId = getArguments().getString("studentHomeworkId");
            lessonNameStr = getArguments().getString("lesson_name");
            unitNameStr = getArguments().getString("unit_name");

            //如果是做作业，则需要去是否做过此题的判断
            if (type != JumpIntentKey.QUESTION_ENTER_TYPE.DO_IT_AGAIN) checkQuestionIsDone();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The order of the three calls below matters: initRecycleView creates the images list and
        // the adapter, initData fills that list, and initView's WORK_REPORT branch then fetches
        // the submitted answer and walks the filled list.
        View view = inflater.inflate(R.layout.fragment_tyxt, container, false);
        ButterKnife.bind(this, view);
        LogUtil.MyLog("CartoonPicSpeakFragment", "=====onCreateView===");
        initRecycleView();
        initData();
        initView();
        return view;
    }

    private void initView() {

        imageVoice.setOnClickListener(this);
        commitImage.setOnClickListener(this);
        // The commit button gets its listener but starts disabled.
        commitImage.setEnabled(false);
        previousQuestion.setOnClickListener(this);
        nextQuestion.setOnClickListener(this);

        // The homework modes hide both arrows. Report and review modes show them except at the
        // ends; for example, with totalNum 3, index 0 hides previous, index 2 hides next, and
        // index 1 shows both.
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
                if (currentIndex == 0) previousQuestion.setVisibility(View.GONE);
                if (currentIndex == totalNum - 1)
                    nextQuestion.setVisibility(View.GONE);
                // Report mode also loads the answer that was submitted, so the grid can show it as
                // right or wrong.
                getWorkReportAnswer();
                break;
            case HAS_CORRECTED:
            case NOT_CORRECTED:
            case ERROR_KINDS:
                previousQuestion.setVisibility(View.VISIBLE);
                nextQuestion.setVisibility(View.VISIBLE);
                if (currentIndex == 0) previousQuestion.setVisibility(View.GONE);
                if (currentIndex == totalNum - 1)
                    nextQuestion.setVisibility(View.GONE);
                break;
        }

    }

    //供外部获取doQusValue值
    @Override
    public String fmCallBackValue() {
        // Returns "1" once the question is judged or the server says it is done, and "0"
        // otherwise.
        return doQusValue;
    }

    //获取作业报告中的答案
    private void getWorkReportAnswer() {
        // Identifies the submitted answer by package, class and question.
        Map<String, Object> map = new HashMap<>();
        map.put("packageId", homePackageId);
        map.put("classId", MyApplication.classIDStr);
        map.put("questionId", questionVOsBean.getQuestionId());

        HttpMehtod.getInstance().cartoonGetHomeAnswer(map, new CustomNetSubscriber(getActivity()) {
            @Override
            public void onNext(Response<ResponseBody> responseBodyResponse) {
                BaseBean<CartoonGetAnswerResultBean> baseBean = Utils.fromJsonObject(NetUtil.getResResult(responseBodyResponse), CartoonGetAnswerResultBean.class);
                CustomNetCallBack<CartoonGetAnswerResultBean> netCallBack = new CustomNetCallBack<>(getContext(), baseBean);
                netCallBack.setCallBack(new CustomNetCallBack.NetCallBack<CartoonGetAnswerResultBean>() {
                    @Override
                    public void success(CartoonGetAnswerResultBean dataBean) {

                        if (dataBean != null) {
                            homeAnswerBean = dataBean.getResult();
                            List<CartoonCommitAnswerBean> answerResourceList = homeAnswerBean.getAnswerResourceList();
                            // Only the first answer resource is treated as the submitted choice;
                            // an empty list would make get(0) throw.
                            CartoonCommitAnswerBean answerBean = answerResourceList.get(0);
                            String commitAnswerId = answerBean.getQuestionResourceId();
                            for (CartoonMediaBean bean : images) {
                                // Ids are compared as strings because the submitted resource id
                                // comes back as a string. For example, if the submitted id is "12"
                                // and the standard id is 12, option 12 is marked right and commit
                                // is hidden. If the submitted id is "7", option 7 is marked wrong
                                // and the button switches to the see-answer state.
                                if (String.valueOf(bean.getId()).equals(commitAnswerId)) {

                                    //判断提交上去的答案是否等于标准答案
                                    if (String.valueOf(standardAnswerId).equals(commitAnswerId)) {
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
                            // Repaints the grid once, after all statuses are set.
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void fail(String errorCode) {
                    }
                });
                netCallBack.dealData();
            }
        });
    }

    private void initRecycleView() {
        images = new ArrayList<>();
        // Two columns, so options are laid out in pairs.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(manager);
        adapter = new CartoonQuestionImageAdapter(getActivity(), type, images);
        recyclerView.setAdapter(adapter);

        adapter.setListener(new AlbumImpl() {
            @Override
            public void onClick(int position) {
                // In re-do mode every tap notifies the host. Otherwise the host is notified only
                // while doQusValue is still "0", meaning the question is not yet done.
                if (type == JumpIntentKey.QUESTION_ENTER_TYPE.DO_IT_AGAIN) onButtonPressed(true);
                else if (doQusValue.equals("0")) onButtonPressed(true);

                //非作业报告状态下才可选择选项
                if (type != JumpIntentKey.QUESTION_ENTER_TYPE.WORK_REPORT) {
                    // Marks the tapped option chosen, lights the commit button and records its id.
                    // The loop below resets all other options, so at most one option is chosen at
                    // a time.
                    images.get(position).setStatus(JumpIntentKey.OPTION_STATUS.STATUS_CHOOSE);
                    buttonStatus = JumpIntentKey.CARTOON_BUTTON_STATUS.STATUS_LIGHT;
                    Utils.notifyButtonBg(buttonStatus, commitImage);
                    writeAnswerId = images.get(position).getId();

                    for (int i = 0; i < images.size(); i++) {
                        if (i != position)
                            images.get(i).setStatus(JumpIntentKey.OPTION_STATUS.STATUS_DEFAULT);
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    //返回标题值（即问题类型）
    @Override
    public String fmCallBackName() {
        return titleStr;
    }

    private void initData() {
        // Fills the list handed to the adapter in initRecycleView with the question's option
        // images.
        images.addAll(questionVOsBean.getOptions().getImages());

        CartoonAnswerKeysBean answerKeysBean = questionVOsBean.getAnswerKeys();
        titleStr = questionVOsBean.getConstructionNameCn();

        if (answerKeysBean != null) {
            List<CartoonTextsBean> answerKeysList = answerKeysBean.getTexts();
            if (answerKeysList != null && answerKeysList.size() > 0) {
                // The first answer-key text becomes the analysis text shown in the popup when the
                // button is in the ANALYSIS state.
                analysisText = answerKeysList.get(0).getValue();
            }
        }

        CartoonStemsBean stemsBean = questionVOsBean.getStems();
        if (stemsBean != null) {
            List<CartoonTextsBean> textsBeanList = stemsBean.getTexts();
            if (textsBeanList != null && textsBeanList.size() > 0) {
                // The question name is shown only when the first stem text is non-empty, and
                // hidden when that text is empty or there are no stem texts. When stems are null,
                // the visibility is left as the layout sets it.
                questionNameStr = textsBeanList.get(0).getValue();
                if (!TextUtils.isEmpty(questionNameStr)){
                    questionName.setText(questionNameStr);
                    questionName.setVisibility(View.VISIBLE);
                }else {
                    questionName.setVisibility(View.GONE);
                }
            }else {
                questionName.setVisibility(View.GONE);
            }
        }

        //在每次数据刷新的时候，把每条数据还原成MDEFAULT
        for (CartoonMediaBean bean : images) {
            bean.setStatus(JumpIntentKey.OPTION_STATUS.STATUS_DEFAULT);
        }

        // Repaints the grid half a second later, after the statuses above are reset.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
            }
        }, 500);

        // The stems read above may be null, in which case the question has no audio.
        List<CartoonMediaBean> audioList = stemsBean != null ? stemsBean.getAudios() : null;
        if (audioList != null && audioList.size() > 0) {
            audioUrl = audioList.get(0).getPlayLink();
        }

        // Only the first answer text is used, and it must be a decimal integer; for example, "12"
        // gives 12, while non-numeric text makes Integer.valueOf throw NumberFormatException.
        List<CartoonTextsBean> answerList = questionVOsBean.getAnswers().getTexts();
        if (answerList != null && answerList.size() > 0) {
            if (!TextUtils.isEmpty(answerList.get(0).getValue()))

                standardAnswerId = Integer.valueOf(answerList.get(0).getValue());
        }
    }

    /**
     * Both overloads forward to the host with an empty question id; this one always passes
     * position 0.
     */
    public void onButtonPressed(boolean b) {
        if (mListener != null) {
            mListener.onListenChooseImage(b, 0, "");
        }
    }

    public void onButtonPressed(boolean b, int position) {
        if (mListener != null) {
            mListener.onListenChooseImage(b, position, "");
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement the listener type from WordListenChooseImageNewFragment, or
        // attaching throws.
        if (context instanceof WordListenChooseImageNewFragment.OnListenChooseImageListener) {
            mListener = (WordListenChooseImageNewFragment.OnListenChooseImageListener) context;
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
        // Runs the generated binder's unbind, which nulls every bound view field.
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View v) {
        // The commit tap branches first on buttonStatus and then on the mode. In NOT_CORRECTED or
        // ERROR_KINDS, a correct pick sets state to 1 and sends the correction, while a wrong pick
        // sets state to 0 and sends nothing. WORK_REPORT only judges locally.
        switch (v.getId()) {
            case R.id.commit_image:

                switch (buttonStatus) {
                    case STATUS_LIGHT:
                        switch (type) {
                            case DO_WORK:
                            case CONTINUE_WORK:
                            case HAS_CORRECTED:
                            case DO_IT_AGAIN:
                                commitAnswer();
                                break;
                            case WORK_REPORT:
                                judgeRightOrWrong();
                                break;
                            case NOT_CORRECTED:
                            case ERROR_KINDS:
                                judgeRightOrWrong();
                                if (state == 1) errorQuestionCommitAnswer();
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
            case R.id.image_voice:
                // Toggles playback of the first stem audio, if any, and lets Utils update the
                // voice icon.
                Utils.playOrPauseAudio(audioPlayer, audioUrl, imageVoice);
                break;
        }
    }

    /**
     * Marks the option whose id equals the standard answer as right, then moves the button to
     * ANALYSIS so the next tap opens the analysis popup.
     */
    private void seeAnswer() {
        for (int i = 0; i < images.size(); i++) {
            if (String.valueOf(standardAnswerId).equals(String.valueOf(images.get(i).getId()))) {
                images.get(i).setStatus(JumpIntentKey.OPTION_STATUS.STATUS_RIGHT);
            }
        }
        buttonStatus = JumpIntentKey.CARTOON_BUTTON_STATUS.STATUS_ANALYSIS;
        adapter.notifyDataSetChanged();
        Utils.notifyButtonBg(buttonStatus, commitImage);
    }

    //做作业跳转标记的fragment
    private void jumpToFragment(int position) {
        // Waits JUMP_FRG_TIME before notifying the host: re-do mode sends (false, 0) and every
        // other mode sends (true, 1); the position argument is not read.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (type == JumpIntentKey.QUESTION_ENTER_TYPE.DO_IT_AGAIN)
                    onButtonPressed(false, 0);
                else onButtonPressed(true, 1);
            }
        }, CartoonWorkQuestionTypeActivity.JUMP_FRG_TIME);
    }

    //普通提交答案
    private void commitAnswer() {
        // Judging first sets state, which is put into the request map below.
        judgeRightOrWrong();

        // The answer is sent as a single-element resource list holding the chosen option id as a
        // string, resource type "1" and an empty value.
        answerBean = new CartoonCommitAnswerBean();
        answerBean.setQuestionResourceId(String.valueOf(writeAnswerId));
        answerBean.setResourceType("1");
        answerBean.setResourceValue("");
        answerBeanList = new ArrayList<>();
        answerBeanList.add(answerBean);

        Map<String, Object> map = new HashMap<>();
        map.put("classId", MyApplication.classIDStr);
        map.put("state", state);
        map.put("homeworkPackageId", homePackageId);
        map.put("objectQuestionId", questionVOsBean.getQuestionId());
        map.put("answerResourceList", answerBeanList);
        map.put("studentHomeworkId", studentHomeworkId);

        HttpMehtod.getInstance().cartoonCommitHomeAnsers(map, new CustomNetSubscriber(getActivity()) {
            @Override
            public void onNext(Response<ResponseBody> responseBodyResponse) {
                // Once the server replies, a right-or-wrong toast is shown and navigation is
                // scheduled.
                if (state == 1) CartoonToastUtils.show(true);
                else CartoonToastUtils.show(false);
                jumpToFragment(0);
            }
        });
    }

    //改错提交答案
    private void errorQuestionCommitAnswer() {
        Map<String, Object> map = new HashMap<>();
        // The correction request names only the done-detail record carried by the question bean.
        map.put("studentHomeworkDoneDetailId", questionVOsBean.getStudentHomeworkDoneDetailId());
        HttpMehtod.getInstance().cartoonCorrectErrorQuestion(map, new CustomNetSubscriber(getActivity()) {
            @Override
            public void onNext(Response<ResponseBody> responseBodyResponse) {
                jumpToFragment(currentIndex + 1);
            }
        });
    }

    //判断是否做对
    private void judgeRightOrWrong() {
        // Set before the comparison, so any judgement, including one in report mode, marks the
        // question as answered.
        doQusValue = "1";

        // For example, with writeAnswerId 12 and standardAnswerId 12, the shared static RIGHT_NUM
        // counter goes up by one and state becomes 1; any other id sets state to 0 without
        // touching the counter.
        if (writeAnswerId == standardAnswerId) {
            JumpIntentKey.RIGHT_NUM++;
            state = 1;
        } else {
            state = 0;
        }
    }

    @Override
    public void fmCallBack() {
        // Lets the host submit the current choice; this is the same path as a commit tap in the
        // homework modes, and judging runs inside commitAnswer.
        commitAnswer();
    }

    //判断题目是否做过
    private void checkQuestionIsDone() {
        // Looks up completion by student homework and question.
        Map<String, Object> map = new HashMap<>();
        map.put("studentHomeworkId", studentHomeworkId);
        map.put("questionId", questionVOsBean.getQuestionId());

        HttpMehtod.getInstance().checkQuestionIsDone(map, new CustomNetSubscriber(getActivity()) {
            @Override
            public void onNext(Response<ResponseBody> responseBodyResponse) {
                BaseBean<CheckDoQuestion> baseBean = Utils.fromJsonObject(NetUtil.getResResult(responseBodyResponse), CheckDoQuestion.class);
                CustomNetCallBack<CheckDoQuestion> netCallBack = new CustomNetCallBack<>(getContext(), baseBean);
                netCallBack.setCallBack(new CustomNetCallBack.NetCallBack<CheckDoQuestion>() {
                    @Override
                    public void success(CheckDoQuestion dataBean) {
                        // A done question sets "1" and an undone one "0". The tap handler and
                        // setUserVisibleHint both test for "0": the activity is notified, and the
                        // check repeats, only while the question is undone.
                        if (dataBean.isIsDone()) doQusValue = "1";
                        else doQusValue = "0";
                        LogUtil.MyLog("checkQuestionIsDone", doQusValue + "==checkQuestionIsDone==" + dataBean.isIsDone());
                    }

                    @Override
                    public void fail(String errorCode) {
                    }
                });
                netCallBack.dealData();
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        LogUtil.MyLog("CartoonPicSpeakFragment", "=====setUserVisibleHint===" + isVisibleToUser);
        //如果不是重做试题，且当前不可见，并且doQusValue为"0"，则调用判断题目是否做过的接口
        if (type != JumpIntentKey.QUESTION_ENTER_TYPE.DO_IT_AGAIN && !isVisibleToUser &&
                questionVOsBean != null && "0".equals(doQusValue)) {
            checkQuestionIsDone();
        }

        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Has the same callback shape as the listener type that onAttach requires, but hosts are
     * checked against that other type, not this one.
     */
    public interface OnListenChooseImageListener {
        void onListenChooseImage(boolean b, int position, String questionId);
    }

}
