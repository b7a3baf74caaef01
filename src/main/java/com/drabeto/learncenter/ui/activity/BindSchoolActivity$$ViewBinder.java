/*
 * ButterKnife binder for the school screen. It finds the province list, city list and root layout
 * by id and casts each to its field type. A missing view or a mismatched type fails at bind time.
 * unbind sets all three fields back to null so the activity stops holding those views.
 */
package com.drabeto.learncenter.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.drabeto.learncenter.R;

public class BindSchoolActivity$$ViewBinder<T extends BindSchoolActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
      View view;
      view = finder.findRequiredView(source, R.id.recyclerview_pro, "field 'recyclerviewPro'");
      target.recyclerviewPro = (RecyclerView) finder.castView(view, R.id.recyclerview_pro, "field 'recyclerviewPro'");
      view = finder.findRequiredView(source, R.id.recyclerview_city, "field 'recyclerviewCity'");
      target.recyclerviewCity = (RecyclerView) finder.castView(view, R.id.recyclerview_city, "field 'recyclerviewCity'");
      // The root RelativeLayout is the anchor view for the filter popup.
      view = finder.findRequiredView(source, R.id.activity_bind_school, "field 'activityBindSchool'");
      target.activityBindSchool = (RelativeLayout) finder.castView(view, R.id.activity_bind_school, "field 'activityBindSchool'");
    }

    @Override public void unbind(T target) {
      target.recyclerviewPro = null;
      target.recyclerviewCity = null;
      target.activityBindSchool = null;
    }
}
