/*
 * Binds the R.id.name view from the given source into the activity's name field, casting it to the
 * field's type, and sets that field back to null on unbind.
 */
package com.drabeto.learncenter.ui.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.drabeto.learncenter.R;

public class SettingNameActivity$$ViewBinder<T extends SettingNameActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
  }

  @Override public void unbind(T target) {
    target.name = null;
  }
}
