/*
 * Binds the six view fields of the choose-word fragment from an inflated layout, and clears them
 * again. bind looks up each id in source through the ButterKnife finder, which requires the view
 * to be present, then casts it to the field's declared type. unbind nulls the same six fields so
 * the fragment no longer holds views after its view is destroyed.
 */
package com.drabeto.learncenter.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drabeto.learncenter.R;

public class WordSeeImageChooseWordFragment$$ViewBinder<T extends WordSeeImageChooseWordFragment>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // A single local is reused for every lookup. The text passed with each id names the target
        // field, and ButterKnife uses it in its error when a view is missing or has the wrong
        // type.
        View view;
        view = finder.findRequiredView(source, R.id.commit_image, "field 'commitImage'");
        target.commitImage = finder.castView(view, R.id.commit_image, "field 'commitImage'");
        view = finder.findRequiredView(source, R.id.question_image, "field 'questionImage'");
        target.questionImage = finder.castView(view, R.id.question_image, "field 'questionImage'");
        view = finder.findRequiredView(source, R.id.previous_question, "field 'previousQuestion'");
        target.previousQuestion = finder.castView(view, R.id.previous_question, "field 'previousQuestion'");
        view = finder.findRequiredView(source, R.id.next_question, "field 'nextQuestion'");
        target.nextQuestion = finder.castView(view, R.id.next_question, "field 'nextQuestion'");
        view = finder.findRequiredView(source, R.id.bottom_layout, "field 'bottomLayout'");
        target.bottomLayout = finder.castView(view, R.id.bottom_layout, "field 'bottomLayout'");
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    }

    @Override
    public void unbind(T target) {
        // This must list the same fields that bind assigns. A field added to bind but left out
        // here keeps its view referenced after unbind.
        target.commitImage = null;
        target.questionImage = null;
        target.previousQuestion = null;
        target.nextQuestion = null;
        target.bottomLayout = null;
        target.recyclerView = null;
    }
}
