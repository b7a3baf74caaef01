/*
 * Binds CartoonDetailActivity's view_pager view into its viewPager field, throwing if the layout
 * lacks that view or it has the wrong type, and nulls the field on unbind.
 */
package com.drabeto.learncenter.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.drabeto.learncenter.R;

public class CartoonDetailActivity$$ViewBinder<T extends com.drabeto.learncenter.ui.activity.CartoonDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
  }

  @Override
  public void unbind(T target) {
    target.viewPager = null;
  }
}
