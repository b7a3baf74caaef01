/*
 * Connects a CartoonSeachDetailActivity to its views. The list and the search text field are
 * stored in the activity. The back and search buttons both call the same onViewClicked, passing
 * the clicked view so the activity can switch on its id. unbind clears only the two stored fields.
 */
package com.drabeto.learncenter.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drabeto.learncenter.R;

public class CartoonSeachDetailActivity$$ViewBinder<T extends com.drabeto.learncenter.ui.activity.CartoonSeachDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.search_et, "field 'searchEt'");
    target.searchEt = finder.castView(view, R.id.search_et, "field 'searchEt'");
    view = finder.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    // Each button gets its own debouncing listener, which drops repeated clicks that arrive in
    // quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.search, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.searchEt = null;
  }
}
