/*
 * Lists customer-service entries from the server and lets the user call one. initView creates the
 * empty beanList, hands the same list to ServiceAdapter and attaches it, so getData only has to
 * append to beanList and then tell the adapter to refresh. Tapping an entry goes through a phone
 * permission check. Without CALL_PHONE, the request is routed through PermissionHelper, whose
 * results come back via onRequestPermissionsResult. initView must run before getData, since the
 * network callbacks use both the list and the adapter.
 */
package com.drabeto.learncenter.ui.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drabeto.learncenter.R;
import com.drabeto.learncenter.bean.BaseBean;
import com.drabeto.learncenter.bean.ServiceBean;
import com.drabeto.learncenter.net.CustomNetCallBack;
import com.drabeto.learncenter.net.CustomNetSubscriber;
import com.drabeto.learncenter.net.HttpMehtod;
import com.drabeto.learncenter.ui.activity.base.BaseActivity;
import com.drabeto.learncenter.ui.adapter.ServiceAdapter;
import com.drabeto.learncenter.ui.callback.ServiceImp;
import com.drabeto.learncenter.utils.LogUtil;
import com.drabeto.learncenter.utils.NetUtil;
import com.drabeto.learncenter.utils.PermissionHelper;
import com.drabeto.learncenter.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class MyServiceActivity extends BaseActivity {

    @Bind(R.id.service_recycle)
    RecyclerView serviceRecycle;
    /**
     * Shared by reference with the adapter, so additions here show up after notifyDataSetChanged.
     */
    List<ServiceBean.ResultBean> beanList;
    ServiceAdapter adapter;
    PermissionHelper mHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_service, Status.STATUS);
        ButterKnife.bind(this);
        initView();
        getData();
    }


    private void initView() {
        initToolbar("我的客服");
        beanList = new ArrayList<>();
        mHelper = new PermissionHelper(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        serviceRecycle.setLayoutManager(layoutManager);
        adapter = new ServiceAdapter(MyServiceActivity.this, beanList, new ServiceImp() {
            @Override
            public void onClick(final String phoneNumber) {//拨打电话


                // Without CALL_PHONE the helper asks for it. With it, ACTION_DIAL only opens the
                // dialer with the number filled in, and the user places the call.
                if (!PermissionHelper.hasPermissions(MyServiceActivity.this, Manifest.permission.CALL_PHONE)) {
                    mHelper.requestPermissions("请授予环球少年文件获取权限！", new PermissionHelper.PermissionListener() {
                        @Override
                        public void doAfterGrand(String... permission) {
                            String phoneBum = phoneNumber;
                            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneBum));
                            // Rechecks the grant before ACTION_CALL, which places the call
                            // directly and needs the permission. If it is still missing, nothing
                            // happens.
                            if (ActivityCompat.checkSelfPermission(getBaseContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                return;
                            }
                            startActivity(intent);
                        }

                        @Override
                        public void doAfterDenied(String... permission) {
                            LogUtil.MyLog("mHelper", "========拒绝=======" + permission.toString());
                            // On denial a message dialog is shown whose OK button asks for
                            // CALL_PHONE again with request code 1000; no call is made.
                            mHelper.showMessageOKCancel(MyServiceActivity.this.getResources().getString(R.string.recode_permission), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    mHelper.executePermissionsRequest(MyServiceActivity.this.getBaseContext(), new String[]{Manifest.permission.CALL_PHONE}, 1000);
                                }
                            });
                        }
                    }, Manifest.permission.CALL_PHONE);

                } else {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
                    startActivity(intent);
                }
            }
        });
        serviceRecycle.setAdapter(adapter);
    }

    private void getData() {
        HttpMehtod.getInstance().getServiceInfo(new CustomNetSubscriber(this) {
            @Override
            public void onNext(Response<ResponseBody> response) {
                BaseBean<ServiceBean> baseBean = Utils.fromJsonObject(
                        NetUtil.getResResult(response), ServiceBean.class);
                CustomNetCallBack customNetCallBack = new CustomNetCallBack<ServiceBean>(getContext(), baseBean);
                customNetCallBack.setCallBack(new CustomNetCallBack.NetCallBack<ServiceBean>() {
                    @Override
                    public void success(ServiceBean dataBean) {
                        // addAll appends to the existing list. getData is only called once, from
                        // onCreate, so entries are not repeated.
                        MyServiceActivity.this.beanList.addAll(dataBean.getResult());
                    }

                    @Override
                    public void fail(String errorCode) {

                    }
                }).dealData();
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                // Refreshing here rather than in success means the adapter is notified even when
                // the response failed, which simply redraws the unchanged list.
                MyServiceActivity.this.adapter.notifyDataSetChanged();
            }
        });

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Results are passed to mHelper, which issued the permission request.
        mHelper.handleRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
