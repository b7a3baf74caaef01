/*
 * Loads the student passed by the caller into an avatar and a name field, then offers two server
 * actions on that student in the given class: save a new name, or remove the student after a
 * confirmation dialog. Both requests send classId and studentId. Both close the screen only when
 * the reply reaches success. Removal also needs isSuccess set in the reply; otherwise the screen
 * stays open and shows a failure toast.
 */
package com.drabeto.learncenter.ui.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.drabeto.learncenter.R;
import com.drabeto.learncenter.bean.BaseBean;
import com.drabeto.learncenter.bean.ListStudentDataBean;
import com.drabeto.learncenter.bean.StudentRemoveDataBean;
import com.drabeto.learncenter.net.CustomNetCallBack;
import com.drabeto.learncenter.net.CustomNetSubscriber;
import com.drabeto.learncenter.net.HttpMehtod;
import com.drabeto.learncenter.ui.activity.base.BaseActivity;
import com.drabeto.learncenter.utils.NetUtil;
import com.drabeto.learncenter.utils.ToastUtil;
import com.drabeto.learncenter.utils.Utils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Response;

/**
 * One student of a class (teacher side): rename the student or take them out of the class. The
 * class screen reloads its lists on resume, so the change shows once this screen closes.
 */
public class EditStudentActivity extends BaseActivity {

    /**
     * Intent key for the Serializable StudentsBean. Callers must always put a student under it,
     * because onCreate uses it without a null check when it sets the avatar and name.
     */
    public static String STUDENT_KEY = "STUDENT_KEY";

    SimpleDraweeView simpleDraweeView;
    EditText nameEt;
    ListStudentDataBean.StudentsBean student;
    /**
     * Read from the plain "classId" extra rather than a constant; a missing extra leaves it null.
     */
    String classId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_student, Status.STATUS, "编辑学生");
        student = (ListStudentDataBean.StudentsBean) getIntent().getSerializableExtra(STUDENT_KEY);
        classId = getIntent().getStringExtra("classId");
        simpleDraweeView = (SimpleDraweeView) findViewById(R.id.simpleDraweeView);
        nameEt = (EditText) findViewById(R.id.name_et);
        simpleDraweeView.setImageURI(student.getImageUrl());
        nameEt.setText(student.getName());
        setRight("保存", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // TextUtils.isEmpty only rejects zero length, so a name made of spaces passes and
                // is sent untrimmed. For example, "  " reaches editStudent as two spaces.
                if (TextUtils.isEmpty(nameEt.getText())) {
                    ToastUtil.show("姓名不能为空");
                } else {
                    editStudent(nameEt.getText().toString());
                }
            }
        });
        findViewById(R.id.remove_student).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeStudentDialog();
            }
        });
    }

    private void editStudent(String name) {
        Map<String, Object> map = new HashMap<>();
        map.put("classId", classId);
        map.put("studentId", student.getStudentId());
        map.put("name", name);
        HttpMehtod.getInstance().editStudent(map, new CustomNetSubscriber(this) {
            @Override
            public void onNext(Response<ResponseBody> responseBodyResponse) {
                // The edit reply carries no data that the screen uses, so it is parsed with Object
                // as the data type.
                BaseBean<Object> baseBean = Utils.fromJsonObject(NetUtil.getResResult(responseBodyResponse), Object.class);
                CustomNetCallBack<Object> callBack = new CustomNetCallBack<Object>(getContext(), baseBean);
                callBack.setCallBack(new CustomNetCallBack.NetCallBack<Object>() {
                    @Override
                    public void success(Object data) {
                        ToastUtil.show("修改成功");
                        // The screen closes only here. On fail it stays open and keeps the typed
                        // name.
                        finish();
                    }

                    @Override
                    public void fail(String errorCode) {

                    }
                }).dealData();
            }
        });
    }

    private void removeStudentDialog() {
        new AlertDialog.Builder(this).setMessage("是否确定将该学生移出班级？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The removal request starts only from the positive button; the negative button
                // just closes the dialog.
                dialog.dismiss();
                removeStudent();
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create().show();
    }

    private void removeStudent() {
        Map<String, Object> map = new HashMap<>();
        map.put("classId", classId);
        map.put("studentId", student.getStudentId());
        HttpMehtod.getInstance().removeStudent(map, new CustomNetSubscriber(this) {
            @Override
            public void onNext(Response<ResponseBody> responseBodyResponse) {
                BaseBean<StudentRemoveDataBean> baseBean = Utils.fromJsonObject(NetUtil.getResResult(responseBodyResponse), StudentRemoveDataBean.class);
                CustomNetCallBack<StudentRemoveDataBean> callBack = new CustomNetCallBack<StudentRemoveDataBean>(getContext(), baseBean);
                callBack.setCallBack(new CustomNetCallBack.NetCallBack<StudentRemoveDataBean>() {
                    @Override
                    public void success(StudentRemoveDataBean dataBean) {
                        // A request can succeed and still report isSuccess false. That case shows
                        // a failure toast and keeps the screen open so the teacher can try again.
                        if (dataBean.isIsSuccess()) {
                            ToastUtil.show("移除成功");
                            finish();
                        } else {
                            ToastUtil.show("移除失败");
                        }
                    }

                    @Override
                    public void fail(String errorCode) {

                    }
                }).dealData();
            }
        });
    }
}
