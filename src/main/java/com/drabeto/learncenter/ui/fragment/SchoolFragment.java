/*
 * Shows a vertical list of schools loaded from the server. onCreateView binds the views, gives the
 * RecyclerView an adapter over an empty list, then calls getSchool. getSchool parses the response
 * into SchoolDataBean and hands its result list to the adapter. Failures produce no visible
 * change, so the list keeps whatever it showed before. As in the audio fragment, recyclerView is
 * only set between onCreateView and onDestroyView.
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
import com.drabeto.learncenter.bean.SchoolDataBean;
import com.drabeto.learncenter.net.CustomNetCallBack;
import com.drabeto.learncenter.net.CustomNetSubscriber;
import com.drabeto.learncenter.net.HttpMehtod;
import com.drabeto.learncenter.ui.adapter.FragmentSchoolAdapter;
import com.drabeto.learncenter.utils.NetUtil;
import com.drabeto.learncenter.utils.Utils;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class SchoolFragment extends Fragment {

    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Holds the inflated layout that onCreateView returns; the binding is made against it.
     */
    View rootView;
    FragmentSchoolAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_school, container, false);
        // Binding must come before recyclerView is configured below, or that field would still be
        // null.
        ButterKnife.bind(this, rootView);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        ArrayList<SchoolDataBean.ResultBean> data = new ArrayList<>();

        adapter = new FragmentSchoolAdapter(getActivity(), data);

        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);

        // Called after the adapter is attached, since the success handler updates adapter
        // directly.
        getSchool();

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the recyclerView field is null again, cleared by the binder's unbind.
        ButterKnife.unbind(this);
    }

    private void getSchool() {
        HttpMehtod.getInstance().getSchool(new CustomNetSubscriber(getActivity()) {

            @Override
            public void onNext(Response<ResponseBody> responseBodyResponse) {
                // The body is read through NetUtil.getResResult and parsed into a BaseBean
                // wrapping SchoolDataBean.
                BaseBean<SchoolDataBean> baseBean = Utils.fromJsonObject(NetUtil.getResResult(
                        responseBodyResponse), SchoolDataBean.class);

                CustomNetCallBack<SchoolDataBean> callBack=new CustomNetCallBack<>(getContext(),baseBean);
                callBack.setCallBack(new CustomNetCallBack.NetCallBack<SchoolDataBean>() {
                    @Override
                    public void success(SchoolDataBean dataBean) {
                        // Unlike the audio fragment, the result list is passed on with no null
                        // check.
                        adapter.notifyDataSetChanged(dataBean.getResult());
                    }

                    @Override
                    public void fail(String errorCode) {

                    }
                }).dealData();

            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }
        });
    }

}
