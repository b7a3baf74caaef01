/*
 * Shows a paged list of gold lecturers with pull-to-refresh and load-more, and fetches the app's
 * URL configuration. onCreate binds the views, builds the list, adapter and progress dialog, sets
 * up the refresh view, then sends the first page request and the configuration request together.
 * Each list reply either replaces the list (page 1) or appends to it, and each reply or error
 * stops the matching refresh or load-more indicator. pageIndex and resultBeanList are the state
 * shared between the refresh listener and the request callback, and both requests show and dismiss
 * the same dialog.
 */
package com.drabeto.learncenter.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.andview.refreshview.XRefreshView;
import com.drabeto.learncenter.R;
import com.drabeto.learncenter.bean.FFlibaryAppConfigBean;
import com.drabeto.learncenter.bean.FFlibraryGoldLectureListBean;
import com.drabeto.learncenter.common.LoginUserSharePrefernce;
import com.drabeto.learncenter.net.HttpMehtod;
import com.drabeto.learncenter.ui.activity.base.BaseActivity;
import com.drabeto.learncenter.ui.activity.base.MallCommonH5Activity;
import com.drabeto.learncenter.ui.adapter.GoldLectureListAdapter;
import com.drabeto.learncenter.ui.view.CustomFootView;
import com.drabeto.learncenter.ui.view.CustomHeaderView;
import com.drabeto.learncenter.utils.NetUtil;
import com.drabeto.learncenter.utils.ProgressUtil;
import com.drabeto.learncenter.utils.Utils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Response;

import rx.Subscriber;

/**
 * @ Package com.drabeto.learncenter.ui.activity
 * @ 描述  金牌老师页面
 */

public class GoldLectureListActivity extends BaseActivity {
    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.right)
    TextView right;
    @Bind(R.id.right_img)
    ImageView rightImg;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.gold_lecture_list_recycle)
    RecyclerView goldLectureListRecycle;
    @Bind(R.id.xRefreshView)
    XRefreshView xRefreshView;
    /**
     * One progress dialog shared by both requests; whichever request finishes first dismisses it
     * for both.
     */
    Dialog dialog;
    /**
     * 1-based page number sent as PageIndex; 1 means a refresh and any higher value means
     * load-more, and the callbacks branch on that.
     */
    int pageIndex = 1;
    GoldLectureListAdapter adapter;
    /**
     * Owned here and handed by reference to the adapter; every change to it below is followed by
     * notifyDataSetChanged.
     */
    List<FFlibraryGoldLectureListBean.ResultBean> resultBeanList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gold_lectuer_list,Status.STATUS,"");
        // Binding must come before initView, which uses the bound fields at once.
        ButterKnife.bind(this);
        // initView must run before initXRefreshView, which uses the adapter it creates, and before
        // both requests, whose onStart and onCompleted use the dialog it creates; another order
        // would reach a null field.
        initView();
        initXRefreshView();
        initData();
        getAppConfig();
    }

    /**
     * Requests the app configuration with the current time and a fixed app number, and stores the
     * URL configuration from the reply in LoginUserSharePrefernce.
     */
    private void getAppConfig() {
            String currentTime = String.valueOf(Utils.getCurrentTimeMillis());
            HashMap<String,String> hashMap=new HashMap<>();
            hashMap.put("time",currentTime);
            hashMap.put("AppNo","1001");
            HttpMehtod.getInstance().getAppConfig( hashMap, new Subscriber<Response<ResponseBody>>() {
                @Override
                public void onStart() {
                    super.onStart();
                    if (dialog != null && !dialog.isShowing()) {
                        dialog.show();
                    }
                }

                @Override
                public void onCompleted() {
                    dialog.dismiss();
                }

                @Override
                public void onError(Throwable e) {
                    dialog.dismiss();
                }

                @Override
                public void onNext(Response<ResponseBody> response) {
                    String result = NetUtil.getResResult(response);
                    Gson gson=new Gson();
                    FFlibaryAppConfigBean FFlibaryAppConfigBean =gson.fromJson(result, FFlibaryAppConfigBean.class);
                    // Only the URL configuration of the reply is kept, and nothing else on this
                    // screen reads it.
                    LoginUserSharePrefernce.setUrlConfig(FFlibaryAppConfigBean.getResult().getUrlConfig());
                }
            });
    }

    private void initView(){
        resultBeanList=new ArrayList<>();
        title.setText("金牌老师");
        right.setText("成为主播");
        right.setVisibility(View.GONE);
        dialog= ProgressUtil.creatRequestDialog(this,"正在发送电波");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        LinearLayoutManager layoutManager=new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        goldLectureListRecycle.setLayoutManager(layoutManager);
        // The adapter gets the same list instance that the request callback later clears and
        // fills.
        adapter=new GoldLectureListAdapter(this,resultBeanList);
        goldLectureListRecycle.setAdapter(adapter);

        // The right button is hidden above; this handler opens MallCommonH5Activity with a page
        // address passed under the linkURL extra.
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                       Intent mallIntent = new Intent();
                       mallIntent.putExtra("linkURL","http://h5.rrxiu.net/v/myom4f");
                       mallIntent.setClass(GoldLectureListActivity.this,MallCommonH5Activity.class);
                       startActivity(mallIntent);
            }
        });
    }

    /**
     * 获取金牌老师
     */
    private void initData(){
        // Requests one page of 10 items for the current pageIndex, sending the current time as
        // well; the reply is handled in onNext or onError below.
        String currentTime = String.valueOf(Utils.getCurrentTimeMillis());
        Map<String ,String > valueData=new HashMap<>();
        valueData.put("time",currentTime);
        valueData.put("PageIndex",String.valueOf(pageIndex));
        valueData.put("PageSize","10");
        HttpMehtod.getInstance().getGoldLectureList(  valueData, new Subscriber<Response<ResponseBody>>() {
            @Override
            public void onCompleted() {
                dialog.dismiss();
            }

            @Override
            public void onStart() {
                super.onStart();
                if (dialog != null && !dialog.isShowing()) {
                    dialog.show();
                }

            }

            // On error the dialog is dismissed and the refresh header or footer is stopped.
            @Override
            public void onError(Throwable e) {
                dialog.dismiss();
                if(pageIndex==1){
                    xRefreshView.stopRefresh();
                }else {
                    xRefreshView.stopLoadMore();
                    // For example, loading more from page 2 sets pageIndex to 3; if that request
                    // fails it returns to 2, so the next pull-up asks for page 3 again.
                    pageIndex--;
                }
            }

            @Override
            public void onNext(Response<ResponseBody> response) {
                // Parses the raw body into the list bean; only a code of OK touches the list,
                // while any other code still reaches the indicator stop below.
                String result = NetUtil.getResResult(response);
                Gson gson=new Gson();
                FFlibraryGoldLectureListBean  fFlibraryGoldLectureListBean=gson.fromJson(result,FFlibraryGoldLectureListBean.class);
                if("OK".equals(fFlibraryGoldLectureListBean.getCode())){
                    // The first page replaces the current list; the else branch is reached when
                    // the page has no items.
                    if(pageIndex==1){
                        // Clearing and notifying before adding means a refresh drops the old rows
                        // even when the new first page is empty.
                        resultBeanList.clear();
                        adapter.notifyDataSetChanged();
                    }
                    if(fFlibraryGoldLectureListBean.getResult()!=null && !fFlibraryGoldLectureListBean.getResult().isEmpty()){
                        resultBeanList.addAll(fFlibraryGoldLectureListBean.getResult());
                        adapter.notifyDataSetChanged();
                    }else {
                        // Tells the refresh view that loading has reached the end, while leaving
                        // pull-up load switched on.
                        xRefreshView.setLoadComplete(true);
                        xRefreshView.setPullLoadEnable(true);
                    }
                }
                // Stops whichever indicator started this request, chosen by pageIndex in the same
                // way as in onError.
                if(pageIndex==1){
                    xRefreshView.stopRefresh();
                }else {
                    xRefreshView.stopLoadMore();
                }
            }
        });

    }

    private void initXRefreshView(){
        xRefreshView.setCustomHeaderView(new CustomHeaderView(GoldLectureListActivity.this));
        xRefreshView.setPullLoadEnable(true);
        adapter.setCustomLoadMoreView(new CustomFootView(GoldLectureListActivity.this));
        xRefreshView.setPinnedTime(1000);
        // Only onRefresh() and onLoadMore(boolean) act; the other callbacks are left empty.
        xRefreshView.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
            @Override
            public void onRefresh() {
                // The list is cleared in onNext once the first page has arrived.
                pageIndex = 1;
                // A refresh reuses the normal request path, and pageIndex 1 selects the replace
                // branch and stopRefresh in the callback.
                initData();
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // The page number advances before the request; onError steps it back if the
                // request fails.
                pageIndex++;
                initData();
            }

            @Override
            public void onRelease(float direction) {

            }

            @Override
            public void onHeaderMove(double headerMovePercent, int offsetY) {

            }

            @Override
            public void onRefresh(boolean isPullDown) {

            }
        });
    }

}
