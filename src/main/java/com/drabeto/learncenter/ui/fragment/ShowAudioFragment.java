/*
 * Pages audio items from the server into a three-column grid inside a pull-to-refresh container.
 * onCreateView binds the views, sets up the grid, footer, header and listener, and then asks for
 * the first page. A pull-down calls getData(true) and reaching the end calls getData(false).
 * getData moves curPage before sending; a reply then replaces or appends the adapter's items and
 * sets the footer state, while loadFailed undoes the page step on any failure. Unbinding nulls
 * xRefreshView, and the reply handler checks it so that replies arriving after onDestroyView leave
 * the views alone.
 */
package com.drabeto.learncenter.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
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
import com.drabeto.learncenter.ui.adapter.FragmentShowAudioAdapter;
import com.drabeto.learncenter.ui.view.CustomFootView;
import com.drabeto.learncenter.ui.view.CustomHeaderView;
import com.drabeto.learncenter.utils.NetUtil;
import com.drabeto.learncenter.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Response;

/**
 * Shows audio items in a three-column grid, fetched from the show list endpoint with type "audio",
 * three per page. As on the video tab, a pull-down reloads the first page and scrolling to the end
 * loads the next one.
 */
public class ShowAudioFragment extends Fragment {
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.xRefreshView)
    XRefreshView xRefreshView;

    private FragmentShowAudioAdapter listAdapter;
    private List<ShowVideoOrAudioDataBean.RecommendListBean> listData;
    /**
     * Page last requested, starting at 1; refresh and load-more both write it, and loadFailed
     * rolls it back.
     */
    private int curPage = 1;
    /**
     * Items asked for per request; a load-more reply shorter than this marks the list as fully
     * loaded.
     */
    private int pageSize = 3;

    View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_show_audio, container, false);
        // Binding must come before initRecycleView, which dereferences recyclerView and
        // xRefreshView.
        ButterKnife.bind(this, rootView);
        initRecycleView();
        // The first page is loaded as a refresh, so curPage is reset to 1 and the adapter's list
        // is replaced.
        getData(true);
        return rootView;
    }

    private void initRecycleView() {
        // The adapter is built on this list; later changes go through the adapter's
        // notifyDataSetChanged(list) and addAll.
        listData = new ArrayList<>();
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 3);
        recyclerView.setLayoutManager(manager);
        listAdapter = new FragmentShowAudioAdapter(getActivity(), listData);
        recyclerView.setAdapter(listAdapter);
        // The load-more footer belongs to the adapter; setPullLoadEnable below turns on the
        // pull-up load that reaches onLoadMore.
        listAdapter.setCustomLoadMoreView(new CustomFootView(getActivity()));
        xRefreshView.setPullLoadEnable(true);
        xRefreshView.setCustomHeaderView(new CustomHeaderView(getActivity()));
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
        // After unbind the view fields are null, which in-flight requests detect through the
        // xRefreshView checks.
        ButterKnife.unbind(this);
    }

    private void getData(final boolean refresh) {
        Map<String, Object> paramer = new HashMap<>();
        paramer.put("type", "audio");
        if (refresh) {
            // A refresh always restarts from the first page. The page counter is changed before
            // the request goes out, and is rolled back if a load-more fails.
            curPage = 1;
        } else {
            curPage++;
        }
        paramer.put("curPage", curPage);
        paramer.put("pageSize", pageSize);
        // Both onNext and onError capture refresh, so each reply is handled as the kind of load
        // that sent it.
        HttpMehtod.getInstance().getShowListData(paramer, new CustomNetSubscriber(getActivity()) {
            @Override
            public void onNext(Response<ResponseBody> responseBodyResponse) {
                // The view was destroyed; the reply is dropped before parsing.
                if (xRefreshView == null) {
                    return;
                }
                // The body is parsed into a BaseBean over ShowVideoOrAudioDataBean, which
                // CustomNetCallBack then routes to success or fail.
                BaseBean<ShowVideoOrAudioDataBean> baseBean =
                        Utils.fromJsonObject(NetUtil.getResResult(responseBodyResponse), ShowVideoOrAudioDataBean.class);
                CustomNetCallBack<ShowVideoOrAudioDataBean> callBack = new CustomNetCallBack<ShowVideoOrAudioDataBean>(
                        getContext(), baseBean);
                callBack.setCallBack(new CustomNetCallBack.NetCallBack<ShowVideoOrAudioDataBean>() {
                    @Override
                    public void success(ShowVideoOrAudioDataBean dataBean) {
                        // A refresh replaces the list and clears the load-complete state, so
                        // paging can resume after an earlier last page.
                        if (refresh) {
                            listAdapter.notifyDataSetChanged(dataBean.getRecommendList());
                            xRefreshView.stopRefresh();
                            xRefreshView.setLoadComplete(false);
                        } else {
                            listAdapter.addAll(dataBean.getRecommendList());
                            if (dataBean.getRecommendList() != null) {
                                // With pageSize 3, a reply of 3 items only stops the spinner so
                                // another load-more can run, while 0 to 2 items set load complete.
                                if (dataBean.getRecommendList().size() < pageSize) {
                                    xRefreshView.setLoadComplete(true);
                                } else {
                                    xRefreshView.stopLoadMore();
                                }
                            }else {
                                // A null list is handled like an empty last page.
                                xRefreshView.setLoadComplete(true);
                            }
                        }
                    }

                    @Override
                    public void fail(String errorCode) {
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
                // Transport errors take the same rollback path as an error reply.
                loadFailed(refresh);
            }
        });
    }

    /**
     * A failed request, an error reply or no reply: a load-more steps the page back and the
     * spinners stop.
     */
    private void loadFailed(boolean refresh) {
        // Example: curPage is 2, a load-more sends page 3 and fails, and curPage returns to 2, so
        // the next load-more asks for page 3 again. A refresh needs no rollback because it always
        // resets to 1.
        if (!refresh) {
            curPage--;
        }
        // The counter is restored before this check, so it is corrected even when the view is
        // already gone.
        if (xRefreshView == null) {
            return;
        }
        // Both spinners are stopped whichever load failed.
        xRefreshView.stopRefresh();
        xRefreshView.stopLoadMore();
    }
}
