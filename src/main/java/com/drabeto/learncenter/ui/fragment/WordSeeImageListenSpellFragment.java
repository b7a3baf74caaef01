/*
 * Shows one fill-in-the-blank spelling question from a list: a stem image, an audio clip, and a
 * sentence whose "##" tokens become blanks the user fills from a custom keyboard. onCreate reads
 * the question list, position and entry type from the arguments. onCreateView builds blankList
 * from the stem and wires the tag and keyboard handlers, and the entry type decides whether the
 * page submits work, checks a wrong-question redo, or only shows stored or standard answers. The
 * commit button is a small state machine held in buttonStatus (gray, lit, see answer, analysis),
 * which blank edits, judging and server replies move forward. Moving to another question replaces
 * this fragment through Utils.switchFragment, at once for the arrows and 1.5 seconds after a
 * submission.
 */
package com.drabeto.learncenter.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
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
import com.drabeto.learncenter.common.MAudioPlayer;
import com.drabeto.learncenter.common.MyApplication;
import com.drabeto.learncenter.net.CustomNetCallBack;
import com.drabeto.learncenter.net.CustomNetSubscriber;
import com.drabeto.learncenter.net.HttpMehtod;
import com.drabeto.learncenter.ui.adapter.CustomTagAdapter;
import com.drabeto.learncenter.ui.callback.KeyboardViewImpl;
import com.drabeto.learncenter.ui.view.CartoonAnalysisPopu;
import com.drabeto.learncenter.ui.view.CustomKeyboardView;
import com.drabeto.learncenter.utils.CartoonToastUtils;
import com.drabeto.learncenter.utils.NetUtil;
import com.drabeto.learncenter.utils.ToastUtil;
import com.drabeto.learncenter.utils.Utils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.zhy.view.flowlayout.TagView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Response;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link WordSeeImageListenSpellFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class WordSeeImageListenSpellFragment extends Fragment implements View.OnClickListener {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    /**
     * ARG_PARAM1 carries the zero-based index of this question and ARG_PARAM2 the total count;
     * newInstance writes them and onCreate reads them back under these keys.
     */
    private static final String ARG_PARAM2 = "param2";

    /**
     * Total question count and this question's zero-based position in questionList. Together they
     * decide which arrows show and which index the next, previous and delayed switches target.
     */
    private int totalNum;
    private int currentIndex;

    /**
     * Main-thread handler that runs the delayed move to the next question; onDetach clears it.
     */
    private Handler handler = new Handler();

    /**
     * The fields below are set by the generated binder during ButterKnife.bind in onCreateView and
     * nulled by ButterKnife.unbind in onDestroyView, so these views are usable only between those
     * two calls.
     */
    @Bind(R.id.commit_image)
    ImageView commitImage;
    @Bind(R.id.previous_question)
    ImageView previousQuestion;
    @Bind(R.id.next_question)
    ImageView nextQuestion;
    @Bind(R.id.bottom_layout)
    RelativeLayout bottomLayout;
    @Bind(R.id.voice_image)
    ImageView voiceImage;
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
     * Stem audio and image URLs, each taken from the first entry of the stem's lists in initData.
     */
    private String audioStr;
    private String imageUrl;

    private MAudioPlayer audioPlayer;

    /**
     * One entry per stem token, each followed by a one-space spacer. Entries whose value is "##"
     * are the blanks; their status holds the selection state and their optionValue the typed
     * answer that tagAdapter shows.
     */
    private List<CartoonFillBlankBean> blankList;

    //标准答案
    private List<String> standardAnswerList;
    //用户答案
    private List<String> writeAnswerList;
    /**
     * writeAnswerList above is rebuilt by isShowCommitButton after each keyboard edit and is what
     * judging and submitting read. This list holds the answer beans built from it for the submit
     * request and is rebuilt on every commitAnswer.
     */
    private List<CartoonCommitAnswerBean> commitAnswerList;

    /**
     * Renders blankList in the flow layout; every change to blankList is followed by
     * notifyDataChanged so the tags redraw.
     */
    private CustomTagAdapter tagAdapter;

    /**
     * The full question set passed in, kept so the arrows and the delayed move can build the
     * neighbouring question's fragment.
     */
    ArrayList<QuestionVOsBean> questionList;

    private Fragment currentFragment;
    //每道题的题干内容
    private String questionStr;
    //解析内容
    private String analysisText;
    /**
     * The question at currentIndex; its ids are sent with the report lookup and the submit
     * requests.
     */
    private QuestionVOsBean questionVOsBean;

    private String homePackageId;

    /**
     * Starts gray, so a commit tap does nothing until isShowCommitButton lights the button or
     * until a report answer or seeAnswer moves it to a later state.
     */
    private JumpIntentKey.CARTOON_BUTTON_STATUS buttonStatus
            = JumpIntentKey.CARTOON_BUTTON_STATUS.STATUS_GRAY;

    /**
     * Result of the last judgeRightOrWrong, 1 for right and 0 for wrong. It is sent as the
     * submit's state and picks the branch taken after a commit.
     */
    private int state;//0,错误，1.正确

    //最顶部名称
    private String titleStr;
    //学生作业id
    private String studentHomeworkId;

    /**
     * Entry type chosen by the caller; it decides arrow visibility, whether tags react to taps,
     * and what a lit commit button does.
     */
    private JumpIntentKey.QUESTION_ENTER_TYPE type;
    private String lessonNameStr;
    private String unitNameStr;

    /**
     * Host activity, set in onAttach and cleared in onDetach; it receives the position and title
     * of each question shown.
     */
    private OnWordSeeImageListenSpellListener mListener;

    public WordSeeImageListenSpellFragment() {
        // Required empty public constructor
    }


    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment WordSeeImageListenSpellFragment.
     */
    public static WordSeeImageListenSpellFragment newInstance(ArrayList<QuestionVOsBean> questionList,
                                                              int mParam1, int mParam2,
                                                              JumpIntentKey.QUESTION_ENTER_TYPE type,
                                                              String homePackageId,
                                                              String studentHomeworkId,
                                                              String lessonNameStr,
                                                              String unitNameStr) {
        // mParam1 is stored under ARG_PARAM1 and read back as currentIndex, and mParam2 becomes
        // totalNum. The list goes in as a parcelable list and the entry type as a serializable,
        // under keys that onCreate must match exactly.
        WordSeeImageListenSpellFragment fragment = new WordSeeImageListenSpellFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, mParam1);
        args.putInt(ARG_PARAM2, mParam2);
        args.putParcelableArrayList("question_bank_list", questionList);
        args.putSerializable("question_enter_type", type);
        args.putString("homeworkPackageId", homePackageId);
        args.putString("studentHomeworkId", studentHomeworkId);
        args.putString("lesson_name",lessonNameStr);
        args.putString("unit_name",unitNameStr);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        currentFragment = this;
        // Without arguments every field keeps its default and questionList stays null, so initData
        // needs the fragment to have been created through newInstance.
        if (getArguments() != null) {
            currentIndex = getArguments().getInt(ARG_PARAM1);
            totalNum = getArguments().getInt(ARG_PARAM2);

            questionList = getArguments().getParcelableArrayList("question_bank_list");
            type = (JumpIntentKey.QUESTION_ENTER_TYPE) getArguments()
                    .getSerializable("question_enter_type");

            homePackageId
                    = getArguments().getString("homeworkPackageId");
            studentHomeworkId = getArguments().getString("studentHomeworkId");

            lessonNameStr = getArguments().getString("lesson_name");
            unitNameStr = getArguments().getString("unit_name");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_word_see_image_listen_spell,
                container, false);
        // Views must be bound before initData and initClick because both write to them. initClick
        // also needs blankList and tagAdapter, which initData creates.
        ButterKnife.bind(this, view);
        initData();
        initClick();
        return view;
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Reads the question at currentIndex, so the index must lie within questionList.
        questionVOsBean = questionList.get(currentIndex);
        CartoonStemsBean stemsBean = questionVOsBean.getStems();
        //标题
        titleStr = questionVOsBean.getConstructionNameCn();
        //输出标题
        onButtonPressed(currentIndex + 1, totalNum, titleStr);
        // Only the first image, audio and text of the stem are used, so each of those lists needs
        // at least one entry when stems are present.
        if (stemsBean != null) {
            List<CartoonTextsBean> textsBeans = stemsBean.getTexts();
            List<CartoonMediaBean> imageBeans = stemsBean.getImages();
            List<CartoonMediaBean> audioBean = stemsBean.getAudios();

            //图片url
            imageUrl = imageBeans.get(0).getImgUrl();
            //语音url
            audioStr = audioBean.get(0).getPlayLink();
            //问题内容
            questionStr = textsBeans.get(0).getValue();

        }

        CartoonAnswerKeysBean answerKeysBean
                = questionVOsBean.getAnswerKeys();
        if (answerKeysBean != null) {
            List<CartoonTextsBean> answerKeysList
                    = answerKeysBean.getTexts();
            // analysisText stays null when the question has no answer-key text; the analysis popup
            // receives it as it is.
            if (answerKeysList != null && answerKeysList.size() > 0) {
                //解析内容
                analysisText = answerKeysList.get(0).getValue();
            }
        }


        CartoonAnswersBean answersBean
                = questionVOsBean.getAnswers();
        //标准答案数据
        standardAnswerList = new ArrayList<>();
        // Answer texts are kept in order, and the n-th entry is the expected value of the n-th
        // "##" blank. seeAnswer, errorBusniessLogic and the report lookup all rely on this
        // pairing. With no answers the list stays empty.
        if (answersBean != null) {
            List<CartoonTextsBean> textsBeanList
                    = answersBean.getTexts();
            if (textsBeanList != null) {
                for (int i = 0; i < textsBeanList.size(); i++) {
                    CartoonTextsBean textsBean = textsBeanList.get(i);
                    standardAnswerList.add(textsBean.getValue());
                }
            }
        }


        //题干图片加载
        questionImage.setImageURI(imageUrl);
        //填空题选项数据
        String[] strArray = questionStr.split(" ");
        // The stem is split on single spaces and each token is followed by a spacer entry. For
        // example, "I ## a cat" yields 8 entries (I, space, ##, space, a, space, cat, space), with
        // tokens at even positions; only the "##" tokens act as blanks.
        blankList = new ArrayList<>();
        for (int i = 0; i < strArray.length; i++) {
            CartoonFillBlankBean blankBean = new CartoonFillBlankBean();
            blankBean.setStatus(JumpIntentKey.OPTION_STATUS.STATUS_DEFAULT);
            blankBean.setValue(strArray[i]);

            CartoonFillBlankBean blankBean2 = new CartoonFillBlankBean();
            blankBean2.setStatus(JumpIntentKey.OPTION_STATUS.STATUS_DEFAULT);
            blankBean2.setValue(" ");
            blankList.add(blankBean);
            blankList.add(blankBean2);

        }

        // Later edits to blankList reach the screen through tagAdapter.notifyDataChanged.
        tagAdapter
                = new CustomTagAdapter(getActivity(),
                blankList, type);
        flowlayout.setAdapter(tagAdapter);

        flowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {

                // In WORK_REPORT and NO_CLICK modes taps are ignored; every other type lets a tap
                // on a "##" blank select it.
                switch (type) {
                    case WORK_REPORT:
                    case NO_CLICK:
                        break;
                    default:
                        TagView tagView = (TagView) view;
                        RelativeLayout linearLayout = (RelativeLayout) tagView.getTagView();
                        TextView textView = (TextView) linearLayout.getChildAt(0);
                        String value = blankList.get(position).getValue();
                        // Only blank tokens react; taps on text and spacer tags skip the selection
                        // and just return true.
                        if (value.equals("##")) {
                            // A blank moves to STATUS_CHOOSE from DEFAULT or WORD. A blank already
                            // marked RIGHT or WRONG keeps its status, though the steps below still
                            // run and the keyboard still opens.
                            switch (blankList.get(position).getStatus()) {
                                case STATUS_DEFAULT:
                                    //把默认状态更改为选中状态
                                    blankList.get(position)
                                            .setStatus(JumpIntentKey.OPTION_STATUS.STATUS_CHOOSE);
                                    break;
                                case STATUS_WORD:
                                    blankList.get(position)
                                            .setStatus(JumpIntentKey.OPTION_STATUS.STATUS_CHOOSE);
                                    break;
                                default:
                                    break;
                            }

                            // Every other chosen blank is released, back to WORD if it holds a
                            // value or to DEFAULT if it is empty. After a tap at most one blank is
                            // in CHOOSE, and that is the one the keyboard writes to.
                            for (int i = 0; i < blankList.size(); i++) {
                                if (i != position) {
                                    if (blankList.get(i).getValue().equals("##")
                                            && blankList.get(i).getStatus()
                                            == JumpIntentKey.OPTION_STATUS.STATUS_CHOOSE) {
                                        //把其他已选中状态更改为默认状态
                                        if (!TextUtils.isEmpty(blankList.get(i).getOptionValue())) {
                                            blankList.get(i)
                                                    .setStatus(JumpIntentKey.OPTION_STATUS.STATUS_WORD);
                                        } else {
                                            blankList.get(i).setStatus
                                                    (JumpIntentKey.OPTION_STATUS.STATUS_DEFAULT);
                                        }

                                    }
                                }

                            }
                            tagAdapter.notifyDataChanged();

                            // Shows invisibleView and the keyboard, then scrolls the page to its
                            // bottom.
                            invisibleView.setVisibility(View.VISIBLE);
                            keyboardView.setVisibility(View.VISIBLE);
                            scrollView.fullScroll(View.FOCUS_DOWN);
                            // The tapped tag's text view gets the dot background directly, after
                            // the adapter refresh.
                            textView.setBackgroundResource(R.mipmap.cartoon_white_dot);
                        }


                        break;

                }
                // Returning true marks the tap as handled in every mode.
                return true;
            }
        });

    }

    private void initClick() {
        // The commit button's behaviour is driven by buttonStatus. It starts disabled and gray, so
        // the first commit tap only acts once every blank is filled; the preview's seeAnswer
        // enables it for the analysis.
        commitImage.setEnabled(false);
        // DO_WORK, CONTINUE_WORK and DO_IT_AGAIN hide both arrows, so those flows advance only
        // through a submission. The review and report types show the arrows except at the ends:
        // with totalNum 5, the first question hides previous and the fifth hides next, and a
        // single question hides both. Types with no case here leave the arrows as the layout sets
        // them.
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
            // The report entry also loads the submitted answer from the server and marks each
            // blank right or wrong.
            case WORK_REPORT:
                previousQuestion.setVisibility(View.VISIBLE);
                nextQuestion.setVisibility(View.VISIBLE);
                if (currentIndex == 0) {
                    previousQuestion.setVisibility(View.GONE);
                }
                if (currentIndex == totalNum - 1) {
                    nextQuestion.setVisibility(View.GONE);
                }
                //作业报告入口获取答案
                getWorkReportAnswer();

                break;
            // A teacher preview fills every blank with the standard answer at once and moves the
            // button to the analysis state.
            case TEACHER_WORK_PREVIEW:
                //老师预览进来所有答案默认展示
                seeAnswer();
                break;
        }
        commitImage.setOnClickListener(this);
        previousQuestion.setOnClickListener(this);
        nextQuestion.setOnClickListener(this);
        voiceImage.setOnClickListener(this);


        keyboardView.setKeyboardClick(new KeyboardViewImpl() {
            @Override
            public void onClick(String keyValue) {
                // Writes the pressed key into the first blank in CHOOSE. A blank that already
                // holds a value must be cleared with delete first, and with no chosen blank the
                // press is ignored, so each blank holds one key value at a time.
                for (int i = 0; i < blankList.size(); i++) {
                    if (blankList.get(i).getStatus() == JumpIntentKey.OPTION_STATUS.STATUS_CHOOSE) {
                        if (!TextUtils.isEmpty(blankList.get(i).getOptionValue())) {
                            ToastUtil.show("请先删除");
                        } else {
                            blankList.get(i).setOptionValue(keyValue);
                            // isShowCommitButton runs before the refresh so that writeAnswerList
                            // and the button state match the new entry.
                            isShowCommitButton();
                            tagAdapter.notifyDataChanged();
                        }
                        break;
                    }
                }

            }

            @Override
            public void deleteClick() {
                // Clears the chosen blank's value to an empty string, which isShowCommitButton
                // treats as unfilled, so filling a blank and then deleting it drops the button
                // back to gray.
                for (int i = 0; i < blankList.size(); i++) {
                    if (blankList.get(i).getStatus() == JumpIntentKey.OPTION_STATUS.STATUS_CHOOSE) {
                        if (!TextUtils.isEmpty(blankList.get(i).getOptionValue())) {
                            blankList.get(i).setOptionValue("");
                            isShowCommitButton();
                            tagAdapter.notifyDataChanged();

                        }
                        break;
                    }
                }
            }

            @Override
            public void okClick() {
                // Only hides the keyboard; the selected blank stays in CHOOSE, so the next key
                // press still goes to it.
                keyboardView.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // A gray button has no case here, so a tap before the blanks are filled does nothing. A
        // lit tap judges the answer and acts on it. In the redo types a wrong answer moves the
        // button to SEE_ANSWER; that tap fills in the standard answers and moves it to ANALYSIS,
        // whose tap opens the analysis popup anchored on the button.
        switch (v.getId()) {
            case R.id.commit_image:
                switch (buttonStatus) {
                    case STATUS_LIGHT:
                        //判断对错
                        judgeRightOrWrong();
                        // DO_WORK, CONTINUE_WORK, DO_IT_AGAIN and HAS_CORRECTED submit the answer.
                        // NOT_CORRECTED and ERROR_KINDS send a correction call only when the
                        // answer is right, and otherwise mark the blanks locally without a
                        // request. WORK_REPORT and TEACHER_WORK_PREVIEW have no case here, so for
                        // them a lit tap only judges.
                        switch (type) {
                            case DO_WORK:
                            case CONTINUE_WORK:
                            case DO_IT_AGAIN:
                            case HAS_CORRECTED:
                                commitAnswer();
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
                    case STATUS_SEE_ANSWER:
                        //查看答案
                        seeAnswer();
                        break;
                    case STATUS_ANALYSIS:
                        //解析
                        CartoonAnalysisPopu popu
                                = new CartoonAnalysisPopu(getActivity(), analysisText, commitImage);
                        popu.showPopupWindow();
                        break;

                }
                break;
            // The arrows switch at once with no delay; they are visible only where initClick keeps
            // the target index in range.
            case R.id.next_question:
                FragmentTransaction nextTransaction
                        = getFragmentManager().beginTransaction();
                Utils.switchFragment(getActivity(), nextTransaction,
                        questionList, currentIndex + 1, R.id.fg_container,
                        type,
                        homePackageId, studentHomeworkId,lessonNameStr,unitNameStr);

                break;
            case R.id.previous_question:
                FragmentTransaction previousTransaction
                        = getFragmentManager().beginTransaction();
                Utils.switchFragment(getActivity(), previousTransaction,
                        questionList, currentIndex - 1, R.id.fg_container,
                        type,
                        homePackageId, studentHomeworkId,lessonNameStr,unitNameStr);
                break;
            case R.id.voice_image:
                // Toggles the stem audio through Utils, which also receives voiceImage.
                Utils.playOrPauseAudio(audioPlayer, audioStr, voiceImage);
                break;
        }
    }

    /**
     * 查看答案
     */
    private void seeAnswer() {
        // Fills the "##" blanks in order with the standard answers and removes each used answer
        // from standardAnswerList. With answers [cat, dog], the first blank gets cat, the second
        // gets dog, and the list ends empty; blanks beyond the answers stay as they were. Marking
        // them RIGHT shows them in the correct style.
        for (int i = 0; i < blankList.size(); i++) {
            if ("##".equals(blankList.get(i).getValue())
                    && standardAnswerList != null && standardAnswerList.size() > 0) {
                blankList.get(i).setOptionValue(standardAnswerList.get(0));
                blankList.get(i).setStatus(JumpIntentKey.OPTION_STATUS.STATUS_RIGHT);
                standardAnswerList.remove(0);
            }
        }
        tagAdapter.notifyDataChanged();
        // After the answers are shown, the button only opens the analysis.
        buttonStatus = JumpIntentKey.CARTOON_BUTTON_STATUS.STATUS_ANALYSIS;
        Utils.notifyButtonBg(buttonStatus, commitImage);
    }

    /**
     * 作业报告入口获取答案
     */
    private void getWorkReportAnswer() {

        // Looks up the submission of this question in the homework package for the current class.
        Map<String, Object> map = new HashMap<>();
        map.put("packageId", homePackageId);
        map.put("classId", MyApplication.classIDStr);
        map.put("questionId", questionVOsBean.getQuestionId());

        HttpMehtod.getInstance().cartoonGetHomeAnswer(map,
                new CustomNetSubscriber(getActivity()) {
                    @Override
                    public void onNext(Response<ResponseBody> responseBodyResponse) {
                        BaseBean<CartoonGetAnswerResultBean> baseBean = Utils
                                .fromJsonObject(NetUtil.getResResult(responseBodyResponse),
                                        CartoonGetAnswerResultBean.class);
                        CustomNetCallBack callBack =
                                new CustomNetCallBack<CartoonGetAnswerResultBean>(getContext(),
                                        baseBean);
                        callBack.setCallBack(new CustomNetCallBack.NetCallBack<CartoonGetAnswerResultBean>() {
                            @Override
                            public void success(CartoonGetAnswerResultBean dataBean) {
                                if (dataBean != null) {
                                    CartoonGetHomeAnswerBean homeAnswerBean
                                            = dataBean.getResult();
                                    List<CartoonCommitAnswerBean> answerResourceList
                                            = homeAnswerBean.getAnswerResourceList();
                                    List<String> tempList = new ArrayList<>();
                                    // Student answers are collected in their returned order so
                                    // they can be matched to standardAnswerList position by
                                    // position.
                                    for (CartoonCommitAnswerBean bean : answerResourceList) {
                                        tempList.add(bean.getResourceValue());
                                    }
                                    // When Utils.compare reports a match, the commit button is
                                    // hidden with INVISIBLE, which keeps its layout space;
                                    // otherwise the button offers the standard answers.
                                    if (Utils.compare(tempList, standardAnswerList)) {
                                        commitImage.setVisibility(View.INVISIBLE);
                                    } else {
                                        //查看答案
                                        buttonStatus = JumpIntentKey.CARTOON_BUTTON_STATUS.STATUS_SEE_ANSWER;
                                        Utils.notifyButtonBg(buttonStatus, commitImage);
                                    }
                                    // Pairs on a copy so standardAnswerList stays whole for a
                                    // later seeAnswer. For example, standard [cat, dog] and
                                    // student [cat, dig] mark the first blank RIGHT and the second
                                    // WRONG, each showing the student's value; pairing stops when
                                    // either list runs out.
                                    List<String> tempAnswerList = new ArrayList<>();
                                    tempAnswerList.addAll(standardAnswerList);
                                    for (int i = 0; i < blankList.size(); i++) {
                                        if ("##".equals(blankList.get(i).getValue())
                                                && tempList != null
                                                && tempList.size() > 0
                                                && tempAnswerList != null
                                                && tempAnswerList.size() > 0) {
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
                                    tagAdapter.notifyDataChanged();
                                }
                            }

                            // A failed lookup leaves the blanks unmarked and the button in its
                            // current state.
                            @Override
                            public void fail(String errorCode) {

                            }
                        }).dealData();

                    }
                });
    }


    /**
     * 根据用户答案问题数据是否展示提交按钮
     */
    private void isShowCommitButton() {
        // Rebuilds writeAnswerList from the non-empty "##" blanks in blank order, so judging and
        // submitting see the latest edits.
        writeAnswerList = new ArrayList<>();

        for (int i = 0; i < blankList.size(); i++) {
            if ("##".equals(blankList.get(i).getValue())) {
                if (!TextUtils.isEmpty(blankList.get(i).getOptionValue())) {
                    writeAnswerList.add(blankList.get(i).getOptionValue());
                }
            }
        }
        int totalStandardNum = standardAnswerList.size();
        int writeNum = writeAnswerList.size();
        Log.i("num_standard_num", "" + totalStandardNum);
        Log.i("num_write", "" + writeNum);

        // The button lights only when the filled count equals the answer count. With two answers
        // and one blank filled it stays gray, and filling the second blank lights it.
        if (totalStandardNum == writeNum) {
            //按钮亮起
            buttonStatus = JumpIntentKey.CARTOON_BUTTON_STATUS.STATUS_LIGHT;
            Utils.notifyButtonBg(buttonStatus, commitImage);
        } else {
            //按钮灰色
            buttonStatus = JumpIntentKey.CARTOON_BUTTON_STATUS.STATUS_GRAY;
            Utils.notifyButtonBg(buttonStatus, commitImage);
        }
    }

    /**
     * 判断对和错
     */
    private void judgeRightOrWrong() {
        // On a match the static JumpIntentKey.RIGHT_NUM counter is increased; state keeps the
        // result for the submit and the branch that follow.
        if (Utils.compare(writeAnswerList, standardAnswerList)) {
            JumpIntentKey.RIGHT_NUM++;
            state = 1;
            CartoonToastUtils.show(true);
        } else {
            state = 0;
            CartoonToastUtils.show(false);
        }

    }

    /**
     * 跳转到下一道题
     */
    private void jumpToFragement(final int index) {
        // The 1.5 second delay leaves the right/wrong toast visible before the next question
        // replaces this one. onDetach removes pending posts so none runs after the fragment leaves
        // its activity.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                Utils.switchFragment(getActivity(), transaction,
                        questionList, index, R.id.fg_container, type,
                        homePackageId, studentHomeworkId,lessonNameStr,unitNameStr);

            }
        }, 1500);
    }

    /**
     * 错题提交逻辑
     */
    private void errorBusniessLogic() {
        // Moves the button to SEE_ANSWER, then pairs the user's answers with the standard ones in
        // blank order, using copies of both lists. Each blank is marked RIGHT or WRONG and gets
        // the user's value written back, while standardAnswerList is left whole for seeAnswer.
        buttonStatus
                = JumpIntentKey.CARTOON_BUTTON_STATUS.STATUS_SEE_ANSWER;
        Utils.notifyButtonBg(buttonStatus, commitImage);

        List<String> tempAnswerList = new ArrayList<>();
        List<String> tempList = new ArrayList<>();
        tempAnswerList.addAll(standardAnswerList);
        tempList.addAll(writeAnswerList);
        for (int i = 0; i < blankList.size(); i++) {
            if ("##".equals(blankList.get(i).getValue())
                    && writeAnswerList != null
                    && writeAnswerList.size() > 0
                    && tempAnswerList != null
                    && tempAnswerList.size() > 0) {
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
        tagAdapter.notifyDataChanged();

    }

    /**
     * 正常问题提交答案
     */
    private void commitAnswer() {
        // Each typed value becomes one answer bean with resource type "0", in blank order.
        commitAnswerList = new ArrayList<>();
        for (int i = 0; i < writeAnswerList.size(); i++) {
            CartoonCommitAnswerBean answerBean = new CartoonCommitAnswerBean();
            answerBean.setResourceType("0");
            answerBean.setResourceValue(writeAnswerList.get(i));
            commitAnswerList.add(answerBean);
        }

        Map<String, Object> map = new HashMap<>();
        map.put("classId", MyApplication.classIDStr);
        // state is the judgement just made by judgeRightOrWrong, so commitAnswer has to run after
        // it.
        map.put("state", state);
        map.put("homeworkPackageId", homePackageId);
        map.put("objectQuestionId", questionVOsBean.getQuestionId());
        map.put("answerResourceList", commitAnswerList);
        map.put("studentHomeworkId", studentHomeworkId);

        HttpMehtod.getInstance().cartoonCommitHomeAnsers(map,
                new CustomNetSubscriber(getActivity()) {
                    @Override
                    public void onNext(Response<ResponseBody> responseBodyResponse) {
                        // The normal work flows move on after every submission, right or wrong.
                        // HAS_CORRECTED moves on only when the answer is right, and otherwise
                        // stays and marks the blanks.
                        switch (type) {
                            case DO_WORK:
                            case CONTINUE_WORK:
                            case DO_IT_AGAIN:
                                jumpToFragement(currentIndex + 1);
                                break;
                            case HAS_CORRECTED:
                            case NOT_CORRECTED:
                            case ERROR_KINDS:
                                if (state == 1) {
                                    jumpToFragement(currentIndex + 1);
                                } else {
                                    errorBusniessLogic();
                                }
                                break;
                        }
                    }
                });
    }

    /**
     * 错题提交
     */
    private void errorQuestionCommitAnswer() {
        Map<String, Object> map = new HashMap<>();
        // A right redo sends only the stored done-detail id; the server reply then moves to the
        // next question.
        map.put("studentHomeworkDoneDetailId", questionVOsBean.getStudentHomeworkDoneDetailId());
        HttpMehtod.getInstance().cartoonCorrectErrorQuestion(map, new CustomNetSubscriber(getActivity()) {
            @Override
            public void onNext(Response<ResponseBody> responseBodyResponse) {
                jumpToFragement(currentIndex + 1);
            }
        });
    }

    /**
     * Forwards the position and title to the host and does nothing when no listener is attached.
     */
    public void onButtonPressed(int currentIndex, int totalNum, String title) {
        if (mListener != null) {
            mListener.onWordSeeImageListenSpell(currentIndex, totalNum, title);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement the listener, or attaching throws.
        if (context instanceof OnWordSeeImageListenSpellListener) {
            mListener = (OnWordSeeImageListenSpellListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops any pending delayed move so it cannot run after detach.
        handler.removeCallbacksAndMessages(null);
        mListener = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields through the generated binder; the arguments and question
        // data stay for a recreated view.
        ButterKnife.unbind(this);
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnWordSeeImageListenSpellListener {
        /**
         * Receives the one-based position, the total count and the title of each question this
         * fragment shows.
         */
        void onWordSeeImageListenSpell(int currentIndex, int totalNum,
                                       String title);
    }
}
