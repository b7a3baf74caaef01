/*
 * Checks that launching the app from its manifest entry opens GuideActivity with three guide pages
 * and that the first screen can be drawn into a non-empty image file.
 */
package com.drabeto.learncenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;

import com.drabeto.learncenter.testing.AppHost;
import com.drabeto.learncenter.ui.activity.GuideActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The start: boots the app from its launcher against the backend stand-in and pictures the first screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void launcherShowsTheGuide() throws Exception {
        Activity first = AppHost.launch();
        assertTrue(first instanceof GuideActivity);
        ViewPager pages = first.findViewById(R.id.guide);
        assertEquals(3, pages.getAdapter().getCount());
        // The native graphics mode set on the class is what lets the window draw real pixels into
        // this picture.
        assertTrue(AppHost.picture(first, "start").length() > 0);
    }
}
