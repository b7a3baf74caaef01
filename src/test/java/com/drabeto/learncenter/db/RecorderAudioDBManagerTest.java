/*
 * Exercises RecorderAudioDBManager against a real database under Robolectric: recordings saved for
 * two customers are read back per customer and removed by their play link.
 */
package com.drabeto.learncenter.db;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.drabeto.learncenter.bean.AudioBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RecorderAudioDBManagerTest {

    private static AudioBean audio(long customerId, String link, String name) {
        AudioBean bean = new AudioBean();
        bean.setCustomerId(customerId);
        bean.setPlayLink(link);
        bean.setCoverImg("cover");
        bean.setName(name);
        return bean;
    }

    /**
     * The manager is fetched on every use, so each step goes through getInstance instead of
     * through a held reference.
     */
    private static RecorderAudioDBManager db() {
        Context context = RuntimeEnvironment.getApplication();
        return RecorderAudioDBManager.getInstance(context, "recorder_audio");
    }

    @Test
    public void savedRecordingsAreListedPerCustomerNewestFirstAndDeletedByLink() {
        db().addAudioBook(audio(7, "/sd/a.mp3", "first"));
        db().addAudioBook(audio(8, "/sd/b.mp3", "other customer"));
        db().addAudioBook(audio(7, "/sd/c.mp3", "second"));

        List<AudioBean> list = db().getAudioBookList(7);
        assertEquals(2, list.size());
        // The row added last comes first, so each customer's list runs newest first.
        assertEquals("second", list.get(0).getName());
        assertEquals("/sd/a.mp3", list.get(1).getPlayLink());

        db().deleteAudioBook("/sd/c.mp3");
        list = db().getAudioBookList(7);
        assertEquals(1, list.size());
        assertEquals("first", list.get(0).getName());
        // Deleting by link touches only the matching row, and the other customer's recording is
        // still there.
        assertEquals(1, db().getAudioBookList(8).size());
    }
}
