/*
 * Screen showing a vertical list of ten placeholder strings, "0" to "9", through
 * ActivityActPartyAdapter. The layout is set before ButterKnife binds the recyclerView field, and
 * the list is filled only after binding, since initRecycleView dereferences that field.
 */
package com.drabeto.learncenter.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drabeto.learncenter.R;
import com.drabeto.learncenter.ui.activity.base.BaseActivity;
import com.drabeto.learncenter.ui.adapter.ActivityActPartyAdapter;

import java.util.ArrayList;
import java.util.List;

public class ActPartyActivity extends BaseActivity {

    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;

    ActivityActPartyAdapter listAdapter;
    List<String> listDatas;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_act_party, Status.STATUS);
        initToolbar("活动派",Color.parseColor("#FFFFFF"));
        // Must follow setContentView; binding earlier would find no recyclerView in the hierarchy.
        ButterKnife.bind(this);
        initRecycleView();
    }

    private void initRecycleView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        listDatas = new ArrayList<>();
        // Builds the ten strings from the loop index.
        for (int i = 0; i < 10; i++) {
            listDatas.add(i + "");
        }
        listAdapter = new ActivityActPartyAdapter(this, listDatas);
        recyclerView.setAdapter(listAdapter);
    }
}
