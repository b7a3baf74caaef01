/*
 * Wires the question fragment's eight annotated view fields to the views in an inflated layout and
 * clears them again. bind looks up each id in source through the finder and casts it to the
 * field's type. unbind sets every one of those fields back to null, so the target must not touch
 * them after unbinding.
 */
package com.drabeto.learncenter.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drabeto.learncenter.R;

/**
 * Generic over the fragment type, so the same binder serves the fragment or a subclass; the fields
 * it writes are package-private in the target.
 */
public class GrammarListenAndImageChooseTextFragment$$ViewBinder<T extends com.drabeto.learncenter.ui.fragment.GrammarListenAndImageChooseTextFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent, so every one
    // of these views must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.commit_image, "field 'commitImage'");
    target.commitImage = finder.castView(view, R.id.commit_image, "field 'commitImage'");
    view = finder.findRequiredView(source, R.id.image_voice, "field 'voiceImage'");
    target.voiceImage = finder.castView(view, R.id.image_voice, "field 'voiceImage'");
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = finder.castView(view, R.id.image, "field 'image'");
    view = finder.findRequiredView(source, R.id.previous_question, "field 'previousQuestion'");
    target.previousQuestion = finder.castView(view, R.id.previous_question, "field 'previousQuestion'");
    view = finder.findRequiredView(source, R.id.next_question, "field 'nextQuestion'");
    target.nextQuestion = finder.castView(view, R.id.next_question, "field 'nextQuestion'");
    view = finder.findRequiredView(source, R.id.bottom_layout, "field 'bottomLayout'");
    target.bottomLayout = finder.castView(view, R.id.bottom_layout, "field 'bottomLayout'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.question_name, "field 'questionName'");
    target.questionName = finder.castView(view, R.id.question_name, "field 'questionName'");
  }

  @Override
  public void unbind(T target) {
    target.commitImage = null;
    target.voiceImage = null;
    target.image = null;
    target.previousQuestion = null;
    target.nextQuestion = null;
    target.bottomLayout = null;
    target.recyclerView = null;
    target.questionName = null;
  }
}
