/*
 * Connects ShowFragment's five view fields, gridView, viewPager, topLL, titile and tabLayout, to
 * views found by id on bind and sets each back to null on unbind. The fragment's ButterKnife.bind
 * and ButterKnife.unbind calls reach this binder.
 */
package com.drabeto.learncenter.ui.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drabeto.learncenter.R;

public class ShowFragment$$ViewBinder<T extends ShowFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each required lookup fails at bind time if the id is missing from the layout, and castView
    // assigns the found view to the field's type.
    view = finder.findRequiredView(source, R.id.gridView, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.gridView, "field 'gridView'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.top_LL, "field 'topLL'");
    target.topLL = finder.castView(view, R.id.top_LL, "field 'topLL'");
    view = finder.findRequiredView(source, R.id.titile, "field 'titile'");
    target.titile = finder.castView(view, R.id.titile, "field 'titile'");
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tab_layout, "field 'tabLayout'");
  }

  @Override
  public void unbind(T target) {
    // After unbind all five view fields are null, so any code that reaches them later, such as a
    // late network callback, sees null.
    target.gridView = null;
    target.viewPager = null;
    target.topLL = null;
    target.titile = null;
    target.tabLayout = null;
  }
}
