/*
 * Screen that looks up a person by mobile number within a class and, on success, hands the result
 * to CartoonAddTeacherActivity. The FLAG_KEY extra picks the mode at creation: absent or empty
 * means adding a student, and anything else means adding a teacher. The toolbar title and the
 * request sent follow that mode. Tapping the add button posts classId and the typed mobile through
 * HttpMehtod, and the response is parsed into a BaseBean and handed to CustomNetCallBack, whose
 * success handler starts the next screen and closes this one.
 */
package com.drabeto.learncenter.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drabeto.learncenter.R;
import com.drabeto.learncenter.bean.BaseBean;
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

public class CartoonQueryTeacherActivity extends BaseActivity {

    @Bind(R.id.add_bt)
    Button addBt;
    @Bind(R.id.content)
    EditText content;
    ArrayList<String> itemDatas;
    /**
     * Read from the launching intent in onCreate, sent with each lookup, and forwarded to the next
     * screen.
     */
    String classId;
    @Bind(R.id.name_tv)
    EditText nameTv;
    /**
     * Intent extra key; any non-empty value stored under it switches this screen to teacher mode.
     */
    public static String FLAG_KEY = "FLAG_KEY";
    /**
     * Empty means student mode; onCreate overwrites it from the intent, and TextUtils.isEmpty
     * treats a missing extra (null) the same as an empty one.
     */
    String flagKey = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cartoon_query_teacher, Status.STATUS);
        ButterKnife.bind(this);
        classId = getIntent().getStringExtra(CartoonTeacherClassDetailActivity.CLASS_ID_KEY);
        flagKey = getIntent().getStringExtra(FLAG_KEY);
        // Toolbar titles read "Add student" when no flag was passed and "Add teacher" otherwise.
        if (TextUtils.isEmpty(flagKey)) {
            initToolbar("添加学生");
        } else {
            initToolbar("添加老师");
        }
    }


    @OnClick(R.id.add_bt)
    public void onViewClicked() {
        if (TextUtils.isEmpty(flagKey)) {
            queryStudent();
        } else {
            // Only the teacher path requires a name; when it is blank, the toast asks the user to
            // enter one and no request is sent.
            if (TextUtils.isEmpty(nameTv.getText().toString())) {
                ToastUtil.show("请输入姓名");
                return;
            }
            queryTeacher();
        }
    }

    private void queryTeacher() {
        Map<String, Object> params = new HashMap<>();
        params.put("classId", classId);
        // The content field holds the mobile number the lookup is keyed on.
        params.put("mobile", content.getText().toString());
        HttpMehtod.getInstance().queryTeacher(params, new CustomNetSubscriber(this, true) {
            @Override
            public void onNext(Response<ResponseBody> responseBodyResponse) {
                // NetUtil turns the raw response body into a string, which is parsed into a
                // BaseBean wrapping TeacherStutasDataBean.
                BaseBean<TeacherStutasDataBean> baseBean = Utils.fromJsonObject(NetUtil.getResResult(responseBodyResponse), TeacherStutasDataBean.class);
                CustomNetCallBack customNetCallBack = new CustomNetCallBack<TeacherStutasDataBean>(getContext(), baseBean);
                customNetCallBack.setCallBack(new CustomNetCallBack.NetCallBack<TeacherStutasDataBean>() {
                    @Override
                    public void success(TeacherStutasDataBean stutasDataBean) {
                        Intent intent = new Intent(CartoonQueryTeacherActivity.this, CartoonAddTeacherActivity.class);
                        // The teacher path sends role "1" and forwards only the teacher part of
                        // the response, plus the typed name under "nameStr".
                        intent.putExtra(CartoonAddTeacherActivity.ROLE_KEY, "1");
                        intent.putExtra(CartoonAddTeacherActivity.ROLE_DATA_KEY, stutasDataBean.getTeacher());
                        intent.putExtra(CartoonTeacherClassDetailActivity.CLASS_ID_KEY, classId);
                        intent.putExtra("nameStr", nameTv.getText().toString());
                        startActivity(intent);
                        // finish removes this lookup screen, so going back from the add screen
                        // skips it.
                        finish();
                    }

                    @Override
                    public void fail(String errorCode) {
                    }
                });
                customNetCallBack.dealData();
            }
        });
    }

    private void queryStudent() {
        Map<String, Object> params = new HashMap<>();
        params.put("classId", classId);
        params.put("mobile", content.getText().toString());
        HttpMehtod.getInstance().queryStudent(params, new CustomNetSubscriber(this, true) {
            @Override
            public void onNext(Response<ResponseBody> responseBodyResponse) {
                BaseBean<StudentDataBean> baseBean = Utils.fromJsonObject(NetUtil.getResResult(responseBodyResponse), StudentDataBean.class);
                CustomNetCallBack customNetCallBack = new CustomNetCallBack<StudentDataBean>(getContext(), baseBean);
                customNetCallBack.setCallBack(new CustomNetCallBack.NetCallBack<StudentDataBean>() {
                    @Override
                    public void success(StudentDataBean stutasDataBean) {
                        Intent intent = new Intent(CartoonQueryTeacherActivity.this, CartoonAddTeacherActivity.class);

                        // A name from the server is never overwritten; the typed name is filled in
                        // only when the server's is empty and the user typed one.
                        if (TextUtils.isEmpty(stutasDataBean.getStudent().getName()) && !TextUtils.isEmpty(nameTv.getText().toString())) {
                            stutasDataBean.getStudent().setName(nameTv.getText().toString());
                        }


                        // The student path sends role "2" and forwards the whole response bean
                        // rather than just its student part, with no separate name extra.
                        intent.putExtra(CartoonAddTeacherActivity.ROLE_KEY, "2");
                        intent.putExtra(CartoonAddTeacherActivity.ROLE_DATA_KEY, stutasDataBean);
                        intent.putExtra(CartoonTeacherClassDetailActivity.CLASS_ID_KEY, classId);
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    public void fail(String errorCode) {
                    }
                });
                customNetCallBack.dealData();
            }
        });
    }
}
