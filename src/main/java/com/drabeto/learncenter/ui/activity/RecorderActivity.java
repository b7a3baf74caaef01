/*
 * Screen for recording a voice track of up to ten minutes to an MP3 file, with a cover image and
 * title taken from the launching intent. One record button steps through three states in
 * changeRecordUi: no recorder (start a new file), recording (pause) and paused (resume). While
 * recording, a Timer ticking every half second advances the elapsed time and progress bar, and at
 * ten minutes it forces a pause. From the paused state the user can discard the file, play it back
 * or submit it, which opens the release screen with the file path. On leaving, finish deletes the
 * file unless submit ran; after a submit it asks the media scanner to index the file.
 */
package com.drabeto.learncenter.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.czt.mp3recorder.MP3Recorder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.drabeto.learncenter.R;
import com.drabeto.learncenter.common.Player;
import com.drabeto.learncenter.ui.activity.base.BaseActivity;
import com.drabeto.learncenter.utils.DataUtil;
import com.drabeto.learncenter.utils.FileUtils;
import com.drabeto.learncenter.utils.LogUtil;
import com.drabeto.learncenter.utils.PermissionCustomManager;
import com.drabeto.learncenter.utils.PermissionHelper;
import com.drabeto.learncenter.utils.ToastUtil;
import com.shuyu.waveview.AudioPlayer;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class RecorderActivity extends BaseActivity {


    /**
     * Intent extra keys under which submit passes the recorded file path and the resource name to
     * the release screen.
     */
    public static String FILEPATH_KEY = "PathKey";
    public static String AUDIO_NAME_KEY = "Name_Key";
    @Bind(R.id.recordPause)
    Button recordPause;
    @Bind(R.id.stop)
    Button stop;
    @Bind(R.id.reset)
    Button reset;
    @Bind(R.id.btn_layout)
    LinearLayout btnLayout;
    @Bind(R.id.cancer)
    ImageView cancer;
    @Bind(R.id.record)
    ImageView record;
    @Bind(R.id.submit)
    ImageView submit;
    @Bind(R.id.record_status)
    TextView recordStatus;
    @Bind(R.id.record_animation_left)
    ImageView recordAnimationLeft;
    @Bind(R.id.record_animation_right)
    ImageView recordAnimationRight;
    @Bind(R.id.play_img)
    ImageView playImg;
    @Bind(R.id.recordTime)
    TextView recordTime;
    @Bind(R.id.sb_audio)
    ProgressBar sbAudio;
    @Bind(R.id.play_bg)
    SimpleDraweeView playBg;
    @Bind(R.id.play_introduce)
    TextView playIntroduce;
    PermissionHelper mHelper;
    @Bind(R.id.record_status_left)
    TextView recordStatusLeft;
    @Bind(R.id.back_image)
    ImageView backImage;
    @Bind(R.id.right_img)
    ImageView rightImg;
    @Bind(R.id.title)
    TextView title;
    AudioPlayer audioPlayer;
    MP3Recorder mRecorder ;
    /**
     * Becomes true only after mRecorder.start() returns without an IOException.
     */
    boolean mIsRecord = false ;
    AnimationDrawable animLeft, animRight;
    Player player;
    String filePath;
    Timer timer;
    PermissionCustomManager manager ;
    String showResourceCoverImg = "";
    String showResourceName = "";
    /**
     * Stays true unless submit runs, so any other way out of the screen, including back and
     * cancel, deletes the recording in finish.
     */
    private boolean isDeleteAudio = true;

    /**
     * Counts half-second timer ticks, not seconds; stopRecorderUi resets it to 0, while pausing
     * keeps it so the count carries on after resume.
     */
    long timeValue = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recorder, Status.STATUS);
        ButterKnife.bind(this);
        // Cover and name come from the launching intent; the cover is shown in playBg and passed
        // on again when submitting.
        showResourceCoverImg = getIntent().getStringExtra("showResourceCoverImg");
        showResourceName = getIntent().getStringExtra("showResourceName");
        title.setText(showResourceName);

        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RecorderActivity.this.finish();
            }
        });

        playBg.setImageURI(showResourceCoverImg);
        // Progress is measured in whole seconds, so 600 is the ten-minute limit that startTime
        // also checks.
        sbAudio.setMax(10 * 60);
        // The backgrounds of both animation views must be AnimationDrawables in the layout, or
        // these casts throw ClassCastException.
        animLeft = (AnimationDrawable) recordAnimationLeft.getBackground();
        animRight = (AnimationDrawable) recordAnimationRight.getBackground();

        // Playback messages from AudioPlayer go to this handler, which has only a default case and
        // so ignores all of them.
        audioPlayer = new AudioPlayer(this,new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what){
                    default:
                        break;
                }
            }
        });

        // Collects only the permissions not yet granted, so the request below asks for nothing
        // that the user has already allowed.
        ArrayList<String> permissions = new ArrayList<String>();
        if (!mHelper.hasPermissions(this, Manifest.permission.RECORD_AUDIO)) {
            permissions.add(Manifest.permission.RECORD_AUDIO);
        }
        if (!mHelper.hasPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        }

        mHelper = new PermissionHelper(this);
        // Grant only logs; a denial shows the rationale dialog, and pressing OK rebuilds the list
        // of missing permissions and requests them again.
        mHelper.requestPermissions("请授予非凡学习文件获取权限！", new PermissionHelper.PermissionListener() {
            @Override
            public void doAfterGrand(String... permission) {
               LogUtil.MyLog("mHelper","========确认=======");
            }

            @Override
            public void doAfterDenied(String... permission) {
                LogUtil.MyLog("mHelper","========拒绝=======" + permission.toString());
                mHelper.showMessageOKCancel(getResources().getString(R.string.recode_permission), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ArrayList<String> permissions = new ArrayList<String>();
                        if (!mHelper.hasPermissions(RecorderActivity.this, Manifest.permission.RECORD_AUDIO)) {
                            permissions.add(Manifest.permission.RECORD_AUDIO);
                        }
                        if (!mHelper.hasPermissions(RecorderActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);

                        }

                        // Request code 1000 comes back through onRequestPermissionsResult, which
                        // hands it on to mHelper.
                        mHelper.executePermissionsRequest(RecorderActivity.this, permissions.toArray(new String[permissions.size()]), 1000);
                    }
                });

            }
        },permissions.toArray(new String[permissions.size()]));

    }

    /**
     * “ 开始录音 ” 事件的处理
     */
    private void resolveRecord() {
        // The returned path is treated as a directory; if it is absent and mkdirs fails, recording
        // is abandoned before any recorder is made.
        filePath = FileUtils.getRecorderAudioPath();
        File file = new File(filePath);
        if (!file.exists()) {
            boolean succ = file.mkdirs();
            if (!succ) {
                Toast.makeText(this, "创建文件失败", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // The file name is the current time in the given pattern plus .mp3, appended directly to
        // the directory path, so each start writes a new file.
        filePath = filePath + DataUtil.getCurTimeByFormat("yyyy-MM-dd hh:mm:ss") + ".mp3";
        mRecorder = new MP3Recorder(new File(filePath));
        AudioManager amanager=(AudioManager)getSystemService(Context.AUDIO_SERVICE);
        amanager.setMicrophoneMute(false);
        // Code 22 is the only recorder error handled here; it shows a toast and tears down through
        // resolveError, and other codes are ignored.
        mRecorder.setErrorHandler(new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // 录音机上报的错误码
                if (msg.what == 22) {
                    Toast.makeText(RecorderActivity.this, "没有麦克风权限", Toast.LENGTH_SHORT).show();
                    resolveError();
                }
            }
        });
        try {
            // The UI switches to the recording state only after start succeeds; on an IOException
            // the partial file is deleted and the UI is reset instead.
            mRecorder.start();
            startRecorderUi();
        } catch (IOException e) {
            e.printStackTrace();
            LogUtil.MyLog("mRecorder", "======mRecorder=====" + e);
            Toast.makeText(this, "录音出现异常", Toast.LENGTH_SHORT).show();
            resolveError();
            return;
        }
        mIsRecord = true;
    }


    /**
     * “ 开始录音 ” 事件的UI变化
     */
    private void startRecorderUi() {
        startTime();
        recordStatus.setText("停止录音");
        recordStatusLeft.setText("正在录制");
        record.setImageResource(R.mipmap.speaking);
        animLeft.start();
        animRight.start();
        recordAnimationLeft.setVisibility(View.VISIBLE);
        recordAnimationRight.setVisibility(View.VISIBLE);
        cancer.setVisibility(View.GONE);
        submit.setVisibility(View.GONE);
        playIntroduce.setVisibility(View.GONE);
        playImg.setVisibility(View.GONE);
    }

    /**
     * “ 继续录音 ” 事件的UI变化
     */
    private void pauseRecorderUi() {
        // Cancelling the timer freezes the count at the current timeValue; startRecorderUi creates
        // a new Timer on resume.
        if(timer!=null){
            timer.cancel();
        }
        recordStatus.setText("继续录音");
        recordStatusLeft.setText("准备录制");
        record.setImageResource(R.mipmap.speak);
        animLeft.stop();
        animRight.stop();
        recordAnimationLeft.setVisibility(View.GONE);
        recordAnimationRight.setVisibility(View.GONE);

        // Pausing is the only state that shows cancer, submit and the play controls, and it is
        // reached only while mRecorder is non-null.
        cancer.setVisibility(View.VISIBLE);
        submit.setVisibility(View.VISIBLE);
        playIntroduce.setVisibility(View.VISIBLE);
        playImg.setVisibility(View.VISIBLE);
    }

    private void stopRecorderUi() {
        // Zeroing the tick count here means the next recording starts its clock at 00:00.
        timeValue = 0;
        recordStatus.setText("开始录音");
        recordStatusLeft.setText("准备录制");
        record.setImageResource(R.mipmap.speak);
        animLeft.stop();
        animRight.stop();
        recordAnimationLeft.setVisibility(View.GONE);
        recordAnimationRight.setVisibility(View.GONE);
        cancer.setVisibility(View.GONE);
        submit.setVisibility(View.GONE);
        playIntroduce.setVisibility(View.GONE);
        playImg.setVisibility(View.GONE);
    }

    /**
     * 遇到错误时，释放资源
     */
    private void resolveError() {
        // Order matters: the file is deleted and filePath cleared before finish can see it, and
        // the recorder is stopped only if it is still recording.
        FileUtils.deleteFile(filePath);
        filePath = "";
        if (mRecorder!=null && mRecorder.isRecording()) {

            mRecorder.stop();
        }
        mRecorder = null;
        if (timer != null) {
            timer.cancel();
        }
        stopRecorderUi();


    }

    @Override
    public void onPause() {
        super.onPause();

        // Leaving the foreground pauses an active recording and shows the paused controls, so
        // returning needs a tap on record to resume.
        if (mRecorder != null) {
            mRecorder.setPause(true);
            pauseRecorderUi();
        }

    }


    /**
     * 录音状态的变更
     */
    private void changeRecordUi() {
        // Example: with no recorder, one tap starts a new file; a second tap pauses it, and a
        // third resumes it from where it stopped.
        if (mRecorder != null ) {
            if (mRecorder.isPause()) {
                // 继续、继续册录按钮
                mRecorder.setPause(false);
                startRecorderUi();
                LogUtil.MyLog("mRecorder","=======暂定=====");
            } else {
                // 暂定、停止录制按钮
                mRecorder.setPause(true);
                pauseRecorderUi();
                LogUtil.MyLog("mRecorder","=======继续播放=====");
            }
        } else {
//            开始录音
            resolveRecord();
        }
    }

    @OnClick({R.id.cancer, R.id.record, R.id.submit, R.id.play_img, R.id.stop, R.id.recordPause})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancer:
                // Reachable only from the paused state, where mRecorder and timer are set; it
                // stops and drops the recorder, deletes the file and resets the clock text and
                // progress to zero.
                mRecorder.stop();
                mRecorder = null;
                FileUtils.deleteFile(filePath);
                stopRecorderUi();
                timer.cancel();
                recordTime.setText("00:00" + "/" + "10:00");
                sbAudio.setProgress(0);
                break;
            case R.id.record:
                changeRecordUi();
                break;
            case R.id.submit:
                // The recorder is stopped first so the MP3 is complete before its path is handed
                // on.
                mRecorder.stop();
                mRecorder = null;
                stopRecorderUi();
                //提交音频，直接跳转到发布页面，并把文件路径带过去
                isDeleteAudio=false;
                Intent intent = new Intent(this, RelaseAudioActivity.class);
                intent.putExtra(FILEPATH_KEY, filePath);
                intent.putExtra(AUDIO_NAME_KEY, showResourceName);
                intent.putExtra("showResourceCoverImg",showResourceCoverImg);
                startActivity(intent);
                finish();
                break;
            case R.id.play_img:
                //播放录制的音频
                playRecord();
                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a recording that is still open when the screen is destroyed; views are then
        // released through the generated binder's unbind.
        if (mRecorder != null) {
            mRecorder.stop();
            mRecorder = null;
        }
        ButterKnife.unbind(this);
    }

    @Override
    public void finish() {
        // An empty path means no file is left to delete, for example after resolveError has
        // cleared it.
        super.finish();
        if(isDeleteAudio){
            if(!TextUtils.isEmpty(filePath))
            FileUtils.deleteFile(filePath);
        }else{
            updataMusic(filePath);
        }
    }

    private void playRecord(){
        // Plays only when a path is set and the file is still on disk; otherwise a toast reports
        // that the file is missing.
        if (!TextUtils.isEmpty(filePath)&&(new File(filePath).exists())) {
            audioPlayer.playUrl(filePath);
        }else{
            ToastUtil.show("文件不存在");
        }
    }

    /**
     * Ticks start after 500 ms and repeat every 500 ms, and each UI update runs on the main
     * thread; time is timeValue/2, so after 7 ticks time is 3 and the bar shows 3 seconds.
     */
    private void startTime() {
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        timeValue +=1;
                        long time = timeValue/2;
                        sbAudio.setProgress((int)time);
                        recordTime.setText(DataUtil.formatPlayTime(new Long(time * 1000)) + "  /  10:00");
                        // At 1200 ticks time reaches 600 seconds, and changeRecordUi then pauses,
                        // because the recorder exists and is not paused.
                        if(time>=10*60){
                            ToastUtil.show("最多只能录制10分钟");
                            changeRecordUi();
                        }
                    }
                });
            }
        }, 500,500);
    }

    private void updataMusic(String filePath){
        /**把文件插入到系统图库*/
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(new File(filePath));
        intent.setData(uri);
        sendBroadcast(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Results for every permission request, including code 1000, are forwarded to mHelper,
        // which runs the grant or denial callbacks.
        mHelper.handleRequestPermissionsResult(requestCode,permissions,grantResults);
    }
}
