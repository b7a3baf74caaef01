/*
 * Binds one homework question bean to the widgets of a teacher's preview, with one helper per
 * question layout. Each helper reads the question's stems (title text, image, audio), its options
 * and its answer texts, puts the options into a list, grid or tag adapter, and marks or fills in
 * the standard answer. The four public helpers share one piece of state, the bean's isChecked
 * flag: 0 shows the plain question and 1 shows the answer. Each of them first draws the flag's
 * current value, then sets a click listener on the toggle view that flips the flag and redraws, so
 * a later call on the same bean shows the state left by the last click.
 */
package com.drabeto.learncenter.utils;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.andview.refreshview.XRefreshView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.drabeto.learncenter.R;
import com.drabeto.learncenter.bean.CartoonAnswersBean;
import com.drabeto.learncenter.bean.CartoonFillBlankBean;
import com.drabeto.learncenter.bean.CartoonMediaBean;
import com.drabeto.learncenter.bean.CartoonOptionsBean;
import com.drabeto.learncenter.bean.CartoonStemsBean;
import com.drabeto.learncenter.bean.CartoonTextsBean;
import com.drabeto.learncenter.bean.QuestionVOsBean;
import com.drabeto.learncenter.common.JumpIntentKey;
import com.drabeto.learncenter.ui.adapter.CartoonQuestionTextOptionAdapter;
import com.drabeto.learncenter.ui.adapter.CartoonTeacherQuestionImageAdapter;
import com.drabeto.learncenter.ui.adapter.CustomTagAdapter;
import com.drabeto.learncenter.ui.adapter.EnglishSentenceAdapter;
import com.drabeto.learncenter.ui.adapter.GridViewAdapter;
import com.drabeto.learncenter.ui.adapter.PreviewHomeworkAdapter;
import com.drabeto.learncenter.ui.view.GridSpacingItemDecoration;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Holder of static helpers plus one private instance helper; all view state lives in the passed
 * widgets and in the question bean.
 */
public class TeacherWorkPreviewDataUtil {

    /**
     * Binds a question whose options are images in a grid; the standard answer is the first answer
     * text, matched against each image id. Options and answers must be non-null, since both are
     * read with no check.
     */
    public static void LCTP_DataUtils(final PreviewHomeworkAdapter previewHomeworkAdapter, final Context mContext,
                                      final QuestionVOsBean item, final TextView question_name, final ImageView voice_image,
                                      final RecyclerView recyclerView, final TextView see_answer_layout) {
        final List<CartoonMediaBean> images = item.getOptions().getImages();
        item.getAnswerKeys();
        final JumpIntentKey.QUESTION_ENTER_TYPE type = JumpIntentKey.QUESTION_ENTER_TYPE.NO_CLICK;
        CartoonStemsBean stems = item.getStems();
        // Without stems the title view is left as it was, neither shown nor hidden.
        if (stems != null) {
            List<CartoonTextsBean> texts = stems.getTexts();
            if (texts != null && texts.size() > 0) {
                String questionName = texts.get(0).getValue();
                if (!TextUtils.isEmpty(questionName)) {
                    question_name.setText(questionName);
                    question_name.setVisibility(View.VISIBLE);
                } else {
                    question_name.setVisibility(View.GONE);
                }
            } else {
                question_name.setVisibility(View.GONE);
            }
        }
        // Like the text branch above, the audios are read only when the stems exist.
        List<CartoonMediaBean> audios = stems != null ? stems.getAudios() : null;
        String playLink = null;
        // With no audio entry the voice icon keeps whatever visibility it had; only a present
        // entry decides between visible and gone.
        if (audios != null && audios.size() > 0) {
            playLink = audios.get(0).getPlayLink();
            if (!TextUtils.isEmpty(playLink)) {
                voice_image.setVisibility(View.VISIBLE);
            } else {
                voice_image.setVisibility(View.GONE);
            }
        }
        // Only the first answer text counts, and only when non-empty; otherwise the id stays null.
        List<CartoonTextsBean> standardTextList = item.getAnswers().getTexts();
        String standardAnswerId = null;
        if (standardTextList != null && standardTextList.size() > 0) {
            if (!TextUtils.isEmpty(standardTextList.get(0).getValue())) {
                standardAnswerId = standardTextList.get(0).getValue();
            }
        }
        final String finalAudioUrl = playLink;
        // The link may be null here; playing and pausing are handed to Utils together with the
        // preview adapter.
        voice_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.playOrPauseAudio(previewHomeworkAdapter, finalAudioUrl, voice_image);
            }
        });
        // Two columns, scrolling vertically.
        final GridLayoutManager manager = new GridLayoutManager(mContext, 2);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        // The adapter gets the live images list and the NO_CLICK type; the toggles below change
        // the beans' status in place and then notify it.
        final CartoonTeacherQuestionImageAdapter adapter = new CartoonTeacherQuestionImageAdapter(mContext, type, images);
        recyclerView.setAdapter(adapter);

        final String finalStandardAnswerId = standardAnswerId;
        see_answer_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the flag stored on the item and redraws; a flag other than 0 or 1 matches
                // no case, so a click then changes nothing.
                switch (item.getIsChecked()) {
                    case 0:
                        item.setIsChecked(1);
                        // Marks only the first image whose id, as text, equals the answer id; e.g.
                        // answer "12" with ids 10, 12, 12 marks just the second image. A null
                        // answer id becomes the text "null" through String.valueOf.
                        for (CartoonMediaBean bean : images
                                ) {
                            if (String.valueOf(finalStandardAnswerId).equals(String.valueOf(bean.getId()))) {
                                bean.setStatus(JumpIntentKey.OPTION_STATUS.STATUS_RIGHT);
                                break;
                            }
                        }
                        see_answer_layout.setText("查看原题");
                        adapter.notifyDataSetChanged();
                        break;
                    case 1:
                        item.setIsChecked(0);
                        // Hiding the answer resets every image, not only the one marked, so no
                        // right mark is left behind.
                        for (CartoonMediaBean bean : images
                                ) {
                            bean.setStatus(JumpIntentKey.OPTION_STATUS.STATUS_DEFAULT);
                        }
                        see_answer_layout.setText("查看答案");
                        adapter.notifyDataSetChanged();
                        break;
                }
            }
        });
        // Applies the stored flag on each call so the grid matches the state from earlier clicks;
        // it mirrors the click handler without changing the flag.
        switch (item.getIsChecked()) {
            case 0:
                for (CartoonMediaBean bean : images
                        ) {
                    bean.setStatus(JumpIntentKey.OPTION_STATUS.STATUS_DEFAULT);
                }
                see_answer_layout.setText("查看答案");
                adapter.notifyDataSetChanged();
                break;
            case 1:
                for (CartoonMediaBean bean : images
                        ) {
                    if (String.valueOf(finalStandardAnswerId).equals(String.valueOf(bean.getId()))) {
                        bean.setStatus(JumpIntentKey.OPTION_STATUS.STATUS_RIGHT);
                        break;
                    }
                }
                see_answer_layout.setText("查看原题");
                adapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Binds a question shown as a grid of image options, where revealing the answer replaces the
     * grid's contents with the answer images in answer order. The stems must be non-null when the
     * bean is, as their texts are read with no check.
     */
    public static void LPTPT_DataUtils(final Context mContext, final QuestionVOsBean questionVOsBean, final TextView question_name,
                                       GridView gridView, final TextView see_answer_layout) {
        // list is the grid adapter's data; the toggles clear and refill it in place and then
        // notify the adapter.
        final List<CartoonMediaBean> list = new ArrayList<>();
        final List<CartoonMediaBean> orginalList = new ArrayList<>();
        List<String> standardAnswerStrList = new ArrayList<>();//标准答案对应的id
        final List<CartoonMediaBean> standardAnswerList = new ArrayList<>();
        if (questionVOsBean != null) {
            CartoonOptionsBean optionsBean = questionVOsBean.getOptions();
            CartoonAnswersBean answers = questionVOsBean.getAnswers();
            CartoonStemsBean stems = questionVOsBean.getStems();
            List<CartoonTextsBean> texts = stems.getTexts();
            if (texts != null && texts.size() > 0) {
                String questionName = texts.get(0).getValue();
                // An empty title leaves the view's text and visibility unchanged.
                if (!TextUtils.isEmpty(questionName)) {
                    question_name.setText(questionName);
                }
            }
            if (optionsBean != null) {
                list.addAll(optionsBean.getImages());
                // Field-by-field copies taken before any toggle; restoring from them puts back the
                // option order and the statuses they had at this point.
                for (CartoonMediaBean bean : list
                        ) {
                    CartoonMediaBean mediaBean = new CartoonMediaBean();
                    mediaBean.setStatus(bean.getStatus());
                    mediaBean.setId(bean.getId());
                    mediaBean.setImgUrl(bean.getImgUrl());
                    mediaBean.setPlayLink(bean.getPlayLink());
                    mediaBean.setResourceName(bean.getResourceName());
                    mediaBean.setType(bean.getType());
                    orginalList.add(mediaBean);
                }
            }
            final GridViewAdapter adapter = new GridViewAdapter(mContext, list);
            gridView.setAdapter(adapter);
            if (answers != null) {
                // When answers exist, their text list must be non-null; each value is an option id
                // as text.
                for (int i = 0; i < answers.getTexts().size(); i++) {
                    standardAnswerStrList.add(answers.getTexts().get(i).getValue());
                }
            }
            // The answer list is built only when options and answers have equal counts; e.g. three
            // images and two answer ids leave it empty, so the revealed grid is empty. Each id
            // takes the first option whose id prints the same, so the result follows answer order:
            // options 3, 1, 2 with answers "1", "2", "3" reveal as 1, 2, 3.
            if (list.size() == standardAnswerStrList.size()) {
                for (String id : standardAnswerStrList
                        ) {
                    for (CartoonMediaBean bean : list
                            ) {
                        if (String.valueOf(bean.getId()).equals(id)) {
                            standardAnswerList.add(bean);
                            break;
                        }
                    }
                }
            }
            // Restores the view from the stored flag without changing it; values other than 0 and
            // 1 leave the grid and the label as they are.
            switch (questionVOsBean.getIsChecked()) {
                case 0:
                    list.clear();
                    list.addAll(orginalList);
                    adapter.notifyDataSetChanged();
                    see_answer_layout.setText("查看答案");
                    break;
                case 1:
                    list.clear();
                    list.addAll(standardAnswerList);
                    adapter.notifyDataSetChanged();
                    see_answer_layout.setText("查看原题");
                    break;
            }
            see_answer_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Flips the flag; revealing swaps in the answer beans and hiding swaps the
                    // copies back, so the grid shows the copies whenever the question is shown and
                    // the option beans only in the answer view.
                    switch (questionVOsBean.getIsChecked()) {
                        case 0:
                            questionVOsBean.setIsChecked(1);
                            list.clear();
                            list.addAll(standardAnswerList);
                            adapter.notifyDataSetChanged();
                            see_answer_layout.setText("查看原题");
                            break;
                        case 1:
                            questionVOsBean.setIsChecked(0);
                            list.clear();
                            list.addAll(orginalList);
                            adapter.notifyDataSetChanged();
                            see_answer_layout.setText("查看答案");
                            break;
                    }
                }
            });
        }
    }

    /**
     * Binds a question with a stem image and a vertical list of text options; the right option is
     * the one whose value equals the first answer text. When answers exist their text list needs
     * at least one entry, and the stems must be non-null.
     */
    public static void LCTW_DataUtils(final Context mContext, final QuestionVOsBean questionVOsBean, final SimpleDraweeView question_image,
                                      final TextView see_answer_layout, final RecyclerView recyclerView) {
        if (questionVOsBean != null) {
            CartoonOptionsBean optionsBean = questionVOsBean.getOptions();
            final List<CartoonTextsBean> textsList = new ArrayList<>();
            // Stays empty when there are no answers, so only an option with an empty value could
            // then be marked right.
            String standardAnswerStr = "";
            if (optionsBean != null) {
                textsList.addAll(optionsBean.getTexts());
            }
            CartoonAnswersBean answersBean = questionVOsBean.getAnswers();
            if (answersBean != null) {
                standardAnswerStr = answersBean.getTexts().get(0).getValue();
            }
            CartoonStemsBean stemsBean = questionVOsBean.getStems();
            List<CartoonMediaBean> images = stemsBean.getImages();
            // With no stem image entry the image view keeps its earlier visibility.
            if (images != null && images.size() > 0) {
                String imgUrl = images.get(0).getImgUrl();
                if (!TextUtils.isEmpty(imgUrl)) {
                    question_image.setVisibility(View.VISIBLE);
                    question_image.setImageURI(imgUrl);
                } else {
                    question_image.setVisibility(View.GONE);
                }
            }
            LinearLayoutManager manager = new LinearLayoutManager(mContext);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            // The text adapter gets the live textsList, so the status changes below show once it
            // is notified.
            JumpIntentKey.QUESTION_ENTER_TYPE type = JumpIntentKey.QUESTION_ENTER_TYPE.TEACHER_WORK_PREVIEW;
            final CartoonQuestionTextOptionAdapter adapter = new CartoonQuestionTextOptionAdapter(mContext, type, textsList);
            recyclerView.setLayoutManager(manager);
            recyclerView.setAdapter(adapter);
            switch (questionVOsBean.getIsChecked()) {
                case 0:
                    for (CartoonTextsBean bean :
                            textsList) {
                        bean.setStatus(JumpIntentKey.OPTION_STATUS.STATUS_DEFAULT);
                    }
                    adapter.notifyDataSetChanged();
                    see_answer_layout.setText("查看答案");
                    break;
                case 1:
                    // Marks only the first option whose value matches; later duplicates stay as
                    // they are.
                    for (CartoonTextsBean bean :
                            textsList) {
                        if (standardAnswerStr.equals(bean.getValue())) {
                            bean.setStatus(JumpIntentKey.OPTION_STATUS.STATUS_RIGHT);
                            break;
                        }
                    }
                    adapter.notifyDataSetChanged();
                    see_answer_layout.setText("查看原题");
                    break;
            }
            final String finalStandardAnswerStr = standardAnswerStr;
            see_answer_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same toggle as the initial switch but flips the flag first; hiding resets
                    // every option to default.
                    switch (questionVOsBean.getIsChecked()) {
                        case 0:
                            questionVOsBean.setIsChecked(1);
                            for (CartoonTextsBean bean :
                                    textsList) {
                                if (finalStandardAnswerStr.equals(bean.getValue())) {
                                    bean.setStatus(JumpIntentKey.OPTION_STATUS.STATUS_RIGHT);
                                    break;
                                }
                            }
                            adapter.notifyDataSetChanged();
                            see_answer_layout.setText("查看原题");
                            break;
                        case 1:
                            questionVOsBean.setIsChecked(0);
                            for (CartoonTextsBean bean :
                                    textsList) {
                                bean.setStatus(JumpIntentKey.OPTION_STATUS.STATUS_DEFAULT);
                            }
                            adapter.notifyDataSetChanged();
                            see_answer_layout.setText("查看答案");
                            break;
                    }
                }
            });
        }
    }


    /**
     * Binds a fill-in-the-blank sentence: the question text is split into word tags, "##" tags are
     * the blanks, and revealing fills the blanks in order with the answer texts. questionVOsBean
     * must be non-null.
     */
    public static void LLAS_DataUtils(final PreviewHomeworkAdapter previewHomeworkAdapter, final Context mContext, final QuestionVOsBean questionVOsBean, final ImageView voice_image, final SimpleDraweeView questionImage,
                                      final TagFlowLayout flowlayout, final TextView see_answer_layout) {
        CartoonStemsBean stemsBean = questionVOsBean.getStems();
        List<CartoonMediaBean> imageBeans;//图片url
        List<CartoonMediaBean> audioBean; //音频的url
        List<CartoonTextsBean> textsBeans;
        String imageUrl = "";
        String audioStr = "";
        String questionStr = "";
        final List<String> orginalAnswerList = new ArrayList<>();
        if (stemsBean != null) {
            textsBeans = stemsBean.getTexts();
            imageBeans = stemsBean.getImages();
            audioBean = stemsBean.getAudios();
            // The image and audio are optional. The text list is read at index 0 with no size
            // check, so a stem needs at least one text entry here.
            imageUrl = imageBeans != null && imageBeans.size() > 0 ? imageBeans.get(0).getImgUrl() : "";
            audioStr = audioBean != null && audioBean.size() > 0 ? audioBean.get(0).getPlayLink() : "";
            questionStr = textsBeans.get(0).getValue(); //前面的题目
        }
        // Visible only for a non-empty link; the click listener below is installed in both cases.
        if (!TextUtils.isEmpty(audioStr)) {
            voice_image.setVisibility(View.VISIBLE);
        } else {
            voice_image.setVisibility(View.GONE);
        }
        final String finalAudioStr = audioStr;
        voice_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.playOrPauseAudio(previewHomeworkAdapter, finalAudioStr, voice_image);
            }
        });
        // standardAnswerList is consumed as blanks are filled, while orginalAnswerList keeps the
        // full set used to refill it.
        final CartoonAnswersBean answersBean = questionVOsBean.getAnswers();
        final List<String> standardAnswerList = new ArrayList<>(); //标准答案数组
        if (answersBean != null) {
            List<CartoonTextsBean> standardAnswerTextBeanList = answersBean.getTexts();
            if (standardAnswerTextBeanList != null) {
                for (int i = 0; i < standardAnswerTextBeanList.size(); i++) {
                    CartoonTextsBean bean = standardAnswerTextBeanList.get(i);
                    standardAnswerList.add(bean.getValue());
                    orginalAnswerList.add(bean.getValue());
                }
            }
        }
        if (!TextUtils.isEmpty(imageUrl)) {
            questionImage.setImageURI(imageUrl);
            questionImage.setVisibility(View.VISIBLE);
        } else {
            questionImage.setVisibility(View.GONE);
        }
        // Splits on single spaces and adds a space tag after each word. E.g. "I ## a ##" gives 8
        // tags: I, space, ##, space, a, space, ##, space. An empty question gives one empty word
        // and one space, since "".split(" ") yields a single empty string.
        String[] strArray = questionStr.split(" ");
        final List<CartoonFillBlankBean> blankList = new ArrayList<>();
        for (int i = 0; i < strArray.length; i++) {
            CartoonFillBlankBean blankBean1 = new CartoonFillBlankBean();
            blankBean1.setStatus(JumpIntentKey.OPTION_STATUS.STATUS_DEFAULT);
            blankBean1.setValue(strArray[i]);
            CartoonFillBlankBean blankBean2 = new CartoonFillBlankBean();
            blankBean2.setStatus(JumpIntentKey.OPTION_STATUS.STATUS_DEFAULT);
            blankBean2.setValue(" ");
            blankList.add(blankBean1);
            blankList.add(blankBean2);
        }
        JumpIntentKey.QUESTION_ENTER_TYPE type = JumpIntentKey.QUESTION_ENTER_TYPE.TEACHER_WORK_PREVIEW;
        final CustomTagAdapter tagAdapter = new CustomTagAdapter(mContext, blankList, type);
        flowlayout.setAdapter(tagAdapter);
        // Reports every tag click as handled and does nothing else with it.
        flowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                return true;
            }
        });
        // A flag of 0 refills the answers and clears every tag; 1 fills the blanks. Other values
        // draw nothing and leave the label as it was.
        switch (questionVOsBean.getIsChecked()) {
            case 0:
                see_answer_layout.setText("查看答案");
                standardAnswerList.clear();
                standardAnswerList.addAll(orginalAnswerList);
                for (CartoonFillBlankBean bean :blankList){
                    bean.setOptionValue("");
                    bean.setStatus(JumpIntentKey.OPTION_STATUS.STATUS_DEFAULT);
                }
                tagAdapter.notifyDataChanged();
                break;
            case 1:
                see_answer_layout.setText("查看题目");
                // Each blank takes and removes the head of the answer list, so answers go to
                // blanks in order. With "I ## a ##" and answers "am", "cat", tag 2 gets "am" and
                // tag 6 gets "cat"; blanks beyond the number of answers stay empty.
                for (int i = 0; i < blankList.size(); i++) {
                    if ("##".equals(blankList.get(i).getValue())
                            && standardAnswerList != null && standardAnswerList.size() > 0) {
                        blankList.get(i).setOptionValue(standardAnswerList.get(0));
                        blankList.get(i).setStatus(JumpIntentKey.OPTION_STATUS.STATUS_RIGHT);
                        standardAnswerList.remove(0);
                    }
                }
                tagAdapter.notifyDataChanged();
                break;
        }
        see_answer_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Revealing consumes the answer list; hiding refills it from the saved copy first,
                // so the next reveal starts again from the first answer.
                switch (questionVOsBean.getIsChecked()) {
                    case 0:
                        questionVOsBean.setIsChecked(1);
                        see_answer_layout.setText("查看题目");
                        for (int i = 0; i < blankList.size(); i++) {
                            if ("##".equals(blankList.get(i).getValue()) && standardAnswerList != null && standardAnswerList.size() > 0) {
                                blankList.get(i).setOptionValue(standardAnswerList.get(0));
                                blankList.get(i).setStatus(JumpIntentKey.OPTION_STATUS.STATUS_RIGHT);
                                standardAnswerList.remove(0);
                            }
                        }
                        tagAdapter.notifyDataChanged();
                        break;
                    case 1:
                        questionVOsBean.setIsChecked(0);
                        see_answer_layout.setText("查看答案");
                        standardAnswerList.clear();
                        standardAnswerList.addAll(orginalAnswerList);
                        for (CartoonFillBlankBean bean : blankList
                                ) {
                            bean.setOptionValue("");
                            bean.setStatus(JumpIntentKey.OPTION_STATUS.STATUS_DEFAULT);
                        }
                        tagAdapter.notifyDataChanged();
                        break;
                }
            }
        });

    }

    /**
     * Sets up a sentence question inside a refresh view: an inflated header carries the title,
     * stem image, voice icon and word tags, and a two-column grid holds the word options.
     * Pull-to-refresh is turned off and the header's invisible_view is hidden.
     */
    private void USFB_DataUtils(final Context mContext, final QuestionVOsBean questionVOsBean, final XRefreshView xRefreshView, RecyclerView recyclerView){
        if (questionVOsBean != null) {
            xRefreshView.setPullRefreshEnable(false);
            View headView = LayoutInflater.from(mContext).inflate(R.layout.word_see_image_listen_spell_head_view, null);
            TextView view = (TextView) headView.findViewById(R.id.question_name);
            SimpleDraweeView questionImage = (SimpleDraweeView) headView.findViewById(R.id.question_image);
            ImageView voice_image = (ImageView) headView.findViewById(R.id.voice_image);
            TagFlowLayout layout = (TagFlowLayout) headView.findViewById(R.id.flowlayout);
            View invisibleView = headView.findViewById(R.id.invisible_view);
            invisibleView.setVisibility(View.GONE);
            CartoonOptionsBean optionsBean = questionVOsBean.getOptions();
            CartoonStemsBean stemsBean = questionVOsBean.getStems();
            CartoonAnswersBean answers = questionVOsBean.getAnswers();
            final List<CartoonTextsBean> answersList = new ArrayList<>();
            final List<String> standardAnswerList = new ArrayList<>();
            List<CartoonFillBlankBean> importAnswerList = new ArrayList<>();
            final List<CartoonTextsBean> optionsTextList = new ArrayList<>();
            String questionStr = "";
            // Each answer text becomes a plain value in standardAnswerList and a blank bean whose
            // optionValue and id, as text, come from that answer.
            if (answers != null) {
                answersList.addAll(answers.getTexts());
                for (CartoonTextsBean textsBean : answersList) {
                    standardAnswerList.add(textsBean.getValue());
                    CartoonFillBlankBean bean = new CartoonFillBlankBean();
                    bean.setOptionValue(textsBean.getValue());
                    bean.setId(String.valueOf(textsBean.getId()));
                    importAnswerList.add(bean);
                }
            }
            JumpIntentKey.QUESTION_ENTER_TYPE type = JumpIntentKey.QUESTION_ENTER_TYPE.TEACHER_WORK_PREVIEW;
            // The decoration spaces the two-column grid items by 40; the header is attached only
            // after the adapter is set on the RecyclerView.
            int space = 40;
            GridSpacingItemDecoration decoration = new GridSpacingItemDecoration(2, space, true, true);
            final EnglishSentenceAdapter adapter = new EnglishSentenceAdapter(mContext, optionsTextList, type);

            //填空题显示
            class FillBlankAdapter extends TagAdapter<CartoonFillBlankBean> {

                public FillBlankAdapter(List<CartoonFillBlankBean> datas) {
                    super(datas);
                }

                /**
                 * Builds one tag view: tags other than "##" show their word with no background,
                 * while a "##" blank is drawn by its status. DEFAULT returns options whose id
                 * matches the blank's id to the grid (unhidden, status cleared) and empties the
                 * blank; WORD shows the chosen word and hides matching options; WRONG and RIGHT
                 * show the word on a wrong or right background, only when it is non-empty.
                 */
                @Override
                public View getView(FlowLayout parent, int position, CartoonFillBlankBean cartoonFillBlankBean) {
                    LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.sentence_question_name_layout, parent, false);
                    TextView question_name = (TextView) linearLayout.findViewById(R.id.question_letter);
                    if ("##".equals(cartoonFillBlankBean.getValue())) {
                        switch (cartoonFillBlankBean.getStatus()) {
                            case STATUS_DEFAULT:
                                // The blank's id is cleared on the first match, so later options
                                // match only if their id prints as empty: with blank id "7" and
                                // option ids 7, 7, just the first is unhidden.
                                for (int i = 0; i < optionsTextList.size(); i++) {
                                    if (String.valueOf(optionsTextList.get(i).getId()).equals(cartoonFillBlankBean.getId())) {
                                        optionsTextList.get(i).setHidden(0);
                                        optionsTextList.get(i).setStatus(null);
                                        cartoonFillBlankBean.setOptionValue("");
                                        cartoonFillBlankBean.setId("");
                                    }
                                }
                                if (adapter != null) {
                                    adapter.notifyDataSetChanged();
                                }
                                question_name.setText("");
                                question_name.setBackgroundResource(R.mipmap.cartoon_sentence_transparent_doted);
                                break;
                            case STATUS_CHOOSE:
                                question_name.setText("");
                                question_name.setBackgroundResource(R.mipmap.cartoon_sentence_white_dotted);
                                break;
                            case STATUS_WORD:
                                if (!TextUtils.isEmpty(cartoonFillBlankBean.getOptionValue())) {
                                    question_name.setText(cartoonFillBlankBean.getOptionValue());
                                }
                                // Hides every option with the chosen id, so a word placed in the
                                // blank leaves the options grid.
                                for (int i = 0; i < optionsTextList.size(); i++) {
                                    if (String.valueOf(optionsTextList.get(i).getId()).equals(cartoonFillBlankBean.getId())) {
                                        optionsTextList.get(i).setHidden(1);
                                    }
                                }
                                if (adapter != null) {
                                    adapter.notifyDataSetChanged();
                                }
                                question_name.setBackgroundResource(R.mipmap.cartoon_sentence_white_dotted);
                                break;
                            case STATUS_WRONG:
                                if (!TextUtils.isEmpty(cartoonFillBlankBean.getOptionValue())) {
                                    question_name.setText(cartoonFillBlankBean.getOptionValue());
                                    question_name.setBackgroundResource(R.mipmap.cartoon_word_long_wrong);
                                }
                                break;
                            case STATUS_RIGHT:
                                if (!TextUtils.isEmpty(cartoonFillBlankBean.getOptionValue())) {
                                    question_name.setText(cartoonFillBlankBean.getOptionValue());
                                    question_name.setBackgroundResource(R.mipmap.cartoon_word_long_right);
                                }
                                break;
                        }
                    } else {
                        question_name.setText(cartoonFillBlankBean.getValue());
                        question_name.setBackground(null);
                    }
                    return linearLayout;
                }
            }

            GridLayoutManager manager = new GridLayoutManager(mContext, 2);
            manager.setOrientation(GridLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(manager);
            recyclerView.addItemDecoration(decoration);
            recyclerView.setAdapter(adapter);
            adapter.setHeaderView(headView, recyclerView);
            // Options are added to the same list the adapter was created with, then the adapter is
            // notified.
            if (optionsBean != null) {
                optionsTextList.addAll(optionsBean.getTexts());
                adapter.notifyDataSetChanged();
            }
            if (stemsBean != null) {
                List<CartoonMediaBean> audioList;
                audioList = stemsBean.getAudios();
                // The icon shows whenever the audio list has an entry, without checking the link
                // text.
                if (audioList != null && audioList.size() > 0) {
                    String path = audioList.get(0).getPlayLink();
                    voice_image.setVisibility(View.VISIBLE);
                } else {
                    voice_image.setVisibility(View.GONE);
                }
                List<CartoonMediaBean> images = stemsBean.getImages();
                if (images != null && images.size() > 0) {
                    questionImage.setImageURI(images.get(0).getImgUrl());
                    questionImage.setVisibility(View.VISIBLE);
                } else {
                    questionImage.setVisibility(View.GONE);
                }
                // Stems here need a text list with at least one entry.
                questionStr = stemsBean.getTexts().get(0).getValue();
            }
            // Tokenizes the question the same way as the fill-in helper above: each word followed
            // by a space tag, all starting in DEFAULT.
            List<CartoonFillBlankBean> blankList = new ArrayList<>();
            String[] questionNameList = questionStr.split(" ");
            for (int i = 0; i < questionNameList.length; i++) {
                CartoonFillBlankBean bean1 = new CartoonFillBlankBean();
                bean1.setStatus(JumpIntentKey.OPTION_STATUS.STATUS_DEFAULT);
                bean1.setValue(questionNameList[i]);
                CartoonFillBlankBean bean2 = new CartoonFillBlankBean();
                bean2.setStatus(JumpIntentKey.OPTION_STATUS.STATUS_DEFAULT);
                bean2.setValue(" ");
                blankList.add(bean1);
                blankList.add(bean2);
            }
        }
    }
}
