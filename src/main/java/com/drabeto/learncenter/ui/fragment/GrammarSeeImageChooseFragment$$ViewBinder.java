/*
 * Finds each of the seven views the fragment uses by id in the given source, casts it to the type
 * of the matching field and stores it on the target. unbind sets the same seven fields back to
 * null.
 */
package com.drabeto.learncenter.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.drabeto.learncenter.R;

public class GrammarSeeImageChooseFragment$$ViewBinder<T extends com.drabeto.learncenter.ui.fragment.GrammarSeeImageChooseFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is looked up before it is cast. The quoted description names the field in the
    // error that findRequiredView raises when the layout lacks that id.
    view = finder.findRequiredView(source, R.id.commit_image, "field 'commitImage'");
    target.commitImage = finder.castView(view, R.id.commit_image, "field 'commitImage'");
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = finder.castView(view, R.id.image, "field 'image'");
    view = finder.findRequiredView(source, R.id.question_name, "field 'questionName'");
    target.questionName = finder.castView(view, R.id.question_name, "field 'questionName'");
    view = finder.findRequiredView(source, R.id.previous_question, "field 'previousQuestion'");
    target.previousQuestion = finder.castView(view, R.id.previous_question, "field 'previousQuestion'");
    view = finder.findRequiredView(source, R.id.next_question, "field 'nextQuestion'");
    target.nextQuestion = finder.castView(view, R.id.next_question, "field 'nextQuestion'");
    view = finder.findRequiredView(source, R.id.bottom_layout, "field 'bottomLayout'");
    target.bottomLayout = finder.castView(view, R.id.bottom_layout, "field 'bottomLayout'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.commitImage = null;
    target.image = null;
    target.questionName = null;
    target.previousQuestion = null;
    target.nextQuestion = null;
    target.bottomLayout = null;
    target.recyclerView = null;
  }
}
