/*
 * Checks the student error centre, the turnip leaderboard and what an opened push notification
 * starts, all by driving real activities under Robolectric. Each test first sets up backend state
 * by posting the same requests the app sends: answers, corrections, class joins, assignments and
 * registrations. It then clicks through from the child home and reads counts and list rows back as
 * strings. Tests share nothing but AppHost, which is reset before each test and settled after it.
 * The error-centre tests need answerSomeWrong to run first, because errorCentre waits for a
 * non-zero uncorrected count.
 */
package com.drabeto.learncenter.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.drabeto.learncenter.R;
import com.drabeto.learncenter.testing.AppHost;
import com.drabeto.learncenter.utils.CartoonToastUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;

/** A student's error centre, turnip leaderboard and opened push notification, from the child home. */
@RunWith(RobolectricTestRunner.class)
public class StudentErrorCentreTest {
    /**
     * Mobile of the student the tests log in as. It is never registered here, so the backend must
     * already know it, and it belongs to class 301.
     */
    private static final String LILY = "13800000001";

    @Before
    public void setUp() throws Exception {
        // Puts the backend and app back to a fixed starting state, so answers committed by one
        // test never reach another.
        AppHost.reset();
        // The right/wrong sounds of the answer toast, as the application loads them at its start.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        // Must come after the media info provider is set. The toast prepares its sound players
        // here, and ShadowMediaPlayer has no media info for a source without that provider.
        CartoonToastUtils.initToast(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() throws Exception {
        // Lets work still pending from the test run out before the next test resets everything.
        AppHost.settle();
    }

    @Test
    public void errorCentreCountsUncorrectedAndListsTheirUnits() throws Exception {
        // Leaves 1101, 1202 and 1207 wrong and uncorrected (1201 is corrected), so the count is 3.
        // The not-corrected list spans units 1 and 2, and the corrected list spans only unit 2.
        answerSomeWrong();
        CartoonErrorCenterActivity centre = errorCentre(childHome());
        assertEquals("3", text(centre, R.id.not_correction_question_num));

        centre.findViewById(R.id.not_correction_layout).performClick();
        Activity notCorrected = AppHost.next(centre);
        // The list loads asynchronously, so the row count is polled rather than read at once.
        AppHost.waitFor(() -> rows(notCorrected).size() == 2);
        assertEquals("[Unit 1 Hello, Unit 2 Animals]", rows(notCorrected, R.id.unit_text).toString());
        assertEquals("(3)", text(notCorrected, R.id.finished_work_num));

        centre.findViewById(R.id.has_corrected).performClick();
        Activity corrected = AppHost.next(centre);
        AppHost.waitFor(() -> rows(corrected).size() == 1);
        assertEquals("[Unit 2 Animals]", rows(corrected, R.id.unit_text).toString());
    }

    @Test
    public void aRightRedoMovesTheQuestionToCorrectedAndAWrongOneLeavesIt() throws Exception {
        answerSomeWrong();
        CartoonChildHomeActivity home = childHome();
        CartoonErrorCenterActivity centre = errorCentre(home);
        centre.findViewById(R.id.not_correction_layout).performClick();
        Activity units = AppHost.next(centre);
        AppHost.waitFor(() -> rows(units).size() == 2);
        // Row 0 is Unit 1, whose only uncorrected question is 1101, so the redo screen holds one
        // question.
        row(units, 0).performClick();
        CartoonWorkQuestionTypeActivity redo = (CartoonWorkQuestionTypeActivity) AppHost.next(units);
        AppHost.waitFor(() -> "1".equals(text(redo, R.id.total_num_text)));
        assertEquals("cat", text(redo, R.id.question_name));

        // Option 1 is the wrong choice for 1101, so the count stays 3 and the stored answer stays
        // uncorrected.
        StudentHomeworkTest.tapRow(redo, 1);
        redo.getCommitImage().performClick();
        // Opening the centre again from home is what reloads the count. The earlier centre's text
        // would not change.
        assertEquals("3", text(errorCentre(home), R.id.not_correction_question_num));
        assertFalse(answer(1, 1101).get("corrected").getAsBoolean());
        // Option 0 is the right choice. The corrected flag is set asynchronously, hence the wait.
        StudentHomeworkTest.tapRow(redo, 0);
        redo.getCommitImage().performClick();
        AppHost.waitFor(() -> answer(1, 1101).get("corrected").getAsBoolean());

        CartoonErrorCenterActivity again = errorCentre(home);
        // Only 1202 and 1207 remain, and 1101 and 1201 now put both units in the corrected list.
        assertEquals("2", text(again, R.id.not_correction_question_num));
        again.findViewById(R.id.has_corrected).performClick();
        Activity corrected = AppHost.next(again);
        AppHost.waitFor(() -> rows(corrected).size() == 2);
        assertEquals("[Unit 1 Hello, Unit 2 Animals]", rows(corrected, R.id.unit_text).toString());
    }

    @Test
    public void errorKindsCountWrongAnswersAndAKindOpensItsQuestions() throws Exception {
        answerSomeWrong();
        CartoonErrorCenterActivity centre = errorCentre(childHome());
        centre.findViewById(R.id.error_kinds).performClick();
        Activity units = AppHost.next(centre);
        AppHost.waitFor(() -> rows(units).size() == 2);
        // Row 1 is Unit 2. Its eight kinds always appear, and their counts here add up to 2.
        row(units, 1).performClick();
        Activity kinds = AppHost.next(units);
        AppHost.waitFor(() -> rows(kinds).size() == 8);
        assertEquals("[听音选图 1题, 看词拼图 0题, 看图选词 1题, 听音拼写 0题, 选词填空 0题, 听音选择 0题, 看图选择 0题, 填空 0题]",
                rows(kinds, R.id.error_kinds_name, R.id.error_kinds_num).toString());

        // The first kind's single question is the one the redo screen shows.
        row(kinds, 0).performClick();
        CartoonWorkQuestionTypeActivity redo = (CartoonWorkQuestionTypeActivity) AppHost.next(kinds);
        AppHost.waitFor(() -> "1".equals(text(redo, R.id.total_num_text)));
        assertEquals("duck", text(redo, R.id.question_name));
    }

    @Test
    public void onlyTheStudentsOwnWrongAnswersOfTheClassCountAndGetCorrected() throws Exception {
        answerSomeWrong();
        String lily = AppHost.session(LILY);
        String tom = student("13900000004");
        String correct = "homework/objectQuestion/correctErrorQuestion";
        // A second student may not correct LILY's answer, and LILY may not correct 1102, which she
        // answered right (state 1).
        assertFalse(ok(reply(tom, correct, "studentHomeworkDoneDetailId=1-1101")));
        assertFalse(ok(reply(lily, correct, "studentHomeworkDoneDetailId=1-1102")));
        call(lily, "homework/class/joinClassForStu", "classNo=518302");
        // Assigning package 11 to class 302 after LILY joins gives her a second copy there, taken
        // as the last entry of studentHomeworks.
        call(StudentHomeworkTest.teacher(), "homework/objectQuestion/assignHomework", "classId=302&homeworkPackageId=11&endTime=2030-06-30");
        JsonArray copies = AppHost.backend().state().getAsJsonArray("studentHomeworks");
        // A wrong answer in the other class's copy leaves this class's uncorrected count at 3, and
        // neither class-1 answer becomes corrected.
        commit(lily, copies.get(copies.size() - 1).getAsJsonObject().get("studentHomeworkId").getAsLong(), 1101, 0);

        CartoonErrorCenterActivity centre = errorCentre(childHome());
        assertEquals("3", text(centre, R.id.not_correction_question_num));
        assertFalse(answer(1, 1101).get("corrected").getAsBoolean());
        assertFalse(answer(1, 1102).get("corrected").getAsBoolean());
    }

    @Test
    public void leaderboardRanksTheClassByTurnipsOfFinishedHomework() throws Exception {
        String lily = AppHost.session(LILY);
        String tom = student("13900000004");
        String ann = student("13900000005");
        call(StudentHomeworkTest.teacher(), "homework/objectQuestion/assignHomework", "classId=301&homeworkPackageId=13&endTime=2030-06-30");
        // Package 13 has two questions, so these finish calls give 1, 2 and 1 turnips.
        finish(ann, 1);
        finish(tom, 2);
        finish(lily, 1);
        // Renames the student with id 10003 to Tom, the name the leaderboard shows.
        call(StudentHomeworkTest.teacher(), "homework/student/editStudent.json", "classId=301&studentId=10003&name=Tom");

        CartoonChildHomeActivity home = childHome();
        home.findViewById(R.id.total_turnip).performClick();
        Activity rank = AppHost.next(home);
        AppHost.waitFor(() -> rows(rank).size() == 3);
        assertEquals("我的桃子：1", text(rank, R.id.my_turnips));
        // Ranks by turnips, highest first. The unnamed student is shown under a generated
        // nickname.
        assertEquals("[Tom 2, Lily 1, 用户0005 1]", rows(rank, R.id.nick_name, R.id.turnip_num).toString());
    }

    @Test
    public void anOpenedNotificationOpensTheChildHomeWhenItsExtrasAreJson() throws Exception {
        childHome().finish();
        Application app = RuntimeEnvironment.getApplication();
        // getNextStartedActivity consumes one started intent per call, so this empties the queue
        // and the later assertNull sees only what the broadcast starts.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // drops the screens started so far
        }
        // The receiver matches the push SDK's notification-opened action, with the app package as
        // both target and category.
        app.sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").setPackage(app.getPackageName())
                .addCategory(app.getPackageName())
                .putExtra("cn.jpush.android.EXTRA", "not json"));
        AppHost.idle();
        // An extra that is not JSON starts nothing.
        assertNull(shadowOf(app).getNextStartedActivity());

        app.sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").setPackage(app.getPackageName())
                .addCategory(app.getPackageName())
                .putExtra("cn.jpush.android.EXTRA", "{\"myKey\":\"1\"}"));
        AppHost.idle();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(CartoonChildHomeActivity.class.getName(), opened.getComponent().getClassName());
        // NEW_TASK is needed because the start comes from a receiver, not an activity.
        assertTrue((opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        Activity home = AppHost.start(opened);
        // Turnip text stays empty until the home has loaded its data, so this marks the screen as
        // ready.
        AppHost.waitFor(() -> !text(home, R.id.total_turnip).isEmpty());
        assertEquals("阳光英语一班", text(home, R.id.class_name));
    }

    /** Lily answers homework 1 (unit 1) and 2 (unit 2) with four wrong answers, one of them then redone right. */
    private static void answerSomeWrong() throws Exception {
        // State 1 records a right answer and 0 a wrong one, so 1101, 1201, 1202 and 1207 are wrong
        // and 1102 is right.
        String lily = AppHost.session(LILY);
        commit(lily, 1, 1101, 0);
        commit(lily, 1, 1102, 1);
        commit(lily, 2, 1201, 0);
        commit(lily, 2, 1202, 0);
        commit(lily, 2, 1207, 0);
        // The detail id is "studentHomeworkId-questionId", so this marks 1201 of homework 2 as
        // corrected.
        call(lily, "homework/objectQuestion/correctErrorQuestion", "studentHomeworkDoneDetailId=2-1201");
    }

    /** Opens the error centre from the child home. */
    private static CartoonErrorCenterActivity errorCentre(Activity home) throws Exception {
        home.findViewById(R.id.error_center_image).performClick();
        CartoonErrorCenterActivity centre = (CartoonErrorCenterActivity) AppHost.next(home);
        // Blocks until at least one uncorrected question is counted, so callers must have left
        // some.
        AppHost.waitFor(() -> !"0".equals(text(centre, R.id.not_correction_question_num)));
        return centre;
    }

    private static CartoonChildHomeActivity childHome() throws Exception {
        return StudentHomeworkTest.childHome(AppHost.login(LILY));
    }

    private static boolean ok(JsonObject reply) {
        return reply.getAsJsonObject("info").get("ok").getAsBoolean();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static View row(Activity activity, int position) {
        // Child index equals list position only while every row is laid out, as rows() ensures
        // with its tall layout.
        return ((RecyclerView) activity.findViewById(R.id.recyclerView)).getChildAt(position);
    }

    /** The shown rows of the screen's list, each as the texts of the given views. */
    private static List<String> rows(Activity activity, int... ids) {
        List<String> rows = new ArrayList<>();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Measure and layout give the RecyclerView real bounds, 1000 by 5000, so it binds child
        // views for every row. Without them getChildCount stays 0.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 5000);
        for (int i = 0; i < list.getChildCount(); i++) {
            StringBuilder row = new StringBuilder();
            for (int id : ids) {
                // Each view's text is joined by one space. With no ids a row is an empty string,
                // so rows(activity).size() simply counts rows.
                row.append(row.length() == 0 ? "" : " ").append(((TextView) list.getChildAt(i).findViewById(id)).getText());
            }
            rows.add(row.toString());
        }
        return rows;
    }

    private static JsonObject answer(long studentHomeworkId, long questionId) {
        // Searches the backend's JSON state directly and returns null when the homework or
        // question is absent.
        for (JsonElement homework : AppHost.backend().state().getAsJsonArray("studentHomeworks")) {
            if (homework.getAsJsonObject().get("studentHomeworkId").getAsLong() == studentHomeworkId) {
                for (JsonElement answer : homework.getAsJsonObject().getAsJsonArray("answers")) {
                    if (answer.getAsJsonObject().get("questionId").getAsLong() == questionId) {
                        return answer.getAsJsonObject();
                    }
                }
            }
        }
        return null;
    }

    /** A new student, registered and joined to class 301; returns its session. */
    private static String student(String mobile) throws Exception {
        // An empty session sends the request without a cookie, as a not-yet-logged-in app does.
        call("", "login/ucSendRegisterVerifyCode.do", "mobile=" + mobile);
        // The verification code is read back from the backend, since no message is really sent.
        call("", "login/jsonRegister.do", "mobile=" + mobile + "&password=x&vCode=" + AppHost.backend().verifyCode(mobile));
        String session = AppHost.session(mobile);
        // Class number 518301 is how a student reaches class 301.
        call(session, "homework/class/joinClassForStu", "classNo=518301");
        return session;
    }

    /** Answers package 13 (two questions), the first `right` of them right, and finishes it. */
    private static void finish(String session, int right) throws Exception {
        // state=0 asks for unfinished homework only, so a package already completed is not
        // answered twice.
        JsonArray homeworks = call(session, "homework/objectQuestion/listHomePackage", "state=0&classId=301")
                .getAsJsonArray("listResult");
        for (JsonElement homework : homeworks) {
            if (homework.getAsJsonObject().get("homePackageId").getAsInt() == 13) {
                long id = homework.getAsJsonObject().get("studentHomeworkId").getAsLong();
                // right=1 gives 1301 right and 1302 wrong. right=2 makes both right, and right=0
                // makes both wrong.
                commit(session, id, 1301, right > 0 ? 1 : 0);
                commit(session, id, 1302, right > 1 ? 1 : 0);
                call(session, "homework/objectQuestion/completeHomework", "studentHomeworkId=" + id);
            }
        }
    }

    /** Commits an answer as the question screens do. */
    private static void commit(String session, long studentHomeworkId, long questionId, int state) throws Exception {
        JsonObject homework = null;
        // Class and package ids come from the stored homework. If several entries match, the last
        // one wins.
        for (JsonElement each : AppHost.backend().state().getAsJsonArray("studentHomeworks")) {
            if (each.getAsJsonObject().get("studentHomeworkId").getAsLong() == studentHomeworkId) {
                homework = each.getAsJsonObject();
            }
        }
        // The JSON body carries one fixed answer resource with an empty value, because only state
        // decides right or wrong.
        call(session, "homework/answer/commitHomeworkAnswer", "{\"classId\":\"" + homework.get("classId").getAsString()
                + "\",\"state\":" + state
                + ",\"homeworkPackageId\":\"" + homework.get("homeworkPackageId").getAsString() + "\",\"objectQuestionId\":"
                + questionId + ",\"answerResourceList\":[{\"questionResourceId\":\"1\",\"resourceType\":\"1\","
                + "\"resourceValue\":\"\"}],\"studentHomeworkId\":\"" + studentHomeworkId + "\"}");
    }

    /** A new session of the stand-in with the mobile logged in, as LoginActivity gets it. */
    /** Sends a form (or a JSON body) in the session as the app does; returns the reply's data, which must be ok. */
    private static JsonObject call(String session, String path, String body) throws Exception {
        JsonObject reply = reply(session, path, body);
        // The failure message carries the path and the whole reply, so a failed request shows what
        // the backend said.
        assertTrue(path + ": " + reply, ok(reply));
        return reply.getAsJsonObject("data");
    }

    private static JsonObject reply(String session, String path, String body) throws Exception {
        // A body starting with "{" goes as JSON and anything else as a form, which is how commit
        // and the other calls share this method.
        return AppHost.post(session, path, body, body.startsWith("{") ? "application/json; charset=UTF-8" : AppHost.FORM);
    }
}
