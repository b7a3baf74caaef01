/*
 * Binds the fragment's four view fields and its three button click listeners from a layout root,
 * and clears those fields again on unbind. bind must run before the fragment touches any of these
 * fields, because each field holds null until this code assigns it.
 */
package com.drabeto.learncenter.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drabeto.learncenter.R;

public class CartoonSentenceSpeakLocalFragment$$ViewBinder<T extends CartoonSentenceSpeakLocalFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is not in the inflated layout,
    // so every id listed here must exist in it.
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.complete_tv, "field 'completeTv'");
    target.completeTv = finder.castView(view, R.id.complete_tv, "field 'completeTv'");
    view = finder.findRequiredView(source, R.id.total_tv, "field 'totalTv'");
    target.totalTv = finder.castView(view, R.id.total_tv, "field 'totalTv'");
    view = finder.findRequiredView(source, R.id.video_player, "field 'videoPlayer'");
    target.videoPlayer = finder.castView(view, R.id.video_player, "field 'videoPlayer'");
    // All three buttons go to the same onViewClicked, which tells them apart by view id; the
    // debouncing listener drops repeat clicks that arrive before the current one has finished
    // being handled.
    view = finder.findRequiredView(source, R.id.play_audio, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.record_audio, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.play_record, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners stay attached to their views.
    target.recyclerView = null;
    target.completeTv = null;
    target.totalTv = null;
    target.videoPlayer = null;
  }
}
