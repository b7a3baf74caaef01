/*
 * Binds MyMsgDetailActivity's name, time and content text views by id from source, throwing at
 * bind time if any id is missing. It nulls those three fields on unbind and attaches no click
 * listeners.
 */
package com.drabeto.learncenter.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drabeto.learncenter.R;

public class MyMsgDetailActivity$$ViewBinder<T extends MyMsgDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
  }

  @Override
  public void unbind(T target) {
    // Only the activity's references are cleared; the views themselves are left untouched.
    target.name = null;
    target.time = null;
    target.content = null;
  }
}
