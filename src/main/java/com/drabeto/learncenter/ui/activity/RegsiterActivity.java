/*
 * Runs the registration screen: it checks the phone number, verification code and matching
 * passwords, then posts them to the server. onCreate binds the views and requests a login token
 * and JSESSIONID, which are stored in Constant. putRegist later puts that token in front of the
 * password before RSA-encrypting it, so the token request has to finish before a registration. The
 * code button calls autoLoop, which sends getCode and runs a 60-second countdown on codeBt through
 * an Rx interval. stopLoop ends the countdown at zero or when the code request returns a message,
 * and a successful registration opens LoginActivity.
 */
package com.drabeto.learncenter.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drabeto.learncenter.R;
import com.drabeto.learncenter.bean.BaseBean;
import com.drabeto.learncenter.bean.OnlyInfoBean;
import com.drabeto.learncenter.bean.TokenDataBean;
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

public class RegsiterActivity extends BaseActivity {


    @Bind(R.id.font_normal)
    TextView fontNormal;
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
    @Bind(R.id.password_delete)
    ImageView passwordDelete;
    @Bind(R.id.password_again_edit)
    EditText passwordAgainEdit;
    @Bind(R.id.password_again_delete)
    ImageView passwordAgainDelete;
    @Bind(R.id.temp)
    CardView temp;
    @Bind(R.id.agree_text)
    TextView agreeText;
    @Bind(R.id.register_agreement)
    TextView registerAgreement;
    @Bind(R.id.accepte)
    LinearLayout accepte;
    @Bind(R.id.regist_bt)
    Button registBt;
    @Bind(R.id.login_webview)
    WebView loginWebview;
    @Bind(R.id.activity_login)
    RelativeLayout activityLogin;

    /**
     * Holds the running countdown; it is null before the first request and unsubscribed after
     * stopLoop, and autoLoop checks both states before starting a new one.
     */
    private Subscription subscribe_auto;
    /**
     * Seconds left in the countdown; autoLoop resets it to 60 and each tick lowers it by one.
     */
    int currentTime = 60;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regsiter, Status.STATUS);
        ButterKnife.bind(this);
        // putRegist reads Constant.loginToken, which this request fills in on success.
        getToken();
    }




    @OnClick({R.id.account_delete,   R.id.code_bt, R.id.regist_bt,R.id. password_delete,R.id.password_again_delete, R.id.code_edit, R.id.agree_text, R.id.back_image })
    public void onViewClicked(View view) {
        // One handler serves all bound click targets and picks the action by view id.
        switch (view.getId()) {
            case R.id.account_delete://删除手机号
                telEdit.setText("");
                break;

            case R.id.code_bt://验证码
                // The countdown and the code request start only for a number that Utils.isMobileNO
                // accepts; otherwise a toast is shown and nothing is sent.
                if (Utils.isMobileNO(telEdit.getText().toString())) {
                    autoLoop();
                } else {
                    ToastUtil.show("请输入正确的手机号");
                }
                break;
            case R.id.regist_bt://注册
                // The checks run in the order phone, code, password, so only the first failing one
                // is reported.
                if (Utils.isMobileNO(telEdit.getText().toString())) {
                    if (!TextUtils.isEmpty(codeEdit.getText().toString())) {
                        // An empty password gets the same mismatch toast as two different
                        // passwords.
                        if (!TextUtils.isEmpty(passwordEdit.getText().toString()) && passwordEdit.getText().toString().equals(passwordAgainEdit.getText().toString())) {
                            putRegist();
                        } else {
                            ToastUtil.show("密码输入不一致");
                        }
                    } else {
                        ToastUtil.show("验证码不能为空");
                    }
                } else {
                    ToastUtil.show("请输入正确的手机号");
                }
                break;
            case R.id.password_delete://删除密码
                passwordEdit.setText("");
                break;
            case R.id.password_again_delete://删除密码
                passwordAgainEdit.setText("");
                break;
        }
    }


    /**
     * 注册成功后页面跳转
     */
    private void successfulUi() {
        // The activity does not call finish, so this screen stays on the back stack under
        // LoginActivity.
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
    }


    //token获取
    private void getToken() {
        HttpMehtod.getInstance().getToken(new CustomNetSubscriber(this) {
            @Override
            public void onNext(Response<ResponseBody> response) {
                // The raw response is parsed into a BaseBean, and CustomNetCallBack.dealData then
                // decides whether success or fail runs.
                BaseBean<TokenDataBean> baseBean = Utils.fromJsonObject(NetUtil.getResResult(response), TokenDataBean.class);
                CustomNetCallBack<TokenDataBean> customNetCallBack = new CustomNetCallBack<>(getContext(), baseBean);

                customNetCallBack.setCallBack(new CustomNetCallBack.NetCallBack<TokenDataBean>() {
                    @Override
                    public void success(TokenDataBean dataBean) {
                        // Both values go into static fields of Constant, where putRegist reads the
                        // login token.
                        Constant.loginToken = dataBean.getLoginToken();
                        Constant.JSESSIONID=dataBean.getJSESSIONID();
                    }

                    @Override
                    public void fail(String errorCode) {

                    }
                }).dealData();
            }
        });
    }

    private void getCode() {
        // The number is sent exactly as typed; this is reached only after isMobileNO has accepted
        // it.
        HttpMehtod.getInstance().getRegsiterCode(telEdit.getText().toString(), new CustomNetSubscriber(this) {
            @Override
            public void onNext(Response<ResponseBody> response) {
                BaseBean<OnlyInfoBean> baseBean = Utils.fromJsonObject(NetUtil.getResResult(response), OnlyInfoBean.class);
                // Any non-empty info message is shown and ends the countdown at once, which
                // re-enables codeBt so the user can ask again.
                if(!TextUtils.isEmpty(baseBean.getInfo().getMessage())){
                    ToastUtil.show(baseBean.getInfo().getMessage());
                    stopLoop();
                }
            }
        });
    }

    public void putRegist() {
        String rsaStr = "";
        try {

            // The plaintext is the login token followed directly by the password; for example,
            // token T and password abc give Tabc. It is encrypted with the key string using the
            // named charset.
            rsaStr = RSA.ecrypt(Constant.loginToken+passwordEdit.getText().toString(), "MIGfMA0GCSxWEOq5OFKYIGXTW0MPTZQPlNUEaKYjiVLulwb6s7VcmJx0xHQanxiGWeQBAjr10rqCgzTfmaWkJMRqyyFwa4Bw5ElQlvZiuWGYChh83BZalUqc8dtDrKWTLXjMStd8+JJNcPe4YpFD3iRuhyv6AaWOqCcyvEAzO72Dhdwfgy1HFxTeE1rqlOTSx17MwtolEWWhfSeDhWWFJWTU", "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Request body: password carries the encrypted text, while mobile and vCode are sent as
        // typed.
        Map<String, Object> map = new HashMap<>();
        map.put("password",rsaStr);
        map.put("mobile", telEdit.getText().toString());
        map.put("vCode", codeEdit.getText().toString());
        HttpMehtod.getInstance().regist(map, new CustomNetSubscriber(this) {
            @Override
            public void onNext(Response<ResponseBody> response) {
                BaseBean<OnlyInfoBean> baseBean = Utils.fromJsonObject(NetUtil.getResResult(response), OnlyInfoBean.class);
                CustomNetCallBack<OnlyInfoBean> customNetCallBack = new CustomNetCallBack<>(getContext(), baseBean);
                customNetCallBack.setCallBack(new CustomNetCallBack.NetCallBack<OnlyInfoBean>() {
                    @Override
                    public void success(OnlyInfoBean dataBean) {
                        // Runs only on the success path.
                        successfulUi();
                    }

                    @Override
                    public void fail(String errorCode) {

                    }
                }).dealData();
            }
        });
    }


    /**
     * 获取验证码倒计时
     */
    private void autoLoop() {
        // The code request is sent before the button is disabled, once for each press while the
        // button is enabled.
        getCode();
        // The button stays disabled during the countdown, so no second request can start until
        // stopLoop enables it again.
        codeBt.setEnabled(false);
        currentTime = 60;
        codeBt.setText(currentTime + "");
        // A countdown that is still running is kept rather than doubled; currentTime was reset
        // above, so it simply counts down again from 60.
        if (subscribe_auto == null || subscribe_auto.isUnsubscribed()) {
            // interval(1, 1, SECONDS) ticks first after one second and then every second, and
            // observeOn moves each tick to the main thread because it changes codeBt. The button
            // shows 59, 58 and so on, and at the 60th tick currentTime reaches 0.
            subscribe_auto = Observable.interval(1, 1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Long>() {
                        @Override
                        public void call(Long aLong) {
                            currentTime--;

                            codeBt.setText(currentTime + "");
                            // At zero, stopLoop restores the button and ends the subscription, so
                            // no further ticks arrive.
                            if (currentTime <= 0) {
                                stopLoop();
                            }
                        }
                    });
        }
    }

    /**
     * 结束倒计时
     */
    private void stopLoop() {
        // Can run with no countdown active: the button is reset either way, and unsubscribe is
        // called only on a live subscription.
        codeBt.setEnabled(true);
        codeBt.setText("获取验证码");
        if (subscribe_auto != null && !subscribe_auto.isUnsubscribed()) {
            subscribe_auto.unsubscribe();
        }
    }


}
