package com.drabeto.learncenter.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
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

    private static Fragment shownTab(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (!fragment.isHidden()) {
                return fragment;
            }
        }
        return null;
    }

    private static MainActivity openMainFromGuide() throws Exception {
        Activity guide = AppHost.launch();
        ViewPager pages = guide.findViewById(R.id.guide);
        pages.setCurrentItem(2, false);
        AppHost.idle();
        View start = null;
        for (int i = 0; i < pages.getChildCount(); i++) {
            View button = pages.getChildAt(i).findViewById(R.id.start);
            if (button.getVisibility() == View.VISIBLE) {
                start = button;
            }
        }
        assertTrue(start.performClick());
        assertTrue(guide.isFinishing());
        return (MainActivity) AppHost.next(guide);
    }

    @Test
    public void guideStartOpensMainInGuestModeOnTheSchoolTab() throws Exception {
        MainActivity main = openMainFromGuide();

        assertEquals(View.GONE, main.findViewById(R.id.bottom_ll2).getVisibility());
        assertTrue(main.findViewById(R.id.bottom_ll1).isShown());
        assertTrue(String.valueOf(shownTab(main)) + main.getSupportFragmentManager().getFragments(), shownTab(main) instanceof NewSchoolFragment);
    }

    @Test
    public void guestSeesTheShowTabAndIsSentToLoginForTheOthers() throws Exception {
        MainActivity main = openMainFromGuide();

        main.findViewById(R.id.bottom_ll1).performClick();
        AppHost.idle();
        assertTrue(shownTab(main) instanceof ShowFragment);

        main.findViewById(R.id.bottom_ll4).performClick();
        assertTrue(AppHost.next(main) instanceof LoginActivity);
        main.findViewById(R.id.bottom_ll5).performClick();
        assertTrue(AppHost.next(main) instanceof LoginActivity);
        assertTrue(shownTab(main) instanceof ShowFragment);
        assertFalse(main.isFinishing());
    }
}
