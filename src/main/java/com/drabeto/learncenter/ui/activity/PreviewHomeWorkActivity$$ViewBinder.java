/*
 * Looks up, in the source, each view that the preview screen's @Bind fields name and stores it in
 * the matching field of the activity, and clears those fields again on unbind. findRequiredView
 * resolves each id, and the quoted field description is what ButterKnife reports if that id is
 * missing. castView then converts the found View to the field's declared type.
 */
package com.drabeto.learncenter.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drabeto.learncenter.R;

public class PreviewHomeWorkActivity$$ViewBinder<T extends PreviewHomeWorkActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The single local view is reused for each lookup. Every id must be present in the layout, or
   * binding fails at that field and does not reach the ones below it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.right, "field 'right'");
    target.right = finder.castView(view, R.id.right, "field 'right'");
    view = finder.findRequiredView(source, R.id.right_img, "field 'rightImg'");
    target.rightImg = finder.castView(view, R.id.right_img, "field 'rightImg'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.lesson_name_text, "field 'lessonNameText'");
    target.lessonNameText = finder.castView(view, R.id.lesson_name_text, "field 'lessonNameText'");
    view = finder.findRequiredView(source, R.id.unit_name_text, "field 'unitNameText'");
    target.unitNameText = finder.castView(view, R.id.unit_name_text, "field 'unitNameText'");
    view = finder.findRequiredView(source, R.id.duration_text, "field 'durationText'");
    target.durationText = finder.castView(view, R.id.duration_text, "field 'durationText'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
  }

  /**
   * Must null exactly the fields set in bind; a field bound there but left out here keeps holding
   * its view after unbind.
   */
  @Override public void unbind(T target) {
    target.back = null;
    target.title = null;
    target.right = null;
    target.rightImg = null;
    target.toolbar = null;
    target.lessonNameText = null;
    target.unitNameText = null;
    target.durationText = null;
    target.recyclerView = null;
  }
}
