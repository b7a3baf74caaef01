/*
 * Previews one question of a work: the question list and the starting index come from the
 * launching intent, the toolbar shows that question's construction name, and
 * Utils.switchNewFragment puts the matching question fragment into fg_container in
 * TEACHER_WORK_PREVIEW mode. The activity implements the listener of each question fragment type
 * it may host, and every callback body is empty, so answers given in the preview report nothing
 * back here.
 */
package com.drabeto.learncenter.ui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.drabeto.learncenter.R;
import com.drabeto.learncenter.bean.QuestionVOsBean;
import com.drabeto.learncenter.common.JumpIntentKey;
import com.drabeto.learncenter.ui.activity.base.BaseActivity;
import com.drabeto.learncenter.ui.fragment.GrammarChooseFillBlankNewFragment;
import com.drabeto.learncenter.ui.fragment.GrammarListenAndImageChooseTextNewFragment;
import com.drabeto.learncenter.ui.fragment.GrammarListenChooseImageNewFragment;
import com.drabeto.learncenter.ui.fragment.GrammarSeeImageChooseNewFragment;
import com.drabeto.learncenter.ui.fragment.SeeWordPuzzleNewFragment;
import com.drabeto.learncenter.ui.fragment.WordFillBlankNewFragment;
import com.drabeto.learncenter.ui.fragment.WordListenChooseImageNewFragment;
import com.drabeto.learncenter.ui.fragment.WordSeeImageChooseWordNewFragment;
import com.drabeto.learncenter.ui.fragment.WordSeeImageListenSpellNewFragment;
import com.drabeto.learncenter.utils.LogUtil;
import com.drabeto.learncenter.utils.Utils;

import java.util.ArrayList;

public class CartoonPreviewWorkActivity extends BaseActivity implements GrammarListenChooseImageNewFragment.OnGrammarListenChooseListener, WordListenChooseImageNewFragment.OnListenChooseImageListener, SeeWordPuzzleNewFragment.OnSeeWordPuzzleListener, WordSeeImageChooseWordNewFragment.OnWordSeeImageChooseWordListener, WordSeeImageListenSpellNewFragment.OnWordSeeImageListenSpellListener, GrammarChooseFillBlankNewFragment.OnGrammarChooseFillBlankListener, GrammarListenAndImageChooseTextNewFragment.OnListenChooseListener, GrammarSeeImageChooseNewFragment.OnSeeImageChooseListener, WordFillBlankNewFragment.OnFillBlankListener {

    /**
     * Filled from the "questionVOs" parcelable extra; the intent must carry it, since onCreate
     * reads its size and an element straight away.
     */
    ArrayList<QuestionVOsBean> questionBankList;

    /**
     * Index of the question to open, from the "position" extra and 0 by default; it must fall
     * within questionBankList or the get in onCreate throws.
     */
    int position = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cartoon_preview_work);
        questionBankList = getIntent().getParcelableArrayListExtra("questionVOs");
        position = getIntent().getIntExtra("position", 0);
        LogUtil.MyLog("CartoonPreviewWorkActivity",position+"========CartoonPreviewWorkActivity====="+questionBankList.size());
        // The toolbar title comes from the question at the starting position, not from the first
        // in the list.
        initToolbar(questionBankList.get(position).getConstructionNameCn());
        initView();
    }

    private void initView() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // The four empty strings fill the trailing arguments switchNewFragment takes; the
        // transaction begun above is handed to it here.
        Utils.switchNewFragment(CartoonPreviewWorkActivity.this, fragmentTransaction, questionBankList, position, R.id.fg_container, JumpIntentKey.QUESTION_ENTER_TYPE.TEACHER_WORK_PREVIEW, "", "", "", "");
    }

    /**
     * The callbacks carry a done flag, a total count and a title; the preview ignores all three.
     */
    @Override
    public void onSeeWordPuzzle(boolean isDo, int totalNum, String title) {

    }

    @Override
    public void onSeeImageChoose(boolean isDo, int totalNum, String title) {

    }

    @Override
    public void onGrammarListenChoose(boolean isDO, int totalNum, String title) {

    }

    @Override
    public void onWordSeeImageChooseWord(boolean currentIndex, int totalNum, String title) {

    }

    @Override
    public void onListenChooseImage(boolean isDo, int totalNum, String title) {

    }

    @Override
    public void onListenChoose(boolean isDo, int totalNum, String title) {

    }

    @Override
    public void onWordSeeImageListenSpell(boolean isDo, int totalNum, String title) {

    }

    @Override
    public void onFillBlank(boolean isDo, int totalNum, String title) {

    }

    @Override
    public void onGrammarChooseFillBlank(boolean isDo, int totalNum, String title) {

    }
}
