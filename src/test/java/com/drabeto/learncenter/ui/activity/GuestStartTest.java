/*
 * Checks that tapping the guide's start button opens MainActivity in guest mode. In that mode the
 * second bottom tab is gone and the school tab is shown first. The first tab works for guests,
 * while the fourth and fifth tabs start LoginActivity instead of switching. openMainFromGuide is
 * the shared entry point, and it also requires the guide to finish itself.
 */
package com.drabeto.learncenter.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.drabeto.learncenter.R;
import com.drabeto.learncenter.testing.AppHost;
import com.drabeto.learncenter.ui.fragment.NewSchoolFragment;
import com.drabeto.learncenter.ui.fragment.ShowFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GuestStartTest {
    @Before
    public void setUp() {
        AppHost.reset();
    }

    @After
    public void tearDown() throws Exception {
        AppHost.settle();
    }

    /**
     * performClick returns true only when a click listener ran, so the first assertion proves the
     * start button is wired. The guide must then be finishing, and the activity it started is
     * returned as MainActivity.
     */
    private static MainActivity openMainFromGuide() throws Exception {
        Activity guide = AppHost.launch();
        assertTrue(AppHost.guideStart(guide).performClick());
        assertTrue(guide.isFinishing());
        return (MainActivity) AppHost.next(guide);
    }

    @Test
    public void guideStartOpensMainInGuestModeOnTheSchoolTab() throws Exception {
        MainActivity main = openMainFromGuide();

        assertEquals(View.GONE, main.findViewById(R.id.bottom_ll2).getVisibility());
        assertTrue(main.findViewById(R.id.bottom_ll1).isShown());
        // The school tab is the tab shown before any tap.
        assertTrue(AppHost.shownTab(main) instanceof NewSchoolFragment);
    }

    @Test
    public void guestSeesTheShowTabAndIsSentToLoginForTheOthers() throws Exception {
        MainActivity main = openMainFromGuide();

        main.findViewById(R.id.bottom_ll1).performClick();
        AppHost.idle();
        assertTrue(AppHost.shownTab(main) instanceof ShowFragment);

        main.findViewById(R.id.bottom_ll4).performClick();
        assertTrue(AppHost.next(main) instanceof LoginActivity);
        main.findViewById(R.id.bottom_ll5).performClick();
        assertTrue(AppHost.next(main) instanceof LoginActivity);
        // After both refused taps, the tab shown is still the one picked earlier and MainActivity
        // is not finishing. A refused tab only starts the login screen.
        assertTrue(AppHost.shownTab(main) instanceof ShowFragment);
        assertFalse(main.isFinishing());
    }
}
