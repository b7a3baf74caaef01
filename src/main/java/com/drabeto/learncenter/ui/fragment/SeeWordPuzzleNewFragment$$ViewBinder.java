/*
 * Binds the puzzle fragment's views once its layout is inflated. For each of eight fields, bind
 * looks up the required view by resource id in the source, casts it to the field's declared type,
 * and assigns it to the target; puzzleBgView is kept as a plain View without a cast. unbind then
 * nulls the same eight fields, so the fragment no longer holds views it no longer owns.
 */
package com.drabeto.learncenter.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drabeto.learncenter.R;
import com.drabeto.learncenter.ui.view.DragGridView;

public class SeeWordPuzzleNewFragment$$ViewBinder<T extends SeeWordPuzzleNewFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each required lookup carries a quoted field description, which is reported if the id is
    // missing from the layout. Reusing one local view for every lookup keeps each find paired with
    // the cast that follows it.
    view = finder.findRequiredView(source, R.id.commit_image, "field 'commitImage'");
    target.commitImage = finder.castView(view, R.id.commit_image, "field 'commitImage'");
    view = finder.findRequiredView(source, R.id.question_name, "field 'questionName'");
    target.questionName = finder.castView(view, R.id.question_name, "field 'questionName'");
    view = finder.findRequiredView(source, R.id.drag_grid_view, "field 'dragGridView'");
    target.dragGridView = finder.castView(view, R.id.drag_grid_view, "field 'dragGridView'");
    view = finder.findRequiredView(source, R.id.previous_question, "field 'previousQuestion'");
    target.previousQuestion = finder.castView(view, R.id.previous_question, "field 'previousQuestion'");
    view = finder.findRequiredView(source, R.id.next_question, "field 'nextQuestion'");
    target.nextQuestion = finder.castView(view, R.id.next_question, "field 'nextQuestion'");
    view = finder.findRequiredView(source, R.id.bottom_layout, "field 'bottomLayout'");
    target.bottomLayout = finder.castView(view, R.id.bottom_layout, "field 'bottomLayout'");
    view = finder.findRequiredView(source, R.id.puzzle_layout, "field 'puzzleLayout'");
    target.puzzleLayout = finder.castView(view, R.id.puzzle_layout, "field 'puzzleLayout'");
    view = finder.findRequiredView(source, R.id.puzzle_bg_view, "field 'puzzleBgView'");
    target.puzzleBgView = view;
  }

  @Override
  public void unbind(T target) {
    // The fields cleared here are exactly the ones bind assigns, so a field added to bind must
    // also be added here.
    target.commitImage = null;
    target.questionName = null;
    target.dragGridView = null;
    target.previousQuestion = null;
    target.nextQuestion = null;
    target.bottomLayout = null;
    target.puzzleLayout = null;
    target.puzzleBgView = null;
  }
}
