/*
 * Binds the target activity's recyclerView field to the view with id recyclerView found in the
 * given source, and clears that field again on unbind.
 */
package com.drabeto.learncenter.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.drabeto.learncenter.R;

public class CartoonTeacherEveryDayActivity$$ViewBinder<T extends CartoonTeacherEveryDayActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the source has no view with
    // this id, so binding stops here.
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
  }
}
