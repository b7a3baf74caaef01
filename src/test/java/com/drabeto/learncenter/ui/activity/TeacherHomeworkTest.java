package com.drabeto.learncenter.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.drabeto.learncenter.R;
import com.drabeto.learncenter.common.Constant;
import com.drabeto.learncenter.testing.AppHost;
import com.google.gson.JsonObject;

import androidx.test.platform.app.InstrumentationRegistry;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The teacher's homework jobs, from the school tab of the seed teacher, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class TeacherHomeworkTest {
    @Before
    public void setUp() {
        AppHost.reset();
    }

    /** Logs in as the seed teacher, takes the teacher role on the school tab and opens class 301's detail. */
    private static Activity classDetail() throws Exception {
        MainActivity main = AppHost.login("13800000002");
        main.findViewById(R.id.teacher_role).performClick();
        AppHost.idle();
        main.findViewById(R.id.confirm).performClick();
        RecyclerView classes = main.findViewById(R.id.creat_class_temp1).findViewById(R.id.recyclerView);
        AppHost.waitFor(() -> classes.getChildCount() > 0);
        classes.getChildAt(0).performClick();
        Activity detail = AppHost.next(main);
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
        packages.getChildAt(2).findViewById(R.id.choose_image).performClick();
        assign.findViewById(R.id.choose_end_text).performClick();
        AppHost.idle();
        Dialog picker = ((DialogFragment) ((FragmentActivity) assign).getSupportFragmentManager().getFragments().get(0)).getDialog();
        picker.findViewById(R.id.txv_sure).performClick();
        String endTime = ((TextView) assign.findViewById(R.id.choose_end_text)).getText().toString();
        assign.findViewById(R.id.cartoon_ok_text).performClick();
        AppHost.waitFor(assign::isFinishing);
        assertEquals("布置作业成功", ShadowToast.getTextOfLatestToast());
        AppHost.waitFor(() -> AppHost.backend().state().getAsJsonArray("messages").size() > 0);

        JsonObject state = AppHost.backend().state();
        JsonObject homework = state.getAsJsonArray("studentHomeworks").get(2).getAsJsonObject();
        assertEquals(10001, homework.get("customerId").getAsLong());
        assertEquals("13", homework.get("homeworkPackageId").getAsString());
        assertEquals(endTime, state.getAsJsonArray("assignments").get(2).getAsJsonObject().get("endTime").getAsString());
        JsonObject message = state.getAsJsonArray("messages").get(0).getAsJsonObject();
        assertEquals(10001, message.get("customerId").getAsLong());
        assertEquals("2", message.get("msgType").getAsString());
        assertEquals("Unit 3 颜色", message.get("messageTitle").getAsString());

        InstrumentationRegistry.getInstrumentation().callActivityOnResume(detail);
        TextView workNum = detail.findViewById(R.id.work_num);
        AppHost.waitFor(() -> workNum.getText().toString().equals("作业列表（3）"));
    }

    @Test
    public void previewEveryKindOfAPackage() throws Exception {
        Activity assign = assignScreen(classDetail());
        RecyclerView packages = assign.findViewById(R.id.recyclerView);
        packages.getChildAt(1).findViewById(R.id.time_duration_text).performClick();
        Activity preview = AppHost.next(assign);
        TextView unit = preview.findViewById(R.id.unit_name_text);
        AppHost.waitFor(() -> unit.getText().toString().equals("Unit 2 Animals"));
        AppHost.waitFor(() -> new File(Constant.CARTOON_QUESTION_BANK + "10002_12.td").exists());
        RecyclerView kinds = preview.findViewById(R.id.recyclerView);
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
            shown[i] = ((TextView) row.findViewById(R.id.text_name)).getText() + " "
                    + ((TextView) questions.findViewById(R.id.index_question)).getText();
        }
        assertEquals("听音选图 1/4,看词拼图 1/2,看图选词 1/2,听音拼写 1/2,选词填空 1/2,听音选择 1/2,看图选择 1/2,填空 1/2",
                String.join(",", shown));
    }
}
