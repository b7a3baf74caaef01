/*
 * Resets a forgotten password by phone. The code button requests a verification code and starts a
 * 60-second countdown, and the submit button checks the form, encrypts the new password and sends
 * it with the code and phone number. Every tap arrives at onViewClicked, which dispatches by view
 * id. autoLoop and stopLoop share subscribe_auto and currentTime: autoLoop starts an Rx interval
 * observed on the main thread, each tick counts the button label down, and stopLoop re-enables the
 * button and ends the subscription. A successful reset opens the login screen.
 */
package com.drabeto.learncenter.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drabeto.learncenter.R;
import com.drabeto.learncenter.bean.BaseBean;
import com.drabeto.learncenter.bean.OnlyInfoBean;
import com.drabeto.learncenter.common.Constant;
import com.drabeto.learncenter.common.RSA;
import com.drabeto.learncenter.net.CustomNetCallBack;
import com.drabeto.learncenter.net.CustomNetSubscriber;
import com.drabeto.learncenter.net.HttpMehtod;
import com.drabeto.learncenter.ui.activity.base.BaseActivity;
import com.drabeto.learncenter.utils.NetUtil;
import com.drabeto.learncenter.utils.ToastUtil;
import com.drabeto.learncenter.utils.Utils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;

import retrofit2.Response;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class ForgetPSWActivity extends BaseActivity {

    @Bind(R.id.tel_edit)
    EditText telEdit;
    @Bind(R.id.account_delete)
    ImageView accountDelete;
    @Bind(R.id.code_edit)
    EditText codeEdit;
    @Bind(R.id.code_bt)
    Button codeBt;
    @Bind(R.id.password_edit)
    EditText passwordEdit;
    @Bind(R.id.password_again_edit)
    EditText passwordAgainEdit;
    /**
     * Seconds left on the countdown, reset to 60 at each start and lowered by one per tick.
     */
    int currentTime = 60;
    /**
     * Holds the running countdown so a second start is skipped while it is live and so stopLoop
     * can end it.
     */
    private Subscription subscribe_auto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_psw, BaseActivity.Status.STATUS);
        ButterKnife.bind(this);
    }

    private void getCode() {

        // The number is sent as typed after autoLoop has checked its format, and with both
        // callbacks empty the countdown runs whatever the server answers.
        HttpMehtod.getInstance().getPWDCode(telEdit.getText().toString(), new CustomNetSubscriber(ForgetPSWActivity.this) {
            @Override
            public void onNext(Response<ResponseBody> responseBodyResponse) {
                BaseBean<OnlyInfoBean> baseBean = Utils.fromJsonObject(
                        NetUtil.getResResult(responseBodyResponse), OnlyInfoBean.class);
                CustomNetCallBack<OnlyInfoBean> callBack = new CustomNetCallBack<OnlyInfoBean>(getContext(), baseBean);
                callBack.setCallBack(new CustomNetCallBack.NetCallBack<OnlyInfoBean>() {
                    @Override
                    public void success(OnlyInfoBean dataBean) {
                    }

                    @Override
                    public void fail(String errorCode) {

                    }
                }).dealData();
            }
        });

    }

    //找回密码
    private void find() {
        // The checks run in order and stop at the first failure: phone format, non-empty code,
        // non-empty password, then both password fields equal, each with its own toast.
        if (!Utils.isMobileNO(telEdit.getText().toString())) {
            ToastUtil.show("请输入正确的手机号码");
        } else if (TextUtils.isEmpty(codeEdit.getText().toString())) {
            ToastUtil.show("验证码不能为空");
        } else if (TextUtils.isEmpty(passwordEdit.getText().toString())) {
            ToastUtil.show("密码不能为空");
        } else if (!passwordEdit.getText().toString().equals(passwordAgainEdit.getText().toString())) {
            ToastUtil.show("两次密码不一致");
        } else {
            String rsaStr = "";
            try {
                // The login token is prefixed to the confirmed password and encrypted with the
                // embedded key as UTF-8. If encryption throws, the trace is printed, rsaStr stays
                // empty and the request below still goes out.
                rsaStr = RSA.ecrypt(Constant.loginToken + passwordAgainEdit.getText().toString(),
                        "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCijHSxvcw6d2IonSz7tXDnqvnNAaCFOob74toEqoFggqVyBLMhtsPty6Ki1TbIdkVxwRHHYbd46BEbcPcl6tvPfCFUEZeBZqy8+JAJiZc9MkVX0qKnfvf6KeQBuMifkJYqM84Ndwqlcw8UVkHmH4qlhZYGd07GfmqaBEAmhOyPsQIDAQAB",
                        "UTF-8");
            } catch (Exception e) {
                e.printStackTrace();
            }

            Map<String, Object> map = new HashMap<>();
            map.put("vCode", codeEdit.getText().toString());
            // The server gets the verification code, the encrypted password and the mobile number
            // under these keys.
            map.put("newPassword", rsaStr);//新密码
            map.put("mobile", telEdit.getText().toString());
            HttpMehtod.getInstance().findPWD(map, new CustomNetSubscriber(ForgetPSWActivity.this) {
                @Override
                public void onNext(Response<ResponseBody> responseBodyResponse) {
                    BaseBean<OnlyInfoBean> baseBean = Utils.fromJsonObject(
                            NetUtil.getResResult(responseBodyResponse), OnlyInfoBean.class);
                    CustomNetCallBack<OnlyInfoBean> callBack = new CustomNetCallBack<OnlyInfoBean>(getContext(), baseBean);
                    callBack.setCallBack(new CustomNetCallBack.NetCallBack<OnlyInfoBean>() {
                        @Override
                        public void success(OnlyInfoBean dataBean) {
                            ToastUtil.show("密码修改成功");
                            // The login screen is started without calling finish, so this activity
                            // stays on the back stack.
                            Intent intent = new Intent(ForgetPSWActivity.this, LoginActivity.class);
                            startActivity(intent);
                        }

                        @Override
                        public void fail(String errorCode) {
                            ToastUtil.show("密码修改失败，请稍后再试");
                        }
                    }).dealData();
                }
            });
        }
    }

    private void autoLoop() {
        // A malformed number is rejected before any request or countdown starts.
        if (!Utils.isMobileNO(telEdit.getText().toString())) {
            ToastUtil.show("请输入正确的手机号");
            return;
        }
        getCode();
        // The button is disabled and shows "60" at once, and the first tick a second later shows
        // "59  S".
        codeBt.setEnabled(false);
        currentTime = 60;
        codeBt.setText(currentTime + "");
        // A second interval is not started while one is live, and since the button stays disabled
        // during a countdown this usually finds no subscription or a stopped one.
        if (subscribe_auto == null || subscribe_auto.isUnsubscribed()) {
            subscribe_auto = Observable.interval(1, 1, TimeUnit.SECONDS).
                    observeOn(AndroidSchedulers.mainThread()).
                    subscribe(new Action1<Long>() {
                        @Override
                        public void call(Long aLong) {
                            currentTime--;
                            codeBt.setText(currentTime + "  S");
                            // The sixtieth tick brings the count to 0, which calls stopLoop, so
                            // the "0  S" text is replaced at once by the original label.
                            if (currentTime <= 0) {
                                stopLoop();
                            }
                        }
                    });
        }
    }

    private void stopLoop() {
        // The button is restored before the subscription ends, and the null and unsubscribed check
        // makes repeated calls harmless.
        codeBt.setEnabled(true);
        codeBt.setText("获取验证码");
        if (subscribe_auto != null && !subscribe_auto.isUnsubscribed()) {
            subscribe_auto.unsubscribe();
        }
    }

    @OnClick({R.id.back_image, R.id.account_delete, R.id.code_bt, R.id.password_delete, R.id.password_again_delete, R.id.regist_bt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_image:
                finish();
            case R.id.account_delete:
                telEdit.setText("");
                break;
            case R.id.code_bt:
                // code_bt starts the code request and countdown, and regist_bt submits the reset.
                autoLoop();
                break;
            case R.id.password_delete:
                passwordEdit.setText("");
                break;
            case R.id.password_again_delete:
                passwordAgainEdit.setText("");
                break;
            case R.id.regist_bt:
                find();
                break;
        }
    }
}
