/*
 * Looks up each view the training activity needs from the source by resource id, casts it into the
 * matching activity field, and attaches click listeners to four of them so taps reach the
 * activity's two onViewClicked methods. unbind clears the same eight fields. bind must run before
 * the activity touches any bound field, and the fields are null again after unbind. Every lookup
 * is required, so a layout without one of these ids fails during bind instead of leaving a null
 * field behind.
 */
package com.drabeto.learncenter.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drabeto.learncenter.R;

public class CartoonExpandTrainActivity$$ViewBinder<T extends CartoonExpandTrainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string only names the field in the error raised when the id is not found in
    // the source.
    view = finder.findRequiredView(source, R.id.work_title, "field 'workTitle'");
    target.workTitle = finder.castView(view, R.id.work_title, "field 'workTitle'");
    view = finder.findRequiredView(source, R.id.work_current_num, "field 'workCurrentNum'");
    target.workCurrentNum = finder.castView(view, R.id.work_current_num, "field 'workCurrentNum'");
    view = finder.findRequiredView(source, R.id.work_total_num, "field 'workTotalNum'");
    target.workTotalNum = finder.castView(view, R.id.work_total_num, "field 'workTotalNum'");
    view = finder.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
    target.submit = finder.castView(view, R.id.submit, "field 'submit'");
    // The submit bar's tap goes to the no-argument onViewClicked, which opens the completion
    // popup; the debouncing listener drops a second tap that comes in right after the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.left_work, "field 'leftWork' and method 'onViewClicked'");
    target.leftWork = finder.castView(view, R.id.left_work, "field 'leftWork'");
    // The left, submit-work and right icons all call the one-argument onViewClicked, which tells
    // them apart by the id of the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.submit_work, "field 'submitWork' and method 'onViewClicked'");
    target.submitWork = finder.castView(view, R.id.submit_work, "field 'submitWork'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.right_work, "field 'rightWork' and method 'onViewClicked'");
    target.rightWork = finder.castView(view, R.id.right_work, "field 'rightWork'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Drops the view references held by the activity; the click listeners set on those views are not
   * removed here.
   */
  @Override public void unbind(T target) {
    target.workTitle = null;
    target.workCurrentNum = null;
    target.workTotalNum = null;
    target.submit = null;
    target.viewPager = null;
    target.leftWork = null;
    target.submitWork = null;
    target.rightWork = null;
  }
}
