/*
 * Puts the fragment's layout views into its fields and sends taps on four of them to
 * onViewClicked; unbind clears those fields again. bind looks up each id in source through the
 * Finder, which requires the view to exist, and casts it to the field's type before assigning it.
 * The description strings name the field and method so that a failed lookup can report them.
 * unbind nulls the same seven fields that bind set.
 */
package com.drabeto.learncenter.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drabeto.learncenter.R;

public class CartoonWordSpeakFragment$$ViewBinder<T extends CartoonWordSpeakFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.play_audio, "field 'playAudio' and method 'onViewClicked'");
    target.playAudio = finder.castView(view, R.id.play_audio, "field 'playAudio'");
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending,
    // so a quick double tap reaches onViewClicked once. The same wiring repeats for recordAudio,
    // playRecord and simpleDraweeView.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.record_audio, "field 'recordAudio' and method 'onViewClicked'");
    target.recordAudio = finder.castView(view, R.id.record_audio, "field 'recordAudio'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.play_record, "field 'playRecord' and method 'onViewClicked'");
    target.playRecord = finder.castView(view, R.id.play_record, "field 'playRecord'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.simpleDraweeView, "field 'simpleDraweeView' and method 'onViewClicked'");
    target.simpleDraweeView = finder.castView(view, R.id.simpleDraweeView, "field 'simpleDraweeView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The three text views are bound without a click listener.
    view = finder.findRequiredView(source, R.id.textContent, "field 'textContent'");
    target.textContent = finder.castView(view, R.id.textContent, "field 'textContent'");
    view = finder.findRequiredView(source, R.id.complete_tv, "field 'completeTv'");
    target.completeTv = finder.castView(view, R.id.complete_tv, "field 'completeTv'");
    view = finder.findRequiredView(source, R.id.total_tv, "field 'totalTv'");
    target.totalTv = finder.castView(view, R.id.total_tv, "field 'totalTv'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every bound field drops the references to the destroyed view tree.
    target.playAudio = null;
    target.recordAudio = null;
    target.playRecord = null;
    target.simpleDraweeView = null;
    target.textContent = null;
    target.completeTv = null;
    target.totalTv = null;
  }
}
