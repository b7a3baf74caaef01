/*
 * Connects GrammarChooseFillBlankFragment's view fields to the views in its inflated layout. bind
 * finds each required view by resource id in the source, casts it to the field's declared type and
 * stores it on the target. unbind sets the same six fields back to null.
 */
package com.drabeto.learncenter.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.andview.refreshview.XRefreshView;
import com.drabeto.learncenter.R;

public class GrammarChooseFillBlankFragment$$ViewBinder<T extends com.drabeto.learncenter.ui.fragment.GrammarChooseFillBlankFragment>
    implements butterknife.ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.commit_image, "field 'commitImage'");
    target.commitImage = finder.castView(view, R.id.commit_image, "field 'commitImage'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.xRefreshView, "field 'xRefreshView'");
    target.xRefreshView = finder.castView(view, R.id.xRefreshView, "field 'xRefreshView'");
    view = finder.findRequiredView(source, R.id.previous_question, "field 'previousQuestion'");
    target.previousQuestion = finder.castView(view, R.id.previous_question, "field 'previousQuestion'");
    view = finder.findRequiredView(source, R.id.next_question, "field 'nextQuestion'");
    target.nextQuestion = finder.castView(view, R.id.next_question, "field 'nextQuestion'");
    view = finder.findRequiredView(source, R.id.bottom_layout, "field 'bottomLayout'");
    target.bottomLayout = finder.castView(view, R.id.bottom_layout, "field 'bottomLayout'");
  }

  @Override
  public void unbind(T target) {
    target.commitImage = null;
    target.recyclerView = null;
    target.xRefreshView = null;
    target.previousQuestion = null;
    target.nextQuestion = null;
    target.bottomLayout = null;
  }
}
