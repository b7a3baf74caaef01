/*
 * Fills the list activity's back, toolbar and recyclerView fields from the layout by id, failing
 * during bind if any id is missing, and clears the same three fields on unbind.
 */
package com.drabeto.learncenter.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.drabeto.learncenter.R;

public class CartoonExpandTrainListActivity$$ViewBinder<T extends CartoonExpandTrainListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
  }

  /**
   * Only the three bound views are nulled; the adapter and the list that the activity holds are
   * left untouched.
   */
  @Override public void unbind(T target) {
    target.back = null;
    target.toolbar = null;
    target.recyclerView = null;
  }
}
