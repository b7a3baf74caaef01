/*
 * ButterKnife binder for the book store fragment. bind looks up views by id in source, casts three
 * of them into the target's fields, and attaches debouncing click listeners to three views. Every
 * listener forwards to target.onClick, which branches on the view id. unbind nulls the three
 * fields again.
 */
package com.drabeto.learncenter.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.andview.refreshview.XRefreshView;
import com.drabeto.learncenter.R;

public class BookStoreFragment$$ViewBinder<T extends BookStoreFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    // The scan_img lookup is used twice: it fills the field and it receives a click listener.
    view = finder.findRequiredView(source, R.id.scan_img, "field 'scanImg' and method 'onClick'");
    target.scanImg = finder.castView(view, R.id.scan_img, "field 'scanImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.xRefreshView, "field 'xRefreshView'");
    target.xRefreshView = finder.castView(view, R.id.xRefreshView, "field 'xRefreshView'");
    // search_et and shop_cart are looked up only to attach listeners, so no field keeps them and
    // unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.search_et, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.shop_cart, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
    target.scanImg = null;
    target.xRefreshView = null;
  }
}
