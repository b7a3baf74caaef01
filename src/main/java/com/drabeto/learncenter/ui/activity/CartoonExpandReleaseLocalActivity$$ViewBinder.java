/*
 * Binds the view pager and the top image of the released/local audio screen to the activity's
 * fields by resource id when ButterKnife.bind runs, and nulls both on unbind. A missing or
 * mistyped view fails with the quoted field name.
 */
package com.drabeto.learncenter.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.drabeto.learncenter.R;

public class CartoonExpandReleaseLocalActivity$$ViewBinder<T extends com.drabeto.learncenter.ui.activity.CartoonExpandReleaseLocalActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.top_img, "field 'topImg'");
    target.topImg = finder.castView(view, R.id.top_img, "field 'topImg'");
  }

  @Override
  public void unbind(T target) {
    target.viewPager = null;
    target.topImg = null;
  }
}
