/*
 * Shows one listening question whose options are images in a two-column grid, lets the user pick
 * one, grades the pick against the standard answer and, depending on the entry type, submits it
 * and moves to the next question. newInstance packs the question list and context into arguments,
 * onCreate unpacks them, and onCreateView binds views, builds the grid with its header, fills the
 * options and then sets the buttons for the entry type. The commit button walks through states
 * held in buttonStatus: a pick lights it, a press grades and submits, a wrong answer offers to
 * show the right one, and that in turn offers the analysis popup. The host activity must implement
 * OnListenChooseImageListener.
 */
package com.drabeto.learncenter.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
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

import com.andview.refreshview.XRefreshView;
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

public class WordListenChooseImageFragment extends Fragment implements View.OnClickListener {
    /**
     * Argument keys for the question index and the total count; the other arguments use literal
     * keys that must match between newInstance and onCreate.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    @Bind(R.id.commit_image)
    ImageView commitImage;          // 提交按钮
    /**
     * Handed to Utils.playOrPauseAudio together with audioUrl when the voice icon is tapped.
     */
    MAudioPlayer audioPlayer;
    @Bind(R.id.previous_question)
    ImageView previousQuestion;     // 上一题
    @Bind(R.id.next_question)
    ImageView nextQuestion;         // 下一题
    @Bind(R.id.bottom_layout)
    RelativeLayout bottomLayout;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;      // 列表
    @Bind(R.id.xRefreshView)
    XRefreshView xRefreshView;
    @Bind(R.id.rootView)
    RelativeLayout rootView;        // 根View
    /**
     * Found in the header view inflated in initRecycleView, not through ButterKnife, so unbind
     * does not clear it.
     */
    TextView questionName;          // 题目名称
    private ImageView imageVoice;

    /**
     * Options of the current question, created in initRecycleView before the adapter and filled in
     * initData; code here sets each option's status and then notifies the adapter.
     */
    private List<CartoonMediaBean> images;
    private CartoonQuestionImageAdapter adapter;
    String audioUrl;                    //听力语音
    /**
     * Zero-based: the host callback gets currentIndex + 1, and the previous and next buttons hide
     * at 0 and at totalNum - 1.
     */
    private int currentIndex;           //当前是第几题
    private int totalNum;               //总题目数
    private CartoonGetHomeAnswerBean homeAnswerBean;
    private String homePackageId;       //作业包ID
    private String studentHomeworkId;   //学生作业Id
    /**
     * Entry mode read in onCreate; it picks the buttons shown in initView, whether option taps
     * select anything, and what a commit does in onClick and commitAnswer.
     */
    private JumpIntentKey.QUESTION_ENTER_TYPE type;
    private List<CartoonCommitAnswerBean> answerBeanList;

    private OnListenChooseImageListener mListener;
    private ArrayList<QuestionVOsBean> questionList;
    /**
     * Parsed from the first answer text in initData and stays 0 if that text is missing or empty;
     * compared with option ids as ints in judgeRightOrWrong and as strings in seeAnswer and
     * getWorkReportAnswer.
     */
    int standardAnswerId;               //标准答案ID
    private String questionNameStr;
    private Fragment currentFragment;
    /**
     * Rebuilt on every commitAnswer call.
     */
    CartoonCommitAnswerBean answerBean;
    /**
     * Set by judgeRightOrWrong, 1 for right and 0 for wrong; sent with the commit and read by the
     * branches that run after it.
     */
    private int state;                  //判断是否正确
    List<Integer> writeAnswerIdList = new ArrayList<>();    //选择的答案ID
    private String analysisText;
    /**
     * Id of the last tapped option; stays 0 until a tap.
     */
    int writeAnswerId;                  //选择的答案ID
    QuestionVOsBean questionVOsBean;
    /**
     * Runs the delayed list refresh and the delayed question switch; onDestroyView removes every
     * pending post.
     */
    Handler handler = new Handler();
    private String lessonNameStr;
    private String unitNameStr;
    /**
     * Starts gray; a tap sets LIGHT, a commit sets HIDE, a wrong result sets SEE_ANSWER and
     * seeAnswer sets ANALYSIS. onClick acts only on LIGHT, SEE_ANSWER and ANALYSIS, so GRAY and
     * HIDE make the button inert.
     */
    private JumpIntentKey.CARTOON_BUTTON_STATUS buttonStatus = JumpIntentKey.CARTOON_BUTTON_STATUS.STATUS_GRAY;

    MP3Recorder mRecorder;

    /**
     * Packs everything into the arguments bundle so a recreated fragment reads back the same
     * question; index is zero-based and sum is the total number of questions.
     */
    public static WordListenChooseImageFragment newInstance(ArrayList<QuestionVOsBean> list, int index, int sum,
                                                            JumpIntentKey.QUESTION_ENTER_TYPE type, String packageId,
                                                            String studentHomeworkId, String lessonName, String unitName) {
        WordListenChooseImageFragment fragment = new WordListenChooseImageFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, index);
        args.putInt(ARG_PARAM2, sum);
        args.putSerializable("question_enter_type", type);
        args.putParcelableArrayList("question_bank_list", list);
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
        // Without arguments questionList stays null, so initData fills nothing and the page shows
        // no options.
        if (getArguments() != null) {
            currentIndex = getArguments().getInt(ARG_PARAM1);
            totalNum = getArguments().getInt(ARG_PARAM2);
            questionList = getArguments().getParcelableArrayList("question_bank_list");
            type = (JumpIntentKey.QUESTION_ENTER_TYPE) getArguments().getSerializable("question_enter_type");
            homePackageId = getArguments().getString("homeworkPackageId");
            studentHomeworkId = getArguments().getString("studentHomeworkId");
            lessonNameStr = getArguments().getString("lesson_name");
            unitNameStr = getArguments().getString("unit_name");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_listen_choose_image, container, false);
        // Fills the bound fields; it must precede initRecycleView, which uses xRefreshView and
        // recyclerView.
        ButterKnife.bind(this, view);
        // Order matters: initRecycleView creates images, the adapter and the header views that
        // initData writes into, and initView needs the adapter and, for reports, the
        // questionVOsBean that initData sets.
        initRecycleView();
        initData();
        initView();
        return view;
    }

    private void initView() {
        imageVoice.setOnClickListener(this);
        commitImage.setOnClickListener(this);
        commitImage.setEnabled(false);
        previousQuestion.setOnClickListener(this);
        nextQuestion.setOnClickListener(this);
        // Answering modes hide navigation so the user advances only by committing; review modes
        // show it, clipped at the first and last question.
        switch (type) {
            case DO_WORK:
            case CONTINUE_WORK:
                previousQuestion.setVisibility(View.GONE);
                nextQuestion.setVisibility(View.GONE);
                break;
            case DO_IT_AGAIN:                           //再做
                previousQuestion.setVisibility(View.GONE);
                nextQuestion.setVisibility(View.GONE);
                break;
            case TEACHER_WORK_PREVIEW:
                // Preview swaps in a tap listener that does nothing, hides rootView and marks the
                // right option at once.
                adapter.setListener(new AlbumImpl() {
                    @Override
                    public void onClick(int index) {
                    }
                });
                rootView.setVisibility(View.GONE);
                seeAnswer();
                break;
            case WORK_REPORT:
                previousQuestion.setVisibility(View.VISIBLE);
                nextQuestion.setVisibility(View.VISIBLE);
                // Example: with totalNum 5, index 0 hides previous and index 4 hides next; with
                // totalNum 1 both stay hidden.
                if (currentIndex == 0) {
                    previousQuestion.setVisibility(View.GONE);
                }
                if (currentIndex == totalNum - 1) {
                    nextQuestion.setVisibility(View.GONE);
                }
                getWorkReportAnswer();      //做作报告 获取答案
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
        }
    }

    /**
     * 做作报告中获得答案
     */
    private void getWorkReportAnswer() {
        // Asks the server for the stored answer to this question in this package and class, then
        // marks the matching option: a right one hides the commit button, a wrong one shows it in
        // see-answer state so the user can reveal the right option. Only the first entry of
        // answerResourceList is read.
        Map<String, Object> map = new HashMap<>();
        map.put("packageId", homePackageId);
        map.put("classId", MyApplication.classIDStr);
        map.put("questionId", questionVOsBean.getQuestionId());
        HttpMehtod.getInstance().cartoonGetHomeAnswer(map, new CustomNetSubscriber(getActivity()) {
            @Override
            public void onNext(Response<ResponseBody> response) {
                BaseBean<CartoonGetAnswerResultBean> bean = Utils.fromJsonObject(NetUtil.getResResult(response), CartoonGetAnswerResultBean.class);
                CustomNetCallBack callBack = new CustomNetCallBack<CartoonGetAnswerResultBean>(getContext(), bean);
                callBack.setCallBack(new CustomNetCallBack.NetCallBack<CartoonGetAnswerResultBean>() {
                    @Override
                    public void success(CartoonGetAnswerResultBean dataBean) {
                        // A null result leaves the options unmarked.
                        if (dataBean == null) return;
                        homeAnswerBean = dataBean.getResult();
                        List<CartoonCommitAnswerBean> answerResourceList = homeAnswerBean.getAnswerResourceList();
                        CartoonCommitAnswerBean answerBean = answerResourceList.get(0);
                        String commitAnswerId = answerBean.getQuestionResourceId();
                        for (CartoonMediaBean bean : images) {
                            // Ids are compared as strings because the stored resource id is a
                            // String; the loop stops at the first matching option.
                            if (String.valueOf(bean.getId()).equals(commitAnswerId)) {
                                // Example: with standardAnswerId 12, a stored "12" marks that
                                // option right; a stored "15" marks option 15 wrong and leaves 12
                                // unmarked until see-answer is pressed.
                                if (String.valueOf(standardAnswerId).equals(commitAnswerId)) {
                                    bean.setStatus(JumpIntentKey.OPTION_STATUS.STATUS_RIGHT);
                                    commitImage.setVisibility(View.INVISIBLE);
                                } else {
                                    commitImage.setVisibility(View.VISIBLE);
                                    buttonStatus = JumpIntentKey.CARTOON_BUTTON_STATUS.STATUS_SEE_ANSWER;
                                    bean.setStatus(JumpIntentKey.OPTION_STATUS.STATUS_WRONG);
                                    Utils.notifyButtonBg(buttonStatus, commitImage);
                                }
                                adapter.notifyDataSetChanged();
                                break;
                            }
                        }
                    }

                    @Override
                    public void fail(String code) {

                    }
                }).dealData();
            }
        });
    }

    private void initRecycleView() {
        images = new ArrayList<>();

        // Pull-to-refresh is switched off, so the refresh view only wraps the grid.
        xRefreshView.setPullRefreshEnable(false);
        // 设置GridView的间距
        GridSpacingItemDecoration itemDecoration = new GridSpacingItemDecoration(2, Utils.dip2pix(getActivity(), 20), false, true);

        // Two columns, matching the span count 2 given to the spacing decoration, whose gap is 20
        // dp converted to pixels.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setLayoutManager(manager);
        //创建适配器
        adapter = new CartoonQuestionImageAdapter(getActivity(), type, images);

        // 添加头部view
        View headView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_listen_choose_image_head_view, null);
        // The question title and voice icon sit in the header row, so they are looked up in
        // headView rather than bound.
        questionName = (TextView) headView.findViewById(R.id.question_name);
        imageVoice = (ImageView) headView.findViewById(R.id.image_voice);

        adapter.setHeaderView(headView, recyclerView);

        recyclerView.setAdapter(adapter);
        // Single choice: a tap marks that option chosen, resets every other option to default,
        // stores its id in writeAnswerId and lights the commit button. Report mode ignores taps so
        // the fetched marks stay.
        adapter.setListener(new AlbumImpl() {
            @Override
            public void onClick(int index) {
                if (type != JumpIntentKey.QUESTION_ENTER_TYPE.WORK_REPORT) {
                    images.get(index).setStatus(JumpIntentKey.OPTION_STATUS.STATUS_CHOOSE);
                    buttonStatus = JumpIntentKey.CARTOON_BUTTON_STATUS.STATUS_LIGHT;
                    Utils.notifyButtonBg(buttonStatus, commitImage);
                    writeAnswerId = images.get(index).getId();
                    for (int i = 0; i < images.size(); i++) {
                        if (i != index) {
                            images.get(i).setStatus(JumpIntentKey.OPTION_STATUS.STATUS_DEFAULT);
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Reads the question at currentIndex and fills options, analysis text, title, audio link and
     * standard answer; a null or empty questionList leaves everything unset.
     */
    private void initData() {
        if (questionList != null && questionList.size() > 0) {
            questionVOsBean = questionList.get(currentIndex);
            // images was recreated in initRecycleView just before, so rebuilding the view does not
            // add the options twice.
            images.addAll(questionVOsBean.getOptions().getImages());
            CartoonAnswerKeysBean answerKeysBean = questionVOsBean.getAnswerKeys();
            if (answerKeysBean != null) {
                List<CartoonTextsBean> answerKeysList = answerKeysBean.getTexts();
                if (answerKeysList != null && answerKeysList.size() > 0) {
                    analysisText = answerKeysList.get(0).getValue();
                }
            }
            // With no stems the title keeps the visibility set in its layout and no audio link is
            // read.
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
            // Tells the host a one-based position, e.g. index 2 of 10 is reported as 3 and 10,
            // with the question's type name as title.
            onButtonPressed(currentIndex + 1, totalNum, questionVOsBean.getConstructionNameCn());
            // Resets every option's status so the question opens with no marks, whatever the beans
            // carried in.
            for (CartoonMediaBean bean : images) {
                bean.setStatus(JumpIntentKey.OPTION_STATUS.STATUS_DEFAULT);
            }
            // The refresh is delayed by 500 ms rather than done at once; onDestroyView drops it.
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
            List<CartoonTextsBean> answerList = questionVOsBean.getAnswers().getTexts();
            if (answerList != null && answerList.size() > 0 && !TextUtils.isEmpty(answerList.get(0).getValue())) {
                // The first answer text holds the correct option id, e.g. "12" becomes 12; text
                // that is not a whole number throws NumberFormatException.
                standardAnswerId = Integer.valueOf(answerList.get(0).getValue());
            }
        }
    }

    /**
     * 通知宿主当前题目序号、总数和标题
     */
    public void onButtonPressed(int currentIndex, int totalNum, String title) {
        // Does nothing before onAttach or after onDetach, while mListener is null.
        if (mListener != null) {
            mListener.onListenChooseImage(currentIndex, totalNum, title);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails at once if the host does not implement the listener, so the callback has a
        // receiver while the fragment is attached.
        if (context instanceof OnListenChooseImageListener) {
            mListener = (OnListenChooseImageListener) context;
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
        // Drops the pending list refresh and question switch so neither runs after the views are
        // gone.
        handler.removeCallbacksAndMessages(null);
        // Nulls the bound fields; questionName and imageVoice keep their references.
        ButterKnife.unbind(this);
    }

    /**
     * 所有点击事件点击事件处理
     */
    @Override
    public void onClick(View v) {
        // Dispatches by view id; what the commit button does depends on buttonStatus rather than
        // on the entry type alone.
        switch (v.getId()) {
            case R.id.commit_image:
                switch (buttonStatus) {
                    case STATUS_LIGHT:
                        // Hidden until the next state is set, so a second press commits nothing.
                        buttonStatus = JumpIntentKey.CARTOON_BUTTON_STATUS.STATUS_HIDE;
                        // Grading comes first because commitAnswer sends state and the branches
                        // below read it.
                        judgeRightOrWrong();
                        switch (type) {
                            case DO_WORK:
                            case CONTINUE_WORK:
                            case DO_IT_AGAIN:
                            case HAS_CORRECTED:
                                commitAnswer();
                                break;
                            // The mistake-review modes submit only a correct answer; a wrong one
                            // switches the button to see-answer and stays on the question.
                            case NOT_CORRECTED:
                                if (state == 1) {       //做对了
                                    errorQuestionCommitAnswer();
                                } else {                //做错了
                                    commitImage.setVisibility(View.VISIBLE);
                                    buttonStatus = JumpIntentKey.CARTOON_BUTTON_STATUS.STATUS_SEE_ANSWER;     //填充按钮状态
                                    Utils.notifyButtonBg(buttonStatus, commitImage);
                                }
                                break;
                            case ERROR_KINDS:
                                if (state == 1) {       //做对了
                                    errorQuestionCommitAnswer();
                                } else {                //做错了
                                    commitImage.setVisibility(View.VISIBLE);
                                    buttonStatus = JumpIntentKey.CARTOON_BUTTON_STATUS.STATUS_SEE_ANSWER;     //填充按钮状态
                                    Utils.notifyButtonBg(buttonStatus, commitImage);
                                }
                                break;
                        }
                        break;
                    // Second press after a wrong answer marks the right option and moves the
                    // button on to analysis.
                    case STATUS_SEE_ANSWER:
                        seeAnswer();
                        break;
                    case STATUS_ANALYSIS:
                        // Shows the analysis text in a popup anchored to the commit button;
                        // buttonStatus stays ANALYSIS, so pressing again reopens it.
                        CartoonAnalysisPopu popu = new CartoonAnalysisPopu(getActivity(), analysisText, commitImage);
                        popu.showPopupWindow();
                        break;
                }
                break;
            case R.id.image_voice:
                // Hands the player, audio link and icon to Utils.playOrPauseAudio.
                Utils.playOrPauseAudio(audioPlayer, audioUrl, imageVoice);
                break;
            case R.id.next_question:
                // Replaces this fragment in fg_container with the next question; in the modes that
                // show this button it is hidden on the last question.
                FragmentTransaction transaction2 = getFragmentManager().beginTransaction();
                Utils.switchFragment(getActivity(), transaction2, questionList, currentIndex + 1, R.id.fg_container,
                        type, homePackageId, studentHomeworkId, lessonNameStr, unitNameStr);
                break;
            case R.id.previous_question:
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                // Same switch toward index currentIndex - 1; the button is hidden at index 0 in
                // the modes that show it.
                Utils.switchFragment(getActivity(), transaction, questionList, currentIndex - 1, R.id.fg_container,
                        type, homePackageId, studentHomeworkId, lessonNameStr, unitNameStr);
                break;
        }
    }

    /**
     * 标出正确答案
     */
    private void seeAnswer() {
        // Marks the option whose id equals standardAnswerId as right and leaves other marks, such
        // as a wrong pick, in place; if no option matches, only the button changes.
        for (int i = 0; i < images.size(); i++) {
            if (String.valueOf(standardAnswerId).equals(String.valueOf(images.get(i).getId()))) {
                images.get(i).setStatus(JumpIntentKey.OPTION_STATUS.STATUS_RIGHT);
            }
        }
        buttonStatus = JumpIntentKey.CARTOON_BUTTON_STATUS.STATUS_ANALYSIS;     //填充按钮状态
        adapter.notifyDataSetChanged();
        Utils.notifyButtonBg(buttonStatus, commitImage);
    }

    /**
     * 延时之后跳转
     *
     * @param index 下标
     */
    private void jumpToFragment(final int index) {
        // Waits 1.5 s so the result toast is seen before switching; onDestroyView drops the switch
        // if the user leaves first.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Every shown caller passes currentIndex + 1, so after the last question the index
                // equals totalNum.
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                Utils.switchFragment(getActivity(), transaction, questionList, index, R.id.fg_container,
                        type, homePackageId, studentHomeworkId, lessonNameStr, unitNameStr);
            }
        }, 1500);
    }

    /**
     * 提交答案  做作业
     */
    private void commitAnswer() {
        // Sends the chosen option id as a single answer resource with the grade in state; on a
        // response, the answering modes advance after the delay whatever the grade, while
        // HAS_CORRECTED advances only when right and otherwise offers see-answer.
        answerBean = new CartoonCommitAnswerBean();
        // writeAnswerId is an int, so it goes out as its decimal string, e.g. 12 becomes "12".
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
        HttpMehtod.getInstance().cartoonCommitHomeAnser(map, new CustomNetSubscriber(getActivity()) {
            @Override
            public void onNext(Response<ResponseBody> response) {
                switch (type) {
                    case DO_WORK:
                    case CONTINUE_WORK:
                    case DO_IT_AGAIN:
                        jumpToFragment(currentIndex + 1);
                        break;
                    case HAS_CORRECTED:
                        if (state == 1) {       //做对了
                            jumpToFragment(currentIndex + 1);
                        } else {                //做错了
                            buttonStatus = JumpIntentKey.CARTOON_BUTTON_STATUS.STATUS_SEE_ANSWER;     //填充按钮状态
                            Utils.notifyButtonBg(buttonStatus, commitImage);
                        }
                        break;
                }
            }
        });
    }

    /**
     * 提交答案  错题本
     */
    private void errorQuestionCommitAnswer() {
        // Reports a corrected mistake by its done-detail id and, once the server responds, moves
        // to the next question after the delay; onClick calls it only after a correct grade.
        Map<String, Object> map = new HashMap<>();
        map.put("studentHomeworkDoneDetailId", questionVOsBean.getStudentHomeworkDoneDetailId());
        HttpMehtod.getInstance().cartoonCorrectErrorQuestion(map, new CustomNetSubscriber(getActivity()) {
            @Override
            public void onNext(Response<ResponseBody> response) {
                jumpToFragment(currentIndex + 1);
            }
        });
    }

    /**
     * 判断是否正确
     */
    private void judgeRightOrWrong() {
        // Example: picking option 12 when standardAnswerId is 12 counts as right, bumps the shared
        // JumpIntentKey.RIGHT_NUM counter, shows the success toast and sets state 1; any other id
        // shows the failure toast and sets state 0.
        if (writeAnswerId == standardAnswerId) {
            JumpIntentKey.RIGHT_NUM++;
            CartoonToastUtils.show(true);
            state = 1;
        } else {
            CartoonToastUtils.show(false);
            state = 0;
        }
    }

    /**
     * Implemented by the host activity, as onAttach requires, to show the one-based position,
     * total and title of the current question.
     */
    public interface OnListenChooseImageListener {
        void onListenChooseImage(int currentIndex, int totalNum, String title);
    }
}
