/*
 * Shows one listen-and-spell question: a picture, an audio clip and a sentence whose "##" tokens
 * become blanks that the student fills with an on-screen keyboard. The question bean and entry
 * mode arrive in the argument bundle built by newInstance. onCreateView binds the views, initData
 * turns the bean into the blank list shown by a tag adapter, and initClick sets up navigation,
 * keyboard and commit handling for the mode. Typing and deleting keep buttonStatus in step with
 * how many blanks are filled. A commit press, on this fragment's own button or the host's through
 * fmCallBack, grades against the standard answers, posts to the server and reports back through
 * the host listener. In report and teacher preview modes the blanks are filled from the server's
 * saved answers or from the standard answers instead.
 */
package com.drabeto.learncenter.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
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
import com.drabeto.learncenter.bean.CheckDoQuestion;
import com.drabeto.learncenter.bean.QuestionVOsBean;
import com.drabeto.learncenter.common.JumpIntentKey;
import com.drabeto.learncenter.common.MAudioPlayer;
import com.drabeto.learncenter.common.MyApplication;
import com.drabeto.learncenter.net.CustomNetCallBack;
import com.drabeto.learncenter.net.CustomNetSubscriber;
import com.drabeto.learncenter.net.HttpMehtod;
import com.drabeto.learncenter.ui.activity.CartoonWorkQuestionTypeActivity;
import com.drabeto.learncenter.ui.adapter.CustomTagAdapter;
import com.drabeto.learncenter.ui.callback.KeyboardViewImpl;
import com.drabeto.learncenter.ui.view.CartoonAnalysisPopu;
import com.drabeto.learncenter.ui.view.CustomKeyboardView;
import com.drabeto.learncenter.utils.CartoonToastUtils;
import com.drabeto.learncenter.utils.LogUtil;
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
 * Activities that create an instance of this fragment must
 * implement the {@link OnWordSeeImageListenSpellListener} interface
 * to handle interaction events.
 * Use the {@link WordSeeImageListenSpellNewFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class WordSeeImageListenSpellNewFragment extends MyBaseFragment implements View.OnClickListener {
    /**
     * These are bundle keys for the question's zero-based position and the total question count;
     * newInstance writes them and onCreate reads them back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Position and count decide which of the previous and next arrows initClick shows in the
     * review modes.
     */
    private int currentIndex;
    private int totalNum;


    /**
     * Used only to post the delayed host notification after a question is finished, see
     * jumpToFragement.
     */
    private Handler handler = new Handler();

    /**
     * Host callback, set in onAttach and cleared in onDetach; both onButtonPressed overloads skip
     * the call while it is null.
     */
    private OnWordSeeImageListenSpellListener mListener;
    /**
     * Expected answers in blank order, rebuilt by initData. seeAnswer removes entries as it places
     * them, so the list is shorter after it runs.
     */
    private List<String> standardAnswerList;
    /**
     * Decides what a commit press does: GRAY until every blank is filled, LIGHT to grade and
     * submit, SEE_ANSWER after a wrong answer, ANALYSIS once answers are shown, and HIDE when
     * nothing more is offered.
     */
    private JumpIntentKey.CARTOON_BUTTON_STATUS buttonStatus = JumpIntentKey.CARTOON_BUTTON_STATUS.STATUS_GRAY;
    /**
     * Non-empty blank values in blank order, rebuilt on every isShowCommitButton call, which is
     * also the only place buttonStatus becomes LIGHT. Grading and submitting read this list, and
     * it stays null until that method first runs.
     */
    private List<String> writeAnswerList;
    private List<CartoonCommitAnswerBean> commitAnswerList;
    /**
     * Grading result set by judgeRightOrWrong: 1 when the written answers match, 0 otherwise. It
     * is also sent to the server as it is.
     */
    private int state;
    private Fragment currentFragment;
    private QuestionVOsBean questionVOsBean;

    @Override
    public String fmCallBackName() {
        return titleStr;
    }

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
    private CustomTagAdapter tagAdapter;
    /**
     * Words alternate with single-space spacers. Entries whose value is "##" are the blanks, and
     * their option value holds what was typed.
     */
    private List<CartoonFillBlankBean> blankList;
    private JumpIntentKey.QUESTION_ENTER_TYPE type;
    /**
     * Returned to the host by fmCallBackValue; the server check and grading both change it.
     */
    public String doQusValue = "0";//==0 未做过 == 1做过
    boolean isFirst = true ;
    /**
     * True from becoming visible until being hidden, so a late report response knows whether to
     * repaint the host's button.
     */
    boolean isUserShow = false ;
    private String lessonNameStr;
    private String unitNameStr;
    /**
     * Set from the question bean in initData and handed to the host by fmCallBackName; it is null
     * until the view is first built.
     */
    private String titleStr;
    private String imageUrl;
    private MAudioPlayer audioPlayer;
    private String audioStr;
    private String questionStr;
    private String analysisText;
    private String homePackageId;//作业包id
    private String studentHomeworkId;//学生作业id


    /**
     * Every input goes into the argument bundle, so a fragment recreated by the system still finds
     * them in onCreate and rebuilds the same question.
     */
    public static WordSeeImageListenSpellNewFragment newInstance(QuestionVOsBean list, int currentIndex, int totalNum,
                                                                 JumpIntentKey.QUESTION_ENTER_TYPE type, String homePackageId,
                                                                 String studentHomeworkId, String lessonNameStr, String unitNameStr) {
        WordSeeImageListenSpellNewFragment fragment = new WordSeeImageListenSpellNewFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, currentIndex);
        args.putInt(ARG_PARAM2, totalNum);
        args.putParcelable("question_bank_list", list);
        args.putSerializable("question_enter_type", type);
        args.putString("homeworkPackageId", homePackageId);
        args.putString("studentHomeworkId", studentHomeworkId);
        args.putString("lesson_name", lessonNameStr);
        args.putString("unit_name", unitNameStr);

        fragment.setArguments(args);
        return fragment;
    }


    public WordSeeImageListenSpellNewFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        currentFragment = this;
        if (getArguments() != null) {
            currentIndex = getArguments().getInt(ARG_PARAM1);
            totalNum = getArguments().getInt(ARG_PARAM2);
            questionVOsBean = getArguments().getParcelable("question_bank_list");
            type = (JumpIntentKey.QUESTION_ENTER_TYPE) getArguments().getSerializable("question_enter_type");
            homePackageId = getArguments().getString("homeworkPackageId");
            studentHomeworkId = getArguments().getString("studentHomeworkId");
            lessonNameStr = getArguments().getString("lesson_name");
            unitNameStr = getArguments().getString("unit_name");

            // doQusValue still holds its initial "0" here, so each new fragment asks the server
            // whether the question is already done. The reply arrives later and can change
            // doQusValue after the view exists.
            if (doQusValue.equals("0")) {
                checkQuestionIsDone();
            }

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_word_see_image_listen_spell_new, container, false);
        // Views must be bound before initData and initClick run, because both write to them
        // directly.
        ButterKnife.bind(this, view);
        initData();
        initClick();
        return view;
    }


    /**
     * Reads the question bean into fields and the blank list, then builds a fresh adapter and tap
     * listener. It runs again when the page is hidden, which discards typed values and statuses.
     * The stem must carry at least one image, audio clip and text, because each of those lists is
     * read at index 0. The answer key text is taken only when present.
     */
    private void initData() {
        CartoonStemsBean stemsBean = questionVOsBean.getStems();
        titleStr = questionVOsBean.getConstructionNameCn();
        if (stemsBean != null) {
            List<CartoonTextsBean> textsBeans = stemsBean.getTexts();
            List<CartoonMediaBean> imageBeans = stemsBean.getImages();
            List<CartoonMediaBean> audioBean = stemsBean.getAudios();
            imageUrl = imageBeans.get(0).getImgUrl();
            audioStr = audioBean.get(0).getPlayLink();
            questionStr = textsBeans.get(0).getValue();

        }


        CartoonAnswerKeysBean answerKeysBean = questionVOsBean.getAnswerKeys();

        if (answerKeysBean != null) {
            List<CartoonTextsBean> answerKeysList = answerKeysBean.getTexts();
            if (answerKeysList != null && answerKeysList.size() > 0) {
                analysisText = answerKeysList.get(0).getValue();

            }
        }

        CartoonAnswersBean answersBean = questionVOsBean.getAnswers();
        // The list is replaced rather than cleared, so entries consumed by seeAnswer come back on
        // each rebuild.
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
        //处理试题数据
        String[] strArray = questionStr.split(" ");
        // Splitting on single spaces and adding a " " spacer after each token doubles the count.
        // For example, "I ## a ##" gives I, space, ##, space, a, space, ##, space, which puts the
        // blanks at positions 2 and 6.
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

        tagAdapter = new CustomTagAdapter(getActivity(), blankList, type);
        flowlayout.setAdapter(tagAdapter);
        //单击事件
        flowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Taps do nothing in report and no-click modes, yet the listener still returns
                // true, so they count as handled.
                switch (type) {
                    case WORK_REPORT:
                        break;
                    case NO_CLICK:
                        break;
                    default:
                        TagView tagView = (TagView) view;
                        RelativeLayout linearLayout = (RelativeLayout) tagView.getTagView();
                        TextView textView = (TextView) linearLayout.getChildAt(0);

                        // Only a blank can be selected; tapping a word or spacer changes nothing.
                        if (blankList.get(position).getValue().equals("##")) {
                            // A blank already marked right or wrong keeps its status, but the loop
                            // below still clears the selection on other blanks.
                            switch (blankList.get(position).getStatus()) {
                                case STATUS_DEFAULT:
                                    blankList.get(position).setStatus(JumpIntentKey.OPTION_STATUS.STATUS_CHOOSE);
                                    break;
                                case STATUS_WORD:
                                    blankList.get(position).setStatus(JumpIntentKey.OPTION_STATUS.STATUS_CHOOSE);
                                    break;
                                default:
                                    break;
                            }

                            // Any other selected blank drops back to WORD if it holds a value, or
                            // DEFAULT if empty. The tapped blank is left as the only selected one,
                            // and the keyboard handlers act on that first selected blank.
                            for (int i = 0; i < blankList.size(); i++) {
                                if (i != position) {
                                    if (blankList.get(i).getValue().equals("##") && blankList.get(i).getStatus() == JumpIntentKey.OPTION_STATUS.STATUS_CHOOSE) {
                                        if (!TextUtils.isEmpty(blankList.get(i).getOptionValue())) {
                                            blankList.get(i).setStatus(JumpIntentKey.OPTION_STATUS.STATUS_WORD);
                                        } else {
                                            blankList.get(i).setStatus(JumpIntentKey.OPTION_STATUS.STATUS_DEFAULT);
                                        }
                                    }
                                }
                            }

                            tagAdapter.notifyDataChanged();
                            invisibleView.setVisibility(View.VISIBLE);
                            keyboardView.setVisibility(View.VISIBLE);
                            scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                            textView.setBackgroundResource(R.mipmap.cartoon_white_dot);
                            // Tells the host on the first selection of a question that has not
                            // been done yet (num 0); the button lights once every blank is filled.
                            if ("0".equals(doQusValue)) {
                                onButtonPressed(true, 0);
                                isShowCommitButton();

                            }
                        }
                        break;
                }

                return true;
            }
        });

    }

    /**
     * Lets the host read whether this question counts as done, "0" or "1".
     */
    @Override
    public String fmCallBackValue() {
        return doQusValue;
    }

    /**
     * Sets arrow visibility for the mode, starts any data loading the mode needs, then wires the
     * commit, arrow, audio and keyboard listeners. For example, with totalNum 5 in a review mode,
     * index 0 hides previous and index 4 hides next.
     */
    private void initClick() {
        switch (type) {
            case DO_WORK:
                previousQuestion.setVisibility(View.GONE);
                nextQuestion.setVisibility(View.GONE);
                break;
            case CONTINUE_WORK:
                previousQuestion.setVisibility(View.GONE);
                nextQuestion.setVisibility(View.GONE);
                break;
            case DO_IT_AGAIN:
                previousQuestion.setVisibility(View.GONE);
                nextQuestion.setVisibility(View.GONE);
                break;
            case NOT_CORRECTED:
                previousQuestion.setVisibility(View.VISIBLE);
                nextQuestion.setVisibility(View.VISIBLE);
                if (currentIndex == 0) {
                    previousQuestion.setVisibility(View.GONE);
                }
                if (currentIndex == totalNum - 1) {
                    nextQuestion.setVisibility(View.GONE);
                }
                break;
            case HAS_CORRECTED:
                previousQuestion.setVisibility(View.VISIBLE);
                nextQuestion.setVisibility(View.VISIBLE);
                if (currentIndex == 0) {
                    previousQuestion.setVisibility(View.GONE);
                }
                if (currentIndex == totalNum - 1) {
                    nextQuestion.setVisibility(View.GONE);
                }
                break;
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
                // Report mode fills the blanks later, from the student's saved answer fetched from
                // the server.
                getWorkReportAnswer();
                break;
            case TEACHER_WORK_PREVIEW:
                // 老师查看作业
                flowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {

                    @Override
                    public boolean onTagClick(View view, int position, FlowLayout parent) {
                        return false;
                    }
                });
                seeAnswer();
                break;
        }


        // The fragment's own commit button starts disabled; its look follows buttonStatus through
        // Utils.notifyButtonBg.
        commitImage.setEnabled(false);

        commitImage.setOnClickListener(this);
        previousQuestion.setOnClickListener(this);
        nextQuestion.setOnClickListener(this);
        voiceImage.setOnClickListener(this);
        keyboardView.setKeyboardClick(new KeyboardViewImpl() {
            @Override
            public void onClick(String keyValue) {
                // Only the first selected blank takes the key. A blank that already holds a value
                // must be cleared with delete before a new key is accepted. With no selected
                // blank, nothing happens.
                for (int i = 0; i < blankList.size(); i++) {
                    if (blankList.get(i).getStatus() == JumpIntentKey.OPTION_STATUS.STATUS_CHOOSE) {
                        if (!TextUtils.isEmpty(blankList.get(i).getOptionValue())) {
                            ToastUtil.show("请先删除");
                        } else {
                            blankList.get(i).setOptionValue(keyValue);
                            // isShowCommitButton also rebuilds writeAnswerList, which grading
                            // reads later.
                            isShowCommitButton();
                            tagAdapter.notifyDataChanged();
                        }
                        break;
                    }
                }
            }

            @Override
            public void deleteClick() {
                // Clears the value of the first selected blank, if it has one, and recomputes the
                // button state from the new filled count.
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
                // Hides only the keyboard; the blank stays selected and invisibleView stays
                // visible.
                keyboardView.setVisibility(View.GONE);
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.commit_image:
                switch (buttonStatus) {
                    case STATUS_GRAY:
                        break;
                    case STATUS_LIGHT:
                        switch (type) {
                            case DO_WORK:
                                commitAnswer();
                                break;
                            case CONTINUE_WORK:
                                commitAnswer();
                                break;
                            case DO_IT_AGAIN:
                                commitAnswer();
                                break;
                            case NOT_CORRECTED:
                                // Correction modes grade locally. A right answer is sent as a
                                // correction and the page moves on; a wrong one marks each blank
                                // and offers the answer.
                                judgeRightOrWrong();
                                if (state == 1) {
                                    errorQuestionCommitAnswer();
                                } else {
                                    errorBusniessLogic();
                                }
                                break;
                            case HAS_CORRECTED:
                                commitAnswer();
                                break;
                            case ERROR_KINDS:
                                judgeRightOrWrong();
                                if (state == 1) {
                                    errorQuestionCommitAnswer();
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
                    case STATUS_HIDE:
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
                break;
            case R.id.next_question:
                break;
            case R.id.voice_image:
                Utils.playOrPauseAudio(audioPlayer, audioStr, voiceImage);
                break;
        }
    }

    /**
     * Fills blanks in order with the standard answers, marks them right and removes each used
     * answer from standardAnswerList. For example, answers cat and dog with two blanks leave both
     * blanks filled and the list empty, so a second call changes nothing until initData rebuilds
     * it. The status then moves to ANALYSIS, so the next commit press opens the analysis popup.
     * Only a CartoonWorkQuestionTypeActivity host gets its button repainted.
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
     * Fetches the student's saved answer for this package, class and question and shows it against
     * the standard answers. If the saved list matches, the commit image is hidden and the status
     * becomes HIDE; otherwise SEE_ANSWER lets the student reveal the answers. For example,
     * standard cat, dog with saved cat, dig give a right cat and a wrong dig.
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
                CustomNetCallBack<CartoonGetAnswerResultBean> callBack = new CustomNetCallBack<>(getContext(), baseBean);
                callBack.setCallBack(new CustomNetCallBack.NetCallBack<CartoonGetAnswerResultBean>() {
                    @Override
                    public void success(CartoonGetAnswerResultBean dataBean) {
                        if (dataBean != null) {
                            CartoonGetHomeAnswerBean homeAnswerBean = dataBean.getResult();
                            List<CartoonCommitAnswerBean> answerResourceList = homeAnswerBean.getAnswerResourceList();
                            List<String> tempList = new ArrayList<String>();
                            for (CartoonCommitAnswerBean bean : answerResourceList) {
                                tempList.add(bean.getResourceValue());
                            }
                            if (Utils.compare(tempList, standardAnswerList)) {
                                // The response can arrive after onDestroyView has unbound the
                                // views, which is why commitImage is null-checked.
                                if (commitImage != null) {
                                    commitImage.setVisibility(View.INVISIBLE);
                                }
                                buttonStatus = JumpIntentKey.CARTOON_BUTTON_STATUS.STATUS_HIDE;
                            } else {
                                buttonStatus = JumpIntentKey.CARTOON_BUTTON_STATUS.STATUS_SEE_ANSWER;
                                if (commitImage != null) {
                                    Utils.notifyButtonBg(buttonStatus, commitImage);
                                }
                            }
                            // Blanks are paired in order with the next saved value and the next
                            // standard value, and pairing stops once either list runs out. The
                            // standard list is copied first, so the pairing leaves
                            // standardAnswerList intact.
                            List<String> tempAnswerList = new ArrayList<String>();
                            tempAnswerList.addAll(standardAnswerList);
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

                            // If the page became visible before the response came, the host button
                            // was painted with the old status, so it is repainted here.
                            if (isUserShow && type == JumpIntentKey.QUESTION_ENTER_TYPE.WORK_REPORT) {
                                if (getActivity() instanceof CartoonWorkQuestionTypeActivity) {
                                    Utils.notifyButtonBg(buttonStatus, ((CartoonWorkQuestionTypeActivity) getActivity()).getCommitImage());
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
     * Rebuilds writeAnswerList from the filled blanks and lights the commit button only when their
     * count equals the number of standard answers. For example, three answers with two blanks
     * filled give GRAY. Only values are counted; whether they are right is left to
     * judgeRightOrWrong.
     */
    private void isShowCommitButton() {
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
        if (totalStandardNum == writeNum) {
            buttonStatus = JumpIntentKey.CARTOON_BUTTON_STATUS.STATUS_LIGHT;
            Utils.notifyButtonBg(buttonStatus, commitImage);
        } else {
            buttonStatus = JumpIntentKey.CARTOON_BUTTON_STATUS.STATUS_GRAY;
            Utils.notifyButtonBg(buttonStatus, commitImage);
        }
    }

    /**
     * Marks the question done, then grades by comparing the written and standard lists with
     * Utils.compare. A right answer raises the static JumpIntentKey.RIGHT_NUM, which all instances
     * share. In the two correction modes, a wrong answer sets doQusValue back to "0", so the
     * question still counts as not done.
     */
    private void judgeRightOrWrong() {
        doQusValue = "1";
        //判断对错
        if (Utils.compare(writeAnswerList, standardAnswerList)) {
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
     * After the activity's JUMP_FRG_TIME delay, tells the host with num 1 that this question is
     * finished. If the fragment has detached by then, onButtonPressed skips the call.
     */
    private void jumpToFragement(int index) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                onButtonPressed(true, 1);
            }
        }, CartoonWorkQuestionTypeActivity.JUMP_FRG_TIME);
    }

    /**
     * Switches to SEE_ANSWER and marks each blank right or wrong, pairing blanks in order with the
     * next written and next standard value, as the report view does. Both lists are copied first,
     * so writeAnswerList and standardAnswerList keep their contents for a later seeAnswer.
     */
    private void errorBusniessLogic() {
        buttonStatus = JumpIntentKey.CARTOON_BUTTON_STATUS.STATUS_SEE_ANSWER;
        if (getActivity() instanceof CartoonWorkQuestionTypeActivity) {
            Utils.notifyButtonBg(buttonStatus, ((CartoonWorkQuestionTypeActivity) getActivity()).getCommitImage());
        }
        List<String> tempAnswerList = new ArrayList<String>();
        List<String> tempList = new ArrayList<String>();
        tempAnswerList.addAll(standardAnswerList);
        tempList.addAll(writeAnswerList);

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

    /**
     * Grades, then sends each written value as a resource of type "0", together with the grade and
     * the class, package, question and student homework ids.
     */
    private void commitAnswer() {
        judgeRightOrWrong();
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
                // Once the server replies, the plain work modes always move on. The correction and
                // already-corrected modes move on only when the answer is right, and otherwise
                // mark the blanks. The toast follows in every mode.
                switch (type) {
                    case DO_WORK:
                        jumpToFragement(0);
                        break;
                    case CONTINUE_WORK:
                        jumpToFragement(0);
                        break;
                    case DO_IT_AGAIN:
                        jumpToFragement(0);
                        break;
                    case NOT_CORRECTED:
                        if (state == 1) {
                            jumpToFragement(0);
                        } else {
                            errorBusniessLogic();
                        }
                        break;
                    case HAS_CORRECTED:
                        if (state == 1) {
                            jumpToFragement(0);
                        } else {
                            errorBusniessLogic();
                        }
                        break;
                    case ERROR_KINDS:
                        if (state == 1) {
                            jumpToFragement(0);
                        } else {
                            errorBusniessLogic();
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
     * Reports the question as corrected by its done-detail id and, once the server replies, tells
     * the host to move on.
     */
    private void errorQuestionCommitAnswer() {
        Map<String, Object> map = new HashMap<>();
        map.put("studentHomeworkDoneDetailId", questionVOsBean.getStudentHomeworkDoneDetailId());
        HttpMehtod.getInstance().cartoonCorrectErrorQuestion(map, new CustomNetSubscriber(getActivity()) {
            @Override
            public void onNext(Response<ResponseBody> responseBodyResponse) {
                jumpToFragement(currentIndex + 1);
            }
        });
    }


    /**
     * Forwards to the host with num 0 and an empty value; nothing is sent once the fragment is
     * detached.
     */
    public void onButtonPressed(boolean isDo) {
        if (mListener != null) {
            mListener.onWordSeeImageListenSpell(isDo, 0, "");
        }
    }

    /**
     * In this class, num 0 is sent on the first blank tap of an undone question, and 1 once a
     * question is finished.
     */
    public void onButtonPressed(boolean isDo, int num) {
        if (mListener != null) {
            mListener.onWordSeeImageListenSpell(isDo, num, "");
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement the listener; otherwise attaching fails with a RuntimeException
        // naming the context.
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
        mListener = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound view fields stay null until the view is created again.
        ButterKnife.unbind(this);
    }

    @Override
    public void fmCallBack() {
        switch (buttonStatus) {
            case STATUS_GRAY:
                break;
            case STATUS_LIGHT:
                // The status becomes HIDE before submitting, so a second press does nothing while
                // the work runs. Later steps may set SEE_ANSWER again.
                buttonStatus = JumpIntentKey.CARTOON_BUTTON_STATUS.STATUS_HIDE;
                switch (type) {
                    case DO_WORK:
                        commitAnswer();
                        break;
                    case CONTINUE_WORK:
                        commitAnswer();
                        break;
                    case DO_IT_AGAIN:
                        commitAnswer();
                        break;
                    case NOT_CORRECTED:
                        judgeRightOrWrong();
                        if (state == 1) {
                            // Unlike onClick, the correction modes show the right/wrong toast here
                            // at once.
                            CartoonToastUtils.show(true);
                        } else {
                            CartoonToastUtils.show(false);
                        }
                        if (state == 1) {
                            errorQuestionCommitAnswer();
                        } else {
                            errorBusniessLogic();
                        }
                        break;
                    case HAS_CORRECTED:
                        commitAnswer();
                        break;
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
                            errorBusniessLogic();
                        }
                        break;
                    case WORK_REPORT:
                        break;
                    case TEACHER_WORK_PREVIEW:
                        break;
                }
                break;
            case STATUS_HIDE:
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

    /**
     * Asks the server whether this student already did the question and stores the reply in
     * doQusValue. Only modes outside the listed review, redo and preview modes ask. The reply
     * arrives later, and a failure leaves doQusValue as it was.
     */
    private void checkQuestionIsDone() {
        if (type != JumpIntentKey.QUESTION_ENTER_TYPE.TEACHER_WORK_PREVIEW && type != JumpIntentKey.QUESTION_ENTER_TYPE.DO_IT_AGAIN && type != JumpIntentKey.QUESTION_ENTER_TYPE.NOT_CORRECTED && type != JumpIntentKey.QUESTION_ENTER_TYPE.HAS_CORRECTED && type != JumpIntentKey.QUESTION_ENTER_TYPE.ERROR_KINDS && type != JumpIntentKey.QUESTION_ENTER_TYPE.WORK_REPORT) {
            Map<String, Object> map = new HashMap<>();
            map.put("studentHomeworkId", studentHomeworkId);
            map.put("questionId", questionVOsBean.getQuestionId());
            HttpMehtod.getInstance().checkQuestionIsDone(map, new CustomNetSubscriber(getActivity()) {
                @Override
                public void onNext(Response<ResponseBody> responseBodyResponse) {
                    BaseBean<CheckDoQuestion> baseBean = Utils.fromJsonObject(NetUtil.getResResult(responseBodyResponse), CheckDoQuestion.class);
                    CustomNetCallBack<CheckDoQuestion> callBack = new CustomNetCallBack<>(getContext(), baseBean);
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
        // On leaving, the page is rebuilt from the question data, dropping typed input and colors,
        // except in report mode where server answers are shown and in teacher preview mode where
        // standard answers are shown.
        if (!isVisibleToUser) {
            if (type != JumpIntentKey.QUESTION_ENTER_TYPE.WORK_REPORT && type != JumpIntentKey.QUESTION_ENTER_TYPE.TEACHER_WORK_PREVIEW) {
                if (questionImage != null) {
                    initData();
                }
            }
            isFirst = false;
            if (questionVOsBean != null) {
                // A question still undone is checked again on leaving, so the next visit uses the
                // server's latest done state.
                if ("0".equals(doQusValue)) {
                    checkQuestionIsDone();
                }

            }
            isUserShow = false;
        } else {
            if (keyboardView != null) {
                // Each visit starts with the keyboard hidden.
                keyboardView.setVisibility(View.GONE);
            }
            isUserShow = true;

            // In report mode, the host's commit button takes this page's status as soon as the
            // page becomes visible.
            if (type == JumpIntentKey.QUESTION_ENTER_TYPE.WORK_REPORT) {
                if (getActivity() instanceof CartoonWorkQuestionTypeActivity) {
                    Utils.notifyButtonBg(buttonStatus, ((CartoonWorkQuestionTypeActivity) getActivity()).getCommitImage());
                }
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    public interface OnWordSeeImageListenSpellListener {
        /**
         * In the calls this class makes, isDo is always true and value always empty; num tells the
         * host which event happened.
         */
        void onWordSeeImageListenSpell(boolean isDo, int num, String value);
    }
}
