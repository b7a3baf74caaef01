/*
 * Lets the user pick a school and returns the choice to the caller. onCreate shows a vertical list
 * backed by an empty adapter, sets an item callback, and then calls getSchool, which fetches the
 * school groups and adds them. Tapping an item puts the school name and id into the result under
 * CartoonCreatClassActivity's keys. The screen then finishes with result code SELECT_SCHOOL_CODE.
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
import com.drabeto.learncenter.bean.SchoolGroupDataBean;
import com.drabeto.learncenter.net.CustomNetCallBack;
import com.drabeto.learncenter.net.CustomNetSubscriber;
import com.drabeto.learncenter.net.HttpMehtod;
import com.drabeto.learncenter.ui.activity.base.BaseActivity;
import com.drabeto.learncenter.ui.adapter.SelectSchoolAdapter;
import com.drabeto.learncenter.utils.NetUtil;
import com.drabeto.learncenter.utils.Utils;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class CartoonSelectSchoolActivity extends BaseActivity {
    /**
     * Used as the result code, not a request code, so the caller recognises a chosen school by
     * resultCode 10001. Backing out without choosing gives the default canceled result instead.
     */
    public static final int SELECT_SCHOOL_CODE = 10001;


    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;


    SelectSchoolAdapter selectSchoolAdapter;
    ArrayList<SchoolGroupDataBean.SchoolSimpleVOBean> itemDatas;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cartoon_select_school, BaseActivity.Status.STATUS);
        ButterKnife.bind(this);

        initToolbar("选择校区");

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(linearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        itemDatas = new ArrayList<>();
        selectSchoolAdapter = new SelectSchoolAdapter(this, itemDatas);
        selectSchoolAdapter.setItemCallBack(new SelectSchoolAdapter.ItemCallBack() {
            @Override
            public void itemCallBack(SchoolGroupDataBean.SchoolSimpleVOBean item) {
                // The launching intent is reused as the result, so any extras it arrived with are
                // returned along with the name and id.
                Intent intent = getIntent();
                intent.putExtra(CartoonCreatClassActivity.NAME_KEY, item.getSchoolName());
                intent.putExtra(CartoonCreatClassActivity.SCHOOL_ID_KEY, item.getSchoolId());
                setResult(SELECT_SCHOOL_CODE,intent);
                finish();
            }
        });
        recyclerView.setAdapter(selectSchoolAdapter);

        getSchool();

    }


    private void getSchool() {
        // No parameters are sent. The list stays empty until onNext runs and the adapter receives
        // the schools.
        HttpMehtod.getInstance().getSchoolGroup(new CustomNetSubscriber(CartoonSelectSchoolActivity.this) {
            @Override
            public void onNext(Response<ResponseBody> value) {
                BaseBean<SchoolGroupDataBean> bean = Utils.fromJsonObject(NetUtil.getResResult(value), SchoolGroupDataBean.class);
                CustomNetCallBack<SchoolGroupDataBean> callBack = new CustomNetCallBack<SchoolGroupDataBean>(getContext(), bean);
                callBack.setCallBack(new CustomNetCallBack.NetCallBack<SchoolGroupDataBean>() {
                    @Override
                    public void success(SchoolGroupDataBean dataBean) {
                        // The adapter was built over itemDatas, so these schools become the
                        // tappable items whose callback ends the screen.
                        selectSchoolAdapter.addAll(dataBean.getSchoolSimpleVO());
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
