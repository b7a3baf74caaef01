/*
 * Binds the join-class screen's two views into the activity's fields and clears them again;
 * binding must run against the inflated layout.
 */
package com.drabeto.learncenter.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.drabeto.learncenter.R;

public class CartoonJoinClassActivity$$ViewBinder<T extends CartoonJoinClassActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If the id is missing, binding fails and the quoted text names the field in the error.
    view = finder.findRequiredView(source, R.id.join_class_edit, "field 'joinClassEdit'");
    target.joinClassEdit = finder.castView(view, R.id.join_class_edit, "field 'joinClassEdit'");
    view = finder.findRequiredView(source, R.id.test, "field 'test'");
    target.test = finder.castView(view, R.id.test, "field 'test'");
  }

  @Override public void unbind(T target) {
    // Dropping the references lets the views be freed after the activity is torn down.
    target.joinClassEdit = null;
    target.test = null;
  }
}
