/*
 * Binds the report screen's two tab labels and root layout by id into the activity's fields.
 * Clicks on either tab go to the same onViewClicked method, which tells the tabs apart by view id.
 * unbind nulls the three fields but leaves the click listeners on the views.
 */
package com.drabeto.learncenter.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drabeto.learncenter.R;

public class CartoonTeacherClassReportActivity$$ViewBinder<T extends CartoonTeacherClassReportActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.week_report, "field 'weekReport' and method 'onViewClicked'");
    target.weekReport = finder.castView(view, R.id.week_report, "field 'weekReport'");
    // DebouncingOnClickListener drops clicks that come too quickly after one it has just passed
    // on, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.total_report, "field 'totalReport' and method 'onViewClicked'");
    target.totalReport = finder.castView(view, R.id.total_report, "field 'totalReport'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rootView, "field 'rootView'");
    target.rootView = finder.castView(view, R.id.rootView, "field 'rootView'");
  }

  @Override public void unbind(T target) {
    target.weekReport = null;
    target.totalReport = null;
    target.rootView = null;
  }
}
