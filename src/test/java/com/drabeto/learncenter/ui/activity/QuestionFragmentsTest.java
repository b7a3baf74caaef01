/*
 * Drives the cartoon homework question screen through each question kind of class 301's second
 * homework, then reads back what the screen committed from the backend state. open builds a
 * two-question bank from the backend's homeworkQuestions and starts
 * CartoonWorkQuestionTypeActivity as a homework run. The tap, drag, type and fill helpers act on
 * the current page, and each commit leads to the next page. Each kind's test answers its first
 * question right and its second wrong. assertCommitted then compares one "questionId state answer"
 * line per committed answer, in commit order.
 */
package com.drabeto.learncenter.ui.activity;

import static com.drabeto.learncenter.ui.activity.StudentHomeworkTest.commit;
import static com.drabeto.learncenter.ui.activity.StudentHomeworkTest.homework;
import static com.drabeto.learncenter.ui.activity.StudentHomeworkTest.page;
import static com.drabeto.learncenter.ui.activity.StudentHomeworkTest.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

import com.drabeto.learncenter.R;
import com.drabeto.learncenter.bean.QuestionVOsBean;
import com.drabeto.learncenter.common.JumpIntentKey;
import com.drabeto.learncenter.common.MyApplication;
import com.drabeto.learncenter.testing.AppHost;
import com.drabeto.learncenter.utils.CartoonToastUtils;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;

/**
 * Each question page's right/wrong check: two questions of one kind from the class's second homework, the first
 * answered right and the second wrong, each committed as the app judged it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class QuestionFragmentsTest {
    /**
     * The activity under test, set by open; every helper reads the current page from it, so open
     * must run before any of them.
     */
    private CartoonWorkQuestionTypeActivity questions;

    @Before
    public void setUp() throws Exception {
        AppHost.reset();
        // The logged-in student is the one whose answers assertCommitted reads. The class id goes
        // straight into MyApplication's static field and must be in place before open starts the
        // activity.
        AppHost.login("13800000001");
        MyApplication.classIDStr = "301";
        // The right/wrong sounds, as a device loads them.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        // The toast helper gets the application context here, before any screen can show a toast.
        CartoonToastUtils.initToast(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() throws Exception {
        AppHost.settle();
    }

    @Test
    public void listenAndChooseOneOfFourPictures() throws Exception {
        // For 1201 row 2 is the right picture, and for 1202 row 0 is a wrong one; the state digit
        // in each expected line (1, then 0) records how the app judged the answer.
        open(1201, 1202);
        tapRow(questions, 2);
        commit(questions);
        tapRow(questions, 0);
        commit(questions);
        assertCommitted("1201 1 120112", "1202 0 120210");
    }

    @Test
    public void listenAndChooseOneOfTwoPictures() throws Exception {
        open(1203, 1204);
        tapRow(questions, 0);
        commit(questions);
        tapRow(questions, 0);
        commit(questions);
        assertCommitted("1203 1 120310", "1204 0 120410");
    }

    @Test
    public void putThePictureTogether() throws Exception {
        open(1205, 1206);
        // Dragging tile 0 onto tile 1 is judged right for 1205, and onto tile 2 wrong for 1206;
        // the expected ids are each answer's first committed resource.
        drag(0, 1);
        commit(questions);
        drag(0, 2);
        commit(questions);
        assertCommitted("1205 1 120511", "1206 0 120612");
    }

    @Test
    public void lookAtThePictureAndChooseTheWord() throws Exception {
        open(1207, 1208);
        tapRow(questions, 0);
        commit(questions);
        tapRow(questions, 0);
        commit(questions);
        assertCommitted("1207 1 120720", "1208 0 120820");
    }

    @Test
    public void listenAndSpell() throws Exception {
        open(1209, 1210);
        // Blank 2 of 1209 and blank 0 of 1210 both get key 0, "a". These resources have no
        // questionResourceId, so the typed letter itself is the compared value: right for the
        // first question, wrong for the second.
        type(2, 0);
        commit(questions);
        type(0, 0);
        commit(questions);
        assertCommitted("1209 1 a", "1210 0 a");
    }

    @Test
    public void chooseWordsToFillTheBlanks() throws Exception {
        open(1211, 1212);
        // Question 1211 fills the blanks at tag positions 0, 2 and 6 from word cards 1, 0 and 2,
        // and 1212 fills only positions 2 and 6. Each expected line still names one resource,
        // because only the first is compared.
        fill(0, 1);
        fill(2, 0);
        fill(6, 2);
        commit(questions);
        fill(2, 1);
        fill(6, 3);
        commit(questions);
        assertCommitted("1211 1 121120", "1212 0 121221");
    }

    @Test
    public void listenAndChooseTheSentence() throws Exception {
        open(1213, 1214);
        tapRow(questions, 0);
        commit(questions);
        tapRow(questions, 0);
        commit(questions);
        assertCommitted("1213 1 121320", "1214 0 121420");
    }

    @Test
    public void lookAtThePictureAndChoose() throws Exception {
        open(1215, 1216);
        tapRow(questions, 2);
        commit(questions);
        tapRow(questions, 0);
        commit(questions);
        // The compared values are resourceValue texts ("three", "a bird"), since these answers
        // carry no questionResourceId.
        assertCommitted("1215 1 three", "1216 0 a bird");
    }

    @Test
    public void fillInTheLetters() throws Exception {
        open(1217, 1218);
        type(2, 0);
        commit(questions);
        // Key 1 of the middle row is "s", the letter expected for 1218.
        type(0, 1);
        commit(questions);
        assertCommitted("1217 1 a", "1218 0 s");
    }

    @Test
    public void lettersCommittedBeforeTypingAreSentBlank() throws Exception {
        open(1217, 1218);
        // Commits 1217 with nothing typed: the page's own commit_image must be shown and enabled
        // anyway. The single committed answer is wrong with an empty resourceValue, hence the
        // trailing space in "1217 0 ".
        View own = page(questions).findViewById(R.id.commit_image);
        assertTrue(own.isShown() && own.isEnabled());
        own.performClick();
        AppHost.settle();
        assertCommitted("1217 0 ");
    }

    @Test
    public void commitPressedTwiceMovesOnOneQuestion() throws Exception {
        open(1213, 1214);
        tapRow(questions, 0);
        // Two commit presses with only an idle between them. The pager must reach question 1 and
        // stay there through three more simulated seconds without the activity finishing, so the
        // second press neither skips a question nor ends the run.
        questions.getCommitImage().performClick();
        AppHost.idle();
        questions.getCommitImage().performClick();
        AppHost.waitFor(() -> {
            // Each check of the condition also advances the main looper by 100 ms, so delayed page
            // moves get to run while waiting.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return questions.viewPager.getCurrentItem() == 1;
        });
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(1, questions.viewPager.getCurrentItem());
        assertFalse(questions.isFinishing());
    }

    /** Opens the two questions as the statistics screen starts a homework, with the commit button grey. */
    private void open(long first, long second) throws Exception {
        // Keeps the backend's questions with either id in the backend's own order, not the
        // argument order, and parses each with Gson into the bean the bundle carries; an id with
        // no match just leaves the bank shorter.
        ArrayList<QuestionVOsBean> bank = new ArrayList<>();
        for (JsonElement question : AppHost.backend().state().getAsJsonArray("homeworkQuestions")) {
            long id = question.getAsJsonObject().get("questionId").getAsLong();
            if (id == first || id == second) {
                bank.add(new Gson().fromJson(question, QuestionVOsBean.class));
            }
        }
        Bundle bundle = new Bundle();
        // The extras are DO_WORK mode, package 12 and student homework 2, which is the homework
        // assertCommitted reads at index 1.
        bundle.putSerializable("question_enter_type", JumpIntentKey.QUESTION_ENTER_TYPE.DO_WORK);
        bundle.putParcelableArrayList("question_bank_list", bank);
        bundle.putString("homeworkPackageId", "12");
        bundle.putString("studentHomeworkId", "2");
        questions = (CartoonWorkQuestionTypeActivity) AppHost.start(
                new Intent(RuntimeEnvironment.getApplication(), CartoonWorkQuestionTypeActivity.class).putExtras(bundle));
        // Right after start, before any answer, the commit button must be disabled.
        assertFalse(questions.getCommitImage().isEnabled());
    }

    /** Drags a picture tile onto another, swapping them. */
    private void drag(int from, int to) throws Exception {
        GridView grid = page(questions).findViewById(R.id.drag_grid_view);
        // The grid must show its four tiles before tiles can be addressed by index. The long click
        // starts the drag on tile from, passing from as both position and id.
        AppHost.waitFor(() -> grid.getChildCount() == 4);
        grid.getOnItemLongClickListener().onItemLongClick(grid, grid.getChildAt(from), from, from);
        View target = grid.getChildAt(to);
        long now = SystemClock.uptimeMillis();
        // A single ACTION_UP at the centre of tile to, with down time and event time both now, is
        // the drop; no move events are sent.
        grid.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP,
                target.getLeft() + target.getWidth() / 2f, target.getTop() + target.getHeight() / 2f, 0));
        AppHost.idle();
    }

    /** Taps the blank at this tag position and types the key of the keyboard's middle row (a s d f ...). */
    private void type(int blank, int key) throws Exception {
        // blank is a child index in the page's flowlayout, and key is a child index in the
        // keyboard's recyclerView_2; the wait makes sure that key's view exists before it is
        // clicked.
        View page = page(questions);
        ((android.view.ViewGroup) page.findViewById(R.id.flowlayout)).getChildAt(blank).performClick();
        RecyclerView keys = page.findViewById(R.id.keyboard_view).findViewById(R.id.recyclerView_2);
        AppHost.waitFor(() -> keys.getChildCount() > key);
        keys.getChildAt(key).findViewById(R.id.key_item_layout).performClick();
        AppHost.idle();
    }

    /** Taps the blank at this tag position, then the word card at this option position (below the sentence). */
    private void fill(int blank, int option) throws Exception {
        View page = page(questions);
        ((android.view.ViewGroup) page.findViewById(R.id.flowlayout)).getChildAt(blank).performClick();
        AppHost.idle();
        // The row list counts the sentence before the word cards, so option 0 is tapRow row 1.
        tapRow(questions, option + 1);
    }

    /** "questionId state answer" of the second homework's committed answers, in order. */
    private static void assertCommitted(String... expected) {
        // homework(1) is the second homework, student homework 2 from open. The size check fails
        // on any extra or missing commit, such as a doubled one.
        JsonArray answers = homework(1).getAsJsonArray("answers");
        assertEquals(expected.length, answers.size());
        for (int i = 0; i < expected.length; i++) {
            JsonArray resources = answers.get(i).getAsJsonObject().getAsJsonArray("answerResourceList");
            // Only each answer's first resource is compared: its questionResourceId if present,
            // else its resourceValue. For example, the wrong typed answer "a" gives "1210 0 a".
            String value = resources.get(0).getAsJsonObject().has("questionResourceId")
                    ? resources.get(0).getAsJsonObject().get("questionResourceId").getAsString()
                    : resources.get(0).getAsJsonObject().get("resourceValue").getAsString();
            assertEquals(expected[i], answers.get(i).getAsJsonObject().get("questionId").getAsString() + " "
                    + answers.get(i).getAsJsonObject().get("state").getAsString() + " " + value);
        }
    }
}
