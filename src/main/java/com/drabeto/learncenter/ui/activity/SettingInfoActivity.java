/*
 * A settings screen that shows the user's avatar, name and app version, and offers header editing,
 * name editing and logout. The avatar path and version are read once in onCreate, while the name
 * is reread in onResume. Logout first calls the server. Only on success does it clear stored login
 * data, role flags, class id and password, wipe WebView cookies and cache, and start MainActivity.
 */
package com.drabeto.learncenter.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drabeto.learncenter.R;
import com.drabeto.learncenter.bean.BaseBean;
import com.drabeto.learncenter.bean.OnlyInfoBean;
import com.drabeto.learncenter.common.Constant;
import com.drabeto.learncenter.common.LoginUserSharePrefernce;
import com.drabeto.learncenter.net.CustomNetCallBack;
import com.drabeto.learncenter.net.CustomNetSubscriber;
import com.drabeto.learncenter.net.HttpMehtod;
import com.drabeto.learncenter.ui.activity.base.BaseActivity;
import com.drabeto.learncenter.utils.NetUtil;
import com.drabeto.learncenter.utils.SPUtils;
import com.drabeto.learncenter.utils.ToastUtil;
import com.drabeto.learncenter.utils.Utils;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class SettingInfoActivity extends BaseActivity {

    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.tv_version)
    TextView tvVersion;
    @Bind(R.id.headerIcon)
    SimpleDraweeView headerIcon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_info, Status.STATUS, "设置");
        ButterKnife.bind(this);
        // Both values are set only here, so a different avatar path stored later shows only when
        // this activity is created again.
        headerIcon.setImageURI(LoginUserSharePrefernce.getHeaderPath());
        tvVersion.setText(Utils.getVersionName());
    }

    @OnClick({R.id.setting_header, R.id.login_out, R.id.setting_name})
    public void onClick(View view) {
        // The three bound ids are the only cases; any other view id falls through and does
        // nothing.
        switch (view.getId()) {
            case R.id.setting_header:
                Intent intent = new Intent(SettingInfoActivity.this, SettingHeaderActivity.class);
                startActivity(intent);
                break;
            case R.id.setting_name:
                Intent intent2 = new Intent(SettingInfoActivity.this, SettingNameActivity.class);
                startActivity(intent2);
                break;
            case R.id.login_out:
                loginOut();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read here rather than in onCreate, so a name changed in SettingNameActivity shows when
        // this screen returns to the foreground.
        name.setText(LoginUserSharePrefernce.getName());
    }

    private void loginOut() {
        HttpMehtod.getInstance().loginOut(new CustomNetSubscriber(SettingInfoActivity.this) {
            @Override
            public void onNext(Response<ResponseBody> responseBodyResponse) {
                BaseBean<OnlyInfoBean> baseBean = Utils.fromJsonObject(NetUtil.getResResult(responseBodyResponse), OnlyInfoBean.class);
                CustomNetCallBack<OnlyInfoBean> callBack = new CustomNetCallBack<OnlyInfoBean>(getContext(), baseBean);
                callBack.setCallBack(new CustomNetCallBack.NetCallBack<OnlyInfoBean>() {
                    @Override
                    public void success(OnlyInfoBean onlyInfoBean) {
                        ToastUtil.show("退出成功");
                        // Local logout happens only after the server confirms. Stored user data,
                        // the static login flag, web session state, both role flags, the class id
                        // and the saved password are all reset before leaving.
                        LoginUserSharePrefernce.clearData();
                        Constant.isLogin = false;
                        LoginOutMall();
                        SPUtils.putStudentRole(false);
                        SPUtils.putTeacherRole(false);
                        SPUtils.putClassID("");
                        LoginUserSharePrefernce.putPassword("");
                        Intent intent = new Intent(SettingInfoActivity.this, MainActivity.class);
                        // This activity is not finished after MainActivity is started.
                        intent.putExtra(MainActivity.START_KEY, MainActivity.NGK_CODE);
                        startActivity(intent);
                    }

                    // On failure nothing local is cleared, so the stored login data and flags stay
                    // as they were.
                    @Override
                    public void fail(String s) {

                    }
                }).dealData();
            }
        });
    }

    /**
     * Clears web state with a throwaway WebView: its history, its form data and its cache, where
     * true also deletes disk cache files. All cookies are then removed through the process-wide
     * CookieManager.
     */
    @SuppressWarnings("deprecation")
    private void LoginOutMall() {
        WebView mWebView = new WebView(this);
        mWebView.clearHistory();

        mWebView.clearFormData();

        mWebView.clearCache(true);

        // CookieSyncManager must exist before CookieManager is used on older platform levels. The
        // warning suppression covers these deprecated cookie calls.
        CookieSyncManager.createInstance(mWebView.getContext());
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.removeSessionCookie();
        cookieManager.removeAllCookie();
    }
}
