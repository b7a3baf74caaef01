/*
 * Shows a join-class screen where tapping the test view reads the typed class number and sends it
 * as a join request. The response body is read as text and parsed into a result bean wrapped in
 * BaseBean.
 */
package com.drabeto.learncenter.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drabeto.learncenter.R;
import com.drabeto.learncenter.bean.BaseBean;
import com.drabeto.learncenter.bean.CartoonJoinClassResultBean;
import com.drabeto.learncenter.net.CustomNetSubscriber;
import com.drabeto.learncenter.net.HttpMehtod;
import com.drabeto.learncenter.ui.activity.base.BaseActivity;
import com.drabeto.learncenter.utils.NetUtil;
import com.drabeto.learncenter.utils.Utils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class CartoonJoinClassActivity extends BaseActivity {

    @Bind(R.id.join_class_edit)
    EditText joinClassEdit;
    @Bind(R.id.test)
    TextView test;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cartoon_join_class);
        // Must follow setContentView, because binding looks the views up in the layout just
        // inflated; before it, test is still null.
        ButterKnife.bind(this);
        test.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });

    }

    /**
     * Each tap builds a fresh one-entry map, so an empty edit box still sends a request, with an
     * empty classNo.
     */
    private void initData() {
        String editStr = joinClassEdit.getText().toString();
        Map<String, Object> map = new HashMap<>();
        map.put("classNo", editStr);
        // CustomNetSubscriber gets the activity as its context; only onNext is overridden, so
        // every other callback keeps the behaviour CustomNetSubscriber defines.
        HttpMehtod.getInstance().cartoonJoinClass(map, new CustomNetSubscriber(this) {
            @Override
            public void onNext(Response<ResponseBody> responseBodyResponse) {

                String resResult = NetUtil.getResResult(responseBodyResponse);
                BaseBean<CartoonJoinClassResultBean> cartoonJoinClassResultBean = Utils.fromJsonObject(resResult, CartoonJoinClassResultBean.class);
            }
        });
    }

}
