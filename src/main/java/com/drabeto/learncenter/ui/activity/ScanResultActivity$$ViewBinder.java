/*
 * Attaches the scan result screen's two text views. bind finds each view by id in the source,
 * fails with an exception when one is absent, and stores it on the activity; unbind clears both
 * fields.
 */
package com.drabeto.learncenter.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drabeto.learncenter.R;

public class ScanResultActivity$$ViewBinder<T extends ScanResultActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.scan_result, "field 'scanResultText'");
    target.scanResultText = finder.castView(view, R.id.scan_result, "field 'scanResultText'");
    view = finder.findRequiredView(source, R.id.copy_tv, "field 'copyTv'");
    target.copyTv = finder.castView(view, R.id.copy_tv, "field 'copyTv'");
  }

  @Override public void unbind(T target) {
    target.scanResultText = null;
    target.copyTv = null;
  }
}
