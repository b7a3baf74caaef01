/*
 * ButterKnife binder for the local list fragment: bind finds the required recyclerView id in
 * source and casts it into the target field, and unbind clears that field.
 */
package com.drabeto.learncenter.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.drabeto.learncenter.R;

public class CartoonLocalListenFragment$$ViewBinder<T extends CartoonLocalListenFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
  }
}
