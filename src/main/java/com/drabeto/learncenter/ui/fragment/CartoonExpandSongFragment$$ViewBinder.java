/*
 * Connects the sentence-speaking fragment to its inflated layout. bind looks up four required
 * views by id, casts each to its field type and stores it in the fragment. It then wires three
 * buttons to the fragment's single onViewClicked handler. unbind clears only the stored view
 * fields.
 */
package com.drabeto.learncenter.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drabeto.learncenter.R;
import com.drabeto.learncenter.ui.view.CustomVedioPlayer;
import com.drabeto.learncenter.ui.view.MyTouchListView;

public class CartoonExpandSongFragment$$ViewBinder<T extends com.drabeto.learncenter.ui.fragment.CartoonExpandSongFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is absent, and the quoted
    // description names the field in that error. castView fails the same way if the view has
    // another type.
    view = (View) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = (MyTouchListView) finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = (View) finder.findRequiredView(source, R.id.complete_tv, "field 'completeTv'");
    target.completeTv = (TextView) finder.castView(view, R.id.complete_tv, "field 'completeTv'");
    view = (View) finder.findRequiredView(source, R.id.total_tv, "field 'totalTv'");
    target.totalTv = (TextView) finder.castView(view, R.id.total_tv, "field 'totalTv'");
    view = (View) finder.findRequiredView(source, R.id.video_player, "field 'videoPlayer'");
    target.videoPlayer = (CustomVedioPlayer) finder.castView(view, R.id.video_player, "field 'videoPlayer'");
    view = (View) finder.findRequiredView(source, R.id.play_audio, "method 'onViewClicked'");
    // The debouncing listener drops taps that arrive too close together, so a fast double tap
    // reaches onViewClicked once. All three buttons share that handler, which tells them apart by
    // view id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.record_audio, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.play_record, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Only the four fields are cleared; the click listeners set in bind stay on their views.
    target.recyclerView = null;
    target.completeTv = null;
    target.totalTv = null;
    target.videoPlayer = null;
  }
}
