/*
 * Binds the unit-list screen's eight views to the activity's fields when ButterKnife.bind runs on
 * it: the back icon, toolbar, two header images, the finished-work count text, the uncorrected
 * header layout, the corrected-state icon and the RecyclerView. Each id is found with
 * findRequiredView and cast to the field's type. A missing or mistyped view fails with the quoted
 * field name, and unbind nulls the same eight fields.
 */
package com.drabeto.learncenter.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drabeto.learncenter.R;

public class CartoonErrorUnitListActivity$$ViewBinder<T extends com.drabeto.learncenter.ui.activity.CartoonErrorUnitListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.cartoon_rope, "field 'cartoonRope'");
    target.cartoonRope = finder.castView(view, R.id.cartoon_rope, "field 'cartoonRope'");
    view = finder.findRequiredView(source, R.id.finished_work, "field 'finishedWork'");
    target.finishedWork = finder.castView(view, R.id.finished_work, "field 'finishedWork'");
    view = finder.findRequiredView(source, R.id.finished_work_num, "field 'finishedWorkNum'");
    target.finishedWorkNum = finder.castView(view, R.id.finished_work_num, "field 'finishedWorkNum'");
    // The activity switches between showing this layout and showing the icon below, depending on
    // the entry mode.
    view = finder.findRequiredView(source, R.id.not_correction_head_layout, "field 'notCorrectionHeadLayout'");
    target.notCorrectionHeadLayout = finder.castView(view, R.id.not_correction_head_layout, "field 'notCorrectionHeadLayout'");
    view = finder.findRequiredView(source, R.id.has_corrected_icon_image, "field 'hasCorrectedIconImage'");
    target.hasCorrectedIconImage = finder.castView(view, R.id.has_corrected_icon_image, "field 'hasCorrectedIconImage'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
  }

  @Override
  public void unbind(T target) {
    // Each field assigned in bind is cleared here, so the activity keeps no views after unbind.
    target.back = null;
    target.toolbar = null;
    target.cartoonRope = null;
    target.finishedWork = null;
    target.finishedWorkNum = null;
    target.notCorrectionHeadLayout = null;
    target.hasCorrectedIconImage = null;
    target.recyclerView = null;
  }
}
