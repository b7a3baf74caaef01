/*
 * Connects a CartoonSongFragment's views and click handling to its layout. bind looks up four
 * required views by id and casts them into the target's fields. It then sends clicks on three
 * buttons to the single onViewClicked method through debouncing listeners. unbind clears the four
 * fields so the fragment keeps no references to old views.
 */
package com.drabeto.learncenter.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drabeto.learncenter.R;
import com.drabeto.learncenter.ui.view.CustomVedioPlayer;
import com.drabeto.learncenter.ui.view.MyTouchListView;

/**
 * ButterKnife's bind and unbind calls on the fragment delegate to this binder, and the type
 * parameter lets fragments extending CartoonSongFragment reuse it.
 */
public class CartoonSongFragment$$ViewBinder<T extends CartoonSongFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is absent, so every id used
    // here must exist in the layout the fragment inflates.
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.complete_tv, "field 'completeTv'");
    target.completeTv = finder.castView(view, R.id.complete_tv, "field 'completeTv'");
    view = finder.findRequiredView(source, R.id.total_tv, "field 'totalTv'");
    target.totalTv = finder.castView(view, R.id.total_tv, "field 'totalTv'");
    view = finder.findRequiredView(source, R.id.video_player, "field 'videoPlayer'");
    target.videoPlayer = finder.castView(view, R.id.video_player, "field 'videoPlayer'");
    // All three buttons share one handler, and onViewClicked tells them apart by the clicked
    // view's id; DebouncingOnClickListener drops rapid repeat clicks.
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
    // Only the field references are dropped; the click listeners set in bind stay attached to
    // their views.
    target.recyclerView = null;
    target.completeTv = null;
    target.totalTv = null;
    target.videoPlayer = null;
  }
}
