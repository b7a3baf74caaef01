/*
 * Finds the required recyclerView by id in the source and stores it, cast, in the class detail
 * activity; unbind sets that field back to null.
 */
package com.drabeto.learncenter.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.drabeto.learncenter.R;

public class CartoonTeacherClassDetailActivity$$ViewBinder<T extends CartoonTeacherClassDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
  }
}
