/*
 * Wires CartoonTeacherSudentActivity to its layout by looking up the two RecyclerViews by id,
 * storing them in the activity's fields and sending clicks on add_student to onViewClicked. bind
 * must run after the layout is set, because each required lookup fails, naming the quoted field or
 * method, when its id is absent. unbind clears only the two fields.
 */
package com.drabeto.learncenter.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drabeto.learncenter.R;

public class CartoonTeacherSudentActivity$$ViewBinder<T extends com.drabeto.learncenter.ui.activity.CartoonTeacherSudentActivity>
        implements
        ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.teacherRecyclerView, "field 'teacherRecyclerView'");
        target.teacherRecyclerView = finder.castView(view, R.id.teacherRecyclerView, "field \'teacherRecyclerView\'");

        view = finder.findRequiredView(source, R.id.student_recycleview, "field 'studentRecycleview'");
        target.studentRecycleview = finder.castView(view, R.id.student_recycleview, "field \'studentRecycleview\'");
        view = finder.findRequiredView(source, R.id.add_student, "method 'onViewClicked'");
        // The debouncing listener makes a burst of quick taps on add_student reach onViewClicked
        // once, not once per tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.teacherRecyclerView = null;
        target.studentRecycleview = null;
    }
}
