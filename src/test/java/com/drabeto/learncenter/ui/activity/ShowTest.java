/*
 * Exercises the Show tab and the screens it opens: the category grid, the video and audio lists
 * with paging, category and season screens, the video and audio players with comments, likes and
 * shares, recording and releasing a reading, and gold lecturer pages. showTab reaches the tab
 * either as a guest from the launcher or after a login, and returns it once the four-cell category
 * grid has loaded. row and find locate list rows by text, scrolling a RecyclerView until the row
 * is attached. Each test checks what the screens show and what the backend state's JSON recorded,
 * using shown for per-show counters.
 */
package com.drabeto.learncenter.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.media.AudioManager;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.drabeto.learncenter.R;
import com.drabeto.learncenter.testing.AppHost;
import com.drabeto.learncenter.ui.fragment.ShowAudioFragment;
import com.drabeto.learncenter.ui.fragment.ShowFragment;
import com.drabeto.learncenter.ui.fragment.ShowVideoFragment;
import com.drabeto.learncenter.utils.Utils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShowTest {

    @Before
    public void setUp() {
        AppHost.reset();
        // Every media source the players open reports 2000 ms of length and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
    }

    @After
    public void tearDown() throws Exception {
        AppHost.settle();
    }

    /**
     * Returns the first child fragment of the Show fragment that is an instance of type, or null
     * when none is attached.
     */
    private static Fragment tab(ShowFragment show, Class<? extends Fragment> type) {
        for (Fragment fragment : show.getChildFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment;
            }
        }
        return null;
    }

    /** The show with this id in the stand-in's state. */
    private static JsonObject shown(int id) {
        // Linear search of the backend state's showResources by showResourceId. It returns null
        // when no show has that id, so a caller reading a field of the result would throw a
        // NullPointerException.
        for (JsonElement resource : AppHost.backend().state().getAsJsonArray("showResources")) {
            if (resource.getAsJsonObject().get("showResourceId").getAsInt() == id) {
                return resource.getAsJsonObject();
            }
        }
        return null;
    }

    /** The class name of the activity that this one starts next. */
    private static String started(Activity activity) throws Exception {
        // peekNextStartedActivity leaves the intent queued, so the wait does not consume it.
        // getNextStartedActivity then removes it, which lets two started calls in a row each see
        // their own start.
        AppHost.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /** Sends a comment through the screen's comment bar. */
    private static void comment(Activity player, String text) {
        ((EditText) player.findViewById(R.id.dicuss)).setText(text);
        player.findViewById(R.id.send).performClick();
        AppHost.idle();
    }

    /** Taps the screen's share button, then WeChat in the share popup. */
    private static void shareToWeChat(View shareButton) {
        shareButton.performClick();
        // The share popup is taken as the application's latest PopupWindow, so it must be the one
        // just opened by the click.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(R.id.share_wx).performClick();
    }

    /** The Show tab of a guest's main screen, from the launcher, with its category grid loaded. */
    private static ShowFragment showTab() throws Exception {
        // The guest path: the guide's start button leads to the main screen without a login.
        Activity guide = AppHost.launch();
        AppHost.guideStart(guide).performClick();
        return showTab((MainActivity) AppHost.next(guide));
    }

    /** The Show tab, once the main screen has opened its first tab (after a login that comes with a token reply). */
    private static ShowFragment showTab(MainActivity main) throws Exception {
        // bottom_ll1 is clicked only once the main screen has a fragment. The Show fragment is the
        // last ShowFragment in the manager's list after the idle.
        AppHost.waitFor(() -> !main.getSupportFragmentManager().getFragments().isEmpty());
        main.findViewById(R.id.bottom_ll1).performClick();
        AppHost.idle();
        ShowFragment show = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ShowFragment) {
                show = (ShowFragment) fragment;
            }
        }
        RecyclerView grid = show.getView().findViewById(R.id.gridView);
        AppHost.waitFor(() -> grid.getChildCount() > 0);
        // Exactly four category cells must load; tests later pick cells 0, 2 and 3 by index.
        assertEquals(4, grid.getChildCount());
        return show;
    }

    private static RecyclerView list(Fragment fragment) {
        return fragment.getView().findViewById(R.id.recyclerView);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The row of the list whose view textId shows text, or null. */
    private static View find(RecyclerView list, int textId, String text) {
        // Only rows currently attached to the RecyclerView are searched, so a row scrolled off
        // screen is not found; children without a textId view are skipped.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView view = list.getChildAt(i).findViewById(textId);
            if (view != null && view.getText().toString().equals(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** The row of the list whose view textId shows text, once the list shows it (scrolling down to it). */
    private static View row(RecyclerView list, int textId, String text) throws Exception {
        // Starts from the top. Each check that misses the row scrolls down 50 px; once the row is
        // found it scrolls by 0, so the row stays attached for the final find.
        list.scrollToPosition(0);
        AppHost.waitFor(() -> {
            boolean shown = find(list, textId, text) != null;
            list.scrollBy(0, shown ? 0 : 50);
            return shown;
        });
        return find(list, textId, text);
    }

    /**
     * Counts attached children that contain a textId view, so headers, footers and off-screen rows
     * are left out.
     */
    private static int rows(RecyclerView list, int textId) {
        int rows = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            rows += list.getChildAt(i).findViewById(textId) != null ? 1 : 0;
        }
        return rows;
    }

    /** Drags a finger up across the view, as a user does. */
    private static void dragUp(View view) {
        long start = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        // Each step is one touch slop, so the gesture passes the slop on its first move. With a
        // slop of 8 px the finger goes y, y−8, y−16, y−24 at 0, 20, 40 and 60 ms.
        int step = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE,
                MotionEvent.ACTION_UP};
        for (int i = 0; i < actions.length; i++) {
            MotionEvent event = MotionEvent.obtain(start, start + i * 20, actions[i], x, y - i * step, 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    @Test
    public void showTabListsCategoriesAndRecommendedShows() throws Exception {
        ShowFragment show = showTab();
        RecyclerView grid = show.getView().findViewById(R.id.gridView);
        assertEquals("英文动画", text(grid.getChildAt(0), R.id.title));
        assertEquals("金牌讲师", text(grid.getChildAt(3), R.id.title));

        RecyclerView videos = list(tab(show, ShowVideoFragment.class));
        View video = row(videos, R.id.title, "Little Pig: Muddy Puddles");
        // This row shows 1280 views; the video test later expects 1281 after opening the same
        // show.
        assertEquals("05:00", text(video, R.id.time));
        assertEquals("1280次浏览", text(video, R.id.pv_num));
        RecyclerView audios = list(tab(show, ShowAudioFragment.class));
        row(audios, R.id.title, "Twinkle Twinkle Little Star");
        assertEquals(3, rows(audios, R.id.title));

        // dragging the list up loads the next pages of three, until the short last page; the pages
        // fit the list, so it cannot scroll
        audios.getLayoutParams().height = 5000;
        // The 5000 px height only applies after a layout pass, hence the request and the idle.
        // With all rows fitting, the list cannot scroll, so only a drag can ask for more.
        audios.requestLayout();
        AppHost.idle();
        assertFalse(audios.canScrollVertically(1));
        BaseRecyclerAdapter<?> audioList = (BaseRecyclerAdapter<?>) audios.getAdapter();
        // Each drag on the list's parent loads one more page of three: 3 → 6 → 9 → 12, then a page
        // of two reaches 14 and ends the list.
        for (int count : new int[] {6, 9, 12, 14}) {
            dragUp((View) audios.getParent());
            AppHost.waitFor(() -> audioList.getAdapterItemCount() == count);
        }
        // The load-more view's second child holds the footer text shown once no more pages come.
        TextView footer = (TextView) ((ViewGroup) audioList.getCustomLoadMoreView()).getChildAt(1);
        assertEquals("没有更多数据了", footer.getText().toString());
    }

    @Test
    public void categoryShowsItsSubCategoriesAndTheirShows() throws Exception {
        ShowFragment show = showTab();
        ((RecyclerView) show.getView().findViewById(R.id.gridView)).getChildAt(0).performClick();
        // Cell 0 opens the category screen for its category.
        VedioCategoryActivity category = (VedioCategoryActivity) AppHost.next(show.getActivity());
        assertEquals("英文动画", category.title.getText().toString());
        RecyclerView shows = category.findViewById(R.id.vedio_List);
        row(shows, R.id.title, "Little Pig: The Lost Toy");
        assertEquals(2, rows(shows, R.id.time));
        // The header background is a GradientDrawable whose first colour must be #0ED8B7.
        assertEquals(Color.parseColor("#0ED8B7"), ((GradientDrawable) category.topBg.getBackground()).getColors()[0]);
        row(category.findViewById(R.id.recyclerView), R.id.titile, "自然拼读");

        // The season list is root's first child. Picking the second season narrows the show list
        // to one row and replaces the introduce text.
        RecyclerView seasons = (RecyclerView) category.root.getChildAt(0);
        row(seasons, R.id.titile, "第二季").performClick();
        View season2 = row(shows, R.id.title, "Little Pig: First Day at School");
        assertEquals(1, rows(shows, R.id.time));
        AppHost.waitFor(() -> category.introduce.getText().toString().equals("第二季，每集五分钟。"));

        season2.performClick();
        // Tapping the remaining row hands that show's id, 1003, to the player.
        assertEquals(1003, ((PlayVedioActivity) AppHost.next(category)).showResourceId);
    }

    @Test
    public void videoPlaysCountsAViewAndTakesCommentsLikesAndShares() throws Exception {
        ShowFragment show = showTab(AppHost.login("13800000001"));
        RecyclerView videos = list(tab(show, ShowVideoFragment.class));
        row(videos, R.id.title, "Little Pig: Muddy Puddles").performClick();
        PlayVedioActivity video = (PlayVedioActivity) AppHost.next(show.getActivity());
        // Waits until the shared GSYVideoManager's listener is this screen's player and its media
        // player reports playing.
        AppHost.waitFor(() -> GSYVideoManager.instance().listener() == video.detailPlayer
                && GSYVideoManager.instance().getMediaPlayer().isPlaying());
        assertEquals(AppHost.backend().baseUrl() + "media/show.mp4", video.playLink);
        // The list showed 1280 views for show 1001; the backend now holds 1281, so this opening
        // counted one view.
        assertEquals(1281, shown(1001).get("pageViews").getAsInt());
        row(video.recyclerView, R.id.content, "Great for learning new words!");

        // A comment of only spaces is rejected with a toast. The later check that the real comment
        // is entry 2 of showComments shows it was not stored.
        comment(video, "  ");
        assertEquals("评论不能为空", ShadowToast.getTextOfLatestToast());
        video.findViewById(R.id.dis_bt).performClick();
        AppHost.idle();
        // After dis_bt and a back press, the screen must still be open and still own the video
        // player.
        video.onBackPressed();
        assertTrue(GSYVideoManager.instance().listener() == video.detailPlayer && !video.isFinishing());
        comment(video, "We watched it twice");
        assertEquals("Lily", text(row(video.recyclerView, R.id.content, "We watched it twice"), R.id.name));
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        // The backend holds two seed comments, so the new one is at index 2.
        assertEquals("We watched it twice", AppHost.backend().state().getAsJsonArray("showComments").get(2)
                .getAsJsonObject().get("content").getAsString());

        // The like count goes 96 → 97, both on screen and in show 1001's backend praise field.
        AppHost.waitFor(() -> video.praiseNum.getText().toString().equals("96"));
        video.praise.performClick();
        AppHost.waitFor(() -> video.praiseNum.getText().toString().equals("97"));
        assertEquals(97, shown(1001).get("praise").getAsInt());

        shareToWeChat(video.rightImg);
        // The share data arrives after the share tap, so shareVOBean is awaited; its URL must end
        // with the show's id query.
        AppHost.waitFor(() -> video.shareVOBean != null);
        assertEquals("Little Pig: Muddy Puddles", video.shareVOBean.getTitle());
        assertTrue(video.shareVOBean.getUrl().endsWith("?id=1001"));
    }

    @Test
    public void guestPlaysAnAudioShowAndIsSentToLoginToCommentOrLike() throws Exception {
        ShowFragment show = showTab();
        RecyclerView audios = list(tab(show, ShowAudioFragment.class));
        row(audios, R.id.title, "Twinkle Twinkle Little Star").findViewById(R.id.simpleDraweeView).performClick();
        // Built step by step so showIcon can be checked after create alone, before start and
        // resume; it becomes clickable once the audio plays.
        ActivityController<PlayAudioActivity> opening = Robolectric.buildActivity(PlayAudioActivity.class,
                shadowOf(show.getActivity()).getNextStartedActivity()).create();
        assertFalse(opening.get().showIcon.isClickable());
        PlayAudioActivity audio = opening.start().postCreate(null).resume().visible().get();
        AppHost.waitFor(() -> audio.player != null && audio.player.mediaPlayer.isPlaying());
        assertTrue(audio.showIcon.isClickable());
        assertEquals("Miss Chen", audio.headerName.getText().toString());
        // Opening the audio show raises its backend page views to 843.
        assertEquals(843, shown(2001).get("pageViews").getAsInt());
        View comment = row(audio.recyclerView, R.id.content, "My class sings this every morning.");
        assertEquals("王老师", text(comment, R.id.name));
        AppHost.waitFor(() -> audio.praiseNum.getText().toString().equals("64"));

        comment(audio, "Lovely");
        // As a guest, both sending a comment and tapping praise start LoginActivity; each started
        // call consumes one start.
        assertEquals(LoginActivity.class.getName(), started(audio));
        audio.praise.performClick();
        assertEquals(LoginActivity.class.getName(), started(audio));
        // The backend is unchanged: still two comments and 64 likes.
        assertEquals(2, AppHost.backend().state().getAsJsonArray("showComments").size());
        assertEquals(64, shown(2001).get("praise").getAsInt());
    }

    @Test
    public void readingRecordedAlongAnAudioShowIsReleased() throws Exception {
        ShowFragment show = showTab(AppHost.login("13800000001"));
        RecyclerView audios = list(tab(show, ShowAudioFragment.class));
        row(audios, R.id.title, "The Three Little Pigs").findViewById(R.id.simpleDraweeView).performClick();
        PlayAudioActivity audio = (PlayAudioActivity) AppHost.next(show.getActivity());
        AppHost.waitFor(() -> audio.player != null);
        audio.findViewById(R.id.record).performClick();
        RecorderActivity recorder = (RecorderActivity) AppHost.next(audio);
        assertEquals("The Three Little Pigs", recorder.title.getText().toString());

        // The first record tap starts recording with the microphone unmuted. Once timeValue
        // reaches 2, the second tap pauses it and the status label changes.
        recorder.record.performClick();
        AppHost.idle();
        assertEquals("正在录制", recorder.recordStatusLeft.getText().toString());
        assertFalse(((AudioManager) recorder.getSystemService(Context.AUDIO_SERVICE)).isMicrophoneMute());
        AppHost.waitFor(() -> recorder.timeValue >= 2);
        recorder.record.performClick();
        AppHost.idle();
        assertEquals("继续录音", recorder.recordStatus.getText().toString());
        recorder.playImg.performClick();
        AppHost.idle();
        recorder.submit.performClick();
        RelaseAudioActivity release = (RelaseAudioActivity) AppHost.next(recorder);
        // The file handed to the release screen must be longer than 44 bytes.
        assertTrue(new File(release.filePath).length() > 44);
        assertEquals("The Three Little Pigs", release.titile.getText().toString());
        release.intruction.setText("Read by Lily");
        release.findViewById(R.id.submit_online).performClick();
        // The intro text goes up with the file, and the release screen finishes on success.
        AppHost.waitFor(release::isFinishing);

        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        JsonObject recording = AppHost.backend().state().getAsJsonArray("showRecordings").get(0).getAsJsonObject();
        assertEquals(10001, recording.get("customerId").getAsLong());
        assertEquals("The Three Little Pigs", recording.get("showResourceName").getAsString());
        assertEquals("Read by Lily", recording.get("intro").getAsString());
        assertTrue(recording.get("fileBytes").getAsInt() > 44);
        // The backend keeps the recording for customer 10001 with its name, intro and a size over
        // 44 bytes, and the local file is gone after the upload.
        assertFalse(new File(release.filePath).exists());
    }

    @Test
    public void goldLecturerShowsProfileAlbumAndStoriesAndCountsAPlay() throws Exception {
        ShowFragment show = showTab();
        ((RecyclerView) show.getView().findViewById(R.id.gridView)).getChildAt(3).performClick();
        GoldLectureListActivity lecturers = (GoldLectureListActivity) AppHost.next(show.getActivity());
        View grace = row(lecturers.goldLectureListRecycle, R.id.headerName, "Grace");
        // The listen count is 12 × 100 + 13 × 66 = 1200 + 858 = 2058.
        assertEquals(String.valueOf(12 * 100 + 13 * 66), text(grace, R.id.listen_num));
        // The lecturer screen is opened only after Utils has the PersonIndex-Share URL index
        // loaded.
        AppHost.waitFor(() -> Utils.getUrlIndex("PersonIndex-Share").equals("http://m.storyapp.example/personindex"));
        grace.performClick();

        GoldLecturerActivity lecturer = (GoldLecturerActivity) AppHost.next(lecturers);
        AppHost.waitFor(() -> lecturer.title.getText().toString().equals("Grace"));
        assertEquals("阳光幼儿园", lecturer.kindergartenNameTxt.getText().toString());
        View story = row(lecturer.goldLectureRecycle, R.id.title, "The Very Hungry Caterpillar");
        assertEquals("播放100次", text(story, R.id.play_times));
        story.findViewById(R.id.audio_image).performClick();
        // Tapping the story's audio image raises its backend PlayCount from 100 to 101, and the
        // row's label then follows.
        AppHost.waitFor(() -> AppHost.backend().state().getAsJsonArray("stories").get(0).getAsJsonObject()
                .get("PlayCount").getAsInt() == 101);
        AppHost.waitFor(() -> text(find(lecturer.goldLectureRecycle, R.id.title, "The Very Hungry Caterpillar"),
                R.id.play_times).equals("播放101次"));

        lecturer.goldLectureRecycle.scrollToPosition(0);
        AppHost.idle();
        // Back at the top, the second album image opens the viewer at position 2 of 6.
        lecturer.albumRecyle4.getChildAt(1).performClick();
        Activity album = AppHost.next(lecturer);
        assertEquals("2/6", ((TextView) album.findViewById(R.id.show_position)).getText().toString());
        shareToWeChat(lecturer.rightImg);
    }

    @Test
    public void categoryTreeIsReadRawAndItsListPagesEndOnAShortPage() throws Exception {
        ShowFragment show = showTab();
        ((RecyclerView) show.getView().findViewById(R.id.gridView)).getChildAt(2).performClick();
        VedioCategoryActivity category = (VedioCategoryActivity) AppHost.next(show.getActivity());
        row(category.recyclerView, R.id.titile, "经典绘本");
        // The first page holds ten shows. This category has no season list, so root stays empty.
        AppHost.waitFor(() -> category.vedioListData.size() == 10);
        assertEquals(0, category.root.getChildCount());
        AppHost.waitFor(() -> category.introduce.getText().toString().equals("按级别循序渐进。"));

        // Three scrolls to the end add only one item, 10 → 11: the short page ends paging, so the
        // later scrolls load nothing.
        for (int i = 0; i < 3; i++) {
            category.vedioList.scrollBy(0, 5000);
            AppHost.waitFor(() -> category.vedioListData.size() == 11);
        }
        // Index 10 is the eleventh show, the one from the short page.
        assertEquals("Level 3: Food", category.vedioListData.get(10).getShowResourceName());
        row(category.vedioList, R.id.title, "Level 1: My Family").performClick();
        assertEquals("Level 1: My Family", ((PlayAudioActivity) AppHost.next(category)).title.getText().toString());
    }

    @Test
    public void aUserLikesAShowOnce() throws Exception {
        ShowFragment show = showTab(AppHost.login("13800000001"));
        RecyclerView videos = list(tab(show, ShowVideoFragment.class));
        View row = row(videos, R.id.title, "Phonics Song: A to Z");
        row.performClick();
        // Tapping the same row twice opens two player screens for show 1004.
        PlayVedioActivity first = (PlayVedioActivity) AppHost.next(show.getActivity());
        row.performClick();
        PlayVedioActivity second = (PlayVedioActivity) AppHost.next(show.getActivity());
        AppHost.waitFor(() -> second.praiseNum.getText().toString().equals("188"));

        // The like from first takes the count from 188 to 189. The like from second leaves the
        // backend at 189 with one showPraises entry, and second's label also ends at 189.
        first.praise.performClick();
        AppHost.waitFor(() -> first.praiseNum.getText().toString().equals("189"));
        second.praise.performClick();
        AppHost.idle();
        AppHost.waitFor(() -> shown(1004).get("praise").getAsInt() == 189 && AppHost.backend().state()
                .getAsJsonArray("showPraises").size() == 1 && second.praiseNum.getText().toString().equals("189"));
    }
}
