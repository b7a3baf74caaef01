/*
 * Lists, in a two-column grid, the error kinds recorded for one unit of the current class.
 * onCreate reads unit_id and homeworkPackageId from the intent, then builds an empty list and the
 * adapter. onResume asks the server for that unit's kinds in MyApplication.classIDStr and hands
 * the result to the adapter. The intent must be read before initView, because the adapter is built
 * with both ids.
 */
package com.drabeto.learncenter.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drabeto.learncenter.R;
import com.drabeto.learncenter.bean.BaseBean;
import com.drabeto.learncenter.bean.CartoonContructSatisticsesBean;
import com.drabeto.learncenter.bean.CartoonErrorKindsBean;
import com.drabeto.learncenter.common.MyApplication;
import com.drabeto.learncenter.net.CustomNetCallBack;
import com.drabeto.learncenter.net.CustomNetSubscriber;
import com.drabeto.learncenter.net.HttpMehtod;
import com.drabeto.learncenter.ui.activity.base.BaseActivity;
import com.drabeto.learncenter.ui.adapter.CartoonErrorKindsAdapter;
import com.drabeto.learncenter.ui.view.GridSpacingItemDecoration;
import com.drabeto.learncenter.utils.NetUtil;
import com.drabeto.learncenter.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class CartoonErrorKindsActivity extends BaseActivity {


    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;

    private CartoonErrorKindsAdapter adapter;
    /**
     * This list is given to the adapter when it is built, but this class never adds to it; fetched
     * results reach the adapter another way.
     */
    private List<CartoonContructSatisticsesBean> list;

    private String unitId;
    private String homePackageId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCartoonContentView(R.layout.activity_cartoon_error_kinds, BaseActivity.Status.STATUS);
        ButterKnife.bind(this);
        getIntentData();
        initView();
    }

    private void getIntentData() {
        Bundle bundle = getIntent().getExtras();
        // Both values are looked up by key string, and getString returns null for a missing key,
        // so the request would go out with a null unitId.
        unitId = bundle.getString("unit_id");
        homePackageId = bundle.getString("homeworkPackageId");
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Loading in onResume re-queries the kinds each time the screen returns to the front.
        initData();
    }

    private void initView() {
        list = new ArrayList<>();
        // Two spans per row; the decoration below also passes 2, so both numbers must change
        // together.
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        // The 20 dp gap between cells is converted to pixels for the device's screen density.
        GridSpacingItemDecoration itemDecoration = new GridSpacingItemDecoration(2, Utils.dip2pix(this, 20), false);
        recyclerView.addItemDecoration(itemDecoration);
        adapter = new CartoonErrorKindsAdapter(this, list, unitId, homePackageId);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
    }


    /**
     * 加载错误类型
     */
    private void initData() {
        Map<String, Object> map = new HashMap<>();
        map.put("unitId", unitId);
        map.put("classId", MyApplication.classIDStr);
        HttpMehtod.getInstance().cartoonListErrorKinds(map, new CustomNetSubscriber(this) {
            @Override
            public void onNext(Response<ResponseBody> body) {
                BaseBean<CartoonErrorKindsBean> baseBean = Utils.fromJsonObject(NetUtil.getResResult(body), CartoonErrorKindsBean.class);
                CustomNetCallBack callBack = new CustomNetCallBack<>(getContext(), baseBean);
                callBack.setCallBack(new CustomNetCallBack.NetCallBack<CartoonErrorKindsBean>() {
                    @Override
                    public void success(CartoonErrorKindsBean dataBean) {
                        // The fetched list goes to the adapter through its notifyDataSetChanged
                        // overload that takes a list; the list field held here is left untouched.
                        adapter.notifyDataSetChanged(dataBean.getHomeworkContructSatistics());
                    }

                    @Override
                    public void fail(String errorCode) {

                    }
                }).dealData();
            }
        });
    }
}
