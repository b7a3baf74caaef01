/*
 * Connects twelve fields and the click handler of NewSchoolFragment to the views of an inflated
 * layout. bind runs once for each inflated view. For each id it looks the view up in source
 * through the finder, casts it to the field's type and stores it on the target. For nine of the
 * ids it also attaches a listener that forwards to target.onViewClicked. unbind clears the same
 * twelve fields so the fragment holds no views once its view is gone, while the listeners stay
 * attached to the views themselves.
 */
package com.drabeto.learncenter.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drabeto.learncenter.R;

// Generated code from Butter Knife. Do not modify!
public class NewSchoolFragment$$ViewBinder<T extends NewSchoolFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an error naming the quoted field or method when the id is absent
   * from source, so every id listed here must exist in the layout the fragment inflates. The
   * quoted text serves only that message. The single local view is reused for each lookup, so each
   * listener is attached right after its own lookup and before the next one replaces it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.select_role, "field 'selectRole' and method 'onViewClicked'");
    target.selectRole = finder.castView(view, R.id.select_role, "field 'selectRole'");
    // DebouncingOnClickListener drops a click that arrives while a previous click is still being
    // handled, so a fast double tap reaches onViewClicked once. Every listener passes the tapped
    // view, and onViewClicked tells them apart by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.password_again_edit, "field 'passwordAgainEdit'");
    target.passwordAgainEdit = finder.castView(view, R.id.password_again_edit, "field 'passwordAgainEdit'");
    view = finder.findRequiredView(source, R.id.password_again_delete, "field 'passwordAgainDelete' and method 'onViewClicked'");
    target.passwordAgainDelete = finder.castView(view, R.id.password_again_delete, "field 'passwordAgainDelete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.join_class, "field 'joinClass' and method 'onViewClicked'");
    target.joinClass = finder.castView(view, R.id.join_class, "field 'joinClass'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onViewClicked'");
    target.confirm = finder.castView(view, R.id.confirm, "field 'confirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.teacher_role, "field 'teacherRole' and method 'onViewClicked'");
    target.teacherRole = finder.castView(view, R.id.teacher_role, "field 'teacherRole'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.student_role, "field 'studentRole' and method 'onViewClicked'");
    target.studentRole = finder.castView(view, R.id.student_role, "field 'studentRole'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.creat_class, "field 'creatClass' and method 'onViewClicked'");
    target.creatClass = finder.castView(view, R.id.creat_class, "field 'creatClass'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // The remaining container views get fields only and no listener, so taps on them never reach
    // onViewClicked.
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.creat_class_temp1, "field 'creatClassTemp1'");
    target.creatClassTemp1 = finder.castView(view, R.id.creat_class_temp1, "field 'creatClassTemp1'");
    view = finder.findRequiredView(source, R.id.creat_class_temp, "field 'creatClassTemp'");
    target.creatClassTemp = finder.castView(view, R.id.creat_class_temp, "field 'creatClassTemp'");
    view = finder.findRequiredView(source, R.id.creat_class_ll, "field 'creatClassLl'");
    target.creatClassLl = finder.castView(view, R.id.creat_class_ll, "field 'creatClassLl'");
    // serch_tv and join have no matching field, so they are looked up only to attach a listener
    // and are left out of unbind.
    view = finder.findRequiredView(source, R.id.serch_tv, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.join, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls exactly the twelve fields bind set, in the same order. After this the fields stay null
   * until bind runs again on a newly inflated view, so nothing may read them in between.
   */
  @Override public void unbind(T target) {
    target.selectRole = null;
    target.passwordAgainEdit = null;
    target.passwordAgainDelete = null;
    target.joinClass = null;
    target.confirm = null;
    target.teacherRole = null;
    target.studentRole = null;
    target.creatClass = null;
    target.recyclerView = null;
    target.creatClassTemp1 = null;
    target.creatClassTemp = null;
    target.creatClassLl = null;
  }
}
