/*
 * Shows one sentence question with "##" gaps, which the learner fills by tapping a gap and then an
 * option word; it then grades, submits or replays the answers. onCreate reads the question list
 * and position from the arguments. onCreateView binds views and builds the option grid and header;
 * initData then turns the stem into word, space and gap tokens for the flow layout, and initClick
 * sets navigation for the entry type. Gap and option taps change token statuses, and
 * FillBlankAdapter's rendering hides or restores the matching options and refreshes the commit
 * button. buttonStatus steps the commit button through submit, see-answer and analysis, and after
 * a submission a delayed handler post can move on to the next question.
 */
package com.drabeto.learncenter.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.andview.refreshview.XRefreshView;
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
import com.drabeto.learncenter.bean.CartoonOptionsBean;
import com.drabeto.learncenter.bean.CartoonStemsBean;
import com.drabeto.learncenter.bean.CartoonTextsBean;
import com.drabeto.learncenter.bean.QuestionVOsBean;
import com.drabeto.learncenter.common.JumpIntentKey;
import com.drabeto.learncenter.common.MAudioPlayer;
import com.drabeto.learncenter.common.MyApplication;
import com.drabeto.learncenter.net.CustomNetCallBack;
import com.drabeto.learncenter.net.CustomNetSubscriber;
import com.drabeto.learncenter.net.HttpMehtod;
import com.drabeto.learncenter.ui.adapter.EnglishSentenceAdapter;
import com.drabeto.learncenter.ui.view.CartoonAnalysisPopu;
import com.drabeto.learncenter.ui.view.GridSpacingItemDecoration;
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
 * A simple {@link Fragment} subclass.
 * Activities that contain this fragment must implement the
 * {@link GrammarChooseFillBlankFragment.OnGrammarChooseFillBlankListener} interface
 * to handle interaction events.
 * Use the {@link GrammarChooseFillBlankFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class GrammarChooseFillBlankFragment extends Fragment implements View.OnClickListener {
    // the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Zero-based position of this question in questionList. It picks the question in initData and
     * decides which navigation arrows show.
     */
    private int currentIndex;
    /**
     * Number of questions in the set; currentIndex == totalNum - 1 marks the last one, whose next
     * arrow is hidden.
     */
    private int totalNum;
    private Fragment currentFragment;
    private OnGrammarChooseFillBlankListener mListener;
    /**
     * Text of the first answer key, shown in the analysis popup once the commit button reaches
     * STATUS_ANALYSIS.
     */
    private String analysisText;
    @Bind(R.id.commit_image)
    ImageView commitImage;
    /**
     * These header views carry no binding annotation. initRecycleView looks them up in the
     * inflated header, so they can be used only after it runs.
     */
    TextView questionText;

    SimpleDraweeView questionImage;
    ImageView voiceImage;

    /**
     * Option words shown in the grid. The same list instance goes to EnglishSentenceAdapter, so
     * hiding or restyling an entry here changes the grid after notifyDataSetChanged.
     */
    private List<CartoonTextsBean> optionsTextList = new ArrayList<>();
    private String titleStr;
    private String audioUrl;
    private String questionStr;
    private boolean isCheck = false;
    /**
     * 1 when the last graded answer matched, 0 otherwise. It is sent to the server as "state" and
     * chooses between moving on and marking the mistakes.
     */
    private int state;
    private List<CartoonTextsBean> answersList = new ArrayList<>();
    /**
     * Correct answer texts in answer order. The k-th entry belongs to the k-th "##" gap in the
     * sentence.
     */
    private List<String> standardAnswerList = new ArrayList<>();
    /**
     * Filled option texts in sentence order. Each isShowCommit call rebuilds it, and grading
     * compares it with standardAnswerList.
     */
    private List<String> writeList = new ArrayList<>();
    private List<CartoonFillBlankBean> importAnswerList = new ArrayList<>();
    /**
     * Option ids of the filled gaps in sentence order. commitAnswers or the wrong-answer branch of
     * onClick appends to it, and errorLogicBusiness reads it and then clears it.
     */
    private List<String> writeAnswerIdList = new ArrayList<>();
    private List<CartoonCommitAnswerBean> commitAnswerBeanList;
    private QuestionVOsBean questionVOsBean;
    private MAudioPlayer audioPlayer;
    /**
     * State of the commit button that onClick acts on: STATUS_LIGHT grades and submits,
     * STATUS_SEE_ANSWER reveals the answers, and STATUS_ANALYSIS opens the popup.
     */
    private JumpIntentKey.CARTOON_BUTTON_STATUS buttonStatus;
    /**
     * How the question set was entered. It controls the arrows, whether gaps react to taps, and
     * where a graded answer goes.
     */
    private JumpIntentKey.QUESTION_ENTER_TYPE type;
    /**
     * All questions of the set, passed along unchanged to the next fragment on each switch.
     */
    ArrayList<QuestionVOsBean> questionList;
    private String homePackageId;
    private String studentHomeworkId;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.xRefreshView)
    XRefreshView xRefreshView;
    @Bind(R.id.previous_question)
    ImageView previousQuestion;
    @Bind(R.id.next_question)
    ImageView nextQuestion;
    @Bind(R.id.bottom_layout)
    RelativeLayout bottomLayout;

    TagFlowLayout flowLayout;
    /**
     * Sentence tokens rendered by the flow layout: each word of the stem followed by a
     * single-space token. Tokens whose value is "##" act as gaps and hold an option's id, its text
     * and a status.
     */
    List<CartoonFillBlankBean> blankList;

    EnglishSentenceAdapter adapter;
    private String lessonNameStr;
    private String unitNameStr;
    private Handler handler = new Handler();
    private View invisibleView;
    int position;

    public GrammarChooseFillBlankFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment GrammarChooseFillBlankFragment.
     */
    public static GrammarChooseFillBlankFragment newInstance(ArrayList<QuestionVOsBean> list, int param1, int param2, JumpIntentKey.QUESTION_ENTER_TYPE type, String homePackageId, String studentHomeworkId, String lessonName, String unitName) {
        // param1 becomes currentIndex and param2 becomes totalNum in onCreate. The list travels as
        // a parcelable list, so each QuestionVOsBean is rebuilt from the bundle.
        GrammarChooseFillBlankFragment fragment = new GrammarChooseFillBlankFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, param1);
        args.putInt(ARG_PARAM2, param2);
        args.putSerializable("question_enter_type", type);
        args.putParcelableArrayList("question_bank_list", list);
        args.putString("homeworkPackageId", homePackageId);
        args.putString("studentHomeworkId", studentHomeworkId);
        args.putString("lesson_name", lessonName);
        args.putString("unit_name", unitName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Reads back the values that newInstance stored. Later steps depend on them; for example,
        // initData indexes questionList with currentIndex.
        super.onCreate(savedInstanceState);
        currentFragment = this;
        if (getArguments() != null) {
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

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_grammar_choose_fill_blank, container, false);
        // Order matters here. bind fills the annotated views, and initRecycleView creates the
        // header views and the option adapter that initData fills. initClick comes last because
        // the report request uses questionVOsBean from initData and the listeners go on views
        // created earlier.
        ButterKnife.bind(this, view);
        initRecycleView();
        initData();
        initClick();
        return view;
    }

    private void initClick() {
        // Arrows show only when reviewing. DO_WORK, CONTINUE_WORK and DO_IT_AGAIN hide both. The
        // review types hide previous on the first question and next on the last: with totalNum 5,
        // index 0 shows only next and index 4 only previous. WORK_REPORT also loads the learner's
        // saved answer.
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
        commitImage.setOnClickListener(this);
        commitImage.setEnabled(false);
        previousQuestion.setOnClickListener(this);
        nextQuestion.setOnClickListener(this);
        voiceImage.setOnClickListener(this);
    }

    private void initRecycleView() {
        // Builds the two-column option grid. Its header holds the question text, image, voice
        // button and the flow layout of sentence tokens.
        xRefreshView.setPullRefreshEnable(false);
        View headView = getActivity().getLayoutInflater().inflate(R.layout.word_see_image_listen_spell_head_view, null);
        questionText = (TextView) headView.findViewById(R.id.question_name);
        questionImage = (SimpleDraweeView) headView.findViewById(R.id.question_image);
        voiceImage = (ImageView) headView.findViewById(R.id.voice_image);
        flowLayout = (TagFlowLayout) headView.findViewById(R.id.flowlayout);
        invisibleView = headView.findViewById(R.id.invisible_view);
        invisibleView.setVisibility(View.GONE);
        //设置GridView的宽的分割线
        GridSpacingItemDecoration gridSpacingItemDecoration = new GridSpacingItemDecoration(2, 40, true, true);
        adapter = new EnglishSentenceAdapter(getActivity(), optionsTextList, type);
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
        manager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(gridSpacingItemDecoration);
        recyclerView.setAdapter(adapter);
        adapter.setHeaderView(headView, recyclerView);
        adapter.setListener(new EnglishSentenceAdapter.ClickListener() {
            @Override
            public void click(CartoonTextsBean value, int position) {
                // An option tap goes to the first gap in STATUS_CHOOSE, which takes the option's
                // id and text and becomes STATUS_WORD; with no chosen gap the tap changes nothing.
                // Re-rendering the tokens then hides the used option, and isShowCommit recounts
                // the filled gaps.
                if (isCheck) {
                    for (int i = 0; i < blankList.size(); i++) {
                        if (blankList.get(i).getStatus().equals(JumpIntentKey.OPTION_STATUS.STATUS_CHOOSE)) {
                            blankList.get(i).setId(String.valueOf(value.getId()));
                            blankList.get(i).setOptionValue(value.getValue());
                            blankList.get(i).setStatus(JumpIntentKey.OPTION_STATUS.STATUS_WORD);
                            break;
                        }
                    }
                    fillBlankAdapter.notifyDataChanged();
                    isShowCommit();
                }
            }
        });

    }

    private void initData() {
        // Loads the question at currentIndex. The answers feed standardAnswerList, the first
        // answer key feeds analysisText, the options fill the grid, and the stem supplies audio,
        // image and sentence text.
        questionVOsBean = questionList.get(currentIndex);
        CartoonOptionsBean optionsBean = questionVOsBean.getOptions();
        CartoonStemsBean stemsBean = questionVOsBean.getStems();
        CartoonAnswersBean answersBean = questionVOsBean.getAnswers();
        titleStr = questionVOsBean.getConstructionNameCn();
        // Reports a one-based position, so index 2 of 10 is shown as 3 of 10, with the
        // construction name as the title.
        onButtonPressed(currentIndex + 1, totalNum, titleStr);
        if (answersBean != null) {
            answersList = answersBean.getTexts();
            for (CartoonTextsBean bean : answersList) {
                standardAnswerList.add(bean.getValue());
                CartoonFillBlankBean answerBean = new CartoonFillBlankBean();
                answerBean.setOptionValue(bean.getValue());
                answerBean.setId(String.valueOf(bean.getId()));
                importAnswerList.add(answerBean);
            }
        }
        CartoonAnswerKeysBean answerKeysBean = questionVOsBean.getAnswerKeys();
        if (answerKeysBean != null) {
            List<CartoonTextsBean> answerKeysList = answerKeysBean.getTexts();
            if (answerKeysList != null && answerKeysList.size() > 0) {
                analysisText = answerKeysList.get(0).getValue();
            }
        }
        if (optionsBean != null) {
            // Added to the list the grid adapter already holds, so a notify is enough to show the
            // options.
            optionsTextList.addAll(optionsBean.getTexts());
            adapter.notifyDataSetChanged();
        }

        if (stemsBean != null) {
            List<CartoonMediaBean> audioList = stemsBean.getAudios();
            // Only the first audio and the first image are used. Without them, the voice button or
            // the image is hidden.
            if (audioList != null && audioList.size() > 0) {
                audioUrl = audioList.get(0).getPlayLink();
                voiceImage.setVisibility(View.VISIBLE);
            } else {
                voiceImage.setVisibility(View.GONE);
            }
            List<CartoonMediaBean> imageList = stemsBean.getImages();
            if (imageList != null && imageList.size() > 0) {
                questionImage.setImageURI(imageList.get(0).getImgUrl());
                questionImage.setVisibility(View.VISIBLE);
            } else {
                questionImage.setVisibility(View.GONE);
            }
            // The first stem text is the sentence, and its gaps are written as the word "##".
            questionStr = stemsBean.getTexts().get(0).getValue();

        }
        blankList = new ArrayList<>();
        // The sentence is split on single spaces, and each word is followed by a space token. For
        // example, "I ## happy" becomes I, space, ##, space, happy, space: six tokens with one
        // gap.
        String[] questionNameList = questionStr.split(" ");
        for (int i = 0; i < questionNameList.length; i++) {
            CartoonFillBlankBean blankBean = new CartoonFillBlankBean();
            blankBean.setStatus(JumpIntentKey.OPTION_STATUS.STATUS_DEFAULT);
            blankBean.setValue(questionNameList[i]);
            CartoonFillBlankBean spaceBean = new CartoonFillBlankBean();
            spaceBean.setStatus(JumpIntentKey.OPTION_STATUS.STATUS_DEFAULT);
            spaceBean.setValue(" ");
            blankList.add(blankBean);
            blankList.add(spaceBean);
        }
        fillBlankAdapter = new FillBlankAdapter(blankList);
        flowLayout.setAdapter(fillBlankAdapter);
        flowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // In WORK_REPORT and NO_CLICK the sentence is read-only. Otherwise a tap on an
                // empty gap makes it the only chosen gap, clearing any other STATUS_CHOOSE, and a
                // tap on a filled gap empties it.
                switch (type) {
                    case WORK_REPORT:
                    case NO_CLICK:
                        break;
                    default:
                        // Only a "##" gap takes an option; words and spaces ignore taps.
                        if (!"##".equals(blankList.get(position).getValue())) {
                            break;
                        }
                        // isCheck stays false until the first gap tap, so option taps do nothing
                        // until a blank has been touched.
                        isCheck = true;
                        TagView tagView = (TagView) view;
                        LinearLayout tagLayout = (LinearLayout) tagView.getTagView();
                        switch (blankList.get(position).getStatus()) {
                            case STATUS_DEFAULT:
                                // 填空时只允许有一个 的CHOOSE状态
                                for (int i = 0; i < blankList.size(); i++) {
                                    if (i != position) {
                                        if (blankList.get(i).getStatus().equals(JumpIntentKey.OPTION_STATUS.STATUS_CHOOSE)) {
                                            blankList.get(i).setStatus(JumpIntentKey.OPTION_STATUS.STATUS_DEFAULT);
                                        }
                                    }
                                }
                                blankList.get(position).setStatus(JumpIntentKey.OPTION_STATUS.STATUS_CHOOSE);
                                break;
                            case STATUS_WORD:
                                // Only the status changes here. FillBlankAdapter's STATUS_DEFAULT
                                // branch then clears the gap's id and text and shows the freed
                                // option again.
                                blankList.get(position).setStatus(JumpIntentKey.OPTION_STATUS.STATUS_DEFAULT);
                                break;
                            case STATUS_CHOOSE:
                                break;

                        }
                        // Both views are refreshed: the grid for option visibility and the flow
                        // layout for the gap backgrounds.
                        adapter.notifyDataSetChanged();
                        fillBlankAdapter.notifyDataChanged();
                        break;
                }
                return true;
            }
        });

    }

    private void getWorkReportAnswer() {
        // Fetches the learner's saved answer for this question by package, class and question id.
        // It then replays it: the saved option ids become texts, those options are hidden, and
        // each gap is marked right or wrong against the answer in the same position.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("packageId", homePackageId);
        params.put("classId", MyApplication.classIDStr);
        params.put("questionId", questionVOsBean.getQuestionId());
        HttpMehtod.getInstance().cartoonGetHomeAnswer(params, new CustomNetSubscriber(getActivity()) {
            @Override
            public void onNext(Response<ResponseBody> responseBodyResponse) {
                String resultStr = NetUtil.getResResult(responseBodyResponse);
                BaseBean<CartoonGetAnswerResultBean> resultBean = Utils.fromJsonObject(resultStr, CartoonGetAnswerResultBean.class);
                CustomNetCallBack<CartoonGetAnswerResultBean> callBack = new CustomNetCallBack<>(getContext(), resultBean);
                callBack.setCallBack(new CustomNetCallBack.NetCallBack<CartoonGetAnswerResultBean>() {
                    @Override
                    public void success(CartoonGetAnswerResultBean dataBean) {
                        if (dataBean != null) {
                            CartoonGetHomeAnswerBean homeAnswerBean = dataBean.getResult();
                            List<CartoonCommitAnswerBean> answerResourceList = homeAnswerBean.getAnswerResourceList();
                            List<String> tempIdList = new ArrayList<>();
                            // The saved resource ids keep their server order; that order decides
                            // which gap each one lands in.
                            for (CartoonCommitAnswerBean bean : answerResourceList) {
                                tempIdList.add(bean.getQuestionResourceId());
                            }
                            List<String> tempStrList = new ArrayList<>();
                            List<CartoonFillBlankBean> blankBeanList = new ArrayList<>();
                            // Each submitted id is looked up among the options, keeping the
                            // order of the submitted answers.
                            for (String answerId : tempIdList) {
                                for (int i = 0; i < optionsTextList.size(); i++) {
                                    if (String.valueOf(optionsTextList.get(i).getId()).equals(answerId)) {
                                        CartoonFillBlankBean blankBean = new CartoonFillBlankBean();
                                        String value = optionsTextList.get(i).getValue();
                                        tempStrList.add(value);
                                        blankBean.setValue(value);
                                        blankBean.setId(String.valueOf(optionsTextList.get(i).getId()));
                                        blankBeanList.add(blankBean);
                                        // 回填备选项的显隐
                                        optionsTextList.get(i).setHidden(1);
                                        break;
                                    }
                                }
                            }
                            // 处理没有选错的填空题
                            if (Utils.compare(tempStrList, standardAnswerList)) {
                                // A fully correct saved answer leaves nothing to reveal, so the
                                // button is hidden. Otherwise it offers the answers.
                                commitImage.setVisibility(View.INVISIBLE);
                            } else {
                                buttonStatus = JumpIntentKey.CARTOON_BUTTON_STATUS.STATUS_SEE_ANSWER;
                                Utils.notifyButtonBg(buttonStatus, commitImage);
                            }
                            List<String> tempAnswerList = new ArrayList<>();
                            tempAnswerList.addAll(standardAnswerList);
                            int index = 0;
                            // Gaps are walked in sentence order while the saved values and the
                            // standard answers are consumed from the front, so the k-th gap is
                            // compared with the k-th answer. With answers [is, a] and saved [a,
                            // is], both gaps turn STATUS_WRONG. Gaps past the shorter list keep
                            // their status.
                            for (int i = 0; i < blankList.size(); i++) {
                                if ("##".equals(blankList.get(i).getValue())) {
                                    if (blankBeanList != null && blankBeanList.size() > 0 && tempAnswerList != null && tempAnswerList.size() > 0) {
                                        if (blankBeanList.get(0).getValue().equals(tempAnswerList.get(0))) {
                                            blankList.get(i).setStatus(JumpIntentKey.OPTION_STATUS.STATUS_RIGHT);
                                        } else {
                                            blankList.get(i).setStatus(JumpIntentKey.OPTION_STATUS.STATUS_WRONG);
                                        }
                                        tempAnswerList.remove(0);
                                        blankList.get(i).setIndex(index);
                                        blankList.get(i).setId(blankBeanList.get(0).getId());
                                        // tempStrList.get(index) is the same text as
                                        // blankBeanList.get(0) at this point, because both lists
                                        // were built in step and one entry of each is used per
                                        // gap.
                                        blankList.get(i).setOptionValue(tempStrList.get(index));
                                        blankBeanList.remove(0);
                                        index++;
                                    }

                                }


                            }
                            adapter.notifyDataSetChanged();
                            fillBlankAdapter.notifyDataChanged();
                        }
                    }

                    @Override
                    public void fail(String errorCode) {
                    }
                }).dealData();

            }
        });


    }

    //判断点击提交按钮状态
    private void isShowCommit() {
        // Counts the gaps holding an option text. The button lights only when that count equals
        // the number of answers, so two of three filled stays gray. Once the button shows
        // STATUS_SEE_ANSWER, filling or emptying gaps no longer changes it.
        writeList.clear();
        for (CartoonFillBlankBean textsBean : blankList) {
            if (!TextUtils.isEmpty(textsBean.getOptionValue())) {
                writeList.add(textsBean.getOptionValue());
            }
        }
        int writeSize = writeList.size();
        int standandSize = standardAnswerList.size();
        if (buttonStatus != JumpIntentKey.CARTOON_BUTTON_STATUS.STATUS_SEE_ANSWER) {
            if (writeSize != standandSize) {
                buttonStatus = JumpIntentKey.CARTOON_BUTTON_STATUS.STATUS_GRAY;
            } else {
                buttonStatus = JumpIntentKey.CARTOON_BUTTON_STATUS.STATUS_LIGHT;
            }
        }
        Utils.notifyButtonBg(buttonStatus, commitImage);
    }

    //判断对错
    private void judgeRightOrWrong() {
        // Grades writeList, so isShowCommit must have rebuilt it for the current tokens. A match
        // also increments the static JumpIntentKey.RIGHT_NUM, which nothing in this class resets.
        if (Utils.compare(writeList, standardAnswerList)) {
            JumpIntentKey.RIGHT_NUM++;
            state = 1;
            CartoonToastUtils.show(true);
        } else {
            state = 0;
            CartoonToastUtils.show(false);
        }
    }

    /**
     * The 1500 ms delay leaves the result toast visible before the fragment is replaced. Options
     * are un-hidden first, since the option beans are shared through questionList. onDestroyView
     * drops the switch if the user leaves first.
     */
    private void jumpToFragment(final int index) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                FragmentManager fm = getFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                returnToOriginal();
                Utils.switchFragment(getActivity(), ft, questionList, index, R.id.fg_container, type, homePackageId, studentHomeworkId, lessonNameStr, unitNameStr);
            }
        }, 1000 + 500);
    }

    //提交答案
    private void commitAnswers() {
        // Sends one answer resource per filled gap, in sentence order, with the option id as the
        // resource id and resource type "0", together with the grade in state. The same ids are
        // appended to writeAnswerIdList so that a wrong HAS_CORRECTED answer can be replayed.
        commitAnswerBeanList = new ArrayList<>();
        for (CartoonFillBlankBean textsBean : blankList) {
            if (!TextUtils.isEmpty(textsBean.getOptionValue())) {
                CartoonCommitAnswerBean commitAnswerBean = new CartoonCommitAnswerBean();
                commitAnswerBean.setResourceType("0");
                commitAnswerBean.setQuestionResourceId(textsBean.getId());
                writeAnswerIdList.add(textsBean.getId());
                commitAnswerBeanList.add(commitAnswerBean);
            }
        }
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("classId", MyApplication.classIDStr);
        params.put("state", state);
        params.put("homeworkPackageId", homePackageId);
        params.put("objectQuestionId", questionVOsBean.getQuestionId());
        params.put("answerResourceList", commitAnswerBeanList);
        params.put("studentHomeworkId", studentHomeworkId);
        HttpMehtod.getInstance().cartoonCommitHomeAnsers(params, new CustomNetSubscriber(getActivity()) {
            @Override
            public void onNext(Response<ResponseBody> responseBodyResponse) {
                // The response body is not read; any onNext counts as saved. The practice types
                // always move on. HAS_CORRECTED moves on only when the answer is right, and
                // otherwise marks the mistakes in place.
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
                            errorLogicBusiness();
                        }
                        break;

                }
            }
        });

    }

    // 错题处理逻辑
    private void errorLogicBusiness() {
        // Turns a wrong attempt into a marked replay. All options are first shown again; then each
        // id in writeAnswerIdList is matched to an option, whose text is collected and which is
        // hidden once more. Ids that match no option are skipped, so the collected texts and beans
        // stay aligned.
        returnToOriginal();
        List<String> tempStrList = new ArrayList<>();
        List<CartoonFillBlankBean> blankBeanList = new ArrayList<>();
        for (String answerId : writeAnswerIdList) {
            for (int i = 0; i < optionsTextList.size(); i++) {
                // Like the report replay, each id of writeAnswerIdList is looked up in the order
                // given.
                if (String.valueOf(optionsTextList.get(i).getId()).equals(answerId)) {
                    CartoonFillBlankBean blankBean = new CartoonFillBlankBean();
                    String value = optionsTextList.get(i).getValue();
                    tempStrList.add(value);
                    blankBean.setValue(value);
                    blankBean.setId(String.valueOf(optionsTextList.get(i).getId()));
                    blankBeanList.add(blankBean);
                    optionsTextList.get(i).setHidden(1);
                    break;
                }
            }
        }
        // Cleared so that a later attempt does not append to this attempt's ids.
        writeAnswerIdList.clear();
        List<String> tempAnswerList = new ArrayList<>();
        tempAnswerList.addAll(standardAnswerList);
        // Same front-consuming pairing as the report replay: the k-th filled gap is compared with
        // the k-th standard answer.
        int index = 0;
        for (int i = 0; i < blankList.size(); i++) {
            if ("##".equals(blankList.get(i).getValue())) {
                if (blankBeanList != null && blankBeanList.size() > 0 && tempAnswerList != null && tempAnswerList.size() > 0) {
                    if (blankBeanList.get(0).getValue().equals(tempAnswerList.get(0))) {
                        blankList.get(i).setStatus(JumpIntentKey.OPTION_STATUS.STATUS_RIGHT);
                    } else {
                        blankList.get(i).setStatus(JumpIntentKey.OPTION_STATUS.STATUS_WRONG);
                    }
                    tempAnswerList.remove(0);
                    blankList.get(i).setIndex(index);
                    blankList.get(i).setId(blankBeanList.get(0).getId());
                    blankList.get(i).setOptionValue(tempStrList.get(index));
                    blankBeanList.remove(0);
                    index++;
                }
            }
        }
        // The button becomes visible as STATUS_SEE_ANSWER, so the next press reveals the correct
        // words.
        commitImage.setVisibility(View.VISIBLE);
        buttonStatus = JumpIntentKey.CARTOON_BUTTON_STATUS.STATUS_SEE_ANSWER;
        Utils.notifyButtonBg(buttonStatus, commitImage);
        fillBlankAdapter.notifyDataChanged();
        adapter.notifyDataSetChanged();
    }


    // 错题本中做对了接口
    private void errorQuestionCommitAnswer() {
        Map<String, Object> params = new HashMap<String, Object>();
        // Reports a now-correct answer by this question's done-detail id, then moves to the next
        // question after the delay.
        params.put("studentHomeworkDoneDetailId", questionVOsBean.getStudentHomeworkDoneDetailId());
        HttpMehtod.getInstance().cartoonCorrectErrorQuestion(params, new CustomNetSubscriber(getActivity()) {
            @Override
            public void onNext(Response<ResponseBody> responseBodyResponse) {
                jumpToFragment(currentIndex + 1);

            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.commit_image:
                // The commit button's current state alone decides the action; STATUS_GRAY and
                // STATUS_HIDE match no case and do nothing.
                switch (buttonStatus) {
                    case STATUS_LIGHT:
                        // Hidden until the next state is set, so a second press commits nothing.
                        buttonStatus = JumpIntentKey.CARTOON_BUTTON_STATUS.STATUS_HIDE;
                        judgeRightOrWrong();
                        // The practice types and HAS_CORRECTED always submit. NOT_CORRECTED and
                        // ERROR_KINDS send only a correct answer, through the correction request,
                        // and a wrong one is marked locally with no request.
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
                                    // Nothing was committed, so the filled blanks give the ids.
                                    for (CartoonFillBlankBean textsBean : blankList) {
                                        if (!TextUtils.isEmpty(textsBean.getOptionValue())) {
                                            writeAnswerIdList.add(textsBean.getId());
                                        }
                                    }
                                    errorLogicBusiness();
                                }
                                break;
                        }
                        break;
                    case STATUS_SEE_ANSWER:
                        seeAnswer();
                        break;
                    case STATUS_ANALYSIS:
                        CartoonAnalysisPopu analysisPopu = new CartoonAnalysisPopu(getActivity(), analysisText, commitImage);
                        analysisPopu.showPopupWindow();
                        break;
                }
                break;
            case R.id.next_question:
                // Arrow presses switch at once with no delay. currentIndex + 1 stays in range
                // because next is hidden on the last question, and previous is hidden on the
                // first.
                returnToOriginal();
                FragmentTransaction ft = getFragmentManager().beginTransaction();
                Utils.switchFragment(getActivity(), ft, questionList, currentIndex + 1, R.id.fg_container, type, homePackageId, studentHomeworkId, lessonNameStr, unitNameStr);
                break;
            case R.id.previous_question:
                returnToOriginal();
                FragmentTransaction ft1 = getFragmentManager().beginTransaction();
                Utils.switchFragment(getActivity(), ft1, questionList, currentIndex - 1, R.id.fg_container, type, homePackageId, studentHomeworkId, lessonNameStr, unitNameStr);
                break;
            case R.id.voice_image:
                // audioUrl is the first stem audio; when the stem has none, this button is hidden.
                Utils.playOrPauseAudio(audioPlayer, audioUrl, voiceImage);
                break;
        }
    }

    /**
     * Sets hidden to 0 on every option. Gap contents and option statuses are left as they are.
     */
    private void returnToOriginal() {
        // 回填备选项的显隐
        for (CartoonTextsBean bean : optionsTextList) {
            bean.setHidden(0);
        }
    }

    //点击查看答案，显示隐藏状态，显示答案
    private void seeAnswer() {
        // Replaces each gap's text with the standard answer at the same gap position and marks it
        // right, so standardAnswerList needs an entry for every gap. The option the learner had
        // put in that gap is shown again as STATUS_WRONG, and the option carrying the correct text
        // is hidden as if placed. For example, a gap filled with "a" where "is" is expected shows
        // "is", option "a" reappears as wrong, and option "is" is hidden.
        List<String> tempAnswerList = new ArrayList<>();
        tempAnswerList.addAll(standardAnswerList);
        int dex = 0;
        for (int i = 0; i < blankList.size(); i++) {
            LogUtil.MyLog("seeAnswer", blankList.get(i).getValue() + "====" + blankList.get(i).getStatus());
            if ("##".equals(blankList.get(i).getValue())) {
                String errorValue = blankList.get(i).getOptionValue();
                String value = standardAnswerList.get(dex);
                dex++;
                blankList.get(i).setOptionValue(value);
                blankList.get(i).setStatus(JumpIntentKey.OPTION_STATUS.STATUS_RIGHT);
                String id = "";
                for (int j = 0; j < optionsTextList.size(); j++) {
                    LogUtil.MyLog("blankList", j + "====" + blankList.get(i).getId() + "------" + optionsTextList.get(j).getId());
                    // A blank that was never filled has a null id and matches no option.
                    if (String.valueOf(optionsTextList.get(j).getId()).equals(blankList.get(i).getId())) {
                        // 把之前填的但是选错的选项设为wrongValue
                        optionsTextList.get(j).setValue(errorValue);
                        optionsTextList.get(j).setStatus(JumpIntentKey.OPTION_STATUS.STATUS_WRONG);
                        // 显示这个选项
                        optionsTextList.get(j).setHidden(0);
                        break;
                    }
                }
                // The first option whose text equals the answer supplies the id, so with duplicate
                // option texts the first copy is the one hidden.
                for (CartoonTextsBean blankBean : optionsTextList) {
                    LogUtil.MyLog("blankList", blankBean.getValue() + "==optionsTextList==" + value + "------");
                    if (blankBean.getValue().equals(value)) {
                        id = String.valueOf(blankBean.getId());
                        break;
                    }
                }
                for (int k = 0; k < optionsTextList.size(); k++) {
                    if (id.equals(String.valueOf(optionsTextList.get(k).getId()))) {
                        optionsTextList.get(k).setHidden(1);
                        break;
                    }
                }
            }
        }
        adapter.notifyDataSetChanged();
        fillBlankAdapter.notifyDataChanged();
        // After the reveal, the next press opens the analysis popup.
        buttonStatus = JumpIntentKey.CARTOON_BUTTON_STATUS.STATUS_ANALYSIS;
        Utils.notifyButtonBg(buttonStatus, commitImage);
    }


    public void onButtonPressed(int currentIndex, int totalNum, String title) {
        // Forwards the position and title to the host activity, and does nothing once the fragment
        // is detached.
        if (mListener != null) {
            mListener.onGrammarChooseFillBlank(currentIndex, totalNum, title);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement OnGrammarChooseFillBlankListener, or attaching throws a
        // RuntimeException, so mListener is set from attach until detach.
        if (context instanceof OnGrammarChooseFillBlankListener) {
            mListener = (OnGrammarChooseFillBlankListener) context;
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
        handler.removeCallbacksAndMessages(null);
        // Only the annotated views are nulled here. The header views looked up by hand keep their
        // references.
        ButterKnife.unbind(this);
    }

    /**
     * Implemented by the host activity to receive the one-based question number, the total and the
     * title each time a question is shown.
     */
    public interface OnGrammarChooseFillBlankListener {
        void onGrammarChooseFillBlank(int currentIndex, int totalNum, String title);
    }

    /**
     * Created in initData, so gap and option taps, which call it, work only after initData has
     * run.
     */
    FillBlankAdapter fillBlankAdapter;

    /**
     * Renders sentence tokens. For gaps, rendering also brings the option grid in line with the
     * gap's status, so notifyDataChanged is what applies a status change to the options.
     */
    class FillBlankAdapter extends TagAdapter<CartoonFillBlankBean> {
        public FillBlankAdapter(List<CartoonFillBlankBean> datas) {
            super(datas);
        }

        @Override
        public View getView(FlowLayout parent, int position, CartoonFillBlankBean cartoonFillBlankBean) {
            LinearLayout view = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.sentence_question_name_layout, flowLayout, false);
            TextView question = (TextView) view.findViewById(R.id.question_letter);
            if ("##".equals(cartoonFillBlankBean.getValue())) {
                switch (cartoonFillBlankBean.getStatus()) {
                    // An empty gap releases the option it held: that option is shown again with no
                    // status, and the gap's id and text are cleared. A gap that never held an
                    // option matches nothing.
                    case STATUS_DEFAULT:
                        //删除的时候要从已填的单词中隐藏，回到备选单词中显示
                        for (int i = 0; i < optionsTextList.size(); i++) {
                            if (String.valueOf(optionsTextList.get(i).getId()).equals(cartoonFillBlankBean.getId())) {
                                optionsTextList.get(i).setHidden(0);
                                optionsTextList.get(i).setStatus(null);
                                cartoonFillBlankBean.setOptionValue("");
                                cartoonFillBlankBean.setId("");
                            }
                        }
                        // Every render of an empty or filled gap recounts the filled gaps for the
                        // commit button and refreshes the grid.
                        if (adapter != null) {
                            isShowCommit();
                            adapter.notifyDataSetChanged();
                        }
                        question.setText("");
                        question.setBackgroundResource(R.mipmap.cartoon_sentence_transparent_doted);
                        break;
                    case STATUS_CHOOSE:
                        question.setText("");
                        question.setBackgroundResource(R.mipmap.cartoon_sentence_white_dotted);
                        break;
                    // A filled gap shows its option text and keeps the matching option hidden, so
                    // each re-render hides that option again.
                    case STATUS_WORD:
                        if (!TextUtils.isEmpty(cartoonFillBlankBean.getOptionValue())) {
                            question.setText(cartoonFillBlankBean.getOptionValue());
                        }
                        // 回填之后从Options里面隐藏对应选项
                        for (int i = 0; i < optionsTextList.size(); i++) {
                            if (String.valueOf(optionsTextList.get(i).getId()).equals(cartoonFillBlankBean.getId())) {
                                optionsTextList.get(i).setHidden(1);
                            }
                        }
                        if (adapter != null) {
                            isShowCommit();
                            adapter.notifyDataSetChanged();
                        }
                        question.setBackgroundResource(R.mipmap.cartoon_sentence_white_dotted);
                        break;
                    // Right and wrong only restyle the gap and show its text. They leave the
                    // option grid alone, because the replay code sets option visibility itself.
                    case STATUS_WRONG:
                        if (!TextUtils.isEmpty(cartoonFillBlankBean.getOptionValue())) {
                            question.setText(cartoonFillBlankBean.getOptionValue());
                            question.setBackgroundResource(R.mipmap.cartoon_word_long_wrong);
                        }
                        break;
                    case STATUS_RIGHT:
                        if (!TextUtils.isEmpty(cartoonFillBlankBean.getOptionValue())) {
                            question.setText(cartoonFillBlankBean.getOptionValue());
                            question.setBackgroundResource(R.mipmap.cartoon_word_long_right);
                        }
                        break;
                }
            } else {
                // Words and space tokens show their own text with no background.
                question.setText(cartoonFillBlankBean.getValue());
                question.setBackground(null);
            }
            return view;
        }
    }


}
