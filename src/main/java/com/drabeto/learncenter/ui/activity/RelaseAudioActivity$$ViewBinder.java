/*
 * Connects the release-audio layout to a RelaseAudioActivity. bind finds five views, casts them
 * into the activity's fields, and forwards clicks on submit_local and submit_online to its onClick
 * through debouncing listeners. unbind clears those five fields again.
 */
package com.drabeto.learncenter.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drabeto.learncenter.R;

public class RelaseAudioActivity$$ViewBinder<T extends RelaseAudioActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.audioIcon, "field 'audioIcon'");
    target.audioIcon = finder.castView(view, R.id.audioIcon, "field 'audioIcon'");
    view = finder.findRequiredView(source, R.id.titile, "field 'titile'");
    target.titile = finder.castView(view, R.id.titile, "field 'titile'");
    view = finder.findRequiredView(source, R.id.headerIcon, "field 'headerIcon'");
    target.headerIcon = finder.castView(view, R.id.headerIcon, "field 'headerIcon'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.intruction, "field 'intruction'");
    target.intruction = finder.castView(view, R.id.intruction, "field 'intruction'");
    // The two submit buttons have no fields; they are looked up only to attach listeners, so
    // unbind leaves them alone.
    view = finder.findRequiredView(source, R.id.submit_local, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // Both buttons call the same onClick, which picks the action from the view id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.submit_online, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls exactly the fields that bind set.
   */
  @Override public void unbind(T target) {
    target.audioIcon = null;
    target.titile = null;
    target.headerIcon = null;
    target.name = null;
    target.intruction = null;
  }
}
