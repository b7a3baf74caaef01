/*
 * Shows a scrolling list with a header above recommended items that are loaded page by page from
 * the server; the header holds a banner pager, two tag tiles and an entry to the activity-party
 * screen. onCreateView inflates and binds the layout, then builds the header views, the banner
 * pager and the list in that order. After that it requests the banner data and the first list
 * page. Pull-down refresh reloads page one and pull-up loads the next page, both through
 * getListData, which keeps curPage and restores it through loadFailed when a request fails. Banner
 * pages are held as one inflated view per banner entry and read by position together with
 * bannerData.
 */
package com.drabeto.learncenter.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.andview.refreshview.XRefreshView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.drabeto.learncenter.R;
import com.drabeto.learncenter.bean.BaseBean;
import com.drabeto.learncenter.bean.NGKBannerDataBean;
import com.drabeto.learncenter.bean.NGKListDataBean;
import com.drabeto.learncenter.net.CustomNetCallBack;
import com.drabeto.learncenter.net.CustomNetSubscriber;
import com.drabeto.learncenter.net.HttpMehtod;
import com.drabeto.learncenter.ui.activity.ActPartyActivity;
import com.drabeto.learncenter.ui.activity.CourseDetailActivity;
import com.drabeto.learncenter.ui.activity.PlayAudioActivity;
import com.drabeto.learncenter.ui.activity.PlayVedioActivity;
import com.drabeto.learncenter.ui.activity.base.MallCommonH5Activity;
import com.drabeto.learncenter.ui.adapter.FragmentNGKRVAdapter;
import com.drabeto.learncenter.ui.view.CustomFootView;
import com.drabeto.learncenter.ui.view.CustomHeaderView;
import com.drabeto.learncenter.ui.view.ZoomOutPageTransformer;
import com.drabeto.learncenter.utils.NetUtil;
import com.drabeto.learncenter.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class NGKFragment extends Fragment {

    /**
     * Root view inflated in onCreateView and passed to ButterKnife for binding.
     */
    View view;

    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.xRefreshView)
    XRefreshView xRefreshView;

    /**
     * Kept from onCreateView so later code, including the banner reply handler, can inflate the
     * header and pager item layouts.
     */
    LayoutInflater inflater;

    /**
     * bannerData and vpView run in parallel: entry i of vpView is the page that shows entry i of
     * bannerData, so both must grow together.
     */
    List<NGKBannerDataBean.BannerListBean> bannerData;
    List<View> vpView;
    List<NGKListDataBean.RecommendListBean> listData;
    FragmentNGKRVAdapter listAdapter;
    LinearLayout topBanner,topLL;
    SimpleDraweeView simpleDraweeView1,simpleDraweeView2;
    TextView name1,content1,name2,content2;
    ViewPager viewPager;
    ViewPagerAdapter bannerAdapter;

    RelativeLayout actParty;

    /**
     * Last page number requested, starting from 1; pageSize is sent with each request and is also
     * used to tell whether a reply was the final page.
     */
    int curPage = 1;
    int pageSize = 10;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_ngk,container,false);
        ButterKnife.bind(this,view);
        this.inflater = inflater;

        // Order matters: initView creates viewPager and topBanner, which initBanner and
        // initRecycleView use, and initBanner creates bannerData and vpView before getBannerData
        // fills them.
        initView();
        initBanner();
        initRecycleView();
        getBannerData();
        getListData(true);

        return view;
    }

    /**
     * Builds the list header from its own layout, inflated with no parent because initRecycleView
     * attaches it to the adapter as a header view.
     */
    private void initView() {
        topBanner = (LinearLayout) inflater.inflate(R.layout.fragment_ngk_banner, null);
        topLL = (LinearLayout) topBanner.findViewById(R.id.top_LL);
        viewPager = (ViewPager) topBanner.findViewById(R.id.view_pager);
        simpleDraweeView1 = (SimpleDraweeView) topBanner.findViewById(R.id.simpleDraweeView);
        simpleDraweeView2 = (SimpleDraweeView) topBanner.findViewById(R.id.simpleDraweeView2);
        name1 = (TextView) topBanner.findViewById(R.id.name1);
        name2 = (TextView) topBanner.findViewById(R.id.name2);
        content1 = (TextView) topBanner.findViewById(R.id.content1);
        content2 = (TextView) topBanner.findViewById(R.id.content2);
        actParty = (RelativeLayout) topBanner.findViewById(R.id.act_party);
        actParty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ActPartyActivity.class);
                getActivity().startActivity(intent);
            }
        });
    }

    /**
     * The adapter starts with a count of 0 until the banner reply adds views and getBannerData
     * notifies it.
     */
    private void initBanner() {
        bannerData = new ArrayList<>();
        vpView = new ArrayList<>();
        bannerAdapter = new ViewPagerAdapter();
        viewPager.setAdapter(bannerAdapter);
        //以下两行为设置Viewpager翻页效果
        viewPager.setPageTransformer(true,new ZoomOutPageTransformer());
        // Keeps up to three pages on each side of the current one attached, so neighbouring
        // banners stay built while paging.
        viewPager.setOffscreenPageLimit(3);
    }

    private void initRecycleView(){
        listData = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        listAdapter = new FragmentNGKRVAdapter(getActivity(),listData);
        listAdapter.setCustomLoadMoreView(new CustomFootView(getActivity()));
        // Placing topBanner as the adapter's header makes the banner, tiles and party entry scroll
        // together with the list items.
        listAdapter.setHeaderView(topBanner,recyclerView);
        recyclerView.setAdapter(listAdapter);

        xRefreshView.setMoveForHorizontal(true);
        xRefreshView.setPullLoadEnable(true);
        xRefreshView.setCustomHeaderView(new CustomHeaderView(getActivity()));
        xRefreshView.setPinnedTime(1000);
        xRefreshView.setMoveForHorizontal(true);
        // Only the no-argument onRefresh and onLoadMore start requests; the other callbacks are
        // left empty.
        xRefreshView.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
            @Override
            public void onRefresh() {
                getListData(true);
            }

            @Override
            public void onRefresh(boolean isPullDown) {

            }

            @Override
            public void onLoadMore(boolean isSilence) {
                getListData(false);
            }

            @Override
            public void onRelease(float direction) {

            }

            @Override
            public void onHeaderMove(double headerMovePercent, int offsetY) {

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind sets recyclerView and xRefreshView back to null, which the null checks in the
        // list reply handler and loadFailed rely on when a reply arrives after the view is gone.
        ButterKnife.unbind(this);
    }

    /**
     * Requests banner and tag data; the reply is parsed into a BaseBean and handed to
     * CustomNetCallBack, whose dealData passes the data to success or an error code to fail.
     */
    private void getBannerData() {
        HttpMehtod.getInstance().getNGKBanner(new CustomNetSubscriber(getActivity()) {
            @Override
            public void onNext(Response<ResponseBody> responseBodyResponse) {
                BaseBean<NGKBannerDataBean> baseBean = Utils.fromJsonObject(NetUtil.getResResult(responseBodyResponse), NGKBannerDataBean.class);
                CustomNetCallBack callBack = new CustomNetCallBack(getContext(), baseBean);
                callBack.setCallBack(new CustomNetCallBack.NetCallBack<NGKBannerDataBean>() {
                    @Override
                    public void success(NGKBannerDataBean dataBean) {
                        // One pager item view is inflated for each banner entry, keeping vpView
                        // the same length as bannerData.
                        bannerData.addAll(dataBean.getBannerList());
                        for(int i=0;i<bannerData.size();i++){
                            vpView.add(inflater.inflate(R.layout.fragment_ngk_vp_item, null));
                        }
                        // The two tag tiles are filled only when exactly two tags come back; any
                        // other count leaves them as the layout set them.
                        if(dataBean.getHomeTagList().size() == 2){
                            simpleDraweeView1.setImageURI(dataBean.getHomeTagList().get(0).getImgUrl());
                            name1.setText(dataBean.getHomeTagList().get(0).getName());
                            content1.setText(dataBean.getHomeTagList().get(0).getEnglishhName());
                            simpleDraweeView2.setImageURI(dataBean.getHomeTagList().get(1).getImgUrl());
                            name2.setText(dataBean.getHomeTagList().get(1).getName());
                            content2.setText(dataBean.getHomeTagList().get(1).getEnglishhName());
                        }
                    }

                    @Override
                    public void fail(String errorCode) {

                    }
                }).dealData();
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                // Notifying here, after onNext has appended the views, lets the pager pick up the
                // new count.
                bannerAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * curPage is set before the request: refresh resets it to 1 and load more adds one. Example:
     * with curPage 3, load more sends page 4 and keeps 3 as prevPage; a failure restores 3, so the
     * next attempt asks for page 4 again. A refresh from page 4 sends page 1 and returns to 4 on
     * failure.
     */
    private void getListData(final boolean refresh) {
        Map map = new HashMap();
        final int prevPage = curPage;
        if(refresh)
            curPage = 1;
        else
            curPage++;
        map.put("curPage",curPage);
        map.put("pageSize",pageSize);
        HttpMehtod.getInstance().getNGKListData(map, new CustomNetSubscriber(getActivity()) {
            @Override
            public void onNext(Response<ResponseBody> responseBodyResponse) {
                BaseBean<NGKListDataBean> baseBean = Utils.fromJsonObject(NetUtil.getResResult(responseBodyResponse), NGKListDataBean.class);
                CustomNetCallBack callBack = new CustomNetCallBack(getContext(), baseBean);
                callBack.setCallBack(new CustomNetCallBack.NetCallBack<NGKListDataBean>() {
                    @Override
                    public void success(NGKListDataBean dataBean) {
                        if(xRefreshView == null)
                            return;
                        // Refresh replaces the list contents with the new page one, while load
                        // more appends the new page to the list.
                        if(refresh){
                            listAdapter.notifyDataSetChanged(dataBean.getRecommendList());
                            xRefreshView.stopRefresh();
                            // A reply shorter than pageSize marks the end. With pageSize 10, a
                            // page of 7 items calls setLoadComplete(true) so no further loading
                            // starts, while a full page of 10 leaves loading open.
                            if(dataBean.getRecommendList().size() < pageSize)
                                xRefreshView.setLoadComplete(true);
                            else
                                xRefreshView.setLoadComplete(false);
                        }else {
                            listAdapter.addAll(dataBean.getRecommendList());
                            if(dataBean.getRecommendList().size() < pageSize)
                                xRefreshView.setLoadComplete(true);
                            else
                                xRefreshView.stopLoadMore();
                        }
                    }

                    @Override
                    public void fail(String errorCode) {
                        // An error reply reported through fail and a request error in onError both
                        // end in loadFailed with the same saved page.
                        loadFailed(refresh, prevPage);
                    }
                }).dealData();
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                loadFailed(refresh, prevPage);
            }
        });
    }

    /**
     * A failed request, an error reply or no reply: curPage goes back to its value before the
     * request and the running indicator is stopped.
     */
    private void loadFailed(boolean refresh, int prevPage) {
        curPage = prevPage;
        // The page is restored before this check, so curPage stays correct even when the view has
        // already been torn down.
        if(xRefreshView == null)
            return;
        if(refresh)
            xRefreshView.stopRefresh();
        else
            xRefreshView.stopLoadMore();
    }

    /**
     * Serves the views already inflated into vpView as pager pages, binding each one to the banner
     * entry at the same position.
     */
    class ViewPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return vpView.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key, so an identity comparison
            // matches a page to its view.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Views are reused rather than inflated on each call; destroyItem only detaches them,
            // so a page that scrolls back into range re-adds the same view.
            View view = vpView.get(position);
            container.addView(view);
            SimpleDraweeView simpleDraweeView = (SimpleDraweeView) view.findViewById(R.id.simpleDraweeView);
            simpleDraweeView.setImageURI(bannerData.get(position).getCoverImgUrl());
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // frontType 1 opens in-app content chosen by entityType: 1 for video, 2 for
                    // audio and 6 for course detail, each passing the entity id. frontType 2 opens
                    // linkUrl in MallCommonH5Activity. Any other value does nothing on click.
                    if(bannerData.get(position).getFrontType() == 1){
                        if(bannerData.get(position).getEntityType() == 1){
                            Intent intent = new Intent(getContext(), PlayVedioActivity.class);
                            intent.putExtra("showResourceCoverImg", bannerData.get(position).getCoverImgUrl());
                            intent.putExtra("showResourceId", bannerData.get(position).getEntityId());
                            startActivity(intent);
                        }else if(bannerData.get(position).getEntityType() == 2){
                            Intent intent = new Intent(getContext(), PlayAudioActivity.class);
                            intent.putExtra("showResourceId", bannerData.get(position).getEntityId());
                            intent.putExtra("showResourceCoverImg", bannerData.get(position).getCoverImgUrl());
                            startActivity(intent);
                        }else if(bannerData.get(position).getEntityType() == 6){
                            Intent intent = new Intent(getContext(), CourseDetailActivity.class);
                            intent.putExtra("type", bannerData.get(position).getEntityId());
                            startActivity(intent);
                        }
                    }else if(bannerData.get(position).getFrontType() == 2){
                        Intent intent = new Intent(getContext(), MallCommonH5Activity.class);
                        intent.putExtra(MallCommonH5Activity.URL_KEY, bannerData.get(position).getLinkUrl());
                        startActivity(intent);
                    }
                }
            });
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View view = (View) object;
            container.removeView(view);
        }
    }
}
