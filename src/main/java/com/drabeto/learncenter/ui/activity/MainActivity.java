/*
 * Hosts the bottom-tab screen: tabs 1, 2, 4 and 5 swap fragments in one container, while a WebView
 * logs into the mall site in the background. onCreate stores a server time offset, checks for an
 * app update and, with saved credentials, calls getToken, which picks a tab or the student home
 * and then calls login, which on success calls LoginMall. showIndex and showBottomGround share
 * oldPLocation and tempFrag to track the current tab. Clicks, activity results and new intents all
 * lead into showIndex.
 */
package com.drabeto.learncenter.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.drabeto.learncenter.R;
import com.drabeto.learncenter.bean.APPVersionDataBean;
import com.drabeto.learncenter.bean.BaseBean;
import com.drabeto.learncenter.bean.CartoonClassListBean;
import com.drabeto.learncenter.bean.FFlibrarySystemTimeBean;
import com.drabeto.learncenter.bean.LoginDataBean;
import com.drabeto.learncenter.bean.TokenDataBean;
import com.drabeto.learncenter.common.Constant;
import com.drabeto.learncenter.common.LoginUserSharePrefernce;
import com.drabeto.learncenter.common.MyApplication;
import com.drabeto.learncenter.common.RSA;
import com.drabeto.learncenter.common.StatusBarCompat;
import com.drabeto.learncenter.net.CustomNetCallBack;
import com.drabeto.learncenter.net.CustomNetSubscriber;
import com.drabeto.learncenter.net.HttpMehtod;
import com.drabeto.learncenter.ui.activity.base.BaseActivity;
import com.drabeto.learncenter.ui.activity.base.MallCommonH5Activity;
import com.drabeto.learncenter.ui.fragment.BookStoreFragment;
import com.drabeto.learncenter.ui.fragment.MyselfFragment;
import com.drabeto.learncenter.ui.fragment.NewSchoolFragment;
import com.drabeto.learncenter.ui.fragment.ShowFragment;
import com.drabeto.learncenter.ui.view.UpdataAPKPopupWindow;
import com.drabeto.learncenter.utils.LogUtil;
import com.drabeto.learncenter.utils.NetUtil;
import com.drabeto.learncenter.utils.SPUtils;
import com.drabeto.learncenter.utils.ToastUtil;
import com.drabeto.learncenter.utils.Utils;
import com.google.gson.Gson;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Response;

import rx.Subscriber;

public class MainActivity extends BaseActivity {
    /**
     * The fields below are filled by the generated binder during ButterKnife.bind in onCreate, so
     * they are null before that call.
     */
    @Bind(R.id.fg_container)
    FrameLayout fgContainer;

    @Bind(R.id.bottom_img2)
    ImageView bottomImg2;
    @Bind(R.id.bottom_tv2)
    TextView bottomTv2;
    @Bind(R.id.bottom_ll2)
    LinearLayout bottomLl2;
    @Bind(R.id.bottom_img4)
    ImageView bottomImg4;
    @Bind(R.id.bottom_tv4)
    TextView bottomTv4;
    @Bind(R.id.bottom_ll4)
    LinearLayout bottomLl4;
    @Bind(R.id.bottom_img5)
    ImageView bottomImg5;
    @Bind(R.id.bottom_tv5)
    TextView bottomTv5;
    @Bind(R.id.bottom_ll5)
    LinearLayout bottomLl5;
    @Bind(R.id.bottom)
    LinearLayout bottom;
    @Bind(R.id.bottom_ll1)
    LinearLayout bottomLl1;
    @Bind(R.id.bottom_img1)
    ImageView bottomImg1;
    @Bind(R.id.bottom_tv1)
    TextView bottomTv1;
    @Bind(R.id.mWebView)
    WebView mWebView;
    /**
     * Each tab fragment is created the first time its tab is opened and then kept, so later
     * switches only hide and show it.
     */
    private BookStoreFragment bookStoreFragment;
    private NewSchoolFragment schoolFragment;
    private MyselfFragment myselfFragment;
    private ShowFragment showFragment;
    /**
     * tempFrag always holds the fragment currently visible; showIndex hides it before showing the
     * new one.
     */
    FragmentTransaction transaction;//fragment的事务
    FragmentManager fragmentManager;//管理Fragment的管理器
    Fragment tempFrag;//临时的Fragment

    /**
     * Used as the request code when opening the student home and compared with the result code it
     * returns; when both match, tab 1 is shown.
     */
    public static final int CARTOON_SUDENT = 1056; //卡通孩子前往子主页

    /**
     * Set when the server marks an update as state 2; from then on onKeyDown swallows the back
     * key.
     */
    boolean frceUpData = false;

    /**
     * Extra key read in onNewIntent; its int value is compared against the codes below to choose
     * what to open.
     */
    public static String START_KEY = "start";
    public static int NGK_CODE = 103;
    public static int MY_ACTIVITY_CODE = 1051;
    public static int MY_ORDER_CODE = 1054;
    public static int MY_LESSON_CODE = 1053;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //初始化
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main, Status.STATUS);
        // Must run after setContentView so the ids exist in the layout; otherwise the binder fails
        // on the first required view.
        ButterKnife.bind(this);
        fragmentManager = getSupportFragmentManager();
        StatusBarCompat.compat(this, Color.parseColor("#0ED8B7"));

        //隐藏
        bottomLl2.setVisibility(View.GONE);

        //获取时间
        getSystemTime();

        // getSystemTime and getAPPCode run asynchronously and do not wait for or affect the tab
        // choice below.
        getAPPCode();

        //已保存账号密码时自动登录，否则以游客模式显示
        if (!TextUtils.isEmpty(LoginUserSharePrefernce.getMobile()) && !TextUtils.isEmpty(LoginUserSharePrefernce.getPassword())) {
            // The push alias is set to the saved mobile before the token request. This path
            // continues in getToken, which chooses the first screen; the guest path shows tab 4
            // directly with no request.
            JPushInterface.setAlias(this, 1, LoginUserSharePrefernce.getMobile());
            getToken();

        } else {
            //游客模式
            showIndex(4);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only logs both role flags on each resume; nothing else changes here.
        LogUtil.MyLog("onResume", SPUtils.gettStudentRole() + "======MainActivity==确认=======" + SPUtils.gettTeacherRole());
    }

    /**
     * 显示选中的
     *
     * @param index 选中的索引
     */
    private void showIndex(int index) {
        // Reselecting the current tab does nothing. oldPLocation starts at 0, so the first call
        // passes for any index; an index other than 1, 2, 4 or 5 matches no case and nothing is
        // committed.
        if (oldPLocation != index) {
            transaction = fragmentManager.beginTransaction();
            switch (index) {
                case 1://第一个
                    // showBottomGround also records index in oldPLocation, which the guard above
                    // reads on the next call.
                    showBottomGround(index);

                    if (showFragment == null) {
                        showFragment = new ShowFragment();
                        transaction.add(R.id.fg_container, showFragment);
                    }

                    // On the first tab ever shown tempFrag is null. Pointing it at the new
                    // fragment makes hide and show act on the same fragment, leaving it visible;
                    // e.g. guest start with showIndex(4) adds schoolFragment, hides it and shows
                    // it again.
                    if (tempFrag == null) {
                        tempFrag = showFragment;
                    }

                    transaction.hide(tempFrag).show(showFragment);
                    transaction.commit();
                    // Remember the shown fragment so the next switch hides it.
                    tempFrag = showFragment;
                    break;

                case 2://第二个
                    showBottomGround(index);

                    if (bookStoreFragment == null) {
                        bookStoreFragment = new BookStoreFragment();
                        transaction.add(R.id.fg_container, bookStoreFragment);
                    }

                    if (tempFrag == null) {
                        tempFrag = bookStoreFragment;
                    }

                    transaction.hide(tempFrag).show(bookStoreFragment);
                    transaction.commit();
                    tempFrag = bookStoreFragment;
                    break;
                case 4://第三个
                    //设置底部的背景颜色
                    showBottomGround(index);
                    transaction = fragmentManager.beginTransaction();

                    if (schoolFragment == null) {
                        schoolFragment = new NewSchoolFragment();
                        transaction.add(R.id.fg_container, schoolFragment);
                    }

                    if (tempFrag == null) {
                        tempFrag = schoolFragment;
                    }

                    transaction.hide(tempFrag).show(schoolFragment);
                    transaction.commit();
                    tempFrag = schoolFragment;

                    break;
                case 5://第四个
                    showBottomGround(index);
                    transaction = getSupportFragmentManager().beginTransaction();

                    if (myselfFragment == null) {
                        myselfFragment = new MyselfFragment();
                        transaction.add(R.id.fg_container, myselfFragment);
                    }

                    if (tempFrag == null) {
                        tempFrag = myselfFragment;
                    }

                    transaction.hide(tempFrag).show(myselfFragment);
                    transaction.commit();
                    tempFrag = myselfFragment;//添加结束
                    break;
            }
        }
    }

    //使上一页还原，显示本页高亮
    private void showBottomGround(int index) {
        // Reset the previous tab to its normal icon and text color; oldPLocation 0 on the first
        // call matches no case, so nothing is reset.
        switch (oldPLocation) {
            case 1:
                bottomImg1.setImageResource(R.mipmap.show_new_icon);
                bottomTv1.setTextColor(getResources().getColor(R.color.main_bottom_text_color));
                break;
            case 2:
                bottomImg2.setImageResource(R.mipmap.bookstore_icon);
                bottomTv2.setTextColor(getResources().getColor(R.color.main_bottom_text_color));
                break;
            case 4:
                bottomImg4.setImageResource(R.mipmap.school_icon);
                bottomTv4.setTextColor(getResources().getColor(R.color.main_bottom_text_color));
                break;
            case 5:
                bottomImg5.setImageResource(R.mipmap.myself_icon);
                bottomTv5.setTextColor(getResources().getColor(R.color.main_bottom_text_color));
                break;
        }
        // Highlight the new tab. Example: oldPLocation 4 and index 5 restore the school icon, set
        // the pressed myself icon, then store 5.
        switch (index) {
            case 1:
                bottomImg1.setImageResource(R.mipmap.show_pressed_icon);
                bottomTv1.setTextColor(getResources().getColor(R.color.main_bottom_text_pressed_color));
                break;
            case 2:
                bottomImg2.setImageResource(R.mipmap.bookstore_pressed_icon);
                bottomTv2.setTextColor(getResources().getColor(R.color.main_bottom_text_pressed_color));
                break;
            case 4:
                bottomImg4.setImageResource(R.mipmap.school_pressed_icon);
                bottomTv4.setTextColor(getResources().getColor(R.color.main_bottom_text_pressed_color));
                break;
            case 5:
                bottomImg5.setImageResource(R.mipmap.myself_pressed_icon);
                bottomTv5.setTextColor(getResources().getColor(R.color.main_bottom_text_pressed_color));
                break;
        }
        // Must come last, since the first switch reads the previous value.
        oldPLocation = index;
    }

    /**
     * Tab 2 is registered but has no case below, so its clicks are ignored.
     */
    @OnClick({R.id.bottom_ll1, R.id.bottom_ll2, R.id.bottom_ll4, R.id.bottom_ll5})
    public void onClick(View v) {
        switch (v.getId()) {

            // Tab 1 opens for guests too.
            case R.id.bottom_ll1:
                showIndex(1);
                break;

            case R.id.bottom_ll4:
                // Tabs 4 and 5 need Constant.isLogin; otherwise LoginActivity opens and the
                // current tab stays.
                if (Constant.isLogin == true) {

                    // The teacher flag is checked first, so it wins when both role flags are set.
                    // A student with a saved class goes to CartoonChildHomeActivity instead of a
                    // tab.
                    if (SPUtils.gettTeacherRole()) {
                        //如果是老师角色 就显示老师
                        showIndex(4);
                    } else if (SPUtils.gettStudentRole()) {
                        //如果是卡通孩子角色 就显示卡通孩子
                        if (!TextUtils.isEmpty(SPUtils.getClassID())) {
                            // The saved value has the form "id,name", as written by getClassList;
                            // e.g. "12,Class A" gives classIDStr "12" and classNameStr "Class A".
                            MyApplication.classIDStr = SPUtils.getClassID().split(",")[0];
                            MyApplication.classNameStr = SPUtils.getClassID().split(",")[1];

                            Intent intent = new Intent(this, CartoonChildHomeActivity.class);
                            // Started without a request code, so returning from here never reaches
                            // the CARTOON_SUDENT branch of onActivityResult.
                            startActivity(intent);
                        } else {
                            showIndex(4);
                        }
                    } else {
                        showIndex(4);
                    }

                } else {
                    Intent intent = new Intent(this, LoginActivity.class);
                    startActivity(intent);
                }
                break;

            case R.id.bottom_ll5:
                if (Constant.isLogin == true) {
                    showIndex(5);
                } else {
                    Intent intent = new Intent(this, LoginActivity.class);
                    startActivity(intent);
                }
                break;
        }
    }

    /******************************************************
     * 获取系统时间
     ******************************************************/
    private void getSystemTime() {
        Map<String, String> valueData = new HashMap<>();
        // Sends local time in whole seconds; e.g. 5,500 ms becomes "5".
        String currentTime = String.valueOf(System.currentTimeMillis() / 1000);
        valueData.put("time", currentTime);

        // onCompleted and onError do nothing, so a failed request leaves the stored offset as it
        // was.
        HttpMehtod.getInstance().getFFlibrarySystemTime(new Subscriber<Response<ResponseBody>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(Response<ResponseBody> responseBodyResponse) {
                String result = NetUtil.getResResult(responseBodyResponse);
                Gson gson = new Gson();
                FFlibrarySystemTimeBean contentDataBean = gson.fromJson(result, FFlibrarySystemTimeBean.class);

                // Stores server time minus local time; e.g. a result of 1005 against a local 1000
                // stores 5.
                long dValue = contentDataBean.getResult() - Utils.getCurrentTime();

                LoginUserSharePrefernce.setTime(dValue);
            }
        }, valueData);
    }

    /*****************************************************
     * 获取TOKEN的方法
     ******************************************************/

    private void getToken() {
        // The subscriber is tied to this activity. onError calls super first so its handling still
        // runs, then falls back to tab 4.
        HttpMehtod.getInstance().getToken(new CustomNetSubscriber(MainActivity.this) {
            @Override
            public void onNext(Response<ResponseBody> responseBodyResponse) {
                BaseBean<TokenDataBean> mTokenDataBeanBaseBean = Utils.fromJsonObject(NetUtil.getResResult(responseBodyResponse), TokenDataBean.class);

                // CustomNetCallBack inspects the parsed BaseBean and calls success or fail once
                // customDealData runs, so the callback must be set before that call.
                CustomNetCallBack<TokenDataBean> mCustomNetCallBack = new CustomNetCallBack<>(getContext(), mTokenDataBeanBaseBean);


                mCustomNetCallBack.setCallBack(new CustomNetCallBack.NetCallBack<TokenDataBean>() {
                    @Override
                    public void success(TokenDataBean dataBean) {

                        // Stored globally before login, because login encrypts Constant.loginToken
                        // together with the password.
                        Constant.loginToken = dataBean.getLoginToken();
                        Constant.JSESSIONID = dataBean.getJSESSIONID();

                        //如果是老师角色 就显示老师
                        if (SPUtils.gettTeacherRole()) {
                            showIndex(4);
                        } else if (SPUtils.gettStudentRole()) {

                            if (!TextUtils.isEmpty(SPUtils.getClassID())) {
                                MyApplication.classIDStr = SPUtils.getClassID().split(",")[0];
                                MyApplication.classNameStr = SPUtils.getClassID().split(",")[1];
                                //如果是卡通孩子角色 就显示卡通孩子
                                Intent intent = new Intent(MainActivity.this, CartoonChildHomeActivity.class);
                                // Started for result with CARTOON_SUDENT so that returning with
                                // the same result code lands on tab 1 in onActivityResult.
                                startActivityForResult(intent, CARTOON_SUDENT);
                            } else {
                                showIndex(4);
                            }
                        } else {
                            showIndex(4);

                        }

                        // Runs after the screen choice for every role, reading the credentials
                        // from preferences again.
                        login(LoginUserSharePrefernce.getMobile(), LoginUserSharePrefernce.getPassword());
                    }

                    @Override
                    public void fail(String errorCode) {
                        // A token failure, like a network error, still shows tab 4 so the
                        // container is never left empty.
                        showIndex(4);
                    }
                });

                mCustomNetCallBack.customDealData();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                showIndex(4);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // From the student home only a result code equal to CARTOON_SUDENT switches to tab 1; any
        // other request switches to tab 1 only when the result code is 1000.
        if (requestCode == CARTOON_SUDENT) {
            switch (resultCode) {
                case CARTOON_SUDENT:
                    showIndex(1);
                    break;
            }

        } else {
            if (resultCode == 1000) {
                showIndex(1);
            }
        }
    }

    /******************************************************
     * 获取APP升级的版本号 开始
     ******************************************************/
    private void getAPPCode() {
        Map<String, String> params = new HashMap<>();
        // Sends the installed version name, a fixed app identifier and platform "1"; the server
        // decides whether an update applies.
        params.put("mobileVersion", Utils.getVersionName());
        params.put("appIdentify", "flc");
        params.put("platform", "1");

        HttpMehtod.getInstance().getAPPVersion(params, new CustomNetSubscriber(MainActivity.this) {
            @Override
            public void onNext(Response<ResponseBody> responseBodyResponse) {
                BaseBean<APPVersionDataBean> mAPPVersionDataBean = Utils.fromJsonObject(NetUtil.getResResult(responseBodyResponse), APPVersionDataBean.class);
                CustomNetCallBack<APPVersionDataBean> mCustomNetCallBack = new CustomNetCallBack<>(getContext(), mAPPVersionDataBean);

                mCustomNetCallBack.setCallBack(new CustomNetCallBack.NetCallBack<APPVersionDataBean>() {
                    @Override
                    public void success(APPVersionDataBean dataBean) {
                        // A null VersionVO means no update. Title and content come from the
                        // response, while the download link is fixed here; the popup is anchored
                        // to fgContainer.
                        if (dataBean.getVersionVO() != null) {
                            String url = "http://a.app.qq.com/o/simple.jsp?pkgname=com.drabeto.learncenter";

                            UpdataAPKPopupWindow mPopupWindow = new UpdataAPKPopupWindow(getContext(), fgContainer, dataBean.getVersionVO().getTitle(), dataBean.getVersionVO().getContent(), url);

                            //1代表升级 2表示强制更新
                            if (dataBean.getVersionVO().getUpdateState() == 1) {
                                mPopupWindow.showPopupWindow();
                            } else if (dataBean.getVersionVO().getUpdateState() == 2) {
                                frceUpData = true;
                                mPopupWindow.showPopupWindow();
                            }
                        }
                    }

                    @Override
                    public void fail(String errorCode) {

                    }
                });

                mCustomNetCallBack.customDealData();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }
    /******************************************************
     * 获取APP升级的版本号 结束
     ******************************************************/


    //登录
    private void login(String mobile, final String password) {
        String encryptPwd = "";
        try {
            // The token and password, concatenated, are encrypted with the embedded public key. If
            // encryption throws, only the stack trace is printed and the request below is still
            // sent.
            encryptPwd = RSA.ecrypt(Constant.loginToken + password,
                    "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCijHSxvcw6d2IonSz7tXDnqvnNAaCFOob74toEqoFggqVyBLMhtsPty6Ki1TbIdkVxwRHHYbd46BEbcPcl6tvPfCFUEZeBZqy8+JAJiZc9MkVX0qKnfvf6KeQBuMifkJYqM84Ndwqlcw8UVkHmH4qlhZYGd07GfmqaBEAmhOyPsQIDAQAB",
                    "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        Map<String, String> valuse = new HashMap<>();
        valuse.put("password", encryptPwd);
        valuse.put("mobile", mobile);
        // No onError override here, so failures get only CustomNetSubscriber's default handling.
        HttpMehtod.getInstance().login(valuse, new CustomNetSubscriber(MainActivity.this) {
            @Override
            public void onNext(Response<ResponseBody> responseBodyResponse) {
                BaseBean<LoginDataBean> contentDataBean = Utils.fromJsonObject(NetUtil.getResResult(responseBodyResponse), LoginDataBean.class);
                CustomNetCallBack<LoginDataBean> mCustomNetCallBack = new CustomNetCallBack<>(getContext(), contentDataBean);
                mCustomNetCallBack.setCallBack(new CustomNetCallBack.NetCallBack<LoginDataBean>() {
                    @Override
                    public void success(LoginDataBean dataBean) {
                        // Setting isLogin unlocks tabs 4 and 5. The plain password passed in is
                        // saved, not the encrypted one.
                        Constant.isLogin = true;
                        LoginUserSharePrefernce.putCustomId(dataBean.getLoginUser().getCustomerId());
                        LoginUserSharePrefernce.putHeaderPath(dataBean.getLoginUser().getHeaderImageUrl());
                        LoginUserSharePrefernce.putMobile(dataBean.getLoginUser().getMobile());
                        LoginUserSharePrefernce.putPassword(password);
                        //用户名
                        LoginUserSharePrefernce.putName(dataBean.getLoginUser().getNickname());

                        LoginUserSharePrefernce.putFid(dataBean.getLoginUser().getFancyId());
                        // fid and token must be saved before LoginMall, which reads them back from
                        // preferences.
                        LoginUserSharePrefernce.putToken(dataBean.getLoginUser().getToken());

                        //自动登录状态
                        LoginUserSharePrefernce.update(true);

                        LoginUserSharePrefernce.login(true);

                        LoginMall();
                    }

                    @Override
                    public void fail(String errorCode) {

                        // Only records the logged-out state; the tab chosen in getToken stays.
                        LoginUserSharePrefernce.login(false);
                    }
                });

                mCustomNetCallBack.customDealData();
            }
        });
    }


    /**
     * 在WebView中加载商城登录地址
     */
    private void LoginMall() {
        String url = Constant.getMallLoginUrl();

        // 获取本地的fid号和Token
        String fid = LoginUserSharePrefernce.getFid();
        String token = LoginUserSharePrefernce.getToken();

        StringBuilder sbUrl = new StringBuilder();
        sbUrl.append(url);

        try {
            // Parameters are appended starting with "&" directly after the base URL. Only the
            // fixed text values are URL-encoded; fid, token, version and device fields go in as
            // they are.
            sbUrl.append("&fid=").append(fid).append("&token=").append(token).append("&location=").append(URLEncoder.encode("无城市", "utf-8"))
                    .append("&userVs=").append(Utils.getVersionName())
                    .append("&developVs=").append(Utils.getVersionCode())
                    .append("&pushToken=").append(URLEncoder.encode("无参数", "utf-8"))

                    .append("&os=").append("Android")
                    .append("&osVs=").append(Build.VERSION.RELEASE)
                    .append("&deviceType=").append(android.os.Build.MODEL)
                    .append("&deviceUtdid=").append(URLEncoder.encode("无参数", "utf-8"))
                    .append("&fromApp=").append(URLEncoder.encode("环球少年", "utf-8"));

        } catch (Exception e) {
            // If encoding throws, sbUrl keeps whatever was appended before the exception and that
            // URL is loaded below.
            e.printStackTrace();
        }

        CookieManager cookieManager = CookieManager.getInstance();
        // The cookie string returned here is not used.
        cookieManager.getCookie(sbUrl.toString());
        // 加载URL之前删除旧的cookies
        cookieManager.removeAllCookie();
        // Loaded after clearing all cookies, so the WebView session comes only from this login
        // URL.
        mWebView.loadUrl(sbUrl.toString());

    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // The extra defaults to 0, which matches none of the codes, so an intent without it
        // changes nothing. Every match switches to tab 1 first; three of them then open
        // MallCommonH5Activity with the matching mall URL, while NGK_CODE only switches.
        if (intent.getIntExtra(START_KEY, 0) == MY_ACTIVITY_CODE) {
            showIndex(1);

            Intent intent1 = new Intent(MainActivity.this, MallCommonH5Activity.class);
            intent1.putExtra(MallCommonH5Activity.URL_KEY, Constant.getMallActivity());
            startActivity(intent1);
        } else if (intent.getIntExtra(START_KEY, 0) == MY_LESSON_CODE) {
            showIndex(1);

            Intent intent1 = new Intent(MainActivity.this, MallCommonH5Activity.class);
            intent1.putExtra(MallCommonH5Activity.URL_KEY, Constant.getMyLesson());
            startActivity(intent1);
        } else if (intent.getIntExtra(START_KEY, 0) == MY_ORDER_CODE) {
            showIndex(1);

            Intent intent1 = new Intent(MainActivity.this, MallCommonH5Activity.class);
            intent1.putExtra(MallCommonH5Activity.URL_KEY, Constant.getMallOrder());
            startActivity(intent1);
        } else if (intent.getIntExtra(START_KEY, 0) == NGK_CODE) {
            showIndex(1);
        }
    }

    //双击退出
    private long mExitTime;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean mdback = true;
        // Example: a press at 10,000 ms differs from the initial 0 by more than 2000, shows the
        // hint and stores 10,000; a press at 11,500 differs by 1500 and finishes. Returning true
        // consumes the key, so while frceUpData is true a press does nothing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {//返回键：强制更新时不响应，否则两次点击退出
            if (!frceUpData) {
                if (System.currentTimeMillis() - mExitTime > 2000) {
                    ToastUtil.show("连续点击两次退出程序");
                    mExitTime = System.currentTimeMillis();
                } else {
                    finish();
                }
            }

        } else {
            // Other keys keep the default handling.
            mdback = super.onKeyDown(keyCode, event);
        }
        return mdback;
    }


    private void getClassList() {
        Map<String, Object> map = new HashMap<>();
        // Sends an empty parameter map; the true flag is passed to CustomNetSubscriber.
        HttpMehtod.getInstance().cartoonListOfClass(map, new CustomNetSubscriber(this, true) {
            @Override
            public void onNext(Response<ResponseBody> responseBodyResponse) {
                BaseBean<CartoonClassListBean> baseBean = Utils.fromJsonObject(NetUtil.getResResult(responseBodyResponse), CartoonClassListBean.class);
                CustomNetCallBack<CartoonClassListBean> callBack = new CustomNetCallBack<>(getContext(), baseBean);
                callBack.setCallBack(new CustomNetCallBack.NetCallBack<CartoonClassListBean>() {
                    @Override
                    public void success(CartoonClassListBean cartoonSchoolListDataBean) {
                        // On a non-empty list the first class becomes current and is saved as
                        // "id,name", the form split in onClick and getToken. The role flags switch
                        // to student before the student home opens; an empty or null list only
                        // logs.
                        if (cartoonSchoolListDataBean.getResult() != null && cartoonSchoolListDataBean.getResult().size() > 0) {
                            MyApplication.classNameStr = cartoonSchoolListDataBean.getResult().get(0).getClassName();
                            MyApplication.classIDStr = "" + cartoonSchoolListDataBean.getResult().get(0).getClassId();

                            SPUtils.putClassID(MyApplication.classIDStr + "," + MyApplication.classNameStr);

                            LogUtil.MyLog("putStudentRole", "======getClassList======");
                            SPUtils.putStudentRole(true);
                            SPUtils.putTeacherRole(false);

                            Intent intent = new Intent(MainActivity.this, CartoonChildHomeActivity.class);
                            startActivity(intent);

                        } else {

                            LogUtil.MyLog("CartoonClassListBean", "=======CartoonClassListBean===");
                        }
                    }

                    @Override
                    public void fail(String errorCode) {
                    }
                });
                // Uses dealData rather than customDealData, unlike the other requests here.
                callBack.dealData();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }


    /**
     * Index of the highlighted tab, shared by showIndex and showBottomGround; 0 means none has
     * been shown yet.
     */
    private int oldPLocation = 0;
}
