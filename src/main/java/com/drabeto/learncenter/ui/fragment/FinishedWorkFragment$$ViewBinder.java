/*
 * Connects the fragment's four view fields to views in an inflated layout and clears them again.
 * bind looks up each id in source through the finder, casts the view to the field's type, and
 * assigns it on target. unbind sets those same four fields back to null.
 */
package com.drabeto.learncenter.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drabeto.learncenter.R;

public class FinishedWorkFragment$$ViewBinder<T extends com.drabeto.learncenter.ui.fragment.FinishedWorkFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source, and the quoted field name goes
    // into that error message.
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.unit_name, "field 'unitNameText'");
    target.unitNameText = finder.castView(view, R.id.unit_name, "field 'unitNameText'");
    view = finder.findRequiredView(source, R.id.change_unit_arrow, "field 'changeUnitArrow'");
    target.changeUnitArrow = finder.castView(view, R.id.change_unit_arrow, "field 'changeUnitArrow'");
    view = finder.findRequiredView(source, R.id.unit_layout, "field 'unitLayout'");
    target.unitLayout = finder.castView(view, R.id.unit_layout, "field 'unitLayout'");
  }

  @Override
  public void unbind(T target) {
    // Cleared so the target holds no views once it is unbound.
    target.recyclerView = null;
    target.unitNameText = null;
    target.changeUnitArrow = null;
    target.unitLayout = null;
  }
}
