/*
 * Shows a homework package's lesson name, unit name and per-construct statistics, and opens
 * TeacherPreviewHomeworkActivity with the questions of a tapped row. On create it reads the
 * package, unit and class ids from the intent and then starts two independent requests. One
 * downloads the package's whole question bank into questionOriginList, passing it through a file
 * on storage. The other fills the header texts and the list behind the adapter. A tap matches the
 * row's question ids against the bank and passes the matches, in the row's order, with a package
 * id. homePackageId is shared: the requests send it, and a tap with matches overwrites it.
 */
package com.drabeto.learncenter.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drabeto.learncenter.R;
import com.drabeto.learncenter.bean.BaseBean;
import com.drabeto.learncenter.bean.CartoonHomeworkContructSatisticsesBean;
import com.drabeto.learncenter.bean.CartoonPreviewStaticHomeworkBean;
import com.drabeto.learncenter.bean.CartoonQuestionBankBean;
import com.drabeto.learncenter.bean.CartoonQuestionIdsBean;
import com.drabeto.learncenter.bean.CartoonQuestionIdsItemBean;
import com.drabeto.learncenter.bean.QuestionVOsBean;
import com.drabeto.learncenter.common.Constant;
import com.drabeto.learncenter.common.LoginUserSharePrefernce;
import com.drabeto.learncenter.net.CustomNetCallBack;
import com.drabeto.learncenter.net.CustomNetSubscriber;
import com.drabeto.learncenter.net.HttpMehtod;
import com.drabeto.learncenter.ui.activity.base.BaseActivity;
import com.drabeto.learncenter.ui.adapter.CartoonHomeworkContentAdapter;
import com.drabeto.learncenter.ui.callback.AlbumImpl;
import com.drabeto.learncenter.utils.FileUtils;
import com.drabeto.learncenter.utils.NetUtil;
import com.drabeto.learncenter.utils.Utils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Response;

/**
 * 作业预览
 */
public class PreviewHomeWorkActivity extends BaseActivity {

  @Bind(R.id.back) ImageView back;
  @Bind(R.id.title) TextView title;
  @Bind(R.id.right) TextView right;
  @Bind(R.id.right_img) ImageView rightImg;
  @Bind(R.id.toolbar) Toolbar toolbar;
  @Bind(R.id.lesson_name_text) TextView lessonNameText;
  @Bind(R.id.unit_name_text) TextView unitNameText;
  @Bind(R.id.duration_text) TextView durationText;
  @Bind(R.id.recyclerView) RecyclerView recyclerView;

  private String homePackageId;//作业包编号
  private String unitId;
  private String classId;
  /**
   * The same instance is handed to the adapter, so it is filled in place and followed by
   * notifyDataSetChanged.
   */
  private List<CartoonHomeworkContructSatisticsesBean> list = new ArrayList<>();
  private CartoonHomeworkContentAdapter adapter;
  private Gson gson = new Gson();

  /**
   * Every question of the package, appended by the download callback; taps only read it.
   */
  private ArrayList<QuestionVOsBean> questionOriginList = new ArrayList<>();
  /**
   * Questions picked for the latest tap; the list-based dataUtils clears and refills it each time.
   */
  private ArrayList<QuestionVOsBean> questionArrayList = new ArrayList<>();

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_preview_home_work, Status.STATUS);
    ButterKnife.bind(this);
    initToolbar("作业预览");
    // Must run before the two requests below, which send homePackageId and build the bank file
    // name from it.
    getIntentData();
    // Starts the question bank download. questionOriginList stays empty until that response
    // arrives, and a tap before then does nothing.
    initQuestionListData();
    // Creates the adapter before the statistics request, because that request's callback appends
    // to list and notifies this adapter.
    initRecycleView();
    cartoonListHomeworkStatistic();
  }

  private void getIntentData() {
    homePackageId = getIntent().getStringExtra("homeworkPackageId");
    unitId = getIntent().getStringExtra("unit_id");
    classId = getIntent().getStringExtra("classId");
  }

  private void initRecycleView() {
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    recyclerView.setLayoutManager(linearLayoutManager);
    adapter = new CartoonHomeworkContentAdapter(PreviewHomeWorkActivity.this, list);
    recyclerView.setAdapter(adapter);
    adapter.setListener(new AlbumImpl() {
      // position indexes list, the data the adapter displays, so the row's question ids come from
      // the same statistics entry.
      @Override public void onClick(int position) {
        String constructId = list.get(position).getConstructId();
        List<String> lists = list.get(position).getQuestionIds();
        dataUtils(lists);
      }
    });
  }

  /**
   * Picks the bank questions whose ids appear in lists and opens the teacher preview with them and
   * a package id.
   */
  private void dataUtils(List<String> lists) {
    // With an empty bank no id can match, so the tap is dropped rather than opening an empty
    // preview.
    if (questionOriginList.isEmpty()) {
      return;
    }
    questionArrayList.clear();
    // The outer loop keeps the row's order, and break stops at the first bank entry for each id,
    // so an id listed twice adds its question twice. For example, ids ["12", "7"] against a bank
    // holding 7 and then 12 give [12, 7]; ids with no bank entry are skipped.
    for (String itemBean : lists) {
      for (QuestionVOsBean vOsBean : questionOriginList) {
        // The bank id is turned into text so it compares with the row's string ids.
        String questionId = String.valueOf(vOsBean.getQuestionId());
        String objectQuestionId = itemBean;
        if (questionId.equals(objectQuestionId)) {
          questionArrayList.add(vOsBean);
          break;
        }
      }
    }

    // When nothing matched, the id from the intent is sent and the preview opens with an empty
    // list.
    if (questionArrayList.size() > 0) {
      homePackageId = questionArrayList.get(0).getHomeworkPackageId();
    }
    Intent intent = new Intent(PreviewHomeWorkActivity.this, TeacherPreviewHomeworkActivity.class);
    Bundle bundle = new Bundle();
    bundle.putString("homeworkPackageId", homePackageId);
    bundle.putParcelableArrayList("question_bank_list", questionArrayList);
    intent.putExtras(bundle);
    startActivity(intent);
  }

  /**
   * Requests the statistics for homePackageId, then fills the lesson and unit texts and appends
   * each construct entry to the shown list.
   */
  private void cartoonListHomeworkStatistic() {
    Map<String, Object> map = new HashMap<>();
    map.put("homeworkPackageId", homePackageId);
    HttpMehtod.getInstance()
        .cartoonListHomeworkStatistic(map, new CustomNetSubscriber(PreviewHomeWorkActivity.this) {
          @Override public void onNext(Response<ResponseBody> responseBodyResponse) {
            String resResult = NetUtil.getResResult(responseBodyResponse);
            BaseBean<CartoonPreviewStaticHomeworkBean> baseBean =
                Utils.fromJsonObject(resResult, CartoonPreviewStaticHomeworkBean.class);
            new CustomNetCallBack<CartoonPreviewStaticHomeworkBean>(getContext(), baseBean).setCallBack(
                new CustomNetCallBack.NetCallBack<CartoonPreviewStaticHomeworkBean>() {
                  @Override public void success(CartoonPreviewStaticHomeworkBean dataBean) {
                    if (dataBean != null) {
                      CartoonPreviewStaticHomeworkBean.ResultBean resultBean = dataBean.getResult();
                      if (resultBean != null) {
                        // Empty names leave whatever text the layout already shows.
                        if (!TextUtils.isEmpty(resultBean.getLessonName())) {
                          lessonNameText.setText(resultBean.getLessonName());
                        }
                        if (!TextUtils.isEmpty(resultBean.getUnitName())) {
                          unitNameText.setText(resultBean.getUnitName());
                        }
                        list.addAll(resultBean.getHomeworkContructSatisticses());
                        adapter.notifyDataSetChanged();
                      }
                    }
                  }

                  // On failure nothing is done here, so the header and the list keep their state.
                  @Override public void fail(String errorCode) {

                  }
                }).dealData();
          }
        });
  }

  /**
   * Asks for the question ids of one construct within this unit and class, then passes the
   * response to the response-based dataUtils.
   */
  private void getErrorKindsByIdData(String contructId) {
    // A fresh list is made instead of clearing, because the response-based dataUtils only adds to
    // questionArrayList.
    questionArrayList = new ArrayList<>();
    Map<String, Object> map = new HashMap<>();
    map.put("constructId", contructId);
    map.put("unitId", unitId);
    map.put("classId", classId);
    HttpMehtod.getInstance().cartoonListConstructId(map, new CustomNetSubscriber(this) {
      @Override public void onNext(Response<ResponseBody> responseBodyResponse) {

        dataUtils(responseBodyResponse);
      }
    });
  }

  /**
   * Parses a question-id response and opens the teacher preview with the matching bank questions.
   * It opens the preview only when the response carries at least one id. An empty bank still leads
   * to a preview with no questions.
   */
  private void dataUtils(Response<ResponseBody> responseBodyResponse) {
    String resResult = NetUtil.getResResult(responseBodyResponse);
    BaseBean<CartoonQuestionIdsBean> baseBean =
        Utils.fromJsonObject(resResult, CartoonQuestionIdsBean.class);
    CustomNetCallBack<CartoonQuestionIdsBean> callBack = new CustomNetCallBack<>(this, baseBean);
    callBack.setCallBack(new CustomNetCallBack.NetCallBack<CartoonQuestionIdsBean>() {
      @Override public void success(CartoonQuestionIdsBean dataBean) {
        List<CartoonQuestionIdsItemBean> objectQuestionIds = dataBean.getObjectQuestionIds();

        if (objectQuestionIds != null && objectQuestionIds.size() > 0) {
          String fileName = Constant.CARTOON_QUESTION_BANK
              + String.valueOf(LoginUserSharePrefernce.getCustomId() + "_" + homePackageId) + ".td";

          // Same rule as the list overload: row order is kept, the first bank match wins, and the
          // id compared is each item's object question id.
          for (CartoonQuestionIdsItemBean itemBean : objectQuestionIds) {
            for (QuestionVOsBean vOsBean : questionOriginList) {
              String questionId = String.valueOf(vOsBean.getQuestionId());
              String objectQuestionId = itemBean.getObjectQuestionId();
              if (questionId.equals(objectQuestionId)) {
                questionArrayList.add(vOsBean);
                break;
              }
            }
          }

          // The first matched question's package id replaces the field, so that value is the one
          // sent in the bundle.
          if (questionArrayList.size() > 0) {
            homePackageId = questionArrayList.get(0).getHomeworkPackageId();
          }
          Intent intent =
              new Intent(PreviewHomeWorkActivity.this, TeacherPreviewHomeworkActivity.class);
          Bundle bundle = new Bundle();
          bundle.putString("homeworkPackageId", homePackageId);
          bundle.putParcelableArrayList("question_bank_list", questionArrayList);
          intent.putExtras(bundle);
          startActivity(intent);
        }
      }

      @Override public void fail(String errorCode) {
      }
    }).dealData();
  }

  /**
   * The file name joins the bank constant, the logged-in customer id, an underscore, the package
   * id and ".td". Customer 42 with package p1 gives the constant followed by 42_p1.td. A missing
   * package extra puts the text null in the name.
   */
  private void initQuestionListData() {
    String fileName = Constant.CARTOON_QUESTION_BANK
        + String.valueOf(LoginUserSharePrefernce.getCustomId() + "_" + homePackageId) + ".td";

    downloadWork(fileName);
  }

  /**
   * Downloads the full bank for homePackageId and, on success, stores it in fileName and loads its
   * questions into questionOriginList.
   */
  private void downloadWork(final String fileName) {
    Map<String, Object> map = new HashMap<>();
    map.put("homeworkPackageId", homePackageId);
    HttpMehtod.getInstance()
        .cartoonTeacherDownLoadHomeworkById(map, new CustomNetSubscriber(this) {
          @Override public void onNext(Response<ResponseBody> responseBodyResponse) {
            String resResult = NetUtil.getResResult(responseBodyResponse);
            BaseBean<CartoonQuestionBankBean> baseBean =
                Utils.fromJsonObject(resResult, CartoonQuestionBankBean.class);
            CustomNetCallBack<CartoonQuestionBankBean> callBack =
                new CustomNetCallBack<>(getContext(), baseBean);
            callBack.setCallBack(new CustomNetCallBack.NetCallBack<CartoonQuestionBankBean>() {
              @Override public void success(CartoonQuestionBankBean dataBean) {
                // The bank is written to the file and read back, so questionOriginList is built
                // from the stored copy.
                String json = gson.toJson(dataBean);
                FileUtils.creatFile(fileName);
                FileUtils.saveStringToFile(fileName, json);

                String resultStr = FileUtils.readFromSD(fileName);
                CartoonQuestionBankBean questionBankBean =
                    gson.fromJson(resultStr, CartoonQuestionBankBean.class);
                List<QuestionVOsBean> questionVOs = questionBankBean.getQuestionVOs();
                // Appends; the only download is started from onCreate, so the bank is added once
                // per activity instance.
                questionOriginList.addAll(questionVOs);
              }

              @Override public void fail(String errorCode) {

              }
            });

            callBack.dealData();
          }
        });
  }
}
