/*
 * Connects a CartoonSentenceSpeakFragment to its inflated layout. bind looks up four required
 * views and stores them in the fragment's fields. It also sends clicks on three more views to the
 * fragment's onViewClicked. unbind clears those four fields, so it belongs after the view is gone.
 */
package com.drabeto.learncenter.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drabeto.learncenter.R;
import com.drabeto.learncenter.ui.view.CustomVedioPlayer;
import com.drabeto.learncenter.ui.view.MyTouchListView;

public class CartoonSentenceSpeakFragment$$ViewBinder<T extends CartoonSentenceSpeakFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from source, so
    // every id listed here must exist in the layout.
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.complete_tv, "field 'completeTv'");
    target.completeTv = finder.castView(view, R.id.complete_tv, "field 'completeTv'");
    view = finder.findRequiredView(source, R.id.total_tv, "field 'totalTv'");
    target.totalTv = finder.castView(view, R.id.total_tv, "field 'totalTv'");
    view = finder.findRequiredView(source, R.id.video_player, "field 'videoPlayer'");
    target.videoPlayer = finder.castView(view, R.id.video_player, "field 'videoPlayer'");
    view = finder.findRequiredView(source, R.id.play_audio, "method 'onViewClicked'");
    // DebouncingOnClickListener drops rapid repeat clicks. All three buttons share onViewClicked,
    // which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.record_audio, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.play_record, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  /**
   * Only the field bindings are cleared; the click listeners stay on their views.
   */
  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.completeTv = null;
    target.totalTv = null;
    target.videoPlayer = null;
  }
}
