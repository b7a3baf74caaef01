/*
 * Connects the daily listen-and-speak list layout to an EverydayListenSpeekActivity. bind stores
 * the back image, the toolbar and the list view on the target, and gives the my_Listen view a
 * debounced click listener that calls the target's no-argument onViewClicked. unbind clears the
 * three stored fields.
 */
package com.drabeto.learncenter.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drabeto.learncenter.R;

public class EverydayListenSpeekActivity$$ViewBinder<T extends EverydayListenSpeekActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView reports the quoted description if the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    // my_Listen is looked up only to attach its listener; no field keeps the view.
    view = finder.findRequiredView(source, R.id.my_Listen, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.back = null;
    target.toolbar = null;
    target.recyclerView = null;
  }
}
