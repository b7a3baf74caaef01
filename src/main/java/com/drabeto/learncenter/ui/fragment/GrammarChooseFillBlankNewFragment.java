/*
 * Shows one sentence-completion question: the stem sentence becomes a row of word chips with "##"
 * gaps, and the options sit in a two-column grid below it. The student taps a gap to select it,
 * then an option to fill it. blankList and optionsTextList are linked through ids, hidden flags
 * and statuses, and FillBlankAdapter.getView keeps them in step while redrawing. The entry type
 * picks the flow: work modes submit to the server, correction modes judge locally, and report and
 * preview modes show stored or standard answers. The host activity drives the commit button
 * through fmCallBack.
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
import com.drabeto.learncenter.bean.CheckDoQuestion;
import com.drabeto.learncenter.bean.QuestionVOsBean;
import com.drabeto.learncenter.common.JumpIntentKey;
import com.drabeto.learncenter.common.MAudioPlayer;
import com.drabeto.learncenter.common.MyApplication;
import com.drabeto.learncenter.net.CustomNetCallBack;
import com.drabeto.learncenter.net.CustomNetSubscriber;
import com.drabeto.learncenter.net.HttpMehtod;
import com.drabeto.learncenter.ui.activity.CartoonWorkQuestionTypeActivity;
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

public class GrammarChooseFillBlankNewFragment extends MyBaseFragment implements View.OnClickListener {

    /**
     * Bundle keys for the question's position and the total count; the other arguments use literal
     * keys in newInstance and onCreate.
     */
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
     * Zero-based position among totalNum questions. initClick uses both to hide the arrow at each
     * end; for example, index 4 of 5 hides nextQuestion.
     */
    private int currentIndex;
    private int totalNum;
    /**
     * Picks the flow throughout. It must be non-null by the time onCreateView runs, because
     * initClick switches on it.
     */
    private JumpIntentKey.QUESTION_ENTER_TYPE type;

    private QuestionVOsBean questionVOsBean;
    /**
     * Result of the last judgeRightOrWrong: 1 when the filled answers match standardAnswerList,
     * otherwise 0. commitAnswers sends it as "state".
     */
    private int state;
    private String homePackageId;
    private String studentHomeworkId;
    private String lessonNameStr;
    private String unitNameStr;

    private Fragment currentFragment;
    TextView questionText;
    SimpleDraweeView questionImage;
    ImageView voiceImage;
    TagFlowLayout flowLayout;
    EnglishSentenceAdapter adapter;
    FillBlankAdapter fillBlankAdapter;
    /**
     * Option chips shown in the grid. Each one has a hidden flag, set while it sits in a gap, and
     * a status that marks a wrongly used option.
     */
    private List<CartoonTextsBean> optionsTextList = new ArrayList<>();
    private String audioUrl;

    private String questionStr;
    private String titleStr;

    private MAudioPlayer audioPlayer;
    /**
     * Becomes true on the first tap on a gap; until then, option taps fill nothing.
     */
    private boolean isCheck = false;

    private List<CartoonTextsBean> answersList = new ArrayList<>();
    /**
     * Expected values, one per gap in sentence order, taken from the question's answers.
     */
    private List<String> standardAnswerList = new ArrayList<>();
    /**
     * Values in the filled gaps, in sentence order. isShowCommit rebuilds it, and it is compared
     * with standardAnswerList.
     */
    private List<String> writeList = new ArrayList<>();
    private String analysisText;
    private List<CartoonFillBlankBean> importAnswerList = new ArrayList<>();
    private List<String> writeAnswerIdList = new ArrayList<>();

    /**
     * Delays the move to the next question after a submission.
     */
    private Handler handler = new Handler();
    /**
     * Commit button state that onClick and fmCallBack switch on: LIGHT submits, SEE_ANSWER reveals
     * answers, ANALYSIS opens the explanation and HIDE does nothing.
     */
    private JumpIntentKey.CARTOON_BUTTON_STATUS buttonStatus;
    private View invisibleView;
    /**
     * Sentence chips: one per word, each followed by a space chip. Entries whose value is "##" are
     * the gaps.
     */
    List<CartoonFillBlankBean> blankList;

    private OnGrammarChooseFillBlankListener mListener;
    private List<CartoonCommitAnswerBean> commitAnswerBeanList;

    @Override
    public String fmCallBackName() {
        // Needs questionVOsBean, which onCreate reads from the arguments.
        return questionVOsBean.getConstructionNameCn();
    }


    /**
     * Packs every argument into the Bundle so the fragment can be recreated from it; onCreate
     * reads them back with the same keys.
     */
    public static GrammarChooseFillBlankNewFragment newInstance(QuestionVOsBean list,
                                                                int currentIndex, int totalNum,
                                                                JumpIntentKey.QUESTION_ENTER_TYPE type,
                                                                String homePackageId,
                                                                String studentHomeworkId,
                                                                String lessonNameStr,
                                                                String unitNameStr) {
        GrammarChooseFillBlankNewFragment fragment = new GrammarChooseFillBlankNewFragment();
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

    public GrammarChooseFillBlankNewFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        currentFragment = this;
        if (getArguments() != null) {
            currentIndex = getArguments().getInt(ARG_PARAM1);
            totalNum = getArguments().getInt(ARG_PARAM2);
            type = (JumpIntentKey.QUESTION_ENTER_TYPE) getArguments().getSerializable("question_enter_type");
            questionVOsBean = getArguments().getParcelable("question_bank_list");
            homePackageId = getArguments().getString("homeworkPackageId");
            studentHomeworkId = getArguments().getString("studentHomeworkId");
            lessonNameStr = getArguments().getString("lesson_name");
            unitNameStr = getArguments().getString("unit_name");
            // doQusValue starts as "0", so a new fragment asks the server whether this question is
            // already answered. checkQuestionIsDone itself skips the review and correction types.
            if ("0".equals(doQusValue)) {
                checkQuestionIsDone();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The order matters. initRecycleView builds the header views and the options adapter that
        // initData fills. initClick needs the gaps from initData in report and preview modes, and
        // needs voiceImage from the header.
        View view = inflater.inflate(R.layout.fragment_grammar_choose_fill_blank_new, container, false);
        ButterKnife.bind(this, view);
        initRecycleView();
        initData();
        initClick();
        return view;
    }

    private void initClick() {
        // Work modes hide both arrows; report and correction modes show them, except at the ends.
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
                // Loads the student's submitted answers so the gaps show right or wrong.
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
                // Preview shows the standard answers and sets the explanation button.
                previewAnswer();
                break;
        }
        // commitImage starts disabled. The host reaches the same button states through fmCallBack.
        commitImage.setOnClickListener(this);
        commitImage.setEnabled(false);
        previousQuestion.setOnClickListener(this);
        nextQuestion.setOnClickListener(this);
        voiceImage.setOnClickListener(this);
    }

    private void initRecycleView() {
        // The refresh view only hosts the list, so pull-to-refresh is turned off.
        xRefreshView.setPullRefreshEnable(false);
        // The header is the question area (text, image, voice button and the flow layout of
        // sentence chips). It becomes the grid's header row.
        View headView = getActivity().getLayoutInflater().inflate(R.layout.word_see_image_listen_spell_head_view, null);
        questionText = (TextView) headView.findViewById(R.id.question_name);
        questionImage = (SimpleDraweeView) headView.findViewById(R.id.question_image);
        voiceImage = (ImageView) headView.findViewById(R.id.voice_image);
        flowLayout = (TagFlowLayout) headView.findViewById(R.id.flowlayout);
        invisibleView = headView.findViewById(R.id.invisible_view);
        invisibleView.setVisibility(View.GONE);

        GridSpacingItemDecoration decoration = new GridSpacingItemDecoration(2, 40, true, true);

        // Any options kept from an earlier view start visible again.
        for (int i = 0; i < optionsTextList.size(); i++) {
            optionsTextList.get(i).setHidden(0);
        }
        // The options adapter gets the entry type and is refreshed each time optionsTextList
        // changes.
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
                // While the question counts as undone, an option tap notifies the host with num 0
                // and sets the button to LIGHT.
                if ("0".equals(doQusValue)) {
                    onButtonPressed(true, 0);
                    buttonStatus = JumpIntentKey.CARTOON_BUTTON_STATUS.STATUS_LIGHT;
                }
                if (isCheck) {
                    // At most one gap is in CHOOSE at a time, because the gap tap handler resets
                    // any other. If no gap is in CHOOSE, the tap fills nothing.
                    for (int i = 0; i < blankList.size(); i++) {
                        if (blankList.get(i).getStatus().equals(JumpIntentKey.OPTION_STATUS.STATUS_CHOOSE)) {
                            blankList.get(i).setId(String.valueOf(value.getId()));
                            blankList.get(i).setOptionValue(value.getValue());
                            blankList.get(i).setStatus(JumpIntentKey.OPTION_STATUS.STATUS_WORD);
                            break;
                        }
                    }
                    // Redrawing runs FillBlankAdapter.getView, which hides the option now in the
                    // WORD gap; isShowCommit then refreshes writeList.
                    fillBlankAdapter.notifyDataChanged();
                    isShowCommit();
                }
            }
        });
    }

    private void initData() {
        CartoonOptionsBean optionsBean = questionVOsBean.getOptions();
        CartoonStemsBean stemsBean = questionVOsBean.getStems();
        CartoonAnswersBean answersBean = questionVOsBean.getAnswers();
        titleStr = questionVOsBean.getConstructionNameCn();
        // Without answers, standardAnswerList keeps whatever it already held.
        if (answersBean != null) {
            answersList = answersBean.getTexts();
            standardAnswerList.clear();
            importAnswerList.clear();
            for (CartoonTextsBean textsBean : answersList) {
                // initData also runs again from setUserVisibleHint, so these lists are cleared
                // before they are filled.
                standardAnswerList.add(textsBean.getValue());
                CartoonFillBlankBean bean=new CartoonFillBlankBean();
                bean.setOptionValue(textsBean.getValue());
                bean.setId(String.valueOf(textsBean.getId()));
                importAnswerList.add(bean);
            }
        }
        CartoonAnswerKeysBean answerKeysBean = questionVOsBean.getAnswerKeys();
        if (answerKeysBean != null) {
            List<CartoonTextsBean> answerKeysList = answerKeysBean.getTexts();
            if (answerKeysList != null && answerKeysList.size() > 0) {
                // Only the first answer key is used as the explanation text.
                analysisText = answerKeysList.get(0).getValue();
            }
        }

        if (optionsBean != null) {
            // Replaces the grid contents with this question's options.
            optionsTextList.clear();
            optionsTextList.addAll(optionsBean.getTexts());
            adapter.notifyDataSetChanged();
        }
        if (stemsBean != null) {
            List<CartoonMediaBean> audioList = stemsBean.getAudios();
            if (audioList != null && audioList.size() > 0) {
                audioUrl = audioList.get(0).getPlayLink();
                if(voiceImage!=null){
                    voiceImage.setVisibility(View.VISIBLE);
                }
            } else {
                if(voiceImage!=null){
                    voiceImage.setVisibility(View.GONE);
                }
            }
            List<CartoonMediaBean> imageList = stemsBean.getImages();
            if (imageList != null && imageList.size() > 0) {
                String imgUrl = imageList.get(0).getImgUrl();
                questionImage.setImageURI(imgUrl);
                questionImage.setVisibility(View.VISIBLE);
            } else {
                questionImage.setVisibility(View.GONE);
            }
            // Only the first stem text is used as the sentence. It must be present on the first
            // run, because questionStr is split below.
            questionStr = stemsBean.getTexts().get(0).getValue();
        }

        // Splitting on single spaces gives each word its own chip plus a space chip after it. For
        // example, "I ## a ##" becomes I, space, ##, space, a, space, ##, space, with gaps at
        // positions 2 and 6.
        blankList = new ArrayList<>();
        blankList.clear();
        String[] questionNameList=questionStr.split(" ");
        for(int i=0;i<questionNameList.length;i++){
            CartoonFillBlankBean blankBean=new CartoonFillBlankBean();
            blankBean.setStatus(JumpIntentKey.OPTION_STATUS.STATUS_DEFAULT);
            blankBean.setValue(questionNameList[i]);
            CartoonFillBlankBean blankBean2=new CartoonFillBlankBean();
            blankBean2.setStatus(JumpIntentKey.OPTION_STATUS.STATUS_DEFAULT);
            blankBean2.setValue(" ");
            blankList.add(blankBean);
            blankList.add(blankBean2);
        }

        // A new adapter is built each run because blankList is a new list.
        fillBlankAdapter = new FillBlankAdapter(blankList);
        flowLayout.setAdapter(fillBlankAdapter);
        flowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Report and no-click modes ignore taps on the sentence.
                switch (type) {
                    case WORK_REPORT:
                    case NO_CLICK:
                        break;
                    default:
                        // Only a "##" gap takes an option; words and spaces ignore taps.
                        if (!"##".equals(blankList.get(position).getValue())) {
                            break;
                        }
                        isCheck = true;
                        TagView tagView = (TagView) view;
                        LinearLayout tagLayout = (LinearLayout) tagView.getTagView();
                        // A DEFAULT gap becomes the single selected CHOOSE gap. A filled WORD gap
                        // empties back to DEFAULT, and getView then returns its option to the
                        // grid. CHOOSE, RIGHT and WRONG gaps keep their state.
                        switch (blankList.get(position).getStatus()) {
                            case STATUS_DEFAULT:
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
                        adapter.notifyDataSetChanged();
                        fillBlankAdapter.notifyDataChanged();
                        break;
                }
                // Returning true consumes the tap.
                return true;
            }
        });
    }

    /**
     * Fetches what the student submitted for this question in this package and class, then replays
     * it onto the gaps.
     */
    private void getWorkReportAnswer() {
        Map<String, Object> map = new HashMap<>();
        map.put("packageId", homePackageId);
        map.put("classId", MyApplication.classIDStr);
        map.put("questionId", questionVOsBean.getQuestionId());
        HttpMehtod.getInstance().cartoonGetHomeAnswer(map, new CustomNetSubscriber(getActivity(), false) {
            @Override
            public void onNext(Response<ResponseBody> responseBodyResponse) {
                BaseBean<CartoonGetAnswerResultBean> baseBean = Utils.fromJsonObject(NetUtil.getResResult(responseBodyResponse), CartoonGetAnswerResultBean.class);
                CustomNetCallBack callBack = new CustomNetCallBack<CartoonGetAnswerResultBean>(getContext(), baseBean);
                callBack.setCallBack(new CustomNetCallBack.NetCallBack<CartoonGetAnswerResultBean>() {
                    @Override
                    public void success(CartoonGetAnswerResultBean dataBean) {
                        // commitImage is null once the view is unbound, so a reply that arrives
                        // later does nothing.
                        if (dataBean != null && commitImage != null) {
                            CartoonGetHomeAnswerBean homeAnswerBean = dataBean.getResult();
                            List<CartoonCommitAnswerBean> answerResourceList = homeAnswerBean.getAnswerResourceList();
                            List<String> tempIdList = new ArrayList<>();
                            // Collects the submitted ids first. Each is then matched to an option:
                            // its value is taken and its chip is hidden from the grid.
                            for (CartoonCommitAnswerBean bean : answerResourceList) {
                                tempIdList.add(bean.getQuestionResourceId());
                            }
                            List<String> tempStrList = new ArrayList<>();
                            List<CartoonFillBlankBean> blankBeanList=new ArrayList<>();
                            // Looks up each submitted id among the options, keeping the order of
                            // the submitted answers.
                            for (String answerId : tempIdList) {
                                for (int i = 0; i < optionsTextList.size(); i++) {
                                    if (String.valueOf(optionsTextList.get(i).getId()).equals(answerId)) {
                                        CartoonFillBlankBean blankBean=new CartoonFillBlankBean();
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
                            // Utils.compare judges the submitted values against the standard list.
                            // A correct answer hides the button; otherwise the button offers
                            // SEE_ANSWER.
                            if (Utils.compare(tempStrList, standardAnswerList)) {
                                commitImage.setVisibility(View.INVISIBLE);
                                buttonStatus = JumpIntentKey.CARTOON_BUTTON_STATUS.STATUS_HIDE;
                            } else {
                                buttonStatus = JumpIntentKey.CARTOON_BUTTON_STATUS.STATUS_SEE_ANSWER;
                                Utils.notifyButtonBg(buttonStatus, commitImage);
                            }

                            // Pairs the k-th gap with the k-th submitted answer and the k-th
                            // standard value. For example, standard [is, a] and submitted [is, an]
                            // mark the first gap RIGHT and the second WRONG. Filling stops when
                            // either list runs out, and index records the gap's place among the
                            // gaps for previewAnswer.
                            List<String> tempAnswerList=new ArrayList<>();
                            tempAnswerList.addAll(standardAnswerList);
                            int index=0;
                            for (int i = 0; i < blankList.size(); i++) {
                                if ("##".equals(blankList.get(i).getValue())) {
                                    if(blankBeanList!=null&&blankBeanList.size()>0){
                                        if(tempAnswerList!=null&&tempAnswerList.size()>0){
                                            if(blankBeanList.get(0).getValue().equals(tempAnswerList.get(0))){
                                                blankList.get(i).setStatus(JumpIntentKey.OPTION_STATUS.STATUS_RIGHT);
                                            }else{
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
                            }
                            adapter.notifyDataSetChanged();
                            fillBlankAdapter.notifyDataChanged();
                            // Only a visible page updates the host's shared button;
                            // setUserVisibleHint pushes buttonStatus when the page shows later.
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

    /**
     * Rebuilds writeList from gaps that hold a value, in sentence order. getView calls it on each
     * DEFAULT or WORD redraw, so the list follows the gaps.
     */
    private void isShowCommit() {
        writeList.clear();
        for (CartoonFillBlankBean textsBean : blankList) {
            if (!TextUtils.isEmpty(textsBean.getOptionValue())) {
                writeList.add(textsBean.getOptionValue());
            }
        }
    }

    private void judgeRightOrWrong() {
        // Judges writeList as it stands, so writeList must be current. Marks the question done
        // with "1".
        doQusValue = "1";
        LogUtil.MyLog("writeList", standardAnswerList.size() + "====writeList==" + writeList.size());
        if (Utils.compare(writeList, standardAnswerList)) {
            // A right answer adds to the shared JumpIntentKey.RIGHT_NUM counter.
            JumpIntentKey.RIGHT_NUM++;
            state = 1;
        } else {
            state = 0;
            // In the two correction modes, a wrong answer resets doQusValue to "0", so the host
            // still sees the question as undone.
            if (type == JumpIntentKey.QUESTION_ENTER_TYPE.NOT_CORRECTED ||
                    type == JumpIntentKey.QUESTION_ENTER_TYPE.ERROR_KINDS) {
                doQusValue="0";
            }
        }
    }

    /**
     * Done flag that fmCallBackValue reports to the host: "0" means undone, "1" means done.
     * checkQuestionIsDone and judgeRightOrWrong set it, and option taps light the button only
     * while it is "0".
     */
    public String doQusValue = "0";

    @Override
    public String fmCallBackValue() {
        return doQusValue;
    }

    @Override
    public void fmCallBack() {
        // The host presses the commit button through this method. Unlike onClick, it sets
        // STATUS_HIDE before committing and shows the result toast itself in correction modes.
        // buttonStatus must already be set, because this switches on it.
        switch (buttonStatus) {
            case STATUS_LIGHT:
                switch (type) {
                    case DO_WORK:
                    case CONTINUE_WORK:
                    case DO_IT_AGAIN:
                    case HAS_CORRECTED:
                        buttonStatus = JumpIntentKey.CARTOON_BUTTON_STATUS.STATUS_HIDE;
                        commitAnswers();
                        break;
                    case NOT_CORRECTED:
                    case ERROR_KINDS:
                        judgeRightOrWrong();
                        if (state == 1) {
                            CartoonToastUtils.show(true);
                        } else {
                            CartoonToastUtils.show(false);
                        }
                        if (state == 1) {
                            errorQuestionCommitAnswer();
                        } else {
                            errorLogicBusiness();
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
        }
    }

    private void jumpToFragment(final int index) {
        // After JUMP_FRG_TIME, tells the host with num 1 to move on.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                onButtonPressed(true, 1);
            }
        }, CartoonWorkQuestionTypeActivity.JUMP_FRG_TIME);
    }

    private void commitAnswers() {
        // Sends the option ids of the filled gaps, in sentence order, with the judged state; each
        // entry carries resourceType "0".
        judgeRightOrWrong();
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
                // On reply, work modes always advance. Correction modes advance only when right;
                // otherwise they reveal the answers. The toast shows in every case.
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

                if (state == 1) {
                    CartoonToastUtils.show(true);
                } else {
                    CartoonToastUtils.show(false);
                }

            }
        });
    }

    /**
     * 错题改题目逻辑业务
     */
    private void errorLogicBusiness() {
        // Reveals the standard answers after a wrong correction: the k-th gap gets the k-th
        // standard value and turns RIGHT. standardAnswerList therefore needs at least as many
        // entries as there are gaps.
        List<String> tempAnswerList=new ArrayList<>();
        tempAnswerList.addAll(standardAnswerList);
        int dex=0;
        for (int i = 0; i < blankList.size(); i++) {
            LogUtil.MyLog("seeAnswer", blankList.get(i).getValue() + "====" + blankList.get(i).getStatus());
            if ("##".equals(blankList.get(i).getValue())) {
                    String errorValue=blankList.get(i).getOptionValue();
                    String value=standardAnswerList.get(dex);
                    dex++;
                    blankList.get(i).setOptionValue(value);
                    blankList.get(i).setStatus(JumpIntentKey.OPTION_STATUS.STATUS_RIGHT);
                    String id="";
                    // The option that sat in this gap, found by the gap's id, returns to the grid
                    // marked WRONG.
                    for(int j=0;j<optionsTextList.size();j++){
                        LogUtil.MyLog("blankList",j+"====" + blankList.get(i).getId()+"------"+optionsTextList.get(j).getId());
                        if(blankList.get(i).getId().equals(String.valueOf(optionsTextList.get(j).getId()))){
                            optionsTextList.get(j).setValue(errorValue);
                            optionsTextList.get(j).setStatus(JumpIntentKey.OPTION_STATUS.STATUS_WRONG);
                            optionsTextList.get(j).setHidden(0);
                            break;
                        }
                    }
                    // The first option whose value equals the correct value is then hidden, since
                    // that value now shows in the gap. For example, a gap filled with "an" where
                    // "a" is standard: option "an" reappears as WRONG and option "a" is hidden.
                    for(CartoonTextsBean blankBean:optionsTextList){
                        LogUtil.MyLog("blankList",blankBean.getValue() + "==optionsTextList==" + value + "------");
                        if(blankBean.getValue().equals(value)){
                            id=String.valueOf(blankBean.getId());
                            break;
                        }
                    }
                    for(int k=0;k<optionsTextList.size();k++){
                        if(id.equals(String.valueOf(optionsTextList.get(k).getId()))){
                            optionsTextList.get(k).setHidden(1);
                            break;
                        }
                    }
                }
        }
        adapter.notifyDataSetChanged();
        fillBlankAdapter.notifyDataChanged();
        // Moves the host's shared button to ANALYSIS, so the next press opens the explanation.
        buttonStatus = JumpIntentKey.CARTOON_BUTTON_STATUS.STATUS_ANALYSIS;
        if (getActivity() instanceof CartoonWorkQuestionTypeActivity) {
            Utils.notifyButtonBg(buttonStatus, ((CartoonWorkQuestionTypeActivity) getActivity()).getCommitImage());
        }
    }

    private void errorQuestionCommitAnswer() {
        Map<String, Object> map = new HashMap<>();
        // Submits a correct correction by its done-detail id and advances on reply.
        map.put("studentHomeworkDoneDetailId", questionVOsBean.getStudentHomeworkDoneDetailId());
        HttpMehtod.getInstance().cartoonCorrectErrorQuestion(map, new CustomNetSubscriber(getActivity()) {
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
                switch (buttonStatus) {
                    case STATUS_LIGHT:
                        // Handles the same button states as fmCallBack. judgeRightOrWrong runs
                        // first, so state is set for the correction branch.
                        judgeRightOrWrong();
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
                                    errorLogicBusiness();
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
                }
                break;

            case R.id.voice_image:
                // Plays or pauses the stem audio; initData shows this button only when the stem
                // has audio.
                Utils.playOrPauseAudio(audioPlayer, audioUrl, voiceImage);
                break;
        }
    }

    private void returnToOriginal() {
        // Makes every option chip visible again.
        for (CartoonTextsBean bean : optionsTextList) {
            bean.setHidden(0);
        }
    }

    private void previewAnswer(){//"teacher_work_preview"
        // Teacher preview: gaps marked WRONG take the standard value at their stored index and
        // turn RIGHT, and other gaps keep their state. The host's button then offers the
        // explanation.
        List<String> tempAnswerList=new ArrayList<>();
        tempAnswerList.addAll(standardAnswerList);
        for (int i = 0; i < blankList.size(); i++) {
            if ("##".equals(blankList.get(i).getValue())) {
                if(blankList.get(i).getStatus()==JumpIntentKey.OPTION_STATUS.STATUS_WRONG){
                    int index=blankList.get(i).getIndex();
                    String errorValue=blankList.get(i).getOptionValue();
                    String value=standardAnswerList.get(index);
                    blankList.get(i).setOptionValue(value);
                    blankList.get(i).setStatus(JumpIntentKey.OPTION_STATUS.STATUS_RIGHT);
                }
            }
        }
        adapter.notifyDataSetChanged();
        fillBlankAdapter.notifyDataChanged();
        buttonStatus = JumpIntentKey.CARTOON_BUTTON_STATUS.STATUS_ANALYSIS;
        if (getActivity() instanceof CartoonWorkQuestionTypeActivity) {
            Utils.notifyButtonBg(buttonStatus, ((CartoonWorkQuestionTypeActivity) getActivity()).getCommitImage());
        }
    }

    private void seeAnswer() {
        // Reveals answers the same way errorLogicBusiness does, but updates this fragment's own
        // commitImage instead of the host's.
        List<String> tempAnswerList=new ArrayList<>();
        tempAnswerList.addAll(standardAnswerList);
        int dex=0;
        for (int i = 0; i < blankList.size(); i++) {
            LogUtil.MyLog("seeAnswer", blankList.get(i).getValue() + "====" + blankList.get(i).getStatus());
            if ("##".equals(blankList.get(i).getValue())) {
                    String errorValue=blankList.get(i).getOptionValue();
                    String value=standardAnswerList.get(dex);
                    dex++;
                    blankList.get(i).setOptionValue(value);
                    blankList.get(i).setStatus(JumpIntentKey.OPTION_STATUS.STATUS_RIGHT);
                    String id="";
                    for(int j=0;j<optionsTextList.size();j++){
                        LogUtil.MyLog("blankList",j+"====" + blankList.get(i).getId()+"------"+optionsTextList.get(j).getId());
                        if(String.valueOf(optionsTextList.get(j).getId()).equals(blankList.get(i).getId())){
                            optionsTextList.get(j).setValue(errorValue);
                            optionsTextList.get(j).setStatus(JumpIntentKey.OPTION_STATUS.STATUS_WRONG);
                            optionsTextList.get(j).setHidden(0);
                            break;
                        }
                    }
                    for(CartoonTextsBean blankBean:optionsTextList){
                        LogUtil.MyLog("blankList",blankBean.getValue() + "==optionsTextList==" + value + "------");
                        if(blankBean.getValue().equals(value)){
                            id=String.valueOf(blankBean.getId());
                            break;
                        }
                    }
                    for(int k=0;k<optionsTextList.size();k++){
                        if(id.equals(String.valueOf(optionsTextList.get(k).getId()))){
                            optionsTextList.get(k).setHidden(1);
                            break;
                        }
                    }
                }
        }
        adapter.notifyDataSetChanged();
        fillBlankAdapter.notifyDataChanged();
        buttonStatus = JumpIntentKey.CARTOON_BUTTON_STATUS.STATUS_ANALYSIS;
        Utils.notifyButtonBg(buttonStatus, commitImage);
    }

    public void onButtonPressed(boolean isDo) {
        // Both overloads pass an empty id to the host. Calls made after onDetach are dropped
        // because mListener is null.
        if (mListener != null) {
            mListener.onGrammarChooseFillBlank(isDo, 0, "");
        }
    }

    public void onButtonPressed(boolean isDo, int num) {
        if (mListener != null) {
            mListener.onGrammarChooseFillBlank(isDo, num, "");
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement OnGrammarChooseFillBlankListener, or attaching throws.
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
        // Unbinding nulls the bound views, which is why callbacks such as the report reply check
        // commitImage before use.
        ButterKnife.unbind(this);
    }

    /**
     * isDo is true in every call in this class. num is 0 when an option is picked and 1 when
     * moving on after a submission.
     */
    public interface OnGrammarChooseFillBlankListener {
        void onGrammarChooseFillBlank(boolean isDo, int num, String id);
    }

    /**
     * Draws each sentence chip and keeps the options in step with the gaps. Redrawing a gap is
     * where its option is hidden or returned and writeList is refreshed, so every change to
     * blankList is followed by notifyDataChanged.
     */
    public class FillBlankAdapter extends TagAdapter<CartoonFillBlankBean> {

        public FillBlankAdapter(List<CartoonFillBlankBean> datas) {
            super(datas);
        }

        @Override
        public View getView(FlowLayout parent, int position, CartoonFillBlankBean blankBean) {
            LinearLayout view = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.sentence_question_name_layout, flowLayout, false);
            TextView question = (TextView) view.findViewById(R.id.question_letter);
            if ("##".equals(blankBean.getValue())) {
                switch (blankBean.getStatus()) {
                    case STATUS_DEFAULT:
                        // An empty gap returns any option whose id it held, clears that option's
                        // status, and clears its own id and value.
                        for(int i=0;i<optionsTextList.size();i++){
                            if(String.valueOf(optionsTextList.get(i).getId()).equals(blankBean.getId())){
                                optionsTextList.get(i).setHidden(0);
                                optionsTextList.get(i).setStatus(null);
                                blankBean.setOptionValue("");
                                blankBean.setId("");
                            }
                        }
                        if(adapter!=null){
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
                    case STATUS_WORD:
                        if (!TextUtils.isEmpty(blankBean.getOptionValue())) {
                            question.setText(blankBean.getOptionValue());
                        }
                        // A filled gap keeps its option hidden from the grid.
                        for(int i=0;i<optionsTextList.size();i++){
                            if(String.valueOf(optionsTextList.get(i).getId()).equals(blankBean.getId())){
                                optionsTextList.get(i).setHidden(1);
                            }
                        }
                        if(adapter!=null){
                            isShowCommit();
                            adapter.notifyDataSetChanged();
                        }
                        question.setBackgroundResource(R.mipmap.cartoon_sentence_white_dotted);
                        break;
                    case STATUS_WRONG:
                        // Result states show text and a colored background only when the gap holds
                        // a value.
                        if (!TextUtils.isEmpty(blankBean.getOptionValue())) {
                            question.setText(blankBean.getOptionValue());
                            question.setBackgroundResource(R.mipmap.cartoon_word_long_wrong);
                        }
                        break;
                    case STATUS_RIGHT:
                        if (!TextUtils.isEmpty(blankBean.getOptionValue())) {
                            question.setText(blankBean.getOptionValue());
                            question.setBackgroundResource(R.mipmap.cartoon_word_long_right);
                        }
                        break;
                }
            } else {
                // Word and space chips show their text with no background.
                question.setText(blankBean.getValue());
                question.setBackground(null);
            }
            return view;
        }
    }

    /**
     * isFrist skips initData on the first hide; isUserShow records whether this page is visible to
     * the user.
     */
    boolean isFrist=true;
    boolean isUserShow = false;
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        LogUtil.MyLog("CartoonPicSpeakFragment","=====setUserVisibleHint==="+isVisibleToUser);
        if (!isVisibleToUser) {
            // On hide, except in report mode, the page resets. Later hides rebuild the gaps and
            // options with initData, which drops unsubmitted fills, and every option shows again
            // in DEFAULT state.
            if(type!= JumpIntentKey.QUESTION_ENTER_TYPE.WORK_REPORT){
                if(!isFrist){
                    initData();
                }
                isFrist=false;
                for (int i = 0; i < optionsTextList.size(); i++) {
                    optionsTextList.get(i).setHidden(0);
                    optionsTextList.get(i).setStatus(JumpIntentKey.OPTION_STATUS.STATUS_DEFAULT);
                    adapter.notifyDataSetChanged();
                }
                writeList.clear();
            }
            if (questionVOsBean != null) {
                // While the question is undone, the server is asked again, so a page the user
                // returns to picks up a submission made elsewhere.
                if(doQusValue != null&&"0".equals(doQusValue)){
                    checkQuestionIsDone();
                }
            }
            isUserShow = false;
        } else {
            isUserShow = true;
            // On show in report mode, the host's shared button takes this page's buttonStatus.
            if (type == JumpIntentKey.QUESTION_ENTER_TYPE.WORK_REPORT) {
                if (getActivity() instanceof CartoonWorkQuestionTypeActivity) {
                    Utils.notifyButtonBg(buttonStatus, ((CartoonWorkQuestionTypeActivity) getActivity()).getCommitImage());
                }
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * 检查当前这道题是否做了:已作答("0");未作答("1")
     */
    private void checkQuestionIsDone(){
        // Runs only for modes outside the six excluded here, such as DO_WORK and CONTINUE_WORK.
        if (type != JumpIntentKey.QUESTION_ENTER_TYPE.TEACHER_WORK_PREVIEW &&
                type != JumpIntentKey.QUESTION_ENTER_TYPE.DO_IT_AGAIN &&
                type != JumpIntentKey.QUESTION_ENTER_TYPE.NOT_CORRECTED &&
                type != JumpIntentKey.QUESTION_ENTER_TYPE.HAS_CORRECTED &&
                type != JumpIntentKey.QUESTION_ENTER_TYPE.ERROR_KINDS &&
                type != JumpIntentKey.QUESTION_ENTER_TYPE.WORK_REPORT) {

            Map<String,Object> map=new HashMap<>();
            map.put("studentHomeworkId",studentHomeworkId);
            map.put("questionId",questionVOsBean.getQuestionId());
            HttpMehtod.getInstance().checkQuestionIsDone(map, new CustomNetSubscriber(getActivity()) {
                @Override
                public void onNext(Response<ResponseBody> responseBodyResponse) {
                    BaseBean<CheckDoQuestion> baseBean = Utils.fromJsonObject(NetUtil.getResResult(responseBodyResponse), CheckDoQuestion.class);
                    CustomNetCallBack callBack = new CustomNetCallBack<CheckDoQuestion>(getContext(), baseBean);
                    callBack.setCallBack(new CustomNetCallBack.NetCallBack<CheckDoQuestion>() {
                        @Override
                        public void success(CheckDoQuestion dataBean) {
                            // doQusValue becomes "0" when the server reports the question as not
                            // done and "1" when done. On failure it keeps its value.
                            if (!dataBean.isIsDone()) {
                                // 答题未完成
                                doQusValue = "0";
                            } else {
                                doQusValue = "1";
                            }
                            LogUtil.MyLog("checkQuestionIsDone", "==checkQuestionIsDone==" + dataBean.isIsDone() );
                        }

                        @Override
                        public void fail(String errorCode) {

                        }
                    }).dealData();
                }
            });
        }
    }


}
