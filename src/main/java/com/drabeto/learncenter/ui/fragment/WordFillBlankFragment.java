/*
 * Shows one vocabulary fill-in-the-blank question from a question list and handles answering,
 * checking, submitting and reviewing it. onCreateView runs initData, initClick and initView in
 * that order: initData turns the question stem into blankList, a token list in which each "##"
 * word is a blank, and reads the standard answers; initClick sets up the navigation buttons and
 * the custom keyboard and, for some enter types, starts the report fetch or fills in the answers;
 * initView attaches CustomTagAdapter and the tap handler. blankList, standardAnswerList,
 * writeAnswerList, buttonStatus and state are shared by the handlers, and each change to blankList
 * is followed by tagAdapter.notifyDataChanged to redraw the tokens. What a press on the commit
 * button does depends on buttonStatus, and the enter type decides where answers are sent and
 * whether the next question follows.
 */
package com.drabeto.learncenter.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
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
import com.drabeto.learncenter.bean.QuestionVOsBean;
import com.drabeto.learncenter.common.JumpIntentKey;
import com.drabeto.learncenter.common.MyApplication;
import com.drabeto.learncenter.net.CustomNetCallBack;
import com.drabeto.learncenter.net.CustomNetSubscriber;
import com.drabeto.learncenter.net.HttpMehtod;
import com.drabeto.learncenter.ui.callback.KeyboardViewImpl;
import com.drabeto.learncenter.ui.view.CartoonAnalysisPopu;
import com.drabeto.learncenter.ui.view.CustomKeyboardView;
import com.drabeto.learncenter.utils.CartoonToastUtils;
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
 * 词汇的填空页面
 */
public class WordFillBlankFragment extends Fragment implements View.OnClickListener {

    /**
     * Argument keys for the question index and the total count; the other arguments use literal
     * keys that onCreate reads back by the same strings.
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
     * Zero-based position of this question in questionList; navigation passes it plus or minus one
     * to Utils.switchFragment.
     */
    private int currentIndex;
    private boolean isCheck = false;
    private int totalNum;
    /**
     * Set to 1 when judgeRightOrWrong finds the written answers correct and 0 otherwise;
     * commitAnswers sends it as the "state" field, and it decides between moving on and marking
     * the blanks.
     */
    private int state;
    /**
     * Non-empty contents of the blanks in blank order, rebuilt by isShowCommitButton after each
     * keyboard edit; judging and submitting read this list.
     */
    private List<String> writeAnswerList;
    ArrayList<QuestionVOsBean> questionList;
    private String titleStr;
    private String questionStr;
    private String imageUrl;
    /**
     * Expected answers in the order of the question's answer texts, matched to the blanks front to
     * back.
     */
    private List<String> standardAnswerList;
    /**
     * Decides what a press on commitImage does; it starts gray, so nothing is committed until
     * enough blanks are filled.
     */
    private JumpIntentKey.CARTOON_BUTTON_STATUS buttonStatus = JumpIntentKey.CARTOON_BUTTON_STATUS.STATUS_GRAY;
    private OnFillBlankListener mListener;
    private QuestionVOsBean questionVOsBean;
    private List<CartoonCommitAnswerBean> commitAnswerList;
    private JumpIntentKey.QUESTION_ENTER_TYPE type;
    private String studentHomeworkId;
    private String homePackageId;
    private CustomTagAdapter tagAdapter;
    private String analysisText;
    /**
     * Stem tokens, each followed by a single-space token; tokens whose value is "##" are blanks,
     * and their status and optionValue hold the tap state and the typed text.
     */
    List<CartoonFillBlankBean> blankList;
    GrammarChooseFillBlankFragment.FillBlankAdapter fillBlankAdapter;
    int position;
    boolean isAgain;
    private String lessonNameStr;
    private String unitNameStr;
    private Fragment currentFragment;
    /**
     * Created with the fragment, so it posts to the thread that built it; onDestroyView clears its
     * pending jump.
     */
    private Handler handler = new Handler();

    /**
     * @param param1 这一道题目的index.
     * @param param2 总共有多少道题目.
     * @return A new instance of fragment WordFillBlankFragment.
     */
    public static WordFillBlankFragment newInstance(ArrayList<QuestionVOsBean> list, int param1, int param2, JumpIntentKey
            .QUESTION_ENTER_TYPE
                                                                    enterType, String homePackageId, String
                                                            studentHomeworkId, String lessonName, String unitName) {
        // Packs everything into the arguments Bundle so it is kept when the fragment is recreated;
        // onCreate reads each value back by the same key, so keys here and there must match.
        WordFillBlankFragment fragment = new WordFillBlankFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, param1);
        args.putInt(ARG_PARAM2, param2);
        args.putParcelableArrayList("question_bank_list", list);
        args.putSerializable("question_enter_type", enterType);
        args.putString("homeworkPackageId", homePackageId);
        args.putString("studentHomeworkId", studentHomeworkId);
        args.putString("lesson_name", lessonName);
        args.putString("unit_name", unitName);
        fragment.setArguments(args);
        return fragment;
    }

    public WordFillBlankFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When no arguments were set, questionList stays null and initData cannot run.
        if (getArguments() != null) {
            currentIndex = getArguments().getInt(ARG_PARAM1);
            totalNum = getArguments().getInt(ARG_PARAM2);
            type = (JumpIntentKey.QUESTION_ENTER_TYPE) getArguments().getSerializable
                    ("question_enter_type");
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
        // The three init calls run after ButterKnife.bind so the bound views exist; initClick runs
        // before initView, so tagAdapter is still null during initClick, which is why seeAnswer
        // checks it.
        View view = inflater.inflate(R.layout.fragment_fill_blank, container, false);
        ButterKnife.bind(this, view);
        initData();
        initClick();
        initView();
        return view;
    }

    private void initData() {
        // Reads what the page needs from the question at currentIndex: the title sent to the host,
        // the first answer-key text for the analysis popup, the first stem image and text, and
        // every answer text.
        questionVOsBean = questionList.get(currentIndex);
        if (questionVOsBean != null) {
            titleStr = questionVOsBean.getConstructionNameCn();
            CartoonStemsBean stemsBean = questionVOsBean.getStems();
            // Reports a 1-based position, so index 0 of 10 questions shows as 1 of 10.
            onButtonPressed(currentIndex + 1, totalNum, titleStr);
            //提取出解析的文本内容
            CartoonAnswerKeysBean answerKeysBean = questionVOsBean.getAnswerKeys();
            // Without answer keys analysisText stays null, and that is what the analysis popup
            // later receives.
            if (answerKeysBean != null) {
                List<CartoonTextsBean> answerKeysList = answerKeysBean.getTexts();
                if (answerKeysList != null && answerKeysList.size() > 0) {
                    analysisText = answerKeysList.get(0).getValue();
                }
            }
            if (stemsBean != null) {
                List<CartoonTextsBean> textsBeans = stemsBean.getTexts();
                List<CartoonMediaBean> imageBeans = stemsBean.getImages();
                // Only the first image is used; with none, the image view is removed from the
                // layout.
                if (imageBeans != null && imageBeans.size() > 0) {
                    imageUrl = imageBeans.get(0).getImgUrl();
                    questionImage.setVisibility(View.VISIBLE);
                } else {
                    questionImage.setVisibility(View.GONE);
                }
                // Only the first stem text is taken as the sentence, and it is split into tokens
                // below.
                questionStr = textsBeans.get(0).getValue();
            }
            //这里获取标准答案
            CartoonAnswersBean answersBean = questionVOsBean.getAnswers();
            // Created even when the question has no answers, so the later size checks never meet a
            // null list.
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
            questionImage.setImageURI(imageUrl);
            // Splits on single spaces: "I ## a ##" gives I, ##, a, ## and blankList becomes I, "
            // ", ##, " ", a, " ", ##, " ", eight tokens with blanks at positions 2 and 6, each
            // drawn as its own tag.
            String[] strArray = questionStr.split(" ");
            blankList = new ArrayList<>();
            for (int i = 0; i < strArray.length; i++) {
                CartoonFillBlankBean blankBean = new CartoonFillBlankBean();
                blankBean.setStatus(JumpIntentKey.OPTION_STATUS.STATUS_DEFAULT);
                blankBean.setValue(strArray[i]);
                //在每个词的后面添加一个空格
                CartoonFillBlankBean blankBean2 = new CartoonFillBlankBean();
                blankBean2.setStatus(JumpIntentKey.OPTION_STATUS.STATUS_DEFAULT);
                blankBean2.setValue(" ");

                blankList.add(blankBean);
                blankList.add(blankBean2);
            }
        }
    }

    private void initView() {
        // The adapter is given blankList itself; the tap and keyboard handlers change that list
        // and then call notifyDataChanged.
        tagAdapter = new CustomTagAdapter(blankList, type);
        flowlayout.setAdapter(tagAdapter);
        flowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Only the default branch reacts: in WORK_REPORT and NO_CLICK modes taps are
                // ignored, and taps on word or space tokens fail the "##" check.
                switch (type) {
                    default:
                        TagView tagView = (TagView) view;
                        RelativeLayout linearLayout = (RelativeLayout) tagView.getTagView();
                        TextView textView = (TextView) linearLayout.getChildAt(0);
                        if (blankList.get(position).getValue().equals("##")) {
                            // An empty or filled blank becomes the chosen one; a blank already
                            // marked right or wrong keeps its mark, and because the loop below
                            // leaves no other blank chosen, keystrokes then reach no blank.
                            switch (blankList.get(position).getStatus()) {
                                case STATUS_DEFAULT:
                                    blankList.get(position).setStatus(JumpIntentKey.OPTION_STATUS.STATUS_CHOOSE);
                                    break;
                                case STATUS_WORD:
                                    blankList.get(position).setStatus(JumpIntentKey.OPTION_STATUS.STATUS_CHOOSE);
                                    break;
                            }
                            //将其他的已经点击的情况全部置成初始的状态,之前有值的变成输入好的状态,空的变成初始状态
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
                            // Opens the custom keyboard together with invisibleView and scrolls
                            // the ScrollView to its end so the lower part of the page is in view.
                            invisibleView.setVisibility(View.VISIBLE);
                            keyboardView.setVisibility(View.VISIBLE);
                            scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                            textView.setBackgroundResource(R.mipmap.cartoon_white_dot);
                        }
                        break;
                    case WORK_REPORT:
                    case NO_CLICK:
                        break;
                }
                // Returning true marks the tap as handled in every mode.
                return true;
            }
        });
    }

    /**
     * Loads the answer already stored for this question in this package and class and shows it
     * without editing: the commit button is hidden when Utils.compare finds the stored answers
     * equal to the standard ones, and otherwise it becomes the see-answer button.
     */
    private void getWorkReportAnswer() {
        Map<String, Object> map = new HashMap<>();
        map.put("packageId", homePackageId);
        map.put("classId", MyApplication.classIDStr);
        map.put("questionId", questionVOsBean.getQuestionId());
        HttpMehtod.getInstance().cartoonGetHomeAnswer(map, new CustomNetSubscriber(getActivity()) {
            @Override
            public void onNext(Response<ResponseBody> responseBodyResponse) {
                String jsonStr = NetUtil.getResResult(responseBodyResponse);
                BaseBean baseBean = Utils.fromJsonObject(jsonStr, CartoonGetAnswerResultBean.class);
                new CustomNetCallBack<CartoonGetAnswerResultBean>(getContext(), baseBean)
                        .setCallBack(new CustomNetCallBack.NetCallBack<CartoonGetAnswerResultBean>() {
                            @Override
                            public void success(CartoonGetAnswerResultBean data) {
                                if (data != null) {
                                    CartoonGetHomeAnswerBean homeAnswerBean = data.getResult();
                                    List<CartoonCommitAnswerBean> answerResourceList = homeAnswerBean.getAnswerResourceList();
                                    List<String> tempList = new ArrayList<>();
                                    for (CartoonCommitAnswerBean answerBean : answerResourceList) {
                                        tempList.add(answerBean.getResourceValue());
                                    }
                                    if (Utils.compare(tempList, standardAnswerList)) {
                                        commitImage.setVisibility(View.INVISIBLE);
                                    } else {
                                        buttonStatus = JumpIntentKey.CARTOON_BUTTON_STATUS.STATUS_SEE_ANSWER;
                                        Utils.notifyButtonBg(buttonStatus, commitImage);
                                    }
                                    List<String> tempAnswerList = new ArrayList<>();
                                    tempAnswerList.addAll(standardAnswerList);
                                    // Pairs blanks with stored answers front to back: each blank
                                    // gets the next stored answer and is marked right only if it
                                    // equals the next standard answer, then both lists drop their
                                    // head. With stored cat, dog and standard cat, dot the second
                                    // blank shows dog marked wrong; blanks left after either list
                                    // runs out stay unchanged.
                                    for (int i = 0; i < blankList.size(); i++) {
                                        if ("##".equals(blankList.get(i).getValue())) {
                                            if (tempList != null && tempList.size() > 0 && tempAnswerList != null && tempAnswerList.size() > 0) {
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
                                    tagAdapter.notifyDataChanged();
                                }
                            }

                            // A failed request leaves the blanks and the button as initData set
                            // them.
                            @Override
                            public void fail(String errorCode) {

                            }
                        }).dealData();
            }
        });
    }

    /**
     * Sets the previous and next buttons by enter type: answering modes hide both so committing is
     * the way forward, review modes show them except at the ends, WORK_REPORT also fetches the
     * stored answer, and TEACHER_WORK_PREVIEW fills the blanks at once.
     */
    private void initClick() {
        switch (type) {
            case DO_WORK:
            case CONTINUE_WORK:
                previousQuestion.setVisibility(View.GONE);
                nextQuestion.setVisibility(View.GONE);
                break;
            case HAS_CORRECTED:
            case NOT_CORRECTED:
            case ERROR_KINDS:
                previousQuestion.setVisibility(View.VISIBLE);
                nextQuestion.setVisibility(View.VISIBLE);
                // With totalNum 5, index 0 hides previous and index 4 hides next, so neither
                // button leads outside indexes 0 to 4.
                if (currentIndex == 0) {
                    previousQuestion.setVisibility(View.GONE);
                }
                if (currentIndex == totalNum - 1) {
                    nextQuestion.setVisibility(View.GONE);
                }
                break;
            case DO_IT_AGAIN:
                previousQuestion.setVisibility(View.GONE);
                nextQuestion.setVisibility(View.GONE);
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
                getWorkReportAnswer();
                break;
            case TEACHER_WORK_PREVIEW:
                seeAnswer();
                break;
        }

        commitImage.setOnClickListener(this);
        previousQuestion.setOnClickListener(this);
        nextQuestion.setOnClickListener(this);
        // Keys edit the chosen blank only; when no blank is chosen they change nothing.
        keyboardView.setKeyboardClick(new KeyboardViewImpl() {
            @Override
            public void onClick(String key) {
                // Appends the key to the first chosen blank, so "ca" plus "t" gives "cat", then
                // rechecks whether the commit button should light.
                for (int i = 0; i < blankList.size(); i++) {
                    if (blankList.get(i).getStatus() == JumpIntentKey.OPTION_STATUS.STATUS_CHOOSE) {
                        if (!TextUtils.isEmpty(blankList.get(i).getOptionValue())) {
                            String str = blankList.get(i).getOptionValue();
                            String value = str + key;
                            blankList.get(i).setOptionValue(value);
                        } else {
                            blankList.get(i).setOptionValue(key);
                        }
                        isShowCommitButton();
                        tagAdapter.notifyDataChanged();
                        break;
                    }
                }
            }

            @Override
            public void deleteClick() {
                // Removes the last character of the chosen blank, so "cat" becomes "ca"; an empty
                // chosen blank is left as it is and the button is not rechecked.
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
                // Only hides the keyboard; the chosen blank stays chosen until another blank is
                // tapped.
                keyboardView.setVisibility(View.GONE);

            }
        });
    }

    /**
     * Lights the commit button when the number of filled blanks equals the number of standard
     * answers and grays it otherwise; only the counts are compared. With two expected answers and
     * blanks holding "am" and "", the counts are 2 and 1 and the button stays gray.
     */
    private void isShowCommitButton() {
        // Rebuilt from scratch on each call so text deleted down to nothing drops out; this is the
        // list judged and submitted later.
        writeAnswerList = new ArrayList<>();
        for (int i = 0; i < blankList.size(); i++) {
            if ("##".equals(blankList.get(i).getValue())) {
                if (!TextUtils.isEmpty(blankList.get(i).getOptionValue())) {
                    writeAnswerList.add(blankList.get(i).getOptionValue());
                }
            }
        }
        int num_standard = standardAnswerList.size();
        int num_write = writeAnswerList.size();
        Log.i("num_standard", "" + num_standard);
        Log.i("num_write", "" + num_write);
        if (num_standard == num_write) {
            //和标准答案数目一样多说明可以点击提交操作了
            buttonStatus = JumpIntentKey.CARTOON_BUTTON_STATUS.STATUS_LIGHT;

        } else {
            buttonStatus = JumpIntentKey.CARTOON_BUTTON_STATUS.STATUS_GRAY;
        }
        Utils.notifyButtonBg(buttonStatus, commitImage);
    }

    /**
     * Judges the whole question at once with Utils.compare on the written and standard lists: a
     * match adds one to the shared JumpIntentKey.RIGHT_NUM count and sets state to 1, anything
     * else sets 0, and the result toast is shown either way.
     */
    private void judgeRightOrWrong() {

        if (Utils.compare(writeAnswerList, standardAnswerList)) {
            JumpIntentKey.RIGHT_NUM++;
            state = 1;
            CartoonToastUtils.show(true);
        } else {
            state = 0;
            CartoonToastUtils.show(false);
        }
    }

    private void errorBusniessLogic() {
        //点亮查看答案的按钮, 标出每个空的对错
        buttonStatus = JumpIntentKey.CARTOON_BUTTON_STATUS.STATUS_SEE_ANSWER;
        Utils.notifyButtonBg(buttonStatus, commitImage);
        // Works on copies so writeAnswerList and standardAnswerList stay intact for a later submit
        // or seeAnswer. Each blank takes the next written answer and is marked by comparing it
        // with the next standard answer, so with written am, cats and standard am, cat the first
        // blank is right and the second wrong.
        List<String> tempAnswerList = new ArrayList<>();
        List<String> tempList = new ArrayList<>();
        tempAnswerList.addAll(standardAnswerList);
        tempList.addAll(writeAnswerList);
        for (int i = 0; i < blankList.size(); i++) {
            if ("##".equals(blankList.get(i).getValue())) {
                if (writeAnswerList != null && writeAnswerList.size() > 0 && tempAnswerList != null && tempAnswerList.size() > 0) {
                    if (tempList.get(0).equals(tempAnswerList.get(0))) {
                        blankList.get(i).setStatus(JumpIntentKey.OPTION_STATUS.STATUS_RIGHT);
                    } else {
                        blankList.get(i).setStatus(JumpIntentKey.OPTION_STATUS.STATUS_WRONG);
                    }
                    tempAnswerList.remove(0);
                    // Rewrites the blank's text with its paired written answer, which is the same
                    // text when every blank was filled.
                    blankList.get(i).setOptionValue(tempList.get(0));
                    tempList.remove(0);
                }
            }
        }
        tagAdapter.notifyDataChanged();
    }

    /**
     * Sends each written answer as a bean with resource type "0", together with state and the
     * class, package, question and student homework ids; the reply body is not read, and what
     * happens next depends on the enter type.
     */
    private void commitAnswers() {
        //提取出写的答案
        commitAnswerList = new ArrayList<>();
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
                // Answering modes move on whether the answer was right or wrong; in review modes a
                // right answer moves on and a wrong one stays to mark the blanks.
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
                            errorBusniessLogic();
                        }
                        break;
                }

            }
        });
    }

    /**
     * Waits 1500 ms so the result toast can show before the next question replaces this fragment.
     * When this is the last question, index is equal to the list size, and Utils.switchFragment
     * receives it unchanged. onDestroyView drops the switch if the user leaves first.
     */
    private void jumpToFragment(final int index) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                Utils.switchFragment(getActivity(), transaction, questionList, index, R.id.fg_container, type, homePackageId,
                        studentHomeworkId, lessonNameStr, unitNameStr);
            }
        }, 1500);
    }


    /**
     * Reports by its done-detail id that a question answered wrongly before is now correct, and
     * moves to the next question once the server replies; onClick calls it only after
     * judgeRightOrWrong set state to 1.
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
     * A commit press acts by buttonStatus: lit judges and submits, gray does nothing, see-answer
     * fills in the answers, and analysis opens the explanation popup.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.commit_image:
                switch (buttonStatus) {
                    case STATUS_LIGHT:
                        // Hidden until the next state is set, so a second press commits nothing.
                        buttonStatus = JumpIntentKey.CARTOON_BUTTON_STATUS.STATUS_HIDE;
                        judgeRightOrWrong();
                        // In NOT_CORRECTED and ERROR_KINDS a wrong answer is marked on the page
                        // with no request; for any type not listed here the answer is judged and
                        // the toast shown, but nothing is sent.
                        switch (type) {
                            case DO_WORK:
                            case CONTINUE_WORK:
                            case DO_IT_AGAIN:
                            case HAS_CORRECTED:
                                commitAnswers();
                                break;
                            case NOT_CORRECTED:
                            case ERROR_KINDS:
                                if (state == 1) {
                                    errorQuestionCommitAnswer();
                                } else {
                                    errorBusniessLogic();
                                }
                                break;
                        }
                        break;
                    case STATUS_GRAY:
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
            case R.id.previous_question:
                // Replaces this fragment with the neighbouring question; initClick hid these
                // buttons wherever the neighbour would be out of range.
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                Utils.switchFragment(getActivity(), transaction, questionList, currentIndex - 1, R.id.fg_container,
                        type, homePackageId, studentHomeworkId, lessonNameStr, unitNameStr);
                break;
            case R.id.next_question:
                FragmentTransaction transaction2 = getFragmentManager().beginTransaction();
                Utils.switchFragment(getActivity(), transaction2, questionList, currentIndex + 1, R.id.fg_container,
                        type, homePackageId, studentHomeworkId, lessonNameStr, unitNameStr);
                break;
        }
    }

    /**
     * Writes the standard answers into the blanks in order and marks them right, then turns the
     * button into the analysis button. Each answer is removed from standardAnswerList as it is
     * used, so with answers am, cat and two blanks the list is empty afterwards.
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
        // 教师预览时在适配器创建之前调用
        if (tagAdapter != null) {
            tagAdapter.notifyDataChanged();
        }
        // From here the next commit press opens the analysis popup.
        buttonStatus = JumpIntentKey.CARTOON_BUTTON_STATUS.STATUS_ANALYSIS;
        Utils.notifyButtonBg(buttonStatus, commitImage);
    }


    /**
     * Tells the host activity the 1-based position, total and title; mListener is set in onAttach,
     * which runs before onCreateView reaches this call.
     */
    public void onButtonPressed(int currentIndex, int totalNum, String title) {
        if (mListener != null) {
            mListener.onFillBlank(currentIndex, totalNum, title);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement OnFillBlankListener; any other host makes attaching
        // throw.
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
        // Cleared so the fragment keeps no reference to a detached activity; onButtonPressed skips
        // the call while it is null.
        mListener = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views and drops the delayed jump. After this point, network replies
        // still on their way would find null view fields.
        handler.removeCallbacksAndMessages(null);
        ButterKnife.unbind(this);
    }

    /**
     * Implemented by the host activity to show progress and the question title.
     */
    public interface OnFillBlankListener {
        void onFillBlank(int currentIndex, int totalNum, String title);
    }


    /**
     * Draws each blankList token as a tag: words and space tokens as plain text, blanks with a
     * background and text that follow their status.
     */
    class CustomTagAdapter extends TagAdapter<CartoonFillBlankBean> {
        JumpIntentKey.QUESTION_ENTER_TYPE type;

        /**
         * 构造方法
         *
         * @param datas 标签集合
         */
        public CustomTagAdapter(List<CartoonFillBlankBean> datas, JumpIntentKey.QUESTION_ENTER_TYPE type) {
            super(datas);
            this.type = type;
        }

        @Override
        public View getView(FlowLayout parent, int position, CartoonFillBlankBean mStationCnName) {
            RelativeLayout view = (RelativeLayout) LayoutInflater.from(getActivity()).inflate(R.layout.question_name_item_layout
                    , flowlayout, false);
            TextView question = (TextView) view.findViewById(R.id.question_letter);
            if ("##".equals(mStationCnName.getValue())) {
                // Default blanks are empty and transparent; chosen and filled blanks are white,
                // with the chosen one centring any text; right and wrong blanks show their marked
                // background with the answer.
                switch (mStationCnName.getStatus()) {
                    case STATUS_DEFAULT:
                        question.setText("");
                        view.setBackgroundResource(R.mipmap.cartoon_long_transparent_dot);
                        break;
                    case STATUS_CHOOSE:
                        if (!TextUtils.isEmpty(mStationCnName.getOptionValue())) {
                            question.setText(mStationCnName.getOptionValue());
                            question.setGravity(Gravity.CENTER);
                        } else {
                            question.setText("");
                        }
                        view.setBackgroundResource(R.mipmap.cartoon_long_white_dot);
                        break;
                    case STATUS_WORD:
                        if (!TextUtils.isEmpty(mStationCnName.getOptionValue())) {
                            question.setText(mStationCnName.getOptionValue());
                        }
                        view.setBackgroundResource(R.mipmap.cartoon_long_white_dot);
                        break;
                    case STATUS_WRONG:
                        if (!TextUtils.isEmpty(mStationCnName.getOptionValue())) {
                            question.setText(mStationCnName.getOptionValue());
                        }
                        view.setBackgroundResource(R.mipmap.cartoon_word_long_wrong);
                        break;
                    case STATUS_RIGHT:
                        if (!TextUtils.isEmpty(mStationCnName.getOptionValue())) {
                            question.setText(mStationCnName.getOptionValue());
                        }
                        view.setBackgroundResource(R.mipmap.cartoon_word_long_right);
                        break;
                }
            } else {
                // Non-blank tokens show their text with no background, so the one-space tokens act
                // as gaps between words.
                question.setText(mStationCnName.getValue());
                question.setBackground(null);
            }

            return view;
        }
    }
}
