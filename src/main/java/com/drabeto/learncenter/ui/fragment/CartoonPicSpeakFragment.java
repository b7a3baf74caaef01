/*
 * Shows one picture-and-speak exercise: an image, a text, a reference audio, a recorder and
 * playback of the learner's own recording. Arguments from one of three factories set the stem
 * content, the cache directory and whether the page only replays an existing recording. Clicks go
 * through onViewClicked, which first pauses the other two media sources so that only one plays or
 * records at a time. Pausing a recording saves its duration locally. The host's fmCallBack then
 * uploads the recording file once, which bumps the activity's completed count.
 */
package com.drabeto.learncenter.ui.fragment;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.czt.mp3recorder.MP3Recorder;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.drabeto.learncenter.R;
import com.drabeto.learncenter.bean.BaseBean;
import com.drabeto.learncenter.bean.CartoonStudentSubjectiveDataBean;
import com.drabeto.learncenter.bean.CartoonSubmitDataBean;
import com.drabeto.learncenter.common.Constant;
import com.drabeto.learncenter.common.MAudioPlayer;
import com.drabeto.learncenter.common.MyApplication;
import com.drabeto.learncenter.net.CustomNetCallBack;
import com.drabeto.learncenter.net.CustomNetSubscriber;
import com.drabeto.learncenter.net.HttpMehtod;
import com.drabeto.learncenter.ui.activity.EveryDayWorkActivity;
import com.drabeto.learncenter.utils.DataUtil;
import com.drabeto.learncenter.utils.FileUtils;
import com.drabeto.learncenter.utils.LogUtil;
import com.drabeto.learncenter.utils.NetUtil;
import com.drabeto.learncenter.utils.ToastUtil;
import com.drabeto.learncenter.utils.Utils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Response;

public class CartoonPicSpeakFragment extends BaseFragment {

    View rootView;
    /**
     * Directory for new recordings; the file name is appended with no separator added, so the
     * value must already end in one.
     */
    String cachDir;
    @Bind(R.id.simpleDraweeView)
    SimpleDraweeView simpleDraweeView;
    @Bind(R.id.textContent)
    TextView textContent;
    @Bind(R.id.record_audio)
    SimpleDraweeView recordAudio;
    @Bind(R.id.play_record)
    SimpleDraweeView playRecord;
    String resId;
    List<CartoonStudentSubjectiveDataBean.StemsListBean> stemsList;
    String coverImg = "";
    String content = "";
    MAudioPlayer audioPlayer;
    /**
     * Path of the current recording, or in replay modes the file passed in; resolveError clears it
     * to "" after a failure.
     */
    String filePath;
    String playUrl = "";
    //播放录音
    MAudioPlayer recordPlayer;
    MP3Recorder mRecorder;

    List<CartoonStudentSubjectiveDataBean.StemsListBean> realeaseList;
    /**
     * Replay flags: when either is true the record button is hidden and the page only plays
     * filePath back.
     */
    boolean isLocal = false;
    boolean isRealease = false;

    /**
     * Name of the file being recorded; it is used both for the local record and for the upload's
     * filename.
     */
    String recorderName = "";

    @Bind(R.id.complete_tv)
    TextView completeTv;
    @Bind(R.id.total_tv)
    TextView totalTv;

    /**
     * True from the start of a recording until it is first stopped, so each recording is saved
     * locally at most once.
     */
    boolean isRecoeder = false;
    /**
     * Times in milliseconds from System.currentTimeMillis; their difference is the saved duration.
     */
    long startRecord = 0;
    long endRecord = 0;
    String speakingPackageId;
    String questionsName;
    /**
     * Set only after a successful upload, so a failed upload is sent again on the next fmCallBack.
     */
    boolean isSubmit = false;

    /**
     * Factory for a normal recording page; this is the only factory that supplies cachDir,
     * speakingPackageId and questionsName, which recording and upload need.
     */
    public static CartoonPicSpeakFragment newInstance(String resId, String questionsName, String speakingPackageId, String catchDir, ArrayList<CartoonStudentSubjectiveDataBean.StemsListBean> stemsList) {
        Bundle bundle = new Bundle();
        bundle.putString("resId", resId);
        bundle.putString("questionsName", questionsName);
        bundle.putString("speakingPackageId", speakingPackageId);
        bundle.putString("cachDir", catchDir);
        bundle.putParcelableArrayList("stemsList", stemsList);
        CartoonPicSpeakFragment fragment = new CartoonPicSpeakFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Factory with only an id: no stems, so the text and image stay "", and there is no cache
     * directory.
     */
    public static CartoonPicSpeakFragment newInstance(String resId) {
        Bundle bundle = new Bundle();
        bundle.putString("resId", resId);
        CartoonPicSpeakFragment fragment = new CartoonPicSpeakFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    //判断是否是本地读取本地录音
    public static CartoonPicSpeakFragment newInstance(boolean isRealease, boolean isLocal, String filePath, ArrayList<CartoonStudentSubjectiveDataBean.StemsListBean> stemsList) {
        // The flags are stored as strings with "0" meaning true and "1" meaning false; onCreate
        // decodes them the same way.
        Bundle bundle = new Bundle();
        if (isRealease)
            bundle.putString("isRealease", "0");
        else
            bundle.putString("isRealease", "1");
        if (isLocal)
            bundle.putString("isLocal", "0");
        else
            bundle.putString("isLocal", "1");
        bundle.putString("filePath", filePath);
        bundle.putParcelableArrayList("stemsList", stemsList);
        CartoonPicSpeakFragment fragment = new CartoonPicSpeakFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments every field keeps its default, leaving a normal page with empty
        // content.
        if (getArguments() != null) {
            cachDir = getArguments().getString("cachDir");
            resId = getArguments().getString("resId");
            stemsList = getArguments().getParcelableArrayList("stemsList");
            speakingPackageId = getArguments().getString("speakingPackageId");
            questionsName = getArguments().getString("questionsName");

            // Only the boolean factory writes the isRealease flag; the stems below are parsed for
            // every factory that passes them (the resId-only factory passes none).
            if (getArguments().getString("isRealease") != null) {

                if (getArguments().getString("isRealease").equals("0"))
                    isRealease = true;
                else
                    isRealease = false;

                // isLocal is read without a null check, which relies on the boolean factory always
                // writing it together with isRealease.
                if (getArguments().getString("isLocal").equals("0"))
                    isLocal = true;
                else
                    isLocal = false;
                // realeaseList holds the same stems as stemsList in this mode.
                realeaseList = getArguments().getParcelableArrayList("stemsList");

                filePath = getArguments().getString("filePath");
            }
            if (stemsList != null) {
                // Keys other than text, audio_url and img_url are
                // ignored, and for a repeated key the last value wins.
                for (int i = 0; i < stemsList.size(); i++) {
                    switch (stemsList.get(i).getKey()) {
                        case "text":
                            content = stemsList.get(i).getValue();
                            break;
                        case "audio_url":
                            playUrl = stemsList.get(i).getValue();
                            break;
                        case "img_url":
                            coverImg = stemsList.get(i).getValue();
                            break;
                    }
                }
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_cartoon_pic_speak, container, false);
        ButterKnife.bind(this, rootView);
        // INVISIBLE hides the record button but keeps its space in the layout.
        if (isLocal || isRealease) {
            recordAudio.setVisibility(View.INVISIBLE);
            playRecord.setImageURI(Uri.parse("res://com.drabeto.learncenter/2131558563"));
        }
        textContent.setText(content);
        simpleDraweeView.setImageURI(coverImg);

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        if (getActivity() instanceof EveryDayWorkActivity) {
            // The two views read as one fraction, for example completeTv "3" next to totalTv
            // "/10".
            totalTv.setText("/" + ((EveryDayWorkActivity) getActivity()).getTotalNum());
            completeTv.setText(((EveryDayWorkActivity) getActivity()).getCompeleteNum() + "");
        }
        // All three branches set the same image; in normal mode it is set only once a recording
        // file exists.
        if (isLocal) {
            playRecord.setImageURI(Uri.parse("res://com.drabeto.learncenter/2131558491"));
        } else if (isRealease) {
            playRecord.setImageURI(Uri.parse("res://com.drabeto.learncenter/2131558491"));
        } else {
            if (!TextUtils.isEmpty(filePath) && new File(filePath).exists()) {
                if (playRecord != null)
                    playRecord.setImageURI(Uri.parse("res://com.drabeto.learncenter/2131558491"));
            }

        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Leaving the page pauses everything, and pausing an active recording saves it locally.
        if (!isVisibleToUser) {
            resetMedio();
        } else {
            // This can run before the views are bound, hence the null check; the count is read
            // from the activity's completeNum field.
            if (completeTv != null) {
                if (getActivity() instanceof EveryDayWorkActivity) {
                    completeTv.setText(((EveryDayWorkActivity) getActivity()).completeNum + "");

                }
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
        LogUtil.MyLog("onDestroy", "====setUserVisibleHint=====" + isVisibleToUser);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtil.MyLog("onDestroy", "====onDestroy=====");
        // stopMedio already ran in onDestroyView; any exception from this second run is discarded.
        try {
            stopMedio();
        } catch (Exception ex) {

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        LogUtil.MyLog("onDestroy", "====onDestroyView=====");
        stopMedio();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtil.MyLog("onDestroy", "====onHiddenChanged=====");
    }

    @OnClick({R.id.record_audio, R.id.play_record, R.id.simpleDraweeView, R.id.play_audio})
    public void onViewClicked(View view) {
        // Each case first silences the other two media sources. simpleDraweeView has a listener
        // but no case, so tapping it does nothing.
        switch (view.getId()) {
            case R.id.record_audio:
                pausePlayRecord();
                pauseAudio();
                changeRecordUi();
                break;
            case R.id.play_record:
                pauseRecorderUi();
                pauseAudio();
                playOrPauseRecord();
                break;
            case R.id.play_audio:
                pauseRecorderUi();
                pausePlayRecord();
                playAudio();
                break;
        }
    }

    /**
     * Builds one "\tat frame" line per stack element, each ending in CRLF; the exception's type
     * and message are left out, and an empty trace gives "".
     */
    public static String getExceptionAllinformation(Exception ex) {
        String sOut = "";
        StackTraceElement[] trace = ex.getStackTrace();
        for (StackTraceElement s : trace) {
            sOut += "\tat " + s + "\r\n";
        }
        return sOut;
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.MyLog("onDestroy", "====onHiddenChanged=====");
        // Same path as hiding the page: an active recording is stopped and saved, and both players
        // pause.
        resetMedio();
        // filePath is kept after pausing, so the recording can still be submitted or replayed.

    }

    private void playAudio() {
        // A tap toggles playback: if playing it pauses, otherwise playUrl is called again on the
        // same player.
        if (audioPlayer != null) {
            if (audioPlayer.isPlaying())
                pauseAudio();
            else
                audioPlayer.playUrl(playUrl);
        } else {
            // The player is created on first use; playback starts from the playerPrepared
            // callback, not directly after playUrl.
            audioPlayer = new MAudioPlayer();
            audioPlayer.setAudioPlayerStatus(new MAudioPlayer.AudioPlayerStatus() {
                @Override
                public void playerPause() {

                }

                @Override
                public void playerCompletion(MediaPlayer mp) {

                }

                @Override
                public void playerPrepared(MediaPlayer mediaPlayer) {
                    audioPlayer.play();
                }

                @Override
                public void playerStart() {

                }

                @Override
                public void playerError(MediaPlayer mp, int what, int extra) {

                }
            });
            audioPlayer.playUrl(playUrl);
        }
    }

    private void pauseAudio() {
        if (audioPlayer != null)
            audioPlayer.pause();
    }

    private void stopAudio() {
        if (audioPlayer != null)
            audioPlayer.stop();
    }

    //负责录音的逻辑
    private void resolveRecord() {
        // Starting a new recording deletes the previous file, so only the latest recording is
        // kept.
        if (filePath != null) {
            FileUtils.deleteFile(filePath);
        }
        filePath = cachDir;
        File file = new File(filePath);
        // If the directory neither exists nor can be created, a toast is shown and no recorder is
        // made.
        if ((!file.exists()) && (!file.mkdirs())) {
            Toast.makeText(getActivity(), "创建文件夹失败", Toast.LENGTH_SHORT).show();
        } else {
            // For example, resId "7" gives "7" + DIVID_CODE + the current day as yyyy-MM-dd +
            // ".mp3"; a second recording on the same day reuses the name.
            recorderName = resId + Constant.DIVID_CODE + DataUtil.getCurTimeByFormat("yyyy-MM-dd") + ".mp3";
            filePath = cachDir + recorderName;
            mRecorder = new MP3Recorder(new File(filePath));
            // The recorder reports problems through this Handler; only message code 22 triggers
            // resolveError.
            mRecorder.setErrorHandler(new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    // 录音器报告的错误类型
                    if (msg.what == 22) {
                        resolveError();
                    }
                }
            });
            startRecorderUi();
        }
    }

    private void changeRecordUi() {
        // Toggles the recorder: while recording, a tap stops and saves; otherwise a fresh
        // recording replaces the old file.
        if (mRecorder != null) {
            if (mRecorder.isRecording()) {
                LogUtil.MyLog("mRcorder","=======暂停录音=====");
                pauseRecorderUi();
            } else {
                LogUtil.MyLog("mRecorder","=======继续录音=====");
                resolveRecord();
            }
        } else {
            resolveRecord();
        }

    }


    //录音的一系列异常
    private void resolveError() {
        // Clearing filePath makes both playback and upload treat the page as having no recording.
        FileUtils.deleteFile(filePath);
        filePath = "";
        if (mRecorder != null && mRecorder.isRecording()) {
            mRecorder.stop();
        }
    }

    private void startRecorderUi() {
        try {
        	// The start time and flag are set before start(); the catch block clears them, so
        	// pauseRecorderUi saves only real recordings.
        	startRecord = System.currentTimeMillis();
        	isRecoeder = true;
        	mRecorder.start();
        	String urlPath = "res://com.drabeto.learncenter/2131558499";
        	DraweeController draweeController = Fresco.newDraweeControllerBuilder().setUri(urlPath).setOldController(recordAudio.getController()).setAutoPlayAnimations(true).build();
        	recordAudio.setController(draweeController);
        	playRecord.setImageURI(Uri.parse("res://com.drabeto.learncenter/2131558491"));
        	// The host activity is told with true that recording has begun.
        	if (getActivity() instanceof EveryDayWorkActivity)
        		((EveryDayWorkActivity) getActivity()).changeUi(true);
		} catch (IOException e) {
			e.printStackTrace();
			LogUtil.MyLog("mRecorder", "======mRecorder=====" + e);
			Toast.makeText(getActivity(), "录音出现异常，请重试", Toast.LENGTH_SHORT).show();
			resolveError();
			isRecoeder = false;
			startRecord = 0;
			endRecord = 0;
			// isRecoeder is already false here, so this call only stops the recorder and resets
			// the button image without saving.
			pauseRecorderUi();
		}
    }

    private void pauseRecorderUi() {
    	// Example: a start at 10,000 ms and a pause at 13,500 ms save a 3,500 ms recording.
    	// startRecord goes back to 0 afterwards.
    	endRecord = System.currentTimeMillis();
    	long recorderDur = endRecord - startRecord;
    	startRecord = 0;
    	// Saving only while isRecoeder is set means a repeated pause, such as onPause followed by
    	// onDestroyView, saves nothing.
    	if (isRecoeder)
    		saveLoacal(recorderDur);
    	if (mRecorder != null)
    		mRecorder.stop();
    	if (recordAudio != null)
    		recordAudio.setImageURI(Uri.parse("res://com.drabeto.learncenter/2131558500"));

    }

    private void pausePlayRecord() {
        if (recordPlayer != null)
            recordPlayer.pause();
    }

    private void stopPlayRecord() {
        if (recordPlayer != null)
            recordPlayer.stop();

    }

    private void playOrPauseRecord() {
        // Local mode needs an existing file, and a normal page needs a finished recording; release
        // mode skips both checks.
        if (isLocal) {
            if (TextUtils.isEmpty(filePath) || !new File(filePath).exists()) {
                ToastUtil.show("小朋友，本地录音破损，");
                return;
            }
        } else if (!isRealease)
            if (TextUtils.isEmpty(filePath) || !new File(filePath).exists()) {
                ToastUtil.show("小朋友，请先录制单词吧");
                return;
            }


        // Like playAudio, a tap toggles pause and play on the same lazily created player.
        if (recordPlayer != null) {
            if (recordPlayer.isPlaying())
                recordPlayer.pause();
            else
                recordPlayer.playUrl(filePath);
        } else {
            // The callbacks switch the playRecord image between its playing and idle states.
            recordPlayer = new MAudioPlayer();
            recordPlayer.setAudioPlayerStatus(new MAudioPlayer.AudioPlayerStatus() {
                @Override
                public void playerPause() {
                    if (playRecord != null) {
                        playRecord.setImageURI(Uri.parse("res://com.drabeto.learncenter/2131558491"));
                    }
                }

                @Override
                public void playerCompletion(MediaPlayer mp) {
                    playRecord.setImageURI(Uri.parse("res://com.drabeto.learncenter/2131558491"));
                }

                @Override
                public void playerPrepared(MediaPlayer mediaPlayer) {
                    recordPlayer.play();
                }

                @Override
                public void playerStart() {
                    playRecord.setImageURI(Uri.parse("res://com.drabeto.learncenter/2131558494"));
                }

                @Override
                public void playerError(MediaPlayer mp, int what, int extra) {
                    playRecord.setImageURI(Uri.parse("res://com.drabeto.learncenter/2131558491"));

                }
            });
            recordPlayer.playUrl(filePath);
        }
    }


    /**
     * Pausing keeps the players for later use; stopMedio stops them instead when the view or
     * fragment goes away.
     */
    private void resetMedio() {
        pauseRecorderUi();
        pausePlayRecord();
        pauseAudio();
    }

    private void stopMedio() {
        pauseRecorderUi();
        stopAudio();
        stopPlayRecord();
    }


    /**
     * Host hook that uploads the recording; it does nothing if a recording was already accepted or
     * none exists.
     */
    @Override
    public void fmCallBack() {
        //如果有录音就提交
        submitData();
    }


    @Override
    public String fmCallBackValue() {
        return null;
    }

    @Override
    public String fmCallBackName() {
        return null;
    }


    public interface OnGrammarListenChooseListener {
        void onGrammarListenChoose(boolean isLocalOrOnLine, int questionsId, String resIdValue);
    }

    private void submitData() {
        // Guards against a second upload after the server has accepted one.
        if (isSubmit) {
            return;
        }
        //提交录音
        Map maps = new HashMap<>();
        // With no path, or a path to a missing file, the method returns without any message.
        if (!TextUtils.isEmpty(filePath)) {
            File mp3File = new File(filePath);
            if (!mp3File.exists())
                return;
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), mp3File);

            // The key embeds quotes so that, used as a multipart part name, it reads name="file";
            // filename="<recorderName>".
            maps.put("file\"; filename=\"" + recorderName, requestFile);
            // The class id comes from application-wide state, and the other ids come from the
            // factory arguments.
            maps.put("classId", RequestBody.create(MediaType.parse("text/plain"), MyApplication.classIDStr));
            maps.put("speakingPackageId", RequestBody.create(MediaType.parse("text/plain"), speakingPackageId));
            maps.put("subjectQuestionId", RequestBody.create(MediaType.parse("text/plain"), resId));
            maps.put("type", RequestBody.create(MediaType.parse("text/plain"), "1"));
            HttpMehtod.getInstance().submitWork(maps, new CustomNetSubscriber(getActivity()) {
                @Override
                public void onNext(Response<ResponseBody> responseBodyResponse) {
                    // The response body is parsed into a BaseBean, and CustomNetCallBack's
                    // dealData then calls success or fail.
                    BaseBean<CartoonSubmitDataBean> baseBean = Utils.fromJsonObject(NetUtil.getResResult(responseBodyResponse), CartoonSubmitDataBean.class);
                    CustomNetCallBack callBack = new CustomNetCallBack(getContext(), baseBean);
                    callBack.setCallBack(new CustomNetCallBack.NetCallBack<CartoonSubmitDataBean>() {
                        @Override
                        public void success(CartoonSubmitDataBean dataBean) {
                            ToastUtil.show("上传成功");
                            // The flag is set before the count is increased, so only one accepted
                            // upload counts toward completion.
                            isSubmit = true;
                            if (getActivity() instanceof EveryDayWorkActivity) {
                                ((EveryDayWorkActivity) getActivity()).addCompeleteNum();
                                if (completeTv != null)
                                    completeTv.setText(((EveryDayWorkActivity) getActivity()).getCompeleteNum() + "");
                            }
                        }

                        @Override
                        public void fail(String errorCode) {
                            ToastUtil.show("上传失败");
                        }
                    }).dealData();

                }
            });
        }


    }


    private void saveLoacal(long duration) {
        // The flag is cleared first so this recording cannot be saved twice. The duration and the
        // save time are both in milliseconds.
        isRecoeder = false;
        Utils.saveLocalRecorder(recorderName, resId, coverImg, questionsName,duration,System.currentTimeMillis());
    }
}
