/*
 * Shows the expansion centre: four fixed entries each open their own screen, and a vertical list
 * of speaking packages is fetched for the current class and shown through a subclass of
 * EverydayListenSpeekAdapter. onCreate wires the entries, builds the adapter over an empty list,
 * and then asks the server for the packages. The reply is handed to the adapter, so the adapter
 * must exist before the request returns. Unlocked package rows open ExpandWorkActivity with the
 * package id and the expansion recording folder, which is the same folder the my-recordings entry
 * opens.
 */
package com.drabeto.learncenter.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.drabeto.learncenter.R;
import com.drabeto.learncenter.bean.BaseBean;
import com.drabeto.learncenter.bean.ListenSpeakListDataBean;
import com.drabeto.learncenter.common.MyApplication;
import com.drabeto.learncenter.net.CustomNetCallBack;
import com.drabeto.learncenter.net.CustomNetSubscriber;
import com.drabeto.learncenter.net.HttpMehtod;
import com.drabeto.learncenter.ui.activity.base.BaseActivity;
import com.drabeto.learncenter.ui.adapter.EverydayListenSpeekAdapter;
import com.drabeto.learncenter.ui.adapter.base.CustomViewHold;
import com.drabeto.learncenter.utils.FileUtils;
import com.drabeto.learncenter.utils.NetUtil;
import com.drabeto.learncenter.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Response;

//拓展中心：口语拓展训练、口语特训、绘本阅读、我的拓展录音，以及拓展动画包列表
public class CatoonExpandActivity extends BaseActivity implements View.OnClickListener {

    RecyclerView recyclerView;
    EverydayListenSpeekAdapter expandAdapter;
    /**
     * Given to the adapter when it is built and empty until the package reply arrives.
     */
    List<ListenSpeakListDataBean.ResultBean> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_catoon_expand, Status.STATUS, "拓展中心");
        findViewById(R.id.expand_train_list).setOnClickListener(this);
        findViewById(R.id.expand_train).setOnClickListener(this);
        findViewById(R.id.expand_read).setOnClickListener(this);
        findViewById(R.id.expand_my_record).setOnClickListener(this);
        // Looked up before initView, because initView sets its layout manager and adapter.
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        initView();
        // Runs after initView so that the success callback can reach expandAdapter.
        getList();
    }

    /**
     * Package rows look like the daily list, but an unlocked package opens the expansion player.
     */
    private void initView() {
        list = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        // The recording folder passed here is the same path handed to ExpandWorkActivity and to
        // the local recordings screen, so all three work on one location.
        expandAdapter = new EverydayListenSpeekAdapter(this, list, FileUtils.getExpandRecorderAudioPath()) {
            @Override
            public void bindView(CustomViewHold customViewHold, final ListenSpeakListDataBean.ResultBean item, int position) {
                super.bindView(customViewHold, item, position);
                // Only rows whose isLock is not "1" get this handler. Because the comparison is
                // made from the literal's side, a null isLock counts as unlocked. Locked rows keep
                // whatever the base bindView set up.
                if (!"1".equals(item.getIsLock())) {
                    customViewHold.getRoorView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(CatoonExpandActivity.this, ExpandWorkActivity.class);
                            intent.putExtra(ExpandWorkActivity.PACKAGE_ID, item.getSpeakPackageId());
                            intent.putExtra(ExpandWorkActivity.PACKAGE_RESOURCEPATH, FileUtils.getExpandRecorderAudioPath());
                            startActivity(intent);
                        }
                    });
                }
            }
        };
        recyclerView.setAdapter(expandAdapter);
    }

    private void getList() {
        Map<String, Object> map = new HashMap<>();
        // Type "2" and the class id from MyApplication choose which packages the server lists.
        // classIDStr is read when the request is built, so a class chosen later needs a new
        // request.
        map.put("type", "2");
        map.put("classId", MyApplication.classIDStr);
        HttpMehtod.getInstance().listSpeakPackage(map, new CustomNetSubscriber(this) {
            @Override
            public void onNext(Response<ResponseBody> responseBodyResponse) {
                // The raw body is parsed into a BaseBean wrapping ListenSpeakListDataBean.
                // CustomNetCallBack receives it together with the two callbacks before dealData is
                // called.
                BaseBean<ListenSpeakListDataBean> baseBean = Utils.fromJsonObject(NetUtil.getResResult(responseBodyResponse), ListenSpeakListDataBean.class);
                CustomNetCallBack<ListenSpeakListDataBean> callBack = new CustomNetCallBack<ListenSpeakListDataBean>(getContext(), baseBean);
                callBack.setCallBack(new CustomNetCallBack.NetCallBack<ListenSpeakListDataBean>() {
                    @Override
                    public void success(ListenSpeakListDataBean dataBean) {
                        // The result list from the reply goes to the adapter's
                        // notifyDataSetChanged overload, which takes the new rows.
                        expandAdapter.notifyDataSetChanged(dataBean.getResult());
                    }

                    @Override
                    public void fail(String errorCode) {

                    }
                }).dealData();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.expand_train_list:
                startActivity(new Intent(this, CartoonExpandTrainListActivity.class));
                break;
            case R.id.expand_train:
                startActivity(new Intent(this, CartoonExpandTrainActivity.class));
                break;
            case R.id.expand_read:
                startActivity(new Intent(this, CartoonReadListActivity.class));
                break;
            // My recordings opens the local release screen on the same expansion folder that the
            // package rows use.
            case R.id.expand_my_record:
                Intent intent = new Intent(this, CartoonExpandReleaseLocalActivity.class);
                intent.putExtra(CartoonExpandReleaseLocalActivity.FILE_PATH_KEY, FileUtils.getExpandRecorderAudioPath());
                startActivity(intent);
                break;
        }
    }
}
