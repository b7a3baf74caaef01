/*
 * Binds three fields of the preview activity: the sentence list, the student name text and the
 * count text. Unbind nulls all three, so the activity no longer holds those views.
 */
package com.drabeto.learncenter.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drabeto.learncenter.R;

public class CartoonTeacherEveryDayPreviewActivity$$ViewBinder<T extends CartoonTeacherEveryDayPreviewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.user_name_text, "field 'userNameText'");
    target.userNameText = finder.castView(view, R.id.user_name_text, "field 'userNameText'");
    // The count label is required like the others. The activity later writes the combined word and
    // sentence total into it.
    view = finder.findRequiredView(source, R.id.complete_accurate, "field 'completeAccurate'");
    target.completeAccurate = finder.castView(view, R.id.complete_accurate, "field 'completeAccurate'");
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.userNameText = null;
    target.completeAccurate = null;
  }
}
