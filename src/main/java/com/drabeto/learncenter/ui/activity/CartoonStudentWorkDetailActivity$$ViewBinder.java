/*
 * Finds the student work detail screen's three required views by id in the given source and stores
 * each one, cast to its field type, in the activity. A missing id makes findRequiredView fail, and
 * the quoted field description names the view in its message.
 */
package com.drabeto.learncenter.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.drabeto.learncenter.R;

public class CartoonStudentWorkDetailActivity$$ViewBinder<T extends CartoonStudentWorkDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.user_name_text, "field 'userNameText'");
    target.userNameText = finder.castView(view, R.id.user_name_text, "field 'userNameText'");
    view = finder.findRequiredView(source, R.id.right_accurate, "field 'rightAccurate'");
    target.rightAccurate = finder.castView(view, R.id.right_accurate, "field 'rightAccurate'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
  }

  /**
   * Sets the same three fields back to null, so the activity no longer references those views
   * after unbinding.
   */
  @Override public void unbind(T target) {
    target.userNameText = null;
    target.rightAccurate = null;
    target.recyclerView = null;
  }
}
