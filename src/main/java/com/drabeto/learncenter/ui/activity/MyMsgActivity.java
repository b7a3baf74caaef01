/*
 * Shows the user's message list and keeps it current. onCreate sets up an empty vertical
 * RecyclerView, then fetches all messages and hands the returned list to the adapter. Tapping an
 * item opens MyMsgDetailActivity for request 1000, with the message fields as extras. That screen
 * always returns result 1000, and on that pair the list is fetched again if the user is still
 * logged in, so the colours driven by each message's state are redrawn.
 */
package com.drabeto.learncenter.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drabeto.learncenter.R;
import com.drabeto.learncenter.bean.BaseBean;
import com.drabeto.learncenter.bean.MyMsgDataBean;
import com.drabeto.learncenter.common.LoginUserSharePrefernce;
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

public class MyMsgActivity extends BaseActivity {
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * The adapter is created over this list, which starts empty. Fetched results are passed to the
     * adapter's notifyDataSetChanged overload, and this activity never adds to listData itself.
     */
    ArrayList<MyMsgDataBean.MessageVOListBean> listData;
    MyMsgAdapter msgAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_msg, Status.STATUS, "消息通知");
        ButterKnife.bind(this);
        // The adapter must exist before getListData runs, because its success handler calls
        // msgAdapter.
        initRecycleView();
        getListData();
    }

    private void initRecycleView() {

        LinearLayoutManager manager = new LinearLayoutManager(MyMsgActivity.this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        listData = new ArrayList<>();
        msgAdapter = new MyMsgAdapter(MyMsgActivity.this, listData);
        recyclerView.setAdapter(msgAdapter);

    }

    /**
     *获取消息列表
     */
    private void getListData() {
        HttpMehtod.getInstance().getAllMessage(new CustomNetSubscriber(MyMsgActivity.this) {
            @Override
            public void onNext(Response<ResponseBody> responseBodyResponse) {
                BaseBean<MyMsgDataBean> baseBean = Utils.fromJsonObject(NetUtil.getResResult(responseBodyResponse), MyMsgDataBean.class);
                CustomNetCallBack callBack = new CustomNetCallBack<MyMsgDataBean>(getContext(), baseBean).setCallBack(new CustomNetCallBack.NetCallBack<MyMsgDataBean>() {
                    @Override
                    public void success(MyMsgDataBean dataBean) {
                        // Hands the server's list to the adapter on every fetch, including the
                        // reload after returning from the detail screen.
                        msgAdapter.notifyDataSetChanged(dataBean.getMessageVOList());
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
            }
        });

    }
/**
 * An inner class, not a static one, so it can use this activity's resources and start the detail
 * screen for a result.
 */
class MyMsgAdapter extends CommonRecycleViewAdapter<MyMsgDataBean.MessageVOListBean> {
    /**
     * 构造器
     *
     * @param mContext  上下文对象
     * @param itemDatas bean对象集合
     */
    public MyMsgAdapter(Context mContext, List<MyMsgDataBean.MessageVOListBean> itemDatas) {
        super(mContext, R.layout.activity_my_msg_item, itemDatas);
    }

    @Override
    public void bindView(CustomViewHold customViewHold, final MyMsgDataBean.MessageVOListBean item, int position) {
        TextView see = (TextView) customViewHold.getView(R.id.see);
        TextView title = (TextView) customViewHold.getView(R.id.title);
        title.setText(item.getMessageTitle());
        TextView time = (TextView) customViewHold.getView(R.id.time);
        time.setText(item.getCreateTimeFormat());
        TextView content = (TextView) customViewHold.getView(R.id.content);
        content.setText(item.getMessageInfo());
        // A state of 0 draws the title and the "see" label in red, and any other value draws both
        // in black. Both branches set both colours, because a recycled holder keeps the colour of
        // the item it showed before.
        if(item.getState()==0){
            title.setTextColor(getResources().getColor(R.color.red));
            see.setTextColor(getResources().getColor(R.color.red));
        }else{
            see.setTextColor(getResources().getColor(R.color.black));
            title.setTextColor(getResources().getColor(R.color.black));
        }
        // The listener is replaced on each bind, so a recycled row always opens the item it
        // currently shows.
        customViewHold.getRoorView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyMsgActivity.this, MyMsgDetailActivity.class);
                intent.putExtra("title",item.getMessageTitle());
                intent.putExtra("time",item.getCreateTimeFormat());
                intent.putExtra("content",item.getMessageInfo());
                intent.putExtra("messageId",item.getId());
                // Request code 1000 pairs with the check in onActivityResult.
                startActivityForResult(intent,1000);
            }
        });
    }
}

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 1000. MyMsgDetailActivity's finish always sets result 1000, so any
        // return from it triggers the reload, but only while the user is logged in.
        if((requestCode==1000)&&(resultCode==1000)){
            if(LoginUserSharePrefernce.isLogin()) {
                getListData();
            }
        }
    }
}
