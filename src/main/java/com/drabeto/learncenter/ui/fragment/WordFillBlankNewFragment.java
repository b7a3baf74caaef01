/*
 * Shows one word fill-in-the-blank question and lets the student type into its blanks with a
 * custom keyboard, then submits or checks the answer according to the entry type. onCreate reads
 * the question and its context from the arguments. onCreateView splits the question text into
 * blankList, where "##" tokens are blanks, and CustomTagAdapter draws that list in a
 * TagFlowLayout. Tapping a blank makes it the chosen one and keyboard keys edit its text;
 * writeAnswerList is rebuilt from the blanks in order so it lines up position by position with
 * standardAnswerList. The commit button, reached through onClick or fmCallBack, acts by
 * buttonStatus: submit or judge, then reveal the standard answers, then open the analysis popup.
 * Results go to the host through OnFillBlankListener, and doQusValue tells the host whether the
 * question counts as done.
 */
package com.drabeto.learncenter.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drabeto.learncenter.R;
import com.drabeto.learncenter.bean.BaseBean;
import com.drabeto.learncenter.bean.CartoonAnswerKeysBean;
import com.drabeto.learncenter.bean.CartoonAnswersBean;
import com.drabeto.learncenter.bean.CartoonCommitAnswerBean;
import com.drabeto.learncenter.bean.CartoonFillBlankBean;
import com.drabeto.learncenter.bean.CartoonGetAnswerResultBean;
import com.drabeto.learncenter.bean.CartoonGetHomeAnswerBean;
import com.drabeto.learncenter.bean.CartoonMediaBean;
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
import com.drabeto.learncenter.ui.callback.KeyboardViewImpl;
import com.drabeto.learncenter.ui.view.CartoonAnalysisPopu;
import com.drabeto.learncenter.ui.view.CustomKeyboardView;
import com.drabeto.learncenter.utils.CartoonToastUtils;
import com.drabeto.learncenter.utils.LogUtil;
import com.drabeto.learncenter.utils.NetUtil;
import com.drabeto.learncenter.utils.Utils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.zhy.view.flowlayout.TagView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Response;

/**
 * 单词填空题
 */

public class WordFillBlankNewFragment extends MyBaseFragment implements View.OnClickListener {

    /**
     * Bundle keys for the question's index and the total count; newInstance writes them and
     * onCreate reads them back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    @Bind(R.id.commit_image)
    ImageView commitImage;
    @Bind(R.id.previous_question)
    ImageView previousQuestion;
    @Bind(R.id.next_question)
    ImageView nextQuestion;
    @Bind(R.id.bottom_layout)
    RelativeLayout bottomLayout;
    @Bind(R.id.question_image)
    SimpleDraweeView questionImage;
    @Bind(R.id.flowlayout)
    TagFlowLayout flowlayout;
    @Bind(R.id.invisible_view)
    View invisibleView;
    @Bind(R.id.scrollView)
    ScrollView scrollView;
    @Bind(R.id.keyboard_view)
    CustomKeyboardView keyboardView;

    /**
     * Zero-based position of this question among totalNum questions; initClick compares both to
     * hide the arrow at either end.
     */
    private int currentIndex;
    private int totalNum;
    private QuestionVOsBean questionVOsBean;//实体
    /**
     * Entry type that decides how the commit button, the arrows and taps on blanks behave;
     * WORK_REPORT and NO_CLICK ignore taps on blanks.
     */
    private JumpIntentKey.QUESTION_ENTER_TYPE type;
    private OnFillBlankListener mListener;
    /**
     * Correct answer for each blank, in the order the "##" tokens appear, filled by initData.
     */
    private List<String> standardAnswerList;
    private String imageUrl;
    private String questionStr;
    /**
     * The question's tokens, each followed by a single-space entry. "##" entries are blanks: their
     * typed text is held as optionValue and their status decides how the adapter draws them.
     */
    List<CartoonFillBlankBean> blankList;
    private CustomTagAdapter tagAdapter;
    /**
     * Typed answers, one per blank in blank order; an empty blank contributes "", so indexes match
     * standardAnswerList.
     */
    private List<String> writeAnswerList = new ArrayList<>();
    private boolean isCheck = false;
    /**
     * State of the commit button. STATUS_LIGHT submits or judges, STATUS_SEE_ANSWER reveals the
     * standard answers, STATUS_ANALYSIS opens the analysis popup, and STATUS_HIDE ignores presses.
     */
    private JumpIntentKey.CARTOON_BUTTON_STATUS buttonStatus = JumpIntentKey.CARTOON_BUTTON_STATUS.STATUS_LIGHT;
    private List<CartoonCommitAnswerBean> commitAnswerList;
    private String homePackageId;
    private String studentHomeworkId;
    private Handler handler = new Handler();
    private String analysisText;
    private String titleStr;
    private String lessonNameStr;
    private String unitNameStr;
    private Fragment currentFragment;
    // 答题情况,0错误，1正确
    private int state;
    /**
     * "0" while the question is not counted as done and "1" after. The host reads it through
     * fmCallBackValue, and checkQuestionIsDone can set it from the server.
     */
    public String doQusValue = "0";
    /**
     * True while setUserVisibleHint last reported this page as visible. getWorkReportAnswer
     * repaints the host's button only when this is true.
     */
    boolean isUserShow = false;
    GrammarChooseFillBlankFragment.FillBlankAdapter fillBlankAdapter;
    int position;
    boolean isAgain;


    public WordFillBlankNewFragment() {
    }

    /**
     * Puts everything the page needs into the arguments, in this order: the question, its index,
     * the total, the entry type, the homework package id, the student homework id, the lesson name
     * and the unit name.
     */
    public static WordFillBlankNewFragment newInstance(QuestionVOsBean list, int param1, int param2, JumpIntentKey.QUESTION_ENTER_TYPE type, String name, String studentHomeworkId, String lession, String unit) {
        WordFillBlankNewFragment fragment = new WordFillBlankNewFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, param1);
        args.putInt(ARG_PARAM2, param2);
        args.putParcelable("question_bank_list", list);
        args.putSerializable("question_enter_type", type);
        args.putString("homeworkPackageId", name);
        args.putString("studentHomeworkId", studentHomeworkId);
        args.putString("lesson_name", lession);
        args.putString("unit_name", unit);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            currentIndex = getArguments().getInt(ARG_PARAM1);
            totalNum = getArguments().getInt(ARG_PARAM2);
            type = (JumpIntentKey.QUESTION_ENTER_TYPE) getArguments().getSerializable("question_enter_type");
            questionVOsBean = getArguments().getParcelable("question_bank_list");
            homePackageId = getArguments().getString("homeworkPackageId");
            studentHomeworkId = getArguments().getString("studentHomeworkId");
            lessonNameStr = getArguments().getString("lesson_name");
            unitNameStr = getArguments().getString("unit_name");
            // doQusValue still holds its initial "0" here, so the done-check runs on every
            // creation unless the entry type excludes it. It needs type, studentHomeworkId and
            // questionVOsBean, which is why it comes after they are read.
            if ("0".equals(doQusValue)) {
                checkQuestionIsDone();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fill_blank_new, container, false);
        // Views must be bound first: initData sets questionImage's visibility, and initView and
        // initClick use the other bound views.
        ButterKnife.bind(this, view);
        initData();
        initView();
        initClick();
        return view;
    }

    /**
     * Reads the first answer-key text as the analysis, the first stem image and stem text, and
     * every answer text into standardAnswerList, then builds blankList. Nothing is set when no
     * question was passed in the arguments.
     */
    private void initData() {
        if (questionVOsBean != null) {
            titleStr = questionVOsBean.getConstructionNameCn();
            CartoonStemsBean stemsBean = questionVOsBean.getStems();
            CartoonAnswerKeysBean answerKeysBean = questionVOsBean.getAnswerKeys();
            if (answerKeysBean != null){
                List<CartoonTextsBean> answerKeysList = answerKeysBean.getTexts();
                if (answerKeysList != null && answerKeysList.size() > 0){
                    analysisText = answerKeysList.get(0).getValue();
                }
            }

            if (stemsBean != null) {
                List<CartoonTextsBean> textsBeans = stemsBean.getTexts();
                List<CartoonMediaBean> imageBeans = stemsBean.getImages();
                if (imageBeans != null && imageBeans.size() > 0) {
                    imageUrl = imageBeans.get(0).getImgUrl();
                    questionImage.setVisibility(View.VISIBLE);
                } else {
                    questionImage.setVisibility(View.GONE);
                }
                questionStr = textsBeans.get(0).getValue();
            }
            CartoonAnswersBean answersBean = questionVOsBean.getAnswers();
            // Created even when the question has no answers, so later size checks and comparisons
            // get an empty list instead of null.
            standardAnswerList = new ArrayList<>();
            if (answersBean != null) {
                List<CartoonTextsBean> textsBeanList = answersBean.getTexts();
                if (textsBeanList != null) {
                    for (int i = 0; i < textsBeanList.size(); i++) {
                        CartoonTextsBean textsBean = textsBeanList.get(i);
                        standardAnswerList.add(textsBean.getValue());
                    }
                }
            }

            // imageUrl stays null when the stem has no image, and the view was already set to GONE
            // in that case.
            questionImage.setImageURI(imageUrl);

            // Splits on single spaces and adds a space entry after every token. Worked example: "I
            // ## a cat" gives four tokens and eight entries: I, " ", ##, " ", a, " ", cat, " ".
            // The only blank is at index 2.
            String[] strArray = questionStr.split(" ");
            blankList = new ArrayList<>();
            for (int i = 0; i < strArray.length; i++) {
                CartoonFillBlankBean blankBean = new CartoonFillBlankBean();
                // Every entry starts at STATUS_DEFAULT; only the "##" entries change status later.
                blankBean.setStatus(JumpIntentKey.OPTION_STATUS.STATUS_DEFAULT);
                blankBean.setValue(strArray[i]);
                CartoonFillBlankBean blankBean2 = new CartoonFillBlankBean();
                blankBean2.setStatus(JumpIntentKey.OPTION_STATUS.STATUS_DEFAULT);
                blankBean2.setValue(" ");
                blankList.add(blankBean);
                blankList.add(blankBean2);
            }
        }
    }

    private void initView() {
        // Must run after initData, which creates blankList. Status changes on blankList followed
        // by notifyDataChanged redraw the tags.
        tagAdapter = new CustomTagAdapter(blankList, type);
        flowlayout.setAdapter(tagAdapter);
        flowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, final int position, FlowLayout parent) {
                // In WORK_REPORT and NO_CLICK the tap is consumed but changes nothing.
                switch (type) {
                    case WORK_REPORT:
                    case NO_CLICK:
                        break;
                    default:
                        TagView tagView = (TagView) view;
                        RelativeLayout linearLayout = (RelativeLayout) tagView.getTagView();
                        final TextView textView = (TextView) linearLayout.getChildAt(0);

                        // Only blanks react. An empty blank or a filled one becomes chosen; a
                        // blank already marked right or wrong, or already chosen, keeps its
                        // status.
                        if (blankList.get(position).getValue().equals("##")) {
                            switch (blankList.get(position).getStatus()) {
                                case STATUS_DEFAULT:
                                    blankList.get(position).setStatus(JumpIntentKey.OPTION_STATUS.STATUS_CHOOSE);
                                    break;
                                case STATUS_WORD:
                                    blankList.get(position).setStatus(JumpIntentKey.OPTION_STATUS.STATUS_CHOOSE);
                                    break;
                                case STATUS_WRONG:
                                    break;
                                case STATUS_RIGHT:
                                    break;
                                case STATUS_CHOOSE:
                                    break;
                            }
                            // Leaves at most one chosen blank. Any other chosen blank goes back to
                            // STATUS_WORD if it holds text, otherwise to STATUS_DEFAULT. The
                            // keyboard writes into the first chosen blank it finds, so this
                            // decides where keys go.
                            for (int i = 0; i < blankList.size(); i++) {
                                if (i != position && blankList.get(i).getValue().equals("##")) {
                                    if (blankList.get(i).getStatus() == JumpIntentKey.OPTION_STATUS.STATUS_CHOOSE) {
                                        if (!TextUtils.isEmpty(blankList.get(i).getOptionValue())) {
                                            blankList.get(i).setStatus(JumpIntentKey.OPTION_STATUS.STATUS_WORD);
                                        } else {
                                            blankList.get(i).setStatus(JumpIntentKey.OPTION_STATUS.STATUS_DEFAULT);
                                        }
                                    }
                                }
                            }
                            tagAdapter.notifyDataChanged();
                            // Opens the keyboard and scrolls the ScrollView to its bottom.
                            invisibleView.setVisibility(View.VISIBLE);
                            keyboardView.setVisibility(View.VISIBLE);
                            scrollView.fullScroll(View.FOCUS_DOWN);
                            textView.setBackgroundResource(R.mipmap.cartoon_white_dot);
                        }
                        break;
                }
                return true;
            }
        });
    }

    /**
     * 作业报告中的答题情况
     */
    private void getWorkReportAnswer() {
        Map<String, Object> map = new HashMap<>();
        map.put("packageId", homePackageId);
        map.put("classId", MyApplication.classIDStr);
        map.put("questionId", questionVOsBean.getQuestionId());

        // Asks the server for the student's saved answer to this question, identified by package,
        // class and question ids.
        HttpMehtod.getInstance().cartoonGetHomeAnswer(map, new CustomNetSubscriber(getActivity(),false) {
            @Override
            public void onNext(Response<ResponseBody> responseBodyResponse) {
                BaseBean<CartoonGetAnswerResultBean> baseBean = Utils.fromJsonObject(NetUtil.getResResult(responseBodyResponse), CartoonGetAnswerResultBean.class);
                CustomNetCallBack callBack = new CustomNetCallBack<>(getContext(), baseBean);
                callBack.setCallBack(new CustomNetCallBack.NetCallBack<CartoonGetAnswerResultBean>() {
                    @Override
                    public void success(CartoonGetAnswerResultBean dataBean) {

                        // commitImage is null once onDestroyView has unbound the views, so a
                        // response that arrives after the view is gone changes nothing.
                        if (dataBean != null && commitImage != null) {
                            CartoonGetHomeAnswerBean homeAnswerBean = dataBean.getResult();
                            List<CartoonCommitAnswerBean> answerResourceList = homeAnswerBean.getAnswerResourceList();
                            List<String> tempList = new ArrayList<>();

                            for (CartoonCommitAnswerBean bean : answerResourceList) {
                                tempList.add(bean.getResourceValue());
                            }
                            // If Utils.compare finds the saved answers match the standard ones,
                            // the button is hidden. Otherwise it moves to STATUS_SEE_ANSWER, so
                            // the next press reveals the answers.
                            if (Utils.compare(tempList, standardAnswerList)) {
                                commitImage.setVisibility(View.INVISIBLE);
                                buttonStatus = JumpIntentKey.CARTOON_BUTTON_STATUS.STATUS_HIDE;
                            } else {
                                buttonStatus = JumpIntentKey.CARTOON_BUTTON_STATUS.STATUS_SEE_ANSWER;
                                Utils.notifyButtonBg(buttonStatus, commitImage);
                            }
                            // Works on a copy of standardAnswerList, so the field keeps its
                            // entries.
                            List<String> tempAnswerList = new ArrayList<>();
                            tempAnswerList.addAll(standardAnswerList);

                            // Pairs the blanks in order with the heads of both lists, then removes
                            // the heads, so the n-th blank is compared with the n-th saved and
                            // n-th standard answer. Example: saved [go, goes] and standard [go,
                            // went] mark the first blank right and the second wrong, and both show
                            // the saved text. Blanks past the shorter list keep their status.
                            for (int i = 0; i < blankList.size(); i++) {
                                if ("##".equals(blankList.get(i).getValue())) {
                                    if (tempList != null && tempList.size() > 0) {
                                        if (tempAnswerList != null && tempAnswerList.size() > 0) {
                                            if (tempList.get(0).equals(tempAnswerList.get(0))) {
                                                blankList.get(i).setStatus(JumpIntentKey.OPTION_STATUS.STATUS_RIGHT);
                                            } else {
                                                blankList.get(i).setStatus(JumpIntentKey.OPTION_STATUS.STATUS_WRONG);
                                            }
                                            tempAnswerList.remove(0);
                                            blankList.get(i).setOptionValue(tempList.get(0));
                                            tempList.remove(0);
                                        }
                                    }
                                }
                            }
                            tagAdapter.notifyDataChanged();

                            // The host activity's commit button is repainted only while this page
                            // is visible, so a response for a page that is off screen leaves that
                            // button alone.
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


    @Override
    public void fmCallBack() {
        // The same dispatch as the commit button in onClick: first by buttonStatus, then by entry
        // type.
        switch (buttonStatus) {
            case STATUS_LIGHT:
                switch (type) {
                    case DO_WORK:
                    case CONTINUE_WORK:
                    case DO_IT_AGAIN:
                    case HAS_CORRECTED:
                        // Setting STATUS_HIDE before committing means a second call falls to the
                        // default branch and does not submit again.
                        buttonStatus = JumpIntentKey.CARTOON_BUTTON_STATUS.STATUS_HIDE;
                        commitAnswers();
                        break;
                    case NOT_CORRECTED:
                    case ERROR_KINDS:
                        // judgeRightOrWrong sets state first. The toast shows the result; then 1
                        // sends the correction and 0 marks the blanks and switches to
                        // STATUS_SEE_ANSWER.
                        judgeRightOrWrong();
                        if (state == 1) {
                            CartoonToastUtils.show(true);
                        } else {
                            CartoonToastUtils.show(false);
                        }
                        if (state == 1) {
                            errorQuestionCommitAnswer();  //提交错题
                        } else {
                            errorBusniessLogic();
                        }
                        break;
                    case WORK_REPORT:
                        break;
                    case TEACHER_WORK_PREVIEW:
                        break;
                }
                break;
            case STATUS_SEE_ANSWER:
                seeAnswer();
                break;
            case STATUS_ANALYSIS:
                // The popup shows the first answer-key text read by initData, anchored to
                // commitImage.
                CartoonAnalysisPopu popu = new CartoonAnalysisPopu(getActivity(), analysisText, commitImage);
                popu.showPopupWindow();
                break;
            default:
                break;
        }
    }

    @Override
    public String fmCallBackValue() {
        return doQusValue;
    }

    private void initClick() {
        // Example: with totalNum 5, index 0 hides the previous arrow and index 4 hides the next
        // one; a single question hides both. DO_WORK, CONTINUE_WORK and DO_IT_AGAIN always hide
        // both.
        switch (type) {
            case DO_WORK:
            case CONTINUE_WORK:
                previousQuestion.setVisibility(View.GONE);
                nextQuestion.setVisibility(View.GONE);
                break;
            case TEACHER_WORK_PREVIEW:
                // A teacher preview reveals the standard answers at once and moves the button to
                // STATUS_ANALYSIS.
                seeAnswer();
                break;
            case NOT_CORRECTED:
            case HAS_CORRECTED:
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
            case WORK_REPORT:
                previousQuestion.setVisibility(View.VISIBLE);
                nextQuestion.setVisibility(View.VISIBLE);
                if (currentIndex == 0) {
                    previousQuestion.setVisibility(View.GONE);
                }
                if (currentIndex == totalNum - 1) {
                    nextQuestion.setVisibility(View.GONE);
                }
                // blankList and tagAdapter already exist at this point, which the response handler
                // needs when it marks the blanks.
                getWorkReportAnswer();
                break;
            case DO_IT_AGAIN:
                previousQuestion.setVisibility(View.GONE);
                nextQuestion.setVisibility(View.GONE);
                break;
        }
        commitImage.setOnClickListener(this);
        previousQuestion.setOnClickListener(this);
        nextQuestion.setOnClickListener(this);

        keyboardView.setKeyboardClick(new KeyboardViewImpl() {
            @Override
            public void onClick(String keyValue) {
                // Appends the key to the first chosen blank only; if no blank is chosen, the key
                // is dropped. After a change, writeAnswerList is rebuilt and the tags are redrawn.
                for (int i = 0; i < blankList.size(); i++) {
                    if (blankList.get(i).getStatus() == JumpIntentKey.OPTION_STATUS.STATUS_CHOOSE) {
                        if (!TextUtils.isEmpty(blankList.get(i).getOptionValue())) {
                            String str = blankList.get(i).getOptionValue();
                            blankList.get(i).setOptionValue(str + keyValue);
                        } else {
                            blankList.get(i).setOptionValue(keyValue);
                        }
                        isShowCommitButton();
                        tagAdapter.notifyDataChanged();
                        break;
                    }
                }
                // While the question is not done, every key press reports to the host with
                // position 0 and resets the button to STATUS_LIGHT. isShowCommitButton above
                // painted the button using the status from before this reset.
                if (doQusValue.equals("0")) {
                    onButtonPressed(true, 0);
                    buttonStatus = JumpIntentKey.CARTOON_BUTTON_STATUS.STATUS_LIGHT;
                }
            }

            @Override
            public void deleteClick() {
                // Removes the last character of the first chosen blank, so "went" becomes "wen". A
                // chosen blank that is empty is left as it is, and the loop still stops there.
                for (int i = 0; i < blankList.size(); i++) {
                    if (blankList.get(i).getStatus() == JumpIntentKey.OPTION_STATUS.STATUS_CHOOSE) {
                        if (!TextUtils.isEmpty(blankList.get(i).getOptionValue())) {
                            String str = blankList.get(i).getOptionValue();
                            String value = str.substring(0, str.length() - 1);
                            blankList.get(i).setOptionValue(value);
                            isShowCommitButton();
                            tagAdapter.notifyDataChanged();
                        }
                        break;
                    }
                }
            }

            @Override
            public void okClick() {
                // Only hides the keyboard; the chosen blank stays chosen.
                keyboardView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Rebuilds writeAnswerList with one entry per blank, in order. An empty blank gives an empty
     * string, so each answer stays aligned with standardAnswerList. The counts are only logged.
     */
    private void isShowCommitButton() {
        writeAnswerList = new ArrayList<>();
        for (int i = 0; i < blankList.size(); i++) {
            if ("##".equals(blankList.get(i).getValue())) {
                if (!TextUtils.isEmpty(blankList.get(i).getOptionValue())) {
                    writeAnswerList.add(blankList.get(i).getOptionValue());
                } else {
                    writeAnswerList.add("");
                }
            }

        }
        int numStandard = standardAnswerList.size();
        int numWrite = writeAnswerList.size();
        Log.i("num_standard", numStandard + "");
        Log.i("num_write", numWrite + "");
        Utils.notifyButtonBg(buttonStatus, commitImage);
    }

    /**
     * writeAnswerList is rebuilt when a key is typed or deleted and when the answer is committed.
     * Sets doQusValue to "1", except after a wrong answer in
     * NOT_CORRECTED or ERROR_KINDS, where it stays "0" so the question can be retried.
     */
    private void judgeRightOrWrong() {
        doQusValue = "1";
        if (Utils.compare(writeAnswerList, standardAnswerList)) {
            // Shared static counter, increased on each correct judgement.
            JumpIntentKey.RIGHT_NUM++;
            state = 1;
        } else {
            state = 0;
            if (type == JumpIntentKey.QUESTION_ENTER_TYPE.NOT_CORRECTED || type == JumpIntentKey.QUESTION_ENTER_TYPE.ERROR_KINDS) {
                doQusValue = "0";
            }
        }
    }

    /**
     * Runs after a wrong answer. It moves the button to STATUS_SEE_ANSWER, repaints the host's
     * commit button, and marks the blanks by pairing them in order with the typed and standard
     * answers, as getWorkReportAnswer does. Because writeAnswerList holds one entry per blank,
     * every blank up to the length of the shorter list gets a status, and an empty blank counts as
     * wrong unless its standard answer is "".
     */
    private void errorBusniessLogic() {
        buttonStatus = JumpIntentKey.CARTOON_BUTTON_STATUS.STATUS_SEE_ANSWER;
        if (getActivity() instanceof CartoonWorkQuestionTypeActivity) {
            Utils.notifyButtonBg(buttonStatus, ((CartoonWorkQuestionTypeActivity) getActivity()).getCommitImage());
        }
        List<String> tempAnswerList = new ArrayList<>();
        List<String> tempList = new ArrayList<>();
        tempAnswerList.addAll(standardAnswerList);
        tempList.addAll(writeAnswerList);
        for (int i = 0; i < blankList.size(); i++) {
            if ("##".equals(blankList.get(i).getValue())) {
                if (tempList != null && tempList.size() > 0) {
                    if (tempAnswerList != null && tempAnswerList.size() > 0) {
                        if (tempList.get(0).equals(tempAnswerList.get(0))) {
                            blankList.get(i).setStatus(JumpIntentKey.OPTION_STATUS.STATUS_RIGHT);
                        } else {
                            blankList.get(i).setStatus(JumpIntentKey.OPTION_STATUS.STATUS_WRONG);
                        }
                        tempAnswerList.remove(0);
                        blankList.get(i).setOptionValue(tempList.get(0));
                        tempList.remove(0);
                    }
                }
            }
        }
        tagAdapter.notifyDataChanged();
    }

    private void commitAnswers() {
        // Rebuilt from the blanks, so a commit before any key still sends one entry per blank.
        isShowCommitButton();
        // Judged before the request is built, so the state sent matches this answer.
        judgeRightOrWrong();
        commitAnswerList = new ArrayList<>();
        // Each typed answer becomes one resource entry, and an empty blank is sent as "".
        for (int i = 0; i < writeAnswerList.size(); i++) {
            CartoonCommitAnswerBean answerBean = new CartoonCommitAnswerBean();
            answerBean.setResourceType("0");
            answerBean.setResourceValue(writeAnswerList.get(i));
            commitAnswerList.add(answerBean);
        }
        Map<String, Object> map = new HashMap<>();
        map.put("classId", MyApplication.classIDStr);
        map.put("state", state);
        map.put("homeworkPackageId", homePackageId);
        map.put("objectQuestionId", questionVOsBean.getQuestionId());
        map.put("answerResourceList", commitAnswerList);
        map.put("studentHomeworkId", studentHomeworkId);

        HttpMehtod.getInstance().cartoonCommitHomeAnsers(map, new CustomNetSubscriber(getActivity()) {
            @Override
            public void onNext(Response<ResponseBody> responseBodyResponse) {
                // The submit types move to the next question whatever the result. The correction
                // types move on only when the answer is right; otherwise they mark the blanks. The
                // toast shows right or wrong in every case.
                switch (type) {
                    case DO_WORK:
                    case CONTINUE_WORK:
                    case DO_IT_AGAIN:
                        jumpToFragment(currentIndex + 1);// 跳转下一题
                        break;
                    case HAS_CORRECTED:
                    case NOT_CORRECTED:
                    case ERROR_KINDS:
                        if (state == 1) {
                            jumpToFragment(currentIndex + 1);// 跳转下一题
                        } else {
                            errorBusniessLogic();
                        }
                        break;
                    case WORK_REPORT:
                        break;
                    case TEACHER_WORK_PREVIEW:
                        break;
                }
                if (state == 1) {
                    CartoonToastUtils.show(true);
                } else {
                    CartoonToastUtils.show(false);
                }
            }
        });
    }


    /**
     * After CartoonWorkQuestionTypeActivity.JUMP_FRG_TIME, tells the host through
     * onButtonPressed(true, 1); the host decides what the move does.
     */
    private void jumpToFragment(final int position) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                onButtonPressed(true, 1);
            }
        }, CartoonWorkQuestionTypeActivity.JUMP_FRG_TIME);
    }

    /**
     * 错题订正：提交后跳转下一题
     */
    private void errorQuestionCommitAnswer() {
        // The correction request carries only the done-detail id of this question; the page moves
        // on after the response.
        Map<String, Object> map = new HashMap<>();
        map.put("studentHomeworkDoneDetailId", questionVOsBean.getStudentHomeworkDoneDetailId());

        HttpMehtod.getInstance().cartoonCorrectErrorQuestion(map, new CustomNetSubscriber(getActivity()) {
            @Override
            public void onNext(Response<ResponseBody> responseBodyResponse) {
                jumpToFragment(currentIndex + 1);// 跳转下一题
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.commit_image:
                // Unlike fmCallBack, this path leaves the submit types at STATUS_LIGHT and shows
                // no toast for the correction types.
                switch (buttonStatus) {
                    case STATUS_LIGHT:
                        // commitAnswers judges the answer itself; the correction types judge here.
                        switch (type) {
                            case DO_WORK:
                            case CONTINUE_WORK:
                            case DO_IT_AGAIN:
                            case HAS_CORRECTED:
                                commitAnswers();
                                break;
                            case NOT_CORRECTED:
                            case ERROR_KINDS:
                                judgeRightOrWrong();
                                if (state == 1) {
                                    errorQuestionCommitAnswer();  //提交错题
                                } else {
                                    errorBusniessLogic();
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
                    case STATUS_HIDE:
                        break;
                }
                break;

        }
    }

    /**
     * Fills each blank in order with the next standard answer and marks it right, removing each
     * answer from standardAnswerList as it is used. It then moves the button to STATUS_ANALYSIS,
     * so the next press shows the analysis.
     */
    private void seeAnswer() {
        for (int i = 0; i < blankList.size(); i++) {
            if ("##".equals(blankList.get(i).getValue())) {
                if (standardAnswerList != null && standardAnswerList.size() > 0) {
                    blankList.get(i).setOptionValue(standardAnswerList.get(0));
                    blankList.get(i).setStatus(JumpIntentKey.OPTION_STATUS.STATUS_RIGHT);
                    standardAnswerList.remove(0);
                }
            }
        }
        tagAdapter.notifyDataChanged();

        buttonStatus = JumpIntentKey.CARTOON_BUTTON_STATUS.STATUS_ANALYSIS;
        if (getActivity() instanceof CartoonWorkQuestionTypeActivity) {
            Utils.notifyButtonBg(buttonStatus, ((CartoonWorkQuestionTypeActivity) getActivity()).getCommitImage());
        }
    }

    /**
     * Both overloads forward to the host with an empty string, and do nothing when the fragment is
     * detached and mListener is null.
     */
    public void onButtonPressed(boolean currentIndex) {
        if (mListener != null) {
            mListener.onFillBlank(currentIndex, 0, "");
        }
    }

    public void onButtonPressed(boolean currentIndex, int position) {
        if (mListener != null) {
            mListener.onFillBlank(currentIndex, position, "");
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement OnFillBlankListener, otherwise attaching throws.
        if (context instanceof OnFillBlankListener) {
            mListener = (OnFillBlankListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that callbacks arriving after detach reach no host.
        mListener = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs the binder's unbind, which sets the view fields to null; the network callbacks
        // check commitImage for this.
        ButterKnife.unbind(this);
    }

    /**
     * 检测题目是否有提交答案
     */
    private void checkQuestionIsDone() {
        // Runs only for entry types outside the six listed, for example DO_WORK and CONTINUE_WORK.
        // It asks the server whether this student homework already holds an answer to the question
        // and sets doQusValue to "1" or "0"; on failure doQusValue is left as it was.
        if (!(type == JumpIntentKey.QUESTION_ENTER_TYPE.TEACHER_WORK_PREVIEW ||
                type == JumpIntentKey.QUESTION_ENTER_TYPE.DO_IT_AGAIN ||
                type == JumpIntentKey.QUESTION_ENTER_TYPE.NOT_CORRECTED ||
                type == JumpIntentKey.QUESTION_ENTER_TYPE.HAS_CORRECTED ||
                type == JumpIntentKey.QUESTION_ENTER_TYPE.ERROR_KINDS ||
                type == JumpIntentKey.QUESTION_ENTER_TYPE.WORK_REPORT)) {

            Map<String, Object> map = new HashMap<>();
            map.put("studentHomeworkId", studentHomeworkId);
            map.put("questionId", questionVOsBean.getQuestionId());
            HttpMehtod.getInstance().checkQuestionIsDone(map, new CustomNetSubscriber(getActivity()) {
                @Override
                public void onNext(Response<ResponseBody> responseBodyResponse) {
                    BaseBean<CheckDoQuestion> baseBean = Utils.fromJsonObject(NetUtil.getResResult(responseBodyResponse), CheckDoQuestion.class);
                    CustomNetCallBack callBack = new CustomNetCallBack<>(getContext(), baseBean);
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


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {

        LogUtil.MyLog("CartoonPicSpeakFragment", "=====setUserVisibleHint===" + isVisibleToUser);
        // On hide, checks again while the question is not done. questionVOsBean is null until
        // onCreate reads the arguments, so the check is skipped before then.
        if (!isVisibleToUser) {
            if (questionVOsBean != null && "0".equals(doQusValue)) {
                checkQuestionIsDone();
            }
            isUserShow = false;
        } else {
            isUserShow = true;
            // On show in WORK_REPORT, repaints the host activity's commit button with this page's
            // status.
            if (type == JumpIntentKey.QUESTION_ENTER_TYPE.WORK_REPORT) {
                if (getActivity() instanceof CartoonWorkQuestionTypeActivity) {
                    Utils.notifyButtonBg(buttonStatus, ((CartoonWorkQuestionTypeActivity) getActivity()).getCommitImage());
                }
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public String fmCallBackName() {
        // Needs questionVOsBean, so it is valid only after onCreate.
        return questionVOsBean.getConstructionNameCn();
    }

    /**
     * Callback to the host: a flag, a position (0 after each key press, 1 to move to the next
     * question) and a string, which is always empty from this fragment.
     */
    public interface OnFillBlankListener {
        void onFillBlank(boolean currentIndex, int position, String numStr);
    }

    /**
     * Draws each blankList entry as a tag: plain tokens as bare text with no background, and
     * blanks by their status.
     */
    class CustomTagAdapter extends TagAdapter<CartoonFillBlankBean> {
        JumpIntentKey.QUESTION_ENTER_TYPE type;

        public CustomTagAdapter(List<CartoonFillBlankBean> datas, JumpIntentKey.QUESTION_ENTER_TYPE type) {
            super(datas);
            this.type = type;
        }

        @Override
        public View getView(final FlowLayout parent, int position, CartoonFillBlankBean item) {
            // Inflated against flowlayout without attaching to it, so the tag takes its layout
            // params from the flow layout; TagFlowLayout adds it itself.
            RelativeLayout view = (RelativeLayout) LayoutInflater.from(getActivity()).inflate(R.layout.question_name_item_layout,
                    flowlayout, false);
            final TextView question = (TextView) view.findViewById(R.id.question_letter);
            if ("##".equals(item.getValue())) {
                // A chosen blank shows its text centred on a dotted background. STATUS_WORD,
                // STATUS_RIGHT and STATUS_WRONG show their text over their own images.
                // STATUS_DEFAULT shows nothing on a transparent dotted background.
                switch (item.getStatus()) {
                    case STATUS_CHOOSE:
                        if (!TextUtils.isEmpty(item.getOptionValue())) {
                            question.setText(item.getOptionValue());
                            question.setGravity(Gravity.CENTER);
                        } else {
                            question.setText("");
                        }
                        view.setBackgroundResource(R.mipmap.cartoon_sentence_white_dotted);
                        break;
                    case STATUS_WORD:
                        if (!TextUtils.isEmpty(item.getOptionValue())) {
                            question.setText(item.getOptionValue());
                        }
                        view.setBackgroundResource(R.mipmap.cartoon_long_white_dot);
                        break;
                    case STATUS_RIGHT:
                        if (!TextUtils.isEmpty(item.getOptionValue())) {
                            question.setText(item.getOptionValue());
                        }
                        view.setBackgroundResource(R.mipmap.cartoon_word_long_right);
                        break;
                    case STATUS_WRONG:
                        if (!TextUtils.isEmpty(item.getOptionValue())) {
                            question.setText(item.getOptionValue());
                        }
                        view.setBackgroundResource(R.mipmap.cartoon_word_long_wrong);
                        break;
                    case STATUS_DEFAULT:
                        question.setText("");
                        view.setBackgroundResource(R.mipmap.cartoon_long_transparent_dot);
                        break;
                    default:
                        break;
                }
            } else {
                question.setText(item.getValue());
                question.setBackground(null);
            }

            return view;
        }

    }
}
