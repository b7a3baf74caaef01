/*
 * Drives the account screens and the main screen's start-up checks through the real activities,
 * with the local BackendServer answering their requests. Every test begins with AppHost.reset and
 * ends with AppHost.settle. In between it types into views, taps, waits for toasts or started
 * activities, and then checks both the screens and the state the server exposes. Shared
 * preferences outlive reset, and the next-start tests rely on this to start MainActivity with a
 * saved account.
 */
package com.drabeto.learncenter.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.drabeto.learncenter.R;
import com.drabeto.learncenter.common.Constant;
import com.drabeto.learncenter.common.LoginUserSharePrefernce;
import com.drabeto.learncenter.common.MyApplication;
import com.drabeto.learncenter.testing.AppHost;
import com.drabeto.learncenter.ui.activity.base.MallCommonH5Activity;
import com.drabeto.learncenter.ui.fragment.MyselfFragment;
import com.drabeto.learncenter.ui.fragment.NewSchoolFragment;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The account jobs and the start-up checks, from the login screen or the app's start, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    @Before
    public void setUp() {
        // A fresh server seed and cleared session fields, so no test sees another test's login.
        AppHost.reset();
    }

    @After
    public void tearDown() throws Exception {
        // Late replies finish here instead of landing in the next test.
        AppHost.settle();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Taps the view once the main looper is idle: the screens' click listeners ignore a tap right after another. */
    static void click(Activity activity, int id) {
        // Without this idle the listener may still be disabled after the previous tap, and
        // performClick would return false.
        AppHost.idle();
        assertTrue(activity.findViewById(id).performClick());
    }

    static void waitForToast(String text) throws InterruptedException {
        // Only the latest toast is compared, so a matching toast that was later replaced does not
        // count.
        AppHost.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    static JsonObject user(String mobile) {
        // Reads the server's current users array; the result is null when no user has that mobile.
        for (JsonElement user : AppHost.backend().state().getAsJsonArray("users")) {
            if (user.getAsJsonObject().get("mobile").getAsString().equals(mobile)) {
                return user.getAsJsonObject();
            }
        }
        return null;
    }

    private static Activity loginScreen() throws Exception {
        Activity login = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        // The login screen is ready only once it has fetched its login token.
        AppHost.waitFor(() -> !Constant.loginToken.isEmpty());
        return login;
    }

    /** Opens the register screen from the login screen and asks the stand-in for a code for the phone. */
    private static Activity registerScreenWithCodeSent(String mobile) throws Exception {
        Activity login = loginScreen();
        click(login, R.id.regsiter_bt);
        Activity register = AppHost.next(login);
        type(register, R.id.tel_edit, mobile);
        // Only asks for the code; callers wait for the server's verifyCode or for a refusal toast
        // themselves.
        click(register, R.id.code_bt);
        return register;
    }

    private static void fillAndRegister(Activity register, String code) {
        type(register, R.id.code_edit, code);
        type(register, R.id.password_edit, "secret1");
        type(register, R.id.password_again_edit, "secret1");
        click(register, R.id.regist_bt);
    }

    @Test
    public void registerFromTheLoginScreenThenLogIn() throws Exception {
        Activity register = registerScreenWithCodeSent("13900000009");
        // The code is taken straight from the server's record for this phone.
        AppHost.waitFor(() -> AppHost.backend().verifyCode("13900000009") != null);
        fillAndRegister(register, AppHost.backend().verifyCode("13900000009"));
        // The intent is peeked, not taken, so next below can still start it.
        AppHost.waitFor(() -> shadowOf(register).peekNextStartedActivity() != null);

        assertTrue(AppHost.next(register) instanceof LoginActivity);
        long id = user("13900000009").get("customerId").getAsLong();
        boolean welcomed = false;
        // Registration must leave a message addressed to the new customer id.
        for (JsonElement message : AppHost.backend().state().getAsJsonArray("messages")) {
            welcomed |= message.getAsJsonObject().get("customerId").getAsLong() == id;
        }
        assertTrue(welcomed);
        AppHost.login("13900000009");
        assertTrue(Constant.isLogin);
        // The name stored after login is the backend's default for this new account.
        assertEquals("用户0009", LoginUserSharePrefernce.getName());
    }

    @Test
    public void registerShowsTheStandInsRefusals() throws Exception {
        Activity register = registerScreenWithCodeSent("13800000001");
        // This phone is already registered, so the request for a code is refused.
        waitForToast("该手机号已注册");

        type(register, R.id.tel_edit, "13900000009");
        click(register, R.id.code_bt);
        AppHost.waitFor(() -> AppHost.backend().verifyCode("13900000009") != null);
        // A real code was issued, but "1" does not match it.
        fillAndRegister(register, "1");
        waitForToast("验证码错误");

        type(register, R.id.tel_edit, "12345");
        click(register, R.id.regist_bt);
        // There is no waitFor here because the malformed number is rejected on the screen itself,
        // before any request.
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        // None of the three attempts may create the account or leave the screen.
        assertNull(user("13900000009"));
        assertNull(shadowOf(register).getNextStartedActivity());
    }

    @Test
    public void loginOpensTheMeAndSchoolTabs() throws Exception {
        MainActivity main = AppHost.login("13800000001");
        assertTrue(Constant.isLogin);

        // Switching tabs must happen in place, and any activity started here would fail the null
        // checks.
        click(main, R.id.bottom_ll5);
        AppHost.idle();
        assertNull(shadowOf(main).getNextStartedActivity());
        assertTrue(AppHost.shownTab(main) instanceof MyselfFragment);
        // Shows the seeded user's name as the server holds it.
        assertEquals("Lily", ((TextView) main.findViewById(R.id.myself_name)).getText().toString());
        click(main, R.id.bottom_ll4);
        AppHost.idle();
        assertNull(shadowOf(main).getNextStartedActivity());
        assertTrue(AppHost.shownTab(main) instanceof NewSchoolFragment);
    }

    @Test
    public void unregisteredPhoneStaysOnTheLoginScreen() throws Exception {
        Activity login = loginScreen();
        type(login, R.id.tel_edit, "13900000009");
        type(login, R.id.password_edit, "secret1");
        click(login, R.id.login_bt);
        waitForToast("该手机号尚未注册");

        // The screen stays open and no session is marked as logged in.
        assertFalse(login.isFinishing());
        assertFalse(Constant.isLogin);
    }

    @Test
    public void nextStartLogsInSilentlyWithTheSavedAccount() throws Exception {
        AppHost.login("13800000001");
        // Saved by the login; the reset below keeps shared preferences but clears the in-memory
        // session.
        String token = LoginUserSharePrefernce.getToken();
        AppHost.reset();

        MainActivity main = (MainActivity) AppHost.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        AppHost.waitFor(() -> Constant.isLogin);
        // A changed token proves a new silent login took place rather than reuse of the old one.
        assertNotEquals(token, LoginUserSharePrefernce.getToken());
        click(main, R.id.bottom_ll5);
        AppHost.idle();
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals("Lily", ((TextView) main.findViewById(R.id.myself_name)).getText().toString());
    }

    @Test
    public void nextStartWithoutTheServerStillShowsATab() throws Exception {
        AppHost.login("13800000001");
        // With the server down the saved account's login cannot be answered, yet a tab must still
        // appear.
        AppHost.backend().stop();

        MainActivity main = (MainActivity) AppHost.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        AppHost.waitFor(() -> AppHost.shownTab(main) != null);
        // Restarts the server on its port, so tearDown's settle and later tests have one.
        AppHost.reset();
    }

    @Test
    public void forgottenPasswordIsResetThenLoginWorks() throws Exception {
        Activity login = loginScreen();
        click(login, R.id.forget_tv);
        Activity forget = AppHost.next(login);
        type(forget, R.id.tel_edit, "13800000001");
        click(forget, R.id.code_bt);
        AppHost.waitFor(() -> AppHost.backend().verifyCode("13800000001") != null);
        type(forget, R.id.code_edit, AppHost.backend().verifyCode("13800000001"));
        type(forget, R.id.password_edit, "secret2");
        type(forget, R.id.password_again_edit, "secret2");
        click(forget, R.id.regist_bt);
        waitForToast("密码修改成功");

        assertTrue(AppHost.next(forget) instanceof LoginActivity);
        // The server's record for this user still holds a non-empty password after the reset.
        assertFalse(user("13800000001").get("password").getAsString().isEmpty());
        AppHost.login("13800000001");
        assertTrue(Constant.isLogin);
    }

    /** The app as installed reports this version to home/isNeedUpdate.json. */
    private static MainActivity startVersion(String versionName) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Robolectric's package info is edited in place, so the update check reads this version.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = versionName;
        return (MainActivity) AppHost.start(new Intent(app, MainActivity.class));
    }

    private static PopupWindow updatePopup() throws InterruptedException {
        // Robolectric records the latest popup window shown, which here is the update dialog.
        AppHost.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static void pressBackTwice(MainActivity main) {
        // Two presses in a row are enough to finish a main screen that nothing blocks, as the
        // first update test asserts.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void olderAppIsOfferedTheUpdateAndGetsTheServerTime() throws Exception {
        // 1.6.2 is older than the version the server offers, so the popup appears.
        MainActivity main = startVersion("1.6.2");
        PopupWindow popup = updatePopup();

        assertTrue(popup.isShowing());
        assertEquals("发现新版本 1.6.8", ((TextView) popup.getContentView().findViewById(R.id.title)).getText().toString());
        assertEquals(AppHost.backend().state().getAsJsonObject("appVersion").get("content").getAsString(),
                ((TextView) popup.getContentView().findViewById(R.id.content)).getText().toString());
        // Confirming opens MallCommonH5Activity with a web URL.
        popup.getContentView().findViewById(R.id.confirm).performClick();
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(MallCommonH5Activity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra(MallCommonH5Activity.URL_KEY).startsWith("http"));
        // The server time is saved under systemtime in fancy_flc_user once its request has been
        // answered.
        AppHost.waitFor(() -> RuntimeEnvironment.getApplication().getSharedPreferences("fancy_flc_user", 0)
                .contains("systemtime"));
        pressBackTwice(main);
        assertTrue(main.isFinishing());
    }

    @Test
    public void currentAppSeesNoPopupAndAForcedUpdateBlocksBack() throws Exception {
        startVersion("1.6.8");
        // The saved server time shows that the start-up requests have been answered.
        AppHost.waitFor(() -> RuntimeEnvironment.getApplication().getSharedPreferences("fancy_flc_user", 0)
                .contains("systemtime"));
        // A short wait and an idle give a late update reply the chance to show a popup before the
        // test asserts that none appeared.
        Thread.sleep(300);
        AppHost.idle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());

        // Started again as 1.5.9, the update this version gets is one that back cannot dismiss.
        MainActivity forced = startVersion("1.5.9");
        assertTrue(updatePopup().isShowing());
        pressBackTwice(forced);
        assertFalse(forced.isFinishing());
    }

    /** The School tab of a user logged in through the login screen, once MainActivity's own login is done. */
    private static View schoolTab(MainActivity main) throws Exception {
        // All three must hold: the School tab is shown, the login is saved, and the tab's WebView
        // has loaded a page.
        AppHost.waitFor(() -> AppHost.shownTab(main) instanceof NewSchoolFragment && LoginUserSharePrefernce.isLogin()
                && shadowOf((WebView) main.findViewById(R.id.mWebView)).getLastLoadedUrl() != null);
        return AppHost.shownTab(main).getView();
    }

    private static void chooseRole(View school, int role) {
        // Each tap is preceded by an idle for the same reason as in click.
        AppHost.idle();
        assertTrue(school.findViewById(R.id.select_role).isShown());
        assertTrue(school.findViewById(role).performClick());
        AppHost.idle();
        // The role is picked first and then confirmed with a separate tap.
        assertTrue(school.findViewById(R.id.confirm).performClick());
    }

    private static void waitForClasses(View school, int count) throws InterruptedException {
        RecyclerView classes = school.findViewById(R.id.recyclerView);
        // count is the number of class rows the server holds for this teacher.
        AppHost.waitFor(() -> classes.getAdapter() != null && classes.getAdapter().getItemCount() == count);
        // Once classes are listed, the role chooser is gone and the create-class entry is shown.
        assertTrue(school.findViewById(R.id.creat_class_ll).isShown());
        assertFalse(school.findViewById(R.id.select_role).isShown());
    }

    @Test
    public void teacherRoleShowsTheClassesAndStaysOnTheNextStart() throws Exception {
        View school = schoolTab(AppHost.login("13800000002"));
        // This account is a teacher on the server with two classes.
        chooseRole(school, R.id.teacher_role);
        waitForClasses(school, 2);

        // reset keeps shared preferences, so the chosen role survives and the School tab skips the
        // chooser.
        AppHost.reset();
        MainActivity next = (MainActivity) AppHost.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        waitForClasses(schoolTab(next), 2);
    }

    @Test
    public void studentRoleWithAClassOpensTheChildHome() throws Exception {
        MainActivity main = AppHost.login("13800000001");
        chooseRole(schoolTab(main), R.id.student_role);
        // The student role with a class leaves MainActivity for the child home screen.
        AppHost.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);

        assertEquals(CartoonChildHomeActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // The class id is kept in MyApplication for the screens that follow.
        assertEquals("301", MyApplication.classIDStr);
    }

    @Test
    public void teacherRoleIsRefusedToAStudentAndAStudentWithoutAClassMayJoinOne() throws Exception {
        View school = schoolTab(AppHost.login("13800000001"));
        chooseRole(school, R.id.teacher_role);
        // A student account asking for the teacher role is refused and sees the chooser again.
        waitForToast("用户不是老师");
        assertTrue(school.findViewById(R.id.select_role).isShown());

        AppHost.reset();
        school = schoolTab(AppHost.login("13800000002"));
        // A teacher account picking the student role is offered to join a class.
        chooseRole(school, R.id.student_role);
        View join = school.findViewById(R.id.join_class);
        AppHost.waitFor(join::isShown);
        assertFalse(school.findViewById(R.id.select_role).isShown());
    }
}
