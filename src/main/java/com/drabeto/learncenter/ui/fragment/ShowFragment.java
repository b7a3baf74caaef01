/*
 * Builds a screen with a four-column grid of category entries, loaded once from the banner
 * endpoint, above a tabbed pager that holds the video and audio list fragments. onCreateView binds
 * the views and sets up the grid with an empty list that its adapter shares. It then builds the
 * pager and tabs and finally starts the banner request. The reply appends categories into that
 * shared list, and onCompleted tells the adapter to redraw.
 */
package com.drabeto.learncenter.ui.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drabeto.learncenter.R;
import com.drabeto.learncenter.bean.BaseBean;
import com.drabeto.learncenter.bean.ShowBannerDataBean;
import com.drabeto.learncenter.net.CustomNetCallBack;
import com.drabeto.learncenter.net.CustomNetSubscriber;
import com.drabeto.learncenter.net.HttpMehtod;
import com.drabeto.learncenter.ui.adapter.FragPagerAdapter;
import com.drabeto.learncenter.ui.adapter.FragmentShowBannerAdapter;
import com.drabeto.learncenter.utils.NetUtil;
import com.drabeto.learncenter.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class ShowFragment extends Fragment {

    @Bind(R.id.gridView)
    RecyclerView gridView;

    @Bind(R.id.view_pager)
    ViewPager viewPager;
    @Bind(R.id.top_LL)
    LinearLayout topLL;
    @Bind(R.id.titile)
    TextView titile;
    @Bind(R.id.tab_layout)
    TabLayout tabLayout;

    View rootView;
    FragmentShowBannerAdapter bannerAdapter;
    /**
     * The adapter is built on this list, so categories appear by filling the list and then
     * notifying bannerAdapter.
     */
    List<ShowBannerDataBean.CategoryBean.CategoryListBean> bannerData;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_show, container, false);
        ButterKnife.bind(this, rootView);
        // Both setups run before getBannerData, whose reply writes into bannerData and notifies
        // bannerAdapter.
        initGridView();
        initViewPager();
        getBannerData();
        return rootView;
    }

    private void initViewPager() {
        // The order of this list fixes the page order: position 0 holds the video list and
        // position 1 the audio list. The titles below follow the same order.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new ShowVideoFragment());
        fragments.add(new ShowAudioFragment());
        List<String> titles = new ArrayList<>();
        titles.add("视频");
        titles.add("音频");
        // The child fragment manager keeps the pages nested under this fragment rather than the
        // activity.
        FragPagerAdapter mFragmentAdapteradapter =
                new FragPagerAdapter(getChildFragmentManager(),
                        fragments, titles);

        viewPager.setAdapter(mFragmentAdapteradapter);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.addTab(tabLayout.newTab());
        tabLayout.addTab(tabLayout.newTab());
        // setupWithViewPager fills the tabs from the pager adapter's page titles and keeps the tab
        // selection and the pager position in step.
        tabLayout.setupWithViewPager(viewPager);
    }

    private void initGridView() {
        bannerData = new ArrayList<>();
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 4);
        gridView.setLayoutManager(manager);
        bannerAdapter = new FragmentShowBannerAdapter(getActivity(), bannerData);
        gridView.setAdapter(bannerAdapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    private void getBannerData() {
        Map<String, Object> paramer = new HashMap<>();
        // A fixed query with no paging: id "0", type "1" and hasTag true.
        paramer.put("id", "0");
        paramer.put("type", "1");
        paramer.put("hasTag", true);
        HttpMehtod.getInstance().getShowBanner(paramer, new CustomNetSubscriber(getActivity()) {
            @Override
            public void onNext(Response<ResponseBody> responseBodyResponse) {
                BaseBean<ShowBannerDataBean> baseBean =
                        Utils.fromJsonObject(NetUtil.getResResult(responseBodyResponse), ShowBannerDataBean.class);
                CustomNetCallBack<ShowBannerDataBean> callBack = new CustomNetCallBack<ShowBannerDataBean>(
                        getContext(), baseBean);
                callBack.setCallBack(new CustomNetCallBack.NetCallBack<ShowBannerDataBean>() {
                    @Override
                    public void success(ShowBannerDataBean dataBean) {
                        // Appends without clearing, and no redraw happens here; the grid is
                        // refreshed in onCompleted.
                        bannerData.addAll(dataBean.getCategory().getCategoryList());
                    }

                    @Override
                    public void fail(String errorCode) {

                    }
                });
                callBack.dealData();
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                // Runs after onNext has filled bannerData, so one notify redraws the whole grid.
                bannerAdapter.notifyDataSetChanged();
            }
        });
    }
}
