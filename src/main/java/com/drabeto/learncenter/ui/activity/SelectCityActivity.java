/*
 * Lets the user pick a district or a popular city, then opens BindSchoolActivity with that place's
 * name and id. onCreate builds three empty lists, each shared by reference with its adapter, and
 * then requests all area data. The success callback fills the lists, and onCompleted tells the
 * adapters to redraw. Tapping a province clears every other province's selected flag, so the
 * highlight and the district list follow the last tapped province. The district list is refilled
 * in place on each such tap.
 */
package com.drabeto.learncenter.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drabeto.learncenter.R;
import com.drabeto.learncenter.bean.AllCityDataBean;
import com.drabeto.learncenter.bean.BaseBean;
import com.drabeto.learncenter.net.CustomNetCallBack;
import com.drabeto.learncenter.net.CustomNetSubscriber;
import com.drabeto.learncenter.net.HttpMehtod;
import com.drabeto.learncenter.ui.activity.base.BaseActivity;
import com.drabeto.learncenter.ui.adapter.base.CommonRecycleViewAdapter;
import com.drabeto.learncenter.ui.adapter.base.CustomViewHold;
import com.drabeto.learncenter.utils.NetUtil;
import com.drabeto.learncenter.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class SelectCityActivity extends BaseActivity {
    @Bind(R.id.recyclerview_pro)
    RecyclerView                                  recyclerviewPro;
    @Bind(R.id.recyclerview_city)
    RecyclerView                                  recyclerviewCity;
    @Bind(R.id.recyclerview_hot)
    RecyclerView                                  recyclerviewHot;

    /**
     * These three lists are created once and never reassigned. The adapters keep the same
     * instances, so any update must change the lists in place and then notify.
     */
    ArrayList<AllCityDataBean.AllCityListBean.ChildAreaListBean> cityDatas;//区县数据
    CityAdapter                                   cityAdapter;

    ArrayList<AllCityDataBean.AllCityListBean>    proDatas;//省份数据
    ProAdapter                                    proAdapter;

    ArrayList<AllCityDataBean.HotCityListBean>    hotDatas;
    HotAdapter                                    hotAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_city, Status.STATUS, "选择学校");
        ButterKnife.bind(this);
        // Both init methods must run before getAllCity, because the response callbacks add to
        // these lists and notify the adapters those methods create.
        initHotView();
        initProAndCityView();
        getAllCity();
    }

    private void initHotView() {
        hotDatas = new ArrayList<>();
        // Hot cities are laid out four per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(SelectCityActivity.this, 4);
        recyclerviewHot.setLayoutManager(gridLayoutManager);
        hotAdapter = new HotAdapter(SelectCityActivity.this, hotDatas);
        recyclerviewHot.setAdapter(hotAdapter);
    }

    /**
     * Provinces and districts each get their own vertical LinearLayoutManager, because one layout
     * manager cannot be attached to two RecyclerViews.
     */
    private void initProAndCityView() {
        proDatas = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(SelectCityActivity.this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerviewPro.setLayoutManager(linearLayoutManager);
        proAdapter = new ProAdapter(SelectCityActivity.this, proDatas);
        recyclerviewPro.setAdapter(proAdapter);

        cityDatas = new ArrayList<>();
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(SelectCityActivity.this);
        linearLayoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerviewCity.setLayoutManager(linearLayoutManager1);
        cityAdapter = new CityAdapter(SelectCityActivity.this, cityDatas);
        recyclerviewCity.setAdapter(cityAdapter);
    }

    /**
     * Fetches the full area data. onNext parses the raw body into a BaseBean and passes it to
     * CustomNetCallBack with success and fail handlers. The adapters are refreshed afterwards in
     * onCompleted, not in success.
     */
    private void getAllCity() {
        HttpMehtod.getInstance().getAllCity(new CustomNetSubscriber(SelectCityActivity.this) {
            @Override
            public void onNext(Response<ResponseBody> responseBodyResponse) {
                BaseBean<AllCityDataBean> baseBean = Utils.fromJsonObject(NetUtil.getResResult(responseBodyResponse), AllCityDataBean.class);
                CustomNetCallBack<AllCityDataBean> netCallBack = new CustomNetCallBack<AllCityDataBean>(getContext(), baseBean);
                netCallBack.setCallBack(new CustomNetCallBack.NetCallBack<AllCityDataBean>() {
                    @Override
                    public void success(AllCityDataBean allCityDataBean) {
                        // The lists are appended to rather than replaced, so the adapters see the
                        // new items; nothing is redrawn until onCompleted notifies.
                        hotDatas.addAll(allCityDataBean.getHotCityList());
                        // The first province is marked selected before it is added, so it renders
                        // highlighted. The district list is seeded with that province's children.
                        // This needs at least one province in the response.
                        allCityDataBean.getAllCityList().get(0).setSelected(true);
                        proDatas.addAll(allCityDataBean.getAllCityList());
                        cityDatas.addAll(allCityDataBean.getAllCityList().get(0).getChildAreaList());
                    }

                    // On failure all three lists stay empty, so the screen shows no entries.
                    @Override
                    public void fail(String s) {

                    }
                }).dealData();
            }

            // One notifyDataSetChanged per adapter after the stream completes redraws every list
            // at once, covering all items added in success.
            @Override
            public void onCompleted() {
                super.onCompleted();
                hotAdapter.notifyDataSetChanged();
                proAdapter.notifyDataSetChanged();
                cityAdapter.notifyDataSetChanged();
            }
        });
    }


    /**
     * Only forwards to the superclass; no result from a started activity is handled here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * District rows use the root view of textview_item directly as the TextView. A tap opens
     * BindSchoolActivity with the district's name and id.
     */
    class CityAdapter extends CommonRecycleViewAdapter<AllCityDataBean.AllCityListBean.ChildAreaListBean> {

        public CityAdapter(Context mContext, List<AllCityDataBean.AllCityListBean.ChildAreaListBean> itemDatas) {
            super(mContext, R.layout.textview_item, itemDatas);
        }

        @Override
        public void bindView(CustomViewHold customViewHold, final AllCityDataBean.AllCityListBean.ChildAreaListBean item, int position) {
            TextView cityName = (TextView) customViewHold.getRoorView();
            cityName.setText(item.getName());
            cityName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(SelectCityActivity.this, BindSchoolActivity.class);
                    intent.putExtra("name", item.getName());
                    intent.putExtra("id", item.getId());
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * The selected province row is drawn on white with yello text, and every other row on #FAFAFA
     * with bind_text_color. A click handler is attached on every bind, so item and position refer
     * to the row's latest data.
     */
    class ProAdapter extends CommonRecycleViewAdapter<AllCityDataBean.AllCityListBean> {

        public ProAdapter(Context mContext, List<AllCityDataBean.AllCityListBean> itemDatas) {
            super(mContext, R.layout.textview_item, itemDatas);
        }

        @Override
        public void bindView(CustomViewHold customViewHold, final AllCityDataBean.AllCityListBean item, final int position) {
            TextView proName = (TextView) customViewHold.getRoorView();
            proName.setText(item.getName());
            if (item.isSelected()) {
                proName.setBackgroundColor(Color.parseColor("#FFFFFF"));
                proName.setTextColor(getResources().getColor(R.color.yello));
            } else {
                proName.setBackgroundColor(Color.parseColor("#FAFAFA"));
                proName.setTextColor(getResources().getColor(R.color.bind_text_color));
            }
            proName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //更新二级
                    cityDatas.removeAll(cityDatas);
                    // cityDatas is the same list the district adapter holds. It is emptied by
                    // removeAll on itself and refilled in place rather than reassigned, then fully
                    // redrawn.
                    cityDatas.addAll(item.getChildAreaList());
                    cityAdapter.notifyDataSetChanged();

                    // Clears the old highlight by scanning every province and redrawing each row
                    // whose flag was set. Example: with row 0 selected and row 3 tapped, row 0 is
                    // cleared and redrawn, then row 3 is marked and redrawn.
                    for (int i = 0; i < proDatas.size(); i++) {
                        if (proDatas.get(i).isSelected()) {
                            proDatas.get(i).setSelected(false);
                            notifyItemChanged(i);
                        }
                    }
                    item.setSelected(true);
                    notifyItemChanged(position);
                }
            });

        }
    }


    /**
     * Hot city cells use the same row layout and destination as districts, but the name and id
     * come from cityName and cityId.
     */
    class HotAdapter extends CommonRecycleViewAdapter<AllCityDataBean.HotCityListBean> {

        public HotAdapter(Context mContext, List<AllCityDataBean.HotCityListBean> itemDatas) {
            super(mContext, R.layout.textview_item, itemDatas);
        }

        @Override
        public void bindView(CustomViewHold customViewHold, final AllCityDataBean.HotCityListBean item, int position) {
            TextView textView = (TextView) customViewHold.getRoorView();
            textView.setText(item.getCityName());
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(SelectCityActivity.this, BindSchoolActivity.class);
                    intent.putExtra("name", item.getCityName());
                    intent.putExtra("id", item.getCityId());
                    startActivity(intent);
                }
            });
        }
    }
}
