/*
 * Connects the activity's annotated view fields to views in a layout, and clears them again. bind
 * looks up each of the fourteen ids through the Finder on the given source, casts the view it
 * finds to the field's declared type and stores it on the target. unbind sets the same fourteen
 * fields back to null. bind must run before the activity reads any of these fields. After unbind,
 * any use of them throws a NullPointerException.
 */
package com.drabeto.learncenter.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drabeto.learncenter.R;

/**
 * T is bounded by the activity type so that the binder can assign the activity's package-private
 * view fields directly.
 */
public class CartoonAssignHomeWorkActivity$$ViewBinder<T extends CartoonAssignHomeWorkActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView makes a missing id fail at once with an error instead of leaving the field
    // null. The quoted text names the field in that error message.
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    // castView turns the found View into the field's own type, ImageView here. A layout whose back
    // view has another class fails at this point rather than later.
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.right, "field 'right'");
    target.right = finder.castView(view, R.id.right, "field 'right'");
    view = finder.findRequiredView(source, R.id.right_img, "field 'rightImg'");
    target.rightImg = finder.castView(view, R.id.right_img, "field 'rightImg'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.end_time_text, "field 'endTimeText'");
    target.endTimeText = finder.castView(view, R.id.end_time_text, "field 'endTimeText'");
    view = finder.findRequiredView(source, R.id.not_choose_text, "field 'notChooseText'");
    target.notChooseText = finder.castView(view, R.id.not_choose_text, "field 'notChooseText'");
    view = finder.findRequiredView(source, R.id.has_choose_text, "field 'hasChooseText'");
    target.hasChooseText = finder.castView(view, R.id.has_choose_text, "field 'hasChooseText'");
    view = finder.findRequiredView(source, R.id.total_time_text, "field 'totalTimeText'");
    target.totalTimeText = finder.castView(view, R.id.total_time_text, "field 'totalTimeText'");
    view = finder.findRequiredView(source, R.id.cartoon_ok_text, "field 'cartoonOkText'");
    target.cartoonOkText = finder.castView(view, R.id.cartoon_ok_text, "field 'cartoonOkText'");
    view = finder.findRequiredView(source, R.id.choose_layout, "field 'chooseLayout'");
    target.chooseLayout = finder.castView(view, R.id.choose_layout, "field 'chooseLayout'");
    view = finder.findRequiredView(source, R.id.bottom_layout, "field 'bottomLayout'");
    target.bottomLayout = finder.castView(view, R.id.bottom_layout, "field 'bottomLayout'");
    view = finder.findRequiredView(source, R.id.choose_end_text, "field 'chooseEndText'");
    target.chooseEndText = finder.castView(view, R.id.choose_end_text, "field 'chooseEndText'");
  }

  @Override
  public void unbind(T target) {
    // Every field that bind set is cleared here, so the target stops holding views once they are
    // released. The order of these assignments has no effect.
    target.back = null;
    target.title = null;
    target.right = null;
    target.rightImg = null;
    target.toolbar = null;
    target.recyclerView = null;
    target.endTimeText = null;
    target.notChooseText = null;
    target.hasChooseText = null;
    target.totalTimeText = null;
    target.cartoonOkText = null;
    target.chooseLayout = null;
    target.bottomLayout = null;
    target.chooseEndText = null;
  }
}
