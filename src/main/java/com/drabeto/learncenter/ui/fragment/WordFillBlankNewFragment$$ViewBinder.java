/*
 * Connects each view field of WordFillBlankNewFragment to the view with the matching resource id
 * under the given source, and clears those fields again. bind uses ButterKnife's findRequiredView,
 * so a missing id fails there, with the quoted field description in the error. castView then turns
 * the view into the field's declared type. unbind sets the same nine fields back to null.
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
 * Each field is looked up by resource id and then cast. The quoted description string only labels
 * the field in error messages.
 */
public class WordFillBlankNewFragment$$ViewBinder<T extends WordFillBlankNewFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.commit_image, "field 'commitImage'");
    target.commitImage = finder.castView(view, R.id.commit_image, "field 'commitImage'");
    view = finder.findRequiredView(source, R.id.previous_question, "field 'previousQuestion'");
    target.previousQuestion = finder.castView(view, R.id.previous_question, "field 'previousQuestion'");
    view = finder.findRequiredView(source, R.id.next_question, "field 'nextQuestion'");
    target.nextQuestion = finder.castView(view, R.id.next_question, "field 'nextQuestion'");
    view = finder.findRequiredView(source, R.id.bottom_layout, "field 'bottomLayout'");
    target.bottomLayout = finder.castView(view, R.id.bottom_layout, "field 'bottomLayout'");
    view = finder.findRequiredView(source, R.id.question_image, "field 'questionImage'");
    target.questionImage = finder.castView(view, R.id.question_image, "field 'questionImage'");
    view = finder.findRequiredView(source, R.id.flowlayout, "field 'flowlayout'");
    target.flowlayout = finder.castView(view, R.id.flowlayout, "field 'flowlayout'");
    view = finder.findRequiredView(source, R.id.invisible_view, "field 'invisibleView'");
    // invisibleView is declared as a plain View, so it is assigned without a cast.
    target.invisibleView = view;
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.keyboard_view, "field 'keyboardView'");
    target.keyboardView = finder.castView(view, R.id.keyboard_view, "field 'keyboardView'");
  }

  /**
   * Setting the fields to null lets the fragment's late network callbacks see the views are gone;
   * getWorkReportAnswer checks commitImage for exactly this.
   */
  @Override
  public void unbind(T target) {
    target.commitImage = null;
    target.previousQuestion = null;
    target.nextQuestion = null;
    target.bottomLayout = null;
    target.questionImage = null;
    target.flowlayout = null;
    target.invisibleView = null;
    target.scrollView = null;
    target.keyboardView = null;
  }
}
