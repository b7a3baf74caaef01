/*
 * Shows one student's answers to a homework: the name and accuracy passed in the launching intent
 * fill the header, and a vertical list shows answers fetched from the server. onCreate reads the
 * extras and binds the views, then initView attaches an empty adapter. Only after that does
 * getStaticsReport send the request, so the adapter exists when the success callback fills it.
 * That callback also picks, from the question objects carried by the intent, those whose id
 * matches a returned answer, and gives them to the adapter.
 */
package com.drabeto.learncenter.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drabeto.learncenter.R;
import com.drabeto.learncenter.bean.BaseBean;
import com.drabeto.learncenter.bean.QuestionVOsBean;
import com.drabeto.learncenter.bean.StudentWorkAnsDataBean;
import com.drabeto.learncenter.net.CustomNetCallBack;
import com.drabeto.learncenter.net.CustomNetSubscriber;
import com.drabeto.learncenter.net.HttpMehtod;
import com.drabeto.learncenter.ui.activity.base.BaseActivity;
import com.drabeto.learncenter.ui.adapter.ActivityStudentWorkAdapter;
import com.drabeto.learncenter.utils.LogUtil;
import com.drabeto.learncenter.utils.NetUtil;
import com.drabeto.learncenter.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class CartoonStudentWorkDetailActivity extends BaseActivity {

    @Bind(R.id.user_name_text)
    TextView userNameText;
    @Bind(R.id.right_accurate)
    TextView rightAccurate;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;

    ActivityStudentWorkAdapter studentWorkAdapter;
    String workName;
    String studentName;
    String accuracy;
    String studentHomeworkId;

    /**
     * Ids sent with the request. This list and questionVOs both come from the intent and must be
     * present, since both are read without a null check.
     */
    ArrayList<String> questionIds;
    /**
     * Subset of questionVOs matched to returned answers; it starts empty and is only ever appended
     * to.
     */
    private ArrayList<QuestionVOsBean> questionWorkVOs = new ArrayList<>();
    private ArrayList<QuestionVOsBean> questionVOs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cartoon_student_work_detail);
        ButterKnife.bind(this);
        workName = getIntent().getStringExtra("workName");
        studentName = getIntent().getStringExtra("studentName");
        studentHomeworkId = getIntent().getStringExtra("studentHomeworkId");
        accuracy = getIntent().getStringExtra("accuracy");
        initToolbar(workName);
        questionIds = getIntent().getStringArrayListExtra("questionIds");
        questionVOs = getIntent().getParcelableArrayListExtra("questionVOs");
        LogUtil.MyLog("getStaticsReport", "========" + questionVOs.size());
        userNameText.setText(studentName);
        rightAccurate.setText(accuracy);
        initView();
        getStaticsReport();
    }

    private void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        //题目信息区域
        studentWorkAdapter = new ActivityStudentWorkAdapter(this, new ArrayList<>());
        recyclerView.setAdapter(studentWorkAdapter);
    }

    private void getStaticsReport() {
        Map<String, Object> map = new HashMap<>();
        // The id list goes to the server as a String array, paired with the student homework id.
        String[] strings = questionIds.toArray(new String[questionIds.size()]);
        map.put("studentHomeworkId", studentHomeworkId);
        map.put("questionIds", strings);
        HttpMehtod.getInstance().cartoonlistStudentHomeworkAnswer(map, new CustomNetSubscriber(this) {
            @Override
            public void onNext(Response<ResponseBody> responseBodyResponse) {
                BaseBean<StudentWorkAnsDataBean> baseBean = Utils.fromJsonObject(NetUtil.getResResult(responseBodyResponse), StudentWorkAnsDataBean.class);
                CustomNetCallBack customNetCallBack = new CustomNetCallBack<>(getContext(), baseBean);
                customNetCallBack.setCallBack(new CustomNetCallBack.NetCallBack<StudentWorkAnsDataBean>() {
                    @Override
                    public void success(final StudentWorkAnsDataBean studentWorksDataBean) {
                        // The raw answer list reaches the adapter first; the matched questions
                        // follow once the loop below is done.
                        studentWorkAdapter.notifyDataSetChanged(studentWorksDataBean.getResult());
                        // The outer loop runs over the intent's questions, so their order is kept.
                        // A question is added once for every answer sharing its id: two answers
                        // with id 5 add that question twice, and a question with no answer is
                        // skipped.
                        for (int i = 0; i < questionVOs.size(); i++) {
                            for (StudentWorkAnsDataBean.ResultBean bean : studentWorksDataBean.getResult()
                                    ) {
                                if (bean.getQuestionId() == questionVOs.get(i).getQuestionId()) {
                                    questionWorkVOs.add(questionVOs.get(i));
                                }
                            }
                        }
                        studentWorkAdapter.setQuestionVOs(questionWorkVOs);
                        LogUtil.MyLog("getStaticsReport", "========" + questionWorkVOs.size());
                    }

                    // Failures do nothing here, so the list keeps the empty data set by initView.
                    @Override
                    public void fail(String errorCode) {

                    }
                });
                customNetCallBack.dealData();
            }
        });

    }
}
