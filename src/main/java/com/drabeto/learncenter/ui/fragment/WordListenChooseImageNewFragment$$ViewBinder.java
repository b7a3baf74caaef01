/*
 * Wires the seven view fields of WordListenChooseImageNewFragment to views found in a source by
 * resource ID, and clears them again on unbind. ButterKnife's findRequiredView fails with a
 * message naming the field if a view is missing, so the layout must contain every listed ID.
 */
package com.drabeto.learncenter.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drabeto.learncenter.R;

public class WordListenChooseImageNewFragment$$ViewBinder<T extends com.drabeto.learncenter.ui.fragment.WordListenChooseImageNewFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up in source and then cast to the field's declared type, so an ID bound to
   * a view of another class fails at the cast.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.commit_image, "field 'commitImage'");
    target.commitImage = finder.castView(view, R.id.commit_image, "field 'commitImage'");
    view = finder.findRequiredView(source, R.id.previous_question, "field 'previousQuestion'");
    target.previousQuestion = finder.castView(view, R.id.previous_question, "field 'previousQuestion'");
    view = finder.findRequiredView(source, R.id.next_question, "field 'nextQuestion'");
    target.nextQuestion = finder.castView(view, R.id.next_question, "field 'nextQuestion'");
    view = finder.findRequiredView(source, R.id.bottom_layout, "field 'bottomLayout'");
    target.bottomLayout = finder.castView(view, R.id.bottom_layout, "field 'bottomLayout'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.image_voice, "field 'imageVoice'");
    target.imageVoice = finder.castView(view, R.id.image_voice, "field 'imageVoice'");
    view = finder.findRequiredView(source, R.id.question_name, "field 'questionName'");
    target.questionName = finder.castView(view, R.id.question_name, "field 'questionName'");
  }

  /**
   * Nulls each bound field so the fragment keeps no references to views of a destroyed layout.
   */
  @Override public void unbind(T target) {
    target.commitImage = null;
    target.previousQuestion = null;
    target.nextQuestion = null;
    target.bottomLayout = null;
    target.recyclerView = null;
    target.imageVoice = null;
    target.questionName = null;
  }
}
