/*
 * Sets the listen-and-picture student work layout and creates its list adapter over a new empty
 * list, keeping the adapter in a field. Nothing else is loaded or bound in this activity.
 */
package com.drabeto.learncenter.ui.activity;

import android.os.Bundle;

import com.drabeto.learncenter.R;
import com.drabeto.learncenter.ui.activity.base.BaseActivity;
import com.drabeto.learncenter.ui.adapter.CartoonStudentWorkListenPicListAdapter;

import java.util.ArrayList;

public class CartoonStudentWorkListenPicActivity extends BaseActivity {


    CartoonStudentWorkListenPicListAdapter cartoonStudentWorkListenPicListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cartoon_student_work_listen_pic);
        cartoonStudentWorkListenPicListAdapter = new CartoonStudentWorkListenPicListAdapter(this, new ArrayList<>());

    }
}
