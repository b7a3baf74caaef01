/*
 * Gives each pager page a scale that depends on its distance from the centre, using a straight
 * line between the minimum scale at one page away and MAX_SCALE at the centre.
 */
package com.drabeto.learncenter.ui.view;

import android.os.Build;
import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Scales pages from 0.8 at the centre down to the minimum scale (0.5 unless given) at one page
 * width away; for example, with 0.5 position 0.5 gives 0.65.
 */
public class ZoomOutPageTransformer implements ViewPager.PageTransformer {

    public static final float MIN_SCALE = 0.5f;
    public static final float MAX_SCALE = 0.8f;

    private final float minScale;

    public ZoomOutPageTransformer() {
        this(MIN_SCALE);
    }

    public ZoomOutPageTransformer(float minScale) {
        this.minScale = minScale;
    }

    @Override
    public void transformPage(View page, float position) {
        // Clamping keeps pages further off-screen at the minimum scale instead of a negative one.
        if (position < -1) {
            position = -1.0f;
        } else if (position > 1) {
            position = 1.0f;
        }
        // tempScale is 1 at the centre and 0 at one page away on either side, so position -0.25
        // gives 0.75.
        float tempScale = position < 0 ? 1 + position : 1 - position;
        // This is the scale gained per page width moved toward the centre; it is 0.3 with the
        // default minimum.
        float slope = (MAX_SCALE - minScale) / 1;
        // With minScale 0.5 and position 0.25, the scale is 0.5 + 0.75 × 0.3 = 0.725.
        float scaleValue = minScale + tempScale * slope;
        page.setScaleX(scaleValue);
        page.setScaleY(scaleValue);
        // Before API 19, the parent is asked to lay out again so the scale change takes effect.
        if (Build.VERSION.SDK_INT < 19) {
            page.getParent().requestLayout();
        }
    }
}
