/*
 * Checks with Robolectric that the app's visible text is in Chinese. A recursive walk collects the
 * text or hint of every shown TextView in an activity's window, and the tests compare that list
 * with expected labels. The first test goes from the launched guide, through its start button,
 * into MainActivity. It also rejects any shown text that contains a Latin letter. The second test
 * logs in and opens the fifth bottom tab. Each test starts with AppHost.reset and ends with
 * AppHost.settle, so work from one test does not leak into the next.
 */
package com.drabeto.learncenter.ui.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drabeto.learncenter.R;
import com.drabeto.learncenter.testing.AppHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The app's own text reads in Chinese, as its titles and messages do. */
@RunWith(RobolectricTestRunner.class)
public class AppTextTest {
    @Before
    public void setUp() {
        AppHost.reset();
    }

    @After
    public void tearDown() throws Exception {
        AppHost.settle();
    }

    /**
     * Depth-first walk that appends to the list it is given and returns that same list, so each
     * caller passes a fresh ArrayList. A hidden ViewGroup is still descended, but its TextViews
     * are skipped, because isShown is false when any ancestor is not visible.
     */
    private static List<String> shownTexts(View view, List<String> texts) {
        if (view instanceof TextView && view.isShown()) {
            TextView text = (TextView) view;
            // An empty field reports its hint instead, so placeholder text is checked too. A null
            // hint becomes an empty string, which passes the letter check.
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            texts.add(shown == null ? "" : shown.toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                shownTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
        return texts;
    }

    @Test
    public void newUserSeesTheGuideRoleScreenAndTabsInChinese() throws Exception {
        Activity guide = AppHost.launch();
        View start = AppHost.guideStart(guide);
        List<String> guideTexts = shownTexts(guide.getWindow().getDecorView(), new ArrayList<>());
        assertTrue(guideTexts.toString(), guideTexts.contains("开始"));
        start.performClick();
        MainActivity main = (MainActivity) AppHost.next(guide);

        List<String> texts = shownTexts(main.getWindow().getDecorView(), new ArrayList<>());
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("我是", "学生", "老师", "确定", "图秀", "学校", "我的")));
        for (String text : texts) {
            // Any ASCII letter anywhere in a shown text fails the test, and the message names that
            // text. Digits and punctuation pass.
            assertFalse(text, text.matches(".*[A-Za-z].*"));
        }
    }

    @Test
    public void meTabReadsInChinese() throws Exception {
        MainActivity main = AppHost.login("13800000001");
        main.findViewById(R.id.bottom_ll5).performClick();
        AppHost.idle();

        List<String> texts = shownTexts(main.getWindow().getDecorView(), new ArrayList<>());
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("消息通知", "我的学校", "借阅二维码", "我的课程",
                "我的订单", "我的活动", "我的客服", "商务合作", "设置")));
    }
}
