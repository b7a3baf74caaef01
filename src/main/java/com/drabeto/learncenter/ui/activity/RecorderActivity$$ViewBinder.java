/*
 * Binds the recorder screen's views to the matching fields of a RecorderActivity and wires their
 * clicks. In bind, each view is looked up by id in the source, cast to the field's type and stored
 * on the target. Six views also get a debounced listener that forwards to the target's single
 * onClick(View), which then switches on the view id. unbind reverses bind by clearing all nineteen
 * fields, so views are not kept alive after the screen is gone.
 */
package com.drabeto.learncenter.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drabeto.learncenter.R;

/**
 * The type bound lets bind write straight to the activity's package-private fields and call its
 * onClick without casting.
 */
public class RecorderActivity$$ViewBinder<T extends com.drabeto.learncenter.ui.activity.RecorderActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Lookups run one after another through one reused local; the first required id that is absent
   * from the layout makes ButterKnife throw, so the fields after it are left unset.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is used only to build the error message when the id is missing or the
    // view has the wrong type, so it names both the field and the method bound to this id.
    view = finder.findRequiredView(source, R.id.recordPause, "field 'recordPause' and method 'onClick'");
    target.recordPause = finder.castView(view, R.id.recordPause, "field 'recordPause'");
    // ButterKnife's debouncing listener suppresses rapid repeat clicks, so a double tap on a
    // record, submit or play control reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.stop, "field 'stop' and method 'onClick'");
    target.stop = finder.castView(view, R.id.stop, "field 'stop'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // Views without a click method in the target, such as reset, are only looked up and stored,
    // with no listener attached.
    view = finder.findRequiredView(source, R.id.reset, "field 'reset'");
    target.reset = finder.castView(view, R.id.reset, "field 'reset'");
    view = finder.findRequiredView(source, R.id.btn_layout, "field 'btnLayout'");
    target.btnLayout = finder.castView(view, R.id.btn_layout, "field 'btnLayout'");
    view = finder.findRequiredView(source, R.id.cancer, "field 'cancer' and method 'onClick'");
    target.cancer = finder.castView(view, R.id.cancer, "field 'cancer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.record, "field 'record' and method 'onClick'");
    target.record = finder.castView(view, R.id.record, "field 'record'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.submit, "field 'submit' and method 'onClick'");
    target.submit = finder.castView(view, R.id.submit, "field 'submit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.record_status, "field 'recordStatus'");
    target.recordStatus = finder.castView(view, R.id.record_status, "field 'recordStatus'");
    view = finder.findRequiredView(source, R.id.record_animation_left, "field 'recordAnimationLeft'");
    target.recordAnimationLeft = finder.castView(view, R.id.record_animation_left, "field 'recordAnimationLeft'");
    view = finder.findRequiredView(source, R.id.record_animation_right, "field 'recordAnimationRight'");
    target.recordAnimationRight = finder.castView(view, R.id.record_animation_right, "field 'recordAnimationRight'");
    // playImg is the last view with a listener; every view bound after it is stored only.
    view = finder.findRequiredView(source, R.id.play_img, "field 'playImg' and method 'onClick'");
    target.playImg = finder.castView(view, R.id.play_img, "field 'playImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.recordTime, "field 'recordTime'");
    target.recordTime = finder.castView(view, R.id.recordTime, "field 'recordTime'");
    view = finder.findRequiredView(source, R.id.sb_audio, "field 'sbAudio'");
    target.sbAudio = finder.castView(view, R.id.sb_audio, "field 'sbAudio'");
    view = finder.findRequiredView(source, R.id.play_bg, "field 'playBg'");
    target.playBg = finder.castView(view, R.id.play_bg, "field 'playBg'");
    view = finder.findRequiredView(source, R.id.play_introduce, "field 'playIntroduce'");
    target.playIntroduce = finder.castView(view, R.id.play_introduce, "field 'playIntroduce'");
    view = finder.findRequiredView(source, R.id.record_status_left, "field 'recordStatusLeft'");
    target.recordStatusLeft = finder.castView(view, R.id.record_status_left, "field 'recordStatusLeft'");
    view = finder.findRequiredView(source, R.id.back_image, "field 'backImage'");
    target.backImage = finder.castView(view, R.id.back_image, "field 'backImage'");
    view = finder.findRequiredView(source, R.id.right_img, "field 'rightImg'");
    target.rightImg = finder.castView(view, R.id.right_img, "field 'rightImg'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
  }

  /**
   * Clears every field that bind set, in the same order; listeners are not removed, because they
   * stay with the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.recordPause = null;
    target.stop = null;
    target.reset = null;
    target.btnLayout = null;
    target.cancer = null;
    target.record = null;
    target.submit = null;
    target.recordStatus = null;
    target.recordAnimationLeft = null;
    target.recordAnimationRight = null;
    target.playImg = null;
    target.recordTime = null;
    target.sbAudio = null;
    target.playBg = null;
    target.playIntroduce = null;
    target.recordStatusLeft = null;
    target.backImage = null;
    target.rightImg = null;
    target.title = null;
  }
}
