/*
 * Resolves the nine views of the finish screen from the source by id and casts each into its
 * field, including the custom turnip-count view. No listeners are attached here, so the activity
 * sets its own click handlers in code. unbind nulls the same nine fields.
 */
package com.drabeto.learncenter.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drabeto.learncenter.R;
import com.drabeto.learncenter.ui.view.CartoonFinishWorkTurnipNumView;

public class CartoonFinishedActivity$$ViewBinder<T extends CartoonFinishedActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.my_Listen, "field 'myListen'");
    target.myListen = finder.castView(view, R.id.my_Listen, "field 'myListen'");
    // turnip_num backs the text field turnipNumText, while turnip_num_view below backs the custom
    // CartoonFinishWorkTurnipNumView. They are separate views, and the activity hides both when
    // the type is DO_IT_AGAIN.
    view = finder.findRequiredView(source, R.id.turnip_num, "field 'turnipNumText'");
    target.turnipNumText = finder.castView(view, R.id.turnip_num, "field 'turnipNumText'");
    view = finder.findRequiredView(source, R.id.btn_display, "field 'btnDisplay'");
    target.btnDisplay = finder.castView(view, R.id.btn_display, "field 'btnDisplay'");
    view = finder.findRequiredView(source, R.id.btn_move_to_first, "field 'btnMoveToFirst'");
    target.btnMoveToFirst = finder.castView(view, R.id.btn_move_to_first, "field 'btnMoveToFirst'");
    // answer_num and answer_total_num are separate views, so the right-answer count and the
    // "/total" suffix can be set and sized on their own.
    view = finder.findRequiredView(source, R.id.answer_num, "field 'answerNum'");
    target.answerNum = finder.castView(view, R.id.answer_num, "field 'answerNum'");
    view = finder.findRequiredView(source, R.id.turnip_num_view, "field 'turnipNumView'");
    target.turnipNumView = finder.castView(view, R.id.turnip_num_view, "field 'turnipNumView'");
    view = finder.findRequiredView(source, R.id.answer_total_num, "field 'answerTotalNum'");
    target.answerTotalNum = finder.castView(view, R.id.answer_total_num, "field 'answerTotalNum'");
  }

  /**
   * Nulls each field set in bind; the activity must not use these views after this call.
   */
  @Override public void unbind(T target) {
    target.back = null;
    target.toolbar = null;
    target.myListen = null;
    target.turnipNumText = null;
    target.btnDisplay = null;
    target.btnMoveToFirst = null;
    target.answerNum = null;
    target.turnipNumView = null;
    target.answerTotalNum = null;
  }
}
