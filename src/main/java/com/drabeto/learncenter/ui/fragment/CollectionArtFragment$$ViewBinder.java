/*
 * Assigns the view with id recyclerView from the source to the target fragment's recyclerView
 * field on bind, and sets that field back to null on unbind.
 */
package com.drabeto.learncenter.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.drabeto.learncenter.R;

public class CollectionArtFragment$$ViewBinder<T extends com.drabeto.learncenter.ui.fragment.CollectionArtFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // If the id is missing, findRequiredView fails and names the quoted field in the message.
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    }

    @Override
    public void unbind(T target) {
        target.recyclerView = null;
    }
}
