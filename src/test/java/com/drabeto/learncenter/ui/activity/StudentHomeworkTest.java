/*
 * Walks a student's homework journey through the real screens: joining a class, the child home,
 * the homework list, the question-kinds screen, the question pages and the finished tab. Every
 * step is checked both on screen and in the backend's JSON state. The static helpers chain the
 * same way: childHome reaches the child home, firstHomework goes through statics, and tapRow with
 * commit answers questions. finishFirstHomework and finishedTab build on those, and
 * StudentErrorCentreTest reuses several of them. setUp empties the cached question bank, so each
 * test downloads homework again through the download button.
 */
package com.drabeto.learncenter.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.support.v7.widget.RecyclerView;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.drabeto.learncenter.R;
import com.drabeto.learncenter.common.Constant;
import com.drabeto.learncenter.common.MyApplication;
import com.drabeto.learncenter.testing.AppHost;
import com.drabeto.learncenter.ui.fragment.FinishedWorkFragment;
import com.drabeto.learncenter.utils.SPUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

/** A student's homework jobs, from the School tab of the main screen, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class StudentHomeworkTest {
    @Before
    public void setUp() {
        // Resets the backend first, so answers and joined classes from an earlier test are gone.
        AppHost.reset();
        // listFiles returns null when the directory is missing, which the loop condition allows
        // for.
        File[] cached = new File(Constant.CARTOON_QUESTION_BANK).listFiles();
        for (int i = 0; cached != null && i < cached.length; i++) {
            cached[i].delete();
        }
    }

    @After
    public void tearDown() throws Exception {
        AppHost.settle();
    }

    @Test
    public void studentJoinsAClassByItsNumber() throws Exception {
        String mobile = "13900000003";
        // A new account has no class, so joining is the only path to the child home.
        post("login/ucSendRegisterVerifyCode.do", "mobile=" + mobile, "");
        post("login/jsonRegister.do", "mobile=" + mobile + "&password=x&vCode=" + AppHost.backend().verifyCode(mobile), "");
        MainActivity main = AppHost.login(mobile);
        main.findViewById(R.id.bottom_ll4).performClick();
        AppHost.idle();
        // Answers the prompt the School tab raises. The end of this test shows that a later visit
        // to the tab skips it.
        main.findViewById(R.id.confirm).performClick();
        AppHost.waitFor(() -> main.findViewById(R.id.join_class).getVisibility() == View.VISIBLE);

        EditText number = main.findViewById(R.id.password_again_edit);
        number.setText("518399");
        main.findViewById(R.id.join).performClick();
        // An unknown class number only shows a toast and starts no screen.
        AppHost.waitFor(() -> "班级号不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(main).peekNextStartedActivity());

        number.setText("518301");
        main.findViewById(R.id.join).performClick();
        AppHost.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Activity home = AppHost.next(main);
        assertEquals("301", MyApplication.classIDStr);
        assertEquals("301,阳光英语一班", SPUtils.getClassID());
        // The class now lists two students: the one it already had and the one who just joined.
        assertEquals(2, AppHost.backend().state().getAsJsonArray("classes").get(0).getAsJsonObject()
                .getAsJsonArray("students").size());

        // the class's homework assigned before she joined is hers too
        home.findViewById(R.id.my_work).performClick();
        RecyclerView rows = AppHost.next(home).findViewById(R.id.view_pager).findViewById(R.id.recyclerView);
        // Two rows show that homework assigned before joining is listed for the new member too.
        AppHost.waitFor(() -> rows.getChildCount() == 2);
        // her role is kept: the School tab opens her child home again without asking
        main.findViewById(R.id.bottom_ll4).performClick();
        assertTrue(AppHost.next(main) instanceof CartoonChildHomeActivity);
    }

    @Test
    public void studentWithAClassGoesToTheChildHome() throws Exception {
        MainActivity main = AppHost.login("13800000001");
        CartoonChildHomeActivity home = childHome(main);
        assertEquals("301", MyApplication.classIDStr);
        assertEquals("阳光英语一班", ((TextView) home.findViewById(R.id.class_name)).getText().toString());
        // Finishing the home proves the School tab reopens it directly, without the prompt.
        home.finish();
        main.findViewById(R.id.bottom_ll4).performClick();
        assertTrue(AppHost.next(main) instanceof CartoonChildHomeActivity);
    }

    @Test
    public void childHomeShowsTurnipsSwitchesClassesPlaysMusicAndOpensItsEntries() throws Exception {
        // Background music needs media info to prepare, and a 1000 ms duration lets it play.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        CartoonChildHomeActivity home = childHome(AppHost.login("13800000001"));
        // No homework is finished yet, so the turnip total is 0.
        assertEquals("0", ((TextView) home.findViewById(R.id.total_turnip)).getText().toString());

        home.findViewById(R.id.bottom_layout).performClick();
        AppHost.waitFor(() -> classRows() != null && classRows().getChildCount() == 1);
        // Adding class 518302 makes class 302 current, both in memory and in SPUtils.
        popup().getContentView().findViewById(R.id.add_class_image).performClick();
        View add = popup().getContentView();
        ((EditText) add.findViewById(R.id.input_class_edit)).setText("518302");
        add.findViewById(R.id.ok).performClick();
        AppHost.waitFor(() -> classRows() != null && classRows().getChildCount() == 2);
        assertEquals("302,阳光英语二班", SPUtils.getClassID());
        assertEquals("阳光英语二班", ((TextView) home.findViewById(R.id.class_name)).getText().toString());
        // Row 0 is class 301, and tapping it switches back to it.
        classRows().getChildAt(0).performClick();
        assertEquals("301", MyApplication.classIDStr);
        assertEquals("301,阳光英语一班", SPUtils.getClassID());

        popup().getContentView().performClick();
        // The music player is only created once the window gains focus, which Robolectric does not
        // report by itself.
        home.onWindowFocusChanged(true);
        AppHost.waitFor(() -> home.recordPlayer != null);
        View music = home.findViewById(R.id.bg_music);
        // Music is already playing, so the first click pauses it and the second resumes.
        music.performClick();
        assertFalse(home.recordPlayer.isPlaying());
        music.performClick();
        assertTrue(home.recordPlayer.isPlaying());

        // Entries and screens pair up by index. Each getNextStartedActivity call consumes the
        // intent the previous click started.
        int[] entries = {R.id.my_work, R.id.everyday_listen_speek, R.id.error_center_image, R.id.expand_image, R.id.total_turnip};
        Class<?>[] screens = {CartoonMyWorkActivity.class, EverydayListenSpeekActivity.class,
                CartoonErrorCenterActivity.class, CatoonExpandActivity.class, TurnipBillBoardActivity.class};
        for (int i = 0; i < entries.length; i++) {
            home.findViewById(entries[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void myHomeworkListsTheClassHomeworkAndOpensItsQuestionKinds() throws Exception {
        String teacher = teacher();
        // Assigns package 13 to class 301, which makes the third row in the list.
        post("homework/objectQuestion/assignHomework", "classId=301&endTime=2030-07-01%2018:00:00&homeworkPackageId=13", teacher);
        // Sends the assignment message, stored with homeworkName as its title.
        post("homework/objectQuestion/assigStudentHomework.json", "classId=301&className=x&homeworkName=Unit%203&msgType=2"
                + "&homeworkEndTime=2030-07-01", teacher);
        JsonArray messages = AppHost.backend().state().getAsJsonArray("messages");
        assertEquals("Unit 3", messages.get(messages.size() - 1).getAsJsonObject()
                .get("messageTitle").getAsString());
        CartoonChildHomeActivity home = childHome(AppHost.login("13800000001"));
        home.findViewById(R.id.my_work).performClick();
        Activity myWork = AppHost.next(home);
        RecyclerView rows = myWork.findViewById(R.id.view_pager).findViewById(R.id.recyclerView);
        AppHost.waitFor(() -> rows.getChildCount() == 3);
        assertEquals("Unit 1 Hello", text(rows.getChildAt(0), R.id.unit_name));
        assertEquals("截止日期: 2030-06-30 20:00:00", text(rows.getChildAt(0), R.id.end_time));
        assertEquals("截止日期: 2030-07-01 18:00:00", text(rows.getChildAt(2), R.id.end_time));

        CartoonStaticsActivity kinds = statics(myWork, rows.getChildAt(0));
        // The downloaded homework lands as a file in the question bank that setUp emptied.
        assertTrue(new File(Constant.CARTOON_QUESTION_BANK + "10001_11.td").exists());
        RecyclerView kindRows = kinds.findViewById(R.id.recyclerView);
        assertEquals("听音选图", text(kindRows.getChildAt(0), R.id.question_type));
        // Status reads answered over total, and nothing is answered yet.
        assertEquals("0/1", text(kindRows.getChildAt(1), R.id.question_status));
        kinds.findViewById(R.id.commit_image).performClick();
        CartoonWorkQuestionTypeActivity questions = (CartoonWorkQuestionTypeActivity) AppHost.next(kinds);
        assertEquals("1/", text(questions.getWindow().getDecorView(), R.id.current_index_text));
        assertEquals("听音选图", text(questions.getWindow().getDecorView(), R.id.title));
    }

    @Test
    public void studentAnswersQuestionsAndContinuesWhereSheLeft() throws Exception {
        CartoonChildHomeActivity home = childHome(AppHost.login("13800000001"));
        CartoonWorkQuestionTypeActivity questions = firstHomework(home, R.mipmap.cartoon_start_work);
        // The commit button stays disabled until an option is picked.
        assertFalse(questions.getCommitImage().isEnabled());
        tapRow(questions, 0);
        commit(questions);
        assertEquals("看图选词", text(questions.getWindow().getDecorView(), R.id.title));
        // Back asks through a popup before leaving. Its exit button finishes the screen, and the
        // answer already committed is kept.
        questions.onBackPressed();
        popup().getContentView().findViewById(R.id.btn_exit_work).performClick();
        assertTrue(questions.isFinishing());

        // A partly answered homework shows the continue button and resumes at question 2.
        questions = firstHomework(home, R.mipmap.cartoon_continue_work);
        assertEquals("2/", text(questions.getWindow().getDecorView(), R.id.current_index_text));
        tapRow(questions, 1);
        commit(questions);
        assertTrue(AppHost.next(questions) instanceof CartoonStaticsActivity);
        JsonArray answers = homework(0).getAsJsonArray("answers");
        // 1101 was answered with option 0 and is right (state 1). 1102 was answered with option 1
        // and is wrong (state 0).
        assertEquals("1101 1 110110", answer(answers.get(0)));
        assertEquals("1102 0 110221", answer(answers.get(1)));
    }

    @Test
    public void finishingCountsRightAnswersAndTurnipsAndMovesTheHomeworkToFinished() throws Exception {
        MainActivity main = AppHost.login("13800000001");
        Activity finished = finishFirstHomework(childHome(main));
        // One right out of two questions earns one turnip, which is stored as radishCount 1.0 with
        // homeworkState 1.
        assertEquals("1", text(finished.getWindow().getDecorView(), R.id.answer_num));
        assertEquals("/2题", text(finished.getWindow().getDecorView(), R.id.answer_total_num));
        assertEquals("萝卜+1", text(finished.getWindow().getDecorView(), R.id.turnip_num));
        assertEquals(1, homework(0).get("homeworkState").getAsInt());
        assertEquals(1.0, homework(0).get("radishCount").getAsDouble(), 0);

        main.findViewById(R.id.bottom_ll4).performClick();
        CartoonChildHomeActivity home = (CartoonChildHomeActivity) AppHost.next(main);
        AppHost.waitFor(() -> "1".equals(text(home.getWindow().getDecorView(), R.id.total_turnip)));
        View tab = finishedTab(home).getView();
        RecyclerView rows = tab.findViewById(R.id.recyclerView);
        AppHost.waitFor(() -> rows.getChildCount() == 1);
        assertEquals("X1", text(rows.getChildAt(0), R.id.turnip_num));
        // The unit filter popup has four rows. Row 2 shows no finished homework and row 1 shows
        // one, since shown = 2 - unit gives 0, then 1.
        for (int unit = 2; unit > 0; unit--) {
            tab.findViewById(R.id.unit_layout).performClick();
            RecyclerView units = popup().getContentView().findViewById(R.id.recyclerView);
            AppHost.waitFor(() -> units.getChildCount() == 4);
            units.getChildAt(unit).performClick();
            int shown = 2 - unit;
            AppHost.waitFor(() -> rows.getChildCount() == shown);
        }
        assertEquals("Unit 1 Hello", text(tab, R.id.unit_name));
    }

    @Test
    public void finishedHomeworkOpensItsReportAndItsAnswers() throws Exception {
        CartoonChildHomeActivity home = childHome(AppHost.login("13800000001"));
        finishFirstHomework(home).finish();
        Fragment tab = finishedTab(home);
        RecyclerView rows = tab.getView().findViewById(R.id.recyclerView);
        AppHost.waitFor(() -> rows.getChildCount() == 1);
        rows.getChildAt(0).findViewById(R.id.work_report).performClick();
        CartoonStaticsActivity report = (CartoonStaticsActivity) AppHost.next(tab.getActivity());
        RecyclerView kinds = report.findViewById(R.id.recyclerView);
        AppHost.waitFor(() -> kinds.getChildCount() == 2 && !report.questionArrayList.isEmpty());
        // One right of two questions gives 50%.
        assertEquals("50%", text(report.getWindow().getDecorView(), R.id.accuracy_text));

        // Kind 0 was answered right, so its questions are read-only and the commit button is gone.
        // Kind 1 was wrong, so its button shows the answer instead.
        kinds.getChildAt(0).performClick();
        CartoonWorkQuestionTypeActivity right = (CartoonWorkQuestionTypeActivity) AppHost.next(report);
        AppHost.waitFor(() -> right.getCommitImage().getVisibility() == View.GONE);
        kinds.getChildAt(1).performClick();
        CartoonWorkQuestionTypeActivity wrong = (CartoonWorkQuestionTypeActivity) AppHost.next(report);
        AppHost.waitFor(() -> shadowOf(wrong.getCommitImage().getDrawable()).getCreatedFromResId() == R.mipmap.cartoon_see_answer);
    }

    /** Answers the first homework (first question right, second wrong) and finishes it: the result screen. */
    static Activity finishFirstHomework(CartoonChildHomeActivity home) throws Exception {
        // Option 0 is right for 1101 and option 1 is wrong for 1102, giving one right answer and
        // one turnip.
        CartoonWorkQuestionTypeActivity questions = firstHomework(home, R.mipmap.cartoon_start_work);
        tapRow(questions, 0);
        commit(questions);
        tapRow(questions, 1);
        commit(questions);
        Activity kinds = AppHost.next(questions);
        // On the kinds screen reached after the last question, the commit button finishes the
        // homework.
        kinds.findViewById(R.id.commit_image).performClick();
        Activity finished = AppHost.next(kinds);
        // The turnip line is filled in once the finish reply arrives, so it marks the result as
        // loaded.
        AppHost.waitFor(() -> text(finished.getWindow().getDecorView(), R.id.turnip_num).startsWith("萝卜"));
        return finished;
    }

    /** My homework's finished tab. */
    static Fragment finishedTab(CartoonChildHomeActivity home) throws Exception {
        home.findViewById(R.id.my_work).performClick();
        CartoonMyWorkActivity myWork = (CartoonMyWorkActivity) AppHost.next(home);
        myWork.findViewById(R.id.finished_work).performClick();
        // Lets the tab switch attach its fragment before the fragment list is searched.
        AppHost.idle();
        for (Fragment fragment : myWork.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof FinishedWorkFragment) {
                return fragment;
            }
        }
        throw new AssertionError("no finished tab");
    }

    /**
     * From the child home: my homework, its first current homework, and its questions at the first unanswered one,
     * once the statistics screen shows this start or continue button.
     */
    static CartoonWorkQuestionTypeActivity firstHomework(CartoonChildHomeActivity home, int button) throws Exception {
        home.findViewById(R.id.my_work).performClick();
        Activity myWork = AppHost.next(home);
        RecyclerView rows = myWork.findViewById(R.id.view_pager).findViewById(R.id.recyclerView);
        // Rows arrive asynchronously, and the first row is the first current homework.
        AppHost.waitFor(() -> rows.getChildCount() > 0);
        CartoonStaticsActivity kinds = statics(myWork, rows.getChildAt(0));
        ImageView start = kinds.findViewById(R.id.commit_image);
        // The button image tells start from continue. Waiting for the expected one also waits for
        // the saved progress to load.
        AppHost.waitFor(() -> shadowOf(start.getDrawable()).getCreatedFromResId() == button);
        start.performClick();
        return (CartoonWorkQuestionTypeActivity) AppHost.next(kinds);
    }

    /** Downloads a current homework of the my-homework list when not yet cached and opens its question kinds. */
    static CartoonStaticsActivity statics(Activity myWork, View row) throws Exception {
        // The download icon shows only for homework not yet cached, and the wait ends once the
        // bank directory has any file.
        if (row.findViewById(R.id.download_image).getVisibility() == View.VISIBLE) {
            row.findViewById(R.id.download_image).performClick();
            AppHost.waitFor(() -> new File(Constant.CARTOON_QUESTION_BANK).list().length > 0);
        }
        row.findViewById(R.id.work_status).performClick();
        CartoonStaticsActivity kinds = (CartoonStaticsActivity) AppHost.next(myWork);
        // The kinds screen is usable only once its rows are bound and its question list has
        // loaded.
        AppHost.waitFor(() -> ((RecyclerView) kinds.findViewById(R.id.recyclerView)).getChildCount() > 0
                && !kinds.questionArrayList.isEmpty());
        return kinds;
    }

    /** Taps an option of the current question. */
    static void tapRow(CartoonWorkQuestionTypeActivity questions, int index) throws Exception {
        RecyclerView options = page(questions).findViewById(R.id.recyclerView);
        // Option rows are bound asynchronously, so the wanted index must exist before the click.
        AppHost.waitFor(() -> options.getChildCount() > index);
        options.getChildAt(index).performClick();
        AppHost.idle();
    }

    static View page(CartoonWorkQuestionTypeActivity questions) {
        // The shown page is the fragment at the pager's current index.
        return questions.fragments.get(questions.viewPager.getCurrentItem()).getView();
    }

    /** Commits the current answer with the lit commit button and waits until the app moves on. */
    static void commit(CartoonWorkQuestionTypeActivity questions) throws Exception {
        assertTrue(questions.getCommitImage().isEnabled());
        // The page before the click is recorded, because moving on is only visible as a change of
        // page.
        int page = questions.viewPager.getCurrentItem();
        questions.getCommitImage().performClick();
        AppHost.waitFor(() -> {
            // Each poll advances the main looper by 100 ms, so delayed steps after a commit can
            // run. The last question finishes the activity instead of changing the page.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return questions.viewPager.getCurrentItem() != page || questions.isFinishing();
        });
    }

    /** The stand-in's student homework at this index. */
    static JsonObject homework(int index) {
        // Index is the position in the backend's studentHomeworks array, which here follows
        // assignment order.
        return AppHost.backend().state().getAsJsonArray("studentHomeworks").get(index).getAsJsonObject();
    }

    /** "questionId state chosen option" of a committed answer. */
    static String answer(JsonElement element) {
        JsonObject answer = element.getAsJsonObject();
        // An answer of 1101, state 1 and resource 110110 reads "1101 1 110110".
        return answer.get("questionId").getAsString() + " " + answer.get("state").getAsString() + " "
                + answer.getAsJsonArray("answerResourceList").get(0).getAsJsonObject().get("questionResourceId").getAsString();
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static PopupWindow popup() {
        // This is the most recent popup, which may already be dismissed, so classRows checks
        // isShowing.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** The rows of the class switcher's list, once shown. */
    private static RecyclerView classRows() {
        PopupWindow popup = popup();
        // Null until the class switcher is showing, so waits can poll this safely before it opens.
        return popup == null || !popup.isShowing() ? null : popup.getContentView().findViewById(R.id.recyclerView);
    }

    /** Opens the School tab as a student and waits for the child home that it opens. */
    static CartoonChildHomeActivity childHome(MainActivity main) throws Exception {
        main.findViewById(R.id.bottom_ll4).performClick();
        AppHost.idle();
        main.findViewById(R.id.confirm).performClick();
        // The home starts asynchronously after confirm, so the started intent is polled for.
        AppHost.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        CartoonChildHomeActivity home = (CartoonChildHomeActivity) AppHost.next(main);
        // Turnip text stays empty until the home has loaded the student's data.
        AppHost.waitFor(() -> !((TextView) home.findViewById(R.id.total_turnip)).getText().toString().isEmpty());
        return home;
    }

    /** Sends a form to the stand-in as the app does, with the session's cookie; the reply's data. */
    static JsonObject post(String path, String form, String session) throws Exception {
        // Unlike the other test's call, this never checks the reply's ok flag, so a failed request
        // only shows as null data.
        return AppHost.post(session, path, form, AppHost.FORM).getAsJsonObject("data");
    }

    /** The teacher 王老师 logged in, as the app logs in: the session id. */
    static String teacher() throws Exception {
        // Logs in the teacher account by its mobile and returns that session for teacher-only
        // requests.
        return AppHost.session("13800000002");
    }
}
