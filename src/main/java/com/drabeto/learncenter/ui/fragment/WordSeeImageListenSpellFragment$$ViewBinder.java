/*
 * Looks up each view the fragment needs by its layout id, casts it to the field's type and stores
 * it in the fragment; unbind clears the same ten fields. ButterKnife.bind in the fragment's
 * onCreateView drives bind, and ButterKnife.unbind in onDestroyView drives unbind, so these fields
 * hold views only between those two calls.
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

/**
 * Generic over T, so the same binder serves the fragment or any subclass of it. It writes the
 * package-visible fields directly, so it has to stay in the fragment's package.
 */
public class WordSeeImageListenSpellFragment$$ViewBinder<T extends com.drabeto.learncenter.ui.fragment.WordSeeImageListenSpellFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, which throws with the quoted field name in its message when
   * the id is missing instead of leaving the field null. castView then checks the view's type in
   * the same way.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.commit_image, "field 'commitImage'");
    target.commitImage = (ImageView) finder.castView(view, R.id.commit_image, "field 'commitImage'");
    view = finder.findRequiredView(source, R.id.previous_question, "field 'previousQuestion'");
    target.previousQuestion = (ImageView) finder.castView(view, R.id.previous_question, "field 'previousQuestion'");
    view = finder.findRequiredView(source, R.id.next_question, "field 'nextQuestion'");
    target.nextQuestion = (ImageView) finder.castView(view, R.id.next_question, "field 'nextQuestion'");
    view = finder.findRequiredView(source, R.id.bottom_layout, "field 'bottomLayout'");
    target.bottomLayout = (RelativeLayout) finder.castView(view, R.id.bottom_layout, "field 'bottomLayout'");
    view = finder.findRequiredView(source, R.id.voice_image, "field 'voiceImage'");
    target.voiceImage = (ImageView) finder.castView(view, R.id.voice_image, "field 'voiceImage'");
    view = finder.findRequiredView(source, R.id.question_image, "field 'questionImage'");
    target.questionImage = (SimpleDraweeView) finder.castView(view, R.id.question_image, "field 'questionImage'");
    view = finder.findRequiredView(source, R.id.flowlayout, "field 'flowlayout'");
    target.flowlayout = (TagFlowLayout) finder.castView(view, R.id.flowlayout, "field 'flowlayout'");
    // invisibleView is declared as a plain View, so it is stored without a cast.
    view = finder.findRequiredView(source, R.id.invisible_view, "field 'invisibleView'");
    target.invisibleView = view;
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = (ScrollView) finder.castView(view, R.id.scrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.keyboard_view, "field 'keyboardView'");
    target.keyboardView = (CustomKeyboardView) finder.castView(view, R.id.keyboard_view, "field 'keyboardView'");
  }

  /**
   * Nulls every field that bind set, so the fragment holds no views once its view is destroyed.
   */
  @Override
  public void unbind(T target) {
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
