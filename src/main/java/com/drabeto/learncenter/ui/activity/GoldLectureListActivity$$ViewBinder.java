/*
 * Connects the gold lecture list screen to its layout: bind looks up seven views by id in the
 * given source and stores each, cast to the field's declared type, in the matching field of the
 * target, and unbind sets those same fields back to null. The quoted strings name the field in the
 * error raised when a required view is absent, so a missing id fails at bind time instead of
 * leaving a field null.
 */
package com.drabeto.learncenter.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.andview.refreshview.XRefreshView;
import com.drabeto.learncenter.R;

public class GoldLectureListActivity$$ViewBinder<T extends GoldLectureListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup, and each find is followed at once by its
    // cast.
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.right, "field 'right'");
    target.right = finder.castView(view, R.id.right, "field 'right'");
    view = finder.findRequiredView(source, R.id.right_img, "field 'rightImg'");
    target.rightImg = finder.castView(view, R.id.right_img, "field 'rightImg'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.gold_lecture_list_recycle, "field 'goldLectureListRecycle'");
    target.goldLectureListRecycle = finder.castView(view, R.id.gold_lecture_list_recycle, "field 'goldLectureListRecycle'");
    view = finder.findRequiredView(source, R.id.xRefreshView, "field 'xRefreshView'");
    target.xRefreshView = finder.castView(view, R.id.xRefreshView, "field 'xRefreshView'");
  }

  /**
   * Clears exactly the fields bind set, so the activity keeps no view references after unbinding.
   */
  @Override public void unbind(T target) {
    target.back = null;
    target.title = null;
    target.right = null;
    target.rightImg = null;
    target.toolbar = null;
    target.goldLectureListRecycle = null;
    target.xRefreshView = null;
  }
}
