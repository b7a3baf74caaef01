/*
 * Searches classes by name and lists the matches. onCreate binds the views and installs the
 * toolbar and an adapter over an empty list. If the launching intent carries a non-empty
 * "className" extra, it copies that into the search field and runs the search at once. Tapping
 * search hides the keyboard and runs getTeacherClassList. That method reads the field, rejects
 * empty input with a toast, and otherwise posts the name to the server and passes the returned
 * classes to the adapter.
 */
package com.drabeto.learncenter.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drabeto.learncenter.R;
import com.drabeto.learncenter.bean.BaseBean;
import com.drabeto.learncenter.bean.CartoonTeacherListClassDataBean;
import com.drabeto.learncenter.net.CustomNetCallBack;
import com.drabeto.learncenter.net.CustomNetSubscriber;
import com.drabeto.learncenter.net.HttpMehtod;
import com.drabeto.learncenter.ui.activity.base.BaseActivity;
import com.drabeto.learncenter.ui.adapter.CartoonTeacherClassListAdapter;
import com.drabeto.learncenter.utils.NetUtil;
import com.drabeto.learncenter.utils.ToastUtil;
import com.drabeto.learncenter.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class CartoonSeachDetailActivity extends BaseActivity {


    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.search_et)
    EditText searchEt;


    CartoonTeacherClassListAdapter cartoonClassListAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cartoon_seach_detail, BaseActivity.Status.STATUS);
        ButterKnife.bind(this);

        // The toolbar is looked up by hand rather than bound, and it becomes the activity's action
        // bar.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        cartoonClassListAdapter = new CartoonTeacherClassListAdapter(this, new ArrayList<CartoonTeacherListClassDataBean.ClassVOBean>());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(cartoonClassListAdapter);
        // The search starts only when the extra is present and non-empty. With no extra, the
        // screen opens blank and waits for a tap on search.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("className"))) {
            searchEt.setText(getIntent().getStringExtra("className"));
            getTeacherClassList();
        }

    }


    @OnClick({R.id.back, R.id.search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.search:
                // The keyboard is hidden through the decor view's window token before the request
                // is sent. The null check skips this step if the service is not returned.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                }
                getTeacherClassList();
                break;
        }
    }


    private void getTeacherClassList() {
        // Empty text, including a field the user has cleared, shows a toast and sends no request,
        // so the list keeps whatever it showed before.
        if (TextUtils.isEmpty(searchEt.getText().toString())) {
            ToastUtil.show("请输入班级名称");
        } else {
            Map<String, Object> params = new HashMap<>();
            // The field's text is sent as entered, without trimming, so a value of only spaces
            // still triggers a search.
            params.put("className", searchEt.getText().toString());
            HttpMehtod.getInstance().getListClass(params, new CustomNetSubscriber(CartoonSeachDetailActivity.this,false) {
                @Override
                public void onNext(Response<ResponseBody> value) {
                    BaseBean<CartoonTeacherListClassDataBean> bean = Utils.fromJsonObject(NetUtil.getResResult(value), CartoonTeacherListClassDataBean.class);
                    CustomNetCallBack<CartoonTeacherListClassDataBean> callBack = new CustomNetCallBack<CartoonTeacherListClassDataBean>(getContext(), bean);
                    callBack.setCallBack(new CustomNetCallBack.NetCallBack<CartoonTeacherListClassDataBean>() {
                        @Override
                        public void success(CartoonTeacherListClassDataBean dataBean) {
                            // A missing body or a missing class list is replaced with a new empty
                            // list, so in this branch the adapter never receives null.
                            if(dataBean == null || dataBean.getClassVO()==null){
                                cartoonClassListAdapter.notifyDataSetChanged(new ArrayList<CartoonTeacherListClassDataBean.ClassVOBean>());
                            }else {
                                cartoonClassListAdapter.notifyDataSetChanged(dataBean.getClassVO());
                            }
                        }

                        @Override
                        public void fail(String errorCode) {

                        }
                    });
                    callBack.dealData();
                }
            });
        }
    }

}
