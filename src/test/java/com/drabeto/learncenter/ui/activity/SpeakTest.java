package com.drabeto.learncenter.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.drabeto.learncenter.R;
import com.drabeto.learncenter.testing.AppHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The student's listen-and-speak jobs, from the child home of Lily (class 301), against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SpeakTest {

    @Before
    public void setUp() {
        AppHost.reset();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        org.robolectric.shadows.ShadowLog.stream = System.out;
    }

    /** Logs Lily in and opens the school tab as a student: she has a class, so the child home opens. */
    private static Activity childHome() throws Exception {
        MainActivity main = AppHost.login("13800000001");
        main.findViewById(R.id.bottom_ll4).performClick();
        AppHost.idle();
        main.findViewById(R.id.student_role).performClick();
        AppHost.idle();
        main.findViewById(R.id.confirm).performClick();
        AppHost.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        return AppHost.next(main);
    }

    /** Taps the entry with this id and brings up the screen it opens. */
    private static Activity open(Activity from, int id) throws Exception {
        assertTrue(from.findViewById(id).performClick());
        AppHost.idle();
        return AppHost.next(from);
    }

    /** The list's rows once the stand-in's reply has arrived. */
    private static RecyclerView rows(Activity activity, int count) throws Exception {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        AppHost.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list;
    }

    @Test
    public void dailyListShowsTheClassPackagesAndOpensOnlyUnlockedOnes() throws Exception {
        Activity daily = open(childHome(), R.id.everyday_listen_speek);
        RecyclerView list = rows(daily, 2);
        assertEquals("Unit 1", ((TextView) list.getChildAt(0).findViewById(R.id.unit_text)).getText().toString());

        list.getChildAt(1).performClick();
        assertNull(shadowOf(daily).peekNextStartedActivity());
        list.getChildAt(0).performClick();
        Activity work = AppHost.next(daily);
        assertTrue(work instanceof EveryDayWorkActivity);
    }
}
