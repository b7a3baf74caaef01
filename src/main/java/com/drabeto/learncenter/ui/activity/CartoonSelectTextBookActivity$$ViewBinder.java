/*
 * Binds the recyclerView field of a CartoonSelectTextBookActivity from its layout, throwing if the
 * id is missing, and clears that field on unbind. No click handlers are attached.
 */
package com.drabeto.learncenter.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.drabeto.learncenter.R;

public class CartoonSelectTextBookActivity$$ViewBinder<T extends com.drabeto.learncenter.ui.activity.CartoonSelectTextBookActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
  }
}
