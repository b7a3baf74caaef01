/*
 * Lists the logged-in user's collections in a vertical RecyclerView. Views are bound first, then
 * initRecycle creates the shared list and its adapter, and then getListData sends the request. On
 * a parsed response, success rebuilds listData from the returned collection list, and onCompleted
 * tells the adapter to redraw.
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
import com.drabeto.learncenter.bean.MyCollectionDataBean;
import com.drabeto.learncenter.common.LoginUserSharePrefernce;
import com.drabeto.learncenter.net.CustomNetCallBack;
import com.drabeto.learncenter.net.CustomNetSubscriber;
import com.drabeto.learncenter.net.HttpMehtod;
import com.drabeto.learncenter.ui.adapter.FragmentCollectionArtAdapter;
import com.drabeto.learncenter.utils.NetUtil;
import com.drabeto.learncenter.utils.Utils;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class CollectionArtFragment extends Fragment {

    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Created in initRecycle and notified in onCompleted after each request.
     */
    FragmentCollectionArtAdapter listAdapter;

    /**
     * The same list given to the adapter, so it is changed in place and never reassigned.
     */
    ArrayList<MyCollectionDataBean.CollectionVOListBean> listData;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_collection_art, container, false);
        // recyclerView is null until this call, and initRecycle depends on it.
        ButterKnife.bind(this, view);
        initRecycle();
        // Runs after initRecycle, so listData and listAdapter exist before any response handler
        // uses them.
        getListData();
        return view;
    }

    private void initRecycle() {
        listData = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        listAdapter = new FragmentCollectionArtAdapter(getActivity(), listData);
        recyclerView.setAdapter(listAdapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears recyclerView through the binder and leaves listData and listAdapter untouched.
        ButterKnife.unbind(this);
    }

    private void getListData() {
        // Uses the stored customer id and a second argument of 0, the same as the other collection
        // fragments.
        HttpMehtod.getInstance().getCollection(LoginUserSharePrefernce.getCustomId(), 0, new CustomNetSubscriber(getActivity()) {
            @Override
            public void onNext(Response<ResponseBody> responseBodyResponse) {
                // Converts the body to text and parses it into a BaseBean holding
                // MyCollectionDataBean.
                BaseBean<MyCollectionDataBean> baseBean = Utils.fromJsonObject(NetUtil.getResResult(responseBodyResponse), MyCollectionDataBean.class);
                CustomNetCallBack<MyCollectionDataBean> callBack = new CustomNetCallBack<>(getContext(), baseBean);
                callBack.setCallBack(new CustomNetCallBack.NetCallBack<MyCollectionDataBean>() {
                    @Override
                    public void success(MyCollectionDataBean dataBean) {
                        // Passing the list to its own removeAll drops every element, so 4 old
                        // entries become 0 before the new ones are added.
                        listData.removeAll(listData);
                        listData.removeAll(listData);
                        // With a null collection list the list stays empty; otherwise it takes all
                        // returned items.
                        if (dataBean.getCollectionVOList() != null)
                            listData.addAll(dataBean.getCollectionVOList());
                    }

                    @Override
                    public void fail(String errorCode) {

                    }
                }).dealData();
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                // Runs after onNext has handled the response, so the redraw shows the updated
                // listData.
                listAdapter.notifyDataSetChanged();
            }
        });
    }
}
