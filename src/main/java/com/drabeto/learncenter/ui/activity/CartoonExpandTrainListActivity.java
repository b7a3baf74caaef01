/*
 * Lists the expand-train speaking packages for the current class. onCreate binds the views, sets
 * up a vertical RecyclerView with an adapter built over an empty list, then requests the packages
 * and appends whatever the server returns. initView must run before getList, because the response
 * handler writes into the adapter that initView creates. The adapter gets the same expand-train
 * recording path that CartoonExpandTrainActivity passes to its page.
 */
package com.drabeto.learncenter.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drabeto.learncenter.R;
import com.drabeto.learncenter.bean.BaseBean;
import com.drabeto.learncenter.bean.ListenSpeakListDataBean;
import com.drabeto.learncenter.common.MyApplication;
import com.drabeto.learncenter.net.CustomNetCallBack;
import com.drabeto.learncenter.net.CustomNetSubscriber;
import com.drabeto.learncenter.net.HttpMehtod;
import com.drabeto.learncenter.ui.activity.base.BaseActivity;
import com.drabeto.learncenter.ui.adapter.EverydayListenSpeekAdapter;
import com.drabeto.learncenter.utils.FileUtils;
import com.drabeto.learncenter.utils.NetUtil;
import com.drabeto.learncenter.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Response;

//卡通口语拓展训练列表页面
public class CartoonExpandTrainListActivity extends BaseActivity {

    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    EverydayListenSpeekAdapter everydayListenSpeekAdapter;
    /**
     * Created empty in initView and passed to the adapter; nothing else in this class writes to
     * it.
     */
    List<ListenSpeakListDataBean.ResultBean> list;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCartoonContentView(R.layout.activity_cartoon_read_list, Status.STATUS);
        ButterKnife.bind(this);
        initView();
        getList();
    }

    private void initView() {
        list = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        // Vertical is already the LinearLayoutManager default, so this line only makes the
        // orientation explicit.
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        everydayListenSpeekAdapter = new EverydayListenSpeekAdapter(this,list, FileUtils.getExpandRecorderAudioPath());
        recyclerView.setAdapter(everydayListenSpeekAdapter);
    }

    private void getList() {
        Map<String, Object> map = new HashMap<>();
        // The type value is sent as it stands, and classId is read from the app-wide MyApplication
        // field when the request is made.
        map.put("type", "2");
        map.put("classId", MyApplication.classIDStr);
        HttpMehtod.getInstance().listSpeakPackage(map, new CustomNetSubscriber(this) {
            @Override
            public void onNext(Response<ResponseBody> responseBodyResponse) {
                // The response body is turned into a string and parsed into a BaseBean wrapper;
                // dealData on CustomNetCallBack then decides whether success or fail runs.
                BaseBean<ListenSpeakListDataBean> baseBean = Utils.fromJsonObject(NetUtil.getResResult(responseBodyResponse), ListenSpeakListDataBean.class);
                CustomNetCallBack<ListenSpeakListDataBean> customNetCallBack = new CustomNetCallBack<ListenSpeakListDataBean>(getContext(), baseBean);
                customNetCallBack.setCallBack(new CustomNetCallBack.NetCallBack<ListenSpeakListDataBean>() {
                    @Override
                    public void success(ListenSpeakListDataBean dataBean) {
                        // Results are appended instead of replacing earlier rows, so a second
                        // getList call would add duplicate rows; onCreate calls it once.
                        everydayListenSpeekAdapter.addAll(dataBean.getResult());
                    }

                    @Override
                    public void fail(String errorCode) {

                    }
                }).dealData();
            }
        });
    }
}
