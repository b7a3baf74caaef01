/*
 * Shows a student or teacher who is about to be invited into a class and sends the invitation.
 * onCreate reads the class id, role, person data and an optional name from the launching intent.
 * It fills the views according to the role and the person's pageFlag, and keeps mobile and
 * pageFlag in fields. A tap on the add button then either closes the screen (pageFlag "4") or
 * sends classId, mobile, pageFlag and the optional name through addStudent or addTeacher, with
 * isSub allowing one request at a time. On a successful reply the screen shows a toast and
 * finishes.
 */
package com.drabeto.learncenter.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drabeto.learncenter.R;
import com.drabeto.learncenter.bean.BaseBean;
import com.drabeto.learncenter.bean.CartoonTeacherWorkListDataBean;
import com.drabeto.learncenter.bean.StudentDataBean;
import com.drabeto.learncenter.bean.TeacherStutasDataBean;
import com.drabeto.learncenter.net.CustomNetCallBack;
import com.drabeto.learncenter.net.CustomNetSubscriber;
import com.drabeto.learncenter.net.HttpMehtod;
import com.drabeto.learncenter.ui.activity.base.BaseActivity;
import com.drabeto.learncenter.utils.NetUtil;
import com.drabeto.learncenter.utils.ToastUtil;
import com.drabeto.learncenter.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Response;

/**
 * @desc 邀请老师/学生页面
 */

public class CartoonAddTeacherActivity extends BaseActivity {

    /**
     * Filled by ButterKnife.bind in onCreate and cleared by the binder's unbind; null outside that
     * span.
     */
    @Bind(R.id.num_tv)
    TextView numTv;
    @Bind(R.id.simpleDraweeView)
    SimpleDraweeView simpleDraweeView;
    @Bind(R.id.add_bt)
    Button addBt;
    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.mobile_tv)
    TextView mobileTv;
    @Bind(R.id.description)
    TextView description;

    /**
     * Intent extra names shared with the screens that open this one.
     */
    public static String ROLE_KEY = "ROLE_KEY";
    public static String ROLE_DATA_KEY = "ROLE_DATA_KEY";
    public static String FLAG_KEY = "FLAG_KEY";
    public static String MOBILE_KEY = "MOBILE_KEY";

    /**
     * mobile and pageFlag are copied from the intent data in onCreate and sent unchanged with the
     * invitation request.
     */
    String mobile;
    String classId;
    ArrayList<String> itemDatas;
    String pageFlag;
    StudentDataBean studentDataBean;
    TeacherStutasDataBean.TeacherBean teacherBean;
    /**
     * Overwritten from the ROLE_KEY extra. "2" selects the student branch, and any other value,
     * null included, selects the teacher branch.
     */
    private String roleStr = "0";
    boolean isSub = false;
    /**
     * Overwritten from the "nameStr" extra in onCreate, so it can become null; TextUtils.isEmpty
     * treats null like "" when the request is built.
     */
    String nameStr = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cartoon_add_teacher, Status.STATUS);
        // Binding must come before the branches below, because they all write to the bound views.
        ButterKnife.bind(this);

        classId = getIntent().getStringExtra(CartoonTeacherClassDetailActivity.CLASS_ID_KEY);
        roleStr = getIntent().getStringExtra(ROLE_KEY);
        nameStr = getIntent().getStringExtra("nameStr");

        //学生
        if ("2".equals(roleStr)) {
            initToolbar("学生信息");
            // The ROLE_DATA_KEY extra must hold a StudentDataBean in this branch and a TeacherBean
            // in the other, or the cast throws ClassCastException.
            studentDataBean = (StudentDataBean) getIntent().getSerializableExtra(ROLE_DATA_KEY);
            // pageFlag "1" to "4" picks the layout state. Any other value matches no branch and
            // leaves the views as the layout defines them.
            pageFlag = studentDataBean.getStudent().getPageFlag();
            mobile = studentDataBean.getStudent().getMobile();
            //未注册
            if (pageFlag.equals("1")) {
                name.setText("未注册");
                name.setText("学生");
                mobileTv.setText(mobile);
                description.setVisibility(View.VISIBLE);
                description.setText("邀请学生，学生会收到邀请短信，自主输入班级号加入班级");
            }
            else if (pageFlag.equals("2")) {
                name.setText(studentDataBean.getStudent().getName());
                name.setText("学生");
                mobileTv.setText(mobile);
                numTv.setVisibility(View.VISIBLE);
                description.setVisibility(View.VISIBLE);
                description.setText("邀请学生，该学生激活账号后自动加入班级");
                simpleDraweeView.setImageURI(studentDataBean.getStudent().getImageUrl());
            }
            else if (pageFlag.equals("3")) {
                // Falls back to the generic label when the name is null or empty.
                if (TextUtils.isEmpty(studentDataBean.getStudent().getName())) {
                    name.setText("学生");
                } else {
                    name.setText(studentDataBean.getStudent().getName());
                }

                mobileTv.setText(mobile);
                numTv.setVisibility(View.VISIBLE);
                description.setVisibility(View.GONE);
                simpleDraweeView.setImageURI(studentDataBean.getStudent().getImageUrl());
            }
            //已经在班级
            else if (pageFlag.equals("4")) {
                if (TextUtils.isEmpty(studentDataBean.getStudent().getName())) {
                    name.setText("学生");
                } else {
                    name.setText(studentDataBean.getStudent().getName());
                }
                mobileTv.setText(mobile);
                description.setText("该学生已在班中");
                description.setVisibility(View.VISIBLE);
                addBt.setText("确定");
                simpleDraweeView.setImageURI(studentDataBean.getStudent().getImageUrl());
                simpleDraweeView.setVisibility(View.VISIBLE);
            }
        } else {
            initToolbar("老师信息");
            // The teacher data comes flat from TeacherBean, while the student data above is nested
            // under getStudent().
            teacherBean = (TeacherStutasDataBean.TeacherBean) getIntent().getSerializableExtra(ROLE_DATA_KEY);
            pageFlag = teacherBean.getPageFlag();
            mobile = teacherBean.getMobile();

            //未注册
            if (pageFlag.equals("1")) {
                name.setText("未注册");
                mobileTv.setText(teacherBean.getMobile());
                description.setText("邀请老师，该老师激活账号后将自动加入班级");
            }
            else if (pageFlag.equals("2")) {
                name.setText("老师");
                mobileTv.setText(teacherBean.getMobile());

                simpleDraweeView.setImageURI(teacherBean.getImageUrl());
                simpleDraweeView.setVisibility(View.VISIBLE);
                description.setVisibility(View.VISIBLE);
                description.setText("邀请老师，该老师激活账号后自动加入班级");
            }
            else if (pageFlag.equals("3")) {
                name.setText("老师");
                mobileTv.setText(teacherBean.getMobile());
                simpleDraweeView.setImageURI(teacherBean.getImageUrl());
                simpleDraweeView.setVisibility(View.VISIBLE);
            }
            //已经在班级
            else if (pageFlag.equals("4")) {
                name.setText("老师");
                mobileTv.setText(teacherBean.getMobile());
                description.setText("该老师已在班中");
                description.setVisibility(View.VISIBLE);
                addBt.setText("确定");
                simpleDraweeView.setImageURI(teacherBean.getImageUrl());
                simpleDraweeView.setVisibility(View.VISIBLE);
            }

        }

    }

    @OnClick(R.id.add_bt)
    public void onViewClicked() {
        // Any pageFlag other than "4" sends an invitation. For "4" the person is already in the
        // class, so the tap only closes the screen.
        if (!pageFlag.equals("4")) {
            // isSub makes one request run at a time. It is cleared in onNext and in onError, so
            // the button can be tapped again once a request ends.
            if (!isSub) {
                isSub = true;
                // Uses the same role rule as onCreate, so the request matches the branch the
                // screen was filled from.
                if ("2".equals(roleStr)) {
                    addStudent();
                } else {
                    addTeacher();
                }
            }
        } else {
            finish();
        }
    }

    /**
     * 邀请老师
     */
    private void addTeacher() {
        // Each request builds a new map. name is added only when nameStr is non-empty. For
        // example, nameStr "" gives three keys: classId, mobile and pageFlag.
        Map<String, Object> params = new HashMap<>();
        params.put("classId", classId);
        params.put("mobile", mobile);

        //有的时候才传
        if (!TextUtils.isEmpty(nameStr)) {
            params.put("name", nameStr);
        }
        params.put("pageFlag", pageFlag);
        // onError and onNext both clear isSub first, so the button works again even if handling
        // the reply fails.
        HttpMehtod.getInstance().addTeacher(params, new CustomNetSubscriber(this, true) {
            @Override
            public void onError(Throwable e) {
                isSub = false;
                super.onError(e);
            }

            @Override
            public void onNext(Response<ResponseBody> responseBodyResponse) {
                isSub = false;
                // NetUtil.getResResult reads the response for Utils.fromJsonObject, which parses
                // it into a BaseBean wrapping CartoonTeacherWorkListDataBean.
                BaseBean<CartoonTeacherWorkListDataBean> base = Utils.fromJsonObject(NetUtil.getResResult(responseBodyResponse), CartoonTeacherWorkListDataBean.class);
                CustomNetCallBack<CartoonTeacherWorkListDataBean> call = new CustomNetCallBack<CartoonTeacherWorkListDataBean>(getContext(), base);
                call.setCallBack(new CustomNetCallBack.NetCallBack<CartoonTeacherWorkListDataBean>() {
                    @Override
                    public void success(CartoonTeacherWorkListDataBean dataBean) {
                        // The screen closes only after the reply is handled as a success. The
                        // empty fail leaves it open so the user can tap again.
                        ToastUtil.show("邀请成功");
                        //邀请成功
                        finish();
                    }

                    @Override
                    public void fail(String showErroMes) {

                    }
                });
                // The callback is set before dealData runs, so the reply is handled with it in
                // place.
                call.dealData();
            }

        });
    }


    /**
     * 邀请学生
     */
    private void addStudent() {
        // Builds the same keys as addTeacher. The order of put calls has no effect, since HashMap
        // keeps no order.
        Map<String, Object> params = new HashMap<>();
        params.put("classId", classId);
        params.put("mobile", mobile);
        params.put("pageFlag", pageFlag);
        //有的时候才传
        if (!TextUtils.isEmpty(nameStr)) {
            params.put("name", nameStr);
        }
        // Goes through addStudent instead of addTeacher. The reply handling below is the same as
        // addTeacher's, including clearing isSub and finishing on success.
        HttpMehtod.getInstance().addStudent(params, new CustomNetSubscriber(this, true) {
            @Override
            public void onError(Throwable e) {
                isSub = false;
                super.onError(e);
            }

            @Override
            public void onNext(Response<ResponseBody> responseBodyResponse) {
                isSub = false;
                BaseBean<CartoonTeacherWorkListDataBean> base = Utils.fromJsonObject(NetUtil.getResResult(responseBodyResponse), CartoonTeacherWorkListDataBean.class);
                CustomNetCallBack<CartoonTeacherWorkListDataBean> call = new CustomNetCallBack<CartoonTeacherWorkListDataBean>(getContext(), base);
                call.setCallBack(new CustomNetCallBack.NetCallBack<CartoonTeacherWorkListDataBean>() {
                    @Override
                    public void success(CartoonTeacherWorkListDataBean dataBean) {
                        ToastUtil.show("邀请成功");
                        //邀请成功
                        finish();
                    }

                    @Override
                    public void fail(String showErroMes) {

                    }
                });
                // Called after setCallBack, as in addTeacher.
                call.dealData();
            }

        });
    }
}
