/*
 * Wires the back, toolbar, myTurnips and recyclerView fields of TurnipBillBoardActivity from
 * required views and clears all four on unbind. Only back gets a click handler.
 */
package com.drabeto.learncenter.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drabeto.learncenter.R;

public class TurnipBillBoardActivity$$ViewBinder<T extends TurnipBillBoardActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // Here onViewClicked takes no argument, so the clicked view p0 is dropped. The debouncing
    // wrapper ignores a second click arriving within the same frame.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.my_turnips, "field 'myTurnips'");
    target.myTurnips = finder.castView(view, R.id.my_turnips, "field 'myTurnips'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
  }

  /**
   * Nulls each field so the activity no longer refers to its views after unbinding.
   */
  @Override public void unbind(T target) {
    target.back = null;
    target.toolbar = null;
    target.myTurnips = null;
    target.recyclerView = null;
  }
}
