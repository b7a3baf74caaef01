/*
 * Shows a listen-and-choose-image question: question text, a stem audio clip, and image options in
 * a two-column grid where one option is picked. newInstance packs the question and context into
 * arguments, onCreate reads them back, and onCreateView binds views, builds the grid, fills it
 * from the question and configures the buttons by entry type. judgeRightOrWrong compares the
 * tapped option id with the standard answer id and sets state and doQusValue; commit paths then
 * post the answer or an error-question correction and, after a delay, ask the host through
 * OnListenChooseImageListener to move on. buttonStatus moves the commit button through light,
 * see-answer, analysis and hide phases, driven both by commit_image clicks and by the host calling
 * fmCallBack.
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

import com.czt.mp3recorder.MP3Recorder;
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
 * Use the {@link WordListenChooseImageNewFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class WordListenChooseImageNewFragment extends MyBaseFragment implements View.OnClickListener {
    /**
     * Bundle keys for currentIndex and totalNum; onCreate reads them with the same keys.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Zero-based position among totalNum questions; decides whether previous and next are hidden
     * at the ends.
     */
    private int currentIndex;
    private int totalNum;
    private JumpIntentKey.QUESTION_ENTER_TYPE type;
    @Bind(R.id.commit_image)
    ImageView commitImage;
    @Bind(R.id.previous_question)
    ImageView previousQuestion;
    @Bind(R.id.next_question)
    ImageView nextQuestion;
    @Bind(R.id.bottom_layout)
    RelativeLayout bottomLayout;
    QuestionVOsBean questionVOsBean;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.image_voice)
    ImageView imageVoice;
    @Bind(R.id.question_name)
    TextView questionName;

    /**
     * First answer-key text, shown in the analysis popup when buttonStatus is STATUS_ANALYSIS.
     */
    private String analysisText;
    CartoonCommitAnswerBean answerBean;
    List<Integer> writeAnswerIdList=new ArrayList<>();
    private List<CartoonCommitAnswerBean> answerBeanList;
    private String homePackageId;
    private String studentHomeworkId;
    private String lessonNameStr;
    private String unitNameStr;
    /**
     * Parsed from the first answer text in initData; stays 0 when that text is empty or missing.
     */
    int standardAnswerId;
    /**
     * Id of the option last tapped; 0 until an option is tapped.
     */
    int writeAnswerId;
    /**
     * Option list shared with the adapter; status changes on its items only show after
     * notifyDataSetChanged.
     */
    private List<CartoonMediaBean> images;
    private CartoonQuestionImageAdapter adapter;
    private String questionNameStr;
    String audioUrl;
    MAudioPlayer audioPlayer;
    MP3Recorder mRecorder;
    /**
     * Runs the delayed grid refresh and the delayed jump to the next question.
     */
    Handler handler=new Handler();
    private CartoonGetHomeAnswerBean homeAnswerBean;
    private Fragment currentFragment;
    /**
     * 1 when the last judged answer matched the standard answer, 0 otherwise; sent to the server
     * as "state" and picks the right or wrong toast.
     */
    private int state;


    /**
     * Starts at STATUS_LIGHT so the first commit press judges and submits.
     */
    private JumpIntentKey.CARTOON_BUTTON_STATUS buttonStatus = JumpIntentKey.CARTOON_BUTTON_STATUS.STATUS_LIGHT;
    boolean isReporAns =false;
    String log="";
    /**
     * "1" once the question counts as answered, "0" otherwise; returned to the host by
     * fmCallBackValue and also set from the server check in checkQuestionIsDone.
     */
    public String doQusValue="0";

    private OnListenChooseImageListener mListener;

    public WordListenChooseImageNewFragment() {
        // Required empty public constructor
    }

    /**
     * The keys written here must match those read in onCreate; the question bean travels as a
     * Parcelable and the entry type as a Serializable.
     */
    public static WordListenChooseImageNewFragment newInstance(QuestionVOsBean list,
                                                               int currentIndex, int totalNum, JumpIntentKey.QUESTION_ENTER_TYPE type,
                                                               String homePackageId, String studentHomeworkId, String lessonNameStr, String unitNameStr) {
        WordListenChooseImageNewFragment fragment = new WordListenChooseImageNewFragment();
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

    /**
     * checkQuestionIsDone runs last because it needs type, studentHomeworkId and questionVOsBean
     * read from the arguments first.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        currentFragment=this;
        log=""+this;
        if (getArguments() != null) {
            currentIndex = getArguments().getInt(ARG_PARAM1);
            totalNum = getArguments().getInt(ARG_PARAM2);
            questionVOsBean = getArguments().getParcelable("question_bank_list");
            type = (JumpIntentKey.QUESTION_ENTER_TYPE) getArguments().getSerializable("question_enter_type");
            homePackageId = getArguments().getString("homeworkPackageId");
            studentHomeworkId = getArguments().getString("studentHomeworkId");
            lessonNameStr=getArguments().getString("lesson_name");
            unitNameStr=getArguments().getString("unit_name");
            checkQuestionIsDone();

        }
    }

    /**
     * Order matters: views must be bound before use, initRecycleView creates images and adapter
     * that initData fills, and initView may replace the adapter listener or mark the right option.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_listen_choose_image_new, container, false);
        ButterKnife.bind(this, view);
        initRecycleView();
        initData();
        initView();
        return view;
    }

    /**
     * The fragment's own commit image starts disabled; the button the learner presses is the host
     * activity's commit image, styled through Utils.notifyButtonBg. Previous and next show only in
     * review types and are hidden at the ends, e.g. with totalNum 5, index 0 hides previous and
     * index 4 hides next.
     */
    private void initView() {
        imageVoice.setOnClickListener(this);
        commitImage.setOnClickListener(this);
        commitImage.setEnabled(false);
        previousQuestion.setOnClickListener(this);
        nextQuestion.setOnClickListener(this);
        switch (type){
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
                LogUtil.MyLog("CartoonPicSpeakFragment", this + "=====WORK_REPORT===");
                previousQuestion.setVisibility(View.VISIBLE);
                nextQuestion.setVisibility(View.VISIBLE);
                if (currentIndex==0){
                    previousQuestion.setVisibility(View.GONE);
                }
                if (currentIndex==totalNum-1){
                    nextQuestion.setVisibility(View.GONE);
                }
                // In WORK_REPORT the submitted answer is fetched from the server to mark the
                // options.
                getWorkReportAnswer();
                break;
            case HAS_CORRECTED:
            case NOT_CORRECTED:
            case ERROR_KINDS:
                previousQuestion.setVisibility(View.VISIBLE);
                nextQuestion.setVisibility(View.VISIBLE);
                if (currentIndex==0){
                    previousQuestion.setVisibility(View.GONE);
                }
                if (currentIndex==totalNum-1){
                    nextQuestion.setVisibility(View.GONE);
                }
                break;
            case TEACHER_WORK_PREVIEW:
                // Preview marks the right option at once and replaces the tap listener with one
                // that does nothing, so options cannot be picked.
                seeAnswer();
                adapter.setListener(new AlbumImpl() {
                    @Override
                    public void onClick(int position) {

                    }
                });
                break;

        }

    }

    @Override
    public String fmCallBackValue() {
        return doQusValue;
    }

    /**
     * Two columns per row; the adapter gets the entry type along with the shared images list.
     */
    private void initRecycleView() {
        images = new ArrayList<>();
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(manager);
        adapter = new CartoonQuestionImageAdapter(getActivity(),type, images);
        recyclerView.setAdapter(adapter);
        adapter.setListener(new AlbumImpl() {
            @Override
            public void onClick(int position) {
                // In WORK_REPORT a tap changes no selection; otherwise the tapped option becomes
                // the only chosen one and its id becomes writeAnswerId.
                if (type!= JumpIntentKey.QUESTION_ENTER_TYPE.WORK_REPORT) {
                    //选择答案
                    images.get(position).setStatus(JumpIntentKey.OPTION_STATUS.STATUS_CHOOSE);
                    buttonStatus = JumpIntentKey.CARTOON_BUTTON_STATUS.STATUS_LIGHT;
                    Utils.notifyButtonBg(buttonStatus, commitImage);
                    writeAnswerId = images.get(position).getId();
                    // Keeps the choice single: tapping position 2 of four options resets positions
                    // 0, 1 and 3 to default.
                    for (int i = 0; i < images.size(); i++) {
                        if (i != position) {
                            images.get(i).setStatus(JumpIntentKey.OPTION_STATUS.STATUS_DEFAULT);
                        }
                    }
                    adapter.notifyDataSetChanged();
                }

                // Only while the question is still unanswered ("0") is the host told of the tap
                // with (true, 0, "").
                if (doQusValue.equals("0")){
                    onButtonPressed(true);
                    buttonStatus = JumpIntentKey.CARTOON_BUTTON_STATUS.STATUS_LIGHT;
                }


            }
        });
    }

    @Override
    public String fmCallBackName() {
        return titleStr;
    }

    String titleStr;

    /**
     * Fills the options from the question, reads the analysis text, question text, audio link and
     * standard answer id, and resets every option to default status.
     */
    private void initData() {
        // Throws if the question has no options, since getOptions() is used without a null
        // check.
        images.addAll(questionVOsBean.getOptions().getImages());
        CartoonAnswerKeysBean answerKeysBean = questionVOsBean.getAnswerKeys();
        titleStr = questionVOsBean.getConstructionNameCn();
        if (answerKeysBean != null) {
            List<CartoonTextsBean> answerKeysList = answerKeysBean.getTexts();
            if (answerKeysList != null && answerKeysList.size() > 0) {
                analysisText = answerKeysList.get(0).getValue();
            }
        }
        CartoonStemsBean stemsBean = questionVOsBean.getStems();
        // With no stems the question text view keeps its layout visibility; with stems but no
        // non-empty first text it is hidden.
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
        for (CartoonMediaBean bean : images) {
            bean.setStatus(JumpIntentKey.OPTION_STATUS.STATUS_DEFAULT);
        }
        // The adapter refresh is posted 500 ms later instead of being run straight away.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
            }
        }, 500);
        // A question without stems leaves audioUrl unset.
        List<CartoonMediaBean> audioList = stemsBean != null ? stemsBean.getAudios() : null;
        if (audioList != null && audioList.size() > 0) {
            audioUrl = audioList.get(0).getPlayLink();
        }
        // getAnswers() is used without a null check. The first answer text must be numeric; a value like "12"
        // becomes 12, and non-digits throw NumberFormatException.
        List<CartoonTextsBean> answerList = questionVOsBean.getAnswers().getTexts();
        if (answerList != null && answerList.size() > 0) {
            if (!TextUtils.isEmpty(answerList.get(0).getValue())) {
                standardAnswerId = Integer.valueOf(answerList.get(0).getValue());
            }
        }
    }

    /**
     * Forwards to the host with type 0 and an empty message; does nothing while detached, as
     * mListener is then null.
     */
    public void onButtonPressed(boolean currentIndex) {
        if (mListener != null) {
            mListener.onListenChooseImage(currentIndex,0,"");
        }
    }
     /**
      * Same as above but passes the given type to the host.
      */
     public void onButtonPressed(boolean currentIndex,int type) {
        if (mListener != null) {
            mListener.onListenChooseImage(currentIndex,type,"");
        }
    }

    /**
     * The host activity must implement OnListenChooseImageListener; any other context makes
     * attaching throw a RuntimeException.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnListenChooseImageListener) {
            mListener = (OnListenChooseImageListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so callbacks arriving after detach do not reach the old host through
        // onButtonPressed.
        mListener = null;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views; the work-report callback checks commitImage for null before
        // touching views.
        ButterKnife.unbind(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.commit_image:
                // The action depends on the button phase: STATUS_LIGHT judges or submits,
                // STATUS_SEE_ANSWER marks the right option, STATUS_ANALYSIS opens the analysis
                // popup.
                switch (buttonStatus) {
                    case STATUS_LIGHT:
                        switch (type) {
                            case DO_WORK:
                            case CONTINUE_WORK:
                            case DO_IT_AGAIN:
                            case HAS_CORRECTED:
                                commitAnswer();
                                break;
                            case NOT_CORRECTED:
                            case ERROR_KINDS:
                                // For NOT_CORRECTED and ERROR_KINDS only a right answer is posted
                                // as a correction; a wrong one posts nothing.
                                judgeRightOrWrong();
                                if (state==1){
                                    errorQuestionCommitAnswer();
                                }
                                break;
                        }
                        break;
                    case STATUS_SEE_ANSWER:
                        seeAnswer();
                        break;
                    case STATUS_ANALYSIS:
                        CartoonAnalysisPopu popu = new CartoonAnalysisPopu(getActivity(), analysisText,commitImage);
                        popu.showPopupWindow();
                        break;
                }
                break;
            case R.id.image_voice:
                Utils.playOrPauseAudio(audioPlayer,audioUrl,imageVoice);
                break;
        }
    }

    /**
     * Ids are compared as strings, e.g. standardAnswerId 12 matches an option whose id is 12.
     * Afterwards the button moves to STATUS_ANALYSIS, so the next press opens the analysis popup.
     */
    private void seeAnswer() {
        String s = String.valueOf(standardAnswerId);
        for (int i = 0; i < images.size(); i++) {
            if (s.equals(String.valueOf(images.get(i).getId()))) {
                images.get(i).setStatus(JumpIntentKey.OPTION_STATUS.STATUS_RIGHT);
            }
        }
        buttonStatus = JumpIntentKey.CARTOON_BUTTON_STATUS.STATUS_ANALYSIS;
        adapter.notifyDataSetChanged();
        if (getActivity() instanceof CartoonWorkQuestionTypeActivity){
            Utils.notifyButtonBg(buttonStatus,((CartoonWorkQuestionTypeActivity)getActivity()).getCommitImage());
        }
    }

    /**
     * The index argument is not read; after JUMP_FRG_TIME the host is called with (false, 0) for
     * DO_IT_AGAIN and (true, 1) for the other types.
     */
    private void jumpToFragment(int index) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (type== JumpIntentKey.QUESTION_ENTER_TYPE.DO_IT_AGAIN) {
                    onButtonPressed(false,0);
                } else {
                    onButtonPressed(true,1);
                }
            }
        }, CartoonWorkQuestionTypeActivity.JUMP_FRG_TIME);
    }

    /**
     * Judges first so state is set before it is put in the request. The single answer resource
     * carries the tapped option id as questionResourceId.
     */
    private void commitAnswer() {
        judgeRightOrWrong();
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
        map.put("studentHomeworkId",studentHomeworkId);
        HttpMehtod.getInstance().cartoonCommitHomeAnsers(map, new CustomNetSubscriber(getActivity()) {
            @Override
            public void onNext(Response<ResponseBody> responseBodyResponse) {
                // DO_WORK, CONTINUE_WORK and DO_IT_AGAIN move on whatever the result;
                // HAS_CORRECTED moves on only when right, and when wrong the host button becomes
                // STATUS_SEE_ANSWER.
                switch (type) {
                    case DO_WORK:
                    case CONTINUE_WORK:
                    case DO_IT_AGAIN:
                        jumpToFragment(0);
                        break;
                    case HAS_CORRECTED:
                        if (state == 1) {
                            jumpToFragment(0);
                        } else {
                            buttonStatus = JumpIntentKey.CARTOON_BUTTON_STATUS.STATUS_SEE_ANSWER;
                            if (getActivity() instanceof CartoonWorkQuestionTypeActivity){
                                Utils.notifyButtonBg(buttonStatus,((CartoonWorkQuestionTypeActivity)getActivity()).getCommitImage());
                            }
                        }
                        break;
                }
                // The right or wrong toast is shown for every entry type once the server responds.
                if (state==1){
                    CartoonToastUtils.show(true);
                }else {
                    CartoonToastUtils.show(false);
                }
            }
        });
    }

    /**
     * Sends only the done-detail id of this question; after a successful response the host is
     * asked to move on.
     */
    private void errorQuestionCommitAnswer() {
        Map<String, Object> map = new HashMap<>();
        map.put("studentHomeworkDoneDetailId", questionVOsBean.getStudentHomeworkDoneDetailId());
        HttpMehtod.getInstance().cartoonCorrectErrorQuestion(map, new CustomNetSubscriber(getActivity()) {
            @Override
            public void onNext(Response<ResponseBody> responseBodyResponse) {
                jumpToFragment(currentIndex + 1);
            }
        });
    }

    /**
     * E.g. writeAnswerId 12 and standardAnswerId 12 give state 1, add one to the shared RIGHT_NUM
     * counter and set doQusValue to "1"; 7 against 12 gives state 0. In NOT_CORRECTED and
     * ERROR_KINDS a wrong answer puts doQusValue back to "0", so the question still counts as
     * undone.
     */
    private void judgeRightOrWrong() {
        doQusValue="1";
        if (writeAnswerId == standardAnswerId) {
            JumpIntentKey.RIGHT_NUM++;
            state = 1;
        } else {
            state = 0;
            if (type == JumpIntentKey.QUESTION_ENTER_TYPE.NOT_CORRECTED||type == JumpIntentKey.QUESTION_ENTER_TYPE.ERROR_KINDS){
                doQusValue="0";
            }
        }
    }

    /**
     * Host-driven form of the commit click, with differences: submit types switch to STATUS_HIDE
     * before submitting, and NOT_CORRECTED and ERROR_KINDS show the toast at once, post a
     * correction when right, or move to STATUS_SEE_ANSWER when wrong.
     */
    @Override
    public void fmCallBack() {
        LogUtil.MyLog("fmCallBack","======fmCallBack==="+buttonStatus);
        switch (buttonStatus) {
            case STATUS_LIGHT:
                switch (type) {
                    case DO_WORK:
                    case CONTINUE_WORK:
                    case DO_IT_AGAIN:
                    case HAS_CORRECTED:
                        buttonStatus = JumpIntentKey.CARTOON_BUTTON_STATUS.STATUS_HIDE;
                        commitAnswer();
                        break;
                    case NOT_CORRECTED:
                    case ERROR_KINDS:
                        judgeRightOrWrong();
                        if (state==1){
                            CartoonToastUtils.show(true);
                        }else {
                            CartoonToastUtils.show(false);
                        }
                        if (state==1){
                            errorQuestionCommitAnswer();
                        }else {
                            buttonStatus=JumpIntentKey.CARTOON_BUTTON_STATUS.STATUS_SEE_ANSWER;
                            if (getActivity() instanceof CartoonWorkQuestionTypeActivity){
                                Utils.notifyButtonBg(buttonStatus,((CartoonWorkQuestionTypeActivity)getActivity()).getCommitImage());
                            }
                        }

                        break;
                }
                break;
            case STATUS_SEE_ANSWER:
                seeAnswer();
                break;
            case STATUS_ANALYSIS:
                CartoonAnalysisPopu popu = new CartoonAnalysisPopu(getActivity(), analysisText,commitImage);
                popu.showPopupWindow();
                break;
        }
    }

    /**
     * Runs only for entry types not listed here, such as DO_WORK and CONTINUE_WORK; the server's
     * done flag sets doQusValue to "1" or "0". A failed check leaves doQusValue unchanged.
     */
    private void checkQuestionIsDone() {
        if (type!= JumpIntentKey.QUESTION_ENTER_TYPE.TEACHER_WORK_PREVIEW&&
                type!= JumpIntentKey.QUESTION_ENTER_TYPE.DO_IT_AGAIN&&
                type!= JumpIntentKey.QUESTION_ENTER_TYPE.NOT_CORRECTED&&
                type!= JumpIntentKey.QUESTION_ENTER_TYPE.HAS_CORRECTED&&
                type!= JumpIntentKey.QUESTION_ENTER_TYPE.ERROR_KINDS&&
                type!= JumpIntentKey.QUESTION_ENTER_TYPE.WORK_REPORT&&
                type!= JumpIntentKey.QUESTION_ENTER_TYPE.WORK_REPORT) {
            Map<String, Object> map = new HashMap<>();
            map.put("studentHomeworkId", studentHomeworkId);
            map.put("questionId", questionVOsBean.getQuestionId());
            HttpMehtod.getInstance().checkQuestionIsDone(map, new CustomNetSubscriber(getActivity()) {
                @Override
                public void onNext(Response<ResponseBody> responseBodyResponse) {
                    // The raw response body is parsed into a BaseBean, and CustomNetCallBack calls
                    // success or fail on it through dealData.
                    BaseBean<CheckDoQuestion> baseBean = Utils.fromJsonObject(NetUtil.getResResult(responseBodyResponse), CheckDoQuestion.class);
                    CustomNetCallBack callBack = new CustomNetCallBack<>(getContext(), baseBean);
                    callBack.setCallBack(new CustomNetCallBack.NetCallBack<CheckDoQuestion>() {
                        @Override
                        public void success(CheckDoQuestion dataBean) {
                            if (!dataBean.isIsDone()) {
                                doQusValue="0";
                            } else {
                                doQusValue="1";
                            }
                            LogUtil.MyLog("checkQuestionIsDone",doQusValue+"==checkQuestionIsDone=="+dataBean.isIsDone());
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
     * Fetches the submitted answer for this package, class and question, then marks the matching
     * option right or wrong.
     */
    private void getWorkReportAnswer() {
        if (isReporAns){
        }
        Map<String, Object> map = new HashMap<>();
        map.put("packageId", homePackageId);
        map.put("classId", MyApplication.classIDStr);
        map.put("questionId", questionVOsBean.getQuestionId());
        HttpMehtod.getInstance().cartoonGetHomeAnswer(map, new CustomNetSubscriber(getActivity(),false) {
            @Override
            public void onNext(Response<ResponseBody> responseBodyResponse) {
                BaseBean<CartoonGetAnswerResultBean> baseBean = Utils.fromJsonObject(NetUtil.getResResult(responseBodyResponse), CartoonGetAnswerResultBean.class);
                CustomNetCallBack callBack = new CustomNetCallBack<>(getContext(), baseBean);
                callBack.setCallBack(new CustomNetCallBack.NetCallBack<CartoonGetAnswerResultBean>() {
                    @Override
                    public void success(CartoonGetAnswerResultBean dataBean) {
                        isReporAns=true;
                        if (dataBean != null && commitImage != null) {
                            homeAnswerBean = dataBean.getResult();
                            // Only the first submitted answer resource is read; its id is compared
                            // as a string with each option id.
                            CartoonCommitAnswerBean answerBean = homeAnswerBean.getAnswerResourceList().get(0);
                            String commitAnswerId = answerBean.getQuestionResourceId();
                            for (CartoonMediaBean bean1 : images) {
                                if (("" + bean1.getId()).equals(commitAnswerId)) {
                                    // A right answer hides the commit image and sets STATUS_HIDE;
                                    // a wrong one sets STATUS_SEE_ANSWER so the right option can
                                    // be shown.
                                    if (String.valueOf(standardAnswerId).equals(commitAnswerId)) {
                                        bean1.setStatus(JumpIntentKey.OPTION_STATUS.STATUS_RIGHT);
                                        commitImage.setVisibility(View.INVISIBLE);
                                        buttonStatus=JumpIntentKey.CARTOON_BUTTON_STATUS.STATUS_HIDE;
                                    } else {
                                        buttonStatus=JumpIntentKey.CARTOON_BUTTON_STATUS.STATUS_SEE_ANSWER;
                                        bean1.setStatus(JumpIntentKey.OPTION_STATUS.STATUS_WRONG);
                                    }
                                }
                                adapter.notifyDataSetChanged();
                            }
                            // The host button is styled only while this page is visible; otherwise
                            // setUserVisibleHint applies buttonStatus when the page is shown.
                            if (type== JumpIntentKey.QUESTION_ENTER_TYPE.WORK_REPORT&&isUserShow){
                                if (getActivity() instanceof CartoonWorkQuestionTypeActivity){
                                    Utils.notifyButtonBg(buttonStatus,((CartoonWorkQuestionTypeActivity)getActivity()).getCommitImage());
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
     * True between being shown and hidden through setUserVisibleHint.
     */
    boolean isUserShow=false;

    /**
     * On show, WORK_REPORT pages push their button phase to the host's commit image. On hide, a
     * question still at "0" is checked on the server again; the null check covers calls before
     * onCreate has read the arguments.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if(isVisibleToUser){
            isUserShow=true;
            if (type== JumpIntentKey.QUESTION_ENTER_TYPE.WORK_REPORT&&getActivity() instanceof CartoonWorkQuestionTypeActivity){
                Utils.notifyButtonBg(buttonStatus,((CartoonWorkQuestionTypeActivity)getActivity()).getCommitImage());
            }
        }
        else{
            if (questionVOsBean!=null&&"0".equals(doQusValue)){
                checkQuestionIsDone();
            }
            isUserShow=false;
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Called with (true, 0) on the first pick of an unanswered question, (false, 0) after a
     * DO_IT_AGAIN submit, and (true, 1) when moving on in other types; the message is always empty
     * in this fragment.
     */
    public interface OnListenChooseImageListener {
        void onListenChooseImage(boolean currentIndex,int type, String msg);
    }
}
