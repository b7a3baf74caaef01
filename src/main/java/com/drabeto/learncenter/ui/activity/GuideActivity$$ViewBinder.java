/*
 * Binds the single banner view with id guide from the source into the target's guide field,
 * failing at bind time if the layout lacks it; unbind clears that field again.
 */
package com.drabeto.learncenter.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.drabeto.learncenter.R;
import com.drabeto.learncenter.ui.view.TopBanner;

public class GuideActivity$$ViewBinder<T extends GuideActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.guide, "field 'guide'");
    target.guide = finder.castView(view, R.id.guide, "field 'guide'");
  }

  @Override public void unbind(T target) {
    target.guide = null;
  }
}
