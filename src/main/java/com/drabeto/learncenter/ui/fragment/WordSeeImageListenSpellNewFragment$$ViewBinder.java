/*
 * Connects the spelling fragment's ten view fields to views in an inflated layout, and clears them
 * again. bind finds each id in the source through the ButterKnife finder, casts the view to the
 * field's type and stores it. The finder fails with the quoted field name when a view is missing.
 * unbind sets every one of those fields back to null, so the fragment must null-check them once
 * its view is gone.
 */
package com.drabeto.learncenter.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drabeto.learncenter.R;
import com.drabeto.learncenter.ui.view.CustomKeyboardView;
import com.zhy.view.flowlayout.TagFlowLayout;

public class WordSeeImageListenSpellNewFragment$$ViewBinder<T extends WordSeeImageListenSpellNewFragment> implements ButterKnife.ViewBinder<T> {
    public WordSeeImageListenSpellNewFragment$$ViewBinder() {
    }

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Each lookup uses the same id as its cast, so a failure message names the layout id and
        // the field together. No field depends on another, so the pairs could run in any order.
        View view = finder.findRequiredView(source, R.id.commit_image, "field \'commitImage\'");
        target.commitImage = (ImageView)finder.castView((View)view, R.id.commit_image, "field \'commitImage\'");
        view = finder.findRequiredView(source, R.id.previous_question, "field \'previousQuestion\'");
        target.previousQuestion = (ImageView)finder.castView((View)view, R.id.previous_question, "field \'previousQuestion\'");
        view = finder.findRequiredView(source, R.id.next_question, "field \'nextQuestion\'");
        target.nextQuestion = (ImageView)finder.castView((View)view, R.id.next_question, "field \'nextQuestion\'");
        view = finder.findRequiredView(source, R.id.bottom_layout, "field \'bottomLayout\'");
        target.bottomLayout = (RelativeLayout)finder.castView((View)view, R.id.bottom_layout, "field \'bottomLayout\'");
        view = finder.findRequiredView(source, R.id.voice_image, "field \'voiceImage\'");
        target.voiceImage = (ImageView)finder.castView((View)view, R.id.voice_image, "field \'voiceImage\'");
        view = finder.findRequiredView(source, R.id.question_image, "field \'questionImage\'");
        target.questionImage = (SimpleDraweeView)finder.castView((View)view, R.id.question_image, "field \'questionImage\'");
        view = finder.findRequiredView(source, R.id.flowlayout, "field \'flowlayout\'");
        target.flowlayout = (TagFlowLayout)finder.castView((View)view, R.id.flowlayout, "field \'flowlayout\'");
        view = finder.findRequiredView(source, R.id.invisible_view, "field \'invisibleView\'");
        // invisibleView is declared as a plain View, so the found view is stored as it is, without
        // a cast.
        target.invisibleView = view;
        view = finder.findRequiredView(source, R.id.scrollView, "field \'scrollView\'");
        target.scrollView = (ScrollView)finder.castView((View)view, R.id.scrollView, "field \'scrollView\'");
        view = finder.findRequiredView(source, R.id.keyboard_view, "field \'keyboardView\'");
        target.keyboardView = (CustomKeyboardView)finder.castView((View)view, R.id.keyboard_view, "field \'keyboardView\'");
    }

    @Override
    public void unbind(T target) {
        // This runs through ButterKnife.unbind from the fragment's onDestroyView, so any callback
        // that runs later sees these fields as null.
        target.commitImage = null;
        target.previousQuestion = null;
        target.nextQuestion = null;
        target.bottomLayout = null;
        target.voiceImage = null;
        target.questionImage = null;
        target.flowlayout = null;
        target.invisibleView = null;
        target.scrollView = null;
        target.keyboardView = null;
    }
}
