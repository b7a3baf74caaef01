/*
 * Connects CartoonQueryTeacherActivity's three annotated widget fields to the views of its
 * inflated layout, and sends taps on the add button to the activity's onViewClicked handler.
 * Unbind clears those fields again.
 */
package com.drabeto.learncenter.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drabeto.learncenter.R;

public class CartoonQueryTeacherActivity$$ViewBinder<T extends CartoonQueryTeacherActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the given description if the id is absent from the layout,
        // so every bound field is non-null once bind returns.
        view = finder.findRequiredView(source, R.id.add_bt, "field 'addBt' and method 'onViewClicked'");
        target.addBt = finder.castView(view, R.id.add_bt, "field 'addBt'");
        // The debouncing listener drops rapid repeat taps, so a burst of clicks triggers the
        // handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.content, "field 'content'");
        target.content = finder.castView(view, R.id.content, "field 'content'");
        view = finder.findRequiredView(source, R.id.name_tv, "field 'nameTv'");
        target.nameTv = finder.castView(view, R.id.name_tv, "field 'nameTv'");
    }

    @Override
    public void unbind(T target) {
        target.addBt = null;
        target.content = null;
        target.nameTv = null;
    }
}
