/*
 * Pages video items into a vertical list with item decorations inside a pull-to-refresh container,
 * ten per request. onCreateView binds the views, configures the list and listener, and loads the
 * first page. A pull-down calls getData(true) and reaching the end calls getData(false). getData
 * advances curPage before sending; a reply replaces or appends items and sets the footer, and any
 * failure goes through loadFailed, which undoes the page step and stops only the spinner that was
 * running. Checks of xRefreshView for null keep replies that arrive after onDestroyView away from
 * the views.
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

import com.andview.refreshview.XRefreshView;
import com.drabeto.learncenter.R;
import com.drabeto.learncenter.bean.BaseBean;
import com.drabeto.learncenter.bean.ShowVideoOrAudioDataBean;
import com.drabeto.learncenter.net.CustomNetCallBack;
import com.drabeto.learncenter.net.CustomNetSubscriber;
import com.drabeto.learncenter.net.HttpMehtod;
import com.drabeto.learncenter.ui.adapter.FragmentShowVideoAdapter;
import com.drabeto.learncenter.ui.view.CustomFootView;
import com.drabeto.learncenter.ui.view.CustomHeaderView;
import com.drabeto.learncenter.ui.view.LinearIiemDecoration;
import com.drabeto.learncenter.utils.NetUtil;
import com.drabeto.learncenter.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class ShowVideoFragment extends Fragment {
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.xRefreshView)
    XRefreshView xRefreshView;

    FragmentShowVideoAdapter listAdapter;
    List<ShowVideoOrAudioDataBean.RecommendListBean> listData;

    /**
     * Page last requested, starting at 1; refresh resets it, load-more advances it and loadFailed
     * rolls it back.
     */
    int curPage = 1;
    /**
     * Items asked for per request; success compares reply sizes against the literal 10, which
     * equals this value.
     */
    int pageSize = 10;

    View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_show_video, container, false);
        // Binding comes first because initRecycleView uses both bound views.
        ButterKnife.bind(this, rootView);
        initRecycleView();
        getData(true);
        return rootView;
    }

    private void initRecycleView() {
        listData = new ArrayList<>();
        // Enables pull-up loading, which reaches onLoadMore below.
        xRefreshView.setPullLoadEnable(true);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new LinearIiemDecoration(getActivity()));
        listAdapter = new FragmentShowVideoAdapter(getActivity(), listData);
        recyclerView.setAdapter(listAdapter);
        // The load-more footer belongs to the adapter; the pull-down header belongs to the refresh
        // view.
        listAdapter.setCustomLoadMoreView(new CustomFootView(getActivity()));
        xRefreshView.setCustomHeaderView(new CustomHeaderView(getActivity()));
        xRefreshView.setPinnedTime(1000);
        xRefreshView.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
            @Override
            public void onRefresh() {
                getData(true);
            }

            // Only onRefresh() and onLoadMore start loads; the other listener callbacks are left
            // empty.
            @Override
            public void onRefresh(boolean isPullDown) {

            }

            @Override
            public void onLoadMore(boolean isSilence) {
                getData(false);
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
        ButterKnife.unbind(this);
    }

    private void getData(final boolean refresh) {
        Map<String, Object> paramer = new HashMap<>();
        // "video" selects the video list from the same endpoint that the audio tab queries with
        // "audio".
        paramer.put("type", "video");
        if (refresh) {
            // A refresh restarts from page 1, so a failed refresh needs no rollback.
            curPage = 1;
        } else {
            // Increments before the request is sent; a failed load-more steps it back again.
            curPage++;
        }
        paramer.put("curPage", curPage);
        paramer.put("pageSize", pageSize);

        HttpMehtod.getInstance().getShowListData(paramer, new CustomNetSubscriber(getActivity()) {
            @Override
            public void onNext(Response<ResponseBody> responseBodyResponse) {
                // Parsing happens even if the view is gone; the view check comes inside success.
                BaseBean<ShowVideoOrAudioDataBean> baseBean =
                        Utils.fromJsonObject(NetUtil.getResResult(responseBodyResponse), ShowVideoOrAudioDataBean.class);
                CustomNetCallBack<ShowVideoOrAudioDataBean> callBack = new CustomNetCallBack<ShowVideoOrAudioDataBean>(
                        getContext(), baseBean);
                callBack.setCallBack(new CustomNetCallBack.NetCallBack<ShowVideoOrAudioDataBean>() {
                    @Override
                    public void success(ShowVideoOrAudioDataBean dataBean) {
                        // The view was destroyed, so the items are dropped.
                        if (xRefreshView == null) {
                            return;
                        }
                        if (refresh) {
                            listAdapter.notifyDataSetChanged(dataBean.getRecommendList());
                            xRefreshView.stopRefresh();
                            // Clearing load complete lets paging resume after an earlier last
                            // page.
                            xRefreshView.setLoadComplete(false);
                        } else {
                            listAdapter.addAll(dataBean.getRecommendList());
                            // A null or short list ends paging. For example, 7 items, fewer than
                            // 10, set load complete, while exactly 10 only stop the spinner so
                            // that the next page can be requested.
                            if (dataBean.getRecommendList() == null) {
                                xRefreshView.setLoadComplete(true);
                            } else if (dataBean.getRecommendList() != null && dataBean.getRecommendList().size() < 10) {
                                xRefreshView.setLoadComplete(true);
                            } else {
                                xRefreshView.stopLoadMore();
                            }
                        }
                    }

                    @Override
                    public void fail(String errorCode) {
                        // An error reply follows the same rollback as a transport error.
                        loadFailed(refresh);
                    }
                });
                callBack.dealData();
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A transport failure reaches the rollback after the base subscriber's own
                // handling.
                loadFailed(refresh);
            }
        });
    }

    /**
     * A failed request, an error reply or no reply: a load-more steps the page back and its
     * spinner stops.
     */
    private void loadFailed(boolean refresh) {
        // Example: after pages 1 and 2 have loaded, a load-more sends curPage 3; on failure it
        // returns to 2, so the next load-more asks for page 3 again.
        if (!refresh) {
            curPage--;
        }
        if (xRefreshView == null) {
            return;
        }
        // Only the spinner of the failing load is stopped: the header for a refresh, the footer
        // for a load-more.
        if (refresh) {
            xRefreshView.stopRefresh();
        } else {
            xRefreshView.stopLoadMore();
        }
    }
}
