/*
 * Wires MainActivity's layout views and tab clicks into the activity's fields. bind looks up each
 * view by resource id inside source, casts it to the declared field type and stores it on target.
 * The four bottom LinearLayouts also get click listeners that forward every click to
 * target.onClick. unbind clears each field that bind set, so it is meant to follow a bind on the
 * same target.
 */
package com.drabeto.learncenter.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drabeto.learncenter.R;

public class MainActivity$$ViewBinder<T extends com.drabeto.learncenter.ui.activity.MainActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The finder decides how source is searched for views. The description strings are used only in
   * the error raised when a required view is missing, so a layout lacking any of these ids fails
   * here instead of later with a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fg_container, "field 'fgContainer'");
    target.fgContainer = finder.castView(view, R.id.fg_container, "field 'fgContainer'");
    view = finder.findRequiredView(source, R.id.bottom_img1, "field 'bottomImg1'");
    target.bottomImg1 = finder.castView(view, R.id.bottom_img1, "field 'bottomImg1'");
    view = finder.findRequiredView(source, R.id.bottom_tv1, "field 'bottomTv1'");
    target.bottomTv1 = finder.castView(view, R.id.bottom_tv1, "field 'bottomTv1'");
    // The same View reference is stored in the field and then given the listener, so the listener
    // sits on exactly the view held in bottomLl1.
    view = finder.findRequiredView(source, R.id.bottom_ll1, "field 'bottomLl1' and method 'onClick'");
    target.bottomLl1 = finder.castView(view, R.id.bottom_ll1, "field 'bottomLl1'");
    // DebouncingOnClickListener filters rapid repeated clicks before calling doClick. All four
    // tabs share the one onClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bottom_img2, "field 'bottomImg2'");
    target.bottomImg2 = finder.castView(view, R.id.bottom_img2, "field 'bottomImg2'");
    view = finder.findRequiredView(source, R.id.bottom_tv2, "field 'bottomTv2'");
    target.bottomTv2 = finder.castView(view, R.id.bottom_tv2, "field 'bottomTv2'");
    // bottom_ll2 is bound and gets a listener here like the other tabs, even though the activity
    // hides it after binding.
    view = finder.findRequiredView(source, R.id.bottom_ll2, "field 'bottomLl2' and method 'onClick'");
    target.bottomLl2 = finder.castView(view, R.id.bottom_ll2, "field 'bottomLl2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bottom_img4, "field 'bottomImg4'");
    target.bottomImg4 = finder.castView(view, R.id.bottom_img4, "field 'bottomImg4'");
    view = finder.findRequiredView(source, R.id.bottom_tv4, "field 'bottomTv4'");
    target.bottomTv4 = finder.castView(view, R.id.bottom_tv4, "field 'bottomTv4'");
    view = finder.findRequiredView(source, R.id.bottom_ll4, "field 'bottomLl4' and method 'onClick'");
    target.bottomLl4 = finder.castView(view, R.id.bottom_ll4, "field 'bottomLl4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bottom_img5, "field 'bottomImg5'");
    target.bottomImg5 = finder.castView(view, R.id.bottom_img5, "field 'bottomImg5'");
    view = finder.findRequiredView(source, R.id.bottom_tv5, "field 'bottomTv5'");
    target.bottomTv5 = finder.castView(view, R.id.bottom_tv5, "field 'bottomTv5'");
    view = finder.findRequiredView(source, R.id.bottom_ll5, "field 'bottomLl5' and method 'onClick'");
    target.bottomLl5 = finder.castView(view, R.id.bottom_ll5, "field 'bottomLl5'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The bar itself and the WebView are bound as plain fields with no listener.
    view = finder.findRequiredView(source, R.id.bottom, "field 'bottom'");
    target.bottom = finder.castView(view, R.id.bottom, "field 'bottom'");
    view = finder.findRequiredView(source, R.id.mWebView, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.mWebView, "field 'mWebView'");
  }

  /**
   * Only the field references are cleared; listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.fgContainer = null;
    target.bottomImg1 = null;
    target.bottomTv1 = null;
    target.bottomLl1 = null;
    target.bottomImg2 = null;
    target.bottomTv2 = null;
    target.bottomLl2 = null;
    target.bottomImg4 = null;
    target.bottomTv4 = null;
    target.bottomLl4 = null;
    target.bottomImg5 = null;
    target.bottomTv5 = null;
    target.bottomLl5 = null;
    target.bottom = null;
    target.mWebView = null;
  }
}
