/*
 * Exercises the Me tab's entries end to end. Each test logs an account in with AppHost.login,
 * waits for the mall WebView to load, opens the fifth bottom tab, then taps an entry and works
 * with the activity it starts. Results are checked both on screen and in the backend's JSON state,
 * through the user and message helpers and the state object. The covered jobs are changing the
 * nickname and head image, logging out into guest mode, reading a message, decoding the user's QR
 * code, and calling a service number. They also include opening the mall's lesson, order and
 * activity pages, both from the tab and through MainActivity's new-intent codes.
 */
package com.drabeto.learncenter.ui.activity;

import static com.drabeto.learncenter.ui.activity.AccountTest.click;
import static com.drabeto.learncenter.ui.activity.AccountTest.type;
import static com.drabeto.learncenter.ui.activity.AccountTest.user;
import static com.drabeto.learncenter.ui.activity.AccountTest.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.drabeto.learncenter.R;
import com.drabeto.learncenter.common.Constant;
import com.drabeto.learncenter.common.LoginUserSharePrefernce;
import com.drabeto.learncenter.testing.AppHost;
import com.drabeto.learncenter.ui.activity.base.MallCommonH5Activity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.Arrays;

/** The Me tab's jobs, from MainActivity after logging in through the login screen, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MyselfTest {
    @Before
    public void setUp() {
        AppHost.reset();
    }

    @After
    public void tearDown() throws Exception {
        AppHost.settle();
    }

    /**
     * Waits for the mall WebView's first URL before switching tabs, so the login page load is not
     * still pending when the Me tab opens.
     */
    private static MainActivity meTab(String mobile) throws Exception {
        MainActivity main = AppHost.login(mobile);
        WebView mall = main.findViewById(R.id.mWebView);
        AppHost.waitFor(() -> shadowOf(mall).getLastLoadedUrl() != null);
        click(main, R.id.bottom_ll5);
        AppHost.idle();
        return main;
    }

    /** Taps an entry of the Me tab and brings up the screen it opens. */
    private static Activity open(Activity from, int id) throws Exception {
        click(from, id);
        return AppHost.next(from);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The image address a Fresco view was last given, as its controller describes it. */
    private static boolean showsImage(Activity activity, int id, String url) {
        // Matches the URL against the controller's toString. String.valueOf turns a missing
        // controller into the text "null", so the check fails instead of throwing.
        return String.valueOf(((SimpleDraweeView) activity.findViewById(id)).getController()).contains(url);
    }

    /**
     * Polls the adapter's item count, which fills asynchronously, rather than its child count. It
     * then lays the list out so that getChildAt returns rows.
     */
    private static RecyclerView listOf(Activity activity, int id, int items) throws InterruptedException {
        RecyclerView list = activity.findViewById(id);
        AppHost.waitFor(() -> list.getAdapter().getItemCount() == items);
        layOut(list);
        return list;
    }

    /**
     * Forces a measure and layout at 1080 by 1920 pixels so the RecyclerView creates its row
     * views. Callers depend on this before reading children.
     */
    private static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    /** Shows the Show tab and then the Me tab again. */
    private static void backToMe(MainActivity main) {
        // Leaving the Me tab and coming back is how these tests see it show data changed on
        // another screen.
        click(main, R.id.bottom_ll1);
        click(main, R.id.bottom_ll5);
        AppHost.idle();
    }

    @Test
    public void meTabShowsTheUserAndANewNickname() throws Exception {
        MainActivity main = meTab("13800000001");
        assertEquals("Lily", text(main, R.id.myself_name));
        assertTrue(showsImage(main, R.id.myself_header, user("13800000001").get("headerImageUrl").getAsString()));

        Activity info = open(main, R.id.myself_info);
        Activity name = open(info, R.id.setting_name);
        type(name, R.id.name, "Lily Chen");
        click(name, R.id.right);
        // Waits for the name screen to finish, which happens once the save has gone through.
        AppHost.waitFor(name::isFinishing);

        // The new nickname must have reached the backend record before the Me tab is checked.
        assertEquals("Lily Chen", user("13800000001").get("nickname").getAsString());
        backToMe(main);
        assertEquals("Lily Chen", text(main, R.id.myself_name));
    }

    @Test
    public void emptyNicknameIsNotSent() throws Exception {
        // Opens the name editor through the settings entry rather than the info entry used in the
        // test above.
        Activity name = open(open(meTab("13800000001"), R.id.myself_setting), R.id.setting_name);
        type(name, R.id.name, "");
        click(name, R.id.right);

        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
        // The editor stays open and the stored nickname is unchanged, which shows that nothing was
        // sent.
        assertFalse(name.isFinishing());
        assertEquals("Lily", user("13800000001").get("nickname").getAsString());
    }

    @Test
    public void pickedPictureBecomesTheHeadImage() throws Exception {
        MainActivity main = meTab("13800000001");
        Activity header = open(open(main, R.id.myself_info), R.id.setting_header);
        click(header, R.id.setting_header_album);
        Intent pick = shadowOf(header).getNextStartedActivity();
        // The album button must start an ACTION_PICK intent, which the test answers itself below.
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Writes a real 8 by 8 PNG into the cache directory so the app has a readable file behind
        // the picked URI.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Delivers the pick result as if the gallery had returned this file's URI.
        shadowOf(header).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        waitForToast("头像修改成功");

        String url = user("13800000001").get("headerImageUrl").getAsString();
        // The uploaded image's address must lie under the backend's media path.
        assertTrue(url.startsWith(AppHost.backend().baseUrl() + "media/"));
        assertTrue(showsImage(header, R.id.setting_header_icon, url));
        // Downloads the uploaded image and compares its length with the picked file's, so the
        // upload must have sent the same number of bytes.
        try (InputStream in = new URL(url).openStream()) {
            assertEquals(picture.length(), in.readAllBytes().length);
        }
        backToMe(main);
        assertTrue(showsImage(main, R.id.myself_header, url));
    }

    @Test
    public void logoutEndsTheSessionAndShowsGuestMode() throws Exception {
        Activity info = open(meTab("13800000001"), R.id.myself_setting);
        click(info, R.id.login_out);
        waitForToast("退出成功");

        // After logout, the settings screen starts a new MainActivity, and that activity must show
        // guest mode.
        MainActivity guest = (MainActivity) AppHost.next(info);
        assertFalse(Constant.isLogin);
        assertEquals(View.GONE, guest.findViewById(R.id.bottom_ll2).getVisibility());
        click(guest, R.id.bottom_ll5);
        assertTrue(AppHost.next(guest) instanceof LoginActivity);
        click(guest, R.id.bottom_ll4);
        assertTrue(AppHost.next(guest) instanceof LoginActivity);
        // Opening the message screen directly while logged out must also lead to LoginActivity,
        // once that screen has started something.
        Activity messages = AppHost.start(new Intent(guest, MyMsgActivity.class));
        AppHost.waitFor(() -> shadowOf(messages).peekNextStartedActivity() != null);
        assertTrue(AppHost.next(messages) instanceof LoginActivity);
    }

    private static JsonObject message(int id) {
        // Linear search by id through the backend's messages array. It returns null when no
        // message matches.
        for (JsonElement message : AppHost.backend().state().getAsJsonArray("messages")) {
            if (message.getAsJsonObject().get("id").getAsInt() == id) {
                return message.getAsJsonObject();
            }
        }
        return null;
    }

    @Test
    public void openedMessageIsMarkedRead() throws Exception {
        MyMsgActivity messages = (MyMsgActivity) open(meTab("13800000001"), R.id.myself_msg);
        RecyclerView list = listOf(messages, R.id.recyclerView, 2);
        TextView title = list.getChildAt(0).findViewById(R.id.title);
        assertEquals("新作业", title.getText().toString());
        // An unread title is drawn in the app's red color.
        int red = messages.getResources().getColor(R.color.red);
        assertEquals(red, title.getCurrentTextColor());

        list.getChildAt(0).performClick();
        // The detail screen is started for a result. The test starts it itself and later feeds the
        // detail's result code back to the list.
        ShadowActivity.IntentForResult opened = shadowOf(messages).getNextStartedActivityForResult();
        Activity detail = AppHost.start(opened.intent);
        assertEquals("新作业", text(detail, R.id.name));
        // Opening the detail must set this message's state to 1 on the backend.
        AppHost.waitFor(() -> message(2).get("state").getAsInt() == 1);
        detail.finish();
        shadowOf(messages).receiveResult(opened.intent, shadowOf(detail).getResultCode(), null);

        // Lays the list out again on every poll, because updated rows only show after a new
        // layout. The title must then lose the red color.
        AppHost.waitFor(() -> {
            layOut(list);
            return ((TextView) list.getChildAt(0).findViewById(R.id.title)).getCurrentTextColor() != red;
        });
    }

    @Test
    public void qrCodeHoldsTheUsersFancyId() throws Exception {
        Activity qr = open(meTab("13800000001"), R.id.myself_qr);
        AppHost.waitFor(() -> text(qr, R.id.description).length() > 0);

        assertEquals(AppHost.backend().state().get("qrDescription").getAsString(), text(qr, R.id.description));
        // Reads the QR bitmap's ARGB pixels and decodes them with ZXing's QRCodeReader.
        Bitmap code = ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.simpleDraweeView)).getDrawable()).getBitmap();
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels);
        // The decoded text must equal the account's fancyId.
        assertEquals(user("13800000001").get("fancyId").getAsString(),
                new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText());
    }

    @Test
    public void servicePhoneIsCalledAndCooperationOpens() throws Exception {
        MainActivity main = meTab("13800000001");
        Activity service = open(main, R.id.myself_service);
        RecyclerView list = listOf(service, R.id.service_recycle, 2);
        assertEquals("4000000001", ((TextView) list.getChildAt(0).findViewById(R.id.phone_text)).getText().toString());

        list.getChildAt(0).findViewById(R.id.call_text).performClick();
        // Tapping call first requests only CALL_PHONE. The test grants it and replays the callback
        // with the activity's own request code, after which the call intent must start.
        ShadowActivity.PermissionsRequest asked = shadowOf(service).getLastRequestedPermission();
        assertEquals(Arrays.asList(Manifest.permission.CALL_PHONE), Arrays.asList(asked.requestedPermissions));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        service.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        Intent call = shadowOf(service).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The call intent must dial the first listed number as a tel: URI.
        assertEquals("tel:4000000001", call.getDataString());

        assertTrue(open(main, R.id.myself_business) instanceof MyBusinessCooperationActivity);
    }

    /**
     * Checks that the intent carries the URL under URL_KEY, and that the started page loads
     * exactly that URL in its WebView.
     */
    private static void assertLoads(Intent intent, String url) throws Exception {
        assertEquals(url, intent.getStringExtra(MallCommonH5Activity.URL_KEY));
        Activity page = AppHost.start(intent);
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.h5_web_view)).getLastLoadedUrl());
    }

    @Test
    public void mallPagesOpenForTheLoggedInUser() throws Exception {
        MainActivity main = meTab("13800000001");
        String mallLogin = shadowOf((WebView) main.findViewById(R.id.mWebView)).getLastLoadedUrl();
        // The mall login URL must carry the account's fid and the stored token as parameters, with
        // further parameters after them.
        assertTrue(mallLogin.startsWith(Constant.getMallLoginUrl() + "&fid=FC10001&token="
                + LoginUserSharePrefernce.getToken() + "&"));
        click(main, R.id.myself_lesson);
        assertLoads(shadowOf(main).getNextStartedActivity(), Constant.getMyLesson());
        click(main, R.id.myself_order);
        assertLoads(shadowOf(main).getNextStartedActivity(), Constant.getMallOrder());
        click(main, R.id.myself_activity);
        assertLoads(shadowOf(main).getNextStartedActivity(), Constant.getMallActivity());

        // Builds a second MainActivity and sends it new intents with START_KEY codes. Each code
        // must start the matching mall page, in the order activity, lesson, order; the urls and
        // codes arrays are paired by index.
        ActivityController<MainActivity> again = Robolectric.buildActivity(MainActivity.class).setup();
        String[] urls = {Constant.getMallActivity(), Constant.getMyLesson(), Constant.getMallOrder()};
        int[] codes = {MainActivity.MY_ACTIVITY_CODE, MainActivity.MY_LESSON_CODE, MainActivity.MY_ORDER_CODE};
        for (int i = 0; i < codes.length; i++) {
            again.newIntent(new Intent().putExtra(MainActivity.START_KEY, codes[i]));
            assertLoads(shadowOf(again.get()).getNextStartedActivity(), urls[i]);
        }
    }
}
