/*
 * Attaches the password screen's close icon, confirm button and two password fields to the
 * activity. Confirm taps go to the activity's onClick through a debouncing listener, which drops
 * repeat taps that arrive before it re-enables. unbind nulls the four fields.
 */
package com.drabeto.learncenter.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drabeto.learncenter.R;

public class SetPSWActivity$$ViewBinder<T extends SetPSWActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.close, "field 'close'");
    target.close = finder.<ImageView>castView(view, R.id.close, "field 'close'");
    view = finder.findRequiredView(source, R.id.confirm_bt, "field 'confirmBt' and method 'onClick'");
    target.confirmBt = finder.<Button>castView(view, R.id.confirm_bt, "field 'confirmBt'");
    // The listener is set on the view itself, not through the field, so it stays attached after
    // unbind, which clears only fields.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.password_edit, "field 'passwordEdit'");
    target.passwordEdit = finder.<EditText>castView(view, R.id.password_edit, "field 'passwordEdit'");
    view = finder.findRequiredView(source, R.id.password_edit_new, "field 'passwordEditNew'");
    target.passwordEditNew = finder.<EditText>castView(view, R.id.password_edit_new, "field 'passwordEditNew'");
  }

  @Override public void unbind(T target) {
    target.close = null;
    target.confirmBt = null;
    target.passwordEdit = null;
    target.passwordEditNew = null;
  }
}
