/*
 * Attaches the error-center screen's six view fields to views in its layout when ButterKnife.bind
 * is called on the activity, and clears them again on unbind. Each field is found by its resource
 * id with findRequiredView and then cast to the field's declared type with castView. If the view
 * is missing or has the wrong type, the quoted field name appears in the error message.
 */
package com.drabeto.learncenter.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drabeto.learncenter.R;

public class CartoonErrorCenterActivity$$ViewBinder<T extends com.drabeto.learncenter.ui.activity.CartoonErrorCenterActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The lookup is required, so a layout without this id fails at bind time instead of leaving
    // the field null.
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.not_correction_question_num, "field 'notCorrectionQuestionNum'");
    target.notCorrectionQuestionNum = finder.castView(view, R.id.not_correction_question_num, "field 'notCorrectionQuestionNum'");
    view = finder.findRequiredView(source, R.id.not_correction_layout, "field 'notCorrectionLayout'");
    target.notCorrectionLayout = finder.castView(view, R.id.not_correction_layout, "field 'notCorrectionLayout'");
    view = finder.findRequiredView(source, R.id.has_corrected, "field 'hasCorrected'");
    target.hasCorrected = finder.castView(view, R.id.has_corrected, "field 'hasCorrected'");
    view = finder.findRequiredView(source, R.id.error_kinds, "field 'errorKinds'");
    target.errorKinds = finder.castView(view, R.id.error_kinds, "field 'errorKinds'");
  }

  @Override
  public void unbind(T target) {
    // Nulling all six fields releases the views, so the activity holds no references to them after
    // unbind.
    target.back = null;
    target.toolbar = null;
    target.notCorrectionQuestionNum = null;
    target.notCorrectionLayout = null;
    target.hasCorrected = null;
    target.errorKinds = null;
  }
}
