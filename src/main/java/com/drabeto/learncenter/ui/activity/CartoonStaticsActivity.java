/*
 * Shows a summary of a student's cartoon homework, grouped by question category, and launches the
 * next screen from it. The enter type read from the intent decides which requests run. DO_WORK and
 * CONTINUE_WORK download the question bank, work out the resume index with getCountWork, and load
 * the work statistics. FINISH_WORK loads only the statistics. WORK_REPORT downloads the bank and
 * loads the report statistics, which include accuracy. Every response appends into lists shared
 * with the RecyclerView adapter. The commit button and the list item clicks then pass the question
 * list, the ids and the resume index to the next activity. Answer time is tracked per homework
 * package in preferences, through a paired set call and get call.
 */
package com.drabeto.learncenter.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drabeto.learncenter.R;
import com.drabeto.learncenter.bean.BaseBean;
import com.drabeto.learncenter.bean.CartoonContructSatisticsesBean;
import com.drabeto.learncenter.bean.CartoonCountDoneWorkBean;
import com.drabeto.learncenter.bean.CartoonFinishWorkBean;
import com.drabeto.learncenter.bean.CartoonQuestionBankBean;
import com.drabeto.learncenter.bean.CartoonStudentStatisBean;
import com.drabeto.learncenter.bean.QuestionVOsBean;
import com.drabeto.learncenter.common.Constant;
import com.drabeto.learncenter.common.JumpIntentKey;
import com.drabeto.learncenter.common.LoginUserSharePrefernce;
import com.drabeto.learncenter.common.MyApplication;
import com.drabeto.learncenter.net.CustomNetCallBack;
import com.drabeto.learncenter.net.CustomNetSubscriber;
import com.drabeto.learncenter.net.HttpMehtod;
import com.drabeto.learncenter.ui.activity.base.BaseActivity;
import com.drabeto.learncenter.ui.adapter.CartoonStaticsAdapter;
import com.drabeto.learncenter.ui.callback.AlbumImpl;
import com.drabeto.learncenter.utils.FileUtils;
import com.drabeto.learncenter.utils.LogUtil;
import com.drabeto.learncenter.utils.NetUtil;
import com.drabeto.learncenter.utils.Utils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class CartoonStaticsActivity extends BaseActivity {
    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.previous_question)
    ImageView previousQuestion;
    @Bind(R.id.commit_image)
    ImageView commitImage;
    @Bind(R.id.next_question)
    ImageView nextQuestion;
    @Bind(R.id.bottom_layout)
    RelativeLayout bottomLayout;
    @Bind(R.id.teching_material_name)
    TextView techingMaterialName;
    @Bind(R.id.unit_name)
    TextView unitName;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Built in initRecycleView around staticsList, so filling that list and calling
     * notifyDataSetChanged is enough to refresh the rows.
     */
    CartoonStaticsAdapter adapter;
    @Bind(R.id.do_work_end_time)
    TextView doWorkEndTime;
    @Bind(R.id.work_report_end_time)
    TextView workReportEndTime;
    @Bind(R.id.accuracy_text)
    TextView accuracyText;
    @Bind(R.id.work_report_accuracy_layout)
    RelativeLayout workReportAccuracyLayout;

    /**
     * Questions from the downloaded bank, in bank order. It stays empty for FINISH_WORK, which
     * never calls initData. An item's position here is the index handed on as current_index.
     */
    ArrayList<QuestionVOsBean> questionArrayList = new ArrayList<QuestionVOsBean>();
    /**
     * The same list object that the adapter holds. Response callbacks append to it and never
     * replace it, so the adapter keeps seeing the current contents.
     */
    private List<CartoonContructSatisticsesBean> staticsList = new ArrayList<>();

    /**
     * Starts as the value from the intent. getCountWork can later switch it between DO_WORK and
     * CONTINUE_WORK, which changes what the commit button does.
     */
    JumpIntentKey.QUESTION_ENTER_TYPE type;

    private String unitNameStr;
    private String lessonNameStr;
    private String totalQuestionNum;
    private String homePackageId;
    private String studentHomeworkId;
    private CartoonFinishWorkBean finishWorkBean;
    /**
     * Index in questionArrayList of the question the server reports. It stays 0 until getCountWork
     * finds a match.
     */
    private int completeNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters. The views must be bound before getIntentData writes the names into
        // them. type must be read before initView switches on it. initRecycleView gives the
        // adapter the type as it stands at this point.
        super.onCreate(savedInstanceState);
        setCartoonContentView(R.layout.activity_cartoon_statics, Status.STATUS);
        ButterKnife.bind(this);
        getIntentData();
        initView();
        initRecycleView();
    }

    /**
     * Used in downloadWork to turn the question bank into JSON for the cache file and to parse it
     * back.
     */
    Gson gson = new Gson();

    private void getIntentData() {
        // The intent must carry question_enter_type. If it is missing, type is null and the switch
        // in initView throws a NullPointerException.
        type = (JumpIntentKey.QUESTION_ENTER_TYPE) getIntent().getSerializableExtra("question_enter_type");
        unitNameStr = getIntent().getStringExtra("unit_name");
        lessonNameStr = getIntent().getStringExtra("lesson_name");
        homePackageId = getIntent().getStringExtra("homeworkPackageId");
        studentHomeworkId = getIntent().getStringExtra("studentHomeworkId");
        techingMaterialName.setText(lessonNameStr);
        totalQuestionNum = getIntent().getStringExtra("question_num");
        unitName.setText(unitNameStr);
    }

    private void initView() {
        // The question navigation arrows are never used on this screen, whatever the enter type.
        previousQuestion.setVisibility(View.GONE);
        nextQuestion.setVisibility(View.GONE);
        switch (type) {
            case DO_WORK://做作业
            case CONTINUE_WORK:
                doWorkEndTime.setVisibility(View.VISIBLE);
                workReportAccuracyLayout.setVisibility(View.GONE);
                initData();
                getStaticsData();
                break;
            case FINISH_WORK:
                doWorkEndTime.setVisibility(View.VISIBLE);
                workReportAccuracyLayout.setVisibility(View.GONE);
                getStaticsData();
                // FINISH_WORK skips initData, so no bank is downloaded and type never changes. The
                // button only leads to the finished screen.
                commitImage.setImageResource(R.mipmap.cartoon_finish_work);
                break;
            case WORK_REPORT:
                workReportAccuracyLayout.setVisibility(View.VISIBLE);
                doWorkEndTime.setVisibility(View.GONE);
                initData();
                // The whole bottom bar is hidden in report mode, so the commit button cannot be
                // reached. That is why the click switch has no WORK_REPORT case.
                bottomLayout.setVisibility(View.GONE);
                getStaticsReport();
                break;
        }

        commitImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.MyLog("completeNum", "=====completeNum==" + completeNum);
                // The switch reads type when the button is clicked, not when it is created. A
                // getCountWork response that arrives before the click therefore decides whether
                // DO_WORK or CONTINUE_WORK is sent.
                switch (type) {
                    case DO_WORK://做作业
                        // Stamps the start of answering so that a later getRecordTime can measure
                        // this session. The activity then closes itself, and the question screen
                        // takes over.
                        setRecordTime();
                        Intent intent = new Intent(getBaseContext(), CartoonWorkQuestionTypeActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("question_enter_type", JumpIntentKey.QUESTION_ENTER_TYPE.DO_WORK);
                        bundle.putParcelableArrayList("question_bank_list", questionArrayList);
                        bundle.putString("homeworkPackageId", homePackageId);
                        bundle.putString("studentHomeworkId", studentHomeworkId);
                        bundle.putString("lesson_name", lessonNameStr);
                        // completeNum is the resume index from getCountWork. If the click comes
                        // before that response, it is still 0.
                        bundle.putInt("current_index", completeNum);//当前的下标
                        bundle.putString("unit_name", unitNameStr);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        finish();
                        break;
                    case CONTINUE_WORK:
                        setRecordTime();
                        Intent intent1 = new Intent(getBaseContext(), CartoonWorkQuestionTypeActivity.class);
                        Bundle bundle1 = new Bundle();
                        bundle1.putSerializable("question_enter_type", JumpIntentKey.QUESTION_ENTER_TYPE.CONTINUE_WORK);
                        bundle1.putParcelableArrayList("question_bank_list", questionArrayList);
                        bundle1.putString("homeworkPackageId", homePackageId);
                        bundle1.putString("studentHomeworkId", studentHomeworkId);
                        bundle1.putInt("current_index", completeNum);
                        bundle1.putString("lesson_name", lessonNameStr);
                        bundle1.putString("unit_name", unitNameStr);
                        intent1.putExtras(bundle1);
                        startActivity(intent1);
                        finish();
                        break;
                    case FINISH_WORK:
                        Bundle bundle2 = new Bundle();
                        bundle2.putSerializable("question_enter_type", type);
                        // getRecordTime adds the session that has just ended to the stored total
                        // and clears the start stamp. That total is the duration sent to the
                        // finished screen.
                        bundle2.putLong("answer_question_time", getRecordTime());
                        bundle2.putString("homeworkPackageId", homePackageId);
                        bundle2.putString("studentHomeworkId", studentHomeworkId);
                        Intent intent2 = new Intent(getBaseContext(), CartoonFinishedActivity.class);
                        intent2.putExtras(bundle2);
                        startActivity(intent2);
                        finish();
                        break;
                }
            }
        });
    }

    /**
     * 保存数据
     */
    private void setRecordTime() {
        long time = System.currentTimeMillis();
        Log.i("startTime----", time + "");
        // The value is keyed by homePackageId, so each homework package keeps its own start time.
        LoginUserSharePrefernce.setRecordStartTime(time, homePackageId);
    }

    /**
     * 获取数据 保存数据
     */
    private long getRecordTime() {
        // The total answer time for the package is built as follows: now minus the stored start,
        // plus any earlier total. For example, with a start of 1000 ms, a current time of 61000 ms
        // and an earlier total of 30000 ms, the result is 60000 + 30000 = 90000 ms. That value is
        // stored and returned.
        long startTime = LoginUserSharePrefernce.getRecordStartTime(String.valueOf(homePackageId));
        Log.i("startTime----", startTime + "");
        long endTime = System.currentTimeMillis();
        Log.i("endTime----", endTime + "");
        // A start of 0 means no session is running, either because none was stamped or because it
        // was cleared by an earlier call. In that case nothing is added and only the earlier total
        // comes back.
        long timeDuration = startTime > 0 ? endTime - startTime : 0;
        Log.i("timeDuration----", timeDuration + "");
        long beforeTimeDuration = LoginUserSharePrefernce.getCartoonQuestionTime(homePackageId);
        long duration = timeDuration + beforeTimeDuration;
        Log.i("duration----", duration + "");
        LoginUserSharePrefernce.setCartoonQuestionTime(duration, homePackageId);
        // Resetting the start to 0 stops a repeated call from counting the same session twice.
        LoginUserSharePrefernce.setRecordStartTime(0L, homePackageId);
        Log.i("duration----", duration + "");
        return duration;
    }

    /**
     * 通过作业报告献惠做到哪一个
     */
    private void getCountWork() {
        // Asks the server which question the student reached and turns that question id into a
        // position in questionArrayList. It needs the bank to be loaded first, which is why
        // downloadWork calls it.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("classId", MyApplication.classIDStr);
        map.put("homeworkPackageId", homePackageId);
        map.put("studentHomeworkId", studentHomeworkId);
        HttpMehtod.getInstance().cartoonCountHomeWorks(map, new CustomNetSubscriber(CartoonStaticsActivity.this) {
            @Override
            public void onNext(Response<ResponseBody> responseBodyResponse) {
                BaseBean<CartoonCountDoneWorkBean> bean = Utils.fromJsonObject(NetUtil.getResResult(responseBodyResponse), CartoonCountDoneWorkBean.class);
                CustomNetCallBack<CartoonCountDoneWorkBean> callBack = new CustomNetCallBack<>(getContext(), bean);
                callBack.setCallBack(new CustomNetCallBack.NetCallBack<CartoonCountDoneWorkBean>() {
                    @Override
                    public void success(CartoonCountDoneWorkBean dataBean) {
                        long questionId = dataBean.getResult();
                        // The loop does not stop at the first match, so the last matching position
                        // wins. For example, with bank ids [11, 12, 13] and a result of 12,
                        // completeNum becomes 1. If nothing matches, completeNum keeps its
                        // previous value.
                        for (int i = 0; i < questionArrayList.size(); i++) {
                            LogUtil.MyLog("completeNum", questionId + "=====questionId==" + questionArrayList.get(i).getQuestionId() + "------" + i);
                            if (questionId == questionArrayList.get(i).getQuestionId()) {
                                completeNum = i;
                            }
                        }
                        LogUtil.MyLog("completeNum", "=====completeNum==" + completeNum);
                        // Position 0 counts as not started. That happens when the first question
                        // matches or when nothing matches.
                        if (completeNum == 0) {
                            type = JumpIntentKey.QUESTION_ENTER_TYPE.DO_WORK;
                            commitImage.setImageResource(R.mipmap.cartoon_start_work);
                        } else {
                            // Any later position offers the continue button instead. In report
                            // mode this still runs, but the bar holding the button is hidden.
                            type = JumpIntentKey.QUESTION_ENTER_TYPE.CONTINUE_WORK;
                            commitImage.setImageResource(R.mipmap.cartoon_continue_work);
                        }
                    }

                    @Override
                    public void fail(String errorCode) {

                    }
                }).dealData();
            }
        });
    }

    /**
     * 作业报告
     */
    private void getStaticsReport() {
        // The report variant of the statistics request. It fills the accuracy text and the report
        // end time, then adds the per-category rows.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("studentHomeworkId", studentHomeworkId);
        HttpMehtod.getInstance().cartoonStaticsReport(map, new CustomNetSubscriber(CartoonStaticsActivity.this) {
            @Override
            public void onNext(Response<ResponseBody> responseBodyResponse) {
                BaseBean<CartoonStudentStatisBean> baseBean = Utils.fromJsonObject(NetUtil.getResResult(responseBodyResponse), CartoonStudentStatisBean.class);
                CustomNetCallBack<CartoonStudentStatisBean> callBack = new CustomNetCallBack<>(getContext(), baseBean);
                callBack.setCallBack(new CustomNetCallBack.NetCallBack<CartoonStudentStatisBean>() {
                    @Override
                    public void success(CartoonStudentStatisBean dataBean) {
                        if (dataBean != null) {
                            // An empty accuracy or end time leaves the view's layout text in place
                            // instead of overwriting it with nothing.
                            if (!TextUtils.isEmpty(dataBean.getStudentHomeworktSatistics().getAccuracy())) {
                                accuracyText.setText(dataBean.getStudentHomeworktSatistics().getAccuracy());
                            }
                            if (!TextUtils.isEmpty(dataBean.getStudentHomeworktSatistics().getEndTime())) {
                                workReportEndTime.setText(dataBean.getStudentHomeworktSatistics().getEndTime());
                            }
                            // The rows are appended, not replaced. This works because each screen
                            // makes the request only once. A null dataBean changes nothing.
                            staticsList.addAll(dataBean.getStudentHomeworktSatistics().getHomeworkContructSatisticses());
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void fail(String errorCode) {

                    }
                }).dealData();
            }
        });
    }

    /**
     * The in-progress and finished variant of the statistics request. It writes only the end time,
     * into doWorkEndTime, and then adds the per-category rows.
     */
    private void getStaticsData() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("studentHomeworkId", studentHomeworkId);
        HttpMehtod.getInstance().cartoonStaticsWork(map, new CustomNetSubscriber(CartoonStaticsActivity.this) {
            @Override
            public void onNext(Response<ResponseBody> responseBodyResponse) {
                BaseBean<CartoonStudentStatisBean> baseBean = Utils.fromJsonObject(NetUtil.getResResult(responseBodyResponse), CartoonStudentStatisBean.class);
                CustomNetCallBack<CartoonStudentStatisBean> callBack = new CustomNetCallBack<>(getContext(), baseBean);
                callBack.setCallBack(new CustomNetCallBack.NetCallBack<CartoonStudentStatisBean>() {
                    @Override
                    public void success(CartoonStudentStatisBean dataBean) {
                        if (dataBean != null) {
                            if (!TextUtils.isEmpty(dataBean.getStudentHomeworktSatistics().getEndTime())) {
                                doWorkEndTime.setText(dataBean.getStudentHomeworktSatistics().getEndTime());
                            }
                            // The rows are appended to the list shared with the adapter, and
                            // notifyDataSetChanged redraws them.
                            staticsList.addAll(dataBean.getStudentHomeworktSatistics().getHomeworkContructSatisticses());
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void fail(String errorCode) {

                    }
                }).dealData();
            }
        });
    }

    private void initRecycleView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        // The adapter receives type by value at this moment. Later changes that getCountWork makes
        // to the field do not reach it.
        adapter = new CartoonStaticsAdapter(this, type, staticsList);
        recyclerView.setAdapter(adapter);
        adapter.setListener(new AlbumImpl() {
            @Override
            public void onClick(int position) {
                // Collects the questions of the tapped category. Ids are compared as strings. The
                // result follows the order of questionArrayList, not the category's own order. For
                // example, category ids [5, 3] against bank ids [3, 4, 5] give [3, 5].
                CartoonContructSatisticsesBean item = staticsList.get(position);
                ArrayList<String> tempList = new ArrayList<>();
                for (int i = 0; i < item.getQuestionIds().size(); i++) {
                    tempList.add(String.valueOf(item.getQuestionIds().get(i)));
                }
                ArrayList<QuestionVOsBean> questionList = new ArrayList<>();
                for (int i = 0; i < questionArrayList.size(); i++) {
                    // If the category repeats an id, the matching question is added once for each
                    // copy.
                    for (int j = 0; j < tempList.size(); j++) {
                        if (String.valueOf(questionArrayList.get(i).getQuestionId()).equals(tempList.get(j))) {
                            QuestionVOsBean bean = questionArrayList.get(i);
                            questionList.add(bean);
                        }
                    }
                }
                Intent intent = new Intent(getBaseContext(), CartoonWorkQuestionTypeActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("question_enter_type", JumpIntentKey.QUESTION_ENTER_TYPE.WORK_REPORT);
                bundle.putParcelableArrayList("question_bank_list", questionList);
                bundle.putString("homeworkPackageId", homePackageId);
                bundle.putString("studentHomeworkId", studentHomeworkId);
                intent.putExtras(bundle);
                // Unlike the commit paths, this does not call finish, so going back returns to
                // this summary. If the bank was never loaded, as with FINISH_WORK, the list passed
                // on is empty.
                startActivity(intent);
            }
        });
    }

    private void initData() {

        // The cache file name is made from the user's custom id and the package id, so each user
        // and package pair gets its own file.
        String fileName = Constant.CARTOON_QUESTION_BANK + String.valueOf((LoginUserSharePrefernce.getCustomId() + "_" + homePackageId)) + ".td";
        downloadWork(fileName, studentHomeworkId);
    }

    private void downloadWork(final String fileName, String homeworkId) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("studentHomeworkId", String.valueOf(homeworkId));
        HttpMehtod.getInstance().cartoonDownloadHomeWorkById(map, new CustomNetSubscriber(CartoonStaticsActivity.this) {
            @Override
            public void onNext(Response<ResponseBody> responseBodyResponse) {
                BaseBean<CartoonQuestionBankBean> baseBean = Utils.fromJsonObject(NetUtil.getResResult(responseBodyResponse), CartoonQuestionBankBean.class);
                CustomNetCallBack<CartoonQuestionBankBean> callBack = new CustomNetCallBack<>(getContext(), baseBean);
                callBack.setCallBack(new CustomNetCallBack.NetCallBack<CartoonQuestionBankBean>() {
                    @Override
                    public void success(CartoonQuestionBankBean dataBean) {
                        // The bank is written to the cache file and read back, so the questions
                        // used come from the saved file contents, not straight from the response
                        // object.
                        String str = gson.toJson(dataBean);
                        FileUtils.creatFile(fileName);
                        FileUtils.saveStringToFile(fileName, str);
                        String readResultStr = FileUtils.readFromSD(fileName);
                        CartoonQuestionBankBean questionBankBean = gson.fromJson(readResultStr, CartoonQuestionBankBean.class);
                        // The questions are appended, and only then is getCountWork called,
                        // because mapping the server's question id to an index needs this list to
                        // be filled.
                        questionArrayList.addAll(questionBankBean.getQuestionVOs());
                        getCountWork();
                    }

                    @Override
                    public void fail(String errorCode) {

                    }
                }).dealData();
            }
        });
    }
}
