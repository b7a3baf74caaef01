/*
 * Wires CartoonCreatClassActivity to its layout. bind looks up nine views by id and casts each
 * into the activity's matching field. It also puts debouncing click listeners on seven views, and
 * all of them forward to the single onViewClicked method, which tells them apart by view id.
 * unbind clears the nine fields again, so bind must run after the layout is set and before any
 * field is read.
 */
package com.drabeto.learncenter.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drabeto.learncenter.R;

public class CartoonCreatClassActivity$$ViewBinder<T extends com.drabeto.learncenter.ui.activity.CartoonCreatClassActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from source, and this description string appears
    // in that error; castView likewise fails if the found view is not the field's type.
    view = finder.findRequiredView(source, R.id.school_name, "field 'schoolName'");
    target.schoolName = finder.castView(view, R.id.school_name, "field 'schoolName'");
    view = finder.findRequiredView(source, R.id.classroom_name, "field 'classroomName'");
    target.classroomName = finder.castView(view, R.id.classroom_name, "field 'classroomName'");
    view = finder.findRequiredView(source, R.id.lesson_name, "field 'lessonName'");
    target.lessonName = finder.castView(view, R.id.lesson_name, "field 'lessonName'");
    view = finder.findRequiredView(source, R.id.start_time, "field 'startTime'");
    target.startTime = finder.castView(view, R.id.start_time, "field 'startTime'");
    view = finder.findRequiredView(source, R.id.end_time, "field 'endTime'");
    target.endTime = finder.castView(view, R.id.end_time, "field 'endTime'");
    view = finder.findRequiredView(source, R.id.student_num, "field 'studentNum'");
    target.studentNum = finder.castView(view, R.id.student_num, "field 'studentNum'");
    view = finder.findRequiredView(source, R.id.class_des, "field 'classDes'");
    target.classDes = finder.castView(view, R.id.class_des, "field 'classDes'");
    view = finder.findRequiredView(source, R.id.class_pic, "field 'classPic'");
    target.classPic = finder.castView(view, R.id.class_pic, "field 'classPic'");
    // select_pic is both a field and a click target, so the same looked-up view is cast into
    // selectPic and then given the listener.
    view = finder.findRequiredView(source, R.id.select_pic, "field 'selectPic' and method 'onViewClicked'");
    target.selectPic = finder.castView(view, R.id.select_pic, "field 'selectPic'");
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap opens one picker or
    // screen instead of two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining six ids are only click targets: no field is set, but a missing view still
    // throws.
    view = finder.findRequiredView(source, R.id.select_school, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.select_classroom, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.select_lesson, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.class_des_ll, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.start_time_ll, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.end_time_ll, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the nine fields are nulled; the listeners stay attached to their views and still reach
   * the target they captured.
   */
  @Override
  public void unbind(T target) {
    target.schoolName = null;
    target.classroomName = null;
    target.lessonName = null;
    target.startTime = null;
    target.endTime = null;
    target.studentNum = null;
    target.classDes = null;
    target.classPic = null;
    target.selectPic = null;
  }
}
