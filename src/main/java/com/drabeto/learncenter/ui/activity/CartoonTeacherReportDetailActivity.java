/*
 * Lists the students of one class for one homework package and week, and lets the teacher urge
 * either the whole class or a single student. The header values (package, unit, lesson, counts and
 * time) all come from intent extras and are shown as they are. The student rows come from
 * cartoonListStudentHomework and are appended to the list the adapter was built with. Both urge
 * paths post to urgeStudentHomework with the same package, week, class, name, end-time and msgType
 * fields; the per-student path adds the student's homework id and the class name and is triggered
 * from the adapter's UrgeCallBack.
 */
package com.drabeto.learncenter.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drabeto.learncenter.R;
import com.drabeto.learncenter.bean.BaseBean;
import com.drabeto.learncenter.bean.TeacherReportDetailItemBean;
import com.drabeto.learncenter.bean.TeacherReportDetailListBean;
import com.drabeto.learncenter.bean.UrgeDataBean;
import com.drabeto.learncenter.net.CustomNetCallBack;
import com.drabeto.learncenter.net.CustomNetSubscriber;
import com.drabeto.learncenter.net.HttpMehtod;
import com.drabeto.learncenter.ui.activity.base.BaseActivity;
import com.drabeto.learncenter.ui.adapter.TeacherReportDetailAdapter;
import com.drabeto.learncenter.utils.NetUtil;
import com.drabeto.learncenter.utils.ToastUtil;
import com.drabeto.learncenter.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class CartoonTeacherReportDetailActivity extends BaseActivity {

    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.right)
    TextView right;
    @Bind(R.id.right_img)
    ImageView rightImg;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.package_name_tv)
    TextView packageNameTv;
    @Bind(R.id.complete)
    TextView complete;
    @Bind(R.id.total)
    TextView total;
    @Bind(R.id.package_name_layout)
    LinearLayout packageNameLayout;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.lesson_name_text)
    TextView lessonNameText;
    @Bind(R.id.all_urge)
    TextView allUrge;
    @Bind(R.id.unit_name_text)
    TextView unitNameText;
    @Bind(R.id.time_text)
    TextView timeText;
    /**
     * Built in initView from list and homePackageId, so both must be ready first.
     */
    private TeacherReportDetailAdapter adapter;
    private String homePackageId;
    /**
     * The backing list handed to the adapter; initData appends the server rows to it.
     */
    private List<TeacherReportDetailItemBean> list;
    private String weekNum;
    private String classId;
    private String className;
    /**
     * These empty defaults are replaced in getIntentData by getStringExtra, which yields null for
     * any extra the intent lacks.
     */
    String totalNum = "";
    String commitNum = "";
    String unitName = "";
    String packageName = "";
    String lessonName = "";
    String timeName = "";

    String studentHomeworkId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_report_detail, Status.STATUS);
        ButterKnife.bind(this);
        // getIntentData must come before initView, which copies the extras into the header views
        // and gives homePackageId to the adapter. initView in turn must come before initData,
        // whose reply writes to list and adapter.
        getIntentData();
        initView();
        initData();
    }

    private void initView() {
        initToolbar("报告详情");
        list = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new TeacherReportDetailAdapter(this, list);
        adapter.setHomePackageId(homePackageId);
        adapter.setUrgeCallBackl(new TeacherReportDetailAdapter.UrgeCallBack() {
            @Override
            public void urgeCallBackClick(String studentHomeworkId, int position) {
                urgeStudent(studentHomeworkId);
                adapter.itemDatas.get(position).setIsNotify("1");
                adapter.notifyItemChanged(position);
            }

        });
        recyclerView.setAdapter(adapter);
        packageNameTv.setText(packageName);
        unitNameText.setText(unitName);
        lessonNameText.setText(lessonName);
        // Shown as the denominator beside complete; for example, totalNum 30 and commitNum 12 read
        // as 12 and /30.
        total.setText("/" + totalNum);
        complete.setText(commitNum);
        timeText.setText(timeName);

    }

    private void getIntentData() {
        // Every request in this class sends this value as homeworkPackageId.
        homePackageId = getIntent().getStringExtra("homeworkPackageId");
        weekNum = getIntent().getStringExtra("weekNum");
        classId = getIntent().getStringExtra("classId");
        unitName = getIntent().getStringExtra("unit_name");
        packageName = getIntent().getStringExtra("home_package_name");
        lessonName = getIntent().getStringExtra("lesson_name");
        classId = getIntent().getStringExtra("classId");
        // The count and time extras use upper-case keys while the names above use snake_case, so
        // callers must match each key exactly.
        totalNum = getIntent().getStringExtra("TOTAL_NUM");
        commitNum = getIntent().getStringExtra("COMMIT_NUM");
        timeName = getIntent().getStringExtra("TIME_NUM");
        className = getIntent().getStringExtra("CLASSNAME");
    }

    /**
     * Fetches the class roster for the package and week. Rows are added with addAll, so a second
     * call would append duplicates; onCreate calls this once.
     */
    private void initData() {
        Map<String, Object> param = new HashMap<>();
        param.put("homeworkPackageId", homePackageId);
        param.put("weekNum", weekNum);
        param.put("classId", classId);
        HttpMehtod.getInstance().cartoonListStudentHomework(param, new CustomNetSubscriber(this) {
            @Override
            public void onNext(Response<ResponseBody> value) {
                BaseBean<TeacherReportDetailListBean> baseBean = Utils.fromJsonObject(NetUtil.getResResult(value), TeacherReportDetailListBean.class);
                CustomNetCallBack<TeacherReportDetailListBean> customNetCallBack = new CustomNetCallBack<>(getContext(), baseBean);
                customNetCallBack.setCallBack(new CustomNetCallBack.NetCallBack<TeacherReportDetailListBean>() {
                    @Override
                    public void success(TeacherReportDetailListBean dataBean) {
                        if (dataBean != null) {
                            list.addAll(dataBean.getResult());
                            adapter.notifyDataSetChanged();
                        }

                    }

                    @Override
                    public void fail(String dataBean) {

                    }
                }).dealData();
            }
        });
    }

    @OnClick(R.id.all_urge)
    public void onViewClicked() {
        Map<String, Object> param = new HashMap<>();
        param.put("homeworkPackageId", homePackageId);
        param.put("weekNum", weekNum);
        param.put("homeworkName", packageName);
        param.put("classId", classId);
        param.put("homeworkEndTime", timeName);
        param.put("msgType", "1");
        HttpMehtod.getInstance().urgeStudentHomework(param, new CustomNetSubscriber(this) {
            @Override
            public void onNext(Response<ResponseBody> value) {
                BaseBean<UrgeDataBean> baseBean = Utils.fromJsonObject(NetUtil.getResResult(value), UrgeDataBean.class);
                CustomNetCallBack<UrgeDataBean> customNetCallBack = new CustomNetCallBack<>(getContext(), baseBean);
                customNetCallBack.setCallBack(new CustomNetCallBack.NetCallBack<UrgeDataBean>() {
                    @Override
                    public void success(UrgeDataBean dataBean) {
                        // A toast appears only when the server flags success; a reply with
                        // isSuccess false shows nothing.
                        if (dataBean.isIsSuccess()) {
                            ToastUtil.show("催促成功");
                        }
                    }

                    @Override
                    public void fail(String dataBean) {

                    }
                }).dealData();
            }
        });
    }

    /**
     * Urges one student, identified by studentHomeworkId, with the same fields as the class-wide
     * urge plus that id and the class name.
     */
    private void urgeStudent(String studentHomeworkId) {
        Map<String, Object> param = new HashMap<>();
        param.put("classId", classId);
        param.put("homeworkPackageId", homePackageId);
        param.put("weekNum", weekNum);
        param.put("homeworkName", packageName);
        param.put("homeworkEndTime", timeName);
        param.put("msgType", "1");
        param.put("className:", className);
        param.put("studentHomeworkId", studentHomeworkId);
        HttpMehtod.getInstance().urgeStudentHomework(param, new CustomNetSubscriber(this) {
            @Override
            public void onNext(Response<ResponseBody> value) {
                BaseBean<UrgeDataBean> baseBean = Utils.fromJsonObject(NetUtil.getResResult(value), UrgeDataBean.class);
                CustomNetCallBack<UrgeDataBean> customNetCallBack = new CustomNetCallBack<>(getContext(), baseBean);
                customNetCallBack.setCallBack(new CustomNetCallBack.NetCallBack<UrgeDataBean>() {
                    @Override
                    public void success(UrgeDataBean dataBean) {
                        // Same success rule as the class-wide urge: a toast only when isIsSuccess
                        // is true, while the row was already marked by the adapter callback.
                        if (dataBean.isIsSuccess()) {
                            ToastUtil.show("催促成功");
                        }
                    }

                    @Override
                    public void fail(String dataBean) {

                    }
                }).dealData();
            }
        });
    }
}
