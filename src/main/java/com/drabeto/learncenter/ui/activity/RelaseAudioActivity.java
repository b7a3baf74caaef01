/*
 * Lets the user publish a finished recording either locally or to the server. onCreate reads the
 * file path, audio name and cover image from the Intent and shows them with the user's name and
 * avatar from LoginUserSharePrefernce. submit_local stores an AudioBean in the recorder_audio
 * database and closes the screen. submit_online posts the same data plus the typed intro, and when
 * the result is non-empty it deletes the local file and closes. onDestroy deletes the file only
 * when isDelete is set.
 */
package com.drabeto.learncenter.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drabeto.learncenter.R;
import com.drabeto.learncenter.bean.AudioBean;
import com.drabeto.learncenter.bean.BaseBean;
import com.drabeto.learncenter.bean.RelaseAudioDataBean;
import com.drabeto.learncenter.common.LoginUserSharePrefernce;
import com.drabeto.learncenter.db.RecorderAudioDBManager;
import com.drabeto.learncenter.net.CustomNetCallBack;
import com.drabeto.learncenter.net.CustomNetSubscriber;
import com.drabeto.learncenter.net.HttpMehtod;
import com.drabeto.learncenter.ui.activity.base.BaseActivity;
import com.drabeto.learncenter.utils.FileUtils;
import com.drabeto.learncenter.utils.NetUtil;
import com.drabeto.learncenter.utils.ToastUtil;
import com.drabeto.learncenter.utils.Utils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class RelaseAudioActivity extends BaseActivity {

    @Bind(R.id.audioIcon)
    SimpleDraweeView audioIcon;
    @Bind(R.id.titile)
    TextView titile;
    @Bind(R.id.headerIcon)
    SimpleDraweeView headerIcon;
    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.intruction)
    EditText intruction;
    /**
     * These defaults are replaced in onCreate by getStringExtra, which yields null when the extra
     * is absent.
     */
    String filePath = "";
    String musicName = "";
    String showResourceCoverImg = "";
    /**
     * Decides whether onDestroy removes the recording file; submit_local sets it to false, so the
     * locally saved entry keeps its file.
     */
    private boolean isDelete = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_relase_audio, Status.STATUS, "发布录音");
        ButterKnife.bind(this);
        // The keys are constants defined by RecorderActivity, so both screens must use the same
        // ones; the cover image uses the literal key showResourceCoverImg.
        filePath = getIntent().getStringExtra(RecorderActivity.FILEPATH_KEY);
        musicName = getIntent().getStringExtra(RecorderActivity.AUDIO_NAME_KEY);
        showResourceCoverImg=getIntent().getStringExtra("showResourceCoverImg");

        name.setText(LoginUserSharePrefernce.getName());
        titile.setText(musicName);
        // setImageURI with a String parses it as a URI for Fresco to load.
        audioIcon.setImageURI(showResourceCoverImg);
        headerIcon.setImageURI(LoginUserSharePrefernce.getHeaderPath());
    }

    @OnClick({R.id.submit_local, R.id.submit_online})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.submit_local://发布本地
                isDelete = false;
                // The play link is the local file path, so the saved entry points at the recording
                // on disk.
                AudioBean audioBean = new AudioBean();
                audioBean.setPlayLink(filePath);
                audioBean.setCoverImg(showResourceCoverImg);
                audioBean.setName(musicName);

                audioBean.setCustomerId(100L);

                // The entry is written before finish, so it is stored even though the screen
                // closes straight after.
                RecorderAudioDBManager.getInstance(this,"recorder_audio").addAudioBook(audioBean);

                finish();
                break;
            case R.id.submit_online://上传录音
                Map<String, Object> map = new HashMap<>();

                map.put("filePath", filePath);
                map.put("showResourceName", musicName);
                map.put("recordImg",showResourceCoverImg);
                // intro is always present in the body, as an empty string when nothing is typed.
                if(!TextUtils.isEmpty(intruction.getText().toString())){
                    map.put("intro", intruction.getText().toString());
                }else {
                    map.put("intro", "");
                }
                map.put("type", 3);
                map.put("customerId", LoginUserSharePrefernce.getCustomId());
                HttpMehtod.getInstance().upAudio(map, new CustomNetSubscriber(this) {
                    @Override
                    public void onNext(Response<ResponseBody> response) {
                        BaseBean<RelaseAudioDataBean> baseBean = Utils.fromJsonObject(NetUtil.getResResult(response), RelaseAudioDataBean.class);
                        CustomNetCallBack<RelaseAudioDataBean> customNetCallBack = new CustomNetCallBack<>(getContext(), baseBean);
                        customNetCallBack.setCallBack(new CustomNetCallBack.NetCallBack<RelaseAudioDataBean>() {
                            @Override
                            public void success(RelaseAudioDataBean dataBean) {
                                // Only a non-empty result counts as done; otherwise the screen
                                // stays open and the file is kept.
                                if (!TextUtils.isEmpty(dataBean.getResult())) {
                                    ToastUtil.show("上传成功");
                                    // The local file is deleted only after the server returns a
                                    // result, so a failed upload leaves the recording in place.
                                    FileUtils.deleteFile(filePath);
                                    finish();
                                }
                            }

                            @Override
                            public void fail(String errorCode) {

                            }
                        }).dealData();
                    }
                });
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy and removes the file at the path read in onCreate.
        if (isDelete) {
            FileUtils.deleteFile(filePath);
        }
    }
}
