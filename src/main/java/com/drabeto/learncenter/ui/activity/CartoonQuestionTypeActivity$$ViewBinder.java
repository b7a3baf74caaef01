/*
 * Binds the activity's annotated view fields for ButterKnife: bind looks up each view in the
 * inflated layout by resource id, casts it to the field's declared type and stores it on the
 * target, and unbind sets the same fields back to null. bind has to run after the activity's
 * layout is in place, because every lookup is required and ButterKnife fails on a missing id,
 * using the quoted field description in its error.
 */
package com.drabeto.learncenter.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drabeto.learncenter.R;

public class CartoonQuestionTypeActivity$$ViewBinder<T extends CartoonQuestionTypeActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each pair of lines finds a required view, then casts and assigns it, so a field whose view
     * id is absent from the layout stops the binding at that point.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.back, "field 'back'");
        target.back = finder.castView(view, R.id.back, "field 'back'");
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.current_index_text, "field 'currentIndexText'");
        target.currentIndexText = finder.castView(view, R.id.current_index_text, "field 'currentIndexText'");
        view = finder.findRequiredView(source, R.id.right_layout, "field 'rightLayout'");
        target.rightLayout = finder.castView(view, R.id.right_layout, "field 'rightLayout'");
        view = finder.findRequiredView(source, R.id.progress_num, "field 'progressNum'");
        target.progressNum = finder.castView(view, R.id.progress_num, "field 'progressNum'");
        view = finder.findRequiredView(source, R.id.fg_container, "field 'fgContainer'");
        target.fgContainer = finder.castView(view, R.id.fg_container, "field 'fgContainer'");
        view = finder.findRequiredView(source, R.id.progress_num_layout, "field 'progressNumLayout'");
        target.progressNumLayout = finder.castView(view, R.id.progress_num_layout, "field 'progressNumLayout'");
        view = finder.findRequiredView(source, R.id.total_num_text, "field 'totalNumText'");
        target.totalNumText = finder.castView(view, R.id.total_num_text, "field 'totalNumText'");
        view = finder.findRequiredView(source, R.id.title_text, "field 'titleText'");
        target.titleText = finder.castView(view, R.id.title_text, "field 'titleText'");
    }

    /**
     * Clears exactly the nine fields that bind filled, so the activity no longer holds references
     * to those views after unbinding.
     */
    @Override
    public void unbind(T target) {
        target.back = null;
        target.toolbar = null;
        target.currentIndexText = null;
        target.rightLayout = null;
        target.progressNum = null;
        target.fgContainer = null;
        target.progressNumLayout = null;
        target.totalNumText = null;
        target.titleText = null;
    }
}
