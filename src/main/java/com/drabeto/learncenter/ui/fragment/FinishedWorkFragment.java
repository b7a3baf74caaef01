/*
 * Shows the finished works of the current class, filtered by a unit the user picks from a popup.
 * onCreateView binds the views, sets up the list with the unit selector disabled, and requests the
 * unit list. When that list arrives, a catch-all entry is added at the front and the selector is
 * enabled. A work list is requested on each resume and on each unit pick, using the unit id kept
 * in selectedUnitId. Each successful response refreshes the adapter and reports its count to the
 * host activity, which must implement OnFinishWorkListener.
 */
package com.drabeto.learncenter.ui.fragment;

import android.content.Context;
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
import com.drabeto.learncenter.bean.CartoonUnitBean;
import com.drabeto.learncenter.bean.CartoonUnitListBean;
import com.drabeto.learncenter.bean.CartoonWorkItemBean;
import com.drabeto.learncenter.bean.CartoonWorkUnitBean;
import com.drabeto.learncenter.common.MyApplication;
import com.drabeto.learncenter.net.CustomNetCallBack;
import com.drabeto.learncenter.net.CustomNetSubscriber;
import com.drabeto.learncenter.net.HttpMehtod;
import com.drabeto.learncenter.ui.adapter.FinishedWorkAdapter;
import com.drabeto.learncenter.ui.callback.AlbumImpl;
import com.drabeto.learncenter.ui.view.CartoonUnitListPopu;
import com.drabeto.learncenter.utils.NetUtil;
import com.drabeto.learncenter.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class FinishedWorkFragment extends Fragment {
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Passed to the adapter once in initView; later results go to the adapter directly in
     * getUnitItem.
     */
    List<CartoonWorkItemBean> list = new ArrayList<>();
    FinishedWorkAdapter adapter;
    private OnFinishWorkListener mListener;
    @Bind(R.id.unit_name)
    TextView unitNameText;
    @Bind(R.id.change_unit_arrow)
    ImageView changeUnitArrow;
    @Bind(R.id.unit_layout)
    RelativeLayout unitLayout;

    /**
     * Filled by getUnitList with the catch-all entry at index 0, followed by the server's units;
     * popup positions index into this list.
     */
    private List<CartoonUnitBean> unitList = new ArrayList<>();
    /**
     * Built on the first click and reused after that.
     */
    private CartoonUnitListPopu popu;
    /**
     * Empty string until a unit is picked; every work request sends it as unitId.
     */
    private String selectedUnitId = "";
    public FinishedWorkFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_finished_work, container, false);
        // Binding must happen before initView, which uses the bound recyclerView and unitLayout.
        ButterKnife.bind(this, view);
        initView();
        getUnitList();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume with the unit last picked ("" until one is chosen), so the list
        // matches the unit name shown in the label.
        getUnitItem(selectedUnitId);
    }

    private void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        adapter = new FinishedWorkAdapter(getActivity(),list);
        recyclerView.setAdapter(adapter);
        // Stays disabled until getUnitList succeeds, so the popup cannot open before unitList has
        // entries.
        unitLayout.setEnabled(false);
        unitLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopu();
            }
        });

    }

    private void showPopu() {
        if(popu==null) {
            // The popup receives unitList and recyclerView; the click listener is attached only
            // when the popup is first created, so later showings reuse it.
            popu = new CartoonUnitListPopu(getActivity(), recyclerView,unitList);
            popu.showPopupWindow();
            popu.setListener(new AlbumImpl() {
                @Override
                public void onClick(int position) {
                    // Position 0 is the added catch-all entry, so picking position 2, for example,
                    // selects the second unit the server returned.
                    CartoonUnitBean bean = unitList.get(position);
                    String unitId = bean.getUnitId();
                    String unitName = bean.getUnitName();
                    // Stored so later onResume calls repeat this unit's filter instead of
                    // resetting it.
                    selectedUnitId = unitId;
                    unitNameText.setText(unitName);
                    getUnitItem(unitId);
                    popu.dismiss();
                }
            });

        }else{
            popu.showPopupWindow();
        }
    }

    private void getUnitList() {
        Map<String, Object> map = new HashMap<>();
        // Read from application-wide state each time a request is built.
        map.put("classId", MyApplication.classIDStr);
        HttpMehtod.getInstance().cartoonGetUnitList(map, new CustomNetSubscriber(getActivity()) {
            @Override
            public void onNext(Response<ResponseBody> responseBodyResponse) {
                // The body is parsed into a wrapper, and dealData decides whether success or fail
                // runs. fail does nothing here, so on error the selector stays disabled.
                BaseBean<CartoonUnitListBean> baseBean = Utils.fromJsonObject(NetUtil.getResResult(responseBodyResponse), CartoonUnitListBean.class);
                CustomNetCallBack callBack = new CustomNetCallBack<CartoonUnitListBean>(getContext(), baseBean);
                callBack.setCallBack(new CustomNetCallBack.NetCallBack<CartoonUnitListBean>() {
                    @Override
                    public void success(CartoonUnitListBean dataBean) {
                        if (dataBean != null) {
                            CartoonUnitBean bean = new CartoonUnitBean();
                            // Prepended entry with an empty unit id: choosing it queries with
                            // unitId "", the same value onResume sends until a unit is picked,
                            // so it means no unit filter.
                            bean.setUnitId("");
                            bean.setUnitName("全部");
                            unitList.add(bean);
                            unitList.addAll(dataBean.getResult());
                           // Only enabling the selector is guarded; unitList is still filled when
                           // the view is already gone.
                           if (unitLayout != null) {
                               unitLayout.setEnabled(true);
                           }
                        }
                    }

                    @Override
                    public void fail(String errorCode) {
                    }
                }).dealData();
            }
        });
    }

    private void getUnitItem(String unitId) {
        Map<String, Object> map = new HashMap<>();
        map.put("state", 1);
        map.put("classId", MyApplication.classIDStr);
        map.put("unitId",unitId);
        HttpMehtod.getInstance().cartoonListWork(map, new CustomNetSubscriber(getActivity()) {
            @Override
            public void onNext(Response<ResponseBody> responseBodyResponse) {
                BaseBean<CartoonWorkUnitBean> baseBean = Utils.fromJsonObject(NetUtil.getResResult(responseBodyResponse), CartoonWorkUnitBean.class);
                CustomNetCallBack callBack = new CustomNetCallBack<CartoonWorkUnitBean>(getContext(), baseBean);
                callBack.setCallBack(new CustomNetCallBack.NetCallBack<CartoonWorkUnitBean>() {
                    @Override
                    public void success(CartoonWorkUnitBean dataBean) {
                        if (dataBean != null) {
                            // The response count goes to the host first, then the adapter gets the
                            // result list; a null dataBean leaves both unchanged.
                            onButtonPressed(dataBean.getCount());
                            adapter.notifyDataSetChanged(dataBean.getResult());
                        }
                    }

                    @Override
                    public void fail(String errorCode) {
                    }
                }).dealData();
            }
        });
    }

    public void onButtonPressed(int finished) {
        // Null after onDetach, so responses that arrive after detaching are dropped here instead
        // of reaching the activity.
        if (mListener != null) {
            mListener.onFinishWork(finished);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host is checked at attach time. A context that does not implement
        // OnFinishWorkListener makes this throw a RuntimeException, so the fragment cannot attach
        // to it.
        if (context instanceof OnFinishWorkListener) {
            mListener = (OnFinishWorkListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Released so the fragment keeps no reference to the activity it left.
        mListener = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views; the unit list callback checks for this before touching them.
        ButterKnife.unbind(this);
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment; it receives the number of finished works.
     */
    public interface OnFinishWorkListener {
        /**
         * Receives the count from each successful work-list response, after a resume or a unit
         * pick.
         */
        void onFinishWork(int finished);
    }
}
