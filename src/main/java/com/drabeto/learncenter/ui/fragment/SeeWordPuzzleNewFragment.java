/*
 * Shows one picture-ordering question. The option images from the question bean fill a drag grid,
 * the student reorders them, and the resulting id order is compared with the standard answer ids.
 * One button drives a small state machine in buttonStatus, pressed either through this fragment's
 * own commitImage or through the host's shared button via fmCallBack. LIGHT judges and submits,
 * SEE_ANSWER rearranges the grid into the correct order, and ANALYSIS opens an explanation popup.
 * The entry type decides what is sent: a homework answer, a corrected wrong question, or, for
 * reports, a saved answer that is loaded and displayed. Results reach the host through
 * OnSeeWordPuzzleListener, and doQusValue tells the host whether the question counts as answered.
 */
package com.drabeto.learncenter.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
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
import com.drabeto.learncenter.bean.CheckDoQuestion;
import com.drabeto.learncenter.bean.QuestionVOsBean;
import com.drabeto.learncenter.common.JumpIntentKey;
import com.drabeto.learncenter.common.MyApplication;
import com.drabeto.learncenter.net.CustomNetCallBack;
import com.drabeto.learncenter.net.CustomNetSubscriber;
import com.drabeto.learncenter.net.HttpMehtod;
import com.drabeto.learncenter.ui.activity.CartoonWorkQuestionTypeActivity;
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
 * A simple {@link Fragment} subclass.
 * Activities that contain this fragment must implement the
 * {@link SeeWordPuzzleNewFragment.OnSeeWordPuzzleListener} interface
 * to handle interaction events.
 * Use the {@link SeeWordPuzzleNewFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class SeeWordPuzzleNewFragment extends MyBaseFragment implements View.OnClickListener {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * The bound views are assigned in onCreateView and nulled in onDestroyView. Network callbacks
     * that can finish after the view is gone, such as the report response and setUserVisibleHint,
     * check for null first.
     */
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
    FrameLayout puzzleLayout;//拼图的框
    @Bind(R.id.puzzle_bg_view)
    View puzzleBgView;  //图片的状态框
    private OnSeeWordPuzzleListener mListener;
    /**
     * currentIndex and totalNum come from the arguments and only decide navigation arrows in
     * initView. For example, with totalNum 5 and currentIndex 4, the next arrow is hidden.
     */
    private int currentIndex;
    private int totalNum;
    private JumpIntentKey.QUESTION_ENTER_TYPE type;
    private QuestionVOsBean questionVOsBean;
    boolean isAniming = false;
    /**
     * Holds the correct option ids as strings, in the order given by the answers bean. It is
     * compared against id strings built with String.valueOf.
     */
    private List<String> standardAnswerList = new ArrayList<>();//正确答案
    /**
     * Rebuilt from the adapter's current order on every judgement, so it always reflects the
     * latest arrangement.
     */
    private List<String> writeAnswerList = new ArrayList<>();
    private List<String> imageUrlList = new ArrayList<>();//图片地址
    private boolean isFirstChoose = false;//第一次选择
    private boolean finishedExchangeOnce = false;//完成后滑动
    private String homePackageId;//课件包id
    private String studentHomeworkId;//学生作业id
    private List<CartoonCommitAnswerBean> commitAnswerBeanList;//提交答案集合
    private GridViewAdapter adapter;
    private String lessonNameStr, unitNameStr, titleStr;//课程名板块名问题名称
    private Dialog dialog;
    private String analysisText;//解析内容
    /**
     * Set to 1 when the judged order matches and 0 otherwise. The value is sent to the server and
     * decides whether the page advances.
     */
    private int state;
    /**
     * Holds field-by-field copies of the options in their initial order; returnOrginalData refills
     * list from it.
     */
    private List<CartoonMediaBean> orginalList;//原始数据集合
    /**
     * A Handler created with no looper argument binds to the looper of the thread that constructs
     * the fragment; jumpToFragment posts its delayed step here.
     */
    private Handler handler = new Handler();
    private Fragment currentFragment;
    /**
     * Holds the option beans handed to the adapter. seeAnswer and the report response empty and
     * refill it, then call notifyDataSetChanged so the grid redraws in the new order.
     */
    private List<CartoonMediaBean> list = new ArrayList<>();
    /**
     * Starts at LIGHT. It moves to HIDE after a correct report answer or a submit from fmCallBack,
     * to SEE_ANSWER after a wrong answer, and to ANALYSIS once the answer has been shown.
     */
    private JumpIntentKey.CARTOON_BUTTON_STATUS buttonStatus = JumpIntentKey.CARTOON_BUTTON_STATUS.STATUS_LIGHT;
    /**
     * "0" means not yet answered and "1" means answered. It is written by checkQuestionIsDone and
     * juegeRightOrWrong and read by the move callback, onCreate and setUserVisibleHint.
     */
    public String doQusValue = "0";
    @Override
    public String fmCallBackName() {
        // Needs questionVOsBean, which is only filled in onCreate from the arguments.
        return questionVOsBean.getConstructionNameCn();
    }

    @Override
    public String fmCallBackValue() {
        return doQusValue;
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment SeeWordPuzzleNewFragment.
     */
    public static SeeWordPuzzleNewFragment newInstance(QuestionVOsBean list, int param1,
                                                       int param2, JumpIntentKey.QUESTION_ENTER_TYPE type,
                                                       String homePackageId, String studentHomeworkId,
                                                       String lessonNameStr, String unitNameStr) {
        // The bundle keys written here must match the keys onCreate reads back. The question bean
        // travels as a Parcelable, and the entry type travels as a Serializable.
        SeeWordPuzzleNewFragment fragment = new SeeWordPuzzleNewFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, param1);
        args.putInt(ARG_PARAM2, param2);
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
        // The fragment relies on newInstance. Without arguments, type and questionVOsBean stay
        // null, yet onCreateView dereferences both.
        if (getArguments() != null) {
            currentFragment = this;
            currentIndex = getArguments().getInt(ARG_PARAM1);
            totalNum = getArguments().getInt(ARG_PARAM2);
            type = (JumpIntentKey.QUESTION_ENTER_TYPE)
                    getArguments().getSerializable("question_enter_type");
            homePackageId = getArguments().getString("homeworkPackageId");
            studentHomeworkId = getArguments().getString("studentHomeworkId");
            lessonNameStr = getArguments().getString("lesson_name");
            unitNameStr = getArguments().getString("unit_name");
            questionVOsBean = getArguments().getParcelable("question_bank_list");
            // A new instance always starts at "0", so each creation asks the server whether the
            // question was already answered.
            if ("0".equals(doQusValue)) {
                checkQuestionIsDone();
            }
        }
    }

    private void showDialog() {
        // The dialog is created once and reused. initData dismisses it at its end, so it covers
        // only the setup work inside onCreateView.
        if (dialog == null) {
            dialog = ProgressUtil.creatRequestDialog(getActivity(), "正在发送电波");
        }
        dialog.show();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_see_word_puzzle_new, container, false);
        // Binding must come first, because initData and initView write to the bound views.
        ButterKnife.bind(this, view);
        showDialog();
        initClick();
        // initData must run before initView: the preview branch calls seeAnswer, which needs the
        // adapter and standardAnswerList that initData builds.
        initData();
        initView();
        return view;
    }

    private void initGirdData() {
        LogUtil.MyLog("initGirdData", "===initGirdData==" + list.size());
        adapter = new GridViewAdapter(getActivity(), list);
        dragGridView.setAdapter(adapter);
        // Each drag move on a question that is still unanswered reports (true, 0) to the host and
        // resets the button to LIGHT, so the next press submits the new order.
        dragGridView.setMoveCallBack(new DragGridView.MoveCallBack() {
            @Override
            public void moveCallBack() {
                if (doQusValue.equals("0")) {
                    onButtonPressed(true, 0);
                    buttonStatus = JumpIntentKey.CARTOON_BUTTON_STATUS.STATUS_LIGHT;
                }
            }
        });
    }

    //=========================数据初始化=========================
    private void initData() {
        // stemsBean is dereferenced without a check, so a question must carry stems. Only the
        // first stem text becomes the question name, and only the first answer-key text becomes
        // the analysis.
        CartoonOptionsBean optionsBean = questionVOsBean.getOptions();
        CartoonAnswersBean answersBean = questionVOsBean.getAnswers();
        CartoonStemsBean stemsBean = questionVOsBean.getStems();
        List<CartoonTextsBean> textsList = stemsBean.getTexts();
        if (textsList != null && textsList.size() > 0) {
            String questionNameStr = textsList.get(0).getValue();
            if (!TextUtils.isEmpty(questionNameStr)) {
                questionName.setText(questionNameStr);
            }
        }
        CartoonAnswerKeysBean answerKeysBean = questionVOsBean.getAnswerKeys();
        if (answerKeysBean != null) {
            List<CartoonTextsBean> answerKeysList = answerKeysBean.getTexts();
            if (answerKeysList != null && answerKeysList.size() > 0) {
                analysisText = answerKeysList.get(0).getValue();
            }
        }
        titleStr = questionVOsBean.getConstructionNameCn();
        if (optionsBean != null) {
            // removeAll with the list itself empties it before the options are added, so reloading
            // never duplicates entries.
            list.removeAll(list);
            list.addAll(optionsBean.getImages());
            orginalList = new ArrayList<>();
            // Each option is copied into a new bean field by field, rather than storing the same
            // references.
            for (CartoonMediaBean bean : list) {
                CartoonMediaBean orginalBean = new CartoonMediaBean();
                orginalBean.setStatus(bean.getStatus());
                orginalBean.setId(bean.getId());
                orginalBean.setImgUrl(bean.getImgUrl());
                orginalBean.setPlayLink(bean.getPlayLink());
                orginalBean.setResourceName(bean.getResourceName());
                orginalBean.setType(bean.getType());
                orginalList.add(orginalBean);
            }
            // The grid and adapter are created only when the question has options.
            initGirdData();
        }
        if (answersBean != null) {
            // The standard answer keeps the order of the answer texts. For example, texts with
            // values 12, 7 and 3 give ["12","7","3"].
            standardAnswerList.removeAll(standardAnswerList);
            for (int i = 0; i < answersBean.getTexts().size(); i++) {
                standardAnswerList.add(answersBean.getTexts().get(i).getValue());
            }
        }
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    //=========================界面数据=========================
    private void initView() {
        // Work modes hide both arrows. Report and corrected modes show them, except at the ends.
        // Preview shows the correct order at once. For example, with totalNum 3 and currentIndex
        // 0, only the next arrow remains.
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
                // A report only displays the saved answer, so dragging is switched off.
                dragGridView.setEnabled(false);
                previousQuestion.setVisibility(View.VISIBLE);
                nextQuestion.setVisibility(View.VISIBLE);
                if (currentIndex == 0) {
                    previousQuestion.setVisibility(View.GONE);
                }
                if (currentIndex == totalNum - 1) {
                    nextQuestion.setVisibility(View.GONE);
                }
                getWorkReportAnswer();//学生答案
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
                seeAnswer();//点亮正确灯
                break;
        }
        // Click listeners are attached for every entry type, after the switch.
        commitImage.setOnClickListener(this);
        previousQuestion.setOnClickListener(this);
        nextQuestion.setOnClickListener(this);
    }

    private void getWorkReportAnswer() {
        // Requests the student's saved answer for this package, class and question. The answer is
        // drawn into the grid and judged locally.
        Map<String, Object> map = new HashMap<>();
        map.put("packageId", homePackageId);
        map.put("classId", MyApplication.classIDStr);
        map.put("questionId", questionVOsBean.getQuestionId());
        HttpMehtod.getInstance().cartoonGetHomeAnswer(map, new CustomNetSubscriber(getActivity(), false) {
            @Override
            public void onNext(Response<ResponseBody> responseBodyResponse) {
                BaseBean<CartoonGetAnswerResultBean> baseBean = Utils.fromJsonObject(
                        NetUtil.getResResult(responseBodyResponse),
                        CartoonGetAnswerResultBean.class);
                CustomNetCallBack<CartoonGetAnswerResultBean> callBack = new CustomNetCallBack<>(getContext(), baseBean);
                callBack.setCallBack(new CustomNetCallBack.NetCallBack<CartoonGetAnswerResultBean>() {
                    @Override
                    public void success(CartoonGetAnswerResultBean dataBean) {
                        // The response can arrive after the view is destroyed; the commitImage
                        // check skips drawing in that case.
                        if (dataBean != null && commitImage != null) {
                            CartoonGetHomeAnswerBean homeAnswerBean = dataBean.getResult();

                            List<CartoonCommitAnswerBean> answerResourceList
                                    = homeAnswerBean.getAnswerResourceList();
                            List<String> answerList = new ArrayList<>();
                            // The saved ids are walked in saved order and each is matched to an
                            // option, so the grid shows the student's order. For example, saved
                            // ids 7 and 12 with options 12, 7, 3 give a grid of 7, 12. An id with
                            // no matching option drops out of the grid but stays in answerList for
                            // the comparison.
                            for (CartoonCommitAnswerBean bean : answerResourceList) {
                                answerList.add(bean.getQuestionResourceId());
                            }
                            List<CartoonMediaBean> tempList = new ArrayList<>();
                            for (String str : answerList) {
                                for (CartoonMediaBean bean : list) {
                                    // Each saved answer id is matched exactly against an option id.
                                    if (str.equals(String.valueOf(bean.getId()))) {
                                        tempList.add(bean);
                                    }
                                }
                            }
                            if (adapter != null) {
                                // The adapter's order list, which juegeRightOrWrong reads as the
                                // student's answer, is emptied before list is refilled.
                                adapter.getStrList().removeAll(adapter.getStrList());
                                list.removeAll(list);
                                list.addAll(tempList);
                                adapter.notifyDataSetChanged();
                            }
                            puzzleBgView.setVisibility(View.VISIBLE);
                            // The comparison is done by Utils.compare. A match shows the right
                            // frame and hides the button. Otherwise the wrong frame is shown and
                            // the button becomes SEE_ANSWER, so it can reveal the correct order.
                            if (Utils.compare(standardAnswerList, answerList)) {
                                puzzleBgView.setBackgroundResource(R.mipmap.cartoon_puzzle_right);
                                commitImage.setVisibility(View.INVISIBLE);
                                buttonStatus = JumpIntentKey.CARTOON_BUTTON_STATUS.STATUS_HIDE;
                            } else {
                                commitImage.setVisibility(View.VISIBLE);
                                buttonStatus = JumpIntentKey.CARTOON_BUTTON_STATUS.STATUS_SEE_ANSWER;
                                puzzleBgView.setBackgroundResource(R.mipmap.cartoon_puzzle_wrong);
                                Utils.notifyButtonBg(buttonStatus, commitImage);
                            }
                            // The host's shared button is updated only while this page is visible;
                            // otherwise setUserVisibleHint updates it when the page is shown.
                            if (type == JumpIntentKey.QUESTION_ENTER_TYPE.WORK_REPORT
                                    && isUserShow) {
                                if (getActivity() instanceof CartoonWorkQuestionTypeActivity) {
                                    Utils.notifyButtonBg(buttonStatus,
                                            ((CartoonWorkQuestionTypeActivity) getActivity())
                                                    .getCommitImage());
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
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnSeeWordPuzzleListener {
        /**
         * In this fragment, position is 0 for a drag move and 1 for a finished question, and
         * questionId is passed as an empty string.
         */
        void onSeeWordPuzzle(boolean isDo, int position, String questionId);
    }

    /**
     * Reports with position 0. Both overloads do nothing once mListener is null.
     */
    public void onButtonPressed(boolean isDone) {
        if (mListener != null) {
            mListener.onSeeWordPuzzle(isDone, 0, "");
        }
    }

    public void onButtonPressed(boolean isDone, int position) {
        if (mListener != null) {
            mListener.onSeeWordPuzzle(isDone, position, "");
        }
    }

    private void initClick() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a host that does not implement the listener throws at once, rather than
        // failing later on a callback.
        if (context instanceof OnSeeWordPuzzleListener) {
            mListener = (OnSeeWordPuzzleListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnSeeWordPuzzleListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Once detached, any later callback finds mListener null. For example, a delayed jump that
        // fires after detach does nothing.
        mListener = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls every bound view, which is why late callbacks check those views for
        // null.
        ButterKnife.unbind(this);
    }

    /**
     * 判断答案是否正确
     */
    private void juegeRightOrWrong() {
        // Marks the question answered, then rebuilds the answer from the adapter's current order;
        // each item becomes a commit bean with resource value "1". For example, an order of ids 3,
        // 12, 7 gives ["3","12","7"], which is compared with the standard list to set state.
        doQusValue = "1";
        writeAnswerList.removeAll(writeAnswerList);
        commitAnswerBeanList = new ArrayList<>();
        for (int i = 0; i < adapter.getStrList().size(); i++) {
            CartoonCommitAnswerBean bean = new CartoonCommitAnswerBean();
            bean.setQuestionResourceId(String.valueOf(adapter.getStrList().get(i).getId()));
            bean.setResourceValue(String.valueOf(1));
            commitAnswerBeanList.add(bean);
            writeAnswerList.add(String.valueOf(adapter.getStrList().get(i).getId()));
        }
        if (Utils.compare(standardAnswerList, writeAnswerList)) {
            state = 1;
        } else {
            state = 0;
            //选中错误在判错时,取消作答状态
            if (type == JumpIntentKey.QUESTION_ENTER_TYPE.NOT_CORRECTED
                    || type == JumpIntentKey.QUESTION_ENTER_TYPE.ERROR_KINDS) {
                doQusValue = "0";
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only the commit button has a case. In correction modes, a wrong order is judged but
        // nothing is submitted.
        switch (v.getId()) {
            case R.id.commit_image:
                switch (buttonStatus) {
                    case STATUS_LIGHT:
                        juegeRightOrWrong();
                        switch (type) {
                            case DO_WORK:
                            case CONTINUE_WORK:
                            case DO_IT_AGAIN:
                            case HAS_CORRECTED:
                                commitAnswer();
                                break;
                            case NOT_CORRECTED:
                            case ERROR_KINDS:
                                // A correction is sent only when state is 1.
                                if (state == 1) {
                                    errorQuestionCommitAnswer();
                                }
                                break;
                        }
                        break;
                    case STATUS_SEE_ANSWER:
                        seeAnswer();//看答案
                        break;
                    case STATUS_ANALYSIS:
                        CartoonAnalysisPopu popu = new CartoonAnalysisPopu(getActivity(),
                                analysisText, commitImage);
                        popu.showPopupWindow();
                        break;
                }

                break;
        }
    }

    /**
     * Rebuilds the grid in the standard order, using the same exact id matching as the report
     * path. For example, standard ids 12, 7, 3 give a grid of 12, 7, 3. The button then moves to
     * ANALYSIS, so the next press opens the explanation.
     */
    private void seeAnswer() {
        LogUtil.MyLog("seeAnswer", list.size() + "====seeAnswer====" + standardAnswerList.size());
        List<CartoonMediaBean> tempList = new ArrayList<>();
        for (String str : standardAnswerList) {
            for (CartoonMediaBean bean : list) {
                if (str.equals(String.valueOf(bean.getId()))) {
                    tempList.add(bean);
                }
            }
        }
        // The adapter's order list and list are both emptied before tempList is added, so the grid
        // holds only the matched options.
        adapter.getStrList().removeAll(adapter.getStrList());
        list.removeAll(list);
        LogUtil.MyLog("seeAnswer",
                tempList.size() + "======tempList====" + list.size());
        list.addAll(tempList);
        puzzleBgView.setVisibility(View.VISIBLE);
        puzzleBgView.setBackgroundResource(R.mipmap.cartoon_puzzle_right);
        buttonStatus = JumpIntentKey.CARTOON_BUTTON_STATUS.STATUS_ANALYSIS;
        adapter.notifyDataSetChanged();
        if (getActivity() instanceof CartoonWorkQuestionTypeActivity) {
            Utils.notifyButtonBg(buttonStatus,
                    ((CartoonWorkQuestionTypeActivity) getActivity()).getCommitImage());
        }
    }

    private void returnOrginalData() {
        // The options are restored only when a copy was made. No notifyDataSetChanged is called
        // here, so a caller must refresh the grid itself.
        if (orginalList != null && orginalList.size() > 0) {
            list.clear();
            list.addAll(orginalList);
        }
    }

    private void commitAnswer() {
        // Judges again so that state and commitAnswerBeanList match the order at the moment of
        // submitting, and both are sent with the homework ids.
        juegeRightOrWrong();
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
                // The result toast is shown first. New-work modes always advance. Corrected and
                // error modes advance only when the answer is right; otherwise they show the wrong
                // frame and offer SEE_ANSWER on the host's button.
                switch (type) {
                    case DO_WORK:
                    case CONTINUE_WORK:
                    case DO_IT_AGAIN:
                        if (state == 1) {
                            CartoonToastUtils.show(true);
                        } else {
                            CartoonToastUtils.show(false);
                        }
                        jumpToFragment();//继续做题
                        break;
                    case HAS_CORRECTED:
                    case ERROR_KINDS:
                    case NOT_CORRECTED:
                        if (state == 1) {
                            CartoonToastUtils.show(true);
                        } else {
                            CartoonToastUtils.show(false);
                        }
                        if (state == 1) {
                            jumpToFragment();//继续做题
                        } else {
                            puzzleBgView.setVisibility(View.VISIBLE);
                            buttonStatus = JumpIntentKey.CARTOON_BUTTON_STATUS.STATUS_SEE_ANSWER;
                            puzzleBgView.setBackgroundResource(R.mipmap.cartoon_puzzle_wrong);
                            if (getActivity() instanceof CartoonWorkQuestionTypeActivity) {
                                Utils.notifyButtonBg(buttonStatus,
                                        ((CartoonWorkQuestionTypeActivity) getActivity()).getCommitImage());
                            }
                        }
                        break;
                }
            }
        });
    }

    /**
     * 提交订正后的错题
     */
    private void errorQuestionCommitAnswer() {
        // Sends only the done-detail id of this question, then advances once the server replies.
        Map<String, Object> map = new HashMap<>();
        map.put("studentHomeworkDoneDetailId", questionVOsBean.getStudentHomeworkDoneDetailId());
        HttpMehtod.getInstance().cartoonCorrectErrorQuestion(map, new CustomNetSubscriber(getActivity()) {
            @Override
            public void onNext(Response<ResponseBody> responseBodyResponse) {
                jumpToFragment();//继续做题
            }
        });
    }

    @Override
    public void fmCallBack() {
        // Runs the same state machine as onClick, but is pressed from the host's shared button and
        // updates that button.
        switch (buttonStatus) {
            case STATUS_LIGHT:
                switch (type) {
                    case DO_WORK:
                    case CONTINUE_WORK:
                    case DO_IT_AGAIN:
                    case HAS_CORRECTED:
                        // Switching to HIDE before submitting means a second press matches no case
                        // and does nothing.
                        buttonStatus = JumpIntentKey.CARTOON_BUTTON_STATUS.STATUS_HIDE;
                        commitAnswer();
                        break;
                    case NOT_CORRECTED:
                    case ERROR_KINDS:
                        // Error modes judge and toast here, before any request. Only a right
                        // answer is submitted; a wrong one shows the wrong frame and SEE_ANSWER.
                        juegeRightOrWrong();
                        if (state == 1) {
                            CartoonToastUtils.show(true);
                        } else {
                            CartoonToastUtils.show(false);
                        }
                        if (state == 1) {
                            errorQuestionCommitAnswer();
                        } else {
                            puzzleBgView.setVisibility(View.VISIBLE);
                            buttonStatus = JumpIntentKey.CARTOON_BUTTON_STATUS.STATUS_SEE_ANSWER;
                            puzzleBgView.setBackgroundResource(R.mipmap.cartoon_puzzle_wrong);
                            if (getActivity() instanceof CartoonWorkQuestionTypeActivity) {
                                Utils.notifyButtonBg(buttonStatus,
                                        ((CartoonWorkQuestionTypeActivity) getActivity()).getCommitImage());
                            }
                        }
                        break;
                }
                break;
            case STATUS_SEE_ANSWER:
                seeAnswer();//看答案
                break;
            case STATUS_ANALYSIS:
                CartoonAnalysisPopu popu = new CartoonAnalysisPopu(getActivity(), analysisText, commitImage);
                popu.showPopupWindow();
                break;
        }
    }

    /**
     * 检测是否作答过
     */
    private void checkQuestionIsDone() {
        // The listed modes skip the server check. Any other type, such as DO_WORK or
        // CONTINUE_WORK, asks the server and sets doQusValue from its isDone flag.
        if (type == JumpIntentKey.QUESTION_ENTER_TYPE.TEACHER_WORK_PREVIEW
                || type == JumpIntentKey.QUESTION_ENTER_TYPE.DO_IT_AGAIN
                || type == JumpIntentKey.QUESTION_ENTER_TYPE.NOT_CORRECTED
                || type == JumpIntentKey.QUESTION_ENTER_TYPE.HAS_CORRECTED
                || type == JumpIntentKey.QUESTION_ENTER_TYPE.ERROR_KINDS
                || type == JumpIntentKey.QUESTION_ENTER_TYPE.WORK_REPORT) {

        } else {
            Map<String, Object> map = new HashMap<>();
            map.put("studentHomeworkId", studentHomeworkId);
            map.put("questionId", questionVOsBean.getQuestionId());
            HttpMehtod.getInstance().checkQuestionIsDone(map, new CustomNetSubscriber(getActivity()) {
                @Override
                public void onNext(Response<ResponseBody> responseBodyResponse) {
                    BaseBean<CheckDoQuestion> baseBean = Utils.fromJsonObject(
                            NetUtil.getResResult(responseBodyResponse),
                            CheckDoQuestion.class);
                    CustomNetCallBack<CheckDoQuestion> callBack = new CustomNetCallBack<>(getContext(), baseBean);
                    callBack.setCallBack(new CustomNetCallBack.NetCallBack<CheckDoQuestion>() {
                        @Override
                        public void success(CheckDoQuestion dataBean) {
                            if (!dataBean.isIsDone()) {
                                doQusValue = "0";
                            } else {
                                doQusValue = "1";
                            }
                            LogUtil.MyLog("checkQuestionIsDone",
                                    "==checkQuestionIsDone==" + dataBean.isIsDone());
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
     * Tracks whether this page is the one on screen. The report response reads it before touching
     * the host's shared button.
     */
    boolean isUserShow = false;

    /**
     * viewPager的监听事件
     * 判断是否翻页了
     *
     * @param isVisibleToUser
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        LogUtil.MyLog("CartoonPicSpeakFragment", "=====setUserVisibleHint===" + isVisibleToUser);
        // Leaving the page hides the status frame, except in reports, and re-checks a question
        // that still counts as unanswered.
        if (!isVisibleToUser) {
            if (type != JumpIntentKey.QUESTION_ENTER_TYPE.WORK_REPORT) {
                if (puzzleBgView != null) {
                    puzzleBgView.setVisibility(View.GONE);
                }
            }
            if (questionVOsBean != null && "0".equals(doQusValue)) {
                checkQuestionIsDone();
            }
            isUserShow = false;
        } else {
            isUserShow = true;
            LogUtil.MyLog("adsfadfsasdfasdfasdf", "=====setUserVisibleHint===" + isVisibleToUser);
            // Showing a report page pushes its status to the host's button, which covers responses
            // that arrived while the page was hidden.
            if (type == JumpIntentKey.QUESTION_ENTER_TYPE.WORK_REPORT) {
                if (getActivity() instanceof CartoonWorkQuestionTypeActivity) {
                    Utils.notifyButtonBg(buttonStatus,
                            ((CartoonWorkQuestionTypeActivity) getActivity()).getCommitImage());
                }
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * 延迟跳转下一个问题
     */
    private void jumpToFragment() {
        // Waits CartoonWorkQuestionTypeActivity.JUMP_FRG_TIME, then reports (true, 1) so the host
        // moves on.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                onButtonPressed(true, 1);
            }
        }, CartoonWorkQuestionTypeActivity.JUMP_FRG_TIME);
    }
}
