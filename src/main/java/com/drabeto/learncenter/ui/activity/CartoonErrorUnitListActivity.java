/*
 * Shows the units with cartoon homework errors for the current class, in one of three modes chosen
 * by the screen that opened it. onCreate reads the mode and the uncorrected count from the intent,
 * sets the header for that mode, creates an empty list with its adapter, and requests the units
 * once. The response is appended to that same list, and the adapter is then told to redraw. The
 * mode must be read first, because the header switch, the adapter and the query all use it.
 */
package com.drabeto.learncenter.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drabeto.learncenter.R;
import com.drabeto.learncenter.bean.BaseBean;
import com.drabeto.learncenter.bean.CartoonErrorUnitListBean;
import com.drabeto.learncenter.bean.CartoonErrorUnitListItemBean;
import com.drabeto.learncenter.common.JumpIntentKey;
import com.drabeto.learncenter.common.MyApplication;
import com.drabeto.learncenter.net.CustomNetCallBack;
import com.drabeto.learncenter.net.CustomNetSubscriber;
import com.drabeto.learncenter.net.HttpMehtod;
import com.drabeto.learncenter.ui.activity.base.BaseActivity;
import com.drabeto.learncenter.ui.adapter.CartoonErrorUnitListAdapter;
import com.drabeto.learncenter.utils.NetUtil;
import com.drabeto.learncenter.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class CartoonErrorUnitListActivity extends BaseActivity {

    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.cartoon_rope)
    ImageView cartoonRope;
    @Bind(R.id.finished_work)
    ImageView finishedWork;
    @Bind(R.id.finished_work_num)
    TextView finishedWorkNum;
    @Bind(R.id.not_correction_head_layout)
    LinearLayout notCorrectionHeadLayout;
    @Bind(R.id.has_corrected_icon_image)
    ImageView hasCorrectedIconImage;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;


    /**
     * Entry mode, read from the question_enter_type extra that CartoonErrorCenterActivity stores
     * as a Serializable.
     */
    private JumpIntentKey.QUESTION_ENTER_TYPE type;
    /**
     * Count passed in from the error center; it is null if that screen had not yet received a
     * count.
     */
    private String unCorrectNums;
    /**
     * The adapter is given this same list object, so rows appear when entries are added here and
     * the adapter is notified.
     */
    private List<CartoonErrorUnitListItemBean> unitList;
    private CartoonErrorUnitListAdapter adapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCartoonContentView(R.layout.activity_cartoon_error_unit_list, BaseActivity.Status.STATUS);
        ButterKnife.bind(this);
        getIntentData();
        initView();
        initRecycleView();
        // The request runs once in onCreate, not on each resume, so returning to this screen does
        // not reload the list.
        getErrorUnitList();
    }

    private void getIntentData() {
        type = (JumpIntentKey.QUESTION_ENTER_TYPE) getIntent().getSerializableExtra("question_enter_type");
        unCorrectNums = getIntent().getStringExtra("not_corrected_num");
    }

    private void initView() {
        // NOT_CORRECTED shows the uncorrected header layout; the other two modes hide it and
        // instead show the single icon with a mode-specific image.
        switch (type) {
            case NOT_CORRECTED:
                notCorrectionHeadLayout.setVisibility(View.VISIBLE);
                hasCorrectedIconImage.setVisibility(View.GONE);
                break;
            case HAS_CORRECTED:
                notCorrectionHeadLayout.setVisibility(View.GONE);
                hasCorrectedIconImage.setVisibility(View.VISIBLE);
                hasCorrectedIconImage.setImageResource(R.mipmap.cartoon_has_corrected_icon);
                break;
            case ERROR_KINDS:
                notCorrectionHeadLayout.setVisibility(View.GONE);
                hasCorrectedIconImage.setVisibility(View.VISIBLE);
                hasCorrectedIconImage.setImageResource(R.mipmap.cartoon_error_kinds_head_icon);
                break;
        }
        // The count is shown in brackets, so "12" becomes "(12)"; when the count is null or empty,
        // the text view keeps its layout text.
        if(!TextUtils.isEmpty(unCorrectNums)){
            finishedWorkNum.setText("("+unCorrectNums+")");
        }
    }

    private void initRecycleView() {
        unitList = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // Vertical orientation gives one unit per row.
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new CartoonErrorUnitListAdapter(this, unitList, type);
        recyclerView.setAdapter(adapter);
    }

    /**
     * 获取错题单元列表
     */
    private void getErrorUnitList() {
        Map<String, Object> map = new HashMap<>();
        map.put("classId", MyApplication.classIDStr);
        // NOT_CORRECTED and ERROR_KINDS both send queryType 1 and HAS_CORRECTED sends 2. So the
        // kinds mode fetches the same units as the uncorrected mode and differs only in its header
        // and the mode given to the adapter.
        switch (type) {
            case NOT_CORRECTED:
                map.put("queryType", 1);
                break;
            case HAS_CORRECTED:
                map.put("queryType", 2);
                break;
            case ERROR_KINDS:
                map.put("queryType", 1);
                break;
        }
        HttpMehtod.getInstance().cartoonListHomeworkError(map, new CustomNetSubscriber(this) {
            @Override
            public void onNext(Response<ResponseBody> body) {
                BaseBean<CartoonErrorUnitListBean> baseBean = Utils.fromJsonObject(NetUtil.getResResult(body), CartoonErrorUnitListBean.class);
                CustomNetCallBack callBack = new CustomNetCallBack<>(getContext(), baseBean);
                callBack.setCallBack(new CustomNetCallBack.NetCallBack<CartoonErrorUnitListBean>() {
                    @Override
                    public void success(CartoonErrorUnitListBean dataBean) {
                        // A null payload leaves the list empty and the adapter untouched.
                        if (null == dataBean) {
                            return;
                        }
                        // Results are appended to the existing entries; because the request runs
                        // only from onCreate, the list is still empty at that point.
                        unitList.addAll(dataBean.getResult());
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void fail(String errorCode) {
                    }
                }).dealData();
            }
        });
    }
}
