/*
 * Lists the daily listen-and-speak packages for the current class. onCreate sets up a vertical
 * list whose adapter shares one backing list, and onResume fetches the packages and passes the
 * result to the adapter. The my_Listen button opens the recordings screen, using the same everyday
 * recorder audio path that the adapter receives, so both screens work on one folder.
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

public class EverydayListenSpeekActivity extends BaseActivity {

    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Starts empty and is handed to the adapter in initView; refreshed data arrives through the
     * adapter's notifyDataSetChanged overload.
     */
    List<ListenSpeakListDataBean.ResultBean> list;
    EverydayListenSpeekAdapter everydayListenSpeekAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCartoonContentView(R.layout.activity_everyday_listen_speek, Status.STATUS);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching on each resume reloads the list whenever the user comes back to this screen,
        // not just on first creation.
        getList();
    }

    private void initView() {
        list = new ArrayList<ListenSpeakListDataBean.ResultBean>();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        // The adapter and the my_Listen screen receive the same recorder folder from
        // FileUtils.getEveryDayRecorderAudioPath.
        everydayListenSpeekAdapter = new EverydayListenSpeekAdapter(this, list, FileUtils.getEveryDayRecorderAudioPath());

        recyclerView.setAdapter(everydayListenSpeekAdapter);
    }

    @OnClick(R.id.my_Listen)
    public void onViewClicked() {
        Intent intent = new Intent(this, CartoonMyListenAndSpeakActivity.class);
        // The recordings screen reads the folder from the FILE_PATH_KEY extra.
        intent.putExtra(CartoonMyListenAndSpeakActivity.FILE_PATH_KEY, FileUtils.getEveryDayRecorderAudioPath());
        startActivity(intent);
    }

    private void getList() {
        Map<String, Object> map = new HashMap<>();
        // The request carries a fixed type value and the class id held in
        // MyApplication.classIDStr.
        map.put("type", "1");
        map.put("classId", MyApplication.classIDStr);
        HttpMehtod.getInstance().listSpeakPackage(map, new CustomNetSubscriber(this) {
            @Override
            public void onNext(Response<ResponseBody> responseBodyResponse) {
                BaseBean<ListenSpeakListDataBean> baseBean = Utils.fromJsonObject(NetUtil.getResResult(responseBodyResponse), ListenSpeakListDataBean.class);
                CustomNetCallBack callBack = new CustomNetCallBack(getContext(), baseBean);
                callBack.setCallBack(new CustomNetCallBack.NetCallBack<ListenSpeakListDataBean>() {
                    @Override
                    public void success(ListenSpeakListDataBean dataBean) {
                        // The adapter receives the new result list through its own overload. fail
                        // does nothing, so on error the rows from the previous load stay on
                        // screen.
                        everydayListenSpeekAdapter.notifyDataSetChanged(dataBean.getResult());
                    }

                    @Override
                    public void fail(String errorCode) {

                    }
                }).dealData();

            }
        });
    }
}
