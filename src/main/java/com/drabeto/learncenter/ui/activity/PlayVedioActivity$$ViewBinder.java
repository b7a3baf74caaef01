/*
 * Connects a PlayVedioActivity instance to the views in its layout and routes taps on four of
 * those views into its onClick handler. bind looks up each id in source, casts the view to the
 * type of the matching field and stores it on target. Taps on praise, shop_cart, dis_bt and send
 * all go through DebouncingOnClickListener into the single target.onClick method. unbind only sets
 * the twelve view fields back to null.
 */
package com.drabeto.learncenter.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drabeto.learncenter.R;
import com.shuyu.gsyvideoplayer.video.CustomGSYVideoPlayer;

public class PlayVedioActivity$$ViewBinder<T extends PlayVedioActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The quoted text passed with each lookup names the field or method that needs the id, so a
   * failed lookup can say which binding it was for. Each view is cast straight after its lookup,
   * so the type of the view in the layout must match the declared type of the field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vedio_play, "field 'detailPlayer'");
    target.detailPlayer = finder.castView(view, R.id.vedio_play, "field 'detailPlayer'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.isPraise, "field 'isPraise'");
    target.isPraise = finder.castView(view, R.id.isPraise, "field 'isPraise'");
    view = finder.findRequiredView(source, R.id.praise_num, "field 'praiseNum'");
    target.praiseNum = finder.castView(view, R.id.praise_num, "field 'praiseNum'");
    // This id is used both as a field and as a click source, which is why its description names
    // both the field and the method.
    view = finder.findRequiredView(source, R.id.praise, "field 'praise' and method 'onClick'");
    target.praise = finder.castView(view, R.id.praise, "field 'praise'");
    // DebouncingOnClickListener ignores a click that arrives straight after another debounced
    // click, so a quick double tap reaches target.onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rootView, "field 'rootView'");
    target.rootView = finder.castView(view, R.id.rootView, "field 'rootView'");
    view = finder.findRequiredView(source, R.id.dicuss, "field 'dicuss'");
    target.dicuss = finder.castView(view, R.id.dicuss, "field 'dicuss'");
    view = finder.findRequiredView(source, R.id.dis_ll, "field 'disLl'");
    target.disLl = finder.castView(view, R.id.dis_ll, "field 'disLl'");
    view = finder.findRequiredView(source, R.id.shop_cart_image, "field 'shopCartImage'");
    target.shopCartImage = finder.castView(view, R.id.shop_cart_image, "field 'shopCartImage'");
    view = finder.findRequiredView(source, R.id.shop_cart_text, "field 'shopCartText'");
    target.shopCartText = finder.castView(view, R.id.shop_cart_text, "field 'shopCartText'");
    view = finder.findRequiredView(source, R.id.back_image, "field 'backImage'");
    target.backImage = finder.castView(view, R.id.back_image, "field 'backImage'");
    view = finder.findRequiredView(source, R.id.right_img, "field 'rightImg'");
    target.rightImg = finder.castView(view, R.id.right_img, "field 'rightImg'");
    // shop_cart, dis_bt and send get no field, because the activity never keeps a reference to
    // them. They are looked up here only so that the shared handler can be attached.
    view = finder.findRequiredView(source, R.id.shop_cart, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.dis_bt, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.send, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are cleared. Click listeners attached in bind stay on the views, and
   * so do the listeners the activity later sets itself on praise, backImage and rightImg.
   */
  @Override public void unbind(T target) {
    target.detailPlayer = null;
    target.recyclerView = null;
    target.isPraise = null;
    target.praiseNum = null;
    target.praise = null;
    target.rootView = null;
    target.dicuss = null;
    target.disLl = null;
    target.shopCartImage = null;
    target.shopCartText = null;
    target.backImage = null;
    target.rightImg = null;
  }
}
