/*
 * Shows a class's daily read-along list of students and lets the teacher send a reminder from any
 * row. onCreate reads the class id from the intent, builds the adapter around an empty list, wires
 * the reminder callback, attaches a vertical layout, and then requests the list. When the request
 * succeeds, its rows are appended through the adapter. A reminder tap sends its own request and
 * marks the row at once, without waiting for the reply. Both requests send the same classId field.
 */
package com.drabeto.learncenter.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drabeto.learncenter.R;
import com.drabeto.learncenter.bean.BaseBean;
import com.drabeto.learncenter.bean.CartoonTeacherListSutendSpeakDataBean;
import com.drabeto.learncenter.net.CustomNetCallBack;
import com.drabeto.learncenter.net.CustomNetSubscriber;
import com.drabeto.learncenter.net.HttpMehtod;
import com.drabeto.learncenter.ui.activity.base.BaseActivity;
import com.drabeto.learncenter.ui.adapter.CartoonTeacherEveryDayReportAdapter;
import com.drabeto.learncenter.ui.adapter.TeacherReportDetailAdapter;
import com.drabeto.learncenter.utils.NetUtil;
import com.drabeto.learncenter.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class CartoonTeacherEveryDayActivity extends BaseActivity {
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;


    /**
     * This list starts empty and is handed to the adapter. Rows arrive later through the adapter's
     * addAll.
     */
    ArrayList<CartoonTeacherListSutendSpeakDataBean.ResultBean> itemDatas;
    private CartoonTeacherEveryDayReportAdapter everyDayReportAdapter;
    String classId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cartoon_teacher_every_day, Status.STATUS);
        ButterKnife.bind(this);
        initToolbar("每日跟读");
        // If the extra is absent, classId is null. That null then goes into both request maps.
        classId = getIntent().getStringExtra(CartoonTeacherClassDetailActivity.CLASS_ID_KEY);
        itemDatas = new ArrayList<>();
        everyDayReportAdapter = new CartoonTeacherEveryDayReportAdapter(this, itemDatas, classId);
        // The position comes from the adapter, so it must still index adapter.itemDatas when the
        // callback runs. The request is sent first, and then only that one row is redrawn.
        everyDayReportAdapter.setUrgeCallBackl(new TeacherReportDetailAdapter.UrgeCallBack() {
            @Override
            public void urgeCallBackClick(String id, int postion) {
                urgeStudentSpeak(id);
                // The row is marked "1" before the reply arrives. Because fail is empty, the mark
                // stays even if the request fails.
                everyDayReportAdapter.itemDatas.get(postion).setNodifyState("1");
                everyDayReportAdapter.notifyItemChanged(postion);

            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(everyDayReportAdapter);
        // Called last, so the adapter is already attached when success appends rows to it.
        getTeacherList();
    }

    /**
     * Sends only classId. The body is parsed by Utils.fromJsonObject, and
     * CustomNetCallBack.dealData then chooses between success and fail.
     */
    private void getTeacherList() {

        Map<String, Object> map = new HashMap<>();
        map.put("classId", classId);

        HttpMehtod.getInstance().listStudentSpeak(map, new CustomNetSubscriber(this, true) {
            @Override
            public void onNext(Response<ResponseBody> responseBodyResponse) {
                BaseBean<CartoonTeacherListSutendSpeakDataBean> baseBean = Utils.fromJsonObject(
                        NetUtil.getResResult(responseBodyResponse), CartoonTeacherListSutendSpeakDataBean.class);
                CustomNetCallBack customNetCallBcack = new CustomNetCallBack<CartoonTeacherListSutendSpeakDataBean>(
                        getContext(),
                        baseBean).setCallBack(
                        new CustomNetCallBack.NetCallBack<CartoonTeacherListSutendSpeakDataBean>() {
                            @Override
                            public void success(CartoonTeacherListSutendSpeakDataBean o) {
                                // addAll appends rather than replaces. Since this request runs
                                // once from onCreate, the list ends up holding just this
                                // response's rows.
                                everyDayReportAdapter.addAll(o.getResult());
                            }

                            @Override
                            public void fail(String message) {

                            }

                        });
                customNetCallBcack.dealData();

            }


        });
    }

    /**
     * Sends the student id, the class id and msgType "5". The reply is parsed with the list bean
     * type, but its payload is not used.
     */
    private void urgeStudentSpeak(String id) {
        Map<String, Object> map = new HashMap<>();
        map.put("studentId", id);
        map.put("classId", classId);
        map.put("msgType", "5");
        HttpMehtod.getInstance().urgeStudentSpeak(map, new CustomNetSubscriber(this, true) {
            @Override
            public void onNext(Response<ResponseBody> responseBodyResponse) {
                BaseBean<CartoonTeacherListSutendSpeakDataBean> baseBean = Utils.fromJsonObject(
                        NetUtil.getResResult(responseBodyResponse), CartoonTeacherListSutendSpeakDataBean.class);
                CustomNetCallBack customNetCallBcack = new CustomNetCallBack<CartoonTeacherListSutendSpeakDataBean>(
                        getContext(),
                        baseBean).setCallBack(
                        new CustomNetCallBack.NetCallBack<CartoonTeacherListSutendSpeakDataBean>() {
                            @Override
                            public void success(CartoonTeacherListSutendSpeakDataBean o) {
                                // The row was marked reminded on the tap; the reply adds no rows.
                            }

                            @Override
                            public void fail(String message) {

                            }

                        });
                customNetCallBcack.dealData();

            }


        });
    }

}
