/*
 * Looks up four views of a CurrentWorkFragment in the given source by id: the work list, the unit
 * title, the unit-switch arrow and the unit bar. Each view is cast to its field's type and
 * assigned, and a missing view fails with the field name in its message. unbind sets all four
 * fields back to null so the fragment no longer holds them.
 */
package com.drabeto.learncenter.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.drabeto.learncenter.R;

public class CurrentWorkFragment$$ViewBinder<T extends CurrentWorkFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.unit_name, "field 'unitName'");
    target.unitName = finder.castView(view, R.id.unit_name, "field 'unitName'");
    view = finder.findRequiredView(source, R.id.change_unit_arrow, "field 'changeUnitArrow'");
    target.changeUnitArrow = finder.castView(view, R.id.change_unit_arrow, "field 'changeUnitArrow'");
    view = finder.findRequiredView(source, R.id.unit_layout, "field 'unitLayout'");
    target.unitLayout = finder.castView(view, R.id.unit_layout, "field 'unitLayout'");
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.unitName = null;
    target.changeUnitArrow = null;
    target.unitLayout = null;
  }
}
