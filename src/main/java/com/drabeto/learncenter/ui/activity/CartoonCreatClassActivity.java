/*
 * Builds a class-creation form in which each row opens a picker activity or a date-time dialog.
 * Results come back to onActivityResult, which shows the chosen text and stores the ids and
 * strings the request needs. Every picker is launched with the same request code, so the result
 * code alone says which field answered. The toolbar's right action runs creatClass, which checks
 * the required fields in a fixed order and posts them as JSON. On success it opens the share
 * screen with the new class number and closes this form.
 */
package com.drabeto.learncenter.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drabeto.learncenter.R;
import com.drabeto.learncenter.bean.BaseBean;
import com.drabeto.learncenter.bean.CreatClassDataBean;
import com.drabeto.learncenter.net.CustomNetCallBack;
import com.drabeto.learncenter.net.CustomNetSubscriber;
import com.drabeto.learncenter.net.HttpMehtod;
import com.drabeto.learncenter.ui.activity.base.BaseActivity;
import com.drabeto.learncenter.ui.view.date.custom.DateTimePickerDialog;
import com.drabeto.learncenter.utils.NetUtil;
import com.drabeto.learncenter.utils.ToastUtil;
import com.drabeto.learncenter.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Response;

public class CartoonCreatClassActivity extends BaseActivity {
    /**
     * Intent extra keys shared with the picker screens; results arrive under NAME_KEY, and the
     * selected id arrives under SCHOOL_ID_KEY for both the school picker and the textbook picker.
     */
    public static String NAME_KEY = "NAME_KEY";
    public static String SCHOOL_ID_KEY = "SCHOOL_ID_KEY";
    @Bind(R.id.school_name)
    TextView schoolName;
    @Bind(R.id.classroom_name)
    TextView classroomName;
    @Bind(R.id.lesson_name)
    TextView lessonName;
    @Bind(R.id.start_time)
    TextView startTime;
    @Bind(R.id.end_time)
    TextView endTime;
    @Bind(R.id.student_num)
    EditText studentNum;
    @Bind(R.id.class_des)
    TextView classDes;
    @Bind(R.id.class_pic)
    SimpleDraweeView classPic;
    @Bind(R.id.select_pic)
    LinearLayout selectPic;
    /**
     * Result codes that EditTextActivity is told to return, so the name edit and the description
     * edit can be told apart even though both use the same screen.
     */
    public static final int CLASS_NAME_CODE = 10003;
    public static final int CLASS_DES_CODE = 10004;
    /**
     * One request code for every launch; onActivityResult ignores results under any other code.
     */
    public static int REQUEST_CODE = 10000;
    /**
     * Values sent on submit all start empty; creatClass rejects an empty school id, class name,
     * picture path or textbook id, while an empty description is sent as is.
     */
    String classDesc ="";
    String picPath="";
    String lessonId = ""; //教材ID
    String schoolID = "";
    String className ="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cartoon_creat_class, BaseActivity.Status.STATUS);
        // Must follow setContentView, since binding looks up its views in the layout just
        // inflated.
        ButterKnife.bind(this);
        initToolbar("创建班级");
        setRight("下一步", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                creatClass();
            }
        });
    }


    @OnClick({R.id.select_pic, R.id.select_school, R.id.select_classroom, R.id.select_lesson, R.id.class_des_ll, R.id.start_time_ll, R.id.end_time_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.select_pic:
                Intent pic = new Intent(this, SelectClassPicActivity.class);
                startActivityForResult(pic, REQUEST_CODE);
                break;
            case R.id.select_school:
                Intent school = new Intent(this, CartoonSelectSchoolActivity.class);
                startActivityForResult(school, REQUEST_CODE);
                break;
            case R.id.select_classroom:
                Intent classroom = new Intent(this, EditTextActivity.class);
                classroom.putExtra(EditTextActivity.ACTIVITY_NAME_KEY, "班级名称");
                classroom.putExtra(EditTextActivity.RESULT_CODE_KEY, CLASS_NAME_CODE);
                startActivityForResult(classroom, REQUEST_CODE);
                break;
            case R.id.select_lesson:
                Intent lesson = new Intent(this, CartoonSelectTextBookActivity.class);
                // The textbook picker gets the current school id, which is an empty string until a
                // school has been chosen.
                lesson.putExtra(SCHOOL_ID_KEY, "" + schoolID);
                startActivityForResult(lesson, REQUEST_CODE);
                break;
            case R.id.class_des_ll:
                Intent des = new Intent(this, EditTextActivity.class);
                des.putExtra(EditTextActivity.ACTIVITY_NAME_KEY, "班级描述");
                des.putExtra(EditTextActivity.RESULT_CODE_KEY, CLASS_DES_CODE);
                startActivityForResult(des, REQUEST_CODE);
                break;
            // Both time rows share one dialog helper, which writes the picked time straight into
            // the row's label; creatClass later reads those labels as the request values.
            case R.id.start_time_ll:
                showTimeDialog(startTime);
                break;
            case R.id.end_time_ll:
                showTimeDialog(endTime);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE) {
            // Results are told apart by result code: 10001 sets the school, 10002 the textbook,
            // 10003 the class name, 10004 the description and 10006 the picture; any other code is
            // ignored.
            switch (resultCode) {
                // school selected
                case 10001:
                    String name = data.getStringExtra(NAME_KEY);
                    if (!TextUtils.isEmpty(name)) {
                        schoolName.setText(name);
                    }
                    // The id is stored even when the returned name is empty, while the label then
                    // keeps its previous text.
                    schoolID = data.getStringExtra(SCHOOL_ID_KEY);
                    break;
                // textbook selected
                case 10002:
                    String lessonTitle = data.getStringExtra(NAME_KEY);
                    if (!TextUtils.isEmpty(lessonTitle)) {
                        lessonName.setText(lessonTitle);
                    }
                    // The textbook picker returns its id under SCHOOL_ID_KEY, the same key the
                    // school picker uses.
                    lessonId = data.getStringExtra(SCHOOL_ID_KEY);
                    break;
                case CLASS_NAME_CODE:
                    String className_ = data.getStringExtra(NAME_KEY);
                    // Name and description change only on non-empty input, so a cleared edit
                    // leaves the earlier value in place.
                    if (!TextUtils.isEmpty(className_)) {
                        classroomName.setText(className_);
                        className = className_;
                    }
                    break;
                case CLASS_DES_CODE:
                    String classDesc_ = data.getStringExtra(NAME_KEY);
                    if (!TextUtils.isEmpty(classDesc_)) {
                        classDes.setText(classDesc_);
                        classDesc = classDesc_;
                    }
                    break;
                // class picture selected
                case 10006:
                    String classPath = data.getStringExtra(NAME_KEY);
                    if (!TextUtils.isEmpty(classPath)) {
                        // The returned path is shown directly as the image URI; creatClass only
                        // checks picPath for emptiness and does not put it in the request.
                        classPic.setImageURI(classPath);
                        picPath = classPath;
                    }
                    break;
            }

        }
    }

    /**
     * 选择时间
     *
     * @param txv
     */
    private void showTimeDialog(final TextView txv) {
        // The dialog opens at the current minute, formatted in Asia/Shanghai time with the same
        // pattern the dialog is given.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        sdf.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        String time = sdf.format(new Date());
        DateTimePickerDialog dialog =
                DateTimePickerDialog.getInstance(time, "yyyy-MM-dd HH:mm", 6);

        dialog.setListener(new DateTimePickerDialog.OnDateTimePickerListener() {
            @Override
            public void onDateTimePicked(long timeInMs) {
                // The picked time is written back in the same yyyy-MM-dd HH:mm form, and that text
                // is what gets sent as classStartTime or classEndTime.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                txv.setText(sdf.format(new Date(timeInMs)));
            }
        });
        // The tag carries the current minute, so two dialogs opened within the same minute share a
        // tag.
        dialog.show(getSupportFragmentManager(), DateTimePickerDialog.TAG + time);
    }


    /**
     * 创建班级
     */
    private void creatClass() {
        // Checks run in this order and stop at the first failure with a toast: school, class name,
        // picture, textbook, start time, end time, student count.
        if (TextUtils.isEmpty(schoolID)) {
            ToastUtil.show("请选择校区");
            return;
        }
        if (TextUtils.isEmpty(className)) {
            ToastUtil.show("请填写班级名称");
            return;
        }
        if (TextUtils.isEmpty(picPath)) {
            ToastUtil.show("请选择班级图标");
            return;
        }
        if (TextUtils.isEmpty(lessonId)) {
            ToastUtil.show("请选择班级教材");
            return;
        }
        // A time counts as unset only while its label equals this prompt text exactly; any other
        // label text passes.
        if(startTime.getText().toString().equals("请选择开始时间")){
            ToastUtil.show("请选择开始时间");
            return;
        }
        if(endTime.getText().toString().equals("请选择结束时间")){
            ToastUtil.show("请选择结束时间");
            return;
        }
        // Only emptiness is checked; the student count is sent as the entered text under rated.
        if(TextUtils.isEmpty(studentNum.getText().toString())){
            ToastUtil.show("请选择班级人数");
            return;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("classStartTime", startTime.getText().toString());
        params.put("classEndTime", endTime.getText().toString());
        params.put("desc", classDesc);
        params.put("lessonId", lessonId);
        params.put("schoolInfoId", schoolID);
        params.put("name", className);
        params.put("resourceId", "5");
        params.put("rated", studentNum.getText().toString());
        // JSONObject turns the map into one flat JSON object whose values are all strings, sent
        // with an application/json content type.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"),
                new JSONObject(params).toString());
        HttpMehtod.getInstance().creatClass(body, new CustomNetSubscriber(this) {
            @Override
            public void onNext(Response<ResponseBody> data) {
                // The raw response is parsed into a BaseBean and handed to CustomNetCallBack
                // together with the success and fail callbacks below.
                BaseBean<CreatClassDataBean> baseBean = Utils.fromJsonObject(
                        NetUtil.getResResult(data), CreatClassDataBean.class);
                CustomNetCallBack callBack = new CustomNetCallBack<>(getContext(), baseBean);
                callBack.setCallBack(new CustomNetCallBack.NetCallBack<CreatClassDataBean>() {
                    @Override
                    public void success(CreatClassDataBean data) {
                        ToastUtil.show("创建成功");
                        // finish runs right after startActivity, so Back from the share screen
                        // does not return to this filled-in form.
                        Intent intent = new Intent(CartoonCreatClassActivity.this, CartoonShareClassActivity.class);
                        intent.putExtra("classNo", data.getClassNo());
                        CartoonCreatClassActivity.this.startActivity(intent);
                        CartoonCreatClassActivity.this.finish();
                    }

                    @Override
                    public void fail(String s) {
                    }
                }).dealData();
            }
        });

    }


}
