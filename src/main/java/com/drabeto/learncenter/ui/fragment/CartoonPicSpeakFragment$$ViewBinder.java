/*
 * Wires up the views of CartoonPicSpeakFragment. bind finds each required view in the source by id
 * and casts it into the matching fragment field. It also gives four of those views a debouncing
 * click listener that passes the clicked view to onViewClicked, which then branches on the view's
 * id. unbind clears the six view fields again.
 */
package com.drabeto.learncenter.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drabeto.learncenter.R;

public class CartoonPicSpeakFragment$$ViewBinder<T extends CartoonPicSpeakFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        // findRequiredView fails, using the given description, when the id is absent, so the
        // layout must contain all seven ids looked up here.
        view = (View) finder.findRequiredView(source, R.id.record_audio, "field 'recordAudio' and method 'onViewClicked'");
        target.recordAudio = (SimpleDraweeView) finder.castView(view, R.id.record_audio, "field 'recordAudio'");
        // A DebouncingOnClickListener drops a click that arrives too soon after another, so a
        // quick double tap reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.play_record, "field 'playRecord' and method 'onViewClicked'");
        target.playRecord = (SimpleDraweeView) finder.castView(view, R.id.play_record, "field 'playRecord'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.simpleDraweeView, "field 'simpleDraweeView' and method 'onViewClicked'");
        target.simpleDraweeView = (SimpleDraweeView) finder.castView(view, R.id.simpleDraweeView, "field 'simpleDraweeView'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.textContent, "field 'textContent'");
        target.textContent = (TextView) finder.castView(view, R.id.textContent, "field 'textContent'");
        view = (View) finder.findRequiredView(source, R.id.complete_tv, "field 'completeTv'");
        target.completeTv = (TextView) finder.castView(view, R.id.complete_tv, "field 'completeTv'");
        view = (View) finder.findRequiredView(source, R.id.total_tv, "field 'totalTv'");
        target.totalTv = (TextView) finder.castView(view, R.id.total_tv, "field 'totalTv'");
        // play_audio only gets a click listener; no fragment field holds it.
        view = (View) finder.findRequiredView(source, R.id.play_audio, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared; the click listeners stay attached to the views.
        target.recordAudio = null;
        target.playRecord = null;
        target.simpleDraweeView = null;
        target.textContent = null;
        target.completeTv = null;
        target.totalTv = null;
    }
}
