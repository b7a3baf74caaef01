/*
 * Binds the views of CartoonChildHomeActivity. bind looks up each view by resource id in the given
 * source and casts it into the matching activity field. unbind clears the same fields afterwards.
 * The quoted field name in each call is the text ButterKnife puts in its error when a required
 * view is missing or has the wrong type.
 */
package com.drabeto.learncenter.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drabeto.learncenter.R;

/**
 * Typed on any subclass T of the activity, so the eleven field assignments below reach the
 * inherited package-visible fields.
 */
public class CartoonChildHomeActivity$$ViewBinder<T extends CartoonChildHomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup: each pair first finds the view, then casts it to the
    // declared type of its field.
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = (ImageView) finder.castView(view, R.id.back, "field 'back'");
    view = finder.findRequiredView(source, R.id.total_turnip, "field 'totalTurnip'");
    target.totalTurnip = (TextView) finder.castView(view, R.id.total_turnip, "field 'totalTurnip'");
    view = finder.findRequiredView(source, R.id.everyday_listen_speek, "field 'everydayListenSpeek'");
    target.everydayListenSpeek = (ImageView) finder.castView(view, R.id.everyday_listen_speek, "field 'everydayListenSpeek'");
    view = finder.findRequiredView(source, R.id.class_name, "field 'className'");
    target.className = (TextView) finder.castView(view, R.id.class_name, "field 'className'");
    view = finder.findRequiredView(source, R.id.change_class_image, "field 'changeClassImage'");
    target.changeClassImage = (ImageView) finder.castView(view, R.id.change_class_image, "field 'changeClassImage'");
    view = finder.findRequiredView(source, R.id.bottom_layout, "field 'bottomLayout'");
    target.bottomLayout = (RelativeLayout) finder.castView(view, R.id.bottom_layout, "field 'bottomLayout'");
    view = finder.findRequiredView(source, R.id.error_center_image, "field 'errorCenterImage'");
    target.errorCenterImage = (ImageView) finder.castView(view, R.id.error_center_image, "field 'errorCenterImage'");
    view = finder.findRequiredView(source, R.id.expand_image, "field 'expandImage'");
    target.expandImage = (ImageView) finder.castView(view, R.id.expand_image, "field 'expandImage'");
    view = finder.findRequiredView(source, R.id.my_work, "field 'myWork'");
    target.myWork = (ImageView) finder.castView(view, R.id.my_work, "field 'myWork'");
    // rootView is the anchor the activity later hands to its entry popup, so its binding must
    // succeed before that popup is built in onCreate.
    view = finder.findRequiredView(source, R.id.rootView, "field 'rootView'");
    target.rootView = (RelativeLayout) finder.castView(view, R.id.rootView, "field 'rootView'");
    view = finder.findRequiredView(source, R.id.bg_music, "field 'bgMusic'");
    target.bgMusic = (SimpleDraweeView) finder.castView(view, R.id.bg_music, "field 'bgMusic'");
  }

  @Override
  public void unbind(T target) {
    // Nulls every field that bind set, so the activity stops holding the views once unbound; any
    // field added to bind needs a matching line here.
    target.back = null;
    target.totalTurnip = null;
    target.everydayListenSpeek = null;
    target.className = null;
    target.changeClassImage = null;
    target.bottomLayout = null;
    target.errorCenterImage = null;
    target.expandImage = null;
    target.myWork = null;
    target.rootView = null;
    target.bgMusic = null;
  }
}
