/*
 * Lets the user pick a textbook lesson for a school and returns it to the caller. onCreate reads
 * the school id from the launching intent and builds a vertical list over an empty adapter with an
 * item callback. It then calls getSchool, which requests that school's lessons and adds them.
 * Tapping a lesson returns its name under NAME_KEY and its id under SCHOOL_ID_KEY, then finishes
 * with result code SELECT_TEXT_BOOK_CODE.
 */
package com.drabeto.learncenter.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drabeto.learncenter.R;
import com.drabeto.learncenter.bean.BaseBean;
import com.drabeto.learncenter.bean.CartoonLessonDataBean;
import com.drabeto.learncenter.net.CustomNetCallBack;
import com.drabeto.learncenter.net.CustomNetSubscriber;
import com.drabeto.learncenter.net.HttpMehtod;
import com.drabeto.learncenter.ui.activity.base.BaseActivity;
import com.drabeto.learncenter.ui.adapter.SelectTextBookAdapter;
import com.drabeto.learncenter.utils.NetUtil;
import com.drabeto.learncenter.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class CartoonSelectTextBookActivity extends BaseActivity {

    /**
     * Used as the result code, so the caller can tell this screen's answer (resultCode 10002)
     * apart from the school picker's 10001.
     */
    public static final int SELECT_TEXT_BOOK_CODE = 10002;


    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;


    SelectTextBookAdapter selectTextBookAdapter;
    ArrayList<CartoonLessonDataBean.LessonSimpleVOsBean> itemDatas;

    /**
     * Starts empty but is overwritten in onCreate by the intent extra. It becomes null if the
     * caller sent no such extra.
     */
    String schoolID = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cartoon_select_text_book, BaseActivity.Status.STATUS);
        ButterKnife.bind(this);


        initToolbar("选择教材");
        schoolID = getIntent().getStringExtra(CartoonCreatClassActivity.SCHOOL_ID_KEY);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(linearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        itemDatas = new ArrayList<>();
        selectTextBookAdapter = new SelectTextBookAdapter(this, itemDatas);
        selectTextBookAdapter.setItemCallBack(new SelectTextBookAdapter.ItemCallBack() {
            @Override
            public void itemCallBack(CartoonLessonDataBean.LessonSimpleVOsBean item) {
                // The incoming intent is reused as the result. Writing the lesson id under
                // SCHOOL_ID_KEY replaces the school id it arrived with, so the caller reads the
                // lesson id from that key.
                Intent intent = getIntent();
                intent.putExtra(CartoonCreatClassActivity.NAME_KEY, item.getLessonName());
                intent.putExtra(CartoonCreatClassActivity.SCHOOL_ID_KEY, item.getLessonId());
                setResult(SELECT_TEXT_BOOK_CODE, intent);
                finish();
            }
        });
        recyclerView.setAdapter(selectTextBookAdapter);

        getSchool();

    }


    private void getSchool() {
        Map<String, Object> params = new HashMap<>();
        // The school id is sent under the key "getListLessonOfSchool". A null schoolID, from a
        // missing extra, goes into the map as is.
        params.put("getListLessonOfSchool", schoolID);
        HttpMehtod.getInstance().getListLessonOfSchool(params, new CustomNetSubscriber(CartoonSelectTextBookActivity.this) {
            @Override
            public void onNext(Response<ResponseBody> value) {
                BaseBean<CartoonLessonDataBean> bean = Utils.fromJsonObject(NetUtil.getResResult(value), CartoonLessonDataBean.class);
                CustomNetCallBack<CartoonLessonDataBean> callBack = new CustomNetCallBack<CartoonLessonDataBean>(getContext(), bean);
                callBack.setCallBack(new CustomNetCallBack.NetCallBack<CartoonLessonDataBean>() {
                    @Override
                    public void success(CartoonLessonDataBean dataBean) {
                        // Adds the returned lessons. The list stays empty until this asynchronous
                        // response arrives.
                        selectTextBookAdapter.addAll(dataBean.getLessonSimpleVOs());
                    }

                    @Override
                    public void fail(String errorCode) {

                    }
                });
                callBack.dealData();
            }
        });
    }
}
