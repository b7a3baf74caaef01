package com.drabeto.learncenter.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.drabeto.learncenter.R;
import com.drabeto.learncenter.common.MyApplication;
import com.drabeto.learncenter.testing.AppHost;
import com.drabeto.learncenter.utils.SPUtils;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** A student's homework jobs, from the School tab of the main screen, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class StudentHomeworkTest {
    @Before
    public void setUp() {
        AppHost.reset();
    }

    @Test
    public void studentJoinsAClassByItsNumber() throws Exception {
        String mobile = "13900000003";
        post("login/ucSendRegisterVerifyCode.do", "mobile=" + mobile);
        post("login/jsonRegister.do", "mobile=" + mobile + "&password=x&vCode=" + AppHost.backend().verifyCode(mobile));
        MainActivity main = AppHost.login(mobile);
        main.findViewById(R.id.bottom_ll4).performClick();
        AppHost.idle();
        main.findViewById(R.id.confirm).performClick();
        AppHost.waitFor(() -> main.findViewById(R.id.join_class).getVisibility() == View.VISIBLE);

        EditText number = main.findViewById(R.id.password_again_edit);
        number.setText("518399");
        main.findViewById(R.id.join).performClick();
        AppHost.waitFor(() -> "班级号不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(main).peekNextStartedActivity());

        number.setText("518302");
        main.findViewById(R.id.join).performClick();
        AppHost.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertTrue(AppHost.next(main) instanceof CartoonChildHomeActivity);
        assertEquals("302", MyApplication.classIDStr);
        assertEquals("302,阳光英语二班", SPUtils.getClassID());
        assertEquals(1, AppHost.backend().state().getAsJsonArray("classes").get(1).getAsJsonObject()
                .getAsJsonArray("students").size());
    }

    @Test
    public void studentWithAClassGoesToTheChildHome() throws Exception {
        MainActivity main = AppHost.login("13800000001");
        CartoonChildHomeActivity home = childHome(main);
        assertEquals("301", MyApplication.classIDStr);
        assertEquals("阳光英语一班", ((TextView) home.findViewById(R.id.class_name)).getText().toString());
        home.finish();
        main.findViewById(R.id.bottom_ll4).performClick();
        assertTrue(AppHost.next(main) instanceof CartoonChildHomeActivity);
    }

    @Test
    public void childHomeShowsTurnipsSwitchesClassesPlaysMusicAndOpensItsEntries() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        CartoonChildHomeActivity home = childHome(AppHost.login("13800000001"));
        assertEquals("0", ((TextView) home.findViewById(R.id.total_turnip)).getText().toString());

        home.findViewById(R.id.bottom_layout).performClick();
        AppHost.waitFor(() -> classRows() != null && classRows().getChildCount() == 1);
        popup().getContentView().findViewById(R.id.add_class_image).performClick();
        View add = popup().getContentView();
        ((EditText) add.findViewById(R.id.input_class_edit)).setText("518302");
        add.findViewById(R.id.ok).performClick();
        AppHost.waitFor(() -> classRows() != null && classRows().getChildCount() == 2);
        assertEquals("302,阳光英语二班", SPUtils.getClassID());
        assertEquals("阳光英语二班", ((TextView) home.findViewById(R.id.class_name)).getText().toString());
        classRows().getChildAt(0).performClick();
        assertEquals("301", MyApplication.classIDStr);
        assertEquals("301,阳光英语一班", SPUtils.getClassID());

        popup().dismiss();
        home.onWindowFocusChanged(true);
        AppHost.waitFor(() -> home.recordPlayer != null);
        View music = home.findViewById(R.id.bg_music);
        music.performClick();
        assertFalse(home.recordPlayer.isPlaying());
        music.performClick();
        assertTrue(home.recordPlayer.isPlaying());

        int[] entries = {R.id.my_work, R.id.everyday_listen_speek, R.id.error_center_image, R.id.expand_image, R.id.total_turnip};
        Class<?>[] screens = {CartoonMyWorkActivity.class, EverydayListenSpeekActivity.class,
                CartoonErrorCenterActivity.class, CatoonExpandActivity.class, TurnipBillBoardActivity.class};
        for (int i = 0; i < entries.length; i++) {
            home.findViewById(entries[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }

    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** The rows of the class switcher's list, once shown. */
    private static RecyclerView classRows() {
        PopupWindow popup = popup();
        return popup == null || !popup.isShowing() ? null : popup.getContentView().findViewById(R.id.recyclerView);
    }

    /** Opens the School tab as a student and waits for the child home that it opens. */
    static CartoonChildHomeActivity childHome(MainActivity main) throws Exception {
        main.findViewById(R.id.bottom_ll4).performClick();
        AppHost.idle();
        main.findViewById(R.id.confirm).performClick();
        AppHost.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        CartoonChildHomeActivity home = (CartoonChildHomeActivity) AppHost.next(main);
        AppHost.waitFor(() -> !((TextView) home.findViewById(R.id.total_turnip)).getText().toString().isEmpty());
        return home;
    }

    /** Sends a form to the stand-in as the app does, outside any session. */
    static void post(String path, String form) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(AppHost.backend().baseUrl() + "api/" + path).openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, connection.getResponseCode());
    }
}
