/*
 * Assigns ShowVideoFragment's recyclerView and xRefreshView from views found by id on bind and
 * nulls both on unbind; ButterKnife.bind and ButterKnife.unbind in the fragment reach this binder.
 */
package com.drabeto.learncenter.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.andview.refreshview.XRefreshView;
import com.drabeto.learncenter.R;

public class ShowVideoFragment$$ViewBinder<T extends ShowVideoFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id fails here at bind time instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.xRefreshView, "field 'xRefreshView'");
    target.xRefreshView = finder.castView(view, R.id.xRefreshView, "field 'xRefreshView'");
  }

  @Override
  public void unbind(T target) {
    // The fragment's success handler and loadFailed check xRefreshView for null, and this reset is
    // what makes that check work after the view is destroyed.
    target.recyclerView = null;
    target.xRefreshView = null;
  }
}
