/*
 * Shows a vertical list of speaking entries fetched from the server for the current class.
 * onCreateView binds the list and attaches an adapter over an empty list. It then requests entries
 * using the class id from MyApplication and type "2". A successful response passes the results to
 * the adapter, and a failure leaves the list as it was.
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
import com.drabeto.learncenter.ui.adapter.CartoonExpandListenReleaseAdapter;
import com.drabeto.learncenter.utils.NetUtil;
import com.drabeto.learncenter.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class CartoonExpandReleaseListenFragment extends Fragment {

    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;

    View rootView;
    /**
     * Created in initView before the request is sent, so the success callback always has an
     * adapter to fill.
     */
    CartoonExpandListenReleaseAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_cartoon_release_listen, container, false);
        ButterKnife.bind(this, rootView);
        // initView must run before getDatas because the success callback passes results to
        // adapter.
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
        ButterKnife.unbind(this);
    }


    private void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        // Starts empty, so rows appear only after the request succeeds.
        List<CartoonRealeaseSpeakDataBean.ResultBean> list = new ArrayList<>();
        adapter = new CartoonExpandListenReleaseAdapter(getActivity(), list);
        recyclerView.setAdapter(adapter);
    }

    private void getDatas() {
        Map<String, Object> map = new HashMap<String, Object>();
        // classIDStr is read when the request is built, so the class selected at that moment
        // decides which entries come back.
        map.put("classId", MyApplication.classIDStr);
        map.put("type", "2");
        HttpMehtod.getInstance().releaseSpeaking(map, new CustomNetSubscriber(getActivity()) {
            @Override
            public void onNext(Response<ResponseBody> responseBodyResponse) {
                BaseBean<CartoonRealeaseSpeakDataBean> baseBean = Utils.fromJsonObject(
                        NetUtil.getResResult(responseBodyResponse), CartoonRealeaseSpeakDataBean.class);
                CustomNetCallBack callBack = new CustomNetCallBack<CartoonRealeaseSpeakDataBean>(getContext(), baseBean);
                callBack.setCallBack(new CustomNetCallBack.NetCallBack<CartoonRealeaseSpeakDataBean>() {
                    @Override
                    public void success(CartoonRealeaseSpeakDataBean dataBean) {
                        // Results go to the adapter built in initView; each created view makes one
                        // request with a new adapter.
                        adapter.addAll(dataBean.getResult());
                    }

                    @Override
                    public void fail(String errorCode) {

                    }
                }).dealData();
            }
        });
    }

}
