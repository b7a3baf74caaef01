/*
 * Connects CartoonReleaseListenFragment's recyclerView field to the view with id recyclerView
 * found in the given source, failing through findRequiredView when it is missing, and nulls the
 * field on unbind so the view is released.
 */
package com.drabeto.learncenter.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.drabeto.learncenter.R;

public class CartoonReleaseListenFragment$$ViewBinder<T extends com.drabeto.learncenter.ui.fragment.CartoonReleaseListenFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
  }
}
