/*
 * Robolectric tests for a student's listen-and-speak work, reached from the child home screen that
 * opens after a login and the school tab's student-role choice. Each test opens screens by tapping
 * entry ids and picking up the started activity through AppHost. On the work screen, word and
 * picture pages are recorded with real half-second pauses, and dubbing or song pages are recorded
 * line by line as the subtitle list scrolls. Every submission is checked against the backend's
 * speakDone array, and later tests read the same submissions back through the my-recordings and
 * replay screens.
 */
package com.drabeto.learncenter.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.drabeto.learncenter.R;
import com.drabeto.learncenter.testing.AppHost;
import com.drabeto.learncenter.ui.adapter.FragPagerAdapter;
import com.drabeto.learncenter.ui.fragment.CartoonExpandVideoFragment;
import com.drabeto.learncenter.ui.fragment.CartoonPicSpeakFragment;
import com.drabeto.learncenter.ui.fragment.CartoonSentenceSpeakFragment;
import com.drabeto.learncenter.ui.fragment.CartoonSentenceSpeakLocalFragment;
import com.drabeto.learncenter.ui.fragment.CartoonSongFragment;
import com.drabeto.learncenter.ui.fragment.CartoonWordSpeakFragment;
import com.drabeto.learncenter.ui.view.MyTouchListView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The student's listen-and-speak jobs, from the child home of Lily (class 301), against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SpeakTest {

    @Before
    public void setUp() {
        AppHost.reset();
        // Granting recording and storage permissions up front keeps the screens from stopping at a
        // permission request before they can record.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // every sound and video the stand-in serves plays for two seconds
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
    }

    @After
    public void tearDown() throws Exception {
        AppHost.settle();
    }

    /** Logs Lily in and opens the school tab as a student: she has a class, so the child home opens. */
    private static Activity childHome() throws Exception {
        // Student path: the school tab, then the student role, then confirm, which starts the
        // child home.
        MainActivity main = AppHost.login("13800000001");
        main.findViewById(R.id.bottom_ll4).performClick();
        AppHost.idle();
        main.findViewById(R.id.student_role).performClick();
        AppHost.idle();
        main.findViewById(R.id.confirm).performClick();
        // A one-element array lets the lambda record the matching intent; getNextStartedActivity
        // consumes each intent it returns, so other starts are skipped until the child home shows
        // up.
        Intent[] home = new Intent[1];
        AppHost.waitFor(() -> {
            Intent next = shadowOf(main).getNextStartedActivity();
            if (next != null && next.getComponent().getClassName().equals(CartoonChildHomeActivity.class.getName())) {
                home[0] = next;
            }
            return home[0] != null;
        });
        // The child home intent was consumed above, so it is started explicitly.
        return AppHost.start(home[0]);
    }

    /** Taps the entry with this id and brings up the screen it opens. */
    private static Activity open(Activity from, int id) throws Exception {
        // performClick returns true only when a click listener ran, so a missing entry listener
        // fails here rather than later.
        assertTrue(from.findViewById(id).performClick());
        AppHost.idle();
        return AppHost.next(from);
    }

    /** The list's rows once the stand-in's reply has arrived. */
    private static RecyclerView rows(Activity activity, int count) throws Exception {
        return rows(activity.getWindow().getDecorView(), count);
    }

    private static RecyclerView rows(View screen, int count) throws Exception {
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // Waits until the adapter holds exactly count items, which means the reply has been bound.
        AppHost.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        // Fragment pages may not be laid out by a window, so the list is measured and laid out at
        // 1000 x 2000 to create the child rows that callers read with getChildAt.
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

    /** The page the work screen shows now. */
    private static Fragment page(EveryDayWorkActivity work) {
        ViewPager pager = work.findViewById(R.id.view_pager);
        return ((FragPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
    }

    /** Taps a view of a page as the student would, letting the tap's handlers run. */
    private static void tap(View view) {
        assertTrue(view.performClick());
        AppHost.idle();
    }

    /** Records about half a second: tap to start, speak, tap to stop. */
    private static void recordWord(Fragment word) throws Exception {
        tap(word.getView().findViewById(R.id.record_audio));
        // A real half-second pause gives the recorder a take of nonzero length.
        Thread.sleep(500);
        tap(word.getView().findViewById(R.id.record_audio));
    }

    /** Opens the package of the list's row and waits until its questions are loaded. */
    private static EveryDayWorkActivity openPackage(Activity list, int row) throws Exception {
        // The daily list holds two packages and every other list one, so the wait in rows matches
        // each list.
        rows(list, list instanceof EverydayListenSpeekActivity ? 2 : 1).getChildAt(row).performClick();
        EveryDayWorkActivity work = (EveryDayWorkActivity) AppHost.next(list);
        ViewPager pager = work.findViewById(R.id.view_pager);
        // The pager gets its adapter only after the package's questions arrive.
        AppHost.waitFor(() -> pager.getAdapter() != null);
        return work;
    }

    /** Records the word of the current page and submits it; the screen counts it as finished. */
    private static void submitWord(EveryDayWorkActivity work) throws Exception {
        TextView finished = work.findViewById(R.id.finish_work_num);
        // The expected count is taken before recording: with none finished it is "1", and the wait
        // below succeeds only once the label moves to it.
        String count = String.valueOf(work.getCompeleteNum() + 1);
        recordWord(page(work));
        tap(work.findViewById(R.id.commit_image));
        AppHost.waitFor(() -> finished.getText().toString().equals(count));
    }

    /** The text of the word page that the detail screen shows, once the question has loaded. */
    private static String detailWord(Activity detail) throws Exception {
        FragmentActivity screen = (FragmentActivity) detail;
        // The detail screen adds its fragment after loading the question, and the idle lets that
        // fragment fill its text.
        AppHost.waitFor(() -> !screen.getSupportFragmentManager().getFragments().isEmpty());
        AppHost.idle();
        return ((TextView) detail.findViewById(R.id.textContent)).getText().toString();
    }

    /** Records each subtitle line of a dubbing page while its part of the video plays. */
    private static void recordLines(Fragment dubbing, int count) throws Exception {
        MyTouchListView lines = dubbing.getView().findViewById(R.id.recyclerView);
        // A 100 ms idle lets the page start its video and lay out the subtitle list before the
        // first line is recorded.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        for (int line = 0; line < count; line++) {
            if (line > 0) {
                // drags the next line up to the top and lets go
                lines.scrollListBy(lines.getChildAt(0).getHeight() * 3 / 4);
                lines.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            }
            // Rows are addressed relative to the first visible position, since earlier lines have
            // scrolled out of the list.
            View row = lines.getChildAt(line - lines.getFirstVisiblePosition());
            tap(row.findViewById(R.id.record_icon));
            // Waits until the list has stopped moving, then checks that the line shows its
            // recorded status.
            AppHost.waitFor(() -> !lines.isMove());
            assertEquals(View.VISIBLE, row.findViewById(R.id.status_tv).getVisibility());
        }
    }

    private static JsonArray done() {
        return AppHost.backend().state().getAsJsonArray("speakDone");
    }

    /** The bytes the stand-in serves at the url. */
    private static int served(String url) throws Exception {
        // Fetches the answer file from the backend to check that the upload actually stored bytes.
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes().length;
        }
    }

    @Test
    public void studentRecordsAndSubmitsEachQuestionOfTheDailyPackage() throws Exception {
        Activity daily = open(childHome(), R.id.everyday_listen_speek);
        EveryDayWorkActivity work = openPackage(daily, 0);
        ViewPager pager = work.findViewById(R.id.view_pager);
        assertEquals("Unit 1 Hello", ((TextView) work.findViewById(R.id.work_title)).getText().toString());
        List<Class<?>> kinds = new ArrayList<>();
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            kinds.add(((FragPagerAdapter) pager.getAdapter()).getItem(i).getClass());
        }
        // The package's five questions appear in a fixed order of page types.
        assertEquals(Arrays.asList(CartoonWordSpeakFragment.class, CartoonSentenceSpeakFragment.class,
                CartoonPicSpeakFragment.class, CartoonSongFragment.class, CartoonExpandVideoFragment.class), kinds);

        // word: record, submit one file
        submitWord(work);
        // Submitting the word moves the pager on to the next question.
        assertEquals(1, pager.getCurrentItem());
        JsonObject word = done().get(0).getAsJsonObject();
        assertEquals("1001", word.get("subjectQuestionId").getAsString());
        assertEquals(1, word.getAsJsonArray("answerResourceUrls").size());
        assertTrue(served(word.getAsJsonArray("answerResourceUrls").get(0).getAsString()) > 44);

        // sentence dubbing: record each subtitle line while its part of the video plays, submit one file a line
        recordLines(page(work), 2);
        tap(work.findViewById(R.id.commit_image));
        TextView finished = work.findViewById(R.id.finish_work_num);
        AppHost.waitFor(() -> finished.getText().toString().equals("2"));
        JsonObject sentence = done().get(1).getAsJsonObject();
        assertEquals("1002", sentence.get("subjectQuestionId").getAsString());
        // Dubbing uploads one file per subtitle line, named by the line's index.
        assertEquals("[\"0.mp3\",\"1.mp3\"]", sentence.getAsJsonArray("fileNames").toString());

        // picture: shows its picture and sentence, records, submits one file
        tap(work.findViewById(R.id.next_question));
        assertEquals("This is a red bus.", ((TextView) page(work).getView().findViewById(R.id.textContent)).getText().toString());
        submitWord(work);
        assertEquals("1003", done().get(2).getAsJsonObject().get("subjectQuestionId").getAsString());

        // song: sing each line, submit one file a line
        tap(work.findViewById(R.id.next_question));
        recordLines(page(work), 2);
        tap(work.findViewById(R.id.commit_image));
        AppHost.waitFor(() -> finished.getText().toString().equals("4"));
        JsonObject song = done().get(3).getAsJsonObject();
        assertEquals("1004", song.get("subjectQuestionId").getAsString());
        // A sung page uploads one answer file for each of its two lines.
        assertEquals(2, song.getAsJsonArray("answerResourceUrls").size());
    }

    /** The titles of the list's rows, in order. */
    private static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.title)).getText().toString());
        }
        return titles;
    }

    /** Records each line of the dubbing page that the work screen shows and submits them. */
    private static void submitLines(EveryDayWorkActivity work, int count) throws Exception {
        int submitted = done().size();
        recordLines(page(work), count);
        tap(work.findViewById(R.id.commit_image));
        // Waits until the backend holds exactly one more submission than before.
        AppHost.waitFor(() -> done().size() == submitted + 1);
    }

    @Test
    public void myRecordingsListSubmittedAndLocalRecordingsAndReplayThem() throws Exception {
        Activity daily = open(childHome(), R.id.everyday_listen_speek);
        EveryDayWorkActivity work = openPackage(daily, 0);
        submitWord(work);
        submitLines(work, 2);

        Activity mine = open(daily, R.id.my_Listen);
        ViewPager pages = mine.findViewById(R.id.view_pager);
        // Page 0 of my recordings lists submitted work and page 1 lists local recordings; the word
        // and the dubbing submitted above fill two rows on each.
        View released = ((FragPagerAdapter) pages.getAdapter()).getItem(0).getView();
        RecyclerView list = rows(released, 2);
        // Rows are found by title, not position, since the test does not rely on the list's order.
        int apple = titles(list).indexOf("apple");
        // A submitted row shows the commit time the backend stored.
        assertEquals(done().get(0).getAsJsonObject().get("commitTime").getAsString(),
                ((TextView) list.getChildAt(apple).findViewById(R.id.time)).getText().toString());
        list.getChildAt(apple).performClick();
        assertEquals("apple", detailWord(AppHost.next(mine)));

        tap(mine.findViewById(R.id.local));
        View local = ((FragPagerAdapter) pages.getAdapter()).getItem(1).getView();
        list = rows(local, 2);
        List<String> recorded = titles(list);
        assertTrue(recorded.toString(), recorded.contains("Hello, I'm Sam") && recorded.contains("apple"));
        list.getChildAt(recorded.indexOf("apple")).performClick();
        assertEquals("apple", detailWord(AppHost.next(mine)));
    }

    @Test
    public void expansionHubOpensItsPackagesListsAndRecordings() throws Exception {
        Activity hub = open(childHome(), R.id.expand_image);
        rows(hub, 1).getChildAt(0).performClick();
        ExpandWorkActivity video = (ExpandWorkActivity) AppHost.next(hub);
        ViewPager videoPages = video.findViewById(R.id.view_pager);
        AppHost.waitFor(() -> videoPages.getAdapter() != null);
        // An expansion video package holds one page, the video page.
        assertEquals(1, videoPages.getAdapter().getCount());
        assertTrue(((FragPagerAdapter) videoPages.getAdapter()).getItem(0) instanceof CartoonExpandVideoFragment);

        Activity training = open(hub, R.id.expand_train_list);
        EveryDayWorkActivity work = openPackage(training, 0);
        // The first question of this training package is skipped so the word page is recorded.
        tap(work.findViewById(R.id.next_question));
        submitWord(work);
        // Submissions from the expansion training carry package type 2.
        assertEquals("2", done().get(0).getAsJsonObject().get("packageType").getAsString());

        Activity reading = open(hub, R.id.expand_read);
        assertEquals("Reading 1", ((TextView) rows(reading, 1).getChildAt(0).findViewById(R.id.unit_text)).getText().toString());
        submitLines(openPackage(reading, 0), 1);
        Activity readings = open(reading, R.id.my_Listen);
        tap(readings.findViewById(R.id.local));
        ViewPager readingPages = readings.findViewById(R.id.view_pager);
        assertEquals(Arrays.asList("The cat sits"),
                titles(rows(((FragPagerAdapter) readingPages.getAdapter()).getItem(1).getView(), 1)));

        Activity mine = open(hub, R.id.expand_my_record);
        ViewPager pages = mine.findViewById(R.id.view_pager);
        RecyclerView list = rows(((FragPagerAdapter) pages.getAdapter()).getItem(0).getView(), 1);
        list.getChildAt(0).performClick();
        assertEquals("cat", detailWord(AppHost.next(mine)));
        // Here the local page is chosen through the pager instead of the local tab.
        pages.setCurrentItem(1);
        AppHost.idle();
        list = rows(((FragPagerAdapter) pages.getAdapter()).getItem(1).getView(), 1);
        list.getChildAt(0).performClick();
        assertEquals("cat", detailWord(AppHost.next(mine)));
    }

    @Test
    public void replayShowsTheFragmentOfTheQuestionCategory() throws Exception {
        AppHost.login("13800000001");
        Map<String, Class<?>> kinds = new LinkedHashMap<>();
        kinds.put("1001", CartoonWordSpeakFragment.class);
        kinds.put("1002", CartoonSentenceSpeakLocalFragment.class);
        kinds.put("1003", CartoonPicSpeakFragment.class);
        kinds.put("1004", CartoonSentenceSpeakLocalFragment.class);
        kinds.put("1005", CartoonExpandVideoFragment.class);
        for (Map.Entry<String, Class<?>> kind : kinds.entrySet()) {
            // The detail screen is started directly with a question id and an answer file, with no
            // submission needed; ids 1002 and 1004, dubbing and song, share one local sentence
            // page.
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), CartoonDetailActivity.class);
            intent.putExtra(CartoonDetailActivity.QUESTION_ID, kind.getKey());
            intent.putExtra(CartoonDetailActivity.ANSWER_KEY, AppHost.backend().baseUrl() + "media/silence.wav");
            FragmentActivity detail = (FragmentActivity) AppHost.start(intent);
            AppHost.waitFor(() -> !detail.getSupportFragmentManager().getFragments().isEmpty());
            assertEquals(kind.getValue(), detail.getSupportFragmentManager().getFragments().get(0).getClass());
        }
    }
}
