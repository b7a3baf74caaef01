/*
 * A per-sentence speaking exercise: a cartoon video is cut into sentence clips using captions
 * parsed from subtitle JSON, and the child records an MP3 for each sentence, plays it back and
 * then uploads the whole set. onCreate reads the arguments and the video, audio and cover URLs;
 * onCreateView binds the views and then runs init, initSentence and initRecycle in that order.
 * Snapping the list to a row selects the current sentence and captures that row's icon views. A
 * tap seeks the video to the caption's start, and once the player is prepared a timer pauses it
 * after the caption's span. The isComplete flag shared by these steps drops taps while a clip
 * runs, and recordings are stored as cachDir plus a 1-based sentence number plus ".mp3".
 */
package com.drabeto.learncenter.ui.fragment;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ProgressBar;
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
import com.drabeto.learncenter.common.VideoSentenceDataBean;
import com.drabeto.learncenter.net.CustomNetCallBack;
import com.drabeto.learncenter.net.CustomNetSubscriber;
import com.drabeto.learncenter.net.HttpMehtod;
import com.drabeto.learncenter.ui.activity.EveryDayWorkActivity;
import com.drabeto.learncenter.ui.adapter.CartoonSentenceLvAdapter;
import com.drabeto.learncenter.ui.view.CustomVedioPlayer;
import com.drabeto.learncenter.ui.view.MyTouchListView;
import com.drabeto.learncenter.utils.FileUtils;
import com.drabeto.learncenter.utils.LogUtil;
import com.drabeto.learncenter.utils.NetUtil;
import com.drabeto.learncenter.utils.TimeUtil;
import com.drabeto.learncenter.utils.ToastUtil;
import com.drabeto.learncenter.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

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

public class CartoonSentenceSpeakLocalFragment extends BaseFragment {
    /**
     * The fields marked with Bind are filled by the generated view binder and set back to null in
     * onDestroyView through ButterKnife.unbind.
     */
    @Bind(R.id.recyclerView)
    MyTouchListView recyclerView;
    @Bind(R.id.complete_tv)
    TextView completeTv;
    @Bind(R.id.total_tv)
    TextView totalTv;
    CartoonSentenceLvAdapter cartoonSentenceLvAdapter;
    @Bind(R.id.video_player)
    CustomVedioPlayer videoPlayer;
    /**
     * These four row views are taken from the adapter ViewHolder of the selected row, either by
     * the delayed runnable or by onAnimFinish, and they are null until one of those runs.
     */
    SimpleDraweeView playAudio;
    SimpleDraweeView recordAudio;
    SimpleDraweeView playRecord;
    ProgressBar recordPb;
    /**
     * A new recorder is created for every recording in resolveRecord, and it writes to the file
     * named by filePathCurrent.
     */
    MP3Recorder mRecorder;
    private List<String> itemAudids;
    String questionsName;
    String recordName;
    LinearLayoutManager manager;
    /**
     * This path is rebuilt by plain string concatenation each time a row is selected or a
     * recording starts, and an empty value makes playback refuse with a toast.
     */
    String filePathCurrent = "";
    /**
     * onSelect is the 1-based number of the sentence used in file names, and curPotion is its
     * 0-based list index; for example, list position 2 gives onSelect 3 and the file cachDir +
     * "3.mp3".
     */
    int onSelect = 1;
    MAudioPlayer recordPlayer;
    View rootView;
    boolean isPlayRecord = false;
    String cachDir;
    String coverImg = "";
    String ulrPath = "";
    /**
     * 录音包id
     */
    String speakingPackageId = "";
    /**
     * 卡通题id
     */
    String resId;
    String releaseDir;
    /**
     * The field is static, so an "audio_url" stem read in onCreate replaces it for every instance
     * of this class.
     */
    public static String playUrl = "http://img1.cdn.example/show_manage/audio/story/%5B%E5%A5%97%5D%E8%80%81%E6%95%85%E4%BA%8B-%E5%90%8E%E7%BE%BF%E5%B0%84%E6%97%A5.mp3";
    boolean isLocal = false;
    /**
     * The flag is true when no sentence clip, recording or playback started through the tap
     * handlers is in progress.
     */
    boolean isComplete = true;
    List<CartoonStudentSubjectiveDataBean.StemsListBean> stemsListBean;
    /**
     * This holds a JSON array of VideoSentenceDataBean items; each caption gives the start and end
     * of one sentence in the video.
     */
    String subtitleJsonStr = "";
    /**
     * The value is passed to the adapter, and "1" is used in its place when it is empty or null.
     */
    String type = "";

    /**
     * This instance carries no resId, speakingPackageId or questionsName, so onCreate reads those
     * as null because the keys are missing from the Bundle.
     */
    public static CartoonSentenceSpeakLocalFragment newInstance(String cachDir, String subtitleJsonStr, ArrayList<CartoonStudentSubjectiveDataBean.StemsListBean> stemsListBean) {
        Bundle args = new Bundle();
        args.putString("cachDir", cachDir);
        args.putString("subtitleJsonStr", subtitleJsonStr);
        args.putParcelableArrayList("stemsListBean", stemsListBean);
        CartoonSentenceSpeakLocalFragment fragment = new CartoonSentenceSpeakLocalFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * This version is the same as the three-argument one, except that it also stores the adapter
     * type.
     */
    public static CartoonSentenceSpeakLocalFragment newInstance(String cachDir, String subtitleJsonStr, ArrayList<CartoonStudentSubjectiveDataBean.StemsListBean> stemsListBean, String type) {
        Bundle args = new Bundle();
        args.putString("cachDir", cachDir);
        args.putString("subtitleJsonStr", subtitleJsonStr);
        args.putString("type", type);
        args.putParcelableArrayList("stemsListBean", stemsListBean);
        CartoonSentenceSpeakLocalFragment fragment = new CartoonSentenceSpeakLocalFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * This factory builds and returns a CartoonSentenceSpeakFragment rather than this class, and
     * it packs the ids that the upload request uses.
     */
    public static CartoonSentenceSpeakFragment newInstance(String speakingPackageId, String resId, String questionsName, String subtitleJsonStr, String cachDir, ArrayList<CartoonStudentSubjectiveDataBean.StemsListBean> stemsListBean) {
        Bundle args = new Bundle();
        args.putString("speakingPackageId", speakingPackageId);
        args.putString("resId", resId);
        args.putString("questionsName", questionsName);
        args.putString("subtitleJsonStr", subtitleJsonStr);
        args.putString("cachDir", cachDir);
        args.putParcelableArrayList("stemsListBean", stemsListBean);
        CartoonSentenceSpeakFragment fragment = new CartoonSentenceSpeakFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            resId = getArguments().getString("resId");
            cachDir = getArguments().getString("cachDir");
            stemsListBean = getArguments().getParcelableArrayList("stemsListBean");
            subtitleJsonStr = getArguments().getString("subtitleJsonStr");
            speakingPackageId = getArguments().getString("speakingPackageId");
            questionsName = getArguments().getString("questionsName");
            type = getArguments().getString("type");
            // stemsListBean must be present in the arguments, because its size is read without a
            // null check.
            for (int i = 0; i < stemsListBean.size(); i++) {
                // Each stem is a key/value pair. Keys not listed here are ignored, a repeated key
                // keeps the last value, and a null key throws because a String switch cannot take
                // null.
                switch (stemsListBean.get(i).getKey()) {
                    case "video_url":
                        ulrPath = stemsListBean.get(i).getValue();
                        break;
                    case "audio_url":
                        playUrl = stemsListBean.get(i).getValue();
                        break;
                    case "cover_img_url":
                        coverImg = stemsListBean.get(i).getValue();
                        break;
                }
            }
        }
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The order matters: views must be bound before init uses videoPlayer, and initSentence
        // must fill captionDatas before initRecycle walks it.
        rootView = inflater.inflate(R.layout.fragment_cartoon_sentence_speak, container, false);
        ButterKnife.bind(this, rootView);
        init(ulrPath);
        initSentence();
        initRecycle();
        return rootView;
    }

    private void initRecycle() {
        // Every sentence starts at status 1, the value onAnimFinish later gives a row whose
        // recording file exists; status 0 marks a row with no recording.
        for (int i = 0; i < captionDatas.size(); i++) {
            captionDatas.get(i).setStatus(1);
        }
        if (!TextUtils.isEmpty(type)) {
            cartoonSentenceLvAdapter = new CartoonSentenceLvAdapter(getActivity(), captionDatas, type);
        } else {
            cartoonSentenceLvAdapter = new CartoonSentenceLvAdapter(getActivity(), captionDatas, "1");
        }
        recyclerView.setmOnListViewChange(new MyTouchListView.OnListViewChange() {
            @Override
            public void onTouchDown() {

            }

            @Override
            public void onTouchMove(int firstVisiblePosition) {

            }

            @Override
            public void onTOuchUp(int firstVisiblePosition) {

            }

            @Override
            public void onAnimFinish(int firstVisiblePosition) {
                if (firstVisiblePosition != captionDatas.size()) {//最后一项是底部视图
                    curPotion = firstVisiblePosition;
                    // For example, when the list settles at position 0, onSelect becomes 1 and the
                    // recording checked is cachDir + "1.mp3".
                    onSelect = firstVisiblePosition + 1;
                    filePathCurrent = cachDir + onSelect + ".mp3";
                    File fileCurrent = new File(filePathCurrent);
                    if (fileCurrent.exists()) {
                        captionDatas.get(curPotion).setStatus(1);
                    } else {
                        captionDatas.get(curPotion).setStatus(0);
                    }

                    cartoonSentenceLvAdapter.setSelectItem(curPotion, false);
                    // getChildAt takes an index among the attached children, so the adapter
                    // position is made relative by subtracting the first visible position.
                    View view = recyclerView.getChildAt(firstVisiblePosition - recyclerView.getFirstVisiblePosition());
                    CartoonSentenceLvAdapter.ViewHolder holder = (CartoonSentenceLvAdapter.ViewHolder) view.getTag();
                    playAudio = holder.video_voice_icon;
                    recordAudio = holder.record_icon;
                    playRecord = holder.play_record_icon;
                    recordPb = holder.record_pb;

                }
            }
        });
        cartoonSentenceLvAdapter.setOnClickCallBack(new CartoonSentenceLvAdapter.OnClickCallBack() {
            @Override
            public void recordClick() {
                // isComplete serialises actions. It is cleared here and set back when the timer
                // runs past its end, the missing-file check fails or the page's media are reset,
                // so taps made while a clip plays are dropped.
                if (isComplete) {
                    isComplete = false;
                    pausePlayRecord();
                    playVideo(true);
                    changeRecordUi();
                }
            }

            @Override
            public void videoClick() {
                if (isComplete) {
                    isComplete = false;
                    pauseRecorder();
                    pausePlayRecord();
                    // This tap toggles the sentence clip: a playing video is paused, and otherwise
                    // the clip plays with sound.
                    if (GSYVideoManager.instance().getMediaPlayer().isPlaying()) {
                        videoPlayer.onVideoPause();
                    } else {
                        playVideo(false);
                    }
                }

            }

            @Override
            public void playRecordClick() {
                if (isComplete) {
                    isComplete = false;
                    if (TextUtils.isEmpty(filePathCurrent) || !new File(filePathCurrent).exists()) {
                        ToastUtil.show("小朋友，请先录制单词吧");
                        isComplete = true;
                        return;
                    }
                    pauseRecorder();
                    playOrPauseRecord();
                }

            }
        });
        // The footer is as tall as the screen minus the status bar and 200 dp, which lets the
        // later rows scroll up to the first position that onAnimFinish reads. For example, a 1920
        // px screen with a 72 px status bar at density 3 gives 1920 − 72 − 600 = 1248 px.
        int listview_footView_height = Utils.getScreeHeight() - Utils.getStatusBarHeight() - Utils.dip2pix(getActivity(), 200);
        View footView = LayoutInflater.from(getActivity()).inflate(R.layout.cartoon_sentence_footer_view, null);
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                listview_footView_height);
        footView.setLayoutParams(params);
        recyclerView.addFooterView(footView);

        recyclerView.setAdapter(cartoonSentenceLvAdapter);
        // The delayed runnable captures the icon views of the first row, so that taps work before
        // any snap. If the list has no children yet, it returns and the fields stay null.
        handler.postDelayed(runnable, 500);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Leaving the page pauses all media and reopens taps. On becoming visible, the completed
        // count is copied from the activity, but only once the views are bound.
        if (!isVisibleToUser) {
            resetMedio();
        } else {
            if (completeTv != null) {
                if (getActivity() instanceof EveryDayWorkActivity) {
                    completeTv.setText("" + ((EveryDayWorkActivity) getActivity()).completeNum);
                }
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Exceptions are swallowed because teardown can run after the views and player have
            // already been released.
            stopMedio();
        } catch (Exception e) {

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The runnable is removed first so that it never reads recyclerView after unbind has
        // cleared it.
        handler.removeCallbacks(runnable);
        stopVideo();
        ButterKnife.unbind(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

    }

    @OnClick({R.id.record_audio, R.id.play_record, R.id.play_audio})
    public void onViewClicked(View view) {
        // These branches mirror the adapter callbacks for the buttons in the fragment layout. For
        // play_audio and record_audio, isComplete is cleared after the branch whether or not the
        // branch ran.
        switch (view.getId()) {
            case R.id.play_audio:
                if (isComplete) {
                    pauseRecorder();
                    pausePlayRecord();
                    if (GSYVideoManager.instance().getMediaPlayer().isPlaying()) {
                        videoPlayer.onVideoPause();
                    } else {
                        playVideo(false);
                    }
                }
                isComplete = false;
                break;
            case R.id.record_audio:
                if (isComplete) {
                    pausePlayRecord();
                    playVideo(true);
                    changeRecordUi();
                }
                isComplete = false;
                break;
            case R.id.play_record:
                if (isComplete) {
                    isComplete = false;
                    pauseRecorder();
                    playOrPauseRecord();
                }

                break;
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // Any clip, recording or playback is paused when the fragment pauses, and taps are
        // unlocked again.
        resetMedio();
    }

    private void init(String urlPath) {
        // The video is set up with caching into the cartoon folder, and the title passed here is
        // hidden a few lines below.
        videoPlayer.setUp(urlPath, true, new File(FileUtils.getCartoonPath()), "环球少年");

        SimpleDraweeView imageView = new SimpleDraweeView(getActivity());
        imageView.setImageURI(coverImg);
        videoPlayer.setThumbImageView(imageView);
        videoPlayer.getTitleTextView().setVisibility(View.GONE);
        videoPlayer.setBottomProgressBarDrawable(getResources().getDrawable(R.drawable.video_new_progress));
        videoPlayer.setDialogVolumeProgressBar(getResources().getDrawable(R.drawable.video_new_volume_progress_bg));
        videoPlayer.setDialogProgressBar(getResources().getDrawable(R.drawable.video_new_progress));
        videoPlayer.setBottomShowProgressBarDrawable(getResources().getDrawable(R.drawable.video_new_seekbar_progress), getResources().getDrawable(R.drawable.video_new_seekbar_thumb));
        videoPlayer.setDialogProgressColor(getResources().getColor(R.color.yellow), getResources().getColor(R.color.white));
        videoPlayer.getFullscreenButton().setVisibility(View.GONE);
        // The player's controls hide 500 ms after they are shown.
        videoPlayer.setDismissControlTime(500);
        videoPlayer.onPrepared();
        videoPlayer.setPositionCallBack(new CustomVedioPlayer.PositionCallBack() {
            @Override
            public void positon(int positon) {
                LogUtil.MyLog("setPositionCallBack", "=====positon===");
            }

            @Override
            public void onCompletion() {
                LogUtil.MyLog("setPositionCallBack", "=====onCompletion===");
            }

            @Override
            public void onPause() {
                LogUtil.MyLog("setPositionCallBack", "=====onPause===");
            }
        });
        videoPlayer.setVideoAllCallBack(new VideoAllCallBack() {
            @Override
            public void onPrepared(String url, Object... objects) {
                LogUtil.MyLog("setVideoAllCallBack", "=====onPrepared===");
                // The mute flag chosen by the last playVideo call is applied here, and the
                // sentence timer starts only now, so the countdown begins once the player is ready
                // at the seek position.
                GSYVideoManager.instance().setNeedMute(isMute);
                startTimer(deleteTime);
            }

            @Override
            public void onClickStartIcon(String url, Object... objects) {
                LogUtil.MyLog("setVideoAllCallBack", "=====onClickStartIcon===");
            }

            @Override
            public void onClickStartError(String url, Object... objects) {
                LogUtil.MyLog("setVideoAllCallBack", "=====onClickStartError===");
            }

            @Override
            public void onClickStop(String url, Object... objects) {
                LogUtil.MyLog("setVideoAllCallBack", "=====onClickStop===");
            }

            @Override
            public void onClickStopFullscreen(String url, Object... objects) {
                LogUtil.MyLog("setVideoAllCallBack", "=====onClickStopFullscreen===");
            }

            @Override
            public void onClickResume(String url, Object... objects) {
                LogUtil.MyLog("setVideoAllCallBack", "=====onClickResume===");
            }

            @Override
            public void onClickResumeFullscreen(String url, Object... objects) {
                LogUtil.MyLog("setVideoAllCallBack", "=====onClickResumeFullscreen===");
            }

            @Override
            public void onClickSeekbar(String url, Object... objects) {
                LogUtil.MyLog("setVideoAllCallBack", "=====onClickSeekbar===");
            }

            @Override
            public void onClickSeekbarFullscreen(String url, Object... objects) {
                LogUtil.MyLog("setVideoAllCallBack", "=====onClickSeekbarFullscreen===");
            }

            @Override
            public void onAutoComplete(String url, Object... objects) {
                LogUtil.MyLog("setVideoAllCallBack", "=====onAutoComplete===");
            }

            @Override
            public void onEnterFullscreen(String url, Object... objects) {
                LogUtil.MyLog("setVideoAllCallBack", "=====onEnterFullscreen===");
            }

            @Override
            public void onQuitFullscreen(String url, Object... objects) {
                LogUtil.MyLog("setVideoAllCallBack", "=====onQuitFullscreen===");
            }

            @Override
            public void onQuitSmallWidget(String url, Object... objects) {
                LogUtil.MyLog("setVideoAllCallBack", "=====onQuitSmallWidget===");
            }

            @Override
            public void onEnterSmallWidget(String url, Object... objects) {
                LogUtil.MyLog("setVideoAllCallBack", "=====onEnterSmallWidget===");
            }

            @Override
            public void onTouchScreenSeekVolume(String url, Object... objects) {
                LogUtil.MyLog("setVideoAllCallBack", "=====onTouchScreenSeekVolume===");
            }

            @Override
            public void onTouchScreenSeekPosition(String url, Object... objects) {
                LogUtil.MyLog("setVideoAllCallBack", "=====onTouchScreenSeekPosition===");
            }

            @Override
            public void onTouchScreenSeekLight(String url, Object... objects) {
                LogUtil.MyLog("setVideoAllCallBack", "=====onTouchScreenSeekLight===");
            }

            @Override
            public void onPlayError(String url, Object... objects) {
                LogUtil.MyLog("setVideoAllCallBack", "=====onPlayError===");
            }

            @Override
            public void onClickStartThumb(String url, Object... objects) {
                LogUtil.MyLog("setVideoAllCallBack", "=====onClickStartThumb===");
            }

            @Override
            public void onClickBlank(String url, Object... objects) {
                LogUtil.MyLog("setVideoAllCallBack", "=====onClickBlank===");
            }

            @Override
            public void onClickBlankFullscreen(String url, Object... objects) {
                LogUtil.MyLog("setVideoAllCallBack", "=====onClickBlankFullscreen===");
            }
        });
    }

    /**
     * When muted, meaning a recording or playback is under way, the progress bar is shown.
     * Otherwise the bar is hidden and an animated image is set on the play icon, which requires
     * playAudio to have been captured from a row.
     */
    private void startTimer(int secoend) {
        if (isMute) {
            recordPb.setVisibility(View.VISIBLE);
        } else {
            recordPb.setVisibility(View.INVISIBLE);
            String urlPath = "res://com.drabeto.learncenter/2131558537";
            DraweeController draweeController = Fresco.newDraweeControllerBuilder()
                    .setUri(urlPath)
                    .setOldController(playAudio.getController())
                    .setAutoPlayAnimations(true)
                    .build();
            playAudio.setController(draweeController);
        }
        LogUtil.MyLog("videoPlayersvideoPlayers", "=======start========" + startTime);
        LogUtil.MyLog("videoPlayersvideoPlayers", "=======endTime========" + endTime);
        LogUtil.MyLog("videoPlayersvideoPlayers", "=======secoend========" + secoend);
        // setMove(true) here is paired with setMove(false) when the timer passes its end, which
        // brackets the clip.
        recyclerView.setMove(true);
        // secoend is the caption's span in the same units as the seek position. For example, start
        // 2000 and end 4500 give 2500, so (2500 + 500) / 100 = 30 is passed to the timer.
        TimeUtil.interval((secoend + 500) / 100, new TimeUtil.TimeCallBack() {
            @RequiresApi(api = 24)
            @Override
            public void nextCallBack(long time) {
                LogUtil.MyLog("videoPlayers", "=======completeCallBack========");
                // Ticks above 100 end the clip. Lower ticks move the progress bar, whose maximum
                // playVideo sets to 100.
                if (time > 100) {
                    recyclerView.setMove(false);
                    isComplete = true;
                    LogUtil.MyLog("videoPlayersvideoPlayers", time + "=======endvoice========" + (time * 100));
                    videoPlayer.onVideoPause();
                    TimeUtil.cancle();
                    // During a recording, the clip's end also stops the recorder, which marks the
                    // row as recorded.
                    if (isMute) {
                        pauseRecorder();
                    }
                    cartoonSentenceLvAdapter.setSelectItem(curPotion, false);
                } else {
                    recordPb.setProgress((int) time);
                }
            }

            @Override
            public void completeCallBack() {
                cartoonSentenceLvAdapter.setSelectItem(curPotion, false);
                LogUtil.MyLog("videoPlayers", "=======completeCallBack========");
            }

            @Override
            public void startCallBack() {
                LogUtil.MyLog("videoPlayers", "=======startCallBack========");
            }
        });
    }

    /**
     * startTime and endTime are the current caption's bounds, and isMute records whether the last
     * clip was started muted.
     */
    int startTime;
    int endTime;
    int totalTime;
    boolean isMute = false;
    int curPotion = 0;

    /**
     * The method reads the caption at onSelect − 1 and stores the span in deleteTime for the
     * onPrepared callback. It then seeks to the start and begins playback, and the timer stops the
     * clip after the span.
     */
    private void playVideo(boolean isMute) {
        recordPb.setMax(100);
        recordPb.setProgress(0);
        this.isMute = isMute;
        startTime = captionDatas.get(onSelect - 1).getCurStart();
        endTime = captionDatas.get(onSelect - 1).getCurEnd();
        deleteTime = endTime - startTime;
        videoPlayer.setSeekOnStart(startTime);
        videoPlayer.startPlayLogic();
    }

    /**
     * Pausing also cancels the sentence timer, so a clip stopped from outside does not later run
     * the end-of-clip steps.
     */
    private void pauseVideo() {
        if (videoPlayer != null) {
            videoPlayer.onVideoPause();
            TimeUtil.cancle();
        }
    }

    /**
     * Unlike pauseVideo, this releases the player, so the player cannot be reused afterwards.
     */
    private void stopVideo() {

        if (videoPlayer != null) {
            videoPlayer.removeAllViews();
            videoPlayer.release();
        }
        TimeUtil.cancle();
    }


    /**
     * Both branches do the same work once the directory exists. saveLoacal runs once per instance,
     * then the sentence's old file is deleted and a new recorder writes to it; error message 22
     * from the recorder discards the file.
     */
    private void resolveRecord() {
        File file = new File(cachDir);

        if (!file.exists()) {
            // If the directory cannot be created, only a toast is shown. The muted clip started by
            // the caller keeps running, and its timer sets isComplete back to true.
            if (!file.mkdirs()) {
                Toast.makeText(getActivity(), "创建文件失败", Toast.LENGTH_SHORT).show();
            } else {
                saveLoacal();
                filePathCurrent = cachDir + onSelect + ".mp3";
                FileUtils.deleteFile(filePathCurrent);
                mRecorder = new MP3Recorder(new File(filePathCurrent));
                mRecorder.setErrorHandler(new android.os.Handler() {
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
        } else {
            saveLoacal();
            filePathCurrent = cachDir + onSelect + ".mp3";
            FileUtils.deleteFile(filePathCurrent);
            mRecorder = new MP3Recorder(new File(filePathCurrent));
            mRecorder.setErrorHandler(new android.os.Handler() {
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

    }

    /**
     * This toggles recording: a running recorder is stopped, and otherwise a fresh recording for
     * the current sentence is started.
     */
    private void changeRecordUi() {
        if (mRecorder != null) {

            if (mRecorder.isRecording()) {
                LogUtil.MyLog("mRcorder", "=======暂停录音=====");
                pauseRecorder();
            } else {
                LogUtil.MyLog("mRecorder", "=======继续录音=====");
                resolveRecord();
            }
        } else {
            resolveRecord();
        }
    }

    /**
     * Deleting the partial file makes the sentence count as unrecorded for playback and for the
     * file checks in fmCallBack.
     */
    private void resolveError() {
        FileUtils.deleteFile(filePathCurrent);
        if (mRecorder != null && mRecorder.isRecording()) {
            mRecorder.stop();
        }
    }

    /**
     * The activity is told to change its UI before the recorder starts. If start fails, the file
     * is removed and the UI goes back to the stopped state.
     */
    private void startRecorderUi() {
        try {
            if (getActivity() instanceof EveryDayWorkActivity) {
                ((EveryDayWorkActivity) getActivity()).changeUi(true);

            }
            mRecorder.start();
            recyclerView.setMove(true);
            playRecord.setImageURI(Uri.parse("res://com.drabeto.learncenter/2131558491"));
            recordAudio.setImageURI(Uri.parse("res://com.drabeto.learncenter/2131558499"));
        } catch (IOException e) {
            e.printStackTrace();
            LogUtil.MyLog("mRecorder", "======mRecorder=====" + e);
            Toast.makeText(getActivity(), "录音出现异常，请重试", Toast.LENGTH_SHORT).show();
            resolveError();
            pauseRecorder();

        }
    }


    /**
     * 结束录音功能
     */
    private void pauseRecorder() {
        // Each step is null-checked because this also runs from lifecycle callbacks, before any
        // row is captured or after the views are unbound. playRecord is used under the recordAudio
        // check because the runnable and onAnimFinish always set both together.
        if (recyclerView != null) {
            recyclerView.setMove(false);
        }
        if (mRecorder != null) {
            mRecorder.stop();
        }
        if (recordAudio != null) {
            recordAudio.setImageURI(Uri.parse("res://com.drabeto.learncenter/2131558500"));
            playRecord.setImageURI(Uri.parse("res://com.drabeto.learncenter/2131558491"));
            // Stopping marks the selected row as recorded and redraws the list.
            captionDatas.get(curPotion).setStatus(1);
            cartoonSentenceLvAdapter.notifyDataSetChanged();
            recordAudio.setClickable(true);
        }
    }

    private void pausePlayRecord() {
        if (recordPlayer != null) {
            recordPlayer.pause();
        }
    }

    private void stopPlayRecord() {
        if (recordPlayer != null) {
            recordPlayer.stop();
        }
    }

    /**
     * 播放录音
     */
    private void playOrPauseRecord() {
        // Playback of the recording runs together with the sentence clip started muted, so the
        // video moves in step with the child's voice. recordPlayer is created lazily on first use
        // and after that toggles between pause and play.
        if (!TextUtils.isEmpty(filePathCurrent) && new File(filePathCurrent).exists()) {
            playVideo(true);
            if (recordPlayer != null) {
                if (recordPlayer.isPlaying()) {
                    recordPlayer.pause();

                } else {
                    recordPlayer.playUrl(filePathCurrent);
                }

            } else {
                recordPlayer = new MAudioPlayer();
                recordPlayer.setAudioPlayerStatus(new MAudioPlayer.AudioPlayerStatus() {
                    @Override
                    public void playerPause() {
                        if (playRecord != null) {
                            playRecord.setImageURI(Uri.parse("res://com.drabeto.learncenter/2131558491"));
                        }
                        pauseVideo();
                    }

                    @Override
                    public void playerCompletion(MediaPlayer mp) {
                        recordPb.setVisibility(View.INVISIBLE);
                        playRecord.setImageURI(Uri.parse("res://com.drabeto.learncenter/2131558491"));
                        pauseVideo();
                    }

                    // Playback begins only once the player reports it is prepared.
                    @Override
                    public void playerPrepared(MediaPlayer mp) {
                        recordPlayer.play();
                    }

                    @Override
                    public void playerStart() {
                        playRecord.setImageURI(Uri.parse("res://com.drabeto.learncenter/2131558494"));
                        // The muted clip is started again when playback actually starts, so the
                        // two begin close together.
                        playVideo(true);
                    }

                    @Override
                    public void playerError(MediaPlayer mp, int what, int extra) {
                        recordPb.setVisibility(View.INVISIBLE);
                        playRecord.setImageURI(Uri.parse("res://com.drabeto.learncenter/2131558491"));
                    }
                });
                recordPlayer.playUrl(filePathCurrent);
            }

        } else {

            // The flag is restored here because the caller cleared it before checking for the
            // file.
            isComplete = true;
            ToastUtil.show("小朋友，请先录制单词吧");
        }

    }

    /**
     * A Handler created without a Looper argument posts to the looper of the thread that
     * constructs the fragment.
     */
    android.os.Handler handler = new android.os.Handler();
    /**
     * This holds the current clip's span, which playVideo writes and the onPrepared callback hands
     * to startTimer.
     */
    int deleteTime = 0;
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Only the first attached child is read, which is the top row once the list has just
            // been laid out.
            View view = recyclerView.getChildAt(0);
            if (view == null || !(view.getTag() instanceof CartoonSentenceLvAdapter.ViewHolder)) {
                return;
            }
            CartoonSentenceLvAdapter.ViewHolder holder = (CartoonSentenceLvAdapter.ViewHolder) view.getTag();
            playAudio = holder.video_voice_icon;
            recordAudio = holder.record_icon;
            playRecord = holder.play_record_icon;
            recordPb = holder.record_pb;
        }
    };

    /**
     * resetMedio only pauses, so it can be resumed, and it unlocks taps; stopMedio releases the
     * video player and stops the recording player, and it leaves isComplete as it was.
     */
    private void resetMedio() {
        TimeUtil.cancle();
        isComplete = true;
        pauseRecorder();
        pauseVideo();
        pausePlayRecord();
    }

    private void stopMedio() {
        TimeUtil.cancle();
        pauseRecorder();
        stopVideo();
        stopPlayRecord();
    }

    /**
     * Caption i corresponds to the recording file numbered i + 1 in cachDir.
     */
    List<VideoSentenceDataBean> captionDatas = new ArrayList<>();

    private void initSentence() {
        LogUtil.MyLog("subtitleJsonStr", "=====subtitleJsonStr===" + subtitleJsonStr);
        Gson g = new Gson();
        ArrayList<VideoSentenceDataBean> curList = null;
        try {
            // A parse failure is only logged, and captionDatas then becomes an empty list.
            curList = (ArrayList<VideoSentenceDataBean>) g.fromJson(subtitleJsonStr, new TypeToken<List<VideoSentenceDataBean>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A JSON null or a failed parse both leave an empty list, so the adapter and the loops
        // that follow see no sentences.
        captionDatas = curList != null ? curList : new ArrayList<VideoSentenceDataBean>();
    }

    @Override
    public String fmCallBackValue() {
        // This fragment supplies no callback value; it returns null.
        return null;
    }

    @Override
    public String fmCallBackName() {
        // No callback name is supplied either; this also returns null.
        return null;
    }

    @Override
    public void fmCallBack() {
        ArrayList<String> fileDatas = new ArrayList<>();
        // The upload goes ahead only when the count that getDirNum returns for cachDir reaches the
        // number of sentences. The paths collected run from 1.mp3 up to the count, and a missing
        // file is skipped.
        if (FileUtils.getDirNum(cachDir) >= captionDatas.size()) {
            for (int i = 0; i < captionDatas.size(); i++) {
                String filePath = cachDir + (i + 1) + ".mp3";
                File file = new File(filePath);
                if (file.exists()) {
                    fileDatas.add(filePath);
                }
            }
            try {
                submitData(fileDatas);
            } catch (Exception e) {
                // Any exception thrown while building or sending the request is only printed.
                e.printStackTrace();
            }
        } else {
            ToastUtil.show("小朋友录完句子，再提交吧");
        }

    }

    /**
     * isSubmit is set only after a successful upload, so later submits from this instance do
     * nothing.
     */
    boolean isSubmit = false;//是否已经提交
    /**
     * isRecord lets saveLoacal write the local record once per fragment instance, on the first
     * recording.
     */
    boolean isRecord = true;//是否回流到录音

    /**
     * File i is read from filePaths.get(i) for each caption index.
     */
    private void submitData(ArrayList<String> filePaths) {
        if (!isSubmit) {
            Map maps = new HashMap<>();
            for (int i = 0; i < captionDatas.size(); i++) {
                File mp3File = new File(filePaths.get(i));
                RequestBody requestFile =
                        RequestBody.create(MediaType.parse("multipart/form-data"), mp3File);
                // With Retrofit's part map, the key is placed inside the Content-Disposition
                // header. This key therefore produces a part named file with filename i.mp3, so
                // the upload numbers files from 0 while the disk numbers them from 1.
                maps.put("file\"; filename=\"" + i + ".mp3", requestFile);
            }
            maps.put("classId", RequestBody.create(MediaType.parse("text/plain"), MyApplication.classIDStr));
            maps.put("speakingPackageId", RequestBody.create(MediaType.parse("text/plain"), speakingPackageId));
            maps.put("subjectQuestionId", RequestBody.create(MediaType.parse("text/plain"), resId));
            // These text parts name the class, the package and the question, and they send the
            // fixed type "1".
            maps.put("type", RequestBody.create(MediaType.parse("text/plain"), "1"));
            HttpMehtod.getInstance().submitWork(maps, new CustomNetSubscriber(getActivity()) {
                @Override
                public void onNext(Response<ResponseBody> responseBodyResponse) {
                    BaseBean<CartoonSubmitDataBean> baseBean = Utils.fromJsonObject(NetUtil.getResResult(responseBodyResponse),
                            CartoonSubmitDataBean.class);
                    CustomNetCallBack callBack = new CustomNetCallBack(getContext(), baseBean);
                    callBack.setCallBack(new CustomNetCallBack.NetCallBack<CartoonSubmitDataBean>() {
                        @Override
                        public void success(CartoonSubmitDataBean dataBean) {

                            // On success the activity's completed count is increased and shown.
                            // The fragment is marked as submitted, and the cache directory is
                            // renamed to releaseDir.
                            ToastUtil.show("上传成功");

                            ((EveryDayWorkActivity) getActivity()).addCompeleteNum();
                            completeTv.setText("" + ((EveryDayWorkActivity) getActivity()).getCompeleteNum());
                            isSubmit = true;
                            renameDirectory(cachDir, releaseDir);
                            if (getActivity() instanceof EveryDayWorkActivity) {
                                completeTv.setText("" + ((EveryDayWorkActivity) getActivity()).completeNum);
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

    //重命名文件夹
    public void renameDirectory(String fromDir, String toDir) {
        // If the source is missing or is not a directory, the method only prints and returns.
        File from = new File(fromDir);
        if (!from.exists() || !from.isDirectory()) {
            System.out.println("Directory does not exist: "
                    + fromDir);
            return;
        }


        File to = new File(toDir);
        // After a successful rename, a local record is saved under recordName joined with
        // RELEASE_FALG by Constant.DIVID_CODE, along with the video's duration and the current
        // time.
        if (from.renameTo(to)) {
            Utils.saveLocalRecorder(recordName + Constant.DIVID_CODE + RELEASE_FALG,
                    resId, coverImg, questionsName, videoPlayer.getDuration(), System.currentTimeMillis());
        } else {
            System.out.println("Error");
        }
    }

    /**
     * This suffix is attached to recordName for records saved after a successful upload.
     */
    public static String RELEASE_FALG = "release";

    private void saveLoacal() {
        // Only the first recording of this instance saves a local record with recordName, the
        // question, the cover and the video duration.
        if (isRecord) {
            isRecord = false;
            Utils.saveLocalRecorder(recordName, resId, coverImg, questionsName, videoPlayer.getDuration(),
                    System.currentTimeMillis());
        }

    }
}
