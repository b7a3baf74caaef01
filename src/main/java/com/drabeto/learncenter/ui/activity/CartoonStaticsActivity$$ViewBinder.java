/*
 * Connects each @Bind field of CartoonStaticsActivity to its view and clears those references
 * again. bind looks up each id in source through the Finder, casts the view to the field's type
 * and stores it on the target. unbind sets the same thirteen fields back to null. bind must run
 * after the activity's content view is set, because every lookup here is a required one.
 */
package com.drabeto.learncenter.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drabeto.learncenter.R;

/**
 * The type bound on T lets this binder write the activity's package-private view fields directly,
 * so a field made private would no longer be reachable from here.
 */
public class CartoonStaticsActivity$$ViewBinder<T extends com.drabeto.learncenter.ui.activity.CartoonStaticsActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    /**
     * Each id goes through two steps: findRequiredView fails with an exception when the id is
     * missing from source, and castView fails when the view is not of the field's type. Both
     * errors carry the quoted field description. The lookups do not depend on each other, so their
     * order does not matter.
     */
    @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The single local view is reused for every lookup, and only the cast result is kept on
        // the target.
        view = finder.findRequiredView(source, R.id.back, "field 'back'");
        target.back = finder.castView(view, R.id.back, "field 'back'");
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.previous_question, "field 'previousQuestion'");
        target.previousQuestion = finder.castView(view, R.id.previous_question, "field 'previousQuestion'");
        view = finder.findRequiredView(source, R.id.commit_image, "field 'commitImage'");
        target.commitImage = finder.castView(view, R.id.commit_image, "field 'commitImage'");
        view = finder.findRequiredView(source, R.id.next_question, "field 'nextQuestion'");
        target.nextQuestion = finder.castView(view, R.id.next_question, "field 'nextQuestion'");
        view = finder.findRequiredView(source, R.id.bottom_layout, "field 'bottomLayout'");
        target.bottomLayout = finder.castView(view, R.id.bottom_layout, "field 'bottomLayout'");
        view = finder.findRequiredView(source, R.id.teching_material_name, "field 'techingMaterialName'");
        target.techingMaterialName = finder.castView(view, R.id.teching_material_name, "field 'techingMaterialName'");
        view = finder.findRequiredView(source, R.id.unit_name, "field 'unitName'");
        target.unitName = finder.castView(view, R.id.unit_name, "field 'unitName'");
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.do_work_end_time, "field 'doWorkEndTime'");
        target.doWorkEndTime = finder.castView(view, R.id.do_work_end_time, "field 'doWorkEndTime'");
        view = finder.findRequiredView(source, R.id.work_report_end_time, "field 'workReportEndTime'");
        target.workReportEndTime = finder.castView(view, R.id.work_report_end_time, "field 'workReportEndTime'");
        view = finder.findRequiredView(source, R.id.accuracy_text, "field 'accuracyText'");
        target.accuracyText = finder.castView(view, R.id.accuracy_text, "field 'accuracyText'");
        view = finder.findRequiredView(source, R.id.work_report_accuracy_layout, "field 'workReportAccuracyLayout'");
        target.workReportAccuracyLayout = finder.castView(view, R.id.work_report_accuracy_layout, "field 'workReportAccuracyLayout'");
    }

    /**
     * Only the references held by the activity are cleared; the views themselves are untouched,
     * and a later bind can fill the fields again.
     */
    @Override public void unbind(T target) {
        target.back = null;
        target.toolbar = null;
        target.previousQuestion = null;
        target.commitImage = null;
        target.nextQuestion = null;
        target.bottomLayout = null;
        target.techingMaterialName = null;
        target.unitName = null;
        target.recyclerView = null;
        target.doWorkEndTime = null;
        target.workReportEndTime = null;
        target.accuracyText = null;
        target.workReportAccuracyLayout = null;
    }
}
