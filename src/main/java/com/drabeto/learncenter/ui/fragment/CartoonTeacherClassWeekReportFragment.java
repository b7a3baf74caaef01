/*
 * Shows one class's homework statistics, requested with statisticType 1 (the week setting per the
 * request comment), as a grid in a ScrollablePanel. The class id travels from newInstance through
 * the argument Bundle into classID in onCreate, and onCreateView binds the panel and sends
 * reportHomeWork. On success, unless the view is already unbound, generateTestData loads a new
 * ScrollablePanelAdapter. It gets the statistic list, a five-entry header list and one five-string
 * row per statistic, and the panel is given that adapter.
 */
package com.drabeto.learncenter.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drabeto.learncenter.R;
import com.drabeto.learncenter.bean.BaseBean;
import com.drabeto.learncenter.bean.CartoonTeacherReportDataBean;
import com.drabeto.learncenter.net.CustomNetCallBack;
import com.drabeto.learncenter.net.CustomNetSubscriber;
import com.drabeto.learncenter.net.HttpMehtod;
import com.drabeto.learncenter.ui.activity.CartoonTeacherClassDetailActivity;
import com.drabeto.learncenter.ui.adapter.ScrollablePanelAdapter;
import com.drabeto.learncenter.utils.NetUtil;
import com.drabeto.learncenter.utils.Utils;
import com.kelin.scrollablepanel.library.ScrollablePanel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class CartoonTeacherClassWeekReportFragment extends Fragment {
    /**
     * Null when no arguments were supplied; the request then carries a null classId.
     */
    String classID;
    @Bind(R.id.scrolll_panel)
    ScrollablePanel scrolllPanel;
    /**
     * Arguments, unlike fields, are restored by Android when the fragment is re-created, and
     * onCreate reads the id back from them.
     */
    public static CartoonTeacherClassWeekReportFragment newInstance(String classID) {
        Bundle args = new Bundle();
        args.putString(CartoonTeacherClassDetailActivity.CLASS_ID_KEY, classID);
        CartoonTeacherClassWeekReportFragment fragment = new CartoonTeacherClassWeekReportFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getArguments() != null){
            classID = getArguments().getString(CartoonTeacherClassDetailActivity.CLASS_ID_KEY);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates the same layout resource as CartoonTeacherClassTotalReportFragment; it must
        // contain scrolll_panel, which the binder looks up as a required view.
        View view = inflater.inflate(R.layout.fragment_cartoon_teacher_class_total_report, container, false);
        ButterKnife.bind(this, view);
        getTeacherClassList();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls scrolllPanel, which the success callback checks before drawing.
        ButterKnife.unbind(this);
    }

    /**
     * Builds rows in itemDatas order. For three statistics, ordersList holds three lists, the last
     * ending in "占位2". With an empty list only the headers and an empty row list are set.
     */
    private void generateTestData(ScrollablePanelAdapter scrollablePanelAdapter, List<CartoonTeacherReportDataBean.ResultBean.StatisticListBean> itemDatas) {
        scrollablePanelAdapter.setRoomInfoList(itemDatas);

        List<String> horizontalInfoList = new ArrayList<>();
        // The first header stands for the student column (the adapter shows its own title there);
        // the other four head the daily, expand, picture and error counts.
        horizontalInfoList.add("跟读（道)");
        horizontalInfoList.add("跟读（道)");
        horizontalInfoList.add("拓展训练（道)");
        horizontalInfoList.add("绘本阅读（本)");
        horizontalInfoList.add("错题（道)");
        scrollablePanelAdapter.setHorizontalInfoList(horizontalInfoList);

        //数据画入画板
        List<List<String>> ordersList = new ArrayList<>();
        // Every row gets the same five cells as there are headers, so columns line up.
        for (int i = 0; i < itemDatas.size(); i++) {
            List<String> orderInfoList = new ArrayList<>();
            orderInfoList.add(itemDatas.get(i).getDailyCount());
            orderInfoList.add(itemDatas.get(i).getExpandCount());
            orderInfoList.add(itemDatas.get(i).getPictureCount());
            orderInfoList.add(itemDatas.get(i).getErrorCount());
            // The fifth cell is a label built from 占位 and the row index rather than a statistic
            // field.
            orderInfoList.add("占位" + i);

            ordersList.add(orderInfoList);
        }
        scrollablePanelAdapter.setOrdersList(ordersList);
    }

    //获取班级列表Report
    private void getTeacherClassList() {
        Map<String, Object> map = new HashMap<>();
        map.put("classId", classID);//班级id
        map.put("statisticType", "1");//1按周2按月
        HttpMehtod.getInstance().reportHomeWork(map, new CustomNetSubscriber(getActivity(), true) {
            @Override
            public void onNext(Response<ResponseBody> responseBodyResponse) {
                BaseBean<CartoonTeacherReportDataBean> baseBean = Utils
                        .fromJsonObject(NetUtil.getResResult(responseBodyResponse), CartoonTeacherReportDataBean.class);
                CustomNetCallBack callBack = new CustomNetCallBack(getContext(), baseBean);
                callBack.setCallBack(new CustomNetCallBack.NetCallBack<CartoonTeacherReportDataBean>() {
                    @Override
                    public void success(CartoonTeacherReportDataBean reportDataBean) {
                        // Checked before the result is read, so a reply reaching a destroyed view
                        // is dropped without touching the bean or the panel.
                        if (scrolllPanel == null) {
                            return;
                        }
                        List<CartoonTeacherReportDataBean.ResultBean.StatisticListBean> itemDatas = reportDataBean.getResult().getStatisticList();
                        // Each reply builds its own adapter, replacing everything the panel
                        // showed.
                        ScrollablePanelAdapter scrollablePanelAdapter = new ScrollablePanelAdapter();
                        generateTestData(scrollablePanelAdapter, itemDatas);
                        //呈现
                        scrolllPanel.setPanelAdapter(scrollablePanelAdapter);
                    }

                    // Errors are ignored and the panel is left as it was.
                    @Override
                    public void fail(String errorCode) {
                    }
                }).dealData();
            }
        });
    }

}
