/*
 * Shows the work items for the class held in MyApplication.classIDStr, requested with state 0.
 * onCreateView binds the views, hides the unit bar and attaches a CurrentWorkAdapter over list.
 * Each onResume then repeats the request and passes the reply's result list to that adapter, so
 * the items are fetched again whenever the fragment resumes.
 */
package com.drabeto.learncenter.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drabeto.learncenter.R;
import com.drabeto.learncenter.bean.BaseBean;
import com.drabeto.learncenter.bean.CartoonWorkItemBean;
import com.drabeto.learncenter.bean.CartoonWorkUnitBean;
import com.drabeto.learncenter.common.MyApplication;
import com.drabeto.learncenter.net.CustomNetCallBack;
import com.drabeto.learncenter.net.CustomNetSubscriber;
import com.drabeto.learncenter.net.HttpMehtod;
import com.drabeto.learncenter.ui.adapter.CurrentWorkAdapter;
import com.drabeto.learncenter.utils.NetUtil;
import com.drabeto.learncenter.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class CurrentWorkFragment extends Fragment {
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.unit_name)
    TextView unitName;
    @Bind(R.id.change_unit_arrow)
    ImageView changeUnitArrow;
    @Bind(R.id.unit_layout)
    RelativeLayout unitLayout;

    CurrentWorkAdapter adapter;
    /**
     * Initial data for the adapter; it stays empty until the first reply arrives.
     */
    List<CartoonWorkItemBean> list = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_current_work, container, false);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // onCreateView runs before onResume, so adapter already exists when the reply is handled.
        initData();
    }

    private void initView() {
        // The unit bar stays hidden; nothing in this class shows it again.
        unitLayout.setVisibility(View.GONE);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        adapter = new CurrentWorkAdapter(getActivity(), list);
        recyclerView.setAdapter(adapter);
    }

    private void initData() {
        Map<String, Object> map = new HashMap<>();
        map.put("state", 0);
        // The class id is read each time a request is built, so a changed value is used on the
        // next resume.
        map.put("classId", MyApplication.classIDStr);
        HttpMehtod.getInstance().cartoonListWork(map, new CustomNetSubscriber(getActivity()) {
            @Override
            public void onNext(Response<ResponseBody> responseBodyResponse) {
                BaseBean<CartoonWorkUnitBean> baseBean = Utils.fromJsonObject(NetUtil.getResResult(responseBodyResponse), CartoonWorkUnitBean.class);
                CustomNetCallBack<CartoonWorkUnitBean> callBack = new CustomNetCallBack<>(getContext(), baseBean);
                callBack.setCallBack(new CustomNetCallBack.NetCallBack<CartoonWorkUnitBean>() {
                    @Override
                    public void success(CartoonWorkUnitBean dataBean) {
                        adapter.notifyDataSetChanged(dataBean.getResult());
                    }

                    // Failures are ignored, so the items already shown stay in place.
                    @Override
                    public void fail(String errorCode) {

                    }
                }).dealData();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the four bound views; adapter and list are kept.
        ButterKnife.unbind(this);
    }
}
