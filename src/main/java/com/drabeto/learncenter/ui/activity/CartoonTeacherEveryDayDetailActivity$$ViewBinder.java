/*
 * Binds the detail activity's recyclerView and rootView fields, in that order, from views with
 * matching ids in the source. Unbind nulls both fields.
 */
package com.drabeto.learncenter.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.drabeto.learncenter.R;

public class CartoonTeacherEveryDayDetailActivity$$ViewBinder<T extends CartoonTeacherEveryDayDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    // rootView is also required. castView converts the found view to the field's LinearLayout
    // type.
    view = finder.findRequiredView(source, R.id.rootView, "field 'rootView'");
    target.rootView = finder.castView(view, R.id.rootView, "field 'rootView'");
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.rootView = null;
  }
}
