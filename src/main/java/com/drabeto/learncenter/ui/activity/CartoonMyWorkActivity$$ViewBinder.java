/*
 * Binds the seven views of the work screen into the activity's fields and nulls them in unbind; no
 * click handlers are attached here, because the activity installs its own listeners after binding.
 */
package com.drabeto.learncenter.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.drabeto.learncenter.R;

public class CartoonMyWorkActivity$$ViewBinder<T extends CartoonMyWorkActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is required: if any id is missing from the inflated layout, binding fails with the
    // quoted field name in the message, before the later fields are set.
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.cartoon_rope, "field 'cartoonRope'");
    target.cartoonRope = finder.castView(view, R.id.cartoon_rope, "field 'cartoonRope'");
    view = finder.findRequiredView(source, R.id.current_work, "field 'currentWork'");
    target.currentWork = finder.castView(view, R.id.current_work, "field 'currentWork'");
    view = finder.findRequiredView(source, R.id.finished_work_num, "field 'finishedWorkNum'");
    target.finishedWorkNum = finder.castView(view, R.id.finished_work_num, "field 'finishedWorkNum'");
    view = finder.findRequiredView(source, R.id.finished_work, "field 'finishedWork'");
    target.finishedWork = finder.castView(view, R.id.finished_work, "field 'finishedWork'");
  }

  /**
   * Clearing the fields stops the activity holding views after unbind; any use of them afterwards
   * hits null.
   */
  @Override public void unbind(T target) {
    target.back = null;
    target.toolbar = null;
    target.viewPager = null;
    target.cartoonRope = null;
    target.currentWork = null;
    target.finishedWorkNum = null;
    target.finishedWork = null;
  }
}
