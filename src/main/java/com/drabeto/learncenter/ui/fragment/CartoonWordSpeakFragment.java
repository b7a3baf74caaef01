/*
 * Shows one read-aloud item (text, cover image and sample audio) and lets the user play the
 * sample, record their own take as an MP3, and replay or upload it. onCreate pulls the item out of
 * the argument bundle's stem list, and onCreateView and onResume paint the views. onViewClicked
 * then drives three media paths: the sample player, the recorder and the recording player. These
 * share filePath, the start and stop timestamps and the isRecoeder flag. Lifecycle and paging
 * hooks pause or stop all of them, and fmCallBack uploads the take, then raises the host's
 * completion count and informs the listener. A second factory opens the fragment in local or
 * release review mode, where recording is hidden and only playback remains.
 */
package com.drabeto.learncenter.ui.fragment;

import android.content.Context;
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

/**
 * 朗读单词
 * A simple {@link Fragment} subclass.
 * Activities that contain this fragment must implement the
 * {@link CartoonWordSpeakFragment.OnWorkSpeakListener} interface
 * to handle interaction events.
 */
public class CartoonWordSpeakFragment extends BaseFragment {
    /**
     * Filled by the ViewBinder during ButterKnife.bind in onCreateView and nulled by unbind in
     * onDestroyView, so they are null before the view exists and after it is torn down.
     */
    @Bind(R.id.play_audio)
    SimpleDraweeView playAudio;
    @Bind(R.id.record_audio)
    SimpleDraweeView recordAudio;
    @Bind(R.id.play_record)
    SimpleDraweeView playRecord;
    @Bind(R.id.simpleDraweeView)
    SimpleDraweeView simpleDraweeView;
    @Bind(R.id.textContent)
    TextView textContent;
    @Bind(R.id.complete_tv)
    TextView completeTv;
    @Bind(R.id.total_tv)
    TextView totalTv;

    /**
     * Host activity, cast in onAttach; it receives the done report from onButtonPressed.
     */
    OnWorkSpeakListener mListener;
    /**
     * Directory for recordings; resolveRecord appends the file name directly, so it needs a
     * trailing separator.
     */
    String cachDir;
    String resId;
    String speakingPackageId;
    String questionsName;
    /**
     * These default to empty so the views and player get "" rather than null when the stem list
     * has no matching key.
     */
    String coverImg = "";
    String content = "";
    String playUrl = "";
    /**
     * Review-mode flags, set only through the second factory; either one hides the record button
     * in onCreateView.
     */
    boolean isLocal = false;
    boolean isRealease = false;
    View rootView;

    /**
     * Name of the current take, built in resolveRecord and reused for the local log entry and as
     * the upload file name.
     */
    String recorderName = "";
    MP3Recorder mRecorder;
    MAudioPlayer audioPlayer;
    MAudioPlayer recordPlayer;
    /**
     * Path of the current take: set by resolveRecord or by the review factory's argument, and
     * cleared to "" by resolveError. Replay and upload check that it is non-empty and exists.
     */
    String filePath;
    List<CartoonStudentSubjectiveDataBean.StemsListBean> stemsList;
    List<CartoonStudentSubjectiveDataBean.StemsListBean> realeaseList;

    /**
     * isRecoeder marks a take that has started and not yet been logged; startRecord and endRecord
     * are wall-clock milliseconds used to compute its length.
     */
    boolean isRecoeder = false;
    long startRecord = 0;
    long endRecord = 0;
    /**
     * Callback the host activity must implement; within this class it is called only with index 0
     * and empty options.
     */
    public interface OnWorkSpeakListener {
        void onWorkSpeakListener(boolean isDo, int index, String options);
    }

    /**
     * Opens the fragment for recording. The ids and cache directory feed the file name and the
     * upload, and the stem list supplies the text, image and sample audio.
     */
    public static CartoonWordSpeakFragment newInstance(String resId, String questionsName, String speakingPackageId, String cachDir, ArrayList<CartoonStudentSubjectiveDataBean.StemsListBean> stemsList) {
        Bundle args = new Bundle();
        args.putString("resId", resId);
        args.putString("questionsName", questionsName);
        args.putString("speakingPackageId", speakingPackageId);
        args.putString("cachDir", cachDir);
        args.putParcelableArrayList("stemsList", stemsList);

        CartoonWordSpeakFragment fragment = new CartoonWordSpeakFragment();
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * Opens the fragment in review mode. The booleans are stored as strings, "0" for true and "1"
     * for false, and onCreate reverses that mapping.
     */
    public static CartoonWordSpeakFragment newInstance(boolean isRealease, boolean isLocal, String filePath, ArrayList<CartoonStudentSubjectiveDataBean.StemsListBean> stemsList) {
        Bundle args = new Bundle();
        if(isRealease) {
            args.putString("isRealease", "0");
        } else {
            args.putString("isRealease", "1");
        }
        if(isLocal) {
            args.putString("isLocal", "0");
        } else {
            args.putString("isLocal", "1");
        }
        args.putString("filePath", filePath);
        args.putParcelableArrayList("stemsList", stemsList);


        CartoonWordSpeakFragment fragment = new CartoonWordSpeakFragment();
        fragment.setArguments(args);
        return fragment;
    }



    public CartoonWordSpeakFragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments every field keeps its default, and the view shows empty text and no
        // image URI.
        if (getArguments() != null) {
            cachDir = getArguments().getString("cachDir");
            resId = getArguments().getString("resId");
            stemsList = getArguments().getParcelableArrayList("stemsList");
            speakingPackageId = getArguments().getString("speakingPackageId");
            questionsName = getArguments().getString("questionsName");
            // Only the review factory writes the isRealease key, so its presence selects review
            // decoding, and any value other than "0" reads as false. Example: newInstance(true,
            // false, ...) stores "0" and "1", which decode back to isRealease true and isLocal
            // false.
            if(getArguments().getString("isRealease")!=null){
                if(getArguments().getString("isRealease").equals("0")){
                    isRealease=true;
                }else {
                    isRealease=false;
                }
                if(getArguments().getString("isLocal").equals("0")){
                    isLocal=true;
                }else {
                    isLocal=false;
                }

                // realeaseList is read from the same stemsList argument as stemsList.
                realeaseList = getArguments().getParcelableArrayList("stemsList");
                filePath= getArguments().getString("filePath");
                for(int i = 0;i<stemsList.size();i++) {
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
            // Takes text, audio_url and img_url from the stems; when a key repeats the last entry
            // wins, and other keys are ignored. Example: [text "cat", img_url "a", img_url "b"]
            // gives content "cat" and coverImg "b", and leaves playUrl "". stemsList must be
            // non-null here because size() is called on it.
            for(int i = 0;i<stemsList.size();i++) {
                switch (stemsList.get(i).getKey()) {
                    case "text":
                        content = stemsList.get(i).getValue();
                        break;
                    case "audio_url":
                        playUrl = stemsList.get(i).getValue();
                        LogUtil.MyLog("audio_url","=====playUrl===="+playUrl);

                        break;
                    case "img_url":
                        coverImg = stemsList.get(i).getValue();
                        break;
                }
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement OnWorkSpeakListener; any other context fails at attach time with
        // a RuntimeException.
        if (context instanceof OnWorkSpeakListener) {
            mListener = (OnWorkSpeakListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnSeeWordPuzzleListener");
        }
    }

    /**
     * Forwards a done flag to the host; submitData calls it with true after a successful upload.
     */
    public void onButtonPressed(boolean isDo) {
        if (mListener != null) {
            mListener.onWorkSpeakListener(isDo, 0, "");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_cartoon_word_speak, container, false);
        ButterKnife.bind(this, rootView);
        // In either review mode the record button becomes INVISIBLE, which keeps its layout space,
        // and the replay button starts on a bundled image resource.
        if(isLocal||isRealease){
            recordAudio.setVisibility(View.INVISIBLE);
            playRecord.setImageURI(Uri.parse("res://com.drabeto.learncenter/2131558563"));

        }
        // content and coverImg were filled in onCreate, which runs before this method.
        textContent.setText(content);
        simpleDraweeView.setImageURI(coverImg);
        return rootView;
    }
    @Override
    public void onResume() {
        super.onResume();
        // Counters are shown only when the host is EveryDayWorkActivity; other hosts leave the
        // labels as laid out.
        if (getActivity() instanceof EveryDayWorkActivity) {
            totalTv.setText( "/" + (((EveryDayWorkActivity) getActivity()).getTotalNum()+""));
            completeTv.setText(((EveryDayWorkActivity) getActivity()).getCompeleteNum() + "");
        }
        // The replay button gets its ready image in both review modes. In record mode it gets that
        // image only when a take from earlier still exists on disk.
        if(isLocal){
            playRecord.setImageURI(Uri.parse("res://com.drabeto.learncenter/2131558491"));
        }else if(isRealease){

            playRecord.setImageURI(Uri.parse("res://com.drabeto.learncenter/2131558491"));

        }else {
        if(!TextUtils.isEmpty(filePath) && new File(filePath).exists()){
            if(playRecord!=null){
                playRecord.setImageURI(Uri.parse("res://com.drabeto.learncenter/2131558491"));
            }
        }

        }
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
    // Called when paging between items. Leaving the page pauses every media path and logs an open
    // take. Returning refreshes the completed count, but only once the views are bound, which a
    // non-null completeTv shows.
    if (!isVisibleToUser) {
        resetMedio();
    }else {
        if(completeTv!=null){
            if (getActivity() instanceof EveryDayWorkActivity)
              completeTv.setText(((EveryDayWorkActivity) getActivity()).completeNum + "");

        }
    }
     super.setUserVisibleHint(isVisibleToUser);
        LogUtil.MyLog("onDestroy","====setUserVisibleHint====="+isVisibleToUser);
  }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtil.MyLog("onDestroy","====onDestroy=====");
    // Exceptions from stopping media are swallowed so that teardown carries on.
    try {stopMedio();}catch (Exception e){}
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields before stopMedio runs, so the null check on recordAudio
        // in pauseRecorderUi matters here.
        ButterKnife.unbind(this);
        LogUtil.MyLog("onDestroy","====onDestroyView=====");
        stopMedio();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtil.MyLog("onDestroy","====onHiddenChanged=====");

    }

    @OnClick({R.id.play_audio, R.id.record_audio, R.id.play_record,R.id.simpleDraweeView})
    public void onViewClicked(View view) {
        // Each branch first silences the other two media paths so that only one is active. Sample
        // play ends a take and pauses the replay, record pauses both players, and replay ends a
        // take and pauses the sample. A tap on simpleDraweeView matches no case and does nothing.
        switch (view.getId()) {
            case R.id.play_audio:
                pauseRecorderUi();
                pausePlayRecord();
                playAudio();
                break;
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
        }
    }

    /**
     * Joins every stack frame as a tab-prefixed "at" line ending in CRLF. The exception message
     * itself is not included, and an empty trace gives "".
     */
    public static String getExceptionAllinformation(Exception ex) {
        String sOut = "";
        StackTraceElement[] trace = ex.getStackTrace();
        for (StackTraceElement s : trace) {
            sOut += "\tat " + s + "\r\n";
        }
        return sOut;
    }

    /**
     * 停止所有
     */
    @Override
    public void onPause() {
        // Pausing rather than stopping keeps both players for the next tap, while an open take is
        // ended and logged.
        super.onPause();
        LogUtil.MyLog("onDestroy","====onHiddenChanged=====");

        resetMedio();
        // filePath is kept after pausing, so the recording can still be submitted or replayed.
    }

    /**
     * 播放朗读单词音频
     */


    private void playAudio() {
        // The first tap creates the player and its callbacks. Later taps toggle: they pause while
        // playing, and otherwise call playUrl with the sample again.
        if (audioPlayer != null) {
            if (audioPlayer.isPlaying()) {
                pauseAudio();
            } else {
                audioPlayer.playUrl(playUrl);
            }
        } else {
            audioPlayer = new MAudioPlayer();
            audioPlayer.setAudioPlayerStatus(new MAudioPlayer.AudioPlayerStatus() {
                @Override
                public void playerPause() {
                    if (playAudio != null) {
                        playAudio.setImageURI(Uri.parse("res://com.drabeto.learncenter/2131558538"));
                    }
                }

                @Override
                public void playerCompletion(MediaPlayer mp) {
                    playAudio.setImageURI(Uri.parse("res://com.drabeto.learncenter/2131558538"));
                }

                @Override
                public void playerPrepared(MediaPlayer mp) {
                    // The player is started from the prepared callback once the source is ready.
                    audioPlayer.play();
                }

                @Override
                public void playerError(MediaPlayer mp, int what, int extra) {
                    playAudio.setImageURI(Uri.parse("res://com.drabeto.learncenter/2131558538"));
                }

                @Override
                public void playerStart() {
                    // Swaps in an auto-playing animated image while the sample plays, passing the
                    // old controller to Fresco for reuse; pause, completion and error all restore
                    // the static image.
                    String urlPath = "res://com.drabeto.learncenter/2131558537";
                    DraweeController draweeController = Fresco.newDraweeControllerBuilder()
                            .setUri(urlPath)
                            .setOldController(playAudio.getController())
                            .setAutoPlayAnimations(true)
                            .build();
                    playAudio.setController(draweeController);
                }

            });
            audioPlayer.playUrl(playUrl);
        }
    }

    /**
     * 暂停声音播放
     */
    private void pauseAudio() {
        if (audioPlayer != null) {
            audioPlayer.pause();
        }
    }

    /**
     * 停止声音播放
     */
    private void stopAudio() {
        if (audioPlayer != null) {
            audioPlayer.stop();
        }
    }

    /**
     * 开始录音
     */
    private void resolveRecord() {
        // Each new take deletes the previous file, so only the latest recording is kept and a
        // second tap on record starts over rather than continues.
        if (filePath != null) {
            FileUtils.deleteFile(filePath);
        }
        filePath=cachDir;
        File file = new File(filePath);
        // If the directory cannot be created, a toast is shown and no recorder is built.
        if (!file.exists()) {
            if (!file.mkdirs()) {
                Toast.makeText(getActivity(), "创建文件夹失败", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // The name is resId, Constant.DIVID_CODE, the day as yyyy-MM-dd and .mp3, so an item
        // recorded twice on one day reuses the same name; the earlier file was already deleted
        // above.
        recorderName = resId+Constant.DIVID_CODE+DataUtil.getCurTimeByFormat("yyyy-MM-dd")+".mp3";
        filePath = cachDir+recorderName;
        mRecorder = new MP3Recorder(new File(filePath));
        // The no-argument Handler binds to the calling thread's looper, so recorder errors reach
        // resolveError on the thread that started recording; only a message whose what is 22 is
        // acted on.
        mRecorder.setErrorHandler(new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 22) {
                    resolveError();
                }
            }
        });
            startRecorderUi();

    }

    /**
     * 改变录音状态
     */
    private void changeRecordUi() {
        // Toggle: a running recorder is stopped and its take logged, and in any other state a
        // fresh take starts.
        if (mRecorder != null) {
            if (mRecorder.isRecording()) {
                //停止
                LogUtil.MyLog("mRcorder","=======暂停录音=====");
                pauseRecorderUi();
            } else {
                LogUtil.MyLog("mRecorder","=======继续录音=====");
                //开始
                resolveRecord();
            }
        } else {
            //开始
            resolveRecord();
        }
    }

    /**
     * 开启失败
     */
    private void resolveError() {
        // Clearing filePath to "" makes replay and upload treat the item as unrecorded.
        FileUtils.deleteFile(filePath);
        filePath = "";
        if (mRecorder != null && mRecorder.isRecording()) {
            mRecorder.stop();
        }
    }

    /**
     * 开始录音
     */
    private void startRecorderUi() {
        try {
            // isRecoeder and the start time are set before start(), so a later pauseRecorderUi can
            // log this take.
            startRecord = System.currentTimeMillis();
            isRecoeder = true;
            mRecorder.start();
            String urlPath = "res://com.drabeto.learncenter/2131558499";
            DraweeController draweeController = Fresco.newDraweeControllerBuilder()
                    .setUri(urlPath)
                    .setOldController(recordAudio.getController())
                    .setAutoPlayAnimations(true)
                    .build();
            recordAudio.setController(draweeController);
            // The replay button goes back to its idle image, and an EveryDayWorkActivity host is
            // told through changeUi(true) that recording is under way.
            playRecord.setImageURI(Uri.parse("res://com.drabeto.learncenter/2131558491"));
            if ((getActivity()) instanceof EveryDayWorkActivity) {
                ((EveryDayWorkActivity) (getActivity())).changeUi(true);
            }
        } catch (IOException e) {
            // When start() throws, the file is removed and the timing state is reset. isRecoeder
            // is cleared first, so the pauseRecorderUi call below only stops the recorder and
            // restores the icon, without logging a take.
            e.printStackTrace();
            LogUtil.MyLog("mRecorder","======mRecorder====="+e);
            Toast.makeText(getActivity(), "录音出现异常，请重试", Toast.LENGTH_SHORT).show();
            resolveError();
            isRecoeder = false;
            startRecord = 0;
            endRecord = 0;
            pauseRecorderUi();
        }
    }


    /**
     * 暂停录音
     */
    private void pauseRecorderUi() {
        // Duration is now minus startRecord, and it is logged only when a take is open. Example:
        // started at 10000 ms and paused at 13500 ms, 3500 ms is saved. Many paths call this with
        // no take open, and every call still zeroes startRecord and stops any existing recorder.
        endRecord = System.currentTimeMillis();
        long recorderDur = endRecord - startRecord;
        startRecord = 0;
        if(isRecoeder) {
            saveLoacal(recorderDur);
        }
        if (mRecorder != null) {
            mRecorder.stop();
        }
        if(recordAudio!=null) {
            recordAudio.setImageURI(Uri.parse("res://com.drabeto.learncenter/2131558500"));
        }
    }

    /**
     * 暂停录音播放
     */
    private void pausePlayRecord() {
        if (recordPlayer != null) {
            recordPlayer.pause();
        }
    }

    /**
     * 停止录音播放
     */
    private void stopPlayRecord() {
        if (recordPlayer != null) {
            recordPlayer.stop();
        }
    }

    /**
     * 听录音喇叭
     */
    private void playOrPauseRecord() {
        // Local review requires the recorded file to exist, and record mode requires a take.
        // Release review skips the check and hands filePath to the player as it is.
        if (isLocal) {
            if(TextUtils.isEmpty(filePath)||!new File(filePath).exists()) {
                ToastUtil.show("小朋友，本地录音破损，");
                return;
            }
        }else if(!isRealease){
        if (TextUtils.isEmpty(filePath) || !new File(filePath).exists()) {
            ToastUtil.show("小朋友，请先录制单词吧");
            return;
        }}
        // Same lazy create-then-toggle pattern as playAudio, but with static images for the
        // playing and idle states.
        if (recordPlayer != null) {
            if (recordPlayer.isPlaying()) {
                recordPlayer.pause();
            } else {
                recordPlayer.playUrl(filePath);
            }
        } else {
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
                public void playerPrepared(MediaPlayer mp) {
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
     * 重置录音
     */
    private void resetMedio() {
        // Pauses and leaves both players for reuse; called when paging away and from onPause.
        pauseRecorderUi();
        pausePlayRecord();
        pauseAudio();

    }

    /**
     * 停止录音
     */
    private void stopMedio() {
        // Stops rather than pauses and is used on teardown and before upload; as in resetMedio,
        // the take is ended and logged first.
        pauseRecorderUi();
        stopAudio();
        stopPlayRecord();
    }

    @Override
    public void fmCallBack() {
        // Base-class hook that uploads the current take.
        submitData();
    }

    @Override
    public String fmCallBackValue() {
        // This fragment supplies null for both the value and the name hooks.
        return null;
    }

    @Override
    public String fmCallBackName() {
        return null;
    }

    /**
     * submitData returns at once while this is true, and every result callback resets it to false.
     */
    boolean isSubmit=false;
    /**
     * 提交录音
     */
    private void submitData() {
        if(isSubmit)return;
        // Media is stopped first, so the recording is finished and logged before its file is read
        // for upload.
        stopMedio();
        Map<String, RequestBody> maps = new HashMap<>();
       // With no path, or no file on disk, nothing is sent and no message is shown.
       if(!TextUtils.isEmpty(filePath)) {
           File mp3File = new File(filePath);
           if(mp3File.exists()) {
               RequestBody requestFile =
                       RequestBody.create(MediaType.parse("multipart/form-data"), mp3File);
               // The key closes the quoted part name and adds a filename parameter, so a header
               // built as name="key" reads name="file"; filename="recorderName".
               maps.put("file\"; filename=\"" + recorderName, requestFile);
               // The other parts are plain text: the class id from the application, the package
               // id, resId as subjectQuestionId, and type "1".
               maps.put("classId", RequestBody.create(MediaType.parse("text/plain"), MyApplication.classIDStr));
               maps.put("speakingPackageId", RequestBody.create(MediaType.parse("text/plain"), speakingPackageId));
               maps.put("subjectQuestionId", RequestBody.create(MediaType.parse("text/plain"), resId));
               maps.put("type", RequestBody.create(MediaType.parse("text/plain"), "1"));
               HttpMehtod.getInstance().submitWork(maps, new CustomNetSubscriber(getActivity(), true) {
                   @Override
                   public void onNext(Response<ResponseBody> responseBodyResponse) {
                       // The body is parsed into a BaseBean, and CustomNetCallBack.dealData routes
                       // it to success or fail.
                       BaseBean<CartoonSubmitDataBean> baseBean = Utils.fromJsonObject(NetUtil.getResResult(responseBodyResponse), CartoonSubmitDataBean.class);
                       CustomNetCallBack callBack = new CustomNetCallBack<CartoonSubmitDataBean>(getContext(), baseBean);
                       callBack.setCallBack(new CustomNetCallBack.NetCallBack<CartoonSubmitDataBean>() {
                           @Override
                           public void success(CartoonSubmitDataBean dataBean) {
                               ToastUtil.show("上传成功");
                               isSubmit=false;
                               // Only an EveryDayWorkActivity host gets its completed count
                               // raised, the label refreshed and the listener told that the item
                               // is done.
                               if ((getActivity()) instanceof EveryDayWorkActivity) {
                                   LogUtil.MyLog("getActivity","======safdasdf===="+((EveryDayWorkActivity) (getActivity())).getCompeleteNum());

                                   ((EveryDayWorkActivity) (getActivity())).addCompeleteNum();
                                   LogUtil.MyLog("getActivity","======addCompeleteNum===="+((EveryDayWorkActivity) (getActivity())).getCompeleteNum());
                                   if (completeTv != null)
                                       completeTv.setText(((EveryDayWorkActivity) (getActivity())).getCompeleteNum() + "");
                                   onButtonPressed(true);
                               }
                           }

                           @Override
                           public void fail(String errorCode) {
                               ToastUtil.show("上传失败");
                               isSubmit=false;

                           }
                       }).dealData();

                   }
                   @Override
                   public void onError(Throwable e) {
                       // Network errors also clear isSubmit.
                       super.onError(e);
                       isSubmit=false;
                   }
               });

           }
       }
    }

    /**
     * Clears isRecoeder first so the same take is not logged twice. It then records the name, item
     * id, cover, question name, length in milliseconds and the current time.
     */
    private void saveLoacal( long duration) {
        isRecoeder=false;
        Utils.saveLocalRecorder(recorderName, resId,coverImg, questionsName, duration,System.currentTimeMillis());
    }

}
