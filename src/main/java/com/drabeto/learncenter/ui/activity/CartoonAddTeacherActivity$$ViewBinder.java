/*
 * Connects the activity's layout views to its fields and the add button to its click handler, and
 * clears those fields again. bind looks up each view by id in source, casts it to the field's type
 * and stores it on target. unbind nulls the same six fields, so the fields hold views only between
 * the two calls.
 */
package com.drabeto.learncenter.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drabeto.learncenter.R;

public class CartoonAddTeacherActivity$$ViewBinder<T extends CartoonAddTeacherActivity>
    implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source)
  {
    View numTvView = (View) finder.findRequiredView(source, R.id.num_tv, "field 'numTv'");
    target.numTv = (TextView) finder.castView(numTvView, R.id.num_tv, "field 'numTv'");
    View simpleDraweeViewView = (View) finder.findRequiredView(source, R.id.simpleDraweeView, "field 'simpleDraweeView'");
    target.simpleDraweeView = (SimpleDraweeView) finder.castView(simpleDraweeViewView, R.id.simpleDraweeView, "field 'simpleDraweeView'");
    // This description names both the field and the method because this one view is also given a
    // click listener. ButterKnife uses the description in its error when the view is absent.
    View addBtView = (View) finder.findRequiredView(source, R.id.add_bt, "field 'addBt' and method 'onViewClicked'");
    target.addBt = (Button) finder.castView(addBtView, R.id.add_bt, "field 'addBt'");
    // DebouncingOnClickListener ignores clicks that come too close after another one, so a quick
    // double tap on add_bt reaches onViewClicked once.
    addBtView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clickedView)
      {
        target.onViewClicked();
      }
    });
    View nameView = (View) finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = (TextView) finder.castView(nameView, R.id.name, "field 'name'");
    View mobileTvView = (View) finder.findRequiredView(source, R.id.mobile_tv, "field 'mobileTv'");
    target.mobileTv = (TextView) finder.castView(mobileTvView, R.id.mobile_tv, "field 'mobileTv'");
    View descriptionView = (View) finder.findRequiredView(source, R.id.description, "field 'description'");
    target.description = (TextView) finder.castView(descriptionView, R.id.description, "field 'description'");
  }

  @Override
  public void unbind(T target)
  {
    // Dropping the references lets the views be released with the layout. Code must not use these
    // fields after unbind unless bind runs again.
    target.numTv = null;
    target.simpleDraweeView = null;
    target.addBt = null;
    target.name = null;
    target.mobileTv = null;
    target.description = null;
  }
}
