/*
 * Shows a vertical list of online recorded audio items fetched from the server. onCreateView binds
 * the views, sets up the RecyclerView with an adapter over an empty list, then starts the request;
 * a successful response is parsed into AudioDataBean and its resource list is handed to the
 * adapter. A 405 failure opens LoginActivity with request code 1000, and onActivityResult repeats
 * the request once login is confirmed. The recyclerView field is usable only between binding in
 * onCreateView and unbinding in onDestroyView.
 */
package com.drabeto.learncenter.ui.fragment;

import android.content.Intent;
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
import com.drabeto.learncenter.bean.AudioBean;
import com.drabeto.learncenter.bean.AudioDataBean;
import com.drabeto.learncenter.bean.BaseBean;
import com.drabeto.learncenter.common.LoginUserSharePrefernce;
import com.drabeto.learncenter.net.CustomNetCallBack;
import com.drabeto.learncenter.net.CustomNetSubscriber;
import com.drabeto.learncenter.net.HttpMehtod;
import com.drabeto.learncenter.ui.activity.LoginActivity;
import com.drabeto.learncenter.ui.adapter.FragmentOnlineAudioAdapter;
import com.drabeto.learncenter.utils.NetUtil;
import com.drabeto.learncenter.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class OnlineAuidoFragment extends Fragment {

    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;

    FragmentOnlineAudioAdapter listAdapter;
    /**
     * The empty list given to the adapter at construction; fetched rows reach the adapter through
     * its notifyDataSetChanged(list) call, and nothing here adds to this list directly.
     */
    List<AudioBean> listDatas;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_online_auido, container,
                                     false);
        // Binding must run before initRecycle, which reads recyclerView; without it that field is
        // still null.
        ButterKnife.bind(this,view);
        initRecycle();
        // The request starts only after the adapter exists, because the success handler calls
        // listAdapter.
        getListData();
        return view;
    }

    private void initRecycle(){
        LinearLayoutManager manager=new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        listDatas=new ArrayList<>();
        listAdapter=new FragmentOnlineAudioAdapter(getActivity(),listDatas);
        recyclerView.setAdapter(listAdapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets recyclerView back to null, as the view binder shows, so any view work
        // after this point would find no list.
        ButterKnife.unbind(this);
    }

    private void getListData(){
        // The map stays empty, so the audio request carries no extra parameters.
        Map<String,String> map=new HashMap<>();
        HttpMehtod.getInstance().getOnlineRecorderAudio(map,new CustomNetSubscriber(getActivity()) {
            @Override
            public void onNext(Response<ResponseBody> responseBodyResponse) {
                // The response body is read into a result by NetUtil.getResResult and parsed into
                // a BaseBean wrapping AudioDataBean.
                BaseBean<AudioDataBean> baseBean= Utils.fromJsonObject(NetUtil.getResResult(responseBodyResponse),AudioDataBean.class);

                CustomNetCallBack<AudioDataBean> callBack=new CustomNetCallBack<>(getContext(),baseBean);
                // The handlers are registered on the callback object before customDealData is
                // called on it.
                callBack.setCallBack(new CustomNetCallBack.NetCallBack<AudioDataBean>() {
                    @Override
                    public void success(AudioDataBean dataBean) {
                        // A null resource list is skipped, so the rows already shown stay in
                        // place.
                        if (dataBean.getResourceVOList()!=null){
                            listAdapter.notifyDataSetChanged(dataBean.getResourceVOList());
                        }
                    }

                    @Override
                    public void fail(String errorCode) {
                        // Only "405" gets a response, and only while the fragment is still
                        // attached; any other error code is ignored here.
                        if (errorCode.equals("405") && isAdded()){
                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            // Request code 1000 is the value onActivityResult checks before
                            // reloading.
                            startActivityForResult(intent, 1000);
                        }
                    }
                }).customDealData();
            }

            @Override
            public void onCompleted() {
                // Only defers to the subscriber's own completion handling; nothing extra runs
                // here.
                super.onCompleted();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must equal 1000; for example, a requestCode of 1000 with resultCode RESULT_OK
        // (-1) does not reload.
        if (requestCode==1000&&requestCode==resultCode){
            // Reloads only when the stored login state reports a logged-in user.
            if (LoginUserSharePrefernce.isLogin()) {
                getListData();
            }
        }
    }
}
