/*
 * Attaches the city picker's three recycler views (provinces, their districts and hot cities) to
 * the activity by id. A missing or mistyped view fails here with an exception. unbind nulls each
 * field so the activity no longer holds the views.
 */
package com.drabeto.learncenter.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.drabeto.learncenter.R;

public class SelectCityActivity$$ViewBinder<T extends SelectCityActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerview_pro, "field 'recyclerviewPro'");
    target.recyclerviewPro = finder.<RecyclerView>castView(view, R.id.recyclerview_pro, "field 'recyclerviewPro'");
    view = finder.findRequiredView(source, R.id.recyclerview_city, "field 'recyclerviewCity'");
    target.recyclerviewCity = finder.<RecyclerView>castView(view, R.id.recyclerview_city, "field 'recyclerviewCity'");
    view = finder.findRequiredView(source, R.id.recyclerview_hot, "field 'recyclerviewHot'");
    target.recyclerviewHot = finder.<RecyclerView>castView(view, R.id.recyclerview_hot, "field 'recyclerviewHot'");
  }

  @Override public void unbind(T target) {
    target.recyclerviewPro = null;
    target.recyclerviewCity = null;
    target.recyclerviewHot = null;
  }
}
