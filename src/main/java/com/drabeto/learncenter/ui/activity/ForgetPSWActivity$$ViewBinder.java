/*
 * Binds ForgetPSWActivity's six input and button fields to their views and routes six clickable
 * ids to its single onViewClicked. Each lookup goes through findRequiredView, so an absent id
 * fails when bind runs. accountDelete and codeBt are both stored and made clickable. back_image,
 * password_delete, password_again_delete and regist_bt get only a DebouncingOnClickListener and no
 * field. unbind clears just the six stored fields.
 */
package com.drabeto.learncenter.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drabeto.learncenter.R;

public class ForgetPSWActivity$$ViewBinder<T extends com.drabeto.learncenter.ui.activity.ForgetPSWActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local holds each looked-up view until it is cast or given its listener, then is reused
    // for the next id.
    View view;
    view = finder.findRequiredView(source, R.id.tel_edit, "field 'telEdit'");
    target.telEdit = finder.castView(view, R.id.tel_edit, "field 'telEdit'");
    view = finder.findRequiredView(source, R.id.account_delete, "field 'accountDelete' and method 'onViewClicked'");
    target.accountDelete = finder.castView(view, R.id.account_delete, "field 'accountDelete'");
    // The debouncing listener turns rapid repeated taps into a single onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.code_edit, "field 'codeEdit'");
    target.codeEdit = finder.castView(view, R.id.code_edit, "field 'codeEdit'");
    view = finder.findRequiredView(source, R.id.code_bt, "field 'codeBt' and method 'onViewClicked'");
    target.codeBt = finder.castView(view, R.id.code_bt, "field 'codeBt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.password_edit, "field 'passwordEdit'");
    target.passwordEdit = finder.castView(view, R.id.password_edit, "field 'passwordEdit'");
    view = finder.findRequiredView(source, R.id.password_again_edit, "field 'passwordAgainEdit'");
    target.passwordAgainEdit = finder.castView(view, R.id.password_again_edit, "field 'passwordAgainEdit'");
    // For method-only bindings the view is not kept in any field, and the listener alone ties it
    // to the activity.
    view = finder.findRequiredView(source, R.id.back_image, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.password_delete, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.password_again_delete, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.regist_bt, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // These six assignments mirror the fields set in bind, and the four method-only views have
    // nothing to clear.
    target.telEdit = null;
    target.accountDelete = null;
    target.codeEdit = null;
    target.codeBt = null;
    target.passwordEdit = null;
    target.passwordAgainEdit = null;
  }
}
