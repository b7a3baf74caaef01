/*
 * Drives the Me tab's school screen with two logged-in test accounts, one with a bound school and
 * one without. Results are checked on screen and in the backend's JSON state. Binding walks three
 * screens: the school screen starts the city list, a province row fills the district list, and a
 * district starts the school list, which finishes once a school's bind icon is tapped. The bound
 * school comes back as an intent to the school screen that is already open, so the test delivers
 * it with callActivityOnNewIntent. The helpers names and item read lists through their laid-out
 * RecyclerView rows.
 */
package com.drabeto.learncenter.ui.activity;

import static androidx.test.platform.app.InstrumentationRegistry.getInstrumentation;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.drabeto.learncenter.R;
import com.drabeto.learncenter.testing.AppHost;
import com.drabeto.learncenter.ui.activity.base.MallCommonH5Activity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The Me tab's training school: the bound school, binding one through city and school lists, unbinding, my courses. */
@RunWith(RobolectricTestRunner.class)
public class MySchoolTest {
    /**
     * Label text shown when an account has no bound school. Unbinding must bring this text back.
     */
    private static final String NONE = "尚未绑定任何学校";

    @Before
    public void setUp() {
        AppHost.reset();
    }

    @After
    public void tearDown() throws Exception {
        AppHost.settle();
    }

    @Test
    public void mySchoolShowsTheBoundSchool() throws Exception {
        Activity mySchool = openMySchool("13800000001");
        assertEquals("环球少年英语·望京校", text(mySchool, R.id.school_loction));
        assertEquals(View.VISIBLE, mySchool.findViewById(R.id.cancel_school).getVisibility());
        assertEquals(View.GONE, mySchool.findViewById(R.id.school_bind).getVisibility());
    }

    @Test
    public void bindingASchoolOfADistrictShowsItOnMySchool() throws Exception {
        Activity mySchool = openMySchool("13800000002");
        assertEquals(NONE, text(mySchool, R.id.school_loction));
        mySchool.findViewById(R.id.school_bind).performClick();
        Activity cities = AppHost.next(mySchool);
        // The province list fills after a backend reply, so the test waits until three rows are
        // laid out before reading the hot-city list.
        AppHost.waitFor(() -> names(cities, R.id.recyclerview_pro).size() == 3);
        assertEquals(List.of("北京", "上海"), names(cities, R.id.recyclerview_hot));
        // Position 2 is the third province, and picking it must load exactly one district.
        item(cities, R.id.recyclerview_pro, 2).performClick();
        AppHost.idle();
        assertEquals(List.of("西湖区"), names(cities, R.id.recyclerview_city));
        item(cities, R.id.recyclerview_city, 0).performClick();
        Activity schools = AppHost.next(cities);
        waitForList(schools, "环球少年英语·文三路校", "阳光英语学习中心·文三路校");
        assertEquals(List.of("全部", "文三路"), names(schools, R.id.recyclerview_pro));
        // Row 1 is the second school. The click goes to its bind icon, not to the row.
        item(schools, R.id.recyclerview_city, 1).findViewById(R.id.bind_icon).performClick();
        AppHost.waitFor(schools::isFinishing);
        // The school list finishes after binding. Its last started intent is handed to the open
        // school screen as a new intent, and that screen then shows the chosen school.
        getInstrumentation().callActivityOnNewIntent(mySchool, shadowOf(schools).getNextStartedActivity());
        assertEquals("阳光英语学习中心·文三路校", text(mySchool, R.id.school_loction));
        assertEquals(View.VISIBLE, mySchool.findViewById(R.id.cancel_school).getVisibility());
        // The backend's boundSchools map must now hold this value under the second account's key.
        assertEquals(9202, AppHost.backend().state().getAsJsonObject("boundSchools").get("10002").getAsLong());
    }

    @Test
    public void unbindingLeavesNoSchool() throws Exception {
        Activity mySchool = openMySchool("13800000001");
        mySchool.findViewById(R.id.cancel_school).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Unbinding completes asynchronously, so the label is polled until it shows the unbound
        // text.
        AppHost.waitFor(() -> text(mySchool, R.id.school_loction).equals(NONE));
        assertEquals(View.VISIBLE, mySchool.findViewById(R.id.school_bind).getVisibility());
        assertEquals("解除绑成功", ShadowToast.getTextOfLatestToast());
        assertFalse(AppHost.backend().state().getAsJsonObject("boundSchools").has("10001"));
    }

    @Test
    public void myCoursesOpenTheLessonPage() throws Exception {
        Activity mySchool = openMySchool("13800000001");
        mySchool.findViewById(R.id.my_course_next).performClick();
        Activity page = AppHost.next(mySchool);
        assertEquals(MallCommonH5Activity.class, page.getClass());
        WebView web = page.findViewById(R.id.h5_web_view);
        // The lesson page must load the backend base URL followed by this path.
        assertEquals(AppHost.backend().baseUrl() + "mall/rct/myLesson", shadowOf(web).getLastLoadedUrl());
    }

    /** A hot city lists all its districts' areas and schools; an area tab and the type filter narrow the schools. */
    @Test
    public void areaTabsAndTypeFilterNarrowTheSchools() throws Exception {
        // Starts the city list directly, without logging in or going through the school screen.
        Activity cities = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), SelectCityActivity.class));
        AppHost.waitFor(() -> names(cities, R.id.recyclerview_hot).size() == 2);
        item(cities, R.id.recyclerview_hot, 0).performClick();
        Activity schools = AppHost.next(cities);
        AppHost.waitFor(() -> names(schools, R.id.recyclerview_city).size() == 4);
        assertEquals(List.of("全部", "望京", "三里屯", "中关村"), names(schools, R.id.recyclerview_pro));
        // Tab 0 is the all-areas tab. Tab 1 narrows the list to the first area's two schools.
        item(schools, R.id.recyclerview_pro, 1).performClick();
        waitForList(schools, "环球少年英语·望京校", "阳光英语学习中心·望京校");
        schools.findViewById(R.id.right).performClick();
        // The filter button opens a popup window, and its ngl_tv entry is tapped. The list then
        // holds that type's schools from two areas, and area tab 2 narrows it to one.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.ngl_tv).performClick();
        waitForList(schools, "环球少年英语·望京校", "环球少年英语·三里屯校");
        item(schools, R.id.recyclerview_pro, 2).performClick();
        waitForList(schools, "环球少年英语·三里屯校");
    }

    /**
     * Polls until the school list's shown names equal the given names exactly, in the same order.
     */
    private static void waitForList(Activity schools, String... names) throws InterruptedException {
        AppHost.waitFor(() -> names(schools, R.id.recyclerview_city).equals(List.of(names)));
    }

    /**
     * Logs in and opens the Me tab and then its school entry. It waits until
     * backend().quietFor(100) holds and the latest dialog is no longer showing, so the screen has
     * finished loading before the test reads it.
     */
    private static Activity openMySchool(String mobile) throws Exception {
        MainActivity main = AppHost.login(mobile);
        main.findViewById(R.id.bottom_ll5).performClick();
        AppHost.idle();
        main.findViewById(R.id.myself_school).performClick();
        Activity mySchool = AppHost.next(main);
        AppHost.waitFor(() -> AppHost.backend().quietFor(100) && !ShadowDialog.getLatestDialog().isShowing());
        return mySchool;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static View item(Activity activity, int list, int position) {
        // findViewHolderForAdapterPosition only finds rows that are laid out, so callers wait for
        // the list first.
        return ((RecyclerView) activity.findViewById(list)).findViewHolderForAdapterPosition(position).itemView;
    }

    /** The texts a list shows: its rows, or their name views. */
    private static List<String> names(Activity activity, int list) {
        // Reads only the child views, which are the rows currently laid out, not every item in the
        // adapter.
        RecyclerView view = activity.findViewById(list);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < view.getChildCount(); i++) {
            View row = view.getChildAt(i);
            // A row that is itself a TextView is read directly. Any other row must contain a
            // TextView with id name.
            names.add(((TextView) (row instanceof TextView ? row : row.findViewById(R.id.name))).getText().toString());
        }
        return names;
    }
}
