/*
 * Binds the service_recycle list in MyServiceActivity's layout to the serviceRecycle field,
 * failing with the quoted description if it is absent, and clears that field again on unbind.
 */
package com.drabeto.learncenter.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.drabeto.learncenter.R;

public class MyServiceActivity$$ViewBinder<T extends com.drabeto.learncenter.ui.activity.MyServiceActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.service_recycle, "field 'serviceRecycle'");
    target.serviceRecycle = finder.castView(view, R.id.service_recycle, "field 'serviceRecycle'");
  }

  @Override public void unbind(T target) {
    target.serviceRecycle = null;
  }
}
