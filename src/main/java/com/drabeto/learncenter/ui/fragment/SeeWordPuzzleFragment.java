/*
 * Shows one picture-ordering question taken from a list of questions, lets the learner drag the
 * picture tiles into order, grades the result and then moves on to the next or previous question.
 * onCreate reads the arguments, and onCreateView then binds the views, fills the grid and the
 * standard answer ids in initData, and sets up the navigation in initView according to the entry
 * type. The commit button acts as a small state machine driven by buttonStatus: STATUS_LIGHT
 * grades and submits, STATUS_SEE_ANSWER reorders the tiles into the correct order, and
 * STATUS_ANALYSIS opens the explanation popup. Navigation first restores the tiles to their
 * original order, then swaps in the fragment for the other question after 500 ms. The host
 * activity must implement OnSeeWordPuzzleListener.
 */
package com.drabeto.learncenter.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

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
import com.drabeto.learncenter.ui.adapter.GridViewAdapter;
import com.drabeto.learncenter.ui.view.CartoonAnalysisPopu;
import com.drabeto.learncenter.ui.view.DragGridView;
import com.drabeto.learncenter.utils.CartoonToastUtils;
import com.drabeto.learncenter.utils.LogUtil;
import com.drabeto.learncenter.utils.NetUtil;
import com.drabeto.learncenter.utils.ProgressUtil;
import com.drabeto.learncenter.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Response;

/**
 * 看拼图界面
 */
public class SeeWordPuzzleFragment extends Fragment implements View.OnClickListener {
    /**
     * Argument keys for the zero-based question index and the total number of questions; onCreate
     * reads them back with the same keys.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    @Bind(R.id.commit_image)
    ImageView commitImage;
    @Bind(R.id.question_name)
    TextView questionName;
    @Bind(R.id.drag_grid_view)
    DragGridView dragGridView;
    @Bind(R.id.previous_question)
    ImageView previousQuestion;
    @Bind(R.id.next_question)
    ImageView nextQuestion;
    @Bind(R.id.bottom_layout)
    RelativeLayout bottomLayout;
    @Bind(R.id.puzzle_layout)
    FrameLayout puzzleLayout;
    @Bind(R.id.puzzle_bg_view)
    View puzzleBgView;

    private int currentIndex; // 第几个
    private int totalNum;  // 总共有多少个
    private JumpIntentKey.QUESTION_ENTER_TYPE type; // 进入时的状态
    /**
     * Chinese name of the question type, passed to the host together with the position.
     */
    private String titleStr;
    private String homePackageId;
    private Fragment currentFragment;
    private GridViewAdapter adapter;
    private List<CartoonCommitAnswerBean> commitAnswerBeanList;
    /**
     * Set by juegeRightOrWrong: 1 when the grid order matched the standard answer, 0 otherwise. It
     * is sent to the server and also decides whether to advance after submission.
     */
    private int state;
    private Dialog dialog;
    /**
     * Explanation text for the popup; it stays null when the question has no answer keys.
     */
    private String analysisText;
    private String studentHomeworkId;
    private String lessonNameStr;
    private String unitNameStr;
    /**
     * Copies of the option beans in the order the server sent them, so returnOrginalData can undo
     * the reordering done by seeAnswer or the work report.
     */
    private List<CartoonMediaBean> orginalList;
    private QuestionVOsBean questionVOsBean;
    boolean isAniming = false;
    /**
     * Standard answer as option ids in string form, in the correct order; compared against ids
     * converted with String.valueOf.
     */
    private List<String> standardAnswerList = new ArrayList<>();
    /**
     * Ids of the tiles in the order the grid held them at commit time; rebuilt on every commit.
     */
    private List<String> writeAnswerList = new ArrayList<>();
    private List<String> imageUrlList = new ArrayList<>();

    private boolean isFirstChoose = false;
    private boolean finishedExchangeOnce = false;
    /**
     * Runs the delayed fragment switch; onDestroyView clears every pending message on it.
     */
    private Handler handler = new Handler();
    /**
     * Tiles shown in the grid. Later code reorders this list in place and then calls
     * notifyDataSetChanged.
     */
    private List<CartoonMediaBean> list = new ArrayList<>();
    /**
     * Starts in STATUS_LIGHT, so the first tap on the commit button grades the answer.
     */
    private JumpIntentKey.CARTOON_BUTTON_STATUS buttonStatus = JumpIntentKey.CARTOON_BUTTON_STATUS.STATUS_LIGHT;

    private OnSeeWordPuzzleListener mListener;
    public SeeWordPuzzleFragment() {
        // Required empty public constructor
    }

    /**
     * The host receives the one-based position, the total count and the question type name, so it
     * can update its header.
     */
    public interface OnSeeWordPuzzleListener {
        void onSeeWordPuzzle(int currentIndex, int totalNum, String titleStrStr);
    }

    /**
     * @param index  第几个
     * @param num    总共多少几个
     * @param type   进入时什么状态，
     * @return A new instance of fragment SeeWordPuzzleFragment.
     */
    public static SeeWordPuzzleFragment newInstance(ArrayList<QuestionVOsBean> list, int index, int num, JumpIntentKey.QUESTION_ENTER_TYPE type,
                                String homePackageId,String studentHomeworkId, String lesson_name,String unit_name) {
        // The keys written here must match those read in onCreate. The whole question list goes
        // into each instance so that jumpToFragment can build the neighbouring question's fragment
        // from the same list.
        SeeWordPuzzleFragment fragment = new SeeWordPuzzleFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, index);
        args.putInt(ARG_PARAM2, num);
        args.putSerializable("question_enter_type", type);
        args.putParcelableArrayList("question_bank_list", list);
        args.putString("homeworkPackageId", homePackageId);
        args.putString("studentHomeworkId", studentHomeworkId);
        args.putString("lesson_name",lesson_name);
        args.putString("unit_name", unit_name);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments every field keeps its default value and questionList stays null, so
        // initData shows nothing.
        if (getArguments() != null) {
            currentFragment = this;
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

    /**
     * The dialog is created lazily on the first call and reused afterwards; initData dismisses it.
     */
    private void showDialog() {
        if (dialog == null) {
            dialog = ProgressUtil.creatRequestDialog(getActivity(), "正在发送电波");
        }
        dialog.show();
    }

    /**
     * Every question of the set, which is shared across fragments through the arguments; the item
     * at currentIndex is the one shown here.
     */
    ArrayList<QuestionVOsBean> questionList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_see_word_puzzle, container, false);
        // Binding must come first, because the following calls touch commitImage and the other
        // views. initData must run before initView, because initView may use list, adapter,
        // standardAnswerList and questionVOsBean.
        ButterKnife.bind(this, view);
        showDialog();
        initClick();
        initData();
        initView();
        return view;
    }

    /**
     * Logs each tile URL, then hands list to a new adapter so the grid shows the tiles in their
     * current order.
     */
    private void initGirdData() {
        for (int i = 0; i < list.size(); i++) {
            LogUtil.MyLog("initGirdData", list.get(i).getImgUrl() + "======initGirdData==" + list.size());
        }
        adapter = new GridViewAdapter(getActivity(), list);
        dragGridView.setAdapter(adapter);
    }

    private void initData() {
        if (questionList != null && questionList.size() > 0) {
            // currentIndex must lie inside questionList, otherwise get throws
            // IndexOutOfBoundsException.
            questionVOsBean = questionList.get(currentIndex);
            CartoonOptionsBean optionsBean = questionVOsBean.getOptions();
            CartoonAnswersBean answersBean = questionVOsBean.getAnswers();
            CartoonStemsBean stemsBean = questionVOsBean.getStems();

            // 拿到题目标题
            List<CartoonTextsBean> textsList = stemsBean.getTexts();
            if (textsList != null && textsList.size() > 0) {
                // Only the first stem text is used as the title, and an empty one leaves the
                // existing label text unchanged.
                String questionNameStr = textsList.get(0).getValue();
                if (!TextUtils.isEmpty(questionNameStr)) {
                    questionName.setText(questionNameStr);
                }
            }
            // 得到解析
            CartoonAnswerKeysBean answerKeysBean = questionVOsBean.getAnswerKeys();
            if (answerKeysBean != null) {
                List<CartoonTextsBean> answerKeysList = answerKeysBean.getTexts();
                if (answerKeysList != null && answerKeysList.size() > 0) {
                    // Only the first answer-key text is used as the explanation.
                    analysisText = answerKeysList.get(0).getValue();
                }
            }
            titleStr = questionVOsBean.getConstructionNameCn();
            // Converts to a one-based position for the host: currentIndex 0 with totalNum 5 is
            // reported as 1 of 5.
            onButtonPressed(currentIndex + 1, totalNum, titleStr);
            // 原始数据的
            if (optionsBean != null) {
                // list is empty in a new fragment, so after this it holds exactly the option
                // images in server order.
                list.addAll(optionsBean.getImages());
                orginalList = new ArrayList<>();
                for (CartoonMediaBean bean : list) {
                    // Builds a new bean field by field, so orginalList holds separate objects
                    // whose order does not change when list is reordered.
                    CartoonMediaBean orginalBean = new CartoonMediaBean();
                    orginalBean.setStatus(bean.getStatus());
                    orginalBean.setId(bean.getId());
                    orginalBean.setImgUrl(bean.getImgUrl());
                    orginalBean.setPlayLink(bean.getPlayLink());
                    orginalBean.setResourceName(bean.getResourceName());
                    orginalBean.setType(bean.getType());
                    orginalList.add(orginalBean);
                }
                initGirdData();
            }

            // 标准答案
            if (answersBean != null) {
                // Collects the standard answer in order, for example the texts "5", "7", "3" give
                // ["5","7","3"].
                for (int i = 0; i < answersBean.getTexts().size(); i++) {
                    standardAnswerList.add(answersBean.getTexts().get(i).getValue());
                }
            }
        }
        // The dialog is dismissed here even when there was no question data, so it never stays
        // open after onCreateView.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * 初始化和刷新View
     */
    private void initView() {
        // Answering modes hide navigation, so the learner moves on only through the commit flow.
        // Teacher preview reveals the answer at once. The report and corrected modes show arrows
        // except at the ends: with totalNum 3 and currentIndex 2 the next arrow is hidden, and at
        // index 0 the previous arrow is hidden.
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
            case TEACHER_WORK_PREVIEW:
                seeAnswer();
                break;
            case WORK_REPORT:
                // In the report the tiles cannot be dragged, because the grid is rebuilt from the
                // submitted answer.
                dragGridView.setEnabled(false);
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
        // The commit click listener is also set in initClick; setting it again just replaces it
        // with the same listener.
        commitImage.setOnClickListener(this);
        previousQuestion.setOnClickListener(this);
        nextQuestion.setOnClickListener(this);
    }

    /**
     * Fetches this class's submitted answer for the current question in the current package, then
     * shows it in the grid together with a right or wrong background.
     */
    private void getWorkReportAnswer() {
        Map<String, Object> map = new HashMap<>();
        map.put("packageId", homePackageId);
        map.put("classId", MyApplication.classIDStr);
        map.put("questionId", questionVOsBean.getQuestionId());
        HttpMehtod.getInstance().cartoonGetHomeAnswer(map, new CustomNetSubscriber(getActivity()) {
            @Override
            public void onNext(Response<ResponseBody> responseBodyResponse) {
                // commitImage is null once unbind has run, which means the view was destroyed
                // before the response arrived, so no view may be touched.
                if (commitImage == null) {
                    return;
                }
                BaseBean<CartoonGetAnswerResultBean> baseBean = Utils.fromJsonObject(NetUtil.getResResult(responseBodyResponse), CartoonGetAnswerResultBean.class);
                CustomNetCallBack callBack = new CustomNetCallBack<CartoonGetAnswerResultBean>(getContext(), baseBean);
                callBack.setCallBack(new CustomNetCallBack.NetCallBack<CartoonGetAnswerResultBean>() {
                    @Override
                    public void success(CartoonGetAnswerResultBean dataBean) {
                        if (dataBean != null && dataBean.getResult() != null) {
                            CartoonGetHomeAnswerBean homeAnswerBean = dataBean.getResult();
                            // homeAnswerBean is checked for null together with dataBean.
                            List<CartoonCommitAnswerBean> answerResourceList = homeAnswerBean.getAnswerResourceList();
                            // 交卷答案
                            List<String> answerList = new ArrayList<>();
                            // Submitted option ids in the order the learner placed them.
                            for (CartoonCommitAnswerBean bean : answerResourceList) {
                                answerList.add(bean.getQuestionResourceId());
                            }
                            List<CartoonMediaBean> tempList = new ArrayList<>();
                            // The outer loop runs over the submitted ids, so tempList follows the
                            // submitted order. Ids that match no option are dropped.
                            for (String str : answerList) {
                                for (CartoonMediaBean bean : list) {
                                    // Each saved answer id is matched exactly against an option id.
                                    if (str.equals(String.valueOf(bean.getId()))) {
                                        tempList.add(bean);
                                    }
                                }
                            }
                            // list is replaced only when an adapter exists, that is, when the
                            // question had options.
                            if (adapter != null) {
                                list.clear();
                                list.addAll(tempList);
                                adapter.notifyDataSetChanged();
                            }
                            puzzleBgView.setVisibility(View.VISIBLE);
                            // The grid shows the submitted order; the comparison uses the submitted ids.
                            if (Utils.compare(standardAnswerList, answerList)) {
                                // A correct submission hides the commit button. A wrong one
                                // switches the button to see-answer, so the next tap reveals the
                                // correct order.
                                puzzleBgView.setBackgroundResource(R.mipmap.cartoon_puzzle_right);
                                commitImage.setVisibility(View.INVISIBLE);
                            } else {
                                commitImage.setVisibility(View.VISIBLE);
                                buttonStatus = JumpIntentKey.CARTOON_BUTTON_STATUS.STATUS_SEE_ANSWER;
                                puzzleBgView.setBackgroundResource(R.mipmap.cartoon_puzzle_wrong);
                                Utils.notifyButtonBg(buttonStatus, commitImage);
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
     * Does nothing while no host is attached; onAttach sets mListener and onDetach clears it.
     */
    public void onButtonPressed(int currentIndex, int totalNum, String titleStr) {
        if (mListener != null) {
            mListener.onSeeWordPuzzle(currentIndex, totalNum, titleStr);
        }
    }

    /**
     * Gives the commit button the background for the starting STATUS_LIGHT state.
     */
    private void initClick() {
        Utils.notifyButtonBg(buttonStatus, commitImage);
        commitImage.setOnClickListener(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement the listener, otherwise attaching throws a RuntimeException.
        if (context instanceof OnSeeWordPuzzleListener) {
            mListener = (OnSeeWordPuzzleListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnSeeWordPuzzleListener");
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
        // This releases the view references. Network callbacks that arrive after this return
        // early, and pending switches are dropped.
        handler.removeCallbacksAndMessages(null);
        ButterKnife.unbind(this);
    }

    /**
     * Reads the tiles in the adapter's current order and builds both the submission payload and
     * the id list used for grading. Each entry carries resourceValue "1". For example, a grid
     * holding ids 7, 3, 5 gives writeAnswerList ["7","3","5"], and this is compared with
     * standardAnswerList to set state and show the toast.
     */
    private void juegeRightOrWrong() {
        // 做完交卷
        writeAnswerList.clear();
        commitAnswerBeanList = new ArrayList<>();
        for (int i = 0; i < adapter.getStrList().size(); i++) {
            CartoonCommitAnswerBean bean = new CartoonCommitAnswerBean();
            bean.setQuestionResourceId(String.valueOf(adapter.getStrList().get(i).getId()));
            bean.setResourceValue("1");
            commitAnswerBeanList.add(bean);
            writeAnswerList.add(String.valueOf(adapter.getStrList().get(i).getId()));
        }

        // 判断对错
        if (Utils.compare(standardAnswerList, writeAnswerList)) {
            state = 1;
            CartoonToastUtils.show(true);
        } else {
            state = 0;
            CartoonToastUtils.show(false);
        }
    }

    @Override
    public void onClick(View v) {
        // A tap on the commit button depends on buttonStatus, while the arrows move one question
        // forward or back.
        switch (v.getId()) {
            case R.id.commit_image:   // 交卷
                switch (buttonStatus) {
                    case STATUS_LIGHT:
                        // Grading always runs first, so state and commitAnswerBeanList are ready
                        // before any request or check below.
                        juegeRightOrWrong();
                        switch (type) {
                            case DO_WORK:
                            case CONTINUE_WORK:
                            case DO_IT_AGAIN:
                            // The answering modes and HAS_CORRECTED send the full answer to the
                            // server. NOT_CORRECTED and ERROR_KINDS only report a correct answer
                            // through errorQuestionCommitAnswer; a wrong one stays on this
                            // question with the wrong background and a see-answer button.
                            case HAS_CORRECTED:
                                commitAnswer();
                                break;
                            case NOT_CORRECTED:
                            case ERROR_KINDS:
                                if (state == 1) {
                                    errorQuestionCommitAnswer();
                                } else {
                                    puzzleBgView.setVisibility(View.VISIBLE);
                                    buttonStatus = JumpIntentKey.CARTOON_BUTTON_STATUS.STATUS_SEE_ANSWER;
                                    puzzleBgView.setBackgroundResource(R.mipmap.cartoon_puzzle_wrong);
                                    Utils.notifyButtonBg(buttonStatus, commitImage);
                                }
                                break;
                        }
                        break;
                    case STATUS_SEE_ANSWER:
                       // 弹框 -- 看答案
                       seeAnswer();
                        break;
                    case STATUS_ANALYSIS:
                        // 弹框 -- 解析
                        CartoonAnalysisPopu popu = new CartoonAnalysisPopu(getActivity(), analysisText, commitImage);
                        popu.showPopupWindow();
                        break;
                }
                break;
            case R.id.next_question:
                // The index range here relies on initView hiding the arrow at the first or last
                // question.
                jumpToFragment(currentIndex + 1);
                break;
            case R.id.previous_question:
                jumpToFragment(currentIndex - 1);
                break;
           default:
               break;
        }
    }

    /**
     * Reorders the tiles into the standard answer order by matching ids. For example, standard
     * ["5","7","3"] over options 3, 5, 7 gives tiles 5, 7, 3. It then shows the right background
     * and turns the button into the explanation button. adapter must exist, so the question needs
     * options.
     */
    private void seeAnswer() {
        List<CartoonMediaBean> tempList = new ArrayList<>();
        for (String str : standardAnswerList) {
            for (CartoonMediaBean bean : list) {
                if (str.equals(String.valueOf(bean.getId()))) {
                    tempList.add(bean);
                }
            }
        }
        list.clear();
        list.addAll(tempList);
        puzzleBgView.setVisibility(View.VISIBLE);
        puzzleBgView.setBackgroundResource(R.mipmap.cartoon_puzzle_right);
        buttonStatus = JumpIntentKey.CARTOON_BUTTON_STATUS.STATUS_ANALYSIS;
        adapter.notifyDataSetChanged();
        Utils.notifyButtonBg(buttonStatus, commitImage);
    }

    /**
     * Restores the original tile order before scheduling the switch, so list holds the server
     * order again.
     */
    private void jumpToFragment(final int index) {
        returnOrginalData();
        // The 500 ms delay lets the right/wrong toast or background show before the fragment is
        // replaced. The runnable is cancelled in onDestroyView if the view goes away before it runs.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // getFragmentManager returns null once the fragment is detached, in which case the
                // switch is skipped.
                if (getFragmentManager() != null && getFragmentManager().beginTransaction() != null) {
                    FragmentTransaction transaction = getFragmentManager().beginTransaction();
                    Utils.switchFragment(getActivity(), transaction, questionList, index, R.id.fg_container, type, homePackageId, studentHomeworkId, lessonNameStr, unitNameStr);
                }
            }
        }, 500);
    }

    /**
     * Puts the tiles back in server order without notifying the adapter, because the fragment is
     * about to be replaced.
     */
    private void returnOrginalData() {
        if (orginalList != null && orginalList.size() > 0) {
            list.clear();
            list.addAll(orginalList);
        }
    }

    /**
     * Submits the graded answer built by juegeRightOrWrong, including state and the ordered answer
     * list, for this class, package and question.
     */
    private void commitAnswer() {
        Map<String, Object> map = new HashMap<>();
        map.put("classId", MyApplication.classIDStr);
        map.put("state", state);
        map.put("homeworkPackageId", homePackageId);
        map.put("objectQuestionId", questionVOsBean.getQuestionId());
        map.put("answerResourceList", commitAnswerBeanList);
        HttpMehtod.getInstance().cartoonCommitHomeAnser(map, new CustomNetSubscriber(getActivity()) {
            @Override
            public void onNext(Response<ResponseBody> responseBodyResponse) {
            if (commitImage == null) {
                return;
            }
            // Answering modes always advance after the response. The corrected modes advance only
            // when state is 1, and otherwise stay here with the wrong background and a see-answer
            // button.
            switch (type) {
                case DO_WORK:
                case CONTINUE_WORK:
                case DO_IT_AGAIN:
                    jumpToFragment(currentIndex + 1);
                    break;
                case HAS_CORRECTED:
                case NOT_CORRECTED:
                case ERROR_KINDS:
                    if (state == 1) {
                        jumpToFragment(currentIndex + 1);
                    } else {
                        puzzleBgView.setVisibility(View.VISIBLE);
                        buttonStatus = JumpIntentKey.CARTOON_BUTTON_STATUS.STATUS_SEE_ANSWER;
                        puzzleBgView.setBackgroundResource(R.mipmap.cartoon_puzzle_wrong);
                        Utils.notifyButtonBg(buttonStatus, commitImage);
                    }
                    break;
            }
            }
        });
    }

    /**
     * Reports a corrected wrong question by its done-detail id, and moves to the next question
     * after any response once the view still exists.
     */
    private void errorQuestionCommitAnswer() {
        Map<String, Object> map = new HashMap<>();
        map.put("studentHomeworkDoneDetailId", questionVOsBean.getStudentHomeworkDoneDetailId());
        HttpMehtod.getInstance().cartoonCorrectErrorQuestion(map, new CustomNetSubscriber(getActivity()) {
            @Override
            public void onNext(Response<ResponseBody> responseBodyResponse) {
                if (commitImage == null) {
                    return;
                }
                jumpToFragment(currentIndex + 1);
            }
        });
    }
}
