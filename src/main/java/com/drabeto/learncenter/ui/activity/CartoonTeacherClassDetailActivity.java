/*
 * Shows one class to a teacher: a header with the class picture, name and number plus four entry
 * points, above a list of the class's homework. onCreate reads the class data from the intent,
 * inflates the header and wires its click handlers. It then builds the adapter and hands it the
 * header. onResume reloads the homework list each time the screen returns. The success callback
 * updates the list, the homework count label and stuNum, which gates the assign-homework button.
 */
package com.drabeto.learncenter.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drabeto.learncenter.R;
import com.drabeto.learncenter.bean.BaseBean;
import com.drabeto.learncenter.bean.CartoonTeacherWorkListDataBean;
import com.drabeto.learncenter.net.CustomNetCallBack;
import com.drabeto.learncenter.net.CustomNetSubscriber;
import com.drabeto.learncenter.net.HttpMehtod;
import com.drabeto.learncenter.ui.activity.base.BaseActivity;
import com.drabeto.learncenter.ui.adapter.CartoonTeacherClassDetailAdapter;
import com.drabeto.learncenter.utils.NetUtil;
import com.drabeto.learncenter.utils.ToastUtil;
import com.drabeto.learncenter.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class CartoonTeacherClassDetailActivity extends BaseActivity {

    /**
     * Intent extra keys used both when reading this screen's extras and when launching the
     * student, report and daily screens; the report screen reads CLASS_ID_KEY back.
     */
    public static String CLASS_ID_KEY = "CLASS_ID_KEY";

    public static String CLASS_PIC_KEY = "CLASS_PIC_KEY";
    public static String CLASS_NAME_KEY = "CLASS_NAME_KEY";
    public static String CLASS_NUM_KEY = "CLASS_NUM_KEY";
    public static String CLASS_STUDENT_NUM_KEY = "CLASS_STUDENT_NUM_KEY";
    CartoonTeacherClassDetailAdapter cartoonTeacherClassDetailAdapter;

    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * List given to the adapter when it is built; it is created empty.
     */
    ArrayList<CartoonTeacherWorkListDataBean.ResultBean> itemDatas;

    View topView;
    SimpleDraweeView class_pic;
    TextView name;
    TextView school_num;
    TextView work_num;
    Button role_bt;
    Button report_bt;
    Button homework;
    LinearLayout everyday_speak;

    private String classPic;
    private String className;
    private String classNum;
    private String classId;
    /**
     * Student count forwarded to the student screen; it is 100 when the intent carries no value
     * for it.
     */
    int studentNum = 100;
    /**
     * Set from the response count on each successful reload. While it is 0, including before the
     * first reply arrives, the homework button shows a toast instead of opening the assign screen.
     */
    int stuNum = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cartoon_teacher_class_detail, Status.STATUS);
        ButterKnife.bind(this);
        initToolbar("班级详情");
        classPic = getIntent().getStringExtra(CLASS_PIC_KEY);
        className = getIntent().getStringExtra(CLASS_NAME_KEY);
        classNum = getIntent().getStringExtra(CLASS_NUM_KEY);
        classId = getIntent().getStringExtra(CLASS_ID_KEY);
        studentNum = getIntent().getIntExtra(CLASS_STUDENT_NUM_KEY, 100);
        // The header is inflated with no parent because it is handed to the adapter through
        // setHeaderView at the end of onCreate, not added to this layout.
        topView = LayoutInflater.from(this).inflate(R.layout.activity_cartoon_teacher_class_detail_top, null);
        class_pic = (SimpleDraweeView) topView.findViewById(R.id.class_pic);
        name = (TextView) topView.findViewById(R.id.name);
        school_num = (TextView) topView.findViewById(R.id.school_num);
        class_pic.setImageURI(classPic);
        name.setText(className);
        school_num.setText(classNum);
        work_num = (TextView) topView.findViewById(R.id.work_num);
        role_bt = (Button) topView.findViewById(R.id.role_bt);
        role_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The student screen gets the class id and the student count under the same keys
                // this screen reads.
                Intent intent = new Intent(CartoonTeacherClassDetailActivity.this, CartoonTeacherSudentActivity.class);
                intent.putExtra(CLASS_ID_KEY, classId);
                intent.putExtra(CLASS_STUDENT_NUM_KEY, studentNum);
                startActivity(intent);
            }
        });
        report_bt = (Button) topView.findViewById(R.id.report_bt);
        report_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CartoonTeacherClassDetailActivity.this, CartoonTeacherClassReportActivity.class);
                intent.putExtra(CLASS_ID_KEY, classId);
                startActivity(intent);
            }
        });
        homework = (Button) topView.findViewById(R.id.homework);
        homework.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: a reply with count 0 leaves stuNum at 0, and the tap only shows the
                // toast; a count of 12 lets the tap open the assign screen with the class id and
                // name.
                if (stuNum > 0) {
                    Intent intent = new Intent(CartoonTeacherClassDetailActivity.this, CartoonAssignHomeWorkActivity.class);
                    intent.putExtra("classId", classId);
                    intent.putExtra("className", className);
                    startActivity(intent);
                } else {
                    ToastUtil.show("请先添加学生");
                }
            }
        });
        everyday_speak = (LinearLayout) topView.findViewById(R.id.everyday_speak);
        everyday_speak.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(CartoonTeacherClassDetailActivity.this, CartoonTeacherEveryDayActivity.class);
                intent.putExtra(CLASS_ID_KEY, classId);
                startActivity(intent);
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        itemDatas = new ArrayList<>();
        // The adapter also gets the class id and name, and it must exist before setHeaderView is
        // called on it.
        cartoonTeacherClassDetailAdapter = new CartoonTeacherClassDetailAdapter(this, itemDatas, classId, className);
        recyclerView.setAdapter(cartoonTeacherClassDetailAdapter);
        cartoonTeacherClassDetailAdapter.setHeaderView(topView, recyclerView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here rather than in onCreate refreshes the list every time the screen comes
        // back to the front, such as after returning from the assign screen.
        getTeacherClassList();

    }

    private void getTeacherClassList() {
        Map<String, Object> map = new HashMap<>();
        map.put("classId", classId);
        HttpMehtod.getInstance().getListWork(map, new CustomNetSubscriber(this, true) {
            @Override
            public void onNext(Response<ResponseBody> responseBodyResponse) {
                BaseBean<CartoonTeacherWorkListDataBean> baseBean = Utils.fromJsonObject(NetUtil.getResResult(responseBodyResponse), CartoonTeacherWorkListDataBean.class);
                CustomNetCallBack customNetCallBack = new CustomNetCallBack<>(getContext(), baseBean);
                customNetCallBack.setCallBack(new CustomNetCallBack.NetCallBack<CartoonTeacherWorkListDataBean>() {
                    @Override
                    public void success(final CartoonTeacherWorkListDataBean workBean) {
                        // The label shows the number of returned items, so three works read
                        // 作业列表（3）, while stuNum takes the separate count field.
                        cartoonTeacherClassDetailAdapter.notifyDataSetChanged(workBean.getResult());
                        work_num.setText("作业列表（" + workBean.getResult().size() + "）");
                        stuNum = workBean.getCount();

                    }

                    // On failure the list, the label and stuNum keep their previous values.
                    @Override
                    public void fail(String errorCode) {

                    }
                });
                customNetCallBack.dealData();
            }
        });


    }

}
