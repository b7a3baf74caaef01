/*
 * Wires the views of TeacherPreviewHomeworkActivity. Each of the ten ids is looked up as a
 * required view, cast to its field's type and assigned, and unbind sets all ten fields back to
 * null. Only the back view also gets a click listener.
 */
package com.drabeto.learncenter.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drabeto.learncenter.R;

public class TeacherPreviewHomeworkActivity$$ViewBinder<T extends TeacherPreviewHomeworkActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and onViewClicked, so a missing back view is reported
    // with both of its uses in ButterKnife's error.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // DebouncingOnClickListener ignores a repeat click within the same frame and passes the
    // clicked view on to onViewClicked, whose switch on the view id needs it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining fields get no listeners here; the previous and next buttons are given theirs
    // in the activity's onCreate.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.right, "field 'right'");
    target.right = finder.castView(view, R.id.right, "field 'right'");
    view = finder.findRequiredView(source, R.id.right_img, "field 'rightImg'");
    target.rightImg = finder.castView(view, R.id.right_img, "field 'rightImg'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.bottom_layout, "field 'bottomLayout'");
    target.bottomLayout = finder.castView(view, R.id.bottom_layout, "field 'bottomLayout'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.index_question, "field 'indexQuestion'");
    target.indexQuestion = finder.castView(view, R.id.index_question, "field 'indexQuestion'");
    view = finder.findRequiredView(source, R.id.preview_question_tv, "field 'previewQuestionTv'");
    target.previewQuestionTv = finder.castView(view, R.id.preview_question_tv, "field 'previewQuestionTv'");
    view = finder.findRequiredView(source, R.id.next_question_tv, "field 'nextQuestionTv'");
    target.nextQuestionTv = finder.castView(view, R.id.next_question_tv, "field 'nextQuestionTv'");
  }

  /**
   * After this runs, any later use of these fields in the activity finds null.
   */
  @Override public void unbind(T target) {
    target.back = null;
    target.title = null;
    target.right = null;
    target.rightImg = null;
    target.toolbar = null;
    target.bottomLayout = null;
    target.recyclerView = null;
    target.indexQuestion = null;
    target.previewQuestionTv = null;
    target.nextQuestionTv = null;
  }
}
