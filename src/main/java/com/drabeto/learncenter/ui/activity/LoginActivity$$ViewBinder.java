/*
 * Wires the login screen's views to a LoginActivity. bind looks up each id in source and stores
 * the five views that have fields on the target. It attaches click listeners that all forward to
 * target.onClick, where the view id picks the action. unbind only clears the field references, and
 * the listeners stay on the views.
 */
package com.drabeto.learncenter.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drabeto.learncenter.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the quoted description when the id is absent from source, so a
    // layout missing any of these ids fails at bind time instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.tel_edit, "field 'telEdit'");
    target.telEdit = finder.castView(view, R.id.tel_edit, "field 'telEdit'");
    view = finder.findRequiredView(source, R.id.password_edit, "field 'passwordEdit'");
    target.passwordEdit = finder.castView(view, R.id.password_edit, "field 'passwordEdit'");
    view = finder.findRequiredView(source, R.id.login_bt, "field 'loginBt' and method 'onClick'");
    target.loginBt = finder.castView(view, R.id.login_bt, "field 'loginBt'");
    // Each listener is ButterKnife's debouncing variant, so repeated taps in quick succession are
    // collapsed instead of calling onClick again. This matters for login_bt, whose handler starts
    // a network request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.regsiter_bt, "field 'regsiterBt' and method 'onClick'");
    target.regsiterBt = finder.castView(view, R.id.regsiter_bt, "field 'regsiterBt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.forget_tv, "field 'forgetTv' and method 'onClick'");
    target.forgetTv = finder.castView(view, R.id.forget_tv, "field 'forgetTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back button and the two clear buttons have no field on the activity, so only their
    // listeners are set.
    view = finder.findRequiredView(source, R.id.back_image, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.account_delete, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.password_delete, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.telEdit = null;
    target.passwordEdit = null;
    target.loginBt = null;
    target.regsiterBt = null;
    target.forgetTv = null;
  }
}
