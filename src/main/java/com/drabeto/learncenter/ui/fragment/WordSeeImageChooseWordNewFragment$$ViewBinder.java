/*
 * Binds the six views of the picture-and-word question layout to the fragment's fields by id, and
 * clears them again. bind looks up each view in source, casts it to the field's type and assigns
 * it. unbind sets the same six fields to null so the fragment keeps no views once its view is
 * gone. The quoted text passed with each lookup names the field for the finder's error messages.
 */
package com.drabeto.learncenter.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drabeto.learncenter.R;

public class WordSeeImageChooseWordNewFragment$$ViewBinder<T extends com.drabeto.learncenter.ui.fragment.WordSeeImageChooseWordNewFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused as a holder for each view that is found, before it is cast into its typed field.
    View view;
    // The lookup is the required kind, so a layout without this id fails during bind instead of
    // leaving the field null.
    view = finder.findRequiredView(source, R.id.commit_image, "field 'commitImage'");
    target.commitImage = finder.castView(view, R.id.commit_image, "field 'commitImage'");
    view = finder.findRequiredView(source, R.id.question_image, "field 'questionImage'");
    target.questionImage = finder.castView(view, R.id.question_image, "field 'questionImage'");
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
    // ButterKnife.unbind in the fragment's onDestroyView reaches this method, so late callbacks
    // must null-check these fields before using them.
    target.commitImage = null;
    target.questionImage = null;
    target.previousQuestion = null;
    target.nextQuestion = null;
    target.bottomLayout = null;
    target.recyclerView = null;
  }
}
