/*
 * Runs a child's home screen. onCreate binds the views, asks for audio and storage permissions and
 * builds an entry popup, which is shown on first window focus. Once that popup is dismissed,
 * looping background music starts, and its start, pause and completion events switch an icon
 * between animated and still images. Each resume refreshes the turnip total from the server.
 * Tapping the bottom bar loads the class list into a popup where the child switches class or joins
 * one by number, and the choice is stored in MyApplication and SPUtils. The feature buttons open
 * their screens only while MyApplication.classIDStr is non-empty, and finish releases the player
 * and sets result code 1056.
 */
package com.drabeto.learncenter.ui.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.drabeto.learncenter.R;
import com.drabeto.learncenter.bean.BaseBean;
import com.drabeto.learncenter.bean.CartoonClassItemBean;
import com.drabeto.learncenter.bean.CartoonClassListBean;
import com.drabeto.learncenter.bean.CartoonJoinClassResultBean;
import com.drabeto.learncenter.bean.CartoonStudentDataBean;
import com.drabeto.learncenter.common.MAudioPlayer;
import com.drabeto.learncenter.common.MyApplication;
import com.drabeto.learncenter.net.CustomNetCallBack;
import com.drabeto.learncenter.net.CustomNetSubscriber;
import com.drabeto.learncenter.net.HttpMehtod;
import com.drabeto.learncenter.ui.activity.base.BaseActivity;
import com.drabeto.learncenter.ui.callback.AddClassPopuImpl;
import com.drabeto.learncenter.ui.callback.CartoonAddClassImpl;
import com.drabeto.learncenter.ui.view.CartoonAddClassPopu;
import com.drabeto.learncenter.ui.view.CartoonListClassPopu;
import com.drabeto.learncenter.ui.view.EnterCartoonPopupWindow;
import com.drabeto.learncenter.utils.LogUtil;
import com.drabeto.learncenter.utils.NetUtil;
import com.drabeto.learncenter.utils.PermissionHelper;
import com.drabeto.learncenter.utils.SPUtils;
import com.drabeto.learncenter.utils.ToastUtil;
import com.drabeto.learncenter.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class CartoonChildHomeActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.total_turnip)
    TextView totalTurnip;
    @Bind(R.id.everyday_listen_speek)
    ImageView everydayListenSpeek;
    @Bind(R.id.class_name)
    TextView className;
    @Bind(R.id.change_class_image)
    ImageView changeClassImage;
    @Bind(R.id.bottom_layout)
    RelativeLayout bottomLayout;
    @Bind(R.id.error_center_image)
    ImageView errorCenterImage;
    @Bind(R.id.expand_image)
    ImageView expandImage;
    @Bind(R.id.my_work)
    ImageView myWork;
    /**
     * getClassList replaces this list with a new one on each call, then fills it on success; the
     * list popup is given the current list through setDatas each time it is shown.
     */
    private List<CartoonClassItemBean> classList;
    @Bind(R.id.rootView)
    RelativeLayout rootView;

    /**
     * Created lazily and anchored to bottomLayout; the add popup and the list popup dismiss each
     * other, so only one of them is open at a time.
     */
    CartoonAddClassPopu addClassPopu;
    private CartoonListClassPopu listClassPopu;
    @Bind(R.id.bg_music)
    SimpleDraweeView bgMusic;


    /**
     * Stays null until the entry popup's dismiss callback creates it; finish stops it and sets it
     * back to null, which is why onResume and onPause check it first.
     */
    MAudioPlayer recordPlayer; //背景音乐
    public static boolean isMute = false;//是否静音
    /**
     * Set true when the child pauses the music from the icon and false when they restart it;
     * onResume restarts playback only while this is false, so the child's choice survives leaving
     * and returning.
     */
    boolean isCloseMus = false;//是否静音

    /**
     * Created in changePermission during onCreate; onRequestPermissionsResult forwards to it, so
     * it must exist before any permission result arrives.
     */
    PermissionHelper mHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_child_first, Status.STATUS);
        // Must run before onClickListener, because that method sets listeners on the fields filled
        // here.
        ButterKnife.bind(this);
        onClickListener();
        changePermission();
        // The popup is only built here; showing it waits for onWindowFocusChanged.
        enterCartoonPopupWindow = new EnterCartoonPopupWindow(this, rootView);
        enterCartoonPopupWindow.setDisCallBack(new EnterCartoonPopupWindow.DisCallBack() {
            @Override
            public void disCallBack() {
                // The player is built inside the dismiss callback, so no music plays until the
                // entry popup closes; each time the callback runs, it creates and starts a new
                // looping player.
                recordPlayer = new MAudioPlayer(CartoonChildHomeActivity.this, R.raw.cartoon_home);
                recordPlayer.setLooping(true);
                recordPlayer.setAudioPlayerStatus(new MAudioPlayer.AudioPlayerStatus() {
                    @Override
                    public void playerStart() {
                        // On start, the icon gets an animated image from a packaged resource URI;
                        // it auto-plays and reuses the old controller.
                        String path = "res://" + getPackageName() + "/2131558598";
                        DraweeController draweeController = Fresco.newDraweeControllerBuilder().setUri(path)
                                .setOldController(bgMusic.getController())
                                .setAutoPlayAnimations(true)
                                .build();
                        bgMusic.setController(draweeController);
                    }

                    @Override
                    public void playerCompletion(MediaPlayer mp) {
                        // Completion and pause both switch the icon back to the same still image.
                        bgMusic.setImageURI("res://com.superservice.lya/2131558599");
                    }

                    @Override
                    public void playerPrepared(MediaPlayer mp) {

                    }

                    @Override
                    public void playerPause() {
                        bgMusic.setImageURI("res://com.superservice.lya/2131558599");
                    }

                    @Override
                    public void playerError(MediaPlayer mp, int what, int extra) {

                    }
                });
                recordPlayer.play();
            }
        });
        // Shows whatever class name MyApplication already holds, which may be empty until a class
        // is chosen or joined.
        className.setText(MyApplication.classNameStr);
    }

    @Override
    public void finish() {
        // The callback is cleared before dismissing, so that if dismissal invokes it, no new
        // player is created while the activity closes.
        enterCartoonPopupWindow.setDisCallBack(null);
        enterCartoonPopupWindow.dismiss();
        // Pause and stop, then null, so the later onPause and onResume checks skip the released
        // player.
        if (recordPlayer != null) {
            recordPlayer.pause();
            recordPlayer.stop();
            recordPlayer = null;
        }
        // The result is set before super.finish so the caller receives code 1056 together with the
        // intent that started this screen.
        finishActivity();
        super.finish();
    }

    private void finishActivity() {
        Intent intent = getIntent();
        this.setResult(1056, intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Music resumes only when the player exists, is not playing, and the child has not muted
        // it from the icon.
        if (!isCloseMus) {
            if (recordPlayer != null && !recordPlayer.isPlaying()) {
                recordPlayer.play();
            }
        }
        // Runs on every resume, so the total is refreshed after returning from any screen opened
        // here.
        getTurnipData();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (recordPlayer != null && recordPlayer.isPlaying()) {
            recordPlayer.pause();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Showing waits for the first focus gain, when the window is attached; flag keeps later
        // focus changes, such as returning from another screen, from showing the popup again.
        if (!flag) {
            enterCartoonPopupWindow.showPopupWindow();
            flag = true;
        }
    }

    EnterCartoonPopupWindow enterCartoonPopupWindow;
    boolean flag;

    /**
     * Each view registered here routes its tap to the onClick switch below.
     */
    private void onClickListener() {
        back.setOnClickListener(this);
        everydayListenSpeek.setOnClickListener(this);
        myWork.setOnClickListener(this);
        errorCenterImage.setOnClickListener(this);
        expandImage.setOnClickListener(this);
        totalTurnip.setOnClickListener(this);
        bottomLayout.setOnClickListener(this);
        bgMusic.setOnClickListener(this);
        back.setOnClickListener(this);
    }

    private void showClssListPopu() {
        // Built once with changeClassImage as its anchor, then given the latest classList on every
        // call, because getClassList swaps in a new list object.
        if (listClassPopu == null) {
            listClassPopu = new CartoonListClassPopu(this, changeClassImage, classList);
        }
        listClassPopu.setDatas(classList);
        if (addClassPopu != null && addClassPopu.isShowing()) {
            addClassPopu.dismiss();
        }
        // The listener is set again on every call; addClass switches to the add popup, and onClick
        // selects a class.
        listClassPopu.setListener(new CartoonAddClassImpl() {
            @Override
            public void addClass() {
                showAddClassPopu();
            }

            @Override
            public void onClick(int position) {
                // The chosen class becomes current: its id as a string and its name go into
                // MyApplication, and both are saved as "id,name", for example id 12 and name "A"
                // give "12,A".
                MyApplication.classIDStr = classList.get(position).getClassId() + "";
                MyApplication.classNameStr = classList.get(position).getClassName();
                SPUtils.putClassID(MyApplication.classIDStr + "," + MyApplication.classNameStr);
                className.setText(MyApplication.classNameStr);
                listClassPopu.dismiss();
            }
        });
        listClassPopu.showPopupWindow();
    }

    private void showAddClassPopu() {
        if (addClassPopu == null) {
            addClassPopu = new CartoonAddClassPopu(this, bottomLayout);
        }
        if (listClassPopu != null && listClassPopu.isShowing()) {
            listClassPopu.dismiss();
        }
        // OK sends the typed text to addClass; cancel returns to the class list popup.
        addClassPopu.setListener(new AddClassPopuImpl() {
            @Override
            public void okClick(String editStr) {
                addClass(editStr);
            }

            @Override
            public void cancelClick() {
                showClssListPopu();
            }
        });
        addClassPopu.showPopupWindow();
    }

/*儿童首页查询萝卜排名接口*/

    private void getTurnipData() {
        // The rank request is sent with an empty parameter map.
        Map<String, Object> map = new HashMap<>();
        HttpMehtod.getInstance().getRadishRank(map, new CustomNetSubscriber(this) {
            @Override
            public void onNext(Response<ResponseBody> responseBodyResponse) {
                BaseBean<CartoonStudentDataBean> baseBean = Utils.fromJsonObject(NetUtil.getResResult(responseBodyResponse), CartoonStudentDataBean.class);
                CustomNetCallBack callBack = new CustomNetCallBack<>(getContext(), baseBean);
                callBack.setCallBack(new CustomNetCallBack.NetCallBack<CartoonStudentDataBean>() {
                    @Override
                    public void success(CartoonStudentDataBean dataBean) {

                        if (dataBean != null) {
                            // The total is read as a double and cast to int, which truncates, so
                            // 15.7 shows as 15; on fail the previous text stays.
                            int turnipNum = (int) Double.valueOf(dataBean.getResult().getTotalRadishCount()).doubleValue();
                            totalTurnip.setText(turnipNum + "");
                        }
                    }

                    @Override
                    public void fail(String errorCode) {
                    }
                }).dealData();
            }
        });
    }

    /*获取班级列表接口*/
    private void getClassList() {
        // The bar is disabled while the request is in flight to block repeat taps; both onNext and
        // onError enable it again.
        bottomLayout.setEnabled(false);
        classList = new ArrayList<>();
        Map<String, Object> map = new HashMap<>();
        HttpMehtod.getInstance().cartoonListOfClass(map, new CustomNetSubscriber(this) {
            @Override
            public void onNext(Response<ResponseBody> responseBodyResponse) {
                bottomLayout.setEnabled(true);
                BaseBean<CartoonClassListBean> baseBean = Utils.fromJsonObject(NetUtil.getResResult(responseBodyResponse), CartoonClassListBean.class);
                CustomNetCallBack callBack = new CustomNetCallBack<>(getContext(), baseBean);
                callBack.setCallBack(new CustomNetCallBack.NetCallBack<CartoonClassListBean>() {
                    @Override
                    public void success(CartoonClassListBean dataBean) {
                        if (dataBean != null) {
                            // removeAll with the list itself empties it before the server result
                            // is added.
                            classList.removeAll(classList);
                            classList.addAll(dataBean.getResult());
                        }
                        // The popup opens whenever success runs, with an empty list if no data
                        // came back.
                        showClssListPopu();
                    }

                    @Override
                    public void fail(String errorCode) {
                    }
                }).dealData();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                bottomLayout.setEnabled(true);
            }
        });
    }

    /*加入班级接口*/

    private void addClass(String editStr) {
        Map<String, Object> map = new HashMap<>();
        // The text the child typed is sent unchanged as classNo.
        map.put("classNo", editStr);
        HttpMehtod.getInstance().cartoonJoinClass(map, new CustomNetSubscriber(this) {
            @Override
            public void onNext(Response<ResponseBody> responseBodyResponse) {
                BaseBean<CartoonJoinClassResultBean> baseBean = Utils.fromJsonObject(NetUtil.getResResult(responseBodyResponse), CartoonJoinClassResultBean.class);
                CustomNetCallBack callBack = new CustomNetCallBack<>(getContext(), baseBean);
                callBack.setCallBack(new CustomNetCallBack.NetCallBack<CartoonJoinClassResultBean>() {
                    @Override
                    public void success(CartoonJoinClassResultBean dataBean) {
                        ToastUtil.show("班级加入成功");
                        // Reloading the list opens the list popup again; the lines after it make
                        // the joined class current and persist it in the same "id,name" form as a
                        // selection.
                        getClassList();
                        SPUtils.putClassID(dataBean.getResult().getClassId() + "," + dataBean.getResult().getClassName());
                        MyApplication.classIDStr = dataBean.getResult().getClassId() + "";
                        MyApplication.classNameStr = dataBean.getResult().getClassName() + "";
                        className.setText(MyApplication.classNameStr);
                    }

                    @Override
                    public void fail(String errorCode) {
                        ToastUtil.show("班级号输入有误");
                    }
                }).dealData();
            }
        });
    }


    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.back://返回
                finish();
                break;
            case R.id.total_turnip://查看萝卜排行榜
                // Each of the five feature entries requires a current class id; without one, a
                // toast asks the child to join a class first.
                if (!TextUtils.isEmpty(MyApplication.classIDStr)) {
                    Intent intent = new Intent(getBaseContext(), TurnipBillBoardActivity.class);
                    startActivity(intent);
                } else {
                    ToastUtil.show("小朋友请先加入班级吧");
                }
                break;
            case R.id.everyday_listen_speek://每日听说
                if (!TextUtils.isEmpty(MyApplication.classIDStr)) {
                    Intent intent = new Intent(getBaseContext(), EverydayListenSpeekActivity.class);
                    startActivity(intent);
                } else {
                    ToastUtil.show("小朋友请先加入班级吧");
                }
                break;
            case R.id.error_center_image://错题中心
                if (!TextUtils.isEmpty(MyApplication.classIDStr)) {
                    Intent intent = new Intent(getBaseContext(), CartoonErrorCenterActivity.class);
                    startActivity(intent);
                } else {
                    ToastUtil.show("小朋友请先加入班级吧");
                }
                break;
            case R.id.expand_image://拓展中心
                if (!TextUtils.isEmpty(MyApplication.classIDStr)) {
                    Intent intent = new Intent(getBaseContext(), CatoonExpandActivity.class);
                    startActivity(intent);
                } else {
                    ToastUtil.show("小朋友请先加入班级吧");
                }
                break;
            case R.id.my_work://我的作业
                if (!TextUtils.isEmpty(MyApplication.classIDStr)) {

                    Intent intent = new Intent(getBaseContext(), CartoonMyWorkActivity.class);
                    startActivity(intent);
                } else {
                    ToastUtil.show("小朋友请先加入班级吧");
                }

                break;
            case R.id.bottom_layout://选择班级
                // The class popup is shown only after the list request succeeds, from
                // getClassList's success callback.
                getClassList();
                break;
            case R.id.bg_music://音乐
                // Toggles playback, and isCloseMus records the child's choice for onResume.
                if (recordPlayer.isPlaying()) {
                    recordPlayer.pause();
                    isCloseMus = true;
                } else {
                    recordPlayer.play();
                    isCloseMus = false;
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Results go to mHelper, which calls the grant or deny listener set in changePermission.
        mHelper.handleRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void changePermission() {
        mHelper = new PermissionHelper(this);
        ArrayList<String> arraylist = new ArrayList<String>();
        // Only permissions not yet held are collected, so the request covers just what is missing.
        if (!mHelper.hasPermissions(this, Manifest.permission.RECORD_AUDIO)) {

            arraylist.add(Manifest.permission.RECORD_AUDIO);
        }
        if (!mHelper.hasPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

            arraylist.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        String[] allList = arraylist.toArray(new String[arraylist.size()]);
        // On denial an explanation dialog is shown, and its OK button asks again with request code
        // 1000.
        mHelper.requestPermissions("请授予非凡学习文件获取权限！", new PermissionHelper.PermissionListener() {

            @Override
            public void doAfterGrand(String... permission) {
                LogUtil.MyLog("mHelper", "========确认=======");
            }

            @Override
            public void doAfterDenied(String... permission) {
                LogUtil.MyLog("mHelper", "========拒绝=======" + permission.toString());
                mHelper.showMessageOKCancel(getResources().getString(R.string.recode_permission), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The check is repeated at click time, so permissions granted in the
                        // meantime are not requested again.
                        ArrayList<String> arraylist = new ArrayList<String>();
                        if (!mHelper.hasPermissions(CartoonChildHomeActivity.this, Manifest.permission.RECORD_AUDIO)) {

                            arraylist.add(Manifest.permission.RECORD_AUDIO);
                        }
                        if (!mHelper.hasPermissions(CartoonChildHomeActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

                            arraylist.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        }
                        mHelper.executePermissionsRequest(CartoonChildHomeActivity.this, arraylist.toArray(new String[arraylist.size()]), 1000);
                    }
                });
            }

        }, allList);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open class list popup and only falls through to the normal back
        // handling when none is showing.
        if (listClassPopu != null && listClassPopu.isShowing()) {
            listClassPopu.dismiss();
        } else {
            super.onBackPressed();
        }
    }

}
