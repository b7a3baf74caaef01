/*
 * Shows one message opened from the list screen and reports it back to the server. onCreate fills
 * the three views from the intent extras sent by MyMsgActivity, then posts the messageId to
 * changeMsgState. The response is parsed, but neither of its branches acts on it. finish always
 * sets result 1000, which the list screen uses to decide whether to reload.
 */
package com.drabeto.learncenter.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drabeto.learncenter.R;
import com.drabeto.learncenter.bean.BaseBean;
import com.drabeto.learncenter.bean.MyMsgDataBean;
import com.drabeto.learncenter.net.CustomNetCallBack;
import com.drabeto.learncenter.net.CustomNetSubscriber;
import com.drabeto.learncenter.net.HttpMehtod;
import com.drabeto.learncenter.ui.activity.base.BaseActivity;
import com.drabeto.learncenter.utils.NetUtil;
import com.drabeto.learncenter.utils.Utils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class MyMsgDetailActivity extends BaseActivity {
    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.time)
    TextView time;
    @Bind(R.id.content)
    TextView content;

    int messageId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_msg_detail, Status.STATUS, "消息详情");
        ButterKnife.bind(this);
        name.setText(getIntent().getStringExtra("title"));
        time.setText(getIntent().getStringExtra("time"));
        content.setText(getIntent().getStringExtra("content"));
        // A missing extra yields 0, and that 0 is the id changeState then sends.
        messageId = getIntent().getIntExtra("messageId",0);
        // Must run after messageId is read, since the request body is built from that field.
        changeState();
    }

    @Override
    public void finish() {
        // Set before super.finish so the code reaches the caller. A back press also goes through
        // finish, so it returns 1000 as well.
        setResult(1000);
        super.finish();
    }

    /**
     *改变消息状态
     */
    private void changeState() {
        Map<String,Object> map = new HashMap<>();
        map.put("messageId",messageId);
        HttpMehtod.getInstance().changeMsgState(map, new CustomNetSubscriber(MyMsgDetailActivity.this) {
            @Override
            public void onNext(Response<ResponseBody> responseBodyResponse) {
                BaseBean<MyMsgDataBean> baseBean = Utils.fromJsonObject(NetUtil.getResResult(responseBodyResponse), MyMsgDataBean.class);
                CustomNetCallBack callBack = new CustomNetCallBack<MyMsgDataBean>(getContext(), baseBean).setCallBack(new CustomNetCallBack.NetCallBack<MyMsgDataBean>() {
                    @Override
                    public void success(MyMsgDataBean dataBean) {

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
}
