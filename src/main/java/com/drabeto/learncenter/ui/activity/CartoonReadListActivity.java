/*
 * Shows a vertical list of listen-and-speak packages for the current class and opens the
 * recorded-audio screen on request. onCreate sets the layout, binds the views, builds the empty
 * list and its adapter in initView, then calls getList. getList fetches the packages from the
 * server and adds them to the adapter when the response arrives. The adapter and the my_Listen
 * button both use the same reader audio folder from FileUtils.
 */
package com.drabeto.learncenter.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drabeto.learncenter.R;
import com.drabeto.learncenter.bean.BaseBean;
import com.drabeto.learncenter.bean.ListenSpeakListDataBean;
import com.drabeto.learncenter.common.MyApplication;
import com.drabeto.learncenter.net.CustomNetCallBack;
import com.drabeto.learncenter.net.CustomNetSubscriber;
import com.drabeto.learncenter.net.HttpMehtod;
import com.drabeto.learncenter.ui.activity.base.BaseActivity;
import com.drabeto.learncenter.ui.adapter.EverydayListenSpeekAdapter;
import com.drabeto.learncenter.utils.FileUtils;
import com.drabeto.learncenter.utils.NetUtil;
import com.drabeto.learncenter.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class CartoonReadListActivity extends BaseActivity {

    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;


    /**
     * Backing list created in initView and passed to the adapter when the adapter is built.
     */
    List<ListenSpeakListDataBean.ResultBean> list;


    EverydayListenSpeekAdapter everydayListenSpeekAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCartoonContentView(R.layout.activity_cartoon_expand_read, BaseActivity.Status.STATUS);
        // Binding has to follow the content view and come before initView, because initView uses
        // recyclerView right away.
        ButterKnife.bind(this);

        initView();

        getList();
    }


    private void initView() {
        list = new ArrayList<>();

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);

        // The adapter gets the reader audio path, the same folder that the my_Listen screen is
        // opened with.
        everydayListenSpeekAdapter = new EverydayListenSpeekAdapter(this, list, FileUtils.getReaderAudioPath());
        recyclerView.setAdapter(everydayListenSpeekAdapter);


    }

    @OnClick(R.id.my_Listen)
    public void onViewClicked() {
        // Opens the recorded listening and speaking screen and tells it, through FILE_PATH_KEY,
        // which folder to read.
        Intent intent = new Intent(CartoonReadListActivity.this, CartoonMyListenAndSpeakActivity.class);
        intent.putExtra(CartoonMyListenAndSpeakActivity.FILE_PATH_KEY, FileUtils.getReaderAudioPath());
        startActivity(intent);
    }


    private void getList() {
        Map<String, Object> params = new HashMap<>();
        // Requests packages of type "3" for the class id held in MyApplication. The request runs
        // asynchronously, so the list starts empty and fills only when onNext runs.
        params.put("type", "3");
        params.put("classId", MyApplication.classIDStr);
        HttpMehtod.getInstance().listSpeakPackage(params, new CustomNetSubscriber(CartoonReadListActivity.this) {
            @Override
            public void onNext(Response<ResponseBody> value) {
                // The body is parsed into a BaseBean wrapping ListenSpeakListDataBean and handed,
                // with the context, to CustomNetCallBack. The listener is registered before
                // dealData is called.
                BaseBean<ListenSpeakListDataBean> bean = Utils.fromJsonObject(NetUtil.getResResult(value), ListenSpeakListDataBean.class);
                CustomNetCallBack<ListenSpeakListDataBean> callBack = new CustomNetCallBack<ListenSpeakListDataBean>(getContext(), bean);
                callBack.setCallBack(new CustomNetCallBack.NetCallBack<ListenSpeakListDataBean>() {
                    @Override
                    public void success(ListenSpeakListDataBean dataBean) {
                        // The returned results go straight to the adapter through addAll.
                        everydayListenSpeekAdapter.addAll(dataBean.getResult());
                    }

                    @Override
                    public void fail(String errorCode) {

                    }
                });
                callBack.dealData();
            }
        });
    }
}
