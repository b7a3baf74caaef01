/*
 * Connects CourseDetailActivity's four view fields to their layout views by id and attaches a
 * debounced click listener to back and to school_ll. Both listeners call the same onClick with the
 * tapped view, so the activity tells them apart by view id. Each lookup fails with the quoted
 * field or method name when its id is missing, so the layout must contain all six ids. unbind
 * nulls the fields but leaves the listeners set.
 */
package com.drabeto.learncenter.ui.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drabeto.learncenter.R;

public class CourseDetailActivity$$ViewBinder<T extends com.drabeto.learncenter.ui.activity.CourseDetailActivity>
        implements
        ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
        target.viewPager = finder.castView(view, R.id.view_pager, "field \'viewPager\'");

        view = finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'");
        target.tabLayout = finder.castView(view, R.id.tab_layout, "field \'tabLayout\'");

        view = finder.findRequiredView(source, R.id.right, "field 'right'");
        target.right = finder.castView(view, R.id.right, "field \'right\'");
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field \'toolbar\'");
        view = finder.findRequiredView(source, R.id.back, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The view variable is reused here, which is harmless because the back listener is already
        // attached.
        view = finder.findRequiredView(source, R.id.school_ll, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.viewPager = null;
        target.tabLayout = null;
        target.right = null;
        target.toolbar = null;
    }
}
