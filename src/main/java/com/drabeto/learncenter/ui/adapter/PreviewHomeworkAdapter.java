/*
 * Renders a teacher's read-only preview of a homework question list, with one row layout per
 * question kind. getAdapterItemViewType turns each question's appPageKey into a QUESTION_TYPE
 * value, and for LCTP it also counts the option images. onCreateViewHolder inflates the matching
 * layout and bindView fills it. Listening, puzzle, picture-word and read-aloud rows are filled by
 * TeacherWorkPreviewDataUtil. Sentence-building, text-choice, picture-choice and fill-in rows are
 * built inline with flow and list adapters. Binding a row of type 1, 2 or 5 leaves that row's
 * speaker icon in the shared voice_image field.
 */
package com.drabeto.learncenter.ui.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drabeto.learncenter.R;
import com.drabeto.learncenter.bean.CartoonFillBlankBean;
import com.drabeto.learncenter.bean.CartoonMediaBean;
import com.drabeto.learncenter.bean.CartoonOptionsBean;
import com.drabeto.learncenter.bean.CartoonStemsBean;
import com.drabeto.learncenter.bean.CartoonTextsBean;
import com.drabeto.learncenter.bean.QuestionVOsBean;
import com.drabeto.learncenter.common.JumpIntentKey;
import com.drabeto.learncenter.common.MAudioPlayer;
import com.drabeto.learncenter.ui.adapter.base.CommonRecycleViewAdapter;
import com.drabeto.learncenter.ui.adapter.base.CustomViewHold;
import com.drabeto.learncenter.utils.TeacherWorkPreviewDataUtil;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 老师预览作业
 */

public class PreviewHomeworkAdapter extends CommonRecycleViewAdapter<QuestionVOsBean> {


    //听音选图（两张图片）
    public static final int QUESTION_TYPE_1 = 1;
    //听音选图识词
    public static final int QUESTION_TYPE_2 = 2;
    //看图拼图
    public static final int QUESTION_TYPE_3 = 3;
    //1.图片看单词，填写中文意思2.根据图片，填单词
    public static final int QUESTION_TYPE_4 = 4;
    //听音朗读
    public static final int QUESTION_TYPE_5 = 5;
    //选词组句填空
    public static final int QUESTION_TYPE_6 = 6;
    //听音选图识词
    public static final int QUESTION_TYPE_7 = 7;
    //植物项目中的看图选词语
    public static final int QUESTION_TYPE_8 = 8;
    //植物项目填空
    public static final int QUESTION_TYPE_9 = 9;


    /**
     * Same list that is handed to the base class, kept here so getAdapterItemViewType can read a
     * question by position.
     */
    private List<QuestionVOsBean> itemDatas;
    /**
     * Null until setAudioPlayer is called, because the adapter never creates a player itself and
     * only holds the one it is given.
     */
    MAudioPlayer audioPlayer = null;

    public MAudioPlayer getAudioPlayer() {
        return audioPlayer;
    }

    public void setAudioPlayer(MAudioPlayer audioPlayer) {
        this.audioPlayer = audioPlayer;

    }

    public PreviewHomeworkAdapter(Context mContext, List<QuestionVOsBean> itemDatas) {
        // R.layout.empty_view is only inflated for an unknown question type, because
        // onCreateViewHolder is overridden and picks a layout per question type.
        super(mContext, R.layout.empty_view, itemDatas);
        this.itemDatas = itemDatas;
    }

    /**
     * 知道那个音频被播放
     */
    ImageView voice_image;

    /**
     * Returns the icon of whichever type 1, 2 or 5 row was bound most recently, or null if no such
     * row has been bound yet.
     */
    public ImageView getVoice_image() {
        return voice_image;
    }

    /**
     * Maps each question's appPageKey to one of the QUESTION_TYPE constants. An unknown key gives
     * 0, which onCreateViewHolder shows as an empty row.
     */
    @Override
    public int getAdapterItemViewType(int position) {
        // 0 stays the result for any key not listed below. Such rows get the default empty layout
        // in onCreateViewHolder, and bindView returns for them at once.
        int type = 0;
        switch (itemDatas.get(position).getAppPageKey()) {
            case "LCTP":
                CartoonOptionsBean optionsBeanListen = itemDatas.get(position).getOptions();
                if (optionsBeanListen != null) {
                    List<CartoonMediaBean> imageList = optionsBeanListen.getImages();
                    // Exactly two option images picks the two-choice layout. Three images, no
                    // images or a null image list all give QUESTION_TYPE_2 instead.
                    if (imageList != null && imageList.size() == 2) {
                        type = QUESTION_TYPE_1;
                    } else {
                        type = QUESTION_TYPE_2;
                    }
                    // Keep this break inside the null check. Moving it out would stop the
                    // fall-through into the LPTPT case that the comment below relies on.
                    break;
                }
                //没有选项时按看图拼图处理
            case "LPTPT":
                //看图拼图
                type = QUESTION_TYPE_3;
                break;
            case "LCTW":

                //1.图片看单词，填写中文意思  2根据图片填单词
                type = QUESTION_TYPE_4;

                break;
            case "LLAS":
                //听音朗读
                type = QUESTION_TYPE_5;
                break;
            // Sentence building: bindView case 6 splits the stem sentence into word chips and
            // lists the option texts in a grid beside it.
            case "USFB":
                type = QUESTION_TYPE_6;
                break;
            case "LAC":
                //听音选图识词
                type = QUESTION_TYPE_7;
                break;
            case "LPC":
                //植物项目中的看图选词语
                type = QUESTION_TYPE_8;
                break;

            case "FTB":
                //植物项目填空
                type = QUESTION_TYPE_9;
                break;

        }
        return type;
    }

    @Override
    public CustomViewHold onCreateViewHolder(ViewGroup parent, int viewType) {
        CustomViewHold viewHold = null;
        // viewType is the value from getAdapterItemViewType, so each case here must match a case
        // there and in bindView. A new question kind needs all three places.
        switch (viewType) {
            // Types 1 and 2 share the same binding code and differ only in layout: the two-choice
            // layout here, and the four-choice one for any other image count.
            case QUESTION_TYPE_1:
                //听音选图识词
                viewHold = CustomViewHold.creatViewHolder(parent.getContext(), parent, R.layout.teacher_see_image_2choose_layout);

                break;
            case QUESTION_TYPE_2:
                //听音选图识词
                viewHold = CustomViewHold.creatViewHolder(parent.getContext(), parent, R.layout.teacher_see_image_4choose_layout);
                break;
            case QUESTION_TYPE_3:
                //看图拼图
                viewHold = CustomViewHold.creatViewHolder(parent.getContext(), parent, R.layout.teacher_see_puzzle_layout);
                break;
            case QUESTION_TYPE_4:
                //“看图识词”，再根据答案去点击相应的单词，点对点击相应的单词
                viewHold = CustomViewHold.creatViewHolder(parent.getContext(), parent, R.layout.teacher_see_image_choose_word_layout);
                break;

            case QUESTION_TYPE_5:
                //听音朗读
                viewHold = CustomViewHold.creatViewHolder(parent.getContext(), parent, R.layout.teacher_listen_spell_layout);
                break;
            case QUESTION_TYPE_6:
                //选词组句填空
                viewHold = CustomViewHold.creatViewHolder(parent.getContext(), parent, R.layout.teacher_choose_fill_blank_layout);
                break;
            case QUESTION_TYPE_7:
                //听音选图识词
                viewHold = CustomViewHold.creatViewHolder(parent.getContext(), parent, R.layout.teacher_listen_and_choose);
                break;
            case QUESTION_TYPE_8:
                //植物项目中的看图选词语
                viewHold = CustomViewHold.creatViewHolder(parent.getContext(), parent, R.layout.teacher_see_image_choose_layout);
                break;

            case QUESTION_TYPE_9:
                //植物项目填空
                viewHold = CustomViewHold.creatViewHolder(parent.getContext(), parent, R.layout.teacher_fill_blank_layout);
                break;
            // Reached for view type 0. bindView returns before looking up any child view for that
            // type, so this layout is never searched for ids.
            default:
                viewHold = CustomViewHold.creatViewHolder(parent.getContext(), parent, R.layout.empty_view);
                break;
        }

        return viewHold;
    }

    @Override
    public void bindView(CustomViewHold customViewHold, QuestionVOsBean item, int position) {
        // Type 0 rows got the empty layout, so nothing is looked up or filled for them.
        if (getAdapterItemViewType(position) == 0) {
            return;
        }
        // Every non-empty layout must contain see_answer_layout. It is hidden on each bind so a
        // recycled row does not keep the state of its previous question, and it is then passed to
        // the helper calls below.
        TextView see_answer_layout = (TextView) customViewHold.getView(R.id.see_answer_layout);
        see_answer_layout.setVisibility(View.GONE);

        // The type is recomputed from the item rather than read from the holder, so it agrees with
        // the layout onCreateViewHolder built for this position.
        switch (getAdapterItemViewType(position)) {
            case QUESTION_TYPE_1:
            case QUESTION_TYPE_2:
                //听音选图识词
                voice_image = (ImageView) customViewHold.getView(R.id.voice_image);
                TextView question_name = (TextView) customViewHold.getView(R.id.question_name);
                RecyclerView recyclerView = (RecyclerView) customViewHold.getView(R.id.recyclerView);
                // This call and LLAS_DataUtils in case 5 are the only helper calls that receive
                // the adapter instance.
                TeacherWorkPreviewDataUtil.LCTP_DataUtils(PreviewHomeworkAdapter.this, mContext, item, question_name, voice_image, recyclerView, see_answer_layout);
                break;
            case QUESTION_TYPE_3:
                //看图拼图
                TextView question_name1 = (TextView) customViewHold.getView(R.id.question_name);
                GridView gridView = (GridView) customViewHold.getView(R.id.drag_grid_view);
                TeacherWorkPreviewDataUtil.LPTPT_DataUtils(mContext, item, question_name1, gridView, see_answer_layout);
                break;
            case QUESTION_TYPE_4:
                //“看图识词”，再根据答案去点击相应的单词，点对点击相应的单词
                SimpleDraweeView question_image = (SimpleDraweeView) customViewHold.getView(R.id.question_image);
                RecyclerView recyclerView1 = (RecyclerView) customViewHold.getView(R.id.recyclerView);
                TeacherWorkPreviewDataUtil.LCTW_DataUtils(mContext,item,question_image,see_answer_layout,recyclerView1);
                break;

            case QUESTION_TYPE_5:
                //听音朗读
                voice_image = (ImageView) customViewHold.getView(R.id.voice_image);
                TextView question_name2 = (TextView) customViewHold.getView(R.id.question_name);
                SimpleDraweeView question_image1 = (SimpleDraweeView) customViewHold.getView(R.id.question_image);
                TagFlowLayout flowLayout = (TagFlowLayout) customViewHold.getView(R.id.flowlayout);
                TeacherWorkPreviewDataUtil.LLAS_DataUtils(PreviewHomeworkAdapter.this,mContext,item,voice_image,question_image1,flowLayout,see_answer_layout);

                break;
            case QUESTION_TYPE_6:
                TagFlowLayout flowlayout = (TagFlowLayout) customViewHold.getView(R.id.flowlayout);
                List<CartoonFillBlankBean> blankList = new ArrayList<>();
                CartoonStemsBean stemsBean = item.getStems();
                // The stem must hold at least one text. Only the first one is shown, and it is
                // treated as a space-separated sentence.
                String questionStr = stemsBean.getTexts().get(0).getValue();
                String[] questionNameList = questionStr.split(" ");
                // Each word is followed by its own space chip, so n words give 2n entries: I, " ",
                // like, " ", it, " " for the example above. All entries start in STATUS_DEFAULT
                // because nothing is answered in a preview.
                for (int i = 0; i < questionNameList.length; i++) {
                    CartoonFillBlankBean blankBean = new CartoonFillBlankBean();
                    blankBean.setStatus(JumpIntentKey.OPTION_STATUS.STATUS_DEFAULT);
                    blankBean.setValue(questionNameList[i]);
                    CartoonFillBlankBean blankBean2 = new CartoonFillBlankBean();
                    blankBean2.setStatus(JumpIntentKey.OPTION_STATUS.STATUS_DEFAULT);
                    blankBean2.setValue(" ");
                    blankList.add(blankBean);
                    blankList.add(blankBean2);
                }
                FillBlanAdapter fillBlankAdapter = new FillBlanAdapter(mContext, blankList);
                flowlayout.setAdapter(fillBlankAdapter);

                RecyclerView recyclerView2 = (RecyclerView) customViewHold.getView(R.id.recyclerView);

                // Options are laid out in a two-column vertical grid. For example, 5 options fill
                // rows of 2, 2 and 1.
                GridLayoutManager manager = new GridLayoutManager(mContext, 2);
                manager.setOrientation(LinearLayoutManager.VERTICAL);
                recyclerView2.setLayoutManager(manager);
                //右侧的选项
                EnglishSentenceAdapter englishSentenceAdapter = new EnglishSentenceAdapter(mContext, item.getOptions().getTexts(), JumpIntentKey.QUESTION_ENTER_TYPE.TEACHER_WORK_PREVIEW);
                recyclerView2.setAdapter(englishSentenceAdapter);


                break;
            case QUESTION_TYPE_7:
                // Binds only the option texts; no stem picture or audio is read from the item in
                // this case.
                RecyclerView recyclerView3 = (RecyclerView) customViewHold.getView(R.id.recyclerView);
                //设置选项
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
                linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                recyclerView3.setLayoutManager(linearLayoutManager);
                List<CartoonTextsBean> optionList = new ArrayList<>();
                //选项
                CartoonOptionsBean optionsBean = item.getOptions();
                optionList.clear();
                // Copied into a new list, so the option adapter holds a different list object from
                // the bean's own.
                optionList.addAll(optionsBean.getTexts());
                CartoonQuestionTextOptionAdapter adapter = new CartoonQuestionTextOptionAdapter(mContext, JumpIntentKey.QUESTION_ENTER_TYPE.TEACHER_WORK_PREVIEW, optionList);
                recyclerView3.setAdapter(adapter);
                break;
            case QUESTION_TYPE_8:
                //植物项目中：看图选择正确的小词
                RecyclerView recyclerView4 = (RecyclerView) customViewHold.getView(R.id.recyclerView);
                //设置图片
                SimpleDraweeView question_image2 = (SimpleDraweeView) customViewHold.getView(R.id.image);

                // Shows the question's picture, the first stem image, as the student's screen does.
                question_image2.setImageURI(item.getStems().getImages().get(0).getImgUrl());
                List<CartoonTextsBean> optionLists = new ArrayList<>();
                optionLists.addAll(item.getOptions().getTexts());
                LinearLayoutManager managers = new LinearLayoutManager(mContext);
                managers.setOrientation(LinearLayoutManager.VERTICAL);
                // Same TEACHER_WORK_PREVIEW mode as the option adapters in cases 6 and 7. Only the
                // stem picture above differs from case 7.
                CartoonQuestionTextOptionAdapter adapters = new CartoonQuestionTextOptionAdapter(mContext, JumpIntentKey.QUESTION_ENTER_TYPE.TEACHER_WORK_PREVIEW, optionLists);
                recyclerView4.setLayoutManager(managers);
                recyclerView4.setAdapter(adapters);
                break;
            case QUESTION_TYPE_9:
                //植物项目填空
                TagFlowLayout flowlayouts = (TagFlowLayout) customViewHold.getView(R.id.flowlayout);
                List<CartoonFillBlankBean> blankLists = new ArrayList<>();
                // Same word-and-space chip building as case 6. This layout has no option list, so
                // only the sentence is bound.
                String questionStrs = item.getStems().getTexts().get(0).getValue();
                String[] questionNameLists = questionStrs.split(" ");
                for (int i = 0; i < questionNameLists.length; i++) {
                    CartoonFillBlankBean blankBean = new CartoonFillBlankBean();
                    blankBean.setStatus(JumpIntentKey.OPTION_STATUS.STATUS_DEFAULT);
                    blankBean.setValue(questionNameLists[i]);
                    CartoonFillBlankBean blankBean2 = new CartoonFillBlankBean();
                    blankBean2.setStatus(JumpIntentKey.OPTION_STATUS.STATUS_DEFAULT);
                    blankBean2.setValue(" ");
                    blankLists.add(blankBean);
                    blankLists.add(blankBean2);
                }
                FillBlanAdapter fillBlankAdapters = new FillBlanAdapter(mContext, blankLists);
                flowlayouts.setAdapter(fillBlankAdapters);
                break;

        }

    }


}
