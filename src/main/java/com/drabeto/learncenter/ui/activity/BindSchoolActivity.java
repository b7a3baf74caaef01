/*
 * Screen that lists the areas of one city on the left and that city's schools on the right. The
 * city id and title come from the launching intent. A full load refills both lists, with a
 * synthetic "全部" entry first and selected. Tapping an area reloads only the schools for it, and
 * the filter popup sets types and reloads everything. The two lists are owned by the activity and
 * shared with their adapters, so responses replace their contents in place in onNext and the
 * adapters are notified in onCompleted. Tapping a school either binds it or opens the course
 * screen, depending on Constant.isBind.
 */
package com.drabeto.learncenter.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drabeto.learncenter.R;
import com.drabeto.learncenter.bean.AllSchoolDataBean;
import com.drabeto.learncenter.bean.BaseBean;
import com.drabeto.learncenter.bean.BindResultDataBean;
import com.drabeto.learncenter.bean.SchoolAreaDeatailBean;
import com.drabeto.learncenter.common.Constant;
import com.drabeto.learncenter.net.CustomNetCallBack;
import com.drabeto.learncenter.net.CustomNetSubscriber;
import com.drabeto.learncenter.net.HttpMehtod;
import com.drabeto.learncenter.ui.activity.base.BaseActivity;
import com.drabeto.learncenter.ui.adapter.base.CommonRecycleViewAdapter;
import com.drabeto.learncenter.ui.adapter.base.CustomViewHold;
import com.drabeto.learncenter.ui.view.BindSchoolPopupwindow;
import com.drabeto.learncenter.utils.NetUtil;
import com.drabeto.learncenter.utils.ToastUtil;
import com.drabeto.learncenter.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class BindSchoolActivity extends BaseActivity {
    @Bind(R.id.recyclerview_pro)
    RecyclerView recyclerviewPro;

    @Bind(R.id.recyclerview_city)
    RecyclerView recyclerviewCity;

    @Bind(R.id.activity_bind_school)
    RelativeLayout activityBindSchool;

    /**
     * Same list instance as SchoolAdapter holds, so it is cleared and refilled rather than
     * reassigned.
     */
    ArrayList<SchoolAreaDeatailBean> schoolDatas;
    SchoolAdapter schoolAdapter;
    /**
     * The first entry is the "全部" item with id -1; the rest come from the server.
     */
    ArrayList<AllSchoolDataBean.AreaVOListBean> areaDatas;
    AreaAdapter areaAdapter;
    BindSchoolPopupwindow basePopupWindow;

    String name;
    /**
     * Read from the "id" extra and defaulting to 0 when absent. It is sent as cityId in every
     * school request.
     */
    long cityId;
    /**
     * Null until a filter is chosen. It is an empty string for "all" and "1" or "2" for the other
     * two options. A null or empty value leaves it out of the request.
     */
    String types;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_school,Status.STATUS);
        name=getIntent().getStringExtra("name");
        cityId=getIntent().getLongExtra("id",0l);
        initToolbar(name);
        // The popup is built on the first tap and reused after that. Each choice sets types and
        // does a full reload, which also resets the area selection to "全部".
        setRight("筛选", new View.OnClickListener() {
            @Override public void onClick(View v) {
                ToastUtil.show("开始筛选");
                if (basePopupWindow==null){
                    basePopupWindow=new BindSchoolPopupwindow(BindSchoolActivity.this, activityBindSchool,
                            new BindSchoolPopupwindow.BindSchoolCallBack() {
                                @Override public void all() {
                                    types="";
                                    getAllSchool();
                                }

                                @Override public void ngl() {
                                    types="1";
                                    getAllSchool();
                                }

                                @Override public void learn() {
                                    types="2";
                                    getAllSchool();
                                }
                            });
                }
                basePopupWindow.showPopupWindow();
            }
        });
        // Must run after setContentView and before initProAndCityView, which uses the bound
        // RecyclerViews.
        ButterKnife.bind(this);
        initProAndCityView();
        // First load runs with types still null, so no types parameter is sent.
        getAllSchool();
    }

    private void initProAndCityView() {
        areaDatas=new ArrayList<>();
        LinearLayoutManager manager=new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerviewPro.setLayoutManager(manager);
        areaAdapter=new AreaAdapter(this,areaDatas);
        recyclerviewPro.setAdapter(areaAdapter);

        schoolDatas=new ArrayList<>();
        LinearLayoutManager manager2=new LinearLayoutManager(this);
        manager2.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerviewCity.setLayoutManager(manager2);
        schoolAdapter=new SchoolAdapter(this,schoolDatas);
        recyclerviewCity.setAdapter(schoolAdapter);
    }


    /**
     * 获取指定地区的学校的数据
     *
     */
    private void getAllSchool(long cityId, long areaId, String types) {
        Map<String,Object> map=new HashMap<>();
        map.put("cityId",cityId);
        if (areaId!=-1){
            map.put("areaId",areaId);
        }
        if (!TextUtils.isEmpty(types)){
            map.put("types",types);
        }
        HttpMehtod.getInstance().getAllSchool(map, new CustomNetSubscriber(this){
            @Override public void onNext(Response<ResponseBody> responseBodyResponse) {
                BaseBean<AllSchoolDataBean> baseBean= Utils.fromJsonObject(NetUtil.getResResult(
                        responseBodyResponse),AllSchoolDataBean.class);
                CustomNetCallBack callBack=new CustomNetCallBack(getContext(),baseBean);
                callBack.setCallBack(new CustomNetCallBack.NetCallBack<AllSchoolDataBean>() {
                    @Override public void success(AllSchoolDataBean dataBean) {
                        // removeAll with the list itself empties it. The new data is not shown
                        // until onCompleted calls notifyDataSetChanged.
                        schoolDatas.removeAll(schoolDatas);
                        schoolDatas.addAll(dataBean.getSchoolAreaVOList());
                    }

                    @Override public void fail(String errorCode) {

                    }
                }).dealData();
            }

            @Override public void onCompleted() {
                // super dismisses the progress dialog before the adapter refresh.
                super.onCompleted();
                schoolAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 获取所有地区以及地区的学校的数据
     *
     */
    private void getAllSchool() {
        Map<String,Object> map=new HashMap<>();
        map.put("cityId",cityId);
        if (!TextUtils.isEmpty(types)){
            map.put("types",types);
        }
        HttpMehtod.getInstance().getAllSchool(map, new CustomNetSubscriber(this){
            @Override public void onNext(Response<ResponseBody> responseBodyResponse) {
                BaseBean<AllSchoolDataBean> baseBean= Utils.fromJsonObject(NetUtil.getResResult(
                        responseBodyResponse),AllSchoolDataBean.class);
                CustomNetCallBack callBack=new CustomNetCallBack(getContext(),baseBean);
                callBack.setCallBack(new CustomNetCallBack.NetCallBack<AllSchoolDataBean>() {
                    @Override public void success(AllSchoolDataBean dataBean) {
                        areaDatas.removeAll(areaDatas);
                        schoolDatas.removeAll(schoolDatas);
                        AllSchoolDataBean.AreaVOListBean allBean=new AllSchoolDataBean.AreaVOListBean();
                        allBean.setName("全部");
                        // -1 matches the areaId check in the other overload, so picking this entry
                        // requests all areas.
                        allBean.setId(-1);
                        allBean.setSelected(true);
                        areaDatas.add(allBean);
                        areaDatas.addAll(dataBean.getAreaVOList());
                        schoolDatas.addAll(dataBean.getSchoolAreaVOList());
                    }

                    @Override public void fail(String errorCode) {

                    }
                }).dealData();
            }

            @Override public void onCompleted() {
                super.onCompleted();
                areaAdapter.notifyDataSetChanged();
                schoolAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Sends the bind request for one school. A bindingResult of 1 opens MySchoolActivity with the
     * school's id and name and closes this screen. Any other value shows a failure toast and stays
     * here.
     */
    private void bindSchool(final long school,final String schoolName){
        HttpMehtod.getInstance().bindSchool(school, new CustomNetSubscriber(this){
            @Override public void onNext(Response<ResponseBody> responseBodyResponse) {
                BaseBean<BindResultDataBean> baseBean= Utils.fromJsonObject(NetUtil.getResResult(
                        responseBodyResponse),BindResultDataBean.class);
                CustomNetCallBack callBack=new CustomNetCallBack(getContext(),baseBean);
                callBack.setCallBack(new CustomNetCallBack.NetCallBack<BindResultDataBean>() {
                    @Override public void success(BindResultDataBean dataBean) {
                        if (dataBean.getBindingResult()==1){
                            Intent intent=new Intent(BindSchoolActivity.this,MySchoolActivity.class);
                            intent.putExtra("school_id",school);
                            intent.putExtra("school_name",schoolName);
                            startActivity(intent);
                            ToastUtil.show("绑定成功");
                            finish();
                        }else{
                            ToastUtil.show("绑定失败");
                        }
                    }

                    @Override public void fail(String errorCode) {

                    }
                }).dealData();
            }

            @Override public void onCompleted() {
                super.onCompleted();

            }
        });
    }

    /**
     * Single-choice list of areas; the selected entry is drawn highlighted, and tapping one loads
     * its schools.
     */
    class AreaAdapter extends CommonRecycleViewAdapter<AllSchoolDataBean.AreaVOListBean>{

        public AreaAdapter(Context mContext,
                List<AllSchoolDataBean.AreaVOListBean> itemDatas) {
            super(mContext, R.layout.textview_item, itemDatas);
        }

        @Override public void bindView(CustomViewHold customViewHold,
                                      final AllSchoolDataBean.AreaVOListBean item,final int position) {
            // Casts the item's root view itself, so textview_item must have a TextView as its
            // root.
            final TextView name= (TextView) customViewHold.getRoorView();
            name.setText(item.getName());

            // Selected row gets a white background and yellow text; the others get a light grey
            // background.
            if (item.isSelected()){
                name.setBackgroundColor(Color.parseColor("#FFFFFF"));
                name.setTextColor(getResources().getColor(R.color.yello));
            }else{
                name.setBackgroundColor(Color.parseColor("#FAFAFA"));
                name.setTextColor(getResources().getColor(R.color.bind_text_color));
            }

            name.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {

                    // Clears every selected flag and redraws only those rows, then marks the
                    // tapped row. Exactly one area stays selected.
                    for (int i = 0; i <areaDatas.size() ; i++) {
                        if (areaDatas.get(i).isSelected()){
                            areaDatas.get(i).setSelected(false);
                            notifyItemChanged(i);
                        }
                    }
                    areaDatas.get(position).setSelected(true);
                    notifyItemChanged(position);
                    // Passes the current types so the chosen filter still applies within the area.
                    getAllSchool(cityId,item.getId(),types);
                }
            });
        }
    }

    /**
     * Rows of school names. In bind mode the bind icon starts the bind request; otherwise the icon
     * is hidden and the whole row opens the course screen.
     */
    class SchoolAdapter extends CommonRecycleViewAdapter<SchoolAreaDeatailBean>{

        public SchoolAdapter(Context mContext,
                List<SchoolAreaDeatailBean> itemDatas) {
            super(mContext, R.layout.activity_bind_school_item, itemDatas);
        }

        @Override public void bindView(CustomViewHold customViewHold,
                                       final SchoolAreaDeatailBean item,int position) {
            TextView name= (TextView) customViewHold.getView(R.id.name);
            name.setText(item.getSchoolName());
            TextView bindIcon= (TextView) customViewHold.getView(R.id.bind_icon);
            // Global flag that chooses between the bind and the browse behaviour for every row.
            if (Constant.isBind) {
                bindIcon.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        bindSchool(item.getSchoolId(),item.getSchoolName());
                    }
                });
            }else{
                bindIcon.setVisibility(View.GONE);
                customViewHold.getRoorView().setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        Intent intent = new Intent(BindSchoolActivity.this, CourseDetailActivity.class);
                        // The school is handed over through static fields on Constant; the intent
                        // carries no extras.
                        Constant.schoolName=item.getSchoolName();
                        Constant.schoolID=item.getSchoolId()+"";
                        startActivity(intent);
                        finish();
                    }
                });
            }
        }

    }
}
