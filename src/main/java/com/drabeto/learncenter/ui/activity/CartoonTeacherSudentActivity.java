/*
 * Class detail screen that shows one class's teachers in a horizontal list and its students in a
 * vertical list, and opens CartoonQueryTeacherActivity from the add_student button. onCreate reads
 * the class id, name and student limit from the launching intent, then builds both lists around
 * empty data sets held by the adapters. onResume requests both lists from the server each time the
 * screen comes to the front and passes the results to the adapters. Tapping a teacher opens a
 * shared popup, and the add button checks the loaded student count against the limit before
 * leaving the screen.
 */
package com.drabeto.learncenter.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drabeto.learncenter.R;
import com.drabeto.learncenter.bean.BaseBean;
import com.drabeto.learncenter.bean.CartoonTeacherDetailDataBean;
import com.drabeto.learncenter.bean.ListStudentDataBean;
import com.drabeto.learncenter.bean.TeachersBean;
import com.drabeto.learncenter.net.CustomNetCallBack;
import com.drabeto.learncenter.net.CustomNetSubscriber;
import com.drabeto.learncenter.net.HttpMehtod;
import com.drabeto.learncenter.ui.activity.base.BaseActivity;
import com.drabeto.learncenter.ui.adapter.CartoonStudentAdapter;
import com.drabeto.learncenter.ui.adapter.CartoonTeacherAdapter;
import com.drabeto.learncenter.ui.view.CartoonTeacherPopupWindow;
import com.drabeto.learncenter.utils.NetUtil;
import com.drabeto.learncenter.utils.ToastUtil;
import com.drabeto.learncenter.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Response;

/**
 * description：班级详情
 **/

public class CartoonTeacherSudentActivity extends BaseActivity {

    String classId;
    String clasName;
    @Bind(R.id.teacherRecyclerView)
    RecyclerView teacherRecyclerView;
    @Bind(R.id.student_recycleview)
    RecyclerView studentRecycleview;

    ArrayList<TeachersBean> itemTeacherDatas;

    CartoonTeacherAdapter cartoonTeacherAdapter;
    CartoonStudentAdapter cartoonStudentAdapter;

    CartoonTeacherPopupWindow cartoonTeacherPopupWindow;

    ArrayList<ListStudentDataBean.StudentsBean> itemStudentDatas;

    /**
     * Set from the size of the last student list received and 0 until the first response arrives,
     * so before any list loads the limit check in onViewClicked passes whenever limitNum is above
     * 0.
     */
    int studentNum = 0;//该班级已有学生人数
    int limitNum = 100;//班级限制人数上限

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cartoon_teacher_sudent, BaseActivity.Status.STATUS);
        ButterKnife.bind(this);
        initToolbar("班级详情");

        clasName = getIntent().getStringExtra(CartoonTeacherClassDetailActivity.CLASS_NAME_KEY);
        // The class id must be read before initStudentRecycle runs, because the student adapter
        // receives classId when it is constructed.
        classId = getIntent().getStringExtra(CartoonTeacherClassDetailActivity.CLASS_ID_KEY);
        // Falls back to 100 when the intent carries no limit, the same value the field starts
        // with.
        limitNum = getIntent().getIntExtra(CartoonTeacherClassDetailActivity.CLASS_STUDENT_NUM_KEY, 100);
        initToolbar(clasName);

        // Created before initTeacherRecycle because the teacher adapter is constructed with this
        // list.
        itemTeacherDatas = new ArrayList<>();
        initTeacherRecycle();
        initStudentRecycle();

    }


    private void initTeacherRecycle() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        teacherRecyclerView.setLayoutManager(linearLayoutManager);
        cartoonTeacherAdapter = new CartoonTeacherAdapter(this, itemTeacherDatas);
        cartoonTeacherAdapter.setClickListener(new CartoonTeacherAdapter.ClickCallBack() {
            @Override
            public void onclickCallBack(TeachersBean item) {

                //点击弹出老师信息
                if (cartoonTeacherPopupWindow == null) {
                    cartoonTeacherPopupWindow = new CartoonTeacherPopupWindow(CartoonTeacherSudentActivity.this);
                }
                cartoonTeacherPopupWindow.setData(item);
                cartoonTeacherPopupWindow.showPopupWindow();

            }
        });
        teacherRecyclerView.setAdapter(cartoonTeacherAdapter);

    }


    private void initStudentRecycle() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        studentRecycleview.setLayoutManager(linearLayoutManager);
        itemStudentDatas = new ArrayList<>();
        cartoonStudentAdapter = new CartoonStudentAdapter(this, itemStudentDatas, classId);
        studentRecycleview.setAdapter(cartoonStudentAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than in onCreate reloads both lists each time the activity returns
        // to the front, for example after the screen started in onViewClicked closes.
        getTeacherList();
        getStudentList();
    }

    /**
     * 获取老师信息
     */

    private void getTeacherList() {
        Map<String, Object> map = new HashMap<>();
        map.put("classId", classId);
        HttpMehtod.getInstance().getTeacherList(map, new CustomNetSubscriber(this, true) {
            @Override
            public void onNext(Response<ResponseBody> responseBodyResponse) {
                BaseBean<CartoonTeacherDetailDataBean> baseBean = Utils.fromJsonObject(NetUtil.getResResult(responseBodyResponse), CartoonTeacherDetailDataBean.class);
                CustomNetCallBack callBack = new CustomNetCallBack<>(getContext(), baseBean);
                callBack.setCallBack(new CustomNetCallBack.NetCallBack<CartoonTeacherDetailDataBean>() {
                    @Override
                    public void success(CartoonTeacherDetailDataBean dataBean) {
                        List<TeachersBean> itemDatas = dataBean.getTeachers();
                        // An extra entry is appended after the server's teachers, so the list
                        // handed to the adapter ends with an "add teacher" item whose id is the
                        // class id and whose status is "1".
                        TeachersBean teachersBean = new TeachersBean();
                        teachersBean.setImageUrl("res://com.drabeto.learncenter/2131558563");
                        teachersBean.setName("添加老师");
                        teachersBean.setId(classId);
                        teachersBean.setStatus("1");
                        itemDatas.add(teachersBean);
                        cartoonTeacherAdapter.notifyDataSetChanged(itemDatas);
                    }

                    // A failed response leaves the adapter's current teacher list untouched.
                    @Override
                    public void fail(String errorCode) {

                    }
                }).dealData();

            }
        });

    }

    /**
     * 获取学生列表
     */

    private void getStudentList() {
        Map<String, Object> map = new HashMap<>();
        map.put("classId", classId);
        HttpMehtod.getInstance().getStudentList(map, new CustomNetSubscriber(this, true) {
            @Override
            public void onNext(Response<ResponseBody> responseBodyResponse) {
                BaseBean<ListStudentDataBean> baseBean = Utils.fromJsonObject(NetUtil.getResResult(responseBodyResponse), ListStudentDataBean.class);
                CustomNetCallBack callBack = new CustomNetCallBack<>(getContext(), baseBean);
                callBack.setCallBack(new CustomNetCallBack.NetCallBack<ListStudentDataBean>() {
                    @Override
                    public void success(ListStudentDataBean dataBean) {

                        // This count feeds the limit check in onViewClicked. For example, with
                        // limitNum 30 and 30 students returned, the add button shows the full
                        // toast instead of opening the next screen.
                        studentNum = dataBean.getStudents().size();

                        cartoonStudentAdapter.notifyDataSetChanged(dataBean.getStudents());
                    }

                    // On failure studentNum keeps its previous value, so the limit check uses the
                    // last successful count.
                    @Override
                    public void fail(String errorCode) {

                    }
                }).dealData();

            }
        });

    }

    @OnClick(R.id.add_student)
    public void onViewClicked() {
        //检测学生人员数据上限
        if(limitNum> studentNum) {
            Intent intent = new Intent(this, CartoonQueryTeacherActivity.class);
            intent.putExtra(CartoonTeacherClassDetailActivity.CLASS_ID_KEY, classId);
            startActivity(intent);
        }else {
            ToastUtil.show("学生人员已满");
        }
    }
}
