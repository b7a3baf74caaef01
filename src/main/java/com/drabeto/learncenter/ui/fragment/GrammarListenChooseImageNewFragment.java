/*
 * Shows one listen-and-choose-an-image question among a set of questions: the stem text, one audio
 * clip, a two-column grid of image options and a commit button whose action depends on
 * buttonStatus. newInstance packs the question and its context into arguments, onCreate unpacks
 * them, and onCreateView binds the views before initData and initClick fill in the option, answer
 * and button state for the entry type. Tapping an option stores writeAnswerId and lights the
 * button. A commit, from onClick or from the host's fmCallBack, judges the pick against
 * standardAnswerId, posts it, and moves buttonStatus on through see-answer and analysis.
 * doQusValue marks whether the question counts as done, and the host reads it through
 * fmCallBackValue.
 */
package com.drabeto.learncenter.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.OrientationHelper;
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
import com.drabeto.learncenter.ui.view.GridSpacingItemDecoration;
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

public class GrammarListenChooseImageNewFragment extends MyBaseFragment implements View.OnClickListener {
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
    /**
     * Host activity, set in onAttach and cleared in onDetach; every call through it is
     * null-checked first.
     */
    private OnGrammarListenChooseListener mListener;
    private static final String ARG_PARAM1 = "param1";//题目编号
    private static final String ARG_PARAM2 = "param2";//总题目数

    /**
     * initData swaps in the question's own list before the adapter is built, so the adapter and
     * every status change below share this one list object, and notifyDataSetChanged shows the
     * changes.
     */
    private List<CartoonMediaBean> images = new ArrayList<CartoonMediaBean>();
    private int currentIndex;//当前索引
    private int totalNum;//总数量
    private Fragment currentFragment;
    private QuestionVOsBean questionVOsBean;
    /**
     * Entry mode: decides which of previous/next show, whether taps select options, which request
     * a commit sends and whether checkQuestionIsDone contacts the server.
     */
    private JumpIntentKey.QUESTION_ENTER_TYPE type;
    private CartoonQuestionImageAdapter adapter;
    /**
     * Correct option id, as text from the first answer entry; it is compared as a string with the
     * option ids.
     */
    private String standardAnswerId;
    /**
     * Id of the option tapped last, as text; it stays null until a tap in a mode other than
     * report.
     */
    private String writeAnswerId;
    private List<CartoonCommitAnswerBean> commitAnswerBeanList;
    private Handler handler = new Handler();
    /**
     * 1 when the last judgement found writeAnswerId equal to standardAnswerId, else 0; it is sent
     * as the submission's state and decides the jump and the result toast.
     */
    private int state;
    /**
     * Commit behaviour: LIGHT judges and submits, SEE_ANSWER marks the right option, ANALYSIS
     * opens the explanation popup, and GRAY or HIDE fall through with no action.
     */
    private JumpIntentKey.CARTOON_BUTTON_STATUS buttonStatus = JumpIntentKey.CARTOON_BUTTON_STATUS.STATUS_GRAY;
    private String analysisText;//解析文本
    /**
     * Result of the report request; only its submitted resource list is used.
     */
    private CartoonGetHomeAnswerBean homeAnswerBean;
    private String homePackageId, studentHomeworkId;
    private String questionNameStr;
    private String titleStr;
    private String lessonNameStr, unitNameStr;
    private String audioUrl;
    private MAudioPlayer audioPlayer;
    /**
     * "1" when the question counts as answered, "0" otherwise; judgeRightOrWrong and the server
     * check set it.
     */
    public String doQusValue = "0";
    //判断当前Fragment 是否已经 被用户点播显示
    boolean isUserShow = false;

    @Override
    public String fmCallBackName() {
        // Uses questionVOsBean, so this is only valid after onCreate has read the arguments.
        return questionVOsBean.getConstructionNameCn();
    }

    public GrammarListenChooseImageNewFragment() {
        // Required empty public constructor
    }

    /**
     * All inputs go into the arguments Bundle, so they are available again if the fragment is
     * recreated. param1 is the question's index and totalNum the count; initClick uses both to
     * hide previous at the first question and next at the last.
     */
    public static GrammarListenChooseImageNewFragment newInstance(QuestionVOsBean list, int param1, int totalNum, JumpIntentKey.QUESTION_ENTER_TYPE type, String packageId, String studentHomeworkId, String lessonName, String unitName) {
        GrammarListenChooseImageNewFragment fragment = new GrammarListenChooseImageNewFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, param1);
        args.putInt(ARG_PARAM2, totalNum);
        args.putSerializable("question_enter_type", type);
        args.putParcelable("question_bank_list", list);
        args.putString("homeworkPackageId", packageId);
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
            type = (JumpIntentKey.QUESTION_ENTER_TYPE) getArguments().getSerializable("question_enter_type");
            questionVOsBean = getArguments().getParcelable("question_bank_list");
            homePackageId = getArguments().getString("homeworkPackageId");
            studentHomeworkId = getArguments().getString("studentHomeworkId");
            lessonNameStr = getArguments().getString("lesson_name");
            unitNameStr = getArguments().getString("unit_name");
            // Checked only after type, questionVOsBean and studentHomeworkId are read, since
            // checkQuestionIsDone uses all three.
            if (doQusValue.equals("0")) {
                checkQuestionIsDone();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_grammar_listen_choose_new, container, false);
        // Views must be bound before initData and initClick write to them. initClick must follow
        // initData, because its preview branch uses the adapter that initRecycleView creates.
        ButterKnife.bind(this, view);
        initData();
        initClick();
        return view;
    }

    @Override
    public String fmCallBackValue() {
        // Returns the done flag as "0" or "1" for the host.
        return this.doQusValue;
    }


    /**
     * Takes only the first entry of each list: the first answer-key text becomes the analysis, the
     * first stem text the title, the first stem audio the clip, and the first answer text the
     * correct option id. The title view is hidden when that stem text is missing or empty.
     */
    private void initData() {
        //选项图片
        images = questionVOsBean.getOptions().getImages();
        //解析
        CartoonAnswerKeysBean answerKeysBean = questionVOsBean.getAnswerKeys();
        if (answerKeysBean != null) {
            List<CartoonTextsBean> answerKeysList = answerKeysBean.getTexts();
            if (answerKeysList != null && answerKeysList.size() > 0) {
                analysisText = answerKeysList.get(0).getValue();
            }
        }
        //设置问题
        CartoonStemsBean stemsBean = questionVOsBean.getStems();
        if (stemsBean != null) {
            List<CartoonTextsBean> textsBeanList = stemsBean.getTexts();
            if (textsBeanList != null && textsBeanList.size() > 0) {
                questionNameStr = textsBeanList.get(0).getValue();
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

        // The adapter is built here, after images has been replaced, so it shows this question's
        // options.
        initRecycleView();

        List<CartoonMediaBean> audioList = questionVOsBean.getStems().getAudios();
        if (audioList != null && audioList.size() > 0) {
            audioUrl = audioList.get(0).getPlayLink();
        }


        //设置正确答案的对象
        List<CartoonTextsBean> answerList = questionVOsBean.getAnswers().getTexts();
        // Only a non-empty first answer text sets the correct id; otherwise standardAnswerId keeps
        // its earlier value.
        if (answerList != null && answerList.size() > 0) {
            if (!TextUtils.isEmpty(answerList.get(0).getValue())) {
                standardAnswerId = answerList.get(0).getValue();
            }
        }
    }

    /**
     * 设置选项界面
     */
    private void initRecycleView() {
        // Spacing of 40dp, converted to pixels for the current screen, between the two grid
        // columns.
        GridSpacingItemDecoration itemDecoration = new GridSpacingItemDecoration(2, Utils.dip2pix(getActivity(), 40), false);
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
        manager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setLayoutManager(manager);
        adapter = new CartoonQuestionImageAdapter(getActivity(), type, images);
        recyclerView.setAdapter(adapter);
        // A tap on a still-undone question (doQusValue "0") first notifies the host with true and
        // jump count 0. Outside report mode it then marks the tapped option chosen, resets every
        // other option to default so only one stays selected, stores the tapped id and lights the
        // commit button. For example, tapping position 1 of 4 options leaves 0, 2 and 3 at
        // default.
        adapter.setListener(new AlbumImpl() {
            @Override
            public void onClick(int position) {
                if (doQusValue.equals("0")) {
                    onButtonPressed(true);
                    buttonStatus = JumpIntentKey.CARTOON_BUTTON_STATUS.STATUS_LIGHT;
                }
                if (type != JumpIntentKey.QUESTION_ENTER_TYPE.WORK_REPORT) {
                    images.get(position).setStatus(JumpIntentKey.OPTION_STATUS.STATUS_CHOOSE);
                    buttonStatus = JumpIntentKey.CARTOON_BUTTON_STATUS.STATUS_LIGHT;
                    Utils.notifyButtonBg(buttonStatus, commitImage);
                    writeAnswerId = String.valueOf(images.get(position).getId());
                    //当点击一个时，其余的则设置成默认的
                    for (int i = 0; i < images.size(); i++) {
                        if (i != position) {
                            images.get(i).setStatus(JumpIntentKey.OPTION_STATUS.STATUS_DEFAULT);
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * 初始化点击事件
     */
    private void initClick() {
        commitImage.setOnClickListener(this);
        commitImage.setEnabled(false);
        previousQuestion.setOnClickListener(this);
        nextQuestion.setOnClickListener(this);
        voiceImage.setOnClickListener(this);
        // Work modes hide previous and next. Review modes show them except at the ends: with
        // totalNum 5, index 0 hides previous and index 4 hides next. Report mode also fetches the
        // submitted answer. Teacher preview marks the right option at once and swaps in a tap
        // listener that ignores taps.
        switch (type) {
            case DO_WORK://去做作业
            case CONTINUE_WORK://继续做作业
                previousQuestion.setVisibility(View.GONE);
                nextQuestion.setVisibility(View.GONE);
                break;
            case DO_IT_AGAIN://再做一遍
                previousQuestion.setVisibility(View.GONE);
                nextQuestion.setVisibility(View.GONE);
                break;
            case WORK_REPORT://作业报告
                previousQuestion.setVisibility(View.VISIBLE);
                nextQuestion.setVisibility(View.VISIBLE);
                if (currentIndex == 0) {
                    previousQuestion.setVisibility(View.GONE);
                }
                if (currentIndex == totalNum - 1) {
                    nextQuestion.setVisibility(View.GONE);
                }
                // Runs after the adapter exists, because the reply updates option statuses through
                // it.
                getWorkReportAnswer();
                break;
            case HAS_CORRECTED://已订正
            case NOT_CORRECTED://未纠正
            case ERROR_KINDS://错误记录
                previousQuestion.setVisibility(View.VISIBLE);
                nextQuestion.setVisibility(View.VISIBLE);
                if (currentIndex == 0) {
                    previousQuestion.setVisibility(View.GONE);
                }
                if (currentIndex == totalNum - 1) {
                    nextQuestion.setVisibility(View.GONE);
                }
                break;
            case TEACHER_WORK_PREVIEW://老师作业预览
                seeAnswer();
                adapter.setListener(new AlbumImpl() {
                    @Override
                    public void onClick(int position) {

                    }
                });
                break;
        }
    }

    /**
     * 获取已提交的作业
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
                        if (dataBean != null && commitImage != null) {
                            homeAnswerBean = dataBean.getResult();
                            List<CartoonCommitAnswerBean> answerResourceList = homeAnswerBean == null ? null : homeAnswerBean.getAnswerResourceList();
                            if (answerResourceList == null || answerResourceList.isEmpty()) {
                                return;
                            }
                            // Only the first submitted resource is used.
                            CartoonCommitAnswerBean answerBean = answerResourceList.get(0);
                            String commitAnswerId = answerBean.getQuestionResourceId();
                            for (CartoonMediaBean bean : images) {
                                //判断是否是该选项的
                                if (String.valueOf(bean.getId()).equals(commitAnswerId)) {
                                    if (String.valueOf(standardAnswerId).equals(commitAnswerId)) {
                                        //如果该选项的ID 是等于正确的选项的ID ，则设置为正确状态
                                        bean.setStatus(JumpIntentKey.OPTION_STATUS.STATUS_RIGHT);
                                        commitImage.setVisibility(View.INVISIBLE);
                                        buttonStatus = JumpIntentKey.CARTOON_BUTTON_STATUS.STATUS_HIDE;
                                    } else {
                                        //如果不相等，则设置为错误状态
                                        commitImage.setVisibility(View.VISIBLE);
                                        buttonStatus = JumpIntentKey.CARTOON_BUTTON_STATUS.STATUS_SEE_ANSWER;
                                        bean.setStatus(JumpIntentKey.OPTION_STATUS.STATUS_WRONG);
                                        Utils.notifyButtonBg(buttonStatus, commitImage);
                                    }
                                }
                                //通知界面更新
                                adapter.notifyDataSetChanged();
                            }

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
                }).dealData();
            }

        });
    }

    /**
     * Notifies the host with jump count 0 and an empty last argument; an option tap uses this.
     */
    public void onButtonPressed(boolean isDO) {
        if (mListener != null) {
            //0代表将跳转按钮重置置灰
            mListener.onGrammarListenChoose(isDO, 0, "");
        }
    }

    /**
     * Same as above with an explicit jump count; the delayed jump passes 1.
     */
    public void onButtonPressed(boolean isDO, int num) {
        if (mListener != null) {
            mListener.onGrammarListenChoose(isDO, num, "");
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement OnGrammarListenChooseListener; any other context makes attaching
        // throw a RuntimeException.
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
        mListener = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields; the report reply checks commitImage for null and does
        // nothing once it is null.
        ButterKnife.unbind(this);
    }


    /**
     * For commit, the action is chosen by buttonStatus, and the analysis popup shows analysisText
     * anchored to the commit view. The voice view toggles playback of the first stem audio.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.commit_image:
                switch (buttonStatus) {
                    case STATUS_LIGHT:
                        //评测对错
                        judgeRightOrWrong();
                        //提交作答
                        switch (type) {
                            case DO_WORK://去做作业
                            case CONTINUE_WORK://继续做作业
                            case DO_IT_AGAIN://再做一遍
                            case HAS_CORRECTED://已订正
                                commiteAnswer();
                                break;
                            case NOT_CORRECTED://未纠正
                            case ERROR_KINDS://错误记录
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
            case R.id.voice_image:
                Utils.playOrPauseAudio(audioPlayer, audioUrl, voiceImage);
                break;
        }
    }

    /**
     * 查看答案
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

    /**
     * 判断对错
     */
    private void judgeRightOrWrong() {
        // Any judged answer counts as done, except a wrong one in uncorrected or error-record
        // mode, which goes back to "0". A right answer sets state 1 and increments the static
        // JumpIntentKey.RIGHT_NUM once per call.
        doQusValue = "1";
        if (standardAnswerId.equals(writeAnswerId)) {
            //回答正确
            state = 1;
            //正确 数目 +1
            JumpIntentKey.RIGHT_NUM++;
        } else {
            //回答错误
            state = 0;
            if (type == JumpIntentKey.QUESTION_ENTER_TYPE.NOT_CORRECTED || type == JumpIntentKey.QUESTION_ENTER_TYPE.ERROR_KINDS) {
                doQusValue = "0";
            }
        }
    }

    /**
     * 延时跳转到下一题
     */
    private void jumpToFragement(int index) {
        // After CartoonWorkQuestionTypeActivity.JUMP_FRG_TIME milliseconds on handler, tells the
        // host true with jump count 1.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                onButtonPressed(true, 1);
            }
        }, CartoonWorkQuestionTypeActivity.JUMP_FRG_TIME);
    }

    /**
     * 已订正题目
     */
    private void errorQuestionCommitAnswer() {
        // Sends only this question's done-detail id. Any reply that reaches onNext schedules the
        // jump.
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
     * 提交作答信息
     */
    private void commiteAnswer() {
        //评测对错
        judgeRightOrWrong();

        // Builds a fresh list for each submission, holding one resource: the picked option id with
        // resource type "0". It is sent with state, class, package, question and student homework
        // ids.
        commitAnswerBeanList = new ArrayList<>();
        CartoonCommitAnswerBean answerBean = new CartoonCommitAnswerBean();
        answerBean.setQuestionResourceId(writeAnswerId);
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
                // Work modes always schedule the jump. The corrected mode jumps only when the
                // answer is right; otherwise it switches the host's commit button to see-answer.
                // In every mode, CartoonToastUtils.show then gets true or false from state.
                switch (type) {
                    case DO_WORK://去做作业
                    case CONTINUE_WORK://继续做作业
                    case DO_IT_AGAIN://再做一遍
                        jumpToFragement(0);
                        break;
                    case HAS_CORRECTED://已订正
                        if (state == 1) {
                            jumpToFragement(0);
                        } else {
                            //如果回答错误，则显示查看答案
                            buttonStatus = JumpIntentKey.CARTOON_BUTTON_STATUS.STATUS_SEE_ANSWER;
                            if (getActivity() instanceof CartoonWorkQuestionTypeActivity) {
                                Utils.notifyButtonBg(buttonStatus, ((CartoonWorkQuestionTypeActivity) getActivity()).getCommitImage());
                            }
                        }
                        break;
                }
                //播放声音提示
                if (state == 1) {
                    CartoonToastUtils.show(true);
                } else {
                    CartoonToastUtils.show(false);
                }
            }
        });
    }

    /**
     * Host-driven counterpart of the commit click. It repaints the host's commit button rather
     * than this fragment's.
     */
    @Override
    public void fmCallBack() {
        switch (buttonStatus) {
            case STATUS_LIGHT:
                switch (type) {
                    case DO_WORK://去做作业
                    case CONTINUE_WORK://继续做作业
                    case DO_IT_AGAIN://再做一遍
                    case HAS_CORRECTED://已订正
                        // Setting HIDE before submitting means a second call finds no LIGHT case
                        // and does nothing.
                        buttonStatus = JumpIntentKey.CARTOON_BUTTON_STATUS.STATUS_HIDE;
                        commiteAnswer();
                        break;
                    case NOT_CORRECTED://未纠正
                    case ERROR_KINDS://错误记录
                        //评测对错
                        judgeRightOrWrong();
                        if (state == 1) {
                            CartoonToastUtils.show(true);
                        } else {
                            CartoonToastUtils.show(false);
                        }
                        if (state == 1) {
                            errorQuestionCommitAnswer();
                        } else {
                            //如果回答错误，则显示查看答案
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
            default:
                break;
        }
    }

    /**
     * 检查是否已提交该题目
     */
    private void checkQuestionIsDone() {
        // The request runs only for types outside these six, such as DO_WORK and CONTINUE_WORK.
        // The reply sets doQusValue from isIsDone, and a failed reply leaves it unchanged.
        if (type == JumpIntentKey.QUESTION_ENTER_TYPE.TEACHER_WORK_PREVIEW ||
                type == JumpIntentKey.QUESTION_ENTER_TYPE.DO_IT_AGAIN ||
                type == JumpIntentKey.QUESTION_ENTER_TYPE.NOT_CORRECTED ||
                type == JumpIntentKey.QUESTION_ENTER_TYPE.HAS_CORRECTED ||
                type == JumpIntentKey.QUESTION_ENTER_TYPE.ERROR_KINDS ||
                type == JumpIntentKey.QUESTION_ENTER_TYPE.WORK_REPORT) {

        } else {
            Map<String, Object> map = new HashMap<>();
            map.put("studentHomeworkId", studentHomeworkId);
            map.put("questionId", questionVOsBean.getQuestionId());
            HttpMehtod.getInstance().checkQuestionIsDone(map, new CustomNetSubscriber(getActivity()) {
                @Override
                public void onNext(Response<ResponseBody> responseBodyResponse) {
                    BaseBean<CheckDoQuestion> baseBean = Utils.fromJsonObject(NetUtil.getResResult(responseBodyResponse), CheckDoQuestion.class);
                    CustomNetCallBack callBack = new CustomNetCallBack<CheckDoQuestion>(getContext(), baseBean);
                    callBack.setCallBack(new CustomNetCallBack.NetCallBack<CheckDoQuestion>() {
                        @Override
                        public void success(CheckDoQuestion dataBean) {
                            if (!dataBean.isIsDone()) {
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
    }

    /**
     * 切换可见状态时重置选项状态
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // When hidden, work modes clear every option's status, and a question still marked "0" is
        // checked with the server again. When shown in report mode, the host's commit button is
        // repainted from this fragment's buttonStatus, for example SEE_ANSWER after a wrong
        // submitted answer. isUserShow records visibility for the report reply.
        LogUtil.MyLog("CartoonPicSpeakFragment", "=====setUserVisibleHint===" + isVisibleToUser);
        if (!isVisibleToUser) {//不在可见界面时
            // Before the view exists, adapter is null, and report or preview pages keep their
            // marks, so the reset is skipped.
            if (images == null || adapter == null
                    || type == JumpIntentKey.QUESTION_ENTER_TYPE.WORK_REPORT
                    || type == JumpIntentKey.QUESTION_ENTER_TYPE.TEACHER_WORK_PREVIEW) {

            } else {
                for (int i = 0; i < images.size(); i++) {
                    images.get(i).setStatus(JumpIntentKey.OPTION_STATUS.STATUS_DEFAULT);
                }
                adapter.notifyDataSetChanged();
            }
            // questionVOsBean is still null if this runs before onCreate has read the arguments,
            // so the recheck waits until then.
            if (null != questionVOsBean) {
                if ("0".equals(doQusValue)) {
                    //再次判断问题是否已完成
                    checkQuestionIsDone();
                }
            }
            isUserShow = false;
        } else {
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
     * This interface must be implemented by activities that contain this
     * fragment.
     */
    public interface OnGrammarListenChooseListener {
        /**
         * jumpFrgNum is 0 from an option tap and 1 from the delayed jump; the last argument is
         * always passed empty here.
         */
        void onGrammarListenChoose(boolean isDo, int jumpFrgNum, String haha);
    }
}
