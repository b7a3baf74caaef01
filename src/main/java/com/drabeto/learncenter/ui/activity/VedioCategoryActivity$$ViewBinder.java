/*
 * Copies the views of the category screen into the matching fields of VedioCategoryActivity and
 * wires the back button to its onClick method. bind looks up each view by id in the source and
 * casts it to the field's type. unbind sets every bound field back to null, so the views are no
 * longer held after unbinding.
 */
package com.drabeto.learncenter.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.andview.refreshview.XRefreshView;
import com.drabeto.learncenter.R;

public class VedioCategoryActivity$$ViewBinder<T extends VedioCategoryActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup goes through findRequiredView, so a layout missing any of these ids makes bind
   * fail instead of leaving a field null. The quoted strings only name the field or method in that
   * failure message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // A debouncing listener drops taps that arrive while an earlier tap is still being handled, so
    // a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.back_ll, "field 'backLl'");
    target.backLl = finder.castView(view, R.id.back_ll, "field 'backLl'");
    view = finder.findRequiredView(source, R.id.flag, "field 'flag'");
    // No castView here because the flag field is declared as a plain View.
    target.flag = view;
    view = finder.findRequiredView(source, R.id.chanll_ll, "field 'chanllLl'");
    target.chanllLl = finder.castView(view, R.id.chanll_ll, "field 'chanllLl'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.top_bg, "field 'topBg'");
    target.topBg = finder.castView(view, R.id.top_bg, "field 'topBg'");
    view = finder.findRequiredView(source, R.id.root, "field 'root'");
    target.root = finder.castView(view, R.id.root, "field 'root'");
    view = finder.findRequiredView(source, R.id.vedio_List, "field 'vedioList'");
    target.vedioList = finder.castView(view, R.id.vedio_List, "field 'vedioList'");
    view = finder.findRequiredView(source, R.id.xRefreshView, "field 'xRefreshView'");
    target.xRefreshView = finder.castView(view, R.id.xRefreshView, "field 'xRefreshView'");
  }

  /**
   * Nulls the same ten fields that bind set, and in the same order.
   */
  @Override public void unbind(T target) {
    target.back = null;
    target.title = null;
    target.backLl = null;
    target.flag = null;
    target.chanllLl = null;
    target.recyclerView = null;
    target.topBg = null;
    target.root = null;
    target.vedioList = null;
    target.xRefreshView = null;
  }
}
