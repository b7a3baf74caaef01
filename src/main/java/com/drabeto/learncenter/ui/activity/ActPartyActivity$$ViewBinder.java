/*
 * ButterKnife binder that finds the view with id recyclerView in the given source and assigns it
 * to the activity's field. findRequiredView fails when that view is absent; unbind clears the
 * field again.
 */
package com.drabeto.learncenter.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.drabeto.learncenter.R;

public class ActPartyActivity$$ViewBinder<T extends ActPartyActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
      View view;
      view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
      target.recyclerView = (RecyclerView) finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    }

    @Override public void unbind(T target) {
      target.recyclerView = null;
    }
}
