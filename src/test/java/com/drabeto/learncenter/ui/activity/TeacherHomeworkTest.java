/*
 * Drives the teacher's homework screens from class 301's detail: assigning a package, previewing
 * its question kinds, the homework report with urging, answers by kind, the class's week and total
 * reports, and the daily speaking list. Student-side data is posted straight to the backend by the
 * Student helper with the student's own session. The teacher then logs in through the UI, and
 * renameLily sets a new class name for the student first where a test expects it. Each test checks
 * screen text and, through newMessages and the backend state's JSON, what the actions recorded.
 */
package com.drabeto.learncenter.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.drabeto.learncenter.R;
import com.drabeto.learncenter.common.Constant;
import com.drabeto.learncenter.testing.AppHost;
import com.drabeto.learncenter.ui.adapter.TeacherReportContentAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import androidx.test.platform.app.InstrumentationRegistry;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/** The teacher's homework jobs, from the school tab of the seed teacher, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class TeacherHomeworkTest {
    /**
     * The number of messages in the backend state right after reset, so newMessages can tell seed
     * messages from new ones.
     */
    private int seededMessages;

    @Before
    public void setUp() {
        seededMessages = AppHost.reset().state().getAsJsonArray("messages").size();
    }

    @After
    public void tearDown() throws Exception {
        AppHost.settle();
    }

    /** The messages that the stand-in's routes added after its seed ones. */
    private JsonArray newMessages() {
        // Copies the entries from index seededMessages on: with 3 seed messages and 5 now, entries
        // 3 and 4 are returned. The array is built fresh on each call, so it reflects later
        // additions.
        JsonArray messages = AppHost.backend().state().getAsJsonArray("messages");
        JsonArray added = new JsonArray();
        for (int i = seededMessages; i < messages.size(); i++) {
            added.add(messages.get(i));
        }
        return added;
    }

    /** Logs in as the seed teacher, takes the teacher role on the school tab and opens class 301's detail. */
    private static Activity classDetail() throws Exception {
        MainActivity main = AppHost.login("13800000002");
        // Picking the teacher role on the school tab and confirming brings up the class list; the
        // first class is then opened.
        AppHost.waitFor(() -> main.findViewById(R.id.teacher_role) != null);
        main.findViewById(R.id.teacher_role).performClick();
        AppHost.idle();
        main.findViewById(R.id.confirm).performClick();
        RecyclerView classes = main.findViewById(R.id.creat_class_temp1).findViewById(R.id.recyclerView);
        AppHost.waitFor(() -> classes.getChildCount() > 0);
        classes.getChildAt(0).performClick();
        Activity detail = AppHost.next(main);
        // The detail is treated as ready once its homework count text is non-empty, since tests
        // read it right away.
        TextView workNum = detail.findViewById(R.id.recyclerView).findViewById(R.id.work_num);
        AppHost.waitFor(() -> workNum.getText().length() > 0);
        return detail;
    }

    /** Opens the assign screen of the class detail and waits for the textbook's packages. */
    private static Activity assignScreen(Activity detail) throws Exception {
        detail.findViewById(R.id.homework).performClick();
        Activity assign = AppHost.next(detail);
        RecyclerView packages = assign.findViewById(R.id.recyclerView);
        AppHost.waitFor(() -> packages.getChildCount() > 0);
        return assign;
    }

    @Test
    public void assignHomework() throws Exception {
        Activity detail = classDetail();
        assertEquals("作业列表（2）", ((TextView) detail.findViewById(R.id.work_num)).getText().toString());
        Activity assign = assignScreen(detail);
        RecyclerView packages = assign.findViewById(R.id.recyclerView);
        // Chooses package row 2. The date picker is taken as the activity's first support
        // fragment, and the end date shown after its sure button is what the backend must store.
        packages.getChildAt(2).findViewById(R.id.choose_image).performClick();
        assign.findViewById(R.id.choose_end_text).performClick();
        AppHost.idle();
        Dialog picker = ((DialogFragment) ((FragmentActivity) assign).getSupportFragmentManager().getFragments().get(0)).getDialog();
        picker.findViewById(R.id.txv_sure).performClick();
        // The chosen end date is read from the screen, so the check does not depend on the current
        // date.
        String endTime = ((TextView) assign.findViewById(R.id.choose_end_text)).getText().toString();
        assign.findViewById(R.id.cartoon_ok_text).performClick();
        AppHost.waitFor(assign::isFinishing);
        assertEquals("布置作业成功", ShadowToast.getTextOfLatestToast());
        // The message to the student may arrive after the success toast, hence the wait.
        AppHost.waitFor(() -> newMessages().size() > 0);

        JsonObject state = AppHost.backend().state();
        // Two homeworks are seeded, so the new one is at index 2 of both studentHomeworks and
        // assignments, for student 10001 and package 13; its message has type 2 and the package
        // title.
        JsonObject homework = state.getAsJsonArray("studentHomeworks").get(2).getAsJsonObject();
        assertEquals(10001, homework.get("customerId").getAsLong());
        assertEquals("13", homework.get("homeworkPackageId").getAsString());
        assertEquals(endTime, state.getAsJsonArray("assignments").get(2).getAsJsonObject().get("endTime").getAsString());
        JsonObject message = newMessages().get(0).getAsJsonObject();
        assertEquals(10001, message.get("customerId").getAsLong());
        assertEquals("2", message.get("msgType").getAsString());
        assertEquals("Unit 3 颜色", message.get("messageTitle").getAsString());

        // Once the detail is resumed, its count label must read 3.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(detail);
        TextView workNum = detail.findViewById(R.id.work_num);
        AppHost.waitFor(() -> workNum.getText().toString().equals("作业列表（3）"));
    }

    @Test
    public void previewEveryKindOfAPackage() throws Exception {
        Activity assign = assignScreen(classDetail());
        RecyclerView packages = assign.findViewById(R.id.recyclerView);
        // The cached bank file for package 12 is deleted first, so the preview has to fetch and
        // write it again; the wait on bank::exists checks that it did.
        File bank = new File(Constant.CARTOON_QUESTION_BANK + "10002_12.td");
        bank.delete();
        packages.getChildAt(1).findViewById(R.id.time_duration_text).performClick();
        Activity preview = AppHost.next(assign);
        TextView unit = preview.findViewById(R.id.unit_name_text);
        AppHost.waitFor(() -> unit.getText().toString().equals("Unit 2 Animals"));
        AppHost.waitFor(bank::exists);
        RecyclerView kinds = preview.findViewById(R.id.recyclerView);
        // Package 12 has eight kinds. Each row is scrolled into place before findViewByPosition,
        // which returns null for rows not laid out.
        assertEquals(8, kinds.getAdapter().getItemCount());
        String[] shown = new String[8];
        for (int i = 0; i < 8; i++) {
            kinds.scrollToPosition(i);
            AppHost.idle();
            View row = kinds.getLayoutManager().findViewByPosition(i);
            row.performClick();
            Activity questions = AppHost.next(preview);
            RecyclerView cards = questions.findViewById(R.id.recyclerView);
            assertTrue(cards.getChildCount() > 0);
            // Kind 6's first card must hold three word options.
            if (i == 6) {
                RecyclerView words = cards.getChildAt(0).findViewById(R.id.recyclerView);
                assertEquals(3, words.getAdapter().getItemCount());
            }
            shown[i] = ((TextView) row.findViewById(R.id.text_name)).getText() + " "
                    + ((TextView) questions.findViewById(R.id.index_question)).getText();
        }
        // Each entry is a kind's name with its first card's index: the first kind has four
        // questions and the other seven have two each.
        assertEquals("听音选图 1/4,看词拼图 1/2,看图选词 1/2,听音拼写 1/2,选词填空 1/2,听音选择 1/2,看图选择 1/2,填空 1/2",
                String.join(",", shown));
    }

    /** The seed student's side, sent to the stand-in as the app sends it, with a logged-in session of its own. */
    private static final class Student {
        /**
         * The session from AppHost.session for this mobile; every post sends it, so the backend
         * records the answers for that student.
         */
        private String session = "";

        Student(String mobile) throws IOException {
            session = AppHost.session(mobile);
        }

        /** Commits one answer of the seed student's homework of the package (classId 301), as the question screens do. */
        void answer(String packageId, int studentHomeworkId, long questionId, int state, String resource) throws IOException {
            // The JSON body is built by hand. resource is inserted unquoted, as one JSON object or
            // several joined by commas.
            post("homework/answer/commitHomeworkAnswer", "{\"classId\":\"301\",\"state\":" + state
                    + ",\"homeworkPackageId\":\"" + packageId + "\",\"objectQuestionId\":" + questionId
                    + ",\"answerResourceList\":[" + resource + "],\"studentHomeworkId\":\"" + studentHomeworkId + "\"}",
                    "application/json; charset=UTF-8");
        }

        void complete(String packageId, int studentHomeworkId) throws IOException {
            // Marks the student homework complete with a form body; the reports count a homework
            // as finished only after this.
            post("homework/objectQuestion/completeHomework", "classId=301&homeworkPackageId=" + packageId
                    + "&studentHomeworkId=" + studentHomeworkId, AppHost.FORM);
        }

        /** Submits a second of recording of the daily listen-and-speak question, as the speak screens do. */
        void speak(String packageId, String questionId) throws IOException {
            // A multipart body with boundary B. The file part holds 44 + 88200 NUL characters,
            // since new String(new char[n]) yields n zero chars, and is followed by four form
            // fields.
            StringBuilder body = new StringBuilder("--B\r\nContent-Disposition: form-data; name=\"file\"; filename=\"0.wav\"\r\n\r\n");
            body.append(new String(new char[44 + 88200])).append("\r\n");
            String[] fields = {"classId", "301", "speakingPackageId", packageId, "subjectQuestionId", questionId, "type", "1"};
            // fields holds name/value pairs, so i steps by two: i = 0, 2, 4, 6 gives classId,
            // speakingPackageId, subjectQuestionId and type.
            for (int i = 0; i < fields.length; i += 2) {
                body.append("--B\r\nContent-Disposition: form-data; name=\"").append(fields[i]).append("\"\r\n\r\n")
                        .append(fields[i + 1]).append("\r\n");
            }
            post("homework/answer/commitSpeakAnswer", body.append("--B--\r\n").toString(), "multipart/form-data; boundary=B");
        }

        JsonObject post(String path, String body, String type) throws IOException {
            JsonObject reply = AppHost.post(session, path, body, type);
            // Fails on any reply whose info.ok is false, with the whole reply as the message.
            assertTrue(reply.toString(), reply.getAsJsonObject("info").get("ok").getAsBoolean());
            return reply;
        }
    }

    /** The teacher gives Lily another name in class 301, as the member screen's rename does. */
    private static void renameLily() throws IOException {
        // Uses a fresh teacher session, apart from any UI login.
        JsonObject reply = AppHost.post(AppHost.session("13800000002"), "homework/student/editStudent.json",
                "classId=301&studentId=10001&name=小丽", AppHost.FORM);
        assertTrue(reply.getAsJsonObject("info").get("ok").getAsBoolean());
    }

    /**
     * The state sent with these resources, 1 or 0, is what marks the answer right or wrong in the
     * reports.
     */
    private static final String RIGHT_1101 = "{\"questionResourceId\":\"110110\",\"resourceType\":\"1\",\"resourceValue\":\"\"}";
    private static final String WRONG_1102 = "{\"questionResourceId\":\"110221\",\"resourceType\":\"0\"}";

    /** The texts of all text views under the view, in layout order, joined by spaces. */
    private static String texts(View view) {
        // Depth-first over children. A TextView returns its own text, and any other view that is
        // not a group gives "". A space is added only before a non-empty text after earlier text,
        // so children "A", "", "B" give "A B". Visibility is ignored.
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder all = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String text = texts(((ViewGroup) view).getChildAt(i));
            all.append(all.length() > 0 && !text.isEmpty() ? " " : "").append(text);
        }
        return all.toString();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Opens the report of the class detail's homework row (1 = the first homework) and waits for its students. */
    private static Activity homeworkReport(Activity detail, int row) throws Exception {
        ((RecyclerView) detail.findViewById(R.id.recyclerView)).getChildAt(row).performClick();
        Activity report = AppHost.next(detail);
        RecyclerView students = report.findViewById(R.id.recyclerView);
        AppHost.waitFor(() -> students.getChildCount() > 0);
        return report;
    }

    @Test
    public void homeworkReportUrgesWhoHasNotFinished() throws Exception {
        // One right answer without completing: the report lists the renamed student with one
        // commit, unfinished, and an urge button.
        new Student("13800000001").answer("11", 1, 1101, 1, RIGHT_1101);
        renameLily();
        Activity report = homeworkReport(classDetail(), 1);
        assertEquals("Unit 1 单词练习", text(report.getWindow().getDecorView(), R.id.package_name_tv));
        View lily = ((RecyclerView) report.findViewById(R.id.recyclerView)).getChildAt(0);
        assertEquals("小丽 1次 未完成 催促", text(lily, R.id.head_name) + " " + text(lily, R.id.commit_times) + " "
                + text(lily, R.id.percentage_text) + " " + text(lily, R.id.urge_text));
        assertTrue(lily.findViewById(R.id.urge_text).isShown());
        lily.findViewById(R.id.urge_text).performClick();
        RecyclerView students = report.findViewById(R.id.recyclerView);
        // The wait needs both the success toast and the row's changed urge label.
        AppHost.waitFor(() -> "催促成功".equals(ShadowToast.getTextOfLatestToast())
                && text(students.getChildAt(0), R.id.urge_text).equals("已催"));
        // Toast history is cleared, so the next wait needs a toast from all_urge rather than the
        // earlier one.
        ShadowToast.reset();
        report.findViewById(R.id.all_urge).performClick();
        AppHost.waitFor(() -> "催促成功".equals(ShadowToast.getTextOfLatestToast()));

        JsonObject state = AppHost.backend().state();
        // Only student homework 1 is recorded as urged, even after two urges, but each urge adds a
        // message: two in all, both type 1 to student 10001 with the package title.
        assertEquals("[1]", state.getAsJsonArray("urgedStudentHomeworks").toString());
        assertEquals(2, newMessages().size());
        for (JsonElement message : newMessages()) {
            assertEquals(10001, message.getAsJsonObject().get("customerId").getAsLong());
            assertEquals("1", message.getAsJsonObject().get("msgType").getAsString());
            assertEquals("Unit 1 单词练习", message.getAsJsonObject().get("messageTitle").getAsString());
        }
    }

    @Test
    public void studentsAnswersByKind() throws Exception {
        Student student = new Student("13800000001");
        student.answer("11", 1, 1101, 1, RIGHT_1101);
        student.answer("11", 1, 1102, 0, WRONG_1102);
        student.complete("11", 1);
        Activity report = homeworkReport(classDetail(), 1);
        View lily = ((RecyclerView) report.findViewById(R.id.recyclerView)).getChildAt(0);
        // One right and one wrong answer in a completed homework give two commits and 50%.
        assertEquals("2次 50%", text(lily, R.id.commit_times) + " " + text(lily, R.id.percentage_text));
        lily.performClick();
        Activity content = AppHost.next(report);
        RecyclerView kinds = content.findViewById(R.id.recyclerView);
        // The content screen must show two kinds and 50% accuracy, and the adapter's questions
        // must be loaded before a kind row is tapped.
        AppHost.waitFor(() -> kinds.getChildCount() == 2 && text(content.getWindow().getDecorView(), R.id.right_accurate).equals("50%"));
        assertEquals("看图选词 1", text(kinds.getChildAt(1), R.id.text_name) + " " + text(kinds.getChildAt(1), R.id.question_num_text));
        AppHost.waitFor(() -> ((TeacherReportContentAdapter) kinds.getAdapter()).getQuestionVOs() != null);
        kinds.getChildAt(1).performClick();
        Activity answers = AppHost.next(content);
        RecyclerView rows = answers.findViewById(R.id.recyclerView);
        AppHost.waitFor(() -> rows.getChildCount() > 0);
        // The second kind's one answer is shown as wrong with the text cat, under the student's
        // unchanged name.
        assertEquals("Lily 错误 cat", text(answers.getWindow().getDecorView(), R.id.user_name_text) + " "
                + text(rows.getChildAt(0), R.id.ans_state) + " " + text(rows.getChildAt(0), R.id.ans_tv));
    }

    @Test
    public void classReportWeekAndTotal() throws Exception {
        Student student = new Student("13800000001");
        student.answer("11", 1, 1102, 0, WRONG_1102);
        // One wrong answer and one daily speaking submission are recorded before the teacher opens
        // the reports.
        student.speak("101", "1001");
        renameLily();
        Activity detail = classDetail();
        detail.findViewById(R.id.report_bt).performClick();
        CartoonTeacherClassReportActivity report = (CartoonTeacherClassReportActivity) AppHost.next(detail);
        List<Fragment> tabs = report.getSupportFragmentManager().getFragments();
        AppHost.waitFor(() -> texts(tabs.get(0).getView()).contains("小丽"));
        // The week tab counts the speaking answer and no wrong questions. The total tab, opened as
        // a second fragment, also counts the wrong answer (last column 1).
        assertEquals("学生 跟读（道) 拓展训练（道) 绘本阅读（本) 错题（道) 小丽 1 0 0 0", texts(tabs.get(0).getView()));
        report.findViewById(R.id.total_report).performClick();
        AppHost.waitFor(() -> report.getSupportFragmentManager().getFragments().size() == 2
                && texts(report.getSupportFragmentManager().getFragments().get(1).getView()).contains("小丽"));
        assertEquals("学生 跟读（道) 拓展训练（道) 绘本阅读（本) 错题（道) 小丽 1 0 0 1",
                texts(report.getSupportFragmentManager().getFragments().get(1).getView()));

        report.findViewById(R.id.week_report).performClick();
        AppHost.idle();
        report.findViewById(R.id.right_img).performClick();
        assertTrue(report.sharePopupWindow.isShowing());
        // Tapping share_wx must close the share popup.
        report.sharePopupWindow.getContentView().findViewById(R.id.share_wx).performClick();
        AppHost.idle();
        assertTrue(!report.sharePopupWindow.isShowing());
    }

    @Test
    public void dailySpeakingUrgedThenPlayed() throws Exception {
        // Media reports 1000 ms of length, so the student's recording can play in the preview.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        renameLily();
        Activity detail = classDetail();
        detail.findViewById(R.id.everyday_speak).performClick();
        Activity daily = AppHost.next(detail);
        RecyclerView students = daily.findViewById(R.id.recyclerView);
        AppHost.waitFor(() -> students.getChildCount() > 0);
        assertEquals("小丽 未完成 催促", texts(students));
        students.getChildAt(0).findViewById(R.id.urge_text).performClick();
        // Urging daily speaking adds one message, of type 5, to student 10001 and changes the
        // label to 已催.
        AppHost.waitFor(() -> newMessages().size() == 1
                && texts(students).equals("小丽 未完成 已催"));
        JsonObject message = newMessages().get(0).getAsJsonObject();
        assertEquals("10001 5", message.get("customerId").getAsString() + " " + message.get("msgType").getAsString());

        // After the student speaks, the list is reopened from the detail to show one spoken
        // question and open its preview.
        new Student("13800000001").speak("101", "1001");
        detail.findViewById(R.id.everyday_speak).performClick();
        daily = AppHost.next(detail);
        RecyclerView spoken = daily.findViewById(R.id.recyclerView);
        AppHost.waitFor(() -> spoken.getChildCount() > 0);
        assertEquals("1道", text(spoken.getChildAt(0), R.id.commit_times));
        spoken.getChildAt(0).performClick();
        CartoonTeacherEveryDayPreviewActivity preview = (CartoonTeacherEveryDayPreviewActivity) AppHost.next(daily);
        RecyclerView words = preview.findViewById(R.id.word_recyclerView);
        AppHost.waitFor(() -> words.getChildCount() > 0);
        assertEquals("小丽 1道 apple", text(preview.getWindow().getDecorView(), R.id.user_name_text) + " "
                + text(preview.getWindow().getDecorView(), R.id.complete_accurate) + " " + text(words.getChildAt(0), R.id.text_name));
        words.getChildAt(0).performClick();
        // Tapping the first word plays the student's recording.
        AppHost.waitFor(() -> preview.recordPlayer.isPlaying());
    }

    /** Finished means completed, not answered; the rates count right answers over the package's questions. */
    @Test
    public void answerPreviewOpensTheAnalysis() throws Exception {
        Student student = new Student("13800000001");
        // One right answer to 1211 carrying two resources, 121120 and 121122.
        student.answer("12", 2, 1211, 1, "{\"questionResourceId\":\"121120\",\"resourceType\":\"0\"},"
                + "{\"questionResourceId\":\"121122\",\"resourceType\":\"0\"}");
        student.complete("12", 2);
        Activity report = homeworkReport(classDetail(), 2);
        ((RecyclerView) report.findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        Activity content = AppHost.next(report);
        RecyclerView kinds = content.findViewById(R.id.recyclerView);
        // Kind row 4 must exist and the adapter's questions must be loaded before the tap.
        AppHost.waitFor(() -> kinds.getChildCount() > 4 && ((TeacherReportContentAdapter) kinds.getAdapter()).getQuestionVOs() != null);
        kinds.getChildAt(4).performClick();
        Activity answers = AppHost.next(content);
        RecyclerView rows = answers.findViewById(R.id.recyclerView);
        AppHost.waitFor(() -> rows.getChildCount() == 1);
        rows.getChildAt(0).performClick();
        View analysis = AppHost.next(answers).findViewById(R.id.commit_image);
        assertTrue(analysis.isShown() && analysis.isEnabled());
        analysis.performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The analysis button opens a popup, taken as the application's latest PopupWindow, with
        // the full sentence.
        assertEquals("完整句子：I ## a ## .", text(popup.getContentView(), R.id.analysis_text));
    }

    @Test
    public void reportsCountWhatTheStudentCommitted() throws Exception {
        Student student = new Student("13800000001");
        student.answer("12", 2, 1201, 1, "{\"questionResourceId\":\"120112\",\"resourceType\":\"1\",\"resourceValue\":\"\"}");
        student.answer("12", 2, 1202, 0, "{\"questionResourceId\":\"120210\",\"resourceType\":\"1\",\"resourceValue\":\"\"}");
        Activity detail = classDetail();
        RecyclerView works = detail.findViewById(R.id.recyclerView);
        // Before completion, the second homework row's complete count is 0 and the report shows
        // two commits but unfinished.
        assertEquals("0", text(works.getChildAt(2), R.id.complete));
        Activity report = homeworkReport(detail, 2);
        assertEquals("2次 未完成", text(report.getWindow().getDecorView(), R.id.commit_times) + " "
                + text(report.getWindow().getDecorView(), R.id.percentage_text));

        // Completing and then resuming the detail lifts the count to 1; the report is reopened to
        // read fresh rows.
        student.complete("12", 2);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(detail);
        AppHost.waitFor(() -> text(works.getChildAt(2), R.id.complete).equals("1"));
        report = homeworkReport(detail, 2);
        View lily = ((RecyclerView) report.findViewById(R.id.recyclerView)).getChildAt(0);
        // One right answer out of two commits gives 5%, not 50%, because the rate counts right
        // answers over all of the package's questions.
        assertEquals("2次 5%", text(lily, R.id.commit_times) + " " + text(lily, R.id.percentage_text));
        // Urging all after completion must add no message; the last assertion checks this.
        report.findViewById(R.id.all_urge).performClick();

        lily.performClick();
        Activity content = AppHost.next(report);
        RecyclerView kinds = content.findViewById(R.id.recyclerView);
        AppHost.waitFor(() -> kinds.getAdapter().getItemCount() == 8 && ((TeacherReportContentAdapter) kinds.getAdapter()).getQuestionVOs() != null);
        kinds.getChildAt(0).performClick();
        Activity answers = AppHost.next(content);
        RecyclerView rows = answers.findViewById(R.id.recyclerView);
        AppHost.waitFor(() -> rows.getChildCount() == 2);
        // The first kind's rows list the right answer before the wrong one, and the right answer's
        // row shows its picture.
        assertEquals("5% 正确 错误", text(answers.getWindow().getDecorView(), R.id.right_accurate) + " "
                + text(rows.getChildAt(0), R.id.ans_state) + " " + text(rows.getChildAt(1), R.id.ans_state));
        assertEquals(View.VISIBLE, rows.getChildAt(0).findViewById(R.id.simpleDraweeView).getVisibility());
        assertEquals("the finished student is not urged", 0, newMessages().size());
    }
}
