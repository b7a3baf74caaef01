/*
 * Connects ExpandWorkActivity's ten view fields to views in its layout and wires the commit,
 * previous and next buttons to its onViewClicked. bind looks up each id through the ButterKnife
 * Finder, which fails when a view is absent, then casts the view to the field's type and stores
 * it. The three clickable views also get a DebouncingOnClickListener, so rapid repeated taps
 * become one call. unbind nulls the same fields so the activity no longer holds the views, and
 * bind must run before any code reads them.
 */
package com.drabeto.learncenter.ui.activity;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drabeto.learncenter.R;

public class ExpandWorkActivity$$ViewBinder<T extends com.drabeto.learncenter.ui.activity.ExpandWorkActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup and holds the raw view until it is cast and, for
    // clickable ids, given its listener.
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    // The third argument only describes the binding and appears in the error raised when the id is
    // absent, naming both the field and the click method.
    view = finder.findRequiredView(source, R.id.commit_image, "field 'commitImage' and method 'onViewClicked'");
    target.commitImage = finder.castView(view, R.id.commit_image, "field 'commitImage'");
    // The listener goes on the same view object just stored in commitImage, and doClick passes
    // that view on so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rootView, "field 'rootView'");
    target.rootView = finder.castView(view, R.id.rootView, "field 'rootView'");
    view = finder.findRequiredView(source, R.id.finish_work_num, "field 'finishWorkNum'");
    target.finishWorkNum = finder.castView(view, R.id.finish_work_num, "field 'finishWorkNum'");
    view = finder.findRequiredView(source, R.id.previous_question, "field 'previousQuestion' and method 'onViewClicked'");
    target.previousQuestion = finder.castView(view, R.id.previous_question, "field 'previousQuestion'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.next_question, "field 'nextQuestion' and method 'onViewClicked'");
    target.nextQuestion = finder.castView(view, R.id.next_question, "field 'nextQuestion'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.work_title, "field 'workTitle'");
    target.workTitle = finder.castView(view, R.id.work_title, "field 'workTitle'");
    view = finder.findRequiredView(source, R.id.work_current_num, "field 'workCurrentNum'");
    target.workCurrentNum = finder.castView(view, R.id.work_current_num, "field 'workCurrentNum'");
    view = finder.findRequiredView(source, R.id.work_total_num, "field 'workTotalNum'");
    target.workTotalNum = finder.castView(view, R.id.work_total_num, "field 'workTotalNum'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared here, and the click listeners set in bind stay on their views.
    target.recyclerView = null;
    target.commitImage = null;
    target.rootView = null;
    target.finishWorkNum = null;
    target.previousQuestion = null;
    target.nextQuestion = null;
    target.workTitle = null;
    target.workCurrentNum = null;
    target.workTotalNum = null;
    target.viewPager = null;
  }
}
