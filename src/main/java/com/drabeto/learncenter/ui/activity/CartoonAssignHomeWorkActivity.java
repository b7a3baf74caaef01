/*
 * Screen where the user picks a homework package for one class, sets a deadline and submits the
 * assignment. onCreate reads classId and className from the intent, binds the views, and wires the
 * deadline picker and the confirm button. It then builds the list adapter over an empty list,
 * fetches the class's packages into that list and asks for audio and storage permissions. A row
 * click records the chosen package in homeworkPackageId and homeworkName. The confirm button posts
 * classId, the deadline text and the package id. On success it starts a second request built from
 * the class and homework name, then closes the screen.
 */
package com.drabeto.learncenter.ui.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drabeto.learncenter.R;
import com.drabeto.learncenter.bean.BaseBean;
import com.drabeto.learncenter.bean.CartoonAssignBean;
import com.drabeto.learncenter.bean.CartoonListByClassItemBean;
import com.drabeto.learncenter.bean.CartoonListByClassListBean;
import com.drabeto.learncenter.net.CustomNetCallBack;
import com.drabeto.learncenter.net.CustomNetSubscriber;
import com.drabeto.learncenter.net.HttpMehtod;
import com.drabeto.learncenter.ui.activity.base.BaseActivity;
import com.drabeto.learncenter.ui.adapter.CartoonAssginHomeWorkAdapter;
import com.drabeto.learncenter.ui.callback.AlbumImpl;
import com.drabeto.learncenter.ui.view.date.custom.DateTimePickerDialog;
import com.drabeto.learncenter.utils.LogUtil;
import com.drabeto.learncenter.utils.NetUtil;
import com.drabeto.learncenter.utils.PermissionHelper;
import com.drabeto.learncenter.utils.ToastUtil;
import com.drabeto.learncenter.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class CartoonAssignHomeWorkActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.right)
    TextView right;
    @Bind(R.id.right_img)
    ImageView rightImg;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.end_time_text)
    TextView endTimeText;
    @Bind(R.id.not_choose_text)
    TextView notChooseText;
    @Bind(R.id.has_choose_text)
    TextView hasChooseText;
    @Bind(R.id.total_time_text)
    TextView totalTimeText;
    @Bind(R.id.cartoon_ok_text)
    TextView cartoonOkText;
    @Bind(R.id.choose_layout)
    RelativeLayout chooseLayout;
    @Bind(R.id.bottom_layout)
    LinearLayout bottomLayout;
    @Bind(R.id.choose_end_text)
    TextView chooseEndText;
    /**
     * Shared by the adapter and the fetch callback: the callback appends into this same instance.
     * It must not be reassigned after initRecycleView hands it to the adapter.
     */
    private List<CartoonListByClassItemBean> list;
    private CartoonAssginHomeWorkAdapter adapter;
    private String classId;
    private String className;
    /**
     * Stays null until a row is clicked, and submission is refused while it is still null.
     */
    private String homeworkPackageId;
    /**
     * Set together with homeworkPackageId when a row is clicked, and later sent as homeworkName by
     * assigStudentHomework.
     */
    String            homeworkName="";
    String            homeworkEndTime = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cartoon_assign_home_work, Status.STATUS);
        // Binding must come before initView and the steps after it, because they dereference bound
        // fields such as title and chooseEndText.
        ButterKnife.bind(this);
        initToolbar("布置作业");
        // Has to run before initRecycleView and initData, since both pass classId on. If the extra
        // is missing, classId is null and that null is what they receive.
        getIntentData();
        initView();
        initClick();
        // Creates list and adapter before initData starts the request whose callback appends to
        // them.
        initRecycleView();
        initData();
        changePermission();
    }

    private void getIntentData() {
        classId = getIntent().getStringExtra("classId");
        className = getIntent().getStringExtra("className");
    }

    private void initView() {
        title.setText("布置作业");
        chooseEndText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTimeDialog(chooseEndText);
            }
        });
    }

    private void initClick() {
        cartoonOkText.setOnClickListener(this);
    }

    /**
     * Submits the assignment. The deadline is whatever text chooseEndText currently shows, and the
     * package id comes from the last row clicked.
     */
    private void assignHomeWork() {
        if (homeworkPackageId == null) {
            ToastUtil.show("请选择作业");
            return;
        }
        String endTime = chooseEndText.getText().toString();
        Map<String, Object> map = new HashMap();
        map.put("classId", classId);
        map.put("endTime", endTime);
        map.put("homeworkPackageId", homeworkPackageId);
        HttpMehtod.getInstance().cartoonAssignHomework(map,
                new CustomNetSubscriber(this) {
            @Override
            public void onNext(Response<ResponseBody> responseBodyResponse) {
                // The raw body is parsed into a BaseBean and passed to CustomNetCallBack. Only the
                // success branch below acts, and fail leaves the screen open.
                BaseBean<CartoonAssignBean> bean = Utils.fromJsonObject(NetUtil.getResResult(responseBodyResponse), CartoonAssignBean.class);
                new CustomNetCallBack<CartoonAssignBean>(getContext(), bean).setCallBack(new CustomNetCallBack.NetCallBack<CartoonAssignBean>() {
                    @Override
                    public void success(CartoonAssignBean dataBean) {

                        // The follow-up request is started but not waited for. finish runs right
                        // after, so its empty onNext is the only handler for its response.
                        assigStudentHomework();
                        String id = dataBean.getHomeworkPackageId();
                        ToastUtil.show("布置作业成功");
                        finish();
                    }

                    @Override
                    public void fail(String errorCode) {

                    }
                }).dealData();

            }
        });

    }

    /**
     * Builds a vertical list over a fresh ArrayList that is shared with the adapter. classId is
     * also handed to the adapter, so it must already have been read from the intent.
     */
    private void initRecycleView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        list = new ArrayList<>();
        adapter = new CartoonAssginHomeWorkAdapter(this, list,classId);
        recyclerView.setAdapter(adapter);
        adapter.setListener(new AlbumImpl() {
            @Override
            public void onClick(int positon) {
                // The position indexes the activity's own list, the same instance the adapter
                // shows. Clicking row 2 takes the name, id and unit name from list.get(2), and a
                // later click overwrites the stored name and id.
                homeworkName = list.get(positon).getHomeworkPackageName();
                homeworkPackageId = list.get(positon).getHomeworkPackageId();
                String homeName = list.get(positon).getUnitName();
                // The label shows the unit name, not the package name that is stored for
                // submission.
                hasChooseText.setText("已经选："+homeName);
            }
        });
    }

    /**
     * Fetches the packages for classId and appends them. The list is not cleared first, so each
     * call adds to whatever is already there.
     */
    private void initData() {

        Map<String, Object> map = new HashMap<>();
        map.put("classId", classId);
        HttpMehtod.getInstance().cartoonListHomeworkByClass(map,
                new CustomNetSubscriber(this) {
            @Override
            public void onNext(Response<ResponseBody> responseBodyResponse) {
                BaseBean<CartoonListByClassListBean> bean = Utils.fromJsonObject(NetUtil.getResResult(responseBodyResponse), CartoonListByClassListBean.class);
                new CustomNetCallBack<CartoonListByClassListBean>(getContext(), bean).setCallBack(new CustomNetCallBack.NetCallBack<CartoonListByClassListBean>() {
                    @Override
                    public void success(CartoonListByClassListBean dataBean) {
                        // A null dataBean skips the update. A null result from getResult would
                        // make ArrayList.addAll throw.
                        if (dataBean != null) {
                            list.addAll(dataBean.getResult());
                            // Tells the adapter that the shared list changed so that the new rows
                            // are drawn.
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
     * Sends the follow-up request with classId, className, the chosen homeworkName, msgType fixed
     * to the string "2" and the deadline, read again from chooseEndText.
     */
    private  void assigStudentHomework() {

        Map<String, Object> map = new HashMap<>();
        map.put("classId", classId);
        map.put("className", className);
        map.put("homeworkName", homeworkName);
        map.put("msgType", "2");
        map.put("homeworkEndTime",chooseEndText.getText().toString());
        HttpMehtod.getInstance().assigStudentHomework(map,
                new CustomNetSubscriber(this) {
            @Override
            public void onNext(Response<ResponseBody> responseBodyResponse) {

            }
        });

    }

    /**
     * Opens the date-time picker seeded with the current time as yyyy-MM-dd HH:mm in the
     * Asia/Shanghai zone, then writes the picked instant into txv.
     */
    private void showTimeDialog(final TextView txv){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        sdf.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        String time = sdf.format(new Date());
        DateTimePickerDialog dialog = DateTimePickerDialog.getInstance(time, "yyyy-MM-dd HH:mm:ss", 6);
        dialog.setListener(new DateTimePickerDialog.OnDateTimePickerListener() {
            @Override
            public void onDateTimePicked(long timeInMillis) {
                // The picked time is written with seconds, so the text that is later sent as
                // endTime and homeworkEndTime has the form yyyy-MM-dd HH:mm:ss.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                txv.setText(sdf.format(new Date(timeInMillis)));
                // Picking a time recolours the choose area and the confirm text. No other code
                // path resets these colours.
                chooseLayout.setBackgroundColor(Color.parseColor("#0081A9"));
                cartoonOkText.setTextColor(Color.parseColor("#0081A9"));
            }
        });
        // The fragment tag is DateTimePickerDialog.TAG followed by the seed time string, so
        // dialogs opened in different minutes get different tags.
        dialog.show(getSupportFragmentManager(), DateTimePickerDialog.TAG + time);
    }

    @Override
    public void onClick(View v) {
        // initClick registers only the confirm text with this listener, so any other id falls
        // through the switch with no effect.
        switch (v.getId()) {

            case R.id.cartoon_ok_text:
                assignHomeWork();
                break;
        }
    }

    /**
     * Collects whichever of RECORD_AUDIO and WRITE_EXTERNAL_STORAGE are not yet granted. For
     * example, with audio granted and storage not, the array passed to requestPermissions holds
     * only WRITE_EXTERNAL_STORAGE.
     */
    private void changePermission() {
        final PermissionHelper mHelper = new PermissionHelper(this);
        ArrayList<String> permissionList = new ArrayList<>();
        if (!mHelper.hasPermissions(this, Manifest.permission.RECORD_AUDIO))
            permissionList.add(Manifest.permission.RECORD_AUDIO);
        if (!mHelper.hasPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE))
            permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);


        mHelper.requestPermissions("请授予非凡学习文件获取权限！"
                , new PermissionHelper.PermissionListener() {
                    @Override
                    public void doAfterGrand(String... permission) {
                        LogUtil.MyLog("mHelper", "========确认=======");
                    }

                    @Override
                    public void doAfterDenied(String... permission) {

                        LogUtil.MyLog("mHelper", "========拒绝=======" + permission.toString());
                        // On denial, a dialog shows the recode_permission text. Confirming
                        // rebuilds the list of missing permissions from scratch and requests them
                        // again with request code 1000.
                        mHelper.showMessageOKCancel(getResources().getString(R.string.recode_permission), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                ArrayList<String> permissionList = new ArrayList<>();
                                if (!mHelper.hasPermissions(getBaseContext(), Manifest.permission.RECORD_AUDIO))
                                    permissionList.add(Manifest.permission.RECORD_AUDIO);
                                if (!mHelper.hasPermissions(getBaseContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE))
                                    permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);


                                mHelper.executePermissionsRequest(getBaseContext(), (String[]) permissionList.toArray(new String[permissionList.size()]), 1000);


                            }
                        });
                    }
                }, (String[]) permissionList.toArray(new String[permissionList.size()]));
    }

}
