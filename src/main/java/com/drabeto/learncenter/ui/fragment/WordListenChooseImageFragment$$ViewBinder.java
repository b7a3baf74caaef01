/*
 * Connects the seven layout views of WordListenChooseImageFragment to its fields. bind looks up
 * each id in the source through ButterKnife's Finder and casts the view into the matching field,
 * and unbind clears the same fields so the fragment stops holding the old view tree. bind must run
 * before any code reads these fields, and after unbind they are null again.
 */
package com.drabeto.learncenter.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.drabeto.learncenter.R;

public class WordListenChooseImageFragment$$ViewBinder<T extends com.drabeto.learncenter.ui.fragment.WordListenChooseImageFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView throws instead of returning null when an id is absent, so a layout
        // lacking any of these ids stops binding at that view; the quoted text names the field in
        // that error.
        View view;
        view = (View) finder.findRequiredView(source, R.id.commit_image, "field \'commitImage\'");
        target.commitImage = finder.castView(view, R.id.commit_image, "field \'commitImage\'");
        view = (View) finder.findRequiredView(source, R.id.previous_question, "field \'previousQuestion\'");
        target.previousQuestion = finder.castView(view, R.id.previous_question, "field \'previousQuestion\'");
        view = (View) finder.findRequiredView(source, R.id.next_question, "field \'nextQuestion\'");
        target.nextQuestion = finder.castView(view, R.id.next_question, "field \'nextQuestion\'");
        view = (View) finder.findRequiredView(source, R.id.bottom_layout, "field \'bottomLayout\'");
        target.bottomLayout = finder.castView(view, R.id.bottom_layout, "field \'bottomLayout\'");
        view = (View) finder.findRequiredView(source, R.id.recyclerView, "field \'recyclerView\'");
        target.recyclerView = finder.castView(view, R.id.recyclerView, "field \'recyclerView\'");
        view = (View) finder.findRequiredView(source, R.id.xRefreshView, "field \'xRefreshView\'");
        target.xRefreshView = finder.castView(view, R.id.xRefreshView, "field \'xRefreshView\'");
        view = (View) finder.findRequiredView(source, R.id.rootView, "field \'rootView\'");
        target.rootView = finder.castView(view, R.id.rootView, "field \'rootView\'");
    }

    @Override
    public void unbind(T target) {
        target.commitImage = null;
        target.previousQuestion = null;
        target.nextQuestion = null;
        target.bottomLayout = null;
        target.recyclerView = null;
        target.xRefreshView = null;
        target.rootView = null;
    }
}
