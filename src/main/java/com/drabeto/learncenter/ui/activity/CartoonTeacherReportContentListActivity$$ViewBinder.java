/*
 * Binds the eleven views of the homework-content screen into the activity's fields and clears them
 * again. bind looks up each id in source, casts it to the field's type and stores it on target.
 * unbind sets the same eleven fields back to null, so the activity must not use those views after
 * it runs.
 */
package com.drabeto.learncenter.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drabeto.learncenter.R;

/**
 * T is bounded to the activity so that the assignments below can reach its package-private fields,
 * which is why this class sits in the same package.
 */
public class CartoonTeacherReportContentListActivity$$ViewBinder<T extends CartoonTeacherReportContentListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error naming the quoted field when the id is missing from
        // the layout, and castView fails the same way when the view is not of the field's type, so
        // a layout change shows up at bind time rather than as a later null.
        view = (View) finder.findRequiredView(source, R.id.back, "field 'back'");
        target.back = (ImageView) finder.castView(view, R.id.back, "field 'back'");
        view = (View) finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = (TextView) finder.castView(view, R.id.title, "field 'title'");
        view = (View) finder.findRequiredView(source, R.id.right, "field 'right'");
        target.right = (TextView) finder.castView(view, R.id.right, "field 'right'");
        view = (View) finder.findRequiredView(source, R.id.right_img, "field 'rightImg'");
        target.rightImg = (ImageView) finder.castView(view, R.id.right_img, "field 'rightImg'");
        view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = (View) finder.findRequiredView(source, R.id.user_name_text, "field 'userNameText'");
        target.userNameText = (TextView) finder.castView(view, R.id.user_name_text, "field 'userNameText'");
        view = (View) finder.findRequiredView(source, R.id.complete_accurate, "field 'completeAccurate'");
        target.completeAccurate = (TextView) finder.castView(view, R.id.complete_accurate, "field 'completeAccurate'");
        view = (View) finder.findRequiredView(source, R.id.complete_layout, "field 'completeLayout'");
        target.completeLayout = (LinearLayout) finder.castView(view, R.id.complete_layout, "field 'completeLayout'");
        view = (View) finder.findRequiredView(source, R.id.right_accurate, "field 'rightAccurate'");
        target.rightAccurate = (TextView) finder.castView(view, R.id.right_accurate, "field 'rightAccurate'");
        view = (View) finder.findRequiredView(source, R.id.right_layout, "field 'rightLayout'");
        target.rightLayout = (LinearLayout) finder.castView(view, R.id.right_layout, "field 'rightLayout'");
        view = (View) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
        target.recyclerView = (RecyclerView) finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    }

    @Override
    public void unbind(T target) {
        // Nulling each field releases the view references the activity holds; any field added to
        // bind needs a matching line here.
        target.back = null;
        target.title = null;
        target.right = null;
        target.rightImg = null;
        target.toolbar = null;
        target.userNameText = null;
        target.completeAccurate = null;
        target.completeLayout = null;
        target.rightAccurate = null;
        target.rightLayout = null;
        target.recyclerView = null;
    }
}
