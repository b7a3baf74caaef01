/*
 * Fills a vertical RecyclerView with release records fetched for the class id held in
 * MyApplication.classIDStr. onCreateView inflates the layout, binds recyclerView, runs initView to
 * attach an empty adapter and then getDatas to send the request. That order matters because the
 * reply appends to the adapter that initView stores. Each reply is parsed into a BaseBean and
 * passed to CustomNetCallBack, whose success callback adds the result list to the adapter.
 */
package com.drabeto.learncenter.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drabeto.learncenter.R;
import com.drabeto.learncenter.bean.BaseBean;
import com.drabeto.learncenter.bean.CartoonRealeaseSpeakDataBean;
import com.drabeto.learncenter.common.MyApplication;
import com.drabeto.learncenter.net.CustomNetCallBack;
import com.drabeto.learncenter.net.CustomNetSubscriber;
import com.drabeto.learncenter.net.HttpMehtod;
import com.drabeto.learncenter.ui.adapter.CartoonListenReleaseAdapter;
import com.drabeto.learncenter.utils.NetUtil;
import com.drabeto.learncenter.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class CartoonReleaseListenFragment extends Fragment {
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    View rootView;
    /**
     * Set in initView before any request is sent; the success callback appends into it through
     * this field.
     */
    CartoonListenReleaseAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView= inflater.inflate(R.layout.fragment_cartoon_release_listen, container,false);
        ButterKnife.bind(this, rootView);
        initView();
        getDatas();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The generated binder's unbind sets recyclerView back to null here.
        ButterKnife.unbind(this);
    }

    //初始化界面的设置
    private void initView(){
        LinearLayoutManager manager= new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);

        // The list starts empty, so the screen shows no rows until a successful reply calls
        // addAll.
        List<CartoonRealeaseSpeakDataBean.ResultBean> list = new ArrayList<>();
        adapter = new CartoonListenReleaseAdapter(getActivity(), list);
        recyclerView.setAdapter(adapter);
    }

    private void getDatas() {
        Map<String, Object> map = new HashMap<>();
        map.put("classId", MyApplication.classIDStr);//班级id
        map.put("type", "1");
        // The request is built with the activity as it is at call time; onNext gets the raw
        // Retrofit response and turns its body text into a bean through NetUtil and Utils.
        HttpMehtod.getInstance().releaseSpeaking(map, new CustomNetSubscriber(getActivity()) {
            @Override
            public void onNext(Response<ResponseBody> responseBodyResponse) {
                BaseBean<CartoonRealeaseSpeakDataBean> baseBean = Utils
                        .fromJsonObject(NetUtil.getResResult(responseBodyResponse), CartoonRealeaseSpeakDataBean.class);
                // dealData is called on what setCallBack returns, so the callback is in place
                // before the parsed bean is handled.
                CustomNetCallBack callBack = new CustomNetCallBack(getContext(), baseBean);
                callBack.setCallBack(new CustomNetCallBack.NetCallBack<CartoonRealeaseSpeakDataBean>() {
                    @Override
                    public void success(CartoonRealeaseSpeakDataBean data) {
                        //呈现数据
                        adapter.addAll(data.getResult());
                    }

                    // A failure code is ignored, leaving whatever rows the adapter already holds.
                    @Override
                    public void fail(String errorCode) {
                    }
                }).dealData();
            }
        });
    }
}
