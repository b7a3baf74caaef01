/*
 * Adapter whose every row holds a horizontal RecyclerView. For each bound row it builds a fresh
 * list of the strings "0" to "9" and a new inner MAdapter over it; the row's own item is not read.
 */
package com.drabeto.learncenter.ui.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.drabeto.learncenter.R;
import com.drabeto.learncenter.ui.adapter.base.CommonRecycleViewAdapter;
import com.drabeto.learncenter.ui.adapter.base.CustomViewHold;

import java.util.ArrayList;
import java.util.List;

public class ActivityActPartyAdapter extends CommonRecycleViewAdapter<String> {

    Context mContext;

    public ActivityActPartyAdapter(Context mContext, List<String> itemDatas) {
        super(mContext, R.layout.activity_act_party_item, itemDatas);
        this.mContext=mContext;
    }

    @Override
    public void bindView(CustomViewHold customViewHold, String item, int position) {
        RecyclerView recyclerView = (RecyclerView) customViewHold.getView(R.id.recyclerView);
        ArrayList<String> datas=new ArrayList<String>();
        // Ten entries, "0" through "9", are rebuilt on each bind, so every nested list shows ten
        // cells whatever the item or position.
        for (int i=0;i<10;i++)
        {
            datas.add(""+i);
        }
        // A new horizontal LinearLayoutManager and a new adapter are set on the nested list on
        // every bind.
        initRecycleView(recyclerView);
        recyclerView.setAdapter(new MAdapter(mContext,datas));
    }

    private void initRecycleView(RecyclerView recyclerView) {
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(manager);
    }


    /**
     * Inflates activity_act_party_item2 for each string; its bindView sets nothing, so each cell
     * shows its layout as inflated.
     */
    class MAdapter extends CommonRecycleViewAdapter<String>{

        public MAdapter(Context mContext, List<String> itemDatas) {
            super(mContext, R.layout.activity_act_party_item2, itemDatas);
        }

        @Override
        public void bindView(CustomViewHold customViewHold, String item, int position) {

        }
    }
}
