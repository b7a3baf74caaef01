/*
 * Shows one student's speaking detail as a word list inside a header view, placed above a sentence
 * list. onCreate reads the class and student ids, inflates the header, sets up the word list
 * within it, then sets up the sentence list with that header attached, and finally requests the
 * detail. The order matters: initWord needs wordRecyclerView from the inflated header, and
 * initSentence hands topView to the sentence adapter. One successful response fills both adapters.
 */
package com.drabeto.learncenter.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drabeto.learncenter.R;
import com.drabeto.learncenter.bean.BaseBean;
import com.drabeto.learncenter.bean.TeacherEveryDayDetailDataBean;
import com.drabeto.learncenter.net.CustomNetCallBack;
import com.drabeto.learncenter.net.CustomNetSubscriber;
import com.drabeto.learncenter.net.HttpMehtod;
import com.drabeto.learncenter.ui.activity.base.BaseActivity;
import com.drabeto.learncenter.ui.adapter.CartoonTeacherEveryDaySentenceAdapter;
import com.drabeto.learncenter.ui.adapter.CartoonTeacherEveryDayWordAdapter;
import com.drabeto.learncenter.utils.NetUtil;
import com.drabeto.learncenter.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class CartoonTeacherEveryDayDetailActivity extends BaseActivity {
    /**
     * Intent extra key for the student id. The preview activity reads the same key.
     */
    public static String STUDENT_ID_KEY = "STUDENT_ID_KEY";
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.rootView)
    LinearLayout rootView;
    View topView;
    CartoonTeacherEveryDaySentenceAdapter sentenceAdapter;
    CartoonTeacherEveryDayWordAdapter wordAdapter;
    String classId;
    String studentId;
    RecyclerView wordRecyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cartoon_teacher_every_day_detail, Status.STATUS);
        ButterKnife.bind(this);
        initToolbar("听说详情");
        classId = getIntent().getStringExtra(CartoonTeacherClassDetailActivity.CLASS_ID_KEY);
        studentId = getIntent().getStringExtra(STUDENT_ID_KEY);
        // rootView is passed only so the header's layout parameters resolve; attachToRoot is
        // false. The header becomes visible through setHeaderView, not through rootView.
        topView = LayoutInflater.from(this).inflate(R.layout.activity_cartoon_teacher_every_day_detail_top, rootView, false);
        // This lookup is scoped to topView. It finds the header's own list, which is separate from
        // the activity's recyclerView even though the id name is the same.
        wordRecyclerView = (RecyclerView) topView.findViewById(R.id.recyclerView);
        initWord();
        initSentence();
        getTeacherList();
    }

    private void initWord() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        wordRecyclerView.setLayoutManager(linearLayoutManager);
        // Starts with an empty list. Words arrive later through addAll on success.
        wordAdapter = new CartoonTeacherEveryDayWordAdapter(this, new ArrayList<TeacherEveryDayDetailDataBean.ResultBean.WordSpeakListBean>());
        wordRecyclerView.setAdapter(wordAdapter);
    }

    private void initSentence() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        sentenceAdapter = new CartoonTeacherEveryDaySentenceAdapter(this, new ArrayList<TeacherEveryDayDetailDataBean.ResultBean.GrammerSpeakListBean>());
        recyclerView.setAdapter(sentenceAdapter);
        // Needs topView to be inflated already, and it passes the list the header belongs to.
        sentenceAdapter.setHeaderView(topView, recyclerView);
    }

    private void getTeacherList() {

        Map<String, Object> map = new HashMap<>();
        map.put("classId", classId);
        map.put("studentId", studentId);
        // queryType is sent here as the string "1". The preview screen sends the integer 1.
        map.put("queryType", "1");

        // Sends classId, studentId and queryType. Success reads both lists from the same result
        // object.
        HttpMehtod.getInstance().listStudentSpeakDoneDetail(map, new CustomNetSubscriber(this, true) {
            @Override
            public void onNext(Response<ResponseBody> responseBodyResponse) {
                BaseBean<TeacherEveryDayDetailDataBean> baseBean = Utils.fromJsonObject(
                        NetUtil.getResResult(responseBodyResponse), TeacherEveryDayDetailDataBean.class);
                CustomNetCallBack customNetCallBcack = new CustomNetCallBack<TeacherEveryDayDetailDataBean>(
                        getContext(),
                        baseBean).setCallBack(
                        new CustomNetCallBack.NetCallBack<TeacherEveryDayDetailDataBean>() {
                            @Override
                            public void success(TeacherEveryDayDetailDataBean o) {
                                // Words and sentences are appended to adapters that start empty.
                                // Because the request runs once, each list holds only this
                                // response.
                                wordAdapter.addAll(o.getResult().getWordSpeakList());
                                sentenceAdapter.addAll(o.getResult().getGrammerSpeakList());

                            }

                            @Override
                            public void fail(String message) {

                            }

                        });
                customNetCallBcack.dealData();

            }


        });
    }

}
