/*
 * Connects the views of the registration layout to the fields of a RegsiterActivity and sends
 * their clicks to it. bind looks up each id with findRequiredView and casts the view to the
 * field's declared type with castView. For each clickable id it also attaches a
 * DebouncingOnClickListener that forwards to target.onViewClicked. unbind nulls the same fields,
 * so the activity no longer holds the views. The description string passed with each id is what
 * the finder reports when a required view is missing or has the wrong type.
 */
package com.drabeto.learncenter.ui.activity;

import android.support.v7.widget.CardView;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drabeto.learncenter.R;

/**
 * The bound T extends RegsiterActivity lets bind write the activity's package-level fields
 * directly and call its public onViewClicked.
 */
public class RegsiterActivity$$ViewBinder<T extends RegsiterActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when an id is not found in source, so a layout without any one of
   * these ids stops binding at that view and leaves the later fields unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; after castView it still refers to the same view, so
    // the listener can be attached to it.
    View view;
    view = finder.findRequiredView(source, R.id.font_normal, "field 'fontNormal'");
    target.fontNormal = finder.castView(view, R.id.font_normal, "field 'fontNormal'");
    view = finder.findRequiredView(source, R.id.tel_edit, "field 'telEdit'");
    target.telEdit = finder.castView(view, R.id.tel_edit, "field 'telEdit'");
    // account_delete is both a field and a click target, so its description names both, and a
    // listener follows the cast.
    view = finder.findRequiredView(source, R.id.account_delete, "field 'accountDelete' and method 'onViewClicked'");
    target.accountDelete = finder.castView(view, R.id.account_delete, "field 'accountDelete'");
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // Every listener calls the same handler, which tells the views apart by getId.
        target.onViewClicked(p0);
      }
    });
    // The code input box is bound as a field and also gets a click listener.
    view = finder.findRequiredView(source, R.id.code_edit, "field 'codeEdit' and method 'onViewClicked'");
    target.codeEdit = finder.castView(view, R.id.code_edit, "field 'codeEdit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.code_bt, "field 'codeBt' and method 'onViewClicked'");
    target.codeBt = finder.castView(view, R.id.code_bt, "field 'codeBt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.password_edit, "field 'passwordEdit'");
    target.passwordEdit = finder.castView(view, R.id.password_edit, "field 'passwordEdit'");
    view = finder.findRequiredView(source, R.id.password_delete, "field 'passwordDelete' and method 'onViewClicked'");
    target.passwordDelete = finder.castView(view, R.id.password_delete, "field 'passwordDelete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.password_again_edit, "field 'passwordAgainEdit'");
    target.passwordAgainEdit = finder.castView(view, R.id.password_again_edit, "field 'passwordAgainEdit'");
    view = finder.findRequiredView(source, R.id.password_again_delete, "field 'passwordAgainDelete' and method 'onViewClicked'");
    target.passwordAgainDelete = finder.castView(view, R.id.password_again_delete, "field 'passwordAgainDelete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // temp, registerAgreement, accepte, loginWebview and activityLogin are bound as fields only,
    // with no listener.
    view = finder.findRequiredView(source, R.id.temp, "field 'temp'");
    target.temp = finder.castView(view, R.id.temp, "field 'temp'");
    view = finder.findRequiredView(source, R.id.agree_text, "field 'agreeText' and method 'onViewClicked'");
    target.agreeText = finder.castView(view, R.id.agree_text, "field 'agreeText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.register_agreement, "field 'registerAgreement'");
    target.registerAgreement = finder.castView(view, R.id.register_agreement, "field 'registerAgreement'");
    view = finder.findRequiredView(source, R.id.accepte, "field 'accepte'");
    target.accepte = finder.castView(view, R.id.accepte, "field 'accepte'");
    view = finder.findRequiredView(source, R.id.regist_bt, "field 'registBt' and method 'onViewClicked'");
    target.registBt = finder.castView(view, R.id.regist_bt, "field 'registBt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_webview, "field 'loginWebview'");
    target.loginWebview = finder.castView(view, R.id.login_webview, "field 'loginWebview'");
    view = finder.findRequiredView(source, R.id.activity_login, "field 'activityLogin'");
    target.activityLogin = finder.castView(view, R.id.activity_login, "field 'activityLogin'");
    // back_image has no field; only its listener is attached, so unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.back_image, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls every field set in bind, in the same order; the listeners attached to the views are left
   * in place.
   */
  @Override public void unbind(T target) {
    target.fontNormal = null;
    target.telEdit = null;
    target.accountDelete = null;
    target.codeEdit = null;
    target.codeBt = null;
    target.passwordEdit = null;
    target.passwordDelete = null;
    target.passwordAgainEdit = null;
    target.passwordAgainDelete = null;
    target.temp = null;
    target.agreeText = null;
    target.registerAgreement = null;
    target.accepte = null;
    target.registBt = null;
    target.loginWebview = null;
    target.activityLogin = null;
  }
}
