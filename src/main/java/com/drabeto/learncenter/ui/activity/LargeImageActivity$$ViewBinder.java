/*
 * Binds the pager and the position label of the large image screen: each required view is found by
 * id in the source and cast into the matching target field, and unbind nulls both fields so the
 * views are no longer referenced.
 */
package com.drabeto.learncenter.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drabeto.learncenter.R;

public class LargeImageActivity$$ViewBinder<T extends LargeImageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.show_position, "field 'showPosition'");
    target.showPosition = finder.castView(view, R.id.show_position, "field 'showPosition'");
  }

  @Override public void unbind(T target) {
    target.viewPager = null;
    target.showPosition = null;
  }
}
