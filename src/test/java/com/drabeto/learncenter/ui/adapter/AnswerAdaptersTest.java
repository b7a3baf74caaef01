/*
 * Renders two answer adapters inside a throwaway Robolectric Activity and checks which resource
 * each answer status picks for its background, read through the shadow of each background
 * drawable. The spelling test calls CustomTagAdapter.getView directly for each letter. The option
 * test binds CartoonQuestionTextOptionAdapter to a laid-out RecyclerView, reads its rows by
 * position and clicks one. Both tests compare a student entry type with the teacher preview, and
 * the option test also checks that the report type disables its first row.
 */
package com.drabeto.learncenter.ui.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.drabeto.learncenter.R;
import com.drabeto.learncenter.bean.CartoonFillBlankBean;
import com.drabeto.learncenter.bean.CartoonTextsBean;
import com.drabeto.learncenter.common.JumpIntentKey.OPTION_STATUS;
import com.drabeto.learncenter.common.JumpIntentKey.QUESTION_ENTER_TYPE;
import com.drabeto.learncenter.ui.callback.AlbumImpl;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AnswerAdaptersTest {
    /**
     * JUnit makes a new test-class instance, and so a new started Activity, for each test method,
     * so a content view set by one test never carries into another.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Gives the resource id that Robolectric recorded as the source of the view's background
     * drawable; it is only called on views expected to have a background, and the plain-letter
     * case checks getBackground() for null instead.
     */
    private static int backgroundRes(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    /**
     * Builds one letter slot: in these cases a value of "##" is paired with the chosen option
     * letter and its status, while a fixed letter such as "c" has neither.
     */
    private static CartoonFillBlankBean blank(String value, String option, OPTION_STATUS status) {
        CartoonFillBlankBean bean = new CartoonFillBlankBean();
        bean.setValue(value);
        bean.setOptionValue(option);
        bean.setStatus(status);
        return bean;
    }

    @Test
    public void spellingBlanksShowTheirResultAndFixedLettersStayPlain() {
        // Four slots cover every case: fixed "c" at 0, right answer "a" at 1, wrong answer "x" at
        // 2, and an unanswered slot at 3 whose option is null.
        List<CartoonFillBlankBean> word = Arrays.asList(
                blank("c", null, null),
                blank("##", "a", OPTION_STATUS.STATUS_RIGHT),
                blank("##", "x", OPTION_STATUS.STATUS_WRONG),
                blank("##", null, OPTION_STATUS.STATUS_DEFAULT));
        // Both adapters get the same list, so the right slot can be compared between the student
        // view and the teacher preview.
        CustomTagAdapter student = new CustomTagAdapter(activity, word, QUESTION_ENTER_TYPE.DO_WORK);
        CustomTagAdapter teacher = new CustomTagAdapter(activity, word, QUESTION_ENTER_TYPE.TEACHER_WORK_PREVIEW);

        View fixed = student.getView(null, 0, word.get(0));
        assertEquals("c", ((TextView) fixed.findViewById(R.id.question_letter)).getText().toString());
        // A fixed letter is shown as it is, with no background, unlike the answer slots.
        assertNull(fixed.findViewById(R.id.question_letter).getBackground());

        View right = student.getView(null, 1, word.get(1));
        // A filled slot shows its option letter, not the "##" value.
        assertEquals("a", ((TextView) right.findViewById(R.id.question_letter)).getText().toString());
        assertEquals(R.mipmap.cartoon_word_right, backgroundRes(right));
        // The teacher preview draws a right answer with a drawable instead of the student's
        // mipmap.
        assertEquals(R.drawable.teacher_work_preivew_spell_word_right, backgroundRes(teacher.getView(null, 1, word.get(1))));
        assertEquals(R.mipmap.cartoon_word_error, backgroundRes(student.getView(null, 2, word.get(2))));

        // With no option yet, the text is empty and only the transparent background is set.
        View empty = student.getView(null, 3, word.get(3));
        assertEquals("", ((TextView) empty.findViewById(R.id.question_letter)).getText().toString());
        assertEquals(R.mipmap.cartoon_transparent_word, backgroundRes(empty));
    }

    private static CartoonTextsBean option(String value, OPTION_STATUS status) {
        // Fills the bean through Gson from a one-field JSON object, then sets the status; value is
        // pasted into the JSON unescaped, so it must be a plain word without quotes or
        // backslashes.
        CartoonTextsBean bean = new Gson().fromJson("{\"value\":\"" + value + "\"}", CartoonTextsBean.class);
        bean.setStatus(status);
        return bean;
    }

    /**
     * Each call makes a new adapter and RecyclerView and replaces the Activity's content with
     * them; callers read the rows by child index, which relies on all four rows being laid out on
     * screen.
     */
    private RecyclerView showOptions(QUESTION_ENTER_TYPE type, List<CartoonTextsBean> options, AlbumImpl listener) {
        CartoonQuestionTextOptionAdapter adapter = new CartoonQuestionTextOptionAdapter(activity, type, options);
        adapter.setListener(listener);
        RecyclerView recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);
        activity.setContentView(recyclerView);
        // Runs the queued main-looper work so the RecyclerView is measured and laid out; before
        // that it has no children and getChildAt would give null.
        shadowOf(Looper.getMainLooper()).idle();
        return recyclerView;
    }

    @Test
    public void textOptionsShowTheirStatusAndOnlyAnswerableEntriesTakeTaps() {
        // Records every position the listener receives, in order.
        final List<Integer> tapped = new ArrayList<>();
        AlbumImpl listener = new AlbumImpl() {
            @Override
            public void onClick(int position) {
                tapped.add(position);
            }
        };
        // All three showOptions calls below share this one mutable list, so status changes made
        // while binding carry over to the report and preview lists.
        List<CartoonTextsBean> options = new ArrayList<>(Arrays.asList(
                option("cat", null),
                option("dog", OPTION_STATUS.STATUS_CHOOSE),
                option("pig", OPTION_STATUS.STATUS_RIGHT),
                option("hen", OPTION_STATUS.STATUS_WRONG)));
        RecyclerView rows = showOptions(QUESTION_ENTER_TYPE.DO_WORK, options, listener);

        // Binding replaces the null status of "cat" with STATUS_DEFAULT on the bean itself, which
        // is why this check reads the list rather than a view.
        assertEquals(OPTION_STATUS.STATUS_DEFAULT, options.get(0).getStatus());
        assertEquals("dog", ((TextView) rows.getChildAt(1).findViewById(R.id.option_text)).getText().toString());
        assertEquals(R.mipmap.quetion_option_text, backgroundRes(rows.getChildAt(0).findViewById(R.id.frame_bg)));
        assertEquals(R.mipmap.question_option_text_selected, backgroundRes(rows.getChildAt(1).findViewById(R.id.frame_bg)));
        assertEquals(R.mipmap.cartoon_sentence_right, backgroundRes(rows.getChildAt(2).findViewById(R.id.frame_bg)));
        assertEquals(R.mipmap.cartoon_sentence_wrong, backgroundRes(rows.getChildAt(3).findViewById(R.id.frame_bg)));
        // performClick returns true only when a click listener is set on the row; the listener
        // then receives the row's position, 2.
        assertTrue(rows.getChildAt(2).performClick());
        assertEquals(Arrays.asList(2), tapped);

        // Shown as a work report, the same beans give a disabled first row, so the user cannot tap
        // it.
        RecyclerView report = showOptions(QUESTION_ENTER_TYPE.WORK_REPORT, options, listener);
        assertFalse(report.getChildAt(0).isEnabled());
        RecyclerView preview = showOptions(QUESTION_ENTER_TYPE.TEACHER_WORK_PREVIEW, options, listener);
        // The teacher preview draws the right row with a drawable instead of the mipmap used in
        // DO_WORK.
        assertEquals(R.drawable.teacher_work_preview_option_right_item, backgroundRes(preview.getChildAt(2).findViewById(R.id.frame_bg)));
    }
}
