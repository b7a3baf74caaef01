/*
 * Shows one subjective question. onCreate reads the question id, local file path, type and answer
 * from the intent, then fetches the question details from the server. getFgDetail picks a fragment
 * by category id and adds it to the container, so the fragment appears only after the request
 * succeeds. The answer string and type are held in static fields, so every instance of the
 * activity shares them.
 */
package com.drabeto.learncenter.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;

import butterknife.Bind;

import com.drabeto.learncenter.R;
import com.drabeto.learncenter.bean.BaseBean;
import com.drabeto.learncenter.bean.CartoonStudentSubjectiveDataBean;
import com.drabeto.learncenter.bean.RealeaseDetailDataBean;
import com.drabeto.learncenter.net.CustomNetCallBack;
import com.drabeto.learncenter.net.CustomNetSubscriber;
import com.drabeto.learncenter.net.HttpMehtod;
import com.drabeto.learncenter.ui.activity.base.BaseActivity;
import com.drabeto.learncenter.ui.fragment.CartoonExpandVideoFragment;
import com.drabeto.learncenter.ui.fragment.CartoonPicSpeakFragment;
import com.drabeto.learncenter.ui.fragment.CartoonSentenceSpeakLocalFragment;
import com.drabeto.learncenter.ui.fragment.CartoonWordSpeakFragment;
import com.drabeto.learncenter.utils.LogUtil;
import com.drabeto.learncenter.utils.NetUtil;
import com.drabeto.learncenter.utils.Utils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class CartoonDetailActivity extends BaseActivity implements CartoonWordSpeakFragment.OnWorkSpeakListener {
    /**
     * Keys for the intent extras read in onCreate; type is read under the literal key "type"
     * rather than a constant.
     */
    public static String LOCAL_FILE_PATH = "LOCAL_FILE_PATH";
    public static String QUESTION_ID = "QUESTION_ID";
    public static String isRealease = "";
    public static String DATA_KEY = "DATA_KEY";
    public static String ANSWER_KEY = "ANSWER_KEY";
    public static String answerStr = "";
    @Bind(R.id.view_pager)
    ViewPager viewPager;
    public static String type = "";
    String data;
    Fragment fragment;
    String locaPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCartoonContentView(R.layout.activity_cartoon_detail, BaseActivity.Status.STATUS);
        String speakPackageId = getIntent().getStringExtra(QUESTION_ID);
        locaPath = getIntent().getStringExtra(LOCAL_FILE_PATH);
        type=getIntent().getStringExtra("type");
        LogUtil.MyLog("CartoonDetailActivity","=====CartoonDetailActivity=="+locaPath);
        answerStr = getIntent().getStringExtra(ANSWER_KEY);
        data = getIntent().getStringExtra(DATA_KEY);
        // Fetching only when savedInstanceState is null avoids adding a second fragment on
        // recreation, when the fragment manager restores the one already added; without a question
        // id nothing is fetched.
        if (savedInstanceState == null && !TextUtils.isEmpty(speakPackageId)) {
            Map<String, String> map = Utils.getSudentKeyValueRes();
            Gson gson = new Gson();
            CartoonStudentSubjectiveDataBean bean = gson.fromJson(map.get(speakPackageId), CartoonStudentSubjectiveDataBean.class);
            getDatas(speakPackageId);
        }
    }

    /**
     * Sends the id as subjectQuestionId and passes the result object to getFgDetail; a failure is
     * only logged, so no fragment is added.
     */
    private void getDatas(String speakPackageId) {
        Map<String, Object> params = new HashMap<>();
        params.put("subjectQuestionId", speakPackageId);
        HttpMehtod.getInstance().releaseDetail(params, new CustomNetSubscriber(this) {
            @Override
            public void onNext(Response<ResponseBody> data) {
                BaseBean<RealeaseDetailDataBean> baseBean = Utils.fromJsonObject(
                        NetUtil.getResResult(data), RealeaseDetailDataBean.class);
                CustomNetCallBack callBack = new CustomNetCallBack<>(getContext(), baseBean);
                callBack.setCallBack(new CustomNetCallBack.NetCallBack<RealeaseDetailDataBean>() {
                    @Override
                    public void success(RealeaseDetailDataBean data) {
                        getFgDetail(data.getResult());
                    }

                    @Override
                    public void fail(String s) {
                        LogUtil.MyLog("errorCode", "===errorCode===" + s);
                    }
                }).dealData();
            }
        });
    }

    private void getFgDetail(CartoonStudentSubjectiveDataBean itemData) {
        // Category ids map to fragments: 7 gives CartoonWordSpeakFragment, 8 and 10 give
        // CartoonSentenceSpeakLocalFragment, 9 gives CartoonPicSpeakFragment and 11 gives
        // CartoonExpandVideoFragment; any other id leaves fragment unchanged.
        switch (itemData.getCategoryId()) {
            case "7":
                fragment = CartoonWordSpeakFragment.newInstance(
                        true, false,answerStr, (ArrayList) itemData.getStemsList());

                break;
            case "8":
                // Without a local path the sentence fragment gets the answer string; with a path
                // it gets the path, plus type when type is non-empty. For example, a path with an
                // empty type uses the three-argument form, and a path with a type uses the
                // four-argument form.
                if(TextUtils.isEmpty(locaPath)){
                    fragment = CartoonSentenceSpeakLocalFragment.newInstance(answerStr, itemData.getSubtitleJsonStr(), (ArrayList) itemData.getStemsList());
                }else {
                    if(TextUtils.isEmpty(type)){
                        fragment = CartoonSentenceSpeakLocalFragment.newInstance(locaPath, itemData.getSubtitleJsonStr(), (ArrayList) itemData.getStemsList());
                    }else {
                        fragment = CartoonSentenceSpeakLocalFragment.newInstance(locaPath, itemData.getSubtitleJsonStr(), (ArrayList) itemData.getStemsList(),type);
                    }
                }
                break;
            case "9":
                fragment = CartoonPicSpeakFragment.newInstance(true, false, answerStr, (ArrayList) itemData.getStemsList());
                break;
            case "10":
                // Category 10 makes the same path-or-answer choice as category 8 but never passes
                // type.
                if(TextUtils.isEmpty(locaPath)){
                    fragment = CartoonSentenceSpeakLocalFragment.newInstance(answerStr, itemData.getSubtitleJsonStr(), (ArrayList) itemData.getStemsList());
                }else {
                    fragment = CartoonSentenceSpeakLocalFragment.newInstance(locaPath, itemData.getSubtitleJsonStr(), (ArrayList) itemData.getStemsList());
                }
                break;
            case "11":
                fragment = CartoonExpandVideoFragment.newInstance((ArrayList) itemData.getStemsList());
                break;
        }
        // If no case assigned a fragment (an unknown id), nothing is added.
        if (fragment == null) {
            return;
        }
        // The fragment goes into R.id.container; the bound viewPager is not used here.
        FragmentTransaction transactionEc = getSupportFragmentManager().beginTransaction();
        transactionEc.add(R.id.container, fragment).show(fragment).commit();
    }

    /**
     * Required by CartoonWordSpeakFragment.OnWorkSpeakListener; this activity ignores the
     * callback.
     */
    @Override
    public void onWorkSpeakListener(boolean isDO, int totalNum, String title) {

    }
}
