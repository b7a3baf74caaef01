/*
 * Lays out a CustomKeyboardView in a Robolectric Activity, logs every KeyboardViewImpl callback as
 * a string, and checks the log after taps on a letter key, the case switch, the delete key and the
 * two special buttons.
 */
package com.drabeto.learncenter.ui.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.drabeto.learncenter.R;
import com.drabeto.learncenter.ui.callback.KeyboardViewImpl;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CustomKeyboardViewTest {
    private CustomKeyboardView keyboard;
    /**
     * The listener fills this in order, with letters as given, "<del>" for delete and "<ok>" for
     * ok; each test gets a new instance, so it starts empty.
     */
    private final List<String> typed = new ArrayList<>();

    @Before
    public void showKeyboard() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        keyboard = new CustomKeyboardView(activity);
        keyboard.setKeyboardClick(new KeyboardViewImpl() {
            @Override
            public void onClick(String keyValue) {
                typed.add(keyValue);
            }

            @Override
            public void deleteClick() {
                typed.add("<del>");
            }

            @Override
            public void okClick() {
                typed.add("<ok>");
            }
        });
        activity.setContentView(keyboard);
        // Lets the queued layout run so the key rows have children before tapKey reads them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Clicks the key_item_layout inside the index-th laid-out child of the RecyclerView whose id
     * is row.
     */
    private void tapKey(int row, int index) {
        RecyclerView recyclerView = keyboard.findViewById(row);
        recyclerView.getChildAt(index).findViewById(R.id.key_item_layout).performClick();
    }

    @Test
    public void keysReportLettersInTheChosenCaseAndTheSpecialKeys() {
        // Worked sequence: the first key of row 2 gives "a"; after the case switch the same key
        // gives "A"; the last key of row 3 is delete; douhao sends an apostrophe; ok_image ends
        // with ok.
        tapKey(R.id.recyclerView_2, 0);
        keyboard.findViewById(R.id.upper_lower).performClick();
        // Idles the looper so any work posted by the case switch has run before the same key is
        // tapped again.
        shadowOf(Looper.getMainLooper()).idle();
        tapKey(R.id.recyclerView_2, 0);
        RecyclerView lastRow = keyboard.findViewById(R.id.recyclerView_3);
        tapKey(R.id.recyclerView_3, lastRow.getChildCount() - 1);
        keyboard.findViewById(R.id.douhao).performClick();
        keyboard.findViewById(R.id.ok_image).performClick();

        assertEquals("[a, A, <del>, ', <ok>]", typed.toString());
        // The delete key keeps its key_item text view GONE.
        View deleteText = lastRow.getChildAt(lastRow.getChildCount() - 1).findViewById(R.id.key_item);
        assertEquals(View.GONE, deleteText.getVisibility());
    }
}
