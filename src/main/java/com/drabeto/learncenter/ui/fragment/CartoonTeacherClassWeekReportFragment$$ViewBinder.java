/*
 * Connects CartoonTeacherClassWeekReportFragment's scrolllPanel field to the view with id
 * scrolll_panel in the given source, failing through findRequiredView if that view is absent, and
 * nulls the field on unbind so the panel is released.
 */
package com.drabeto.learncenter.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.drabeto.learncenter.R;
import com.kelin.scrollablepanel.library.ScrollablePanel;

public class CartoonTeacherClassWeekReportFragment$$ViewBinder<T extends com.drabeto.learncenter.ui.fragment.CartoonTeacherClassWeekReportFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.scrolll_panel, "field 'scrolllPanel'");
    target.scrolllPanel = finder.castView(view, R.id.scrolll_panel, "field 'scrolllPanel'");
  }

  @Override public void unbind(T target) {
    target.scrolllPanel = null;
  }
}
