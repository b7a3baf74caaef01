/*
 * Shows one listen-and-choose question from a list, lets the student pick one text option, and
 * then either submits the pick or reviews a stored answer, depending on the entry type. onCreate
 * reads the arguments written by newInstance. onCreateView then runs initData, initRecycleView and
 * initView in that order, because initView's report request needs the question taken by initData
 * and the adapter built by initRecycleView. optionsList is shared by the adapter and every click
 * handler, and each handler changes option statuses and then notifies the adapter. The commit
 * button's action follows buttonStatus, and moving between questions goes through
 * Utils.switchFragment with the index one higher or one lower.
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
 *
 * A simple {@link Fragment} subclass.
 * Use the {@link GrammarListenChooseTextFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class GrammarListenChooseTextFragment extends Fragment implements View.OnClickListener{
    /**
     * Bundle keys for the zero-based current question index (param1) and the total question count
     * (param2).
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    @Bind(R.id.commit_image)
    ImageView commitImage;
    @Bind(R.id.voice_image)
    SimpleDraweeView voiceImage;
    @Bind(R.id.previous_question)
    ImageView previousQuestion;
    @Bind(R.id.next_question)
    ImageView nextQuestion;
    @Bind(R.id.bottom_layout)
    RelativeLayout bottomLayout;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;

    private CartoonQuestionTextOptionAdapter adapter;
    private QuestionVOsBean questionVOsBean;
    /**
     * The full question list from the arguments; it is passed on to Utils.switchFragment so that
     * the neighbouring question can be built from the same list.
     */
    ArrayList<QuestionVOsBean> questionList;
    private Fragment currentFragment;
    /**
     * Options of the current question, filled by initData and shown by the adapter; every status
     * change in this class writes into these items and is followed by an adapter notify.
     */
    private List<CartoonTextsBean> optionsList = new ArrayList<CartoonTextsBean>();
    /**
     * Zero-based position in questionList; initData reads the question at this index, and
     * navigation passes this value plus or minus one.
     */
    private int currentIndex;

    private JumpIntentKey.QUESTION_ENTER_TYPE type;
    private int totalNum;
    private String homePackageId;
    private String studentHomeworkId;
    private String lessonNameStr;
    private String unitNameStr;
    private String titleStr;
    /**
     * Value of the first standard answer text; a pick is right exactly when its option value
     * equals this string.
     */
    private String standardAnswer;
    /**
     * Result sent with the submission: 1 when judgeRightOrWrong found the pick correct, 0
     * otherwise.
     */
    private int state;
    /**
     * Value of the option picked last; it is compared with standardAnswer and sent as the
     * submitted resource value.
     */
    private String writeAnswer;
    private List<CartoonCommitAnswerBean> commitAnswerBeanList;
    private String analysisText;
    private String audioUrl;
    private String writeAnswerId;

    /**
     * Posts the delayed switch to the next question after a submission; its pending callbacks are
     * removed in onDestroyView.
     */
    Handler handler = new Handler();

    /**
     * Starts gray, and commitImage is also disabled in initView. Picking an option switches it to
     * STATUS_LIGHT and enables the button, so the submit branch of onClick can run.
     */
    private JumpIntentKey.CARTOON_BUTTON_STATUS buttonStatus = JumpIntentKey.CARTOON_BUTTON_STATUS.STATUS_GRAY;


    /**
     * Host activity, set in onAttach and cleared in onDetach; it receives the question number and
     * title.
     */
    private OnListenChooseTextListener mListener;

    public GrammarListenChooseTextFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     * @return A new instance of fragment GrammarListenChooseTextFragment.
     */
    public static GrammarListenChooseTextFragment newInstance(ArrayList<QuestionVOsBean> questionText,
                                                                          int currentIndex, int questionTotalNum, JumpIntentKey.QUESTION_ENTER_TYPE type, String homePackageId, String studentHomeworkId, String lessonNameStr, String unitNameStr) {
        // Every value is stored under the key that onCreate reads back, so a key changed on only
        // one side makes the read return the default value (0 or null).
        GrammarListenChooseTextFragment fragment = new GrammarListenChooseTextFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, currentIndex);
        args.putInt(ARG_PARAM2, questionTotalNum);
        args.putParcelableArrayList("question_bank_list", questionText);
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
            // The entry type was stored as a Serializable, so it is read with get and cast back to
            // the enum.
            type = (JumpIntentKey.QUESTION_ENTER_TYPE) getArguments().get("question_enter_type");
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
        View view = inflater.inflate(R.layout.fragment_listen_choose_text, container, false);
        // The views must be bound first, because each init step below uses the bound fields or the
        // recyclerView.
        ButterKnife.bind(this, view);
        // initData must run before initView, since the WORK_REPORT branch asks the server for the
        // answer to the question that initData selects.
        initData();
        initRecycleView();
        initView();
        return view;
    }

    private void initView() {
        // While working or redoing, the arrows stay hidden and the only way forward is to submit;
        // the report and review types show both arrows except at the ends of the list.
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

                // With totalNum 5, index 0 hides the previous arrow and index 4 hides the next
                // arrow; with totalNum 1, both are hidden.
                if (currentIndex == 0) {
                    previousQuestion.setVisibility(View.GONE);
                }
                if (currentIndex == totalNum - 1) {
                    nextQuestion.setVisibility(View.GONE);
                }
                // Only the work report fetches the student's saved answer, and its response marks
                // the options and sets the button.
                getWorkReportAnswer();
                break;
            case HAS_CORRECTED:
            case NOT_CORRECTED:
            case ERROR_KINDS:
                previousQuestion.setVisibility(View.VISIBLE);
                nextQuestion.setVisibility(View.VISIBLE);
                if (currentIndex == 0){
                    previousQuestion.setVisibility(View.GONE);
                }
                if (currentIndex == totalNum - 1) {
                    nextQuestion.setVisibility(View.GONE);
                }
                break;
        }
        // The listener is set here, but the button stays disabled until the first option pick
        // enables it.
        commitImage.setOnClickListener(this);
        //打开答案没有选择的时候按钮置灰
        commitImage.setEnabled(false);
        previousQuestion.setOnClickListener(this);
        nextQuestion.setOnClickListener(this);
    }

    private void initRecycleView() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);

        adapter = new CartoonQuestionTextOptionAdapter(getActivity(), type,optionsList);

        recyclerView.setLayoutManager(manager);

        recyclerView.setAdapter(adapter);

        adapter.setListener(new AlbumImpl() {
            @Override
            public void onClick(int position) {
                // Single choice: every other option is reset to default and only the clicked
                // position becomes chosen, so at most one option is chosen after each click.
                for (int i = 0; i < optionsList.size(); i++) {

                    //如果点击的位置不是当前选定的position 清除缓存
                    if (i != position) {
                        optionsList.get(i).setStatus(JumpIntentKey.OPTION_STATUS.STATUS_DEFAULT);
                    }else {
                        //点击某个条目改变此条目状态
                        writeAnswerId = String.valueOf(optionsList.get(i).getId());
                        writeAnswer = optionsList.get(i).getValue();
                        optionsList.get(position).setStatus(JumpIntentKey.OPTION_STATUS.STATUS_CHOOSE);
                        // Only the first pick moves the button from gray to light; later picks
                        // replace writeAnswer but leave the button lit, so commit sends the latest
                        // choice.
                        if (buttonStatus == JumpIntentKey.CARTOON_BUTTON_STATUS.STATUS_GRAY) {
                            buttonStatus = JumpIntentKey.CARTOON_BUTTON_STATUS.STATUS_LIGHT;
                            commitImage.setEnabled(true);
                            Utils.notifyButtonBg(buttonStatus, commitImage);
                        }

                    }
                }
                // One notify after the loop redraws both the newly chosen row and the rows that
                // were reset.
                adapter.notifyDataSetChanged();
            }
        });

    }

    /**
     * Sends the package, class and question ids, then marks the option whose id matches the saved
     * answer as right or wrong and resets all others to default.
     */
    private void getWorkReportAnswer() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("packageId", homePackageId);
        map.put("classId", MyApplication.classIDStr);
        map.put("questionId", questionVOsBean.getQuestionId());
        HttpMehtod.getInstance().cartoonGetHomeAnswer(map, new CustomNetSubscriber(getActivity()) {
            @Override
            public void onNext(Response<ResponseBody> responseBodyResponse) {
                BaseBean<CartoonGetAnswerResultBean> baseBean = Utils.fromJsonObject(NetUtil.getResResult(responseBodyResponse), CartoonGetAnswerResultBean.class);

                CustomNetCallBack callBack = new CustomNetCallBack<>(getContext(), baseBean);
                callBack.setCallBack(new CustomNetCallBack.NetCallBack<CartoonGetAnswerResultBean>() {
                    @Override
                    public void success(CartoonGetAnswerResultBean dataBean) {
                        if (dataBean != null) {
                            CartoonGetHomeAnswerBean homeAnswerBean = dataBean.getResult();
                            List<CartoonCommitAnswerBean> answerResourceList = homeAnswerBean.getAnswerResourceList();
                            String answerId = "";
                            // Only the first answer resource is used, which matches the
                            // single-choice layout; answerId keeps its initial value when the list
                            // is missing or empty.
                            if (answerResourceList != null && answerResourceList.size() > 0) {
                                answerId = answerResourceList.get(0).getQuestionResourceId();
                            }

                            for (int i = 0; i < optionsList.size(); i++) {
                                // Option ids are compared as strings, because the resource id
                                // comes back as a string.
                                if (String.valueOf(optionsList.get(i).getId()).equals(answerId)) {
                                    String value = optionsList.get(i).getValue();

                                    // A right saved answer hides the commit button, while a wrong
                                    // one shows it in see-answer state, so the next tap reveals
                                    // the correct option.
                                    if (standardAnswer.equals(value)) {

                                        optionsList.get(i).setStatus(JumpIntentKey.OPTION_STATUS.STATUS_RIGHT);
                                        commitImage.setVisibility(View.INVISIBLE);

                                    } else {
                                        commitImage.setVisibility(View.VISIBLE);
                                        //选择错误时按钮显示查看答案状态
                                        buttonStatus = JumpIntentKey.CARTOON_BUTTON_STATUS.STATUS_SEE_ANSWER;
                                        optionsList.get(i).setStatus(JumpIntentKey.OPTION_STATUS.STATUS_WRONG);
                                        Utils.notifyButtonBg(buttonStatus, commitImage);
                                    }
                                } else {
                                    optionsList.get(i).setStatus(JumpIntentKey.OPTION_STATUS.STATUS_DEFAULT);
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
     * Reads the question at currentIndex and fills the title, the analysis text, the options, the
     * standard answer and the stem audio link from it.
     */
    private void initData() {
        //从题包集合按索引取出数据
        questionVOsBean = questionList.get(currentIndex);
        if (questionVOsBean != null) {
            titleStr = questionVOsBean.getConstructionNameCn();
            // Reports a one-based number to the host: index 2 of 5 is sent as 3 and 5.
            onButtonPressed(this.currentIndex + 1, this.totalNum, titleStr);
            CartoonAnswerKeysBean answerKeysBean = questionVOsBean.getAnswerKeys();
            if (answerKeysBean!=null) {
                List<CartoonTextsBean> answerKeysList = answerKeysBean.getTexts();
                if (answerKeysList!=null && answerKeysList.size()>0) {
                    // Only the first answer-key text is kept, and it is shown later by the
                    // analysis popup.
                    analysisText = answerKeysList.get(0).getValue();
                }
            }
            CartoonOptionsBean optionsBean = questionVOsBean.getOptions();
            // Adds to the list the adapter already holds, so the adapter created next in
            // initRecycleView shows these options.
            optionsList.addAll(optionsBean.getTexts());
            CartoonAnswersBean answersBean = questionVOsBean.getAnswers();
            // Takes the first answer text and the first stem audio link; the other entries are not
            // read.
            standardAnswer = answersBean.getTexts().get(0).getValue();

            CartoonStemsBean stemsBean = questionVOsBean.getStems();
            List<CartoonMediaBean> audioList = stemsBean.getAudios();
            audioUrl = audioList.get(0).getPlayLink();
        }

    }

    /**
     * Sets state and shows a right or wrong toast by comparing the picked value with
     * standardAnswer; it must run before commitAnswers, which sends state.
     */
    private void judgeRightOrWrong() {
        if (standardAnswer.equals(writeAnswer)) {
            //回答正确状态声明为1
            JumpIntentKey.RIGHT_NUM++;
            state = 1;

            CartoonToastUtils.show(true);

        } else {
            //回答错误状态声明为0
            state = 0;

            CartoonToastUtils.show(false);

        }
    }

    /**
     * Marks every option whose value equals the standard answer as right, then moves the button to
     * the analysis state, so the next tap opens the explanation.
     */
    private void seeAnswer() {
        //点击按钮后，如果没有正确答案则显示正确答案
        for (int i = 0; i < optionsList.size(); i++) {
            if (String.valueOf(standardAnswer).equals(optionsList.get(i).getValue())) {
                optionsList.get(i).setStatus(JumpIntentKey.OPTION_STATUS.STATUS_RIGHT);
            }
        }
        //点亮Button,显示答案解析
        buttonStatus = JumpIntentKey.CARTOON_BUTTON_STATUS.STATUS_ANALYSIS;
        adapter.notifyDataSetChanged();
        Utils.notifyButtonBg(buttonStatus, commitImage);
    }

    /**
     * Clears every option's status to null before switching questions, so no chosen, right or
     * wrong mark stays on these option objects.
     */
    private void returnToOriginal() {
        for (CartoonTextsBean i: optionsList) {
            i.setStatus(null);
        }
    }

    /**
     * Forwards the question number and title to the host, if one is attached.
     */
    public void onButtonPressed(int questionCurrentIndex, int questionTotalNum, String title) {
        if (mListener != null) {
            mListener.onListenChooseText(questionCurrentIndex, questionTotalNum, title);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement OnListenChooseTextListener, otherwise attaching fails at once
        // with a RuntimeException.
        if (context instanceof OnListenChooseTextListener) {
            mListener = (OnListenChooseTextListener) context;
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
        // Dropping the pending callbacks stops a queued switch to the next question from running
        // after this view is gone.
        handler.removeCallbacksAndMessages(null);
        ButterKnife.unbind(this);
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    public interface OnListenChooseTextListener {
        void onListenChooseText(int questionCurrentIndex, int questionTotalNum, String title);
    }

    /**
     * Sends one answer entry of resource type "0" holding writeAnswer, together with the class,
     * package and homework ids and the state from judgeRightOrWrong.
     */
    private void commitAnswers() {
        commitAnswerBeanList = new ArrayList<CartoonCommitAnswerBean>();
        CartoonCommitAnswerBean answerBean = new CartoonCommitAnswerBean();
        answerBean.setResourceType("0");
        answerBean.setResourceValue(writeAnswer);
        commitAnswerBeanList.add(answerBean);
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("classId", MyApplication.classIDStr);
        map.put("state", state);
        map.put("homeworkPackageId", homePackageId);
        map.put("objectQuestionId", commitAnswerBeanList);
        map.put("studentHomeworkId", studentHomeworkId);
        HttpMehtod.getInstance().cartoonCommitHomeAnsers(map, new CustomNetSubscriber(getActivity()) {
            @Override
            public void onNext(Response<ResponseBody> responseBodyResponse) {
                //提交成功后，发送消息进入下一题
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //换题时将答案复原
                        returnToOriginal();
                        FragmentManager manager = getFragmentManager();
                        FragmentTransaction transaction = manager
                                .beginTransaction();

                        // Runs 1500 ms after the submission response and replaces this fragment in
                        // fg_container with the question at currentIndex + 1, passing on the same
                        // type and ids.
                        Utils.switchFragment(getActivity(), transaction, questionList, currentIndex + 1, R.id.fg_container,type,homePackageId,studentHomeworkId,lessonNameStr,unitNameStr);
                    }
                }, 1500);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.commit_image:

                // Light submits the pick, see-answer reveals the correct option, and analysis
                // opens the popup; in the gray state the button is disabled, so a tap does
                // nothing.
                switch (buttonStatus) {
                    case STATUS_LIGHT:
                        // Judging comes first because commitAnswers reads the state value that
                        // judging sets.
                        judgeRightOrWrong();
                        commitAnswers();
                        break;
                    case STATUS_SEE_ANSWER:
                        seeAnswer();
                        break;
                    case STATUS_ANALYSIS:
                        // The popup shows the analysis text from the first answer key, anchored to
                        // the commit button.
                        CartoonAnalysisPopu popu = new CartoonAnalysisPopu(getActivity(), analysisText, commitImage);
                        popu.showPopupWindow();

                        break;
                }
                break;
            case R.id.next_question:

                //换题时将答案复原
                returnToOriginal();
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                // The arrow is only visible when currentIndex is not the last index, so
                // currentIndex + 1 stays inside the list.
                Utils.switchFragment(getActivity(), transaction, questionList, currentIndex + 1, R.id.fg_container, type, homePackageId, studentHomeworkId,lessonNameStr,unitNameStr);
                break;
            case R.id.previous_question:
                //换题时将答案复原
                returnToOriginal();
                FragmentTransaction transaction2 = getFragmentManager().beginTransaction();
                // The previous arrow is hidden at index 0, so currentIndex - 1 is never negative
                // here.
                Utils.switchFragment(getActivity(), transaction2, questionList, currentIndex - 1, R.id.fg_container, type, homePackageId, studentHomeworkId,lessonNameStr,unitNameStr);
                break;
        }

    }

}
