/*
 * Shows a class ranking board. initView attaches a vertical RecyclerView whose
 * TurnipBillBoardAdapter shares the list field. initData then requests the ranking for
 * MyApplication.classIDStr through HttpMehtod.cartoonListRadishRank. On success the user's own
 * count is shown in myTurnips, and the students' entries are appended to the shared list before
 * the adapter is told to redraw.
 */
package com.drabeto.learncenter.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drabeto.learncenter.R;
import com.drabeto.learncenter.bean.BaseBean;
import com.drabeto.learncenter.bean.CartoonTurnipBillBoardItemBean;
import com.drabeto.learncenter.bean.CartoonTurnipResultBean;
import com.drabeto.learncenter.common.MyApplication;
import com.drabeto.learncenter.net.CustomNetCallBack;
import com.drabeto.learncenter.net.CustomNetSubscriber;
import com.drabeto.learncenter.net.HttpMehtod;
import com.drabeto.learncenter.ui.activity.base.BaseActivity;
import com.drabeto.learncenter.ui.adapter.TurnipBillBoardAdapter;
import com.drabeto.learncenter.utils.NetUtil;
import com.drabeto.learncenter.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class TurnipBillBoardActivity extends BaseActivity {


    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Bind(R.id.my_turnips)
    TextView myTurnips;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    private TurnipBillBoardAdapter adapter;
    /**
     * Created in initView and handed to the adapter by reference; rows appear only because
     * initData adds to this same instance.
     */
    private List<CartoonTurnipBillBoardItemBean> list;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_turnip_bill_board, BaseActivity.Status.STATUS);
        ButterKnife.bind(this);
        initView();
        // Runs after initView, because the success callback appends to list and notifies adapter,
        // and both are created there.
        initData();
    }

    private void initView(){
        list = new ArrayList<>();
        // 第一步：实例化布局管理器, 设置布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
         // 第二步：设置布局管理器
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // 第三步：设置适配器
        adapter = new TurnipBillBoardAdapter(this,list);
        recyclerView.setAdapter(adapter);
    }

    private void initData(){
        Map<String,Object> paramsMap = new HashMap<>();
        // The class id is read from MyApplication at the moment the request is built.
        paramsMap.put("classId", MyApplication.classIDStr);
        HttpMehtod.getInstance().cartoonListRadishRank(paramsMap,new CustomNetSubscriber(this){
            @Override
            public void onNext(Response<ResponseBody> responseBodyResponse) {
                String result = NetUtil.getResResult(responseBodyResponse);
                BaseBean<CartoonTurnipResultBean> baseBean = Utils.fromJsonObject(result, CartoonTurnipResultBean.class);
                CustomNetCallBack<CartoonTurnipResultBean> customNetCallBack = new CustomNetCallBack<>(getContext(), baseBean);
                customNetCallBack.setCallBack(new CustomNetCallBack.NetCallBack<CartoonTurnipResultBean>() {
                    @Override
                    public void success(CartoonTurnipResultBean dataBean) {
                        // A null payload leaves both the count label and the list untouched.
                        if(dataBean != null){
                            // The count goes through Double and is truncated toward zero, e.g.
                            // 12.7 becomes 12.
                            int turnipNum = Double.valueOf(dataBean.getResult().getMyselfRadishCount()).intValue();
                            myTurnips.setText("我的桃子："+turnipNum);
                            // Appends rather than replaces, so each successful response adds its
                            // entries after any already shown; onCreate issues the request only
                            // once.
                            list.addAll(dataBean.getResult().getStudentRadishVOS());
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void fail(String errorCode) {

                    }
                }).dealData();
            }
        });
    }

    /**
     * Called from the debounced listener on the back view; it closes the board with no other
     * cleanup.
     */
    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }
}
