/*
 * Connects the fragment's view fields to the views in its inflated layout. The bind method looks
 * each view up by id and assigns it to the matching field, and unbind clears those fields again.
 */
package com.drabeto.learncenter.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drabeto.learncenter.R;

/**
 * Each field is paired with one resource id, and the quoted field name is used in ButterKnife's
 * error text if a lookup or cast fails.
 */
public class GrammarListenChooseTextFragment$$ViewBinder<T extends com.drabeto.learncenter.ui.fragment.GrammarListenChooseTextFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is required, so a missing id fails the whole bind rather than leaving that field
    // null.
    view = finder.findRequiredView(source, R.id.commit_image, "field 'commitImage'");
    target.commitImage = finder.castView(view, R.id.commit_image, "field 'commitImage'");
    view = finder.findRequiredView(source, R.id.voice_image, "field 'voiceImage'");
    target.voiceImage = finder.castView(view, R.id.voice_image, "field 'voiceImage'");
    view = finder.findRequiredView(source, R.id.previous_question, "field 'previousQuestion'");
    target.previousQuestion = finder.castView(view, R.id.previous_question, "field 'previousQuestion'");
    view = finder.findRequiredView(source, R.id.next_question, "field 'nextQuestion'");
    target.nextQuestion = finder.castView(view, R.id.next_question, "field 'nextQuestion'");
    view = finder.findRequiredView(source, R.id.bottom_layout, "field 'bottomLayout'");
    target.bottomLayout = finder.castView(view, R.id.bottom_layout, "field 'bottomLayout'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
  }

  /**
   * Clears every field that bind set, so that no reference to the destroyed views stays in the
   * fragment.
   */
  @Override
  public void unbind(T target) {
    target.commitImage = null;
    target.voiceImage = null;
    target.previousQuestion = null;
    target.nextQuestion = null;
    target.bottomLayout = null;
    target.recyclerView = null;
  }
}
