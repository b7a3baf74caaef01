/*
 * Connects MySchoolActivity to its layout: it looks up the location text, the cancel and bind
 * buttons and the lesson card. Each view is cast to its field type, and binding fails with the
 * quoted description if an id is absent. The three clickable views share one listener path into
 * target.onClick, which picks the action by view id.
 */
package com.drabeto.learncenter.ui.activity;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drabeto.learncenter.R;

public class MySchoolActivity$$ViewBinder<T extends com.drabeto.learncenter.ui.activity.MySchoolActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.school_loction, "field 'schoolLoction'");
    target.schoolLoction = finder.castView(view, R.id.school_loction, "field 'schoolLoction'");
    view = finder.findRequiredView(source, R.id.cancel_school, "field 'cancelSchool' and method 'onClick'");
    target.cancelSchool = finder.castView(view, R.id.cancel_school, "field 'cancelSchool'");
    // DebouncingOnClickListener drops further clicks that arrive in quick succession, so a double
    // tap does not open the dialog or screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.school_bind, "field 'schoolBind' and method 'onClick'");
    target.schoolBind = finder.castView(view, R.id.school_bind, "field 'schoolBind'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_course_next, "field 'myCourseNext' and method 'onClick'");
    target.myCourseNext = finder.castView(view, R.id.my_course_next, "field 'myCourseNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears all four fields so the activity no longer refers to the views.
   */
  @Override public void unbind(T target) {
    target.schoolLoction = null;
    target.cancelSchool = null;
    target.schoolBind = null;
    target.myCourseNext = null;
  }
}
