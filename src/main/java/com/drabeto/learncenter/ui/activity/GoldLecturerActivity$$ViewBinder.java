/*
 * Binds the seven toolbar, list and refresh views of the lecturer screen into the activity's
 * fields, and clears them again. bind looks up each view by id through the ButterKnife finder and
 * casts it to the field's type. unbind nulls the same fields so the activity no longer holds the
 * views.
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

public class GoldLecturerActivity$$ViewBinder<T extends GoldLecturerActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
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
    view = finder.findRequiredView(source, R.id.gold_lecture_recycle, "field 'goldLectureRecycle'");
    target.goldLectureRecycle = finder.castView(view, R.id.gold_lecture_recycle, "field 'goldLectureRecycle'");
    view = finder.findRequiredView(source, R.id.xRefreshView, "field 'xRefreshView'");
    target.xRefreshView = finder.castView(view, R.id.xRefreshView, "field 'xRefreshView'");
  }

  @Override
  public void unbind(T target) {
    target.back = null;
    target.title = null;
    target.right = null;
    target.rightImg = null;
    target.toolbar = null;
    target.goldLectureRecycle = null;
    target.xRefreshView = null;
  }
}
