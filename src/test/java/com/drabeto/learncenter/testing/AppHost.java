/*
 * Runs the app under Robolectric as a device would, against a local BackendServer whose address
 * reaches the app through a system property. Tests call reset before each case and settle after
 * it. In between they start activities, drive the main looper with idle or waitFor while network
 * replies arrive from other threads, and follow started intents with next. post and session talk
 * to the server directly, outside the app, and the server's state can be read back.
 */
package com.drabeto.learncenter.testing;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;

import com.drabeto.learncenter.R;
import com.drabeto.learncenter.backend.BackendServer;
import com.drabeto.learncenter.common.Constant;
import com.drabeto.learncenter.common.MyApplication;
import com.drabeto.learncenter.ui.activity.LoginActivity;
import com.drabeto.learncenter.ui.activity.MainActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

/** Runs the app as a device would: against the backend stand-in, started from the manifest's launcher. */
public final class AppHost {
    public static final String FORM = "application/x-www-form-urlencoded";
    /**
     * Shared by every test in the JVM; reset replaces it but keeps its port.
     */
    private static BackendServer backend;

    private AppHost() {
    }

    /** Starts the backend stand-in once and points the app's server setting at it; call before the app first reads it. */
    public static synchronized BackendServer backend() {
        if (backend == null) {
            backend = BackendServer.start(0);
            // Set only once, so the app's server address stays right only because later restarts
            // reuse this port.
            System.setProperty("learncenter.server", backend.baseUrl());
        }
        return backend;
    }

    /**
     * Gives the next test a fresh start: the stand-in back at its seed (same port) and the app's session fields
     * cleared, as on a new process. Call first in each test (or in @Before).
     */
    public static synchronized BackendServer reset() {
        if (backend != null) {
            // Reusing the port keeps the address already stored in the system property valid.
            int port = backend.port();
            backend.stop();
            backend = BackendServer.start(port);
        }
        backend();
        // Drops intents left over from the previous test, so next cannot pick one of them up.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // Only these in-memory fields are cleared; shared preferences stay, so an account saved by
        // an earlier login still exists after reset.
        Constant.JSESSIONID = "";
        Constant.loginToken = "";
        Constant.isLogin = false;
        Constant.isBind = false;
        Constant.schoolID = "";
        Constant.schoolName = "";
        MyApplication.classIDStr = "";
        MyApplication.classNameStr = "";
        tapsEnabled();
        return backend;
    }

    /**
     * Butter Knife's click listeners ignore taps until the main looper re-enables them; a test that ends right after
     * a tap leaves them off for the next test, whose looper never runs that. A new process starts with them on.
     */
    private static void tapsEnabled() {
        try {
            // The flag is a static field, so setting it once re-enables taps for every listener.
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Lets the requests that the test's screens still make run to their end on this stand-in, so that none of their
     * replies lands in the next test. Call when a test ends (@After).
     */
    public static void settle() throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        // Loops until the server has been quiet for 300 ms or 5 s have passed, idling the main
        // looper meanwhile so replies are delivered and any follow-up requests go out.
        while (backend != null && !backend.quietFor(300) && System.currentTimeMillis() < end) {
            idle();
            Thread.sleep(10);
        }
        idle();
    }

    /** Logs in through LoginActivity as a user would and brings up the MainActivity that it opens, with its first tab. */
    public static MainActivity login(String mobile) throws Exception {
        backend();
        Activity login = start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        // The login screen fetches a token as it starts, and the tap waits until
        // Constant.loginToken holds it.
        waitFor(() -> !Constant.loginToken.isEmpty());
        ((EditText) login.findViewById(R.id.tel_edit)).setText(mobile);
        ((EditText) login.findViewById(R.id.password_edit)).setText("secret1");
        login.findViewById(R.id.login_bt).performClick();
        // LoginActivity finishes once the login has been answered and it has started the main
        // screen.
        waitFor(login::isFinishing);
        MainActivity main = (MainActivity) next(login);
        // the main screen logs in again with the saved account and shows its first tab when that is answered
        waitFor(() -> shownTab(main) != null);
        return main;
    }

    /**
     * Sends a request to the stand-in's main server as the app sends it, in the session (none if empty), with the body
     * in the given content type (a multipart body byte for byte); returns the whole reply, {data, info}.
     */
    public static JsonObject post(String session, String path, String body, String contentType) throws IOException {
        // Paths are relative to the server's api/ prefix, for example "login/jsonLogin.do".
        HttpURLConnection connection = (HttpURLConnection) new URL(backend().baseUrl() + "api/" + path).openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", contentType);
        if (!session.isEmpty()) {
            connection.setRequestProperty("Cookie", "JSESSIONID=" + session);
        }
        try (OutputStream out = connection.getOutputStream()) {
            // Latin-1 maps each char to exactly one byte, so a multipart body keeps its binary
            // parts intact; all other bodies go out as UTF-8.
            out.write(body.getBytes(contentType.startsWith("multipart") ? StandardCharsets.ISO_8859_1 : StandardCharsets.UTF_8));
        }
        // getInputStream throws IOException on an HTTP error status, so only successful replies
        // reach the parser.
        try (InputStream in = connection.getInputStream()) {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /** A session of the registered user, logged in as the app logs in (a token, then the login). */
    public static String session(String mobile) throws IOException {
        // The token call opens a session and returns its id in data.JSESSIONID; the login call
        // then ties that session to the user.
        String session = post("", "login/getLoginPwdToken.do", "", FORM).getAsJsonObject("data").get("JSESSIONID").getAsString();
        post(session, "login/jsonLogin.do", "mobile=" + mobile + "&password=x", FORM);
        return session;
    }

    /** Launches the activity that the manifest names MAIN/LAUNCHER. */
    public static Activity launch() throws ClassNotFoundException {
        backend();
        Context context = RuntimeEnvironment.getApplication();
        // The package manager resolves the manifest's launcher entry into an explicit intent.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        return start(intent);
    }

    /** Turns the launcher's guide to its last page and gives its start button. */
    public static View guideStart(Activity guide) {
        ViewPager pages = guide.findViewById(R.id.guide);
        // Passing false jumps without animation, so a single idle is enough to settle the pager.
        pages.setCurrentItem(pages.getAdapter().getCount() - 1, false);
        idle();
        View start = null;
        // The pager keeps neighbouring pages as children too, so the start button is chosen among
        // all of them by visibility; the result is null if none is visible.
        for (int i = 0; i < pages.getChildCount(); i++) {
            View button = pages.getChildAt(i).findViewById(R.id.start);
            start = button.getVisibility() == View.VISIBLE ? button : start;
        }
        return start;
    }

    /** The tab of the main screen that is shown. */
    public static Fragment shownTab(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            // Tabs are switched by hiding the others, so the first fragment that is not hidden is
            // the current one; null before any tab has been added.
            if (!fragment.isHidden()) {
                return fragment;
            }
        }
        return null;
    }

    /** Creates, starts and resumes the activity that the intent names. */
    public static Activity start(Intent intent) throws ClassNotFoundException {
        // The intent must name an explicit component, and that class is loaded by its name.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup takes the activity through create, start and resume and makes it visible.
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** The activity that the given one started last, brought up as the system would. */
    public static Activity next(Activity from) throws ClassNotFoundException {
        // getNextStartedActivity removes the intent from the queue, so each started activity is
        // brought up only once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("no activity started", intent != null);
        return start(intent);
    }

    public static void idle() {
        // Runs everything already posted to the main looper; it does not wait for work still
        // running on other threads.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (network replies arrive from other threads). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            // Fails the test after 10 s instead of hanging.
            assertTrue("timed out", System.currentTimeMillis() < end);
            idle();
            // The sleep gives background threads time to post their results.
            Thread.sleep(10);
        }
    }

    /** Draws the activity's window into target/NAME.png. */
    public static File picture(Activity activity, String name) throws IOException {
        View decor = activity.getWindow().getDecorView();
        // The window must already be laid out, because a zero width or height cannot make a
        // bitmap.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The directory comes from the app.outputDir property, otherwise target, and it must
        // already exist.
        File file = new File(System.getProperty("app.outputDir", "target"), name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
