/*
 * Lists recordings stored in a local folder, matching each file by name against a record table
 * read from a file. newInstance puts the folder path in the arguments, and onCreate reads it back.
 * onCreateView loads the record table, rebuilds the entry list from the folder, then builds the
 * adapter over that list. Files with no record, or whose record does not split into five fields,
 * are left out.
 */
package com.drabeto.learncenter.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drabeto.learncenter.R;
import com.drabeto.learncenter.bean.CartoonRealeaseSpeakDataBean;
import com.drabeto.learncenter.ui.adapter.CartoonListenLocalAdapter;
import com.drabeto.learncenter.utils.FileUtils;
import com.drabeto.learncenter.utils.LogUtil;
import com.drabeto.learncenter.utils.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CartoonLocalListenFragment extends Fragment {

    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;

    View rootView;
    CartoonListenLocalAdapter adapter;
    /**
     * Filled by initDatas and handed to the adapter, and cleared before each rebuild so a
     * recreated view does not repeat rows.
     */
    List<CartoonRealeaseSpeakDataBean.ResultBean> localDatasPath = new ArrayList<>();
    /**
     * Maps a file name to its record string; stays empty unless getLocalRes read non-empty text.
     */
    Map<String, String> resDatas = new HashMap<>();
    /**
     * initDatas builds a java.io.File from this path, which throws on null, so the fragment needs
     * to be created through newInstance.
     */
    String fileResPath;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            fileResPath = getArguments().getString("fileResPath");
            LogUtil.MyLog("=====initDatas===","===onCreate======"+fileResPath);
        }
    }

    /**
     * The path travels through the arguments Bundle, which the system restores when it recreates
     * the fragment.
     */
    public static CartoonLocalListenFragment newInstance(String fileResPath) {
        LogUtil.MyLog("=====initDatas===","====CartoonLocalListenFragment====="+fileResPath);

        Bundle args = new Bundle();
        args.putString("fileResPath", fileResPath);

        CartoonLocalListenFragment fragment = new CartoonLocalListenFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_cartoon_release_listen, container, false);
        ButterKnife.bind(this, rootView);
        // The record table must be loaded before initDatas, because initDatas looks up each file
        // name in it.
        getLocalRes();
        localDatasPath.clear();
        initDatas();
        // Runs after initDatas, so the adapter receives the filled list together with the folder
        // path.
        initView();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }


    private void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        adapter = new CartoonListenLocalAdapter(getActivity(), localDatasPath);
        adapter.setFilePath(fileResPath);
        recyclerView.setAdapter(adapter);
    }


    private void initDatas() {

        LogUtil.MyLog("=====initDatas===","========="+fileResPath);

        File file = new File(fileResPath);
        // listFiles returns null when the path is not a readable directory, and the list then
        // stays empty; its order is not guaranteed, so row order follows it.
        File[] tempList = file.listFiles();
        if (tempList != null) {
            for (int i = 0; i < tempList.length; i++) {
                // 本地记录按文件名查找，字段以"&&"分隔
                String res = resDatas.get(tempList[i].getName());
                if (!TextUtils.isEmpty(res)) {
                    // For example "a&&b&&c&&d&&e" yields cover a, name b, commit time d and id e;
                    // "a&&b&&c&&d&&" splits into only 4 parts, because trailing empty strings are
                    // dropped.
                    String[] data = res.split("&&");
                    CartoonRealeaseSpeakDataBean.ResultBean realeaseSpeakDataBean = new CartoonRealeaseSpeakDataBean.ResultBean();
                    // A record that does not split into exactly five fields is skipped. Field 2
                    // is not read.
                    if (data == null || data.length != 5) {
                        continue;
                    }
                    realeaseSpeakDataBean.setCoverImgUrl(data[0]);
                    realeaseSpeakDataBean.setQuestionName(data[1]);
                    realeaseSpeakDataBean.setCommitTime(data[3]);
                    realeaseSpeakDataBean.setSubjectQuestionId(data[4]);
                    // Each entry points at the file itself by absolute path.
                    realeaseSpeakDataBean.setLocalResourceUrl(tempList[i].getAbsolutePath());
                    localDatasPath.add(realeaseSpeakDataBean);

                }
            }
        }
    }

    private void getLocalRes() {
        // Reads the record text from the location FileUtils gives and converts it with
        // Utils.transStringToMap; an empty read keeps the current map.
        String readResultStr = FileUtils.readFromSD(FileUtils.getSutendLocalRes());
        if (!TextUtils.isEmpty(readResultStr))
            resDatas = Utils.transStringToMap(readResultStr);
    }

}
