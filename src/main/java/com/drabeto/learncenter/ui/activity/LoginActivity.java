/*
 * Runs the phone-and-password sign-in screen. onCreate asks the server for a login token in the
 * background and pre-fills the fields from stored credentials, and onClick routes every bound
 * button by its id. login checks the input, RSA-encrypts the token followed by the password and
 * posts it. On success it stores the returned profile in LoginUserSharePrefernce, signs into the
 * mall page in a WebView and opens MainActivity. Constant.loginToken is the state shared between
 * getToken and login, so a login sent before getToken succeeds uses whatever that field already
 * holds.
 */
package com.drabeto.learncenter.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.drabeto.learncenter.R;
import com.drabeto.learncenter.bean.BaseBean;
import com.drabeto.learncenter.bean.LoginDataBean;
import com.drabeto.learncenter.bean.TokenDataBean;
import com.drabeto.learncenter.common.Constant;
import com.drabeto.learncenter.common.LoginUserSharePrefernce;
import com.drabeto.learncenter.common.RSA;
import com.drabeto.learncenter.net.CustomNetCallBack;
import com.drabeto.learncenter.net.CustomNetSubscriber;
import com.drabeto.learncenter.net.HttpMehtod;
import com.drabeto.learncenter.ui.activity.base.BaseActivity;
import com.drabeto.learncenter.utils.NetUtil;
import com.drabeto.learncenter.utils.ToastUtil;
import com.drabeto.learncenter.utils.Utils;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class LoginActivity extends BaseActivity {


    @Bind(R.id.tel_edit)
    EditText telEdit;
    @Bind(R.id.password_edit)
    EditText passwordEdit;
    @Bind(R.id.login_bt)
    Button loginBt;
    @Bind(R.id.regsiter_bt)
    TextView regsiterBt;
    @Bind(R.id.forget_tv)
    TextView forgetTv;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login, Status.STATUS);
        // Must come after setContentView, since the views are looked up in the content just set.
        // It must also come before the setText calls below, which would otherwise hit null fields.
        ButterKnife.bind(this);
        // Runs on every creation; its result arrives asynchronously and is not awaited before the
        // screen becomes usable.
        getToken();
        // Pre-fill happens only when both the stored mobile and the stored password are non-empty;
        // with either one missing, both fields stay blank.
        if (!TextUtils.isEmpty(LoginUserSharePrefernce.getMobile()) && !TextUtils.isEmpty(LoginUserSharePrefernce.getPassword())) {
            telEdit.setText(LoginUserSharePrefernce.getMobile());
            passwordEdit.setText(LoginUserSharePrefernce.getPassword());
        }
    }

    @OnClick({R.id.account_delete, R.id.login_bt, R.id.regsiter_bt, R.id.forget_tv, R.id.back_image, R.id.password_delete})
    public void onClick(View view) {
        // One handler serves all six ids listed in the annotation. Register replaces this screen
        // by starting RegsiterActivity and then finishing, while forgot-password leaves this
        // screen on the back stack beneath ForgetPSWActivity.
        switch (view.getId()) {
            case R.id.forget_tv:
                Intent intent = new Intent(this, ForgetPSWActivity.class);
                startActivity(intent);
                break;
            case R.id.back_image:
                finish();
                break;
            case R.id.regsiter_bt:
                Intent intent1 = new Intent(this, RegsiterActivity.class);
                startActivity(intent1);
                finish();
                break;
            case R.id.login_bt:
                login();
                break;
            case R.id.account_delete:
                telEdit.setText("");
                break;
            case R.id.password_delete:
                passwordEdit.setText("");
                break;
            default:
                break;
        }
    }


    private void login() {
        // The checks run in order and stop at the first failure with a toast. First the mobile
        // number must pass Utils.isMobileNO, then the password must be non-empty.
        if (!Utils.isMobileNO(telEdit.getText().toString())){
            ToastUtil.show("请输入正确的手机号");
            return;
        }
        if(TextUtils.isEmpty(passwordEdit.getText())){
            ToastUtil.show("请输入密码");
            return;
        }
        String rsaStr = "";
        try {
            // The encrypted plaintext is Constant.loginToken immediately followed by the typed
            // password, so the token fetched by getToken becomes part of every login request. If
            // encryption throws, the stack trace is printed and the request below is still sent
            // with rsaStr as initialised.
            rsaStr = RSA.ecrypt(Constant.loginToken+passwordEdit.getText().toString(), "MIGfMA0GCSxWEOq5OFKYIGXTW0MPTZQPlNUEaKYjiVLulwb6s7VcmJx0xHQanxiGWeQBAjr10rqCgzTfmaWkJMRqyyFwa4Bw5ElQlvZiuWGYChh83BZalUqc8dtDrKWTLXjMStd8+JJNcPe4YpFD3iRuhyv6AaWOqCcyvEAzO72Dhdwfgy1HFxTeE1rqlOTSx17MwtolEWWhfSeDhWWFJWTU", "UTF-8");
        }catch (Exception e){
            e.printStackTrace();
        }
        Map<String,String> map = new HashMap<>();
        map.put("password", rsaStr);//加密之后
        map.put("mobile", telEdit.getText().toString());
        HttpMehtod.getInstance().login(map, new CustomNetSubscriber(LoginActivity.this) {
            @Override
            public void onNext(Response<ResponseBody> responseBodyResponse) {
                BaseBean<LoginDataBean> baseBean = Utils.fromJsonObject(NetUtil.getResResult(responseBodyResponse), LoginDataBean.class);
                CustomNetCallBack callBack = new CustomNetCallBack<LoginDataBean>(getContext(), baseBean).setCallBack(new CustomNetCallBack.NetCallBack<LoginDataBean>() {
                    @Override
                    public void success(LoginDataBean dataBean) {
                        // The profile fields are written before update(true) and login(true) mark
                        // the stored session. They are also written before LoginMall reads fid and
                        // token back from LoginUserSharePrefernce, so those puts must stay above
                        // that call.
                        Constant.isLogin = true;
                        LoginUserSharePrefernce.putCustomId(dataBean.getLoginUser().getCustomerId());
                        LoginUserSharePrefernce.putHeaderPath(dataBean.getLoginUser().getHeaderImageUrl());
                        LoginUserSharePrefernce.putMobile(dataBean.getLoginUser().getMobile());
                        // Stores the password as typed, which is the value onCreate reads back to
                        // pre-fill the field.
                        LoginUserSharePrefernce.putPassword(passwordEdit.getText().toString());
                        LoginUserSharePrefernce.putName(dataBean.getLoginUser().getNickname());
                        LoginUserSharePrefernce.putFid(dataBean.getLoginUser().getFancyId());
                        LoginUserSharePrefernce.putToken(dataBean.getLoginUser().getToken());
                        LoginUserSharePrefernce.update(true);
                        LoginUserSharePrefernce.login(true);
                        JPushInterface.setAlias(LoginActivity.this,1,dataBean.getLoginUser().getMobile());
                        //登录商城
                        LoginMall();
                        Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                        intent.putExtra(MainActivity.START_KEY, MainActivity.NGK_CODE);
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    public void fail(String errorCode) {
                        // A rejected login and a network error (in onError below) both clear the
                        // stored user data.
                        LoginUserSharePrefernce.clearData();
                    }
                });
                callBack.dealData();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LoginUserSharePrefernce.clearData();
            }
        });
    }

    private void LoginMall() {
        WebView mWebView = (WebView) findViewById(R.id.login_webview);
        String url = Constant.getMallLoginUrl();
        String fid = LoginUserSharePrefernce.getFid();
        String token = LoginUserSharePrefernce.getToken();
        StringBuilder sbUrl = new StringBuilder();
        sbUrl.append(url);
        try {
            // Every parameter is prefixed with '&', so the URL from Constant.getMallLoginUrl must
            // already carry its own query start. Fid, token and the version values are appended as
            // they are, while the fixed non-ASCII literals are URL-encoded as UTF-8. If encoding
            // throws, the URL keeps only the parameters appended before the failure.
            sbUrl.append("&fid=").append(fid)
                    .append("&token=").append(token)
                    .append("&location=").append(URLEncoder.encode("无城市", "utf-8"))
                    .append("&userVs=").append(Utils.getVersionName())
                    .append("&developVs=").append(Utils.getVersionCode())
                    .append("&pushToken=").append(URLEncoder.encode("无参数", "utf-8"))
                    .append("&os=").append("Android")
                    .append("&osVs=").append(Build.VERSION.RELEASE)
                    .append("&deviceType=").append(Build.MODEL)
                    .append("&deviceUtdid=").append(URLEncoder.encode("无参数", "utf-8"))
                    .append("&keyFrom=").append("flc")
                    .append("&fromApp=").append(URLEncoder.encode("环球少年","utf-8"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.getCookie(sbUrl.toString());
        // All WebView cookies are removed before loading, so the mall page starts without cookies
        // left from an earlier session.
        cookieManager.removeAllCookie();
        mWebView.loadUrl(sbUrl.toString());
    }

    @Override
    public void finish() {
        // Every exit from this screen, including back_image, register and a successful login,
        // reports result code 1000 to the caller.
        setResult(1000);
        super.finish();
    }

    /**
     * 获取token
     * */
    private void getToken() {
        // Unlike login, this subscriber is built with false as its second argument, and its result
        // goes through customDealData instead of dealData.
        HttpMehtod.getInstance().getToken(new CustomNetSubscriber(LoginActivity.this,false) {
            @Override
            public void onNext(Response<ResponseBody> responseBodyResponse) {
                BaseBean<TokenDataBean> baseBean = Utils.fromJsonObject(NetUtil.getResResult(responseBodyResponse), TokenDataBean.class);
                CustomNetCallBack callBack = new CustomNetCallBack<TokenDataBean>(getContext(), baseBean).setCallBack(new CustomNetCallBack.NetCallBack<TokenDataBean>() {
                    @Override
                    public void success(TokenDataBean dataBean) {
                        // Both values live in static Constant fields, and login reads loginToken
                        // when it builds the encrypted password. On fail or error both values are
                        // left unchanged.
                        Constant.loginToken = dataBean.getLoginToken();
                        Constant.JSESSIONID = dataBean.getJSESSIONID();
                    }

                    @Override
                    public void fail(String errorCode) {

                    }
                });
                callBack.customDealData();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);

            }
        });
    }

}
