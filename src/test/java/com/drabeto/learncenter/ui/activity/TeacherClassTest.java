/*
 * Drives the teacher's class screens end to end under Robolectric, checking both what the views
 * show and the backend state that AppHost exposes as JSON. Each test starts from the seed state
 * given by AppHost.reset and logs in the seed teacher through schoolTab. The helpers chain
 * together: open taps a view, waits for the activity that tap starts and returns it through
 * AppHost.next. returnTo hands a finished child's result back to its caller. backTo finishes the
 * top screen and pauses and resumes the one under it, so screens that reload on resume show fresh
 * backend data. The tests rely on seed counts, such as two existing classes and one student in the
 * first class.
 */
package com.drabeto.learncenter.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.drabeto.learncenter.R;
import com.drabeto.learncenter.testing.AppHost;
import com.google.gson.JsonObject;
import com.google.gson.JsonElement;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A teacher's class work, from the School tab of MainActivity, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class TeacherClassTest {
    @Before
    public void setUp() {
        // Every assertion on exact counts depends on this fresh seed state, for example two
        // classes before any test creates one.
        AppHost.reset();
    }

    @After
    public void tearDown() throws Exception {
        // JUnit runs this after every test, whether it passed or failed.
        AppHost.settle();
    }

    /** The seed teacher logged in, on the School tab as a teacher, with the class list loaded. */
    private static MainActivity schoolTab() throws Exception {
        // The backend records this login's classes under teacherId 10002, as
        // teacherCreatesAClassAndSharesItsNumber checks.
        MainActivity main = AppHost.login("13800000002");
        click(main, R.id.bottom_ll4);
        click(main, R.id.teacher_role);
        click(main, R.id.confirm);
        // The class list fills from a backend reply, so the test polls until the create button is
        // shown and at least one row exists, rather than reading right after the taps.
        AppHost.waitFor(() -> main.findViewById(R.id.creat_class).isShown() && rows(main, R.id.recyclerView) > 0);
        return main;
    }

    /** Taps a view and lets the tap settle (bound clicks ignore a second tap in the same frame). */
    private static void click(Activity activity, int id) {
        // performClick returns false when the view has no click listener, so a wrong id or an
        // unbound view fails here instead of later.
        assertTrue(activity.findViewById(id).performClick());
        AppHost.idle();
    }

    private static Activity open(Activity from, int id) throws Exception {
        click(from, id);
        // The start can happen after queued work runs, so this polls with peek, which leaves the
        // intent in place for AppHost.next.
        AppHost.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return AppHost.next(from);
    }

    private static int rows(Activity activity, int id) {
        RecyclerView list = activity.findViewById(id);
        // A list that has not had its adapter set yet counts as empty rather than throwing.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** Taps row index of the list once the stand-in's reply has filled it. */
    private static void tapRow(Activity activity, int id, int index) throws Exception {
        RecyclerView list = activity.findViewById(id);
        // getChildCount counts laid-out rows, so this waits for at least index + 1 rows; index 0
        // needs one row.
        AppHost.waitFor(() -> list.getChildCount() > index);
        list.getChildAt(index).performClick();
        AppHost.idle();
    }

    /** Hands the finished screen's result back to the screen that started it, as the system does. */
    private static void returnTo(Activity caller, Activity child) {
        // Requiring the child to be finishing ensures it has already set its result code and
        // intent before they are read.
        assertTrue(child.isFinishing());
        // Robolectric does not pass a result to the caller when the child finishes, so
        // receiveResult delivers it by hand, matched by the child's own start intent.
        shadowOf(caller).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    private static void typeInto(Activity create, int field, String text) throws Exception {
        Activity editor = open(create, field);
        ((EditText) editor.findViewById(R.id.edit_text)).setText(text);
        // The editor's right button confirms the typed text and closes the editor, which returnTo
        // then requires.
        click(editor, R.id.right);
        returnTo(create, editor);
    }

    private static void pickTime(Activity create, int field) {
        click(create, field);
        // The latest dialog is the time picker that the tap opened; confirming it keeps whatever
        // time the dialog had preselected.
        ShadowDialog.getLatestDialog().findViewById(R.id.txv_sure).performClick();
        AppHost.idle();
    }

    private static void pickFromList(Activity create, int field) throws Exception {
        Activity picker = open(create, field);
        // The first row is taken each time: for schools the seed's first school is 环球少年英语中心, and
        // for lessons it has lessonId "1", as the first test asserts.
        tapRow(picker, R.id.recyclerView, 0);
        returnTo(create, picker);
    }

    private static void pickPicture(Activity create) throws Exception {
        Activity pic = open(create, R.id.select_pic);
        click(pic, R.id.select_album);
        Uri image = Uri.parse("content://media/external/images/media/7");
        // getNextStartedActivity removes the album intent that select_album started and uses it as
        // the request, so the picture screen sees this content URI as the album's reply.
        shadowOf(pic).receiveResult(shadowOf(pic).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(image));
        returnTo(create, pic);
    }

    /** Fills the create-class form through its pickers and submits it; returns the share screen. */
    private static Activity createClass(MainActivity main, String name) throws Exception {
        // Fills the form in the order its screens allow; validation asks first for the school,
        // then the name, then the lesson (see
        // missingFieldsUnknownPhoneAndClassLimitGetTheirMessages).
        Activity create = open(main, R.id.creat_class);
        pickPicture(create);
        pickFromList(create, R.id.select_school);
        typeInto(create, R.id.select_classroom, name);
        typeInto(create, R.id.class_des_ll, "每周六上午");
        pickFromList(create, R.id.select_lesson);
        pickTime(create, R.id.start_time_ll);
        pickTime(create, R.id.end_time_ll);
        ((EditText) create.findViewById(R.id.student_num)).setText("30");
        // Tapped without click's assert and idle, because success is read from the screen
        // finishing after the reply arrives.
        create.findViewById(R.id.right).performClick();
        AppHost.waitFor(create::isFinishing);
        // The screen started as the create screen closes is the share screen showing the new class
        // number.
        return AppHost.next(create);
    }

    /** Leaves the top screen with Back: the screen under it pauses and resumes as it comes back into view. */
    private static void backTo(Activity under, Activity top) {
        // Finishing alone does not run the lower screen's lifecycle here; the pause and resume
        // that follow run the code that reloads its lists.
        top.finish();
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(under);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(under);
        AppHost.idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The text of a view in row index of a list as shown now, "" while the row is not there. */
    private static String rowText(Activity activity, int list, int index, int id) {
        RecyclerView rows = activity.findViewById(list);
        // Idling first applies pending adapter updates and layout, so the rows read here match the
        // latest data.
        AppHost.idle();
        // Returns "" instead of failing while the row is missing, so callers can poll it inside
        // waitFor.
        return rows.getChildCount() > index ? ((TextView) rows.getChildAt(index).findViewById(id)).getText().toString() : "";
    }

    /** The member screen of the class in row index of the School tab's list, through its detail. */
    private static Activity members(MainActivity main, int index) throws Exception {
        tapRow(main, R.id.recyclerView, index);
        // The class detail opened by the row tap is taken first; its role_bt opens the member
        // screen.
        Activity members = open(AppHost.next(main), R.id.role_bt);
        AppHost.waitFor(() -> rows(members, R.id.teacherRecyclerView) > 0);
        return members;
    }

    /** Lets the screen finish after a tap that sends a request, then goes back to the screen under it. */
    private static void submitAndBack(Activity under, Activity top, int id) throws Exception {
        click(top, id);
        // The screen closes itself once its request is done, so waiting for that orders the
        // backend change before the lower screen reloads.
        AppHost.waitFor(top::isFinishing);
        backTo(under, top);
    }

    private static JsonObject classNamed(String name) {
        // Scans the backend's classes array and returns the first class whose className matches,
        // or null when none does; callers then fail on the get.
        for (JsonElement schoolClass : AppHost.backend().state().getAsJsonArray("classes")) {
            if (schoolClass.getAsJsonObject().get("className").getAsString().equals(name)) {
                return schoolClass.getAsJsonObject();
            }
        }
        return null;
    }

    @Test
    public void teacherCreatesAClassAndSharesItsNumber() throws Exception {
        Activity share = createClass(schoolTab(), "星星班");

        JsonObject created = classNamed("星星班");
        // The new class belongs to the seed teacher, and its fields come from the pickers: the
        // first school, the first lesson and the typed limit of 30.
        assertEquals(10002, created.get("teacherId").getAsLong());
        assertEquals("每周六上午", created.get("desc").getAsString());
        assertEquals("环球少年英语中心", created.get("schoolName").getAsString());
        assertEquals("1", created.get("lessonId").getAsString());
        assertEquals(30, created.get("rated").getAsInt());
        String classNo = created.get("classNo").getAsString();
        // The class number is made by the backend, so it is read from state and compared with the
        // share screen rather than fixed in the test.
        assertEquals(classNo, ((TextView) share.findViewById(R.id.class_no)).getText().toString());
        share.findViewById(R.id.share_class).performClick();
        Intent chooser = shadowOf(share).getNextStartedActivity();
        // The share tap starts a chooser; the intent being shared travels inside it as
        // EXTRA_INTENT.
        Intent shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).contains(classNo));
    }

    @Test
    public void createdClassIsListedAndOpensItsDetail() throws Exception {
        MainActivity main = schoolTab();
        // Before any change, the seed's first class shows a total of "/1", its one student.
        assertEquals("/1", rowText(main, R.id.recyclerView, 0, R.id.total));
        backTo(main, createClass(main, "星星班"));
        // Two seed classes plus the new one make 3 rows, and the new class is appended at index 2.
        AppHost.waitFor(() -> rows(main, R.id.recyclerView) == 3);
        assertEquals("星星班", rowText(main, R.id.recyclerView, 2, R.id.name));
        assertEquals("未布置作业", rowText(main, R.id.recyclerView, 2, R.id.status));

        tapRow(main, R.id.recyclerView, 2);
        Activity detail = AppHost.next(main);
        // The homework count text appears only once the detail's data has loaded, so it serves as
        // the ready signal.
        AppHost.waitFor(() -> text(detail, R.id.work_num).equals("作业列表（0）"));
        assertEquals("星星班", text(detail, R.id.name));
        String classNo = classNamed("星星班").get("classNo").getAsString();
        assertEquals(classNo, text(detail, R.id.school_num));
        for (int entry : new int[] {R.id.role_bt, R.id.homework, R.id.report_bt, R.id.everyday_speak}) {
            assertTrue(detail.findViewById(entry).isShown());
        }

        // Lily joins, the class gets homework and she finishes it: the row counts her
        String classId = classNamed("星星班").get("classId").getAsString();
        // Posts straight to the backend as each user would, so the teacher's list can be checked
        // after the change without driving the student's screens.
        String lily = AppHost.session("13800000001");
        AppHost.post(lily, "homework/class/joinClassForStu", "classNo=" + classNo, AppHost.FORM);
        // endTime is form-encoded: %20 is a space, so "2030-07-01%2018:00:00" arrives as
        // "2030-07-01 18:00:00", which the row shows next to its status.
        AppHost.post(AppHost.session("13800000002"), "homework/objectQuestion/assignHomework",
                "classId=" + classId + "&endTime=2030-07-01%2018:00:00&homeworkPackageId=11", AppHost.FORM);
        AppHost.post(lily, "homework/objectQuestion/completeHomework",
                "classId=" + classId + "&homeworkPackageId=11&studentHomeworkId=3", AppHost.FORM);
        // Resuming the School tab makes it reload, which is how the new homework and completion
        // reach row 2.
        backTo(main, detail);
        AppHost.waitFor(() -> rowText(main, R.id.recyclerView, 2, R.id.complete).equals("1"));
        assertEquals("2030-07-01 18:00:00作业： /1", rowText(main, R.id.recyclerView, 2, R.id.status) + " "
                + rowText(main, R.id.recyclerView, 2, R.id.total));
    }

    @Test
    public void searchListsTheTeachersClassesByName() throws Exception {
        MainActivity main = schoolTab();
        Activity search = open(main, R.id.serch_tv);
        // An empty search only shows a toast and starts no screen.
        assertToastAfter(search, R.id.search, "请输入班级名称");
        ((EditText) search.findViewById(R.id.search_et)).setText("二班");
        // With text entered, the search tap opens a result screen that has its own search field
        // and button.
        Activity found = open(search, R.id.search);
        AppHost.waitFor(() -> rows(found, R.id.recyclerView) == 1);
        assertEquals("阳光英语二班", rowText(found, R.id.recyclerView, 0, R.id.name));

        tapRow(found, R.id.recyclerView, 0);
        Activity detail = AppHost.next(found);
        // 518302 is the class number of the seed class 阳光英语二班.
        assertEquals("518302", text(detail, R.id.school_num));
        ((EditText) found.findViewById(R.id.search_et)).setText("三班");
        // Searching again on the result screen itself reloads its list; "三班" matches none of the
        // teacher's classes, so it empties.
        click(found, R.id.search);
        AppHost.waitFor(() -> rows(found, R.id.recyclerView) == 0);
    }

    @Test
    public void membersListTheClassTeachersAndStudents() throws Exception {
        Activity members = members(schoolTab(), 0);
        // The teacher list holds the class teacher plus a trailing add-teacher row, hence 2 rows
        // for one teacher.
        AppHost.waitFor(() -> rows(members, R.id.teacherRecyclerView) == 2 && rows(members, R.id.student_recycleview) == 1);
        assertEquals("王老师", rowText(members, R.id.teacherRecyclerView, 0, R.id.name));
        assertEquals("添加老师", rowText(members, R.id.teacherRecyclerView, 1, R.id.name));
        assertEquals("Lily", rowText(members, R.id.student_recycleview, 0, R.id.name));
    }

    @Test
    public void teacherAddsAStudentAndATeacherByPhone() throws Exception {
        // Row 1 is 阳光英语二班, which starts with no students, so the one row seen later is the student
        // just added.
        Activity members = members(schoolTab(), 1);
        Activity query = open(members, R.id.add_student);
        ((EditText) query.findViewById(R.id.content)).setText("13800000001");
        // The query screen looks the phone up and opens a confirm screen that shows the found
        // user's name.
        Activity add = open(query, R.id.add_bt);
        assertEquals("Lily", text(add, R.id.name));
        submitAndBack(members, add, R.id.add_bt);
        assertEquals("邀请成功", ShadowToast.getTextOfLatestToast());
        AppHost.waitFor(() -> rows(members, R.id.student_recycleview) == 1);
        assertEquals("Lily", rowText(members, R.id.student_recycleview, 0, R.id.name));

        // Teacher row 1 is the add-teacher entry; tapping it opens the query screen, taken with
        // AppHost.next.
        tapRow(members, R.id.teacherRecyclerView, 1);
        query = AppHost.next(members);
        ((EditText) query.findViewById(R.id.name_tv)).setText("李老师");
        ((EditText) query.findViewById(R.id.content)).setText("13800000001");
        submitAndBack(members, open(query, R.id.add_bt), R.id.add_bt);
        // The new teacher is listed before the add-teacher row, giving 3 rows with the new one at
        // index 1.
        AppHost.waitFor(() -> rows(members, R.id.teacherRecyclerView) == 3);
        assertEquals("李老师", rowText(members, R.id.teacherRecyclerView, 1, R.id.name));
        JsonObject schoolClass = classNamed("阳光英语二班");
        assertEquals("[10001]", schoolClass.get("students").toString());
        assertEquals("[10001]", schoolClass.get("teachers").toString());
        // Adding Lily as a teacher sets the teacher flag on users[0], the seed user that also
        // holds id 10001 in both lists.
        assertTrue(AppHost.backend().state().getAsJsonArray("users").get(0).getAsJsonObject().get("teacher").getAsBoolean());
    }

    @Test
    public void teacherRenamesAndRemovesAStudent() throws Exception {
        Activity members = members(schoolTab(), 0);
        // Tapping a student row opens the student's edit screen, whose right button saves the new
        // name.
        tapRow(members, R.id.student_recycleview, 0);
        Activity edit = AppHost.next(members);
        ((EditText) edit.findViewById(R.id.name_et)).setText("Lily Wang");
        submitAndBack(members, edit, R.id.right);
        AppHost.waitFor(() -> rowText(members, R.id.student_recycleview, 0, R.id.name).equals("Lily Wang"));

        tapRow(members, R.id.student_recycleview, 0);
        Activity remove = AppHost.next(members);
        click(remove, R.id.remove_student);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.waitFor(remove::isFinishing);
        backTo(members, remove);
        AppHost.waitFor(() -> rows(members, R.id.student_recycleview) == 0);
        // Row 0 of the School tab is 阳光英语一班, whose only student was Lily.
        assertEquals("[]", classNamed("阳光英语一班").get("students").toString());
    }

    private static void assertToastAfter(Activity activity, int id, String message) throws Exception {
        // Clearing old toasts keeps a toast from an earlier step from satisfying the wait below.
        ShadowToast.reset();
        click(activity, id);
        AppHost.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(message, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void missingFieldsUnknownPhoneAndClassLimitGetTheirMessages() throws Exception {
        MainActivity main = schoolTab();
        Activity create = open(main, R.id.creat_class);
        assertToastAfter(create, R.id.right, "请选择校区");
        pickFromList(create, R.id.select_school);
        assertToastAfter(create, R.id.right, "请填写班级名称");
        typeInto(create, R.id.select_classroom, "星星班");
        pickPicture(create);
        assertToastAfter(create, R.id.right, "请选择班级教材");
        // None of the failed submits added a class; the seed's two remain.
        assertEquals(2, AppHost.backend().state().getAsJsonArray("classes").size());

        Activity query = open(members(main, 1), R.id.add_student);
        ((EditText) query.findViewById(R.id.content)).setText("13900000009");
        // An unregistered phone only shows a toast; the query screen stays open.
        assertToastAfter(query, R.id.add_bt, "该手机号尚未注册");
        assertTrue(!query.isFinishing());

        // The seed teacher already has 2 classes, so creating three more reaches 5, and the next
        // create tap is refused.
        for (int i = 3; i <= 5; i++) {
            createClass(main, "星星" + i + "班");
        }
        assertToastAfter(main, R.id.creat_class, "最多只能创建5个班级");
        // The refused tap must not start the create screen.
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }
}
