/*
 * Shows the current class's count of uncorrected cartoon questions and opens the error unit list
 * in one of three modes. onCreate sets the layout, binds the views and wires the three tiles to
 * onClick. onResume fetches the count for MyApplication.classIDStr, so the count is refreshed
 * whenever the screen comes back to the front. The count is kept in unCorrectNums and passed, with
 * the chosen mode, to CartoonErrorUnitListActivity.
 */
package com.drabeto.learncenter.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drabeto.learncenter.R;
import com.drabeto.learncenter.bean.BaseBean;
import com.drabeto.learncenter.bean.CartoonUnCoorectBean;
import com.drabeto.learncenter.common.JumpIntentKey;
import com.drabeto.learncenter.common.MyApplication;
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

public class CartoonErrorCenterActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.not_correction_question_num)
    TextView notCorrectionQuestionNum;
    @Bind(R.id.not_correction_layout)
    RelativeLayout notCorrectionLayout;
    @Bind(R.id.has_corrected)
    ImageView hasCorrected;
    @Bind(R.id.error_kinds)
    ImageView errorKinds;

    /**
     * Last count received from the server; it stays null until a fetch succeeds, and is passed on
     * unchanged.
     */
    private String unCorrectNums;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCartoonContentView(R.layout.activity_cartoon_error_center, BaseActivity.Status.STATUS);
        // Binding must follow setCartoonContentView so the views exist, and must come before
        // initClick, which uses the bound fields.
        ButterKnife.bind(this);
        initClick();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Fetching here instead of in onCreate reloads the count on every resume, including on
        // return from the unit list.
        initData();
    }

    private void initClick() {
        notCorrectionLayout.setOnClickListener(this);
        hasCorrected.setOnClickListener(this);
        errorKinds.setOnClickListener(this);
    }

    /**
     * 获取未批改数据--用于显示
     */
    private void initData() {
        Map<String, Object> map = new HashMap<>();
        map.put("classId", MyApplication.classIDStr);
        // The response is parsed into a BaseBean, and CustomNetCallBack.dealData routes it to
        // success or fail. fail does nothing here, so after an error the text view keeps what it
        // showed before.
        HttpMehtod.getInstance().cartoonCountUnCorrect(map, new CustomNetSubscriber(this) {
            @Override
            public void onNext(Response<ResponseBody> body) {
                BaseBean<CartoonUnCoorectBean> baseBean = Utils.fromJsonObject(NetUtil.getResResult(body), CartoonUnCoorectBean.class);
                CustomNetCallBack callBack = new CustomNetCallBack<>(getContext(), baseBean);
                callBack.setCallBack(new CustomNetCallBack.NetCallBack<CartoonUnCoorectBean>() {
                    @Override
                    public void success(CartoonUnCoorectBean dataBean) {
                        // A null payload is ignored, which keeps the earlier count in both the
                        // field and the view.
                        if (null != dataBean){
                            unCorrectNums = dataBean.getUnCorrectNums();
                            notCorrectionQuestionNum.setText(unCorrectNums);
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
     * CartoonErrorUnitListActivity reads both extras under these exact key strings, so the keys
     * here and there must stay the same.
     */
    private void jumpToActivity(JumpIntentKey.QUESTION_ENTER_TYPE type) {
        Intent intent = new Intent(getBaseContext(), CartoonErrorUnitListActivity.class);
        Bundle bundle = new Bundle();
        // The enum is stored as a Serializable and cast back to QUESTION_ENTER_TYPE by the
        // receiving screen.
        bundle.putSerializable("question_enter_type", type);
        bundle.putString("not_corrected_num", unCorrectNums);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // All three tiles open the same unit list screen; only the mode passed differs.
        switch (v.getId()) {
            case R.id.not_correction_layout:  //未批改
                jumpToActivity(JumpIntentKey.QUESTION_ENTER_TYPE.NOT_CORRECTED);
                break;
            case R.id.has_corrected:   //已批改
                jumpToActivity(JumpIntentKey.QUESTION_ENTER_TYPE.HAS_CORRECTED);
                break;
            case R.id.error_kinds:  //错题类型
                jumpToActivity(JumpIntentKey.QUESTION_ENTER_TYPE.ERROR_KINDS);
                break;
        }
    }
}
