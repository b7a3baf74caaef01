/*
 * Binds the four views of the QR screen's layout into MyQRActivity fields and releases them again.
 * bind looks up each id in the source and casts it to the field's type. If a view is missing it
 * fails with the quoted field description. unbind clears the same four fields.
 */
package com.drabeto.learncenter.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drabeto.learncenter.R;

public class MyQRActivity$$ViewBinder<T extends com.drabeto.learncenter.ui.activity.MyQRActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.simpleDraweeView, "field 'simpleDraweeView'");
    target.simpleDraweeView = finder.castView(view, R.id.simpleDraweeView, "field 'simpleDraweeView'");
    view = finder.findRequiredView(source, R.id.headerIcon, "field 'headerIcon'");
    target.headerIcon = finder.castView(view, R.id.headerIcon, "field 'headerIcon'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.description, "field 'description'");
    target.description = finder.castView(view, R.id.description, "field 'description'");
  }

  /**
   * Nulling the fields drops the activity's references to the views, so any use of them after this
   * fails.
   */
  @Override public void unbind(T target) {
    target.simpleDraweeView = null;
    target.headerIcon = null;
    target.name = null;
    target.description = null;
  }
}
