/*
 * Shows one fill-in-the-blank grammar question, taken by index from a question list. The stem
 * sentence becomes a row of word, space and "##" gap tags, and the options sit in a two-column
 * grid below a header that holds the stem, an optional image and an audio button. The student taps
 * a gap to select it, then taps an option to place it there. FillBlankAdapter redraws each gap
 * from its status, and while doing so it hides or restores the matching option and re-checks the
 * commit button. The commit button's status decides what a press does: grade and submit, reveal
 * the standard answers, or open the analysis popup. The entry type given at creation sets the
 * navigation buttons, decides whether answers go to the server, and decides whether a saved answer
 * is fetched and marked.
 */
package com.drabeto.learncenter.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.GridLayoutManager;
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
 * Build this through newInstance. onCreate reads the entry type, index and list from the
 * arguments, and the view setup switches on the type and indexes into the list.
 */
public class GrammarChooseFillBlankNewPreFragment extends Fragment implements View.OnClickListener {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    @Bind(R.id.commit_image)
    ImageView commitImage;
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

    /**
     * The header views are found in initRecycleView rather than bound by ButterKnife, so unbinding
     * leaves these fields set.
     */
    TextView questionText;
    /**
     * Options shown in the grid. They are handed to EnglishSentenceAdapter in initRecycleView,
     * filled in initData, and their hidden flags follow the gaps as the gaps are filled or
     * cleared.
     */
    private List<CartoonTextsBean> optionsTextList = new ArrayList<>();
    private String questionStr;
    EnglishSentenceAdapter adapter;
    FillBlankAdapter fillBlankAdapter;

    /**
     * Becomes true on the first tap on a gap and is never reset in this class. Until then, option
     * taps are ignored.
     */
    private boolean isCheck = false;

    private List<CartoonTextsBean> answersList = new ArrayList<>();
    /**
     * Expected option values in answer order, filled in initData. The k-th gap is graded against
     * the k-th entry.
     */
    private List<String> standardAnswerList = new ArrayList<>();
    /**
     * Values placed in the gaps, rebuilt in gap order by isShowCommit and graded by
     * judgeRightOrWrong.
     */
    private List<String> writeList = new ArrayList<>();
    ArrayList<QuestionVOsBean> questionList;
    /**
     * Zero-based position of this question in questionList. totalNum is the question count, used
     * to hide navigation at either end.
     */
    private int currentIndex;
    private String audioUrl;
    private MAudioPlayer audioPlayer;
    int position;
    private OnGrammarChooseFillBlankListener mListener;
    /**
     * One tag per stem token, each followed by a space tag. Positions in the flow layout therefore
     * equal indices in this list.
     */
    List<CartoonFillBlankBean> blankList;
    private QuestionVOsBean questionVOsBean;

    /**
     * Decides what a press on the commit button does. It stays null until isShowCommit, seeAnswer,
     * errorLogicBusiness or the report reply sets it.
     */
    private JumpIntentKey.CARTOON_BUTTON_STATUS buttonStatus;
    TagFlowLayout flowLayout;
    /**
     * 1 when the last graded answer was right, 0 otherwise. It is sent to the server as "state"
     * and chooses the next step after a commit.
     */
    private int state;
    private int totalNum;
    private String studentHomeworkId;
    private List<CartoonCommitAnswerBean> commitAnswerBeanList;

    private List<CartoonFillBlankBean> importAnswerList = new ArrayList<>();

    /**
     * Ids of the options in the filled gaps. commitAnswers or the wrong-answer branch of onClick
     * appends to it, and errorLogicBusiness clears it after reading.
     */
    private List<String> writeAnswerIdList = new ArrayList<>();

    private JumpIntentKey.QUESTION_ENTER_TYPE type;
    private Fragment currentFragment;
    private String homePackageId;

    private View invisibleView;
    private String analysisText;
    SimpleDraweeView questionImage;
    ImageView voiceImage;

    private String titleStr;
    private String lessonNameStr;
    private String unitNameStr;
    private Handler handler = new Handler();

    public GrammarChooseFillBlankNewPreFragment() {
        // Required empty public constructor
    }

    /**
     * The keys written here must match the ones onCreate reads. For example, currentIndex 0 with
     * totalNum 5 is the first of five questions.
     */
    public static GrammarChooseFillBlankNewPreFragment newInstance(ArrayList<QuestionVOsBean> list, int currentIndex, int totalNum, JumpIntentKey.QUESTION_ENTER_TYPE type, String homePackageId, String studentHomeworkId, String lessonNameStr, String unitNameStr) {
        GrammarChooseFillBlankNewPreFragment fragment = new GrammarChooseFillBlankNewPreFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, currentIndex);
        args.putInt(ARG_PARAM2, totalNum);
        args.putSerializable("question_enter_type", type);
        args.putParcelableArrayList("question_bank_list", list);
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
        // newInstance always supplies arguments. Later setup relies on type and questionList being
        // set here.
        if (getArguments() != null) {
            currentIndex = getArguments().getInt(ARG_PARAM1);
            totalNum = getArguments().getInt(ARG_PARAM2);
            type = ((JumpIntentKey.QUESTION_ENTER_TYPE) getArguments().getSerializable("question_enter_type"));
            questionList = getArguments().getParcelableArrayList("question_bank_list");
            homePackageId = getArguments().getString("homeworkPackageId");
            studentHomeworkId = getArguments().getString("studentHomeworkId");
            lessonNameStr = getArguments().getString("lesson_name");
            unitNameStr = getArguments().getString("unit_name");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_grammar_choose_fill_blank_new, container, false);
        ButterKnife.bind(this, view);
        // The order matters. initRecycleView creates the grid adapter and the header views that
        // initData fills, and initClick needs the question bean and gap list from initData for the
        // report fetch and for seeAnswer.
        initRecycleView();
        initData();
        initClick();
        return view;
    }

    private void initClick() {
        // The commit button starts disabled, before the preview's seeAnswer enables it for the
        // analysis.
        commitImage.setEnabled(false);
        // Live homework types hide navigation, because moving on happens only after a commit.
        // Report and review types show previous and next, except at the first and last question.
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
                // Example: with totalNum 5, currentIndex 4 hides next and currentIndex 0 hides
                // previous.
                if (currentIndex == 0) {
                    previousQuestion.setVisibility(View.GONE);
                }
                if (currentIndex == totalNum - 1) {
                    nextQuestion.setVisibility(View.GONE);
                }
                // Loads the student's saved answer so the gaps appear marked right or wrong.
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

            case TEACHER_WORK_PREVIEW:

                // The teacher preview opens with every gap already holding its standard answer and
                // the button set to analysis.
                seeAnswer();
                break;

        }
        commitImage.setOnClickListener(this);
        previousQuestion.setOnClickListener(this);
        nextQuestion.setOnClickListener(this);
        voiceImage.setOnClickListener(this);
    }

    private void initRecycleView() {
        // Pull-to-refresh is switched off. The header (stem, image, audio button, gap flow layout)
        // is built once and handed to the grid adapter as its header.
        xRefreshView.setPullRefreshEnable(false);
        // Inflated with a null parent, so the header gets no layout params from a container.
        View headView = getActivity().getLayoutInflater().inflate(R.layout.word_see_image_listen_spell_head_view, null);
        questionText = (TextView) headView.findViewById(R.id.question_name);
        questionImage = (SimpleDraweeView) headView.findViewById(R.id.question_image);
        voiceImage = (ImageView) headView.findViewById(R.id.voice_image);
        flowLayout = (TagFlowLayout) headView.findViewById(R.id.flowlayout);
        invisibleView = (View) headView.findViewById(R.id.invisible_view);
        invisibleView.setVisibility(View.GONE);

        GridSpacingItemDecoration decoration = new GridSpacingItemDecoration(2, 40, true, true);
        adapter = new EnglishSentenceAdapter(getActivity(), optionsTextList, type);
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(decoration);
        recyclerView.setAdapter(adapter);
        adapter.setHeaderView(headView, recyclerView);
        adapter.setListener(new EnglishSentenceAdapter.ClickListener() {
            @Override
            public void click(CartoonTextsBean value, int position) {
                // Option taps do nothing until a gap has been tapped. The tapped option goes into
                // the first gap in STATUS_CHOOSE, which becomes STATUS_WORD with the option's id
                // and value. If no gap is selected, nothing is placed, but the commit button is
                // still re-checked. The gap's redraw then hides the placed option.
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
        // currentIndex must be a valid index into questionList.
        questionVOsBean = questionList.get(currentIndex);

        CartoonOptionsBean optionsBean = questionVOsBean.getOptions();
        CartoonStemsBean stemsBean = questionVOsBean.getStems();
        CartoonAnswersBean answersBean = questionVOsBean.getAnswers();

        titleStr = questionVOsBean.getConstructionNameCn();
        onButtonPressed(currentIndex + 1, totalNum, titleStr);

        // Each expected answer adds its value to standardAnswerList, keeping the order given by
        // the answers bean.
        if (answersBean != null) {
            answersList = answersBean.getTexts();

            for (CartoonTextsBean textsBean : answersList) {
                standardAnswerList.add(textsBean.getValue());
                CartoonFillBlankBean bean = new CartoonFillBlankBean();
                bean.setOptionValue(textsBean.getValue());
                bean.setId(String.valueOf(textsBean.getId()));

                importAnswerList.add(bean);
            }
        }

        CartoonAnswerKeysBean answerKeysBean = questionVOsBean.getAnswerKeys();

        // Only the first answer-key text is kept, as the text for the analysis popup.
        if (answerKeysBean != null) {
            List<CartoonTextsBean> answerKeysList = answerKeysBean.getTexts();
            if (answerKeysList != null && answerKeysList.size() > 0) {
                analysisText = answerKeysList.get(0).getValue();
            }
        }
        // Options are appended to the list the grid adapter was built with, and then the grid is
        // redrawn.
        if (optionsBean != null) {
            optionsTextList.addAll(optionsBean.getTexts());
            adapter.notifyDataSetChanged();
        }

        // Only the stem's first audio link and first image are used. The audio button and the
        // image are hidden when the stem has none.
        if (stemsBean != null) {
            List<CartoonMediaBean> audioList = stemsBean.getAudios();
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

            // The first stem text is the sentence, with "##" marking each gap.
            questionStr = stemsBean.getTexts().get(0).getValue();

        }


        // The sentence is split on single spaces, and each token gets its own tag plus a space
        // tag. For example, "I ## a book" gives I, space, ##, space, a, space, book, space: eight
        // tags, with the gap at index 2. The split needs questionStr, which only the stem branch
        // above sets.
        blankList = new ArrayList<>();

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

        // notifyDataChanged on this adapter redraws every tag, which also reruns the option hiding
        // and the commit checks in getView.
        fillBlankAdapter = new FillBlankAdapter(blankList);
        flowLayout.setAdapter(fillBlankAdapter);
        flowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Report and no-click types consume every tap without changing anything.
                switch (type) {
                    case WORK_REPORT:
                    case NO_CLICK:

                        return true;

                }

                // Only a "##" gap takes an option; words and spaces ignore taps.
                if (!"##".equals(blankList.get(position).getValue())) {
                    return true;
                }
                isCheck = true;
                TagView tagView = (TagView) view;
                LinearLayout tagContent = (LinearLayout) tagView.getTagView();
                // A free gap becomes selected. A filled gap goes back to default, and its redraw
                // in getView returns its option to the grid. Tapping a selected, right or wrong
                // gap changes nothing.
                switch (blankList.get(position).getStatus()) {

                    case STATUS_DEFAULT:


                        //变换之前，先把已经变换过的选择状态变为默认状态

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
                        blankList.get(position).setStatus(JumpIntentKey.OPTION_STATUS.STATUS_DEFAULT);
                        break;
                }
                // Both views are redrawn, because gap states decide which options are hidden.
                adapter.notifyDataSetChanged();
                fillBlankAdapter.notifyDataChanged();

                return true;
            }
        });
    }

    /**
     * 作业报告，查询做题的结果
     */
    private void getWorkReportAnswer() {

        // The query sends the package id, the static class id from MyApplication and this
        // question's id. initData must already have set questionVOsBean.
        Map<String, Object> map = new HashMap<>();
        map.put("packageId", homePackageId);
        map.put("classId", MyApplication.classIDStr);
        map.put("questionId", questionVOsBean.getQuestionId());
        HttpMehtod.getInstance().cartoonGetHomeAnswer(map, new CustomNetSubscriber(getActivity()) {
            @Override
            public void onNext(Response<ResponseBody> responseBodyResponse) {

                // The reply is parsed into a result bean and passed through CustomNetCallBack. The
                // fail branch here does nothing, leaving the gaps as they were.
                BaseBean<CartoonGetAnswerResultBean> baseBean = Utils.fromJsonObject(NetUtil.getResResult(responseBodyResponse), CartoonGetAnswerResultBean.class);
                CustomNetCallBack callBack = new CustomNetCallBack<>(getContext(), baseBean);
                callBack.setCallBack(new CustomNetCallBack.NetCallBack<CartoonGetAnswerResultBean>() {
                    @Override
                    public void success(CartoonGetAnswerResultBean dataBean) {

                        // The result bean and its resource list are used without null checks, so a
                        // non-null dataBean must carry both.
                        if (dataBean != null) {
                            CartoonGetHomeAnswerBean homeAnswerBean = dataBean.getResult();

                            // Each submitted resource id is looked up among the options, keeping
                            // the order of the submitted answers.
                            List<CartoonCommitAnswerBean> answerResourceList = homeAnswerBean.getAnswerResourceList();

                            List<String> tempIdList = new ArrayList<>();

                            for (CartoonCommitAnswerBean bean : answerResourceList) {
                                tempIdList.add(bean.getQuestionResourceId());
                            }

                            List<String> tempStrList = new ArrayList<>();

                            List<CartoonFillBlankBean> blankBeanList = new ArrayList<>();

                            // An id that matches no option is skipped, so later answers move up
                            // one gap. A matched option is hidden, because it already sits in a
                            // gap.
                            for (String answerId : tempIdList) {
                                for (int i = 0; i < optionsTextList.size(); i++) {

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

                            // When Utils.compare reports the saved values equal to the standard
                            // answers, the button is made invisible but keeps its space. Otherwise
                            // the button offers the standard answers.
                            if (Utils.compare(tempStrList, standardAnswerList)) {


                                commitImage.setVisibility(View.INVISIBLE);

                            } else {
                                buttonStatus = JumpIntentKey.CARTOON_BUTTON_STATUS.STATUS_SEE_ANSWER;
                                Utils.notifyButtonBg(buttonStatus, commitImage);
                            }

                            List<String> tempAnswerList = new ArrayList<>();
                            tempAnswerList.addAll(standardAnswerList);

                            int index = 0;

                            // Gaps are paired in order with the k-th saved answer and the k-th
                            // standard answer: equal values mark the gap right, others mark it
                            // wrong. For example, standard am, an against saved am, a gives right
                            // then wrong. Pairing stops when either list runs out, and later gaps
                            // are left untouched.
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
                                        blankList.get(i).setOptionValue(blankBeanList.get(0).getValue());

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

    /**
     * Rebuilds writeList from every tag with a non-empty option value; this class sets option
     * values only on gaps. It runs after option taps and on every gap redraw in FillBlankAdapter,
     * so the count stays current.
     */
    private void isShowCommit() {
        writeList.clear();
        for (CartoonFillBlankBean textsBean : blankList) {
            if (!TextUtils.isEmpty(textsBean.getOptionValue())) {
                writeList.add(textsBean.getOptionValue());
            }
        }

        int writeSize = writeList.size();
        int standandSize = standardAnswerList.size();

        // The button lights when the filled count equals the number of standard answers and greys
        // otherwise. STATUS_SEE_ANSWER is never overwritten here, so a graded wrong answer keeps
        // offering the answers. Example: two expected answers with one filled gap gives
        // STATUS_GRAY.
        if (buttonStatus != JumpIntentKey.CARTOON_BUTTON_STATUS.STATUS_SEE_ANSWER) {
            if (writeSize != standandSize) {
                buttonStatus = JumpIntentKey.CARTOON_BUTTON_STATUS.STATUS_GRAY;
            } else {
                buttonStatus = JumpIntentKey.CARTOON_BUTTON_STATUS.STATUS_LIGHT;
            }
        }
        Utils.notifyButtonBg(buttonStatus, commitImage);


    }

    /**
     * Grades writeList. The STATUS_LIGHT press that calls this can only follow isShowCommit, which
     * rebuilt the list. A right answer adds one to the static JumpIntentKey.RIGHT_NUM counter.
     */
    private void judgeRightOrWrong() {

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
     * The switch is delayed 1500 ms so the right or wrong toast stays visible. onDestroyView drops
     * it if the user leaves first.
     */
    private void jumpToFragment(final int index) {

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                // Hidden flags on this question's options are cleared before the next question is
                // placed in R.id.fg_container with the same entry settings.
                FragmentManager manager = getFragmentManager();
                FragmentTransaction transaction = manager.beginTransaction();

                returnToOriginal();
                Utils.switchFragment(getActivity(), transaction, questionList, index, R.id.fg_container,
                        type, homePackageId, studentHomeworkId, lessonNameStr, unitNameStr);
            }
        }, 1500);
    }

    /**
     * 提交答案
     */
    private void commitAnswers() {


        // Each filled gap, in sentence order, becomes one answer resource of type "0" carrying the
        // option id. The same ids go to writeAnswerIdList for errorLogicBusiness.
        commitAnswerBeanList = new ArrayList<>();
        for (CartoonFillBlankBean textsBean : blankList) {
            if (!TextUtils.isEmpty(textsBean.getOptionValue())) {
                CartoonCommitAnswerBean bean = new CartoonCommitAnswerBean();
                bean.setResourceType("0");
                bean.setQuestionResourceId(textsBean.getId());
                writeAnswerIdList.add(textsBean.getId());

                commitAnswerBeanList.add(bean);
            }
        }

        // judgeRightOrWrong must already have set state; onClick always runs it before this.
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

                // Live homework moves to the next question whatever the result. HAS_CORRECTED
                // moves on only when right and marks a wrong answer in place. Other types stay on
                // this question.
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

    /**
     * Shows the student's graded answer. All options are first made visible, then the ones named
     * in writeAnswerIdList are hidden again. Their values are paired with the gaps in order, each
     * marked right or wrong against the standard answer at the same position, as in the work
     * report. The button then switches to STATUS_SEE_ANSWER, so the next press reveals the
     * answers.
     */
    private void errorLogicBusiness() {
        returnToOriginal();


        List<String> tempStrList = new ArrayList<>();

        List<CartoonFillBlankBean> blankBeanList = new ArrayList<>();

        for (String answerId : writeAnswerIdList) {
            for (int i = 0; i < optionsTextList.size(); i++) {

                // Each of the student's ids is looked up among the options, in the order given.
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
        // Cleared once read, so the next commit starts from an empty list.
        writeAnswerIdList.clear();


        List<String> tempAnswerList = new ArrayList<>();
        tempAnswerList.addAll(standardAnswerList);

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
                    blankList.get(i).setOptionValue(blankBeanList.get(0).getValue());

                    blankBeanList.remove(0);

                    index++;
                }
            }
        }
        // Made visible again and set so the next press reveals the standard answers.
        commitImage.setVisibility(View.VISIBLE);
        buttonStatus = JumpIntentKey.CARTOON_BUTTON_STATUS.STATUS_SEE_ANSWER;
        Utils.notifyButtonBg(buttonStatus, commitImage);
        fillBlankAdapter.notifyDataChanged();
        adapter.notifyDataSetChanged();

    }


    /**
     * Sends only this question's done-detail id, without the chosen options, then moves to the
     * next question after the delay.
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
     * Draws a new tag view for each entry on every redraw. Drawing a gap has side effects: the
     * grid's hidden flags and the commit button are brought in line with the gap's status. These
     * stay consistent only if every change to blankList is followed by notifyDataChanged.
     */
    class FillBlankAdapter extends TagAdapter<CartoonFillBlankBean> {

        public FillBlankAdapter(List<CartoonFillBlankBean> datas) {
            super(datas);
        }

        @Override
        public View getView(FlowLayout parent, int position, CartoonFillBlankBean cartoonFillBlankBean) {


            // attachToRoot is false; the view is returned for the flow layout to add.
            LinearLayout view = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.sentence_question_name_layout, flowLayout, false);
            TextView question = (TextView) view.findViewById(R.id.question_letter);


            if ("##".equals(cartoonFillBlankBean.getValue())) {

                switch (cartoonFillBlankBean.getStatus()) {

                    // A default gap gives back any option whose id it still holds: that option is
                    // shown again with its status cleared, and the gap's value and id are emptied.
                    case STATUS_DEFAULT:

                        for (int i = 0; i < optionsTextList.size(); i++) {

                            if (String.valueOf(optionsTextList.get(i).getId()).equals(cartoonFillBlankBean.getId())) {
                                optionsTextList.get(i).setHidden(0);
                                optionsTextList.get(i).setStatus(null);
                                cartoonFillBlankBean.setOptionValue("");
                                cartoonFillBlankBean.setId("");
                            }
                        }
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

                    // A filled gap shows its option's value and marks that option hidden in the
                    // grid.
                    case STATUS_WORD:
                        if (!TextUtils.isEmpty(cartoonFillBlankBean.getOptionValue())) {
                            question.setText(cartoonFillBlankBean.getOptionValue());
                        }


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

                    // Right and wrong gaps get their text and coloured background only when a
                    // value is present. An empty one keeps blank text and the layout's background.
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
                // Words and spaces show their own text with no background.
                question.setText(cartoonFillBlankBean.getValue());
                question.setBackground(null);
            }


            return view;
        }

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.commit_image:

                // STATUS_LIGHT grades and submits, STATUS_SEE_ANSWER fills in the standard
                // answers, and STATUS_ANALYSIS opens the popup. The grey and hidden states do
                // nothing.
                switch (buttonStatus) {

                    case STATUS_LIGHT:
                        // Hidden until the next state is set, so a second press commits nothing.
                        buttonStatus = JumpIntentKey.CARTOON_BUTTON_STATUS.STATUS_HIDE;

                        judgeRightOrWrong();

                        // Live homework and HAS_CORRECTED submit the answer. NOT_CORRECTED and
                        // ERROR_KINDS send only the correction when right; when wrong, they mark
                        // the answer in place without posting anything.
                        switch (type) {
                            case DO_WORK:
                            case CONTINUE_WORK:
                            case DO_IT_AGAIN:

                                commitAnswers();
                                break;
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
                        // analysisText comes from the first answer-key text and stays null when
                        // the question has none.
                        CartoonAnalysisPopu popu = new CartoonAnalysisPopu(getActivity(), analysisText, commitImage);
                        popu.showPopupWindow();
                        break;
                }


                break;
            case R.id.next_question:

                // Options are made visible again, and then the neighbouring question is shown with
                // the same entry settings.
                returnToOriginal();

                FragmentManager nextManager = getFragmentManager();
                FragmentTransaction nextTransaction = nextManager.beginTransaction();
                Utils.switchFragment(getActivity(), nextTransaction, questionList, currentIndex + 1, R.id.fg_container,
                        type, homePackageId, studentHomeworkId, lessonNameStr, unitNameStr);
                break;
            case R.id.previous_question:
                returnToOriginal();
                FragmentManager manager = getFragmentManager();
                FragmentTransaction transaction = manager.beginTransaction();
                Utils.switchFragment(getActivity(), transaction, questionList, currentIndex - 1, R.id.fg_container,
                        type, homePackageId, studentHomeworkId, lessonNameStr, unitNameStr);
                break;
            case R.id.voice_image:

                // Plays or pauses the stem's first audio link.
                Utils.playOrPauseAudio(audioPlayer, audioUrl, voiceImage);


                break;

        }
    }

    /**
     * Marks every option visible again. Gaps keep their values, so this runs only when leaving the
     * question or before errorLogicBusiness hides the used options again.
     */
    private void returnToOriginal() {
        for (CartoonTextsBean bean : optionsTextList) {
            bean.setHidden(0);
        }
    }

    /**
     * 看答案时调用的方法
     */
    private void seeAnswer() {

        List<String> tempAnswerList = new ArrayList<>();
        tempAnswerList.addAll(standardAnswerList);

        int dex = 0;
        // Every gap in order takes the next standard answer and is marked right, overwriting what
        // the student placed. For example, gaps at tags 2 and 6 with answers am, an show am, then
        // an. standardAnswerList needs one entry per gap, or get(dex) throws
        // IndexOutOfBoundsException.
        for (int i = 0; i < blankList.size(); i++) {


            LogUtil.MyLog("seeAnswer", blankList.get(i).getValue() + "====" + blankList.get(i).getStatus());
            if ("##".equals(blankList.get(i).getValue())) {
                String optionValue = blankList.get(i).getOptionValue();


                String value = standardAnswerList.get(dex);
                dex++;

                blankList.get(i).setOptionValue(value);
                blankList.get(i).setStatus(JumpIntentKey.OPTION_STATUS.STATUS_RIGHT);
            }

        }
        adapter.notifyDataSetChanged();
        fillBlankAdapter.notifyDataChanged();
        // The next press on the button opens the analysis popup.
        buttonStatus = JumpIntentKey.CARTOON_BUTTON_STATUS.STATUS_ANALYSIS;
        Utils.notifyButtonBg(buttonStatus, commitImage);

    }

    /**
     * Reports a one-based position with the construction name as title; for example, currentIndex
     * 0 of 5 is sent as 1 and 5. Nothing happens while no listener is set.
     */
    public void onButtonPressed(int currentIndex, int totalNum, String title) {
        if (mListener != null) {
            mListener.onGrammarChooseFillBlank(currentIndex, totalNum, title);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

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
        // Unbinding sets the six bound view fields to null.
        ButterKnife.unbind(this);
    }

    /**
     * Receives the question position and title of this fragment.
     */
    public interface OnGrammarChooseFillBlankListener {
        void onGrammarChooseFillBlank(int currentIndex, int totalNum, String title);
    }
}
