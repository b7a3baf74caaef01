/*
 * Binds the fourteen views of the report-detail screen into the activity's fields and wires a
 * click on the all_urge view to the activity's onViewClicked. bind finds each id in source, casts
 * it to the field type and assigns it. unbind sets all fourteen fields back to null.
 */
package com.drabeto.learncenter.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drabeto.learncenter.R;

/**
 * T is bounded to the activity so that the assignments below reach its package-private fields.
 */
public class CartoonTeacherReportDetailActivity$$ViewBinder<T extends CartoonTeacherReportDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each findRequiredView fails with an error naming the quoted field if the id is absent,
        // and castView fails if the view has a different type, so a mismatched layout is reported
        // here rather than later as a null.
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
        view = (View) finder.findRequiredView(source, R.id.package_name_tv, "field 'packageNameTv'");
        target.packageNameTv = (TextView) finder.castView(view, R.id.package_name_tv, "field 'packageNameTv'");
        view = (View) finder.findRequiredView(source, R.id.complete, "field 'complete'");
        target.complete = (TextView) finder.castView(view, R.id.complete, "field 'complete'");
        view = (View) finder.findRequiredView(source, R.id.total, "field 'total'");
        target.total = (TextView) finder.castView(view, R.id.total, "field 'total'");
        view = (View) finder.findRequiredView(source, R.id.package_name_layout, "field 'packageNameLayout'");
        target.packageNameLayout = (LinearLayout) finder.castView(view, R.id.package_name_layout, "field 'packageNameLayout'");
        view = (View) finder.findRequiredView(source, R.id.lesson_name_text, "field 'lessonNameText'");
        target.lessonNameText = (TextView) finder.castView(view, R.id.lesson_name_text, "field 'lessonNameText'");
        // The description also names the method because this one view serves both the field and
        // the click handler set below.
        view = (View) finder.findRequiredView(source, R.id.all_urge, "field 'allUrge' and method 'onViewClicked'");
        target.allUrge = (TextView) finder.castView(view, R.id.all_urge, "field 'allUrge'");
        // DebouncingOnClickListener ignores further clicks on debounced views until the main
        // thread has handled the current one, so a quick double tap sends one urge request, not
        // two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.unit_name_text, "field 'unitNameText'");
        target.unitNameText = (TextView) finder.castView(view, R.id.unit_name_text, "field 'unitNameText'");
        view = (View) finder.findRequiredView(source, R.id.time_text, "field 'timeText'");
        target.timeText = (TextView) finder.castView(view, R.id.time_text, "field 'timeText'");
        view = (View) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
        target.recyclerView = (RecyclerView) finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    }

    @Override
    public void unbind(T target) {
        // Clears the same fourteen fields that bind sets; a field added to bind needs a line here
        // too.
        target.back = null;
        target.title = null;
        target.right = null;
        target.rightImg = null;
        target.toolbar = null;
        target.packageNameTv = null;
        target.complete = null;
        target.total = null;
        target.packageNameLayout = null;
        target.lessonNameText = null;
        target.allUrge = null;
        target.unitNameText = null;
        target.timeText = null;
        target.recyclerView = null;
    }
}
