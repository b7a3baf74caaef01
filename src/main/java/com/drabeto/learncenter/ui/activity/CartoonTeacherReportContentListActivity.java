/*
 * Shows one student's submitted homework for a homework package. The student's name and submission
 * count come from the launching intent, and two independent requests then fill in accuracy
 * statistics and the question list. onCreate binds views, reads extras, sets up the list and fires
 * both requests; each reply is parsed into a BaseBean and passed through CustomNetCallBack, whose
 * success handler pushes data into the shared TeacherReportContentAdapter. Because the two
 * requests run side by side, the adapter can receive the statistics and the questions in either
 * order.
 */
package com.drabeto.learncenter.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drabeto.learncenter.R;
import com.drabeto.learncenter.bean.BaseBean;
import com.drabeto.learncenter.bean.CartoonQuestionBankBean;
import com.drabeto.learncenter.bean.CartoonStudentStatisBean;
import com.drabeto.learncenter.bean.QuestionVOsBean;
import com.drabeto.learncenter.net.CustomNetCallBack;
import com.drabeto.learncenter.net.CustomNetSubscriber;
import com.drabeto.learncenter.net.HttpMehtod;
import com.drabeto.learncenter.ui.activity.base.BaseActivity;
import com.drabeto.learncenter.ui.adapter.TeacherReportContentAdapter;
import com.drabeto.learncenter.utils.NetUtil;
import com.drabeto.learncenter.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class CartoonTeacherReportContentListActivity extends BaseActivity {

    @Bind(R.id.user_name_text)
    TextView userNameText;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.right)
    TextView right;
    @Bind(R.id.right_img)
    ImageView rightImg;
    @Bind(R.id.complete_accurate)
    TextView completeAccurate;
    @Bind(R.id.complete_layout)
    LinearLayout completeLayout;
    @Bind(R.id.right_accurate)
    TextView rightAccurate;
    @Bind(R.id.right_layout)
    LinearLayout rightLayout;
    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Created empty in initView and filled later by both network replies, so it must exist before
     * either request is started.
     */
    TeacherReportContentAdapter adapter;
    /**
     * These intent extras are null when the launching intent did not supply them, since
     * getStringExtra returns null for a missing key.
     */
    String homePackageId;
    String commitCount;
    String studentHomeworkId;
    String studentName;
    ArrayList<QuestionVOsBean> questionVOs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cartoon_teacher_report_content_list, Status.STATUS);
        ButterKnife.bind(this);
        initToolbar("作业内容");
        // Read under the key homePackageId, but downloadWork sends it to the server as
        // homeworkPackageId.
        homePackageId = getIntent().getStringExtra("homePackageId");
        commitCount = getIntent().getStringExtra("commitCount");
        studentHomeworkId = getIntent().getStringExtra("studentHomeworkId");
        studentName = getIntent().getStringExtra("studentName");
        // initView needs the extras read above, because it hands studentName and studentHomeworkId
        // to the adapter and shows commitCount. It also has to run before the requests so that
        // adapter is non-null when a reply arrives.
        initView();
        getStaticsReport();
        downloadWork();

    }

    private void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new TeacherReportContentAdapter(this, new ArrayList<>());
        adapter.setStudentName(studentName);
        recyclerView.setAdapter(adapter);
        adapter.setStudentHomeworkId(studentHomeworkId);
        completeAccurate.setText(commitCount);
        userNameText.setText(studentName);
    }

    /**
     * Requests statistics for this one student's homework, keyed only by studentHomeworkId.
     */
    private void getStaticsReport() {
        Map<String, Object> param = new HashMap<>();
        param.put("studentHomeworkId", studentHomeworkId);
        HttpMehtod.getInstance().cartoonStaticsReport(param, new CustomNetSubscriber(this) {
            @Override
            public void onNext(Response<ResponseBody> value) {
                BaseBean<CartoonStudentStatisBean> baseBean = Utils.fromJsonObject(NetUtil.getResResult(value), CartoonStudentStatisBean.class);
                CustomNetCallBack<CartoonStudentStatisBean> customNetCallBack = new CustomNetCallBack<>(getContext(), baseBean);
                customNetCallBack.setCallBack(new CustomNetCallBack.NetCallBack<CartoonStudentStatisBean>() {
                    @Override
                    public void success(CartoonStudentStatisBean dataBean) {
                        if (dataBean != null) {
                            // The accuracy label and the adapter's accuracy are updated only for a
                            // non-empty value, so a null or empty accuracy leaves the label as it
                            // was; the per-part statistics below are passed on either way.
                            if (!TextUtils.isEmpty(dataBean.getStudentHomeworktSatistics().getAccuracy())) {
                                rightAccurate.setText(dataBean.getStudentHomeworktSatistics().getAccuracy());
                                adapter.setAccuracy(dataBean.getStudentHomeworktSatistics().getAccuracy());
                            }
                            // This notifyDataSetChanged takes the statistics list as an argument,
                            // unlike RecyclerView's final no-argument method, so it is the
                            // adapter's own overload that hands over the data.
                            adapter.notifyDataSetChanged(dataBean.getStudentHomeworktSatistics().getHomeworkContructSatisticses());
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
     * Downloads the package's questions by homePackageId; the reply is set on the adapter and also
     * kept in questionVOs.
     */
    private void downloadWork() {
        Map<String, Object> param = new HashMap<>();
        param.put("homeworkPackageId", homePackageId);
        HttpMehtod.getInstance().cartoonTeacherDownLoadHomeworkById(param, new CustomNetSubscriber(this) {
            @Override
            public void onNext(Response<ResponseBody> value) {
                BaseBean<CartoonQuestionBankBean> baseBean = Utils.fromJsonObject(NetUtil.getResResult(value), CartoonQuestionBankBean.class);
                CustomNetCallBack<CartoonQuestionBankBean> customNetCallBack = new CustomNetCallBack<>(getContext(), baseBean);
                customNetCallBack.setCallBack(new CustomNetCallBack.NetCallBack<CartoonQuestionBankBean>() {
                    @Override
                    public void success(CartoonQuestionBankBean dataBean) {
                        questionVOs = dataBean.getQuestionVOs();
                        adapter.setQuestionVOs(dataBean.getQuestionVOs());
                    }

                    @Override
                    public void fail(String dataBean) {

                    }
                }).dealData();
            }
        });
    }
}
