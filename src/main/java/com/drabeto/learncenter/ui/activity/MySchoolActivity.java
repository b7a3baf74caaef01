/*
 * Shows which school the user is bound to and lets them unbind, bind a school or open their lesson
 * page. onCreate sets Constant.isBind and loads the current binding with getSchoolDeatail, which
 * fills schoolLoction, stores schoolId and shows either the cancel or the bind button. Cancel goes
 * through a confirm dialog to deBindSchool with the stored schoolId, and bind opens
 * SelectCityActivity. onNewIntent accepts school_name and school_id extras and switches the screen
 * to the bound state. The cancel and bind buttons are kept mutually exclusive: each path that
 * shows one hides the other.
 */
package com.drabeto.learncenter.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drabeto.learncenter.R;
import com.drabeto.learncenter.bean.BaseBean;
import com.drabeto.learncenter.bean.DeBindSchoolDataBean;
import com.drabeto.learncenter.bean.MySchoolDetailDataBean;
import com.drabeto.learncenter.common.Constant;
import com.drabeto.learncenter.net.CustomNetCallBack;
import com.drabeto.learncenter.net.CustomNetSubscriber;
import com.drabeto.learncenter.net.HttpMehtod;
import com.drabeto.learncenter.ui.activity.base.BaseActivity;
import com.drabeto.learncenter.ui.activity.base.MallCommonH5Activity;
import com.drabeto.learncenter.utils.NetUtil;
import com.drabeto.learncenter.utils.ToastUtil;
import com.drabeto.learncenter.utils.Utils;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class MySchoolActivity extends BaseActivity {

    @Bind(R.id.school_loction)
    TextView schoolLoction;
    @Bind(R.id.cancel_school)
    TextView cancelSchool;
    @Bind(R.id.school_bind)
    TextView schoolBind;
    @Bind(R.id.my_course_next)
    CardView myCourseNext;
    /**
     * Id of the currently shown school, passed to the unbind request. It stays 0 until the detail
     * request or a new intent sets it.
     */
    long schoolId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_school, Status.STATUS, "我的学校");
        ButterKnife.bind(this);
        // Sets the process-wide flag Constant.isBind each time this screen is created.
        Constant.isBind = true;
        getSchoolDeatail();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }


    @Override
    protected void onNewIntent(Intent intent) {
        // Missing extras give null for the name and 0 for the id. With an empty or missing name
        // nothing changes, so the current state is kept.
        String schoolName = intent.getStringExtra("school_name");
        long passSchoolId = intent.getLongExtra("school_id", 0);
        if (!TextUtils.isEmpty(schoolName)) {
            schoolBind.setVisibility(View.GONE);
            cancelSchool.setVisibility(View.VISIBLE);
            schoolId = passSchoolId;
            schoolLoction.setText(schoolName);
        }
        super.onNewIntent(intent);
    }

    private void getSchoolDeatail() {
        HttpMehtod.getInstance().getMySchoolDeatail(new CustomNetSubscriber(MySchoolActivity.this) {


            @Override
            public void onNext(Response<ResponseBody> responseBodyResponse) {
                BaseBean<MySchoolDetailDataBean> baseBean
                        = Utils.fromJsonObject(NetUtil.getResResult(responseBodyResponse), MySchoolDetailDataBean.class);
                CustomNetCallBack net = new CustomNetCallBack<MySchoolDetailDataBean>(getContext(), baseBean);
                net.setCallBack(new CustomNetCallBack.NetCallBack<MySchoolDetailDataBean>() {
                    @Override
                    public void success(MySchoolDetailDataBean dataBean) {
                        // A selectResult of 1 is treated as bound: the cancel button is shown and
                        // bind is hidden, while any other value shows bind instead. The name and
                        // id are applied in both cases.
                        if (dataBean.getResult().getSelectResult() == 1) {
                            schoolBind.setVisibility(View.GONE);
                            cancelSchool.setVisibility(View.VISIBLE);
                        } else {
                            schoolBind.setVisibility(View.VISIBLE);
                            cancelSchool.setVisibility(View.GONE);
                        }
                        schoolId = dataBean.getResult().getSchoolId();
                        schoolLoction.setText(dataBean.getResult().getSchoolName());
                    }

                    @Override
                    public void fail(String errorCode) {

                    }
                }).dealData();


            }

            @Override
            public void onCompleted() {
                super.onCompleted();

            }
        });

    }

    /**
     * 是否解绑学校提示框
     *
     * @param id
     */
    private void deBindSchoolDialog(final long id) {
        // Unbinding only proceeds through the positive button. Both buttons dismiss the dialog
        // first, and cancelling sends nothing.
        new AlertDialog.Builder(MySchoolActivity.this).setMessage("是否确定解除绑定？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                deBindSchool(id);
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create().show();


    }

    @OnClick({R.id.cancel_school, R.id.my_course_next, R.id.school_bind})
    public void onClick(View view) {
        // Each case is closed by a break after its block, so a click runs exactly one action; ids
        // not listed do nothing.
        switch (view.getId()) {
            case R.id.cancel_school: {
                deBindSchoolDialog(schoolId);
            }
            break;
            case R.id.my_course_next: {

                Intent intent = new Intent(MySchoolActivity.this, MallCommonH5Activity.class);
                // The H5 screen receives the lesson URL from Constant under its URL_KEY extra.
                intent.putExtra(MallCommonH5Activity.URL_KEY, Constant.getMyLesson());
                startActivity(intent);
            }
            break;
            case R.id.school_bind: {
                Intent intent = new Intent(MySchoolActivity.this, SelectCityActivity.class);
                startActivity(intent);
            }
            break;
        }
    }

    /**
     * 解绑学校
     *
     * @param school
     */


    private void deBindSchool(long school) {
        HttpMehtod.getInstance().deBindSchool(school, new CustomNetSubscriber(MySchoolActivity.this) {

            @Override
            public void onNext(Response<ResponseBody> responseBodyResponse) {
                BaseBean<DeBindSchoolDataBean> baseBean
                        = Utils.fromJsonObject
                        (NetUtil.getResResult(responseBodyResponse), DeBindSchoolDataBean.class);
                CustomNetCallBack call=new CustomNetCallBack<DeBindSchoolDataBean>(getContext(),baseBean);
                call.setCallBack(new CustomNetCallBack.NetCallBack<DeBindSchoolDataBean>() {
                    @Override
                    public void success(DeBindSchoolDataBean dataBean) {
                        // Only a deBindingResult of 1 switches the screen to the unbound state.
                        // Other values leave the buttons and text as they were and only show a
                        // failure toast. schoolId is not reset, so it still holds the old id.
                        if(dataBean.getDeBindingResult()==1){
                            ToastUtil.show("解除绑成功");
                            cancelSchool.setVisibility(View.GONE);
                            schoolBind.setVisibility(View.VISIBLE);
                            schoolLoction.setText("尚未绑定任何学校");
                        }else{
                            ToastUtil.show("解除绑定失败");
                        }
                    }

                    @Override
                    public void fail(String errorCode) {

                    }
                }).dealData();

            }


            @Override
            public void onCompleted() {
                super.onCompleted();

            }
        });
    }
}
