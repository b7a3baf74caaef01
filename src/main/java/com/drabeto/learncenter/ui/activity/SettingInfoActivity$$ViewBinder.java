/*
 * Attaches the settings screen's name text, version text and header image to the activity. Taps on
 * three rows (header, name and log out) are sent to one onClick(View) method, which tells them
 * apart by view id. Each tap goes through a debouncing listener that drops repeat taps before it
 * re-enables.
 */
package com.drabeto.learncenter.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drabeto.learncenter.R;

public class SettingInfoActivity$$ViewBinder<T extends SettingInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.<TextView>castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.tv_version, "field 'tvVersion'");
    target.tvVersion = finder.<TextView>castView(view, R.id.tv_version, "field 'tvVersion'");
    view = finder.findRequiredView(source, R.id.headerIcon, "field 'headerIcon'");
    target.headerIcon = finder.<SimpleDraweeView>castView(view, R.id.headerIcon, "field 'headerIcon'");
    // These three views are looked up only to attach listeners. They have no fields, so unbind
    // leaves them untouched.
    view = finder.findRequiredView(source, R.id.setting_header, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_out, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.setting_name, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.name = null;
    target.tvVersion = null;
    target.headerIcon = null;
  }
}
