/*
 * Connects PlayAudioActivity's layout to its fields and its click handler. bind looks up each view
 * by id in source, casts it to the field's type and stores it on the target. Five of the views
 * also get a debounced listener that forwards to target.onClick, which tells them apart by view
 * id. unbind clears the fifteen fields again so the target stops holding those views.
 */
package com.drabeto.learncenter.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drabeto.learncenter.R;

public class PlayAudioActivity$$ViewBinder<T extends PlayAudioActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup is required: ButterKnife's finder fails with the given description when an id
     * is missing from the layout, so the layout must contain all sixteen ids looked up here.
     */
    @Override 
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // castView turns the found view into the field's declared type, and uses the same
        // description in its error when the view is of another type.
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
        target.recyclerView = (RecyclerView) finder.castView(view, R.id.recyclerView, "field 'recyclerView'");

        view = finder.findRequiredView(source, R.id.right_img, "field 'rightImg'");
        target.rightImg = (ImageView) finder.castView(view, R.id.right_img, "field 'rightImg'");

        view = finder.findRequiredView(source, R.id.isPraise, "field 'isPraise'");
        target.isPraise = (ImageView) finder.castView(view, R.id.isPraise, "field 'isPraise'");

        view = finder.findRequiredView(source, R.id.praise_num, "field 'praiseNum'");
        target.praiseNum = (TextView) finder.castView(view, R.id.praise_num, "field 'praiseNum'");

        view = finder.findRequiredView(source, R.id.praise, "field 'praise' and method 'onClick'");
        target.praise = (LinearLayout) finder.castView(view, R.id.praise, "field 'praise'");
        // DebouncingOnClickListener ignores further clicks until the current one has been handled,
        // so a quick double tap does not run onClick twice; all five listeners call the same
        // target.onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = finder.findRequiredView(source, R.id.shop_cart, "field 'shopCart' and method 'onClick'");
        target.shopCart = (LinearLayout) finder.castView(view, R.id.shop_cart, "field 'shopCart'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = finder.findRequiredView(source, R.id.discuss, "field 'discuss' and method 'onClick'");
        target.discuss = (LinearLayout) finder.castView(view, R.id.discuss, "field 'discuss'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = finder.findRequiredView(source, R.id.rootView, "field 'rootView'");
        target.rootView = (LinearLayout) finder.castView(view, R.id.rootView, "field 'rootView'");

        view = finder.findRequiredView(source, R.id.dicuss, "field 'dicuss'");
        target.dicuss = (EditText) finder.castView(view, R.id.dicuss, "field 'dicuss'");

        view = finder.findRequiredView(source, R.id.send, "field 'send' and method 'onClick'");
        target.send = (TextView) finder.castView(view, R.id.send, "field 'send'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = finder.findRequiredView(source, R.id.dis_ll, "field 'disLl'");
        target.disLl = (LinearLayout) finder.castView(view, R.id.dis_ll, "field 'disLl'");

        view = finder.findRequiredView(source, R.id.shop_cart_text, "field 'shopCartText'");
        target.shopCartText = (TextView) finder.castView(view, R.id.shop_cart_text, "field 'shopCartText'");

        view = finder.findRequiredView(source, R.id.shop_cart_image, "field 'shopCartImage'");
        target.shopCartImage = (ImageView) finder.castView(view, R.id.shop_cart_image, "field 'shopCartImage'");

        view = finder.findRequiredView(source, R.id.back_image, "field 'backImage'");
        target.backImage = (ImageView) finder.castView(view, R.id.back_image, "field 'backImage'");

        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = (TextView) finder.castView(view, R.id.title, "field 'title'");

        // record has only a click listener and no field, so unbind has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.record, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Nulls exactly the fifteen fields that bind set; the click listeners stay attached to their
     * views.
     */
    @Override 
    public void unbind(T target) {
        target.recyclerView = null;
        target.rightImg = null;
        target.isPraise = null;
        target.praiseNum = null;
        target.praise = null;
        target.shopCart = null;
        target.discuss = null;
        target.rootView = null;
        target.dicuss = null;
        target.send = null;
        target.disLl = null;
        target.shopCartText = null;
        target.shopCartImage = null;
        target.backImage = null;
        target.title = null;
    }
}
