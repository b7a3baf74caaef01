/*
 * Wires the listen-and-speak screen: the pager and top image go into fields, and the release and
 * local views both send clicks to one onViewClicked, which tells them apart by view id.
 */
package com.drabeto.learncenter.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drabeto.learncenter.R;

public class CartoonMyListenAndSpeakActivity$$ViewBinder<T extends CartoonMyListenAndSpeakActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.top_img, "field 'topImg'");
    target.topImg = finder.castView(view, R.id.top_img, "field 'topImg'");
    // This view is required even though no field holds it, so a layout without release fails
    // binding.
    view = finder.findRequiredView(source, R.id.release, "method 'onViewClicked'");
    // The debouncing listener drops a repeat click that arrives before the previous one has
    // finished dispatching.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.local, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the two fields are cleared; the click listeners stay on their views.
   */
  @Override public void unbind(T target) {
    target.viewPager = null;
    target.topImg = null;
  }
}
