/*
 * Runs one sentence-repeating exercise. Subtitle JSON is split into timed sentences shown in a
 * snapping list, and for each sentence the pupil plays its video clip, records an MP3 of their own
 * voice and plays that recording back. onCreate reads the arguments and works out a per-resource,
 * per-day recording folder; onCreateView binds the views, sets up the player, parses the sentences
 * and attaches the list and adapter callbacks. playVideo seeks to a sentence's start, and the
 * player's prepared callback starts startTimer, which stops the clip after the sentence's length;
 * the isComplete flag lets only one action run at a time. fmCallBack uploads the recordings once
 * all exist, then renames the folder to a release folder and writes a local record.
 */
package com.drabeto.learncenter.ui.fragment;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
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
import com.drabeto.learncenter.utils.DataUtil;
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

/**
 * 卡通儿歌
 */

public class CartoonSongFragment extends BaseFragment {
    @Bind(R.id.recyclerView)
    MyTouchListView recyclerView;
    /**
     * Suffix added to the recording folder's name after a successful upload; releaseDir and the
     * local record written by renameDirectory both use it.
     */
    public static String RELEASE_FALG = "release";
    /**
     * Static, so an audio_url stem read in onCreate by any instance replaces this value for every
     * instance.
     */
    public static String playUrl = "http://img1.media.example/show_manage/audio/story/%5B%E5%A5%97%5D%E8%80%81%E6%95%85%E4%BA%8B-%E5%90%8E%E7%BE%BF%E5%B0%84%E6%97%A5.mp3";
    LinearLayoutManager manager;
    View rootView;
    private List<String> itemAudids;
    @Bind(R.id.complete_tv)
    TextView completeTv;
    @Bind(R.id.total_tv)
    TextView totalTv;
    @Bind(R.id.video_player)
    CustomVedioPlayer videoPlayer;
    /**
     * Bounds of the selected sentence, copied from its caption bean by playVideo; their difference
     * becomes deleteTime.
     */
    int startTime, endTime;
    /**
     * Recorder for the current take; resolveRecord creates a new one for each recording, so
     * earlier instances are only stopped, never reused.
     */
    MP3Recorder mRecorder;
    /**
     * Path of the selected sentence's recording, cachDir plus the one-based index plus .mp3; it
     * stays empty until a list snap or a recording sets it.
     */
    String filePathCurrent = "";
    /**
     * One-based index of the selected sentence, kept equal to curPotion + 1 by onAnimFinish; it
     * names the MP3 file and indexes captionDatas as onSelect - 1.
     */
    int onSelect = 1;
    List<CartoonStudentSubjectiveDataBean.StemsListBean> stemsListBean;
    /**
     * Created on the first playback of a recording and reused for later playbacks.
     */
    MAudioPlayer recordPlayer;
    boolean isPlayRecord = false;
    String coverImg = "";
    String ulrPath = "";
    String speakingPackageId = "";
    String resId;
    /**
     * Per-resource, per-day recording folder ending in a slash; releaseDir is the same folder name
     * with the divider and release suffix appended.
     */
    String cachDir;
    String releaseDir;
    String recordName;
    /**
     * When true, onCreateView hides the current row's record icon.
     */
    boolean isLocal = false;
    /**
     * Guard against overlapping actions: cleared when playback or recording starts and set back
     * when the timer in startTimer runs out, a start is refused or the page's media are reset, so
     * a click during a clip is ignored.
     */
    boolean isComplete = true;
    String questionsName;
    String subtitleJsonStr = "";
    boolean isDelete = true;
    /**
     * The adapter is built on this list, so initSentence must replace it before initRecycle
     * creates the adapter, or the adapter would keep the empty initial list.
     */
    List<VideoSentenceDataBean> captionDatas = new ArrayList<>();
    Handler handler = new Handler();
    /**
     * Posted 100 ms after onCreateView so the list has laid out rows; it takes the first row's
     * icons and progress bar so the media methods have views to update before the first snap. If
     * there is no first child, or its tag is not an adapter ViewHolder, the fields stay unchanged.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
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
     * Views of the currently selected row; runnable and onAnimFinish refresh them, and the
     * recorder, timer and playback callbacks update them.
     */
    SimpleDraweeView playAudio, recordAudio, playRecord;
    ProgressBar recordPb;
    CartoonSentenceLvAdapter cartoonSentenceLvAdapter;
    /**
     * True while the clip plays silently alongside recording or recording playback, false for a
     * plain clip play; onPrepared applies it and startTimer uses it to decide whether to stop the
     * recorder.
     */
    boolean isMute = false;
    /**
     * Zero-based index of the selected sentence in captionDatas.
     */
    int curPotion = 0;
    /**
     * Length of the selected sentence (endTime - startTime), handed to startTimer when the player
     * is prepared.
     */
    int deleteTime = 0;
    /**
     * Set after a successful upload so submitData sends at most once per fragment instance.
     */
    boolean isSubmit = false;
    /**
     * Lets saveLoacal write the local record entry only for this fragment's first recording.
     */
    boolean isRecord = true;

    /**
     * Packs the values onCreate reads back; stemsListBean must not be null because onCreate loops
     * over it without a null check.
     */
    public static CartoonSongFragment newInstance(String speakingPackageId, String resId, String
            questionsName, String subtitleJsonStr, String cachDir, ArrayList<CartoonStudentSubjectiveDataBean
            .StemsListBean> stemsListBean) {

        Bundle args = new Bundle();
        args.putString("speakingPackageId", speakingPackageId);
        args.putString("resId", resId);
        args.putString("questionsName", questionsName);
        args.putString("subtitleJsonStr", subtitleJsonStr);
        args.putString("cachDir", cachDir);
        args.putParcelableArrayList("stemsListBean", stemsListBean);
        CartoonSongFragment fragment = new CartoonSongFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            resId = getArguments().getString("resId");
            // The date is part of the folder name, so recordings from different days go to
            // different folders. Example: with a cachDir argument D/, resId 7 and divider X,
            // cachDir becomes D/7X<date>/ and releaseDir becomes D/7X<date>Xrelease/.
            recordName = resId + Constant.DIVID_CODE + DataUtil.getCurTimeByFormat("yyyy-MM-dd");

            cachDir = getArguments().getString("cachDir") + recordName + "/";
            releaseDir = getArguments().getString("cachDir") + recordName + Constant.DIVID_CODE + RELEASE_FALG + "/";
            stemsListBean = getArguments().getParcelableArrayList("stemsListBean");
            subtitleJsonStr = getArguments().getString("subtitleJsonStr");
            speakingPackageId = getArguments().getString("speakingPackageId");
            questionsName = getArguments().getString("questionsName");
            // Stem keys supply the video, audio and cover URLs; text stems and unknown keys are
            // skipped.
            for (int i = 0; i < stemsListBean.size(); i++) {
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
                    case "text":
                        break;
                }

            }

        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_cartoon_sentence_speak, container, false);
        ButterKnife.bind(this, rootView);
        // init needs ulrPath from onCreate, and initSentence must run before initRecycle because
        // the adapter receives captionDatas when it is created.
        init(ulrPath);

        initSentence();

        initRecycle();

        /**
         * 跟读和录音的点击回调
         */
        cartoonSentenceLvAdapter.setOnClickCallBack(new CartoonSentenceLvAdapter.OnClickCallBack() {
            @Override
            public void recordClick() {
                // playVideo(true) plays the sentence muted so startTimer bounds the take, and
                // changeRecordUi then starts a new take or stops a running one.
                if (isComplete) {
                    isComplete = false;
                    pausePlayRecord();
                    playVideo(true);
                    changeRecordUi();
                }
            }

            @Override
            public void videoClick() {
                // Toggles the clip: pauses it while playing, otherwise plays the selected sentence
                // with sound after stopping any recording or playback.
                if (isComplete) {
                    isComplete = false;
                    pauseRecorder();
                    pausePlayRecord();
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
                    // Without a recording file for the selected sentence nothing starts, so the
                    // flag is set back to true after the prompt.
                    if (!TextUtils.isEmpty(filePathCurrent) && new File(filePathCurrent).exists()) {
                        pauseRecorder();
                        playOrPauseRecord();
                    } else {
                        ToastUtil.show("小朋友，请先录制单词吧");
                        isComplete = true;
                    }
                }

            }
        });

        // The footer is the screen height minus the status bar and 200 dp, leaving room below the
        // last sentence; onAnimFinish ignores the footer's position. Example: a 1920 px screen, a
        // 60 px status bar and 200 dp of 600 px give a 1260 px footer.
        int listview_footView_height = Utils.getScreeHeight() - Utils.getStatusBarHeight() - Utils.dip2pix
                (getActivity(), 200);
        View footView = LayoutInflater.from(getActivity()).inflate(R.layout.cartoon_sentence_footer_view, null);
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                listview_footView_height);
        footView.setLayoutParams(params);
        recyclerView.addFooterView(footView);


        if (isLocal) {
            recordAudio.setVisibility(View.INVISIBLE);
        }
        /**
         * 延迟获取第一个可见条目的控件
         */
        handler.postDelayed(runnable, 100);

        return rootView;
    }

    /**
     * Creates the adapter over captionDatas and uses the list's snap-animation callback to change
     * the selected sentence; the touch callbacks do nothing.
     */
    private void initRecycle() {


        /**
         * 初始化adapter
         */
        cartoonSentenceLvAdapter = new CartoonSentenceLvAdapter(getActivity(), captionDatas);
        recyclerView.setAdapter(cartoonSentenceLvAdapter);


        /**
         * 初始化监听
         */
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
                // Position captionDatas.size() is the footer row, so snapping to it changes
                // nothing.
                if (firstVisiblePosition != captionDatas.size()) {
                    curPotion = firstVisiblePosition;
                    onSelect = firstVisiblePosition + 1;
                    // Example: snapping to position 2 selects sentence 3 and points
                    // filePathCurrent at cachDir + 3.mp3; the sentence's status becomes 1 if that
                    // file exists, otherwise 0.
                    filePathCurrent = cachDir + onSelect + ".mp3";
                    File fileCurrent = new File(filePathCurrent);
                    if (fileCurrent.exists()) {
                        captionDatas.get(curPotion).setStatus(1);
                    } else {
                        captionDatas.get(curPotion).setStatus(0);
                    }
                    cartoonSentenceLvAdapter.setSelectItem(curPotion, false);
                    // getChildAt counts from the first visible row, so the adapter position is
                    // shifted by getFirstVisiblePosition before the row's ViewHolder tag is read.
                    View view = recyclerView.getChildAt(firstVisiblePosition - recyclerView.getFirstVisiblePosition());
                    CartoonSentenceLvAdapter.ViewHolder holder = (CartoonSentenceLvAdapter.ViewHolder)
                            view.getTag();
                    playAudio = holder.video_voice_icon;
                    recordAudio = holder.record_icon;
                    playRecord = holder.play_record_icon;
                    recordPb = holder.record_pb;
                }
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();

        // Refreshes both counters from the host activity when it is an EveryDayWorkActivity.
        if (getActivity() instanceof EveryDayWorkActivity) {
            totalTv.setText("/" + ((EveryDayWorkActivity) getActivity()).getTotalNum());
            completeTv.setText("" + ((EveryDayWorkActivity) getActivity()).getCompeleteNum());
        }
        // Shows the recorded state on the play-recording icon when the selected sentence already
        // has a recording file.
        if (!TextUtils.isEmpty(filePathCurrent) && new File(filePathCurrent).exists()) {
            if (playRecord != null) {
                playRecord.setImageURI(Uri.parse("res://com.drabeto.learncenter/2131558491"));
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Leaving the page pauses any clip, recording or playback through resetMedio; showing it
        // refreshes the completed count from the activity's completeNum field.
        if (!isVisibleToUser) {
            resetMedio();
            if (isDelete) {

            }
        } else {

            if (null != completeTv && getActivity() instanceof EveryDayWorkActivity) {
                completeTv.setText("" + ((EveryDayWorkActivity) getActivity()).completeNum);
            }

        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // stopMedio stops the recorder, releases the video player and stops recording playback;
        // any exception during this teardown is ignored.
        try {
            stopMedio();
        } catch (Exception e) {

        }


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removing the pending runnable keeps it from reading list rows after the views are
        // unbound.
        handler.removeCallbacks(runnable);
        stopVideo();
        //解除绑定
        ButterKnife.unbind(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * Does the same things as the adapter's three callbacks in onCreateView for the buttons bound
     * in the layout. In the play_audio and record_audio branches, isComplete is cleared whether or
     * not the action ran.
     */
    @OnClick({R.id.play_audio, R.id.play_record, R.id.record_audio})
    public void onViewClicked(View view) {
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
            case R.id.play_record:
                if (isComplete) {
                    pauseRecorder();
                    playOrPauseRecord();
                    // Nothing starts without a recording, so the token is kept in that case.
                    if (TextUtils.isEmpty(filePathCurrent) || !new File(filePathCurrent).exists()) {
                        break;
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
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing the fragment pauses all media and sets isComplete back to true.
        resetMedio();
    }


    /**
     * 初始化视频
     *
     * @param urlPath
     */

    private void init(String urlPath) {
        // setUp takes the clip URL, the caching flag, the cartoon folder and a title; the cover
        // image becomes the thumbnail, and the drawables and colours below style the bars and
        // dialogs.
        videoPlayer.setUp(urlPath, true, new File(FileUtils.getCartoonPath()), "示例课堂");

        SimpleDraweeView imageView = new SimpleDraweeView(getActivity());
        imageView.setImageURI(coverImg);
        videoPlayer.setThumbImageView(imageView);
        videoPlayer.getTitleTextView().setVisibility(View.GONE);

        /**
         * 设置进度条 颜色
         */
        videoPlayer.setBottomProgressBarDrawable(getResources().getDrawable(R.drawable.video_new_progress));


        /**
         * 设置音量进度条
         */
        videoPlayer.setDialogVolumeProgressBar(getResources().getDrawable(R.drawable.video_new_volume_progress_bg));

        /**
         * 滑动快进进度
         */
        videoPlayer.setDialogProgressBar(getResources().getDrawable(R.drawable.video_new_progress));

        videoPlayer.setBottomShowProgressBarDrawable(getResources().getDrawable(R.drawable.video_new_seekbar_progress), getResources().getDrawable(R.drawable.video_new_seekbar_thumb));
        videoPlayer.setDialogProgressColor(getResources().getColor(R.color.yellow), getResources().getColor(R.color.white));

        videoPlayer.getFullscreenButton().setVisibility(View.GONE);

        /**
         * 控制区域隐藏时间
         */
        videoPlayer.setDismissControlTime(500);


        videoPlayer.onPrepared();
        // The position callbacks only log.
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
        /**
         * 视频状态回调
         */
        videoPlayer.setVideoAllCallBack(new VideoAllCallBack() {
            @Override
            public void onPrepared(String url, Object... objects) {
                LogUtil.MyLog("setVideoAllCallBack", "=====onPrepared===");
                // Each prepared clip is muted or not according to the mode playVideo chose, and
                // the sentence timer starts here, the only place startTimer is called.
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
     * Ends the running clip after the sentence length and fills recordPb meanwhile. The value
     * passed to TimeUtil.interval is (secoend + 500) / 100 with integer division, so a 3000
     * sentence length gives 35; nextCallBack treats a tick value above 100 as the end and
     * otherwise shows it as progress out of the maximum of 100 set in playVideo.
     */
    private void startTimer(int secoend) {

        // The progress bar is visible only in muted mode, which recording and recording playback
        // use.
        if (isMute) {
            recordPb.setVisibility(View.VISIBLE);
        } else {
            recordPb.setVisibility(View.INVISIBLE);
        }

        LogUtil.MyLog("videoPlayersvideoPlayers", "=======start========" + startTime);
        LogUtil.MyLog("videoPlayersvideoPlayers", "=======endTime========" + endTime);
        LogUtil.MyLog("videoPlayersvideoPlayers", "=======secoend========" + secoend);
        // setMove is set true while the clip runs and set back to false when the timer ends or the
        // recorder is paused.
        recyclerView.setMove(true);
        TimeUtil.interval((secoend + 500) / 100, new TimeUtil.TimeCallBack() {
            @RequiresApi(api = Build.VERSION_CODES.N)
            @Override
            public void nextCallBack(long time) {

                LogUtil.MyLog("videoPlayers", "=======completeCallBack========");

                // At the end the flag is set back to true, the clip pauses, the timer is
                // cancelled, and in muted mode the recorder stops, so a take ends with its
                // sentence.
                if (time > 100) {
                    recyclerView.setMove(false);
                    isComplete = true;

                    LogUtil.MyLog("videoPlayersvideoPlayers", time + "=======endvoice========"
                            + time * 100);
                    videoPlayer.onVideoPause();
                    TimeUtil.cancle();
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
     * @param isMute 是否开启静音
     */
    private void playVideo(boolean isMute) {
        // The progress bar restarts at 0 out of 100 for every clip.
        recordPb.setMax(100);
        recordPb.setProgress(0);

        this.isMute = isMute;

        // Indexes captionDatas with onSelect - 1, so the list must hold the selected sentence; an
        // empty caption list throws here. Example: start 1200 and end 4200 give deleteTime 3000.
        startTime = captionDatas.get(onSelect - 1).getCurStart();
        endTime = captionDatas.get(onSelect - 1).getCurEnd();
        deleteTime = endTime - startTime;
        // The player seeks to the sentence start as it begins; the clip is stopped by the timer
        // that onPrepared starts, not by endTime.
        videoPlayer.setSeekOnStart(startTime);
        videoPlayer.startPlayLogic();

    }

    /**
     * The timer is cancelled together with the pause so it cannot later fire on a paused clip.
     */
    private void pauseVideo() {
        if (videoPlayer != null) {
            videoPlayer.onVideoPause();
            TimeUtil.cancle();
        }

    }

    /**
     * Unlike pauseVideo, this releases the player; onDestroyView and stopMedio call it.
     */
    private void stopVideo() {
        if (videoPlayer != null) {

            videoPlayer.removeAllViews();
            videoPlayer.release();
        }

        TimeUtil.cancle();

    }

    /**
     * Ensures cachDir exists, writes the first local record, removes the earlier take at cachDir +
     * onSelect + .mp3 and starts a new MP3Recorder on that path.
     */
    private void resolveRecord() {


        File file = new File(cachDir);
        if (!file.exists()) {
            // If the folder cannot be created, a toast is shown and no recorder is started;
            // mRecorder keeps its previous value.
            if (!file.mkdirs()) {
                Toast.makeText(getActivity(), "创建文件失败", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        /**
         * 保存录音记录到本地
         */
        saveLoacal();


        filePathCurrent = cachDir + onSelect + ".mp3";


        //录完一段替换之前的录音
        FileUtils.deleteFile(filePathCurrent);


        mRecorder = new MP3Recorder(new File(filePathCurrent));
        //开启错误处理机制
        mRecorder.setErrorHandler(new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Only the recorder's ERROR_TYPE message triggers the cleanup in resolveError.
                if (msg.what == MP3Recorder.ERROR_TYPE) {
                    resolveError();
                }
            }
        });
        //开始录音
        startRecorderUi();

    }

    /**
     * Toggles recording: a running recorder is stopped, otherwise a new take replaces the old
     * file; with no recorder yet, a first take starts.
     */
    private void changeRecordUi() {
        //切换录音状态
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
     * Removes the partial file so a failed take never counts as recorded, then stops the recorder
     * if it is still running.
     */
    private void resolveError() {
        // 录音出现错误，进行对应操作
        FileUtils.deleteFile(filePathCurrent);

        if (mRecorder != null && mRecorder.isRecording()) {
            mRecorder.stop();
        }

    }


    /**
     * Tells the host activity that recording has started, starts the recorder and swaps the row
     * icons; on IOException it removes the file and resets the row state through pauseRecorder.
     */
    private void startRecorderUi() {
        try {
            if (getActivity() instanceof EveryDayWorkActivity) {
                ((EveryDayWorkActivity) getActivity()).changeUi(true);
            }

            mRecorder.start();
            recyclerView.setMove(true);
            playRecord.setImageURI(Uri.parse("res://com.drabeto.learncenter/2131558508"));
            recordAudio.setImageURI(Uri.parse("res://com.drabeto.learncenter/2131558512"));


        } catch (IOException e) {
            e.printStackTrace();
            LogUtil.MyLog("mRecorder", "======mRecorder=====" + e);
            Toast.makeText(getActivity(), "录音出现异常，请重试", Toast.LENGTH_SHORT).show();
            resolveError();
            pauseRecorder();
        }
    }

    /**
     * Stops the recorder and recomputes the selected sentence's status from whether its file
     * exists, so the adapter shows it as recorded only when a take was saved.
     */
    private void pauseRecorder() {
        if (recyclerView != null) {
            recyclerView.setMove(false);
        }
        if (mRecorder != null) {
            mRecorder.stop();
        }
        if (recordAudio != null) {
            // Only checks recordAudio; the sentence counts as recorded when its file exists.
            captionDatas.get(curPotion).setStatus(new File(filePathCurrent).exists() ? 1 : 0);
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
     * Plays the selected recording alongside the muted clip, or pauses it when already playing;
     * the first call creates recordPlayer, and its listener keeps the clip and icons in step with
     * the recording.
     */
    private void playOrPauseRecord() {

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
                            playRecord.setImageURI(Uri.parse("res://com.drabeto.learncenter/2131558510"));
                        }
                        pauseVideo();

                    }

                    @Override
                    public void playerCompletion(MediaPlayer mp) {
                        // When the recording ends, the progress bar is hidden, the clip pauses and
                        // the list is redrawn.
                        recordPb.setVisibility(View.INVISIBLE);
                        pauseVideo();
                        cartoonSentenceLvAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void playerPrepared(MediaPlayer mp) {
                        // Playback starts only after the player reports it is prepared.
                        recordPlayer.play();
                    }

                    @Override
                    public void playerStart() {
                        playRecord.setImageURI(Uri.parse("res://com.drabeto.learncenter/2131558511"));
                        // The muted clip is started again from the sentence start when the
                        // recording starts playing.
                        playVideo(true);
                    }

                    @Override
                    public void playerError(MediaPlayer mp, int what, int extra) {
                        recordPb.setVisibility(View.INVISIBLE);
                        playRecord.setImageURI(Uri.parse("res://com.drabeto.learncenter/2131558510"));
                    }
                });
                recordPlayer.playUrl(filePathCurrent);
            }
        } else {
            ToastUtil.show("小朋友，请先录制单词吧");
        }
    }


    /**
     * 暂停声音 视频录音
     */
    private void resetMedio() {
        // Called on pause and when the page is hidden: cancels the timer, sets isComplete back to
        // true and pauses all three media without releasing them.
        TimeUtil.cancle();
        isComplete = true;
        pauseRecorder();
        pauseVideo();
        pausePlayRecord();

    }

    /**
     * 停止播放器的相关资源
     */
    private void stopMedio() {
        // The teardown version used by onDestroy, which releases the video player and stops
        // recording playback instead of pausing them.
        TimeUtil.cancle();
        pauseRecorder();
        stopVideo();
        stopPlayRecord();
    }

    /**
     * Parses subtitleJsonStr with Gson into sentence beans; a parse exception is printed and not
     * rethrown.
     */
    private void initSentence() {
        LogUtil.MyLog("subtitleJsonStr", "=====subtitleJsonStr===" + subtitleJsonStr);
        Gson g = new Gson();
        ArrayList<VideoSentenceDataBean> curList = null;
        try {
            curList = g.fromJson(subtitleJsonStr,
                    new TypeToken<List<VideoSentenceDataBean>>() {
                    }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // If the JSON is bad or empty, captionDatas becomes an empty list.
        captionDatas = curList != null ? curList : new ArrayList<VideoSentenceDataBean>();


    }

    @Override
    public String fmCallBackValue() {
        return null;
    }

    @Override
    public String fmCallBackName() {
        return null;
    }

    /**
     * Submits only when getDirNum(cachDir) is at least the number of sentences, then collects the
     * existing cachDir + 1.mp3 through n.mp3 paths in order. Example: four sentences and four
     * files give four paths, while three files show the prompt instead.
     */
    @Override
    public void fmCallBack() {

        ArrayList<String> fileDatas = new ArrayList<>();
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
                e.printStackTrace();
            }

        } else {
            ToastUtil.show("小朋友录完句子，再提交吧");
        }
    }

    /**
     * Builds one multipart map with each sentence's file as a part whose key carries a file name
     * indexed from 0, plus classId, speakingPackageId, subjectQuestionId and type 2 as text parts.
     */
    private void submitData(ArrayList<String> filePaths) {


        // After a successful upload further calls do nothing.
        if (!isSubmit) {
            Map maps = new HashMap<>();
            // filePaths is read by sentence index, so it must hold one path for each sentence.
            for (int i = 0; i < captionDatas.size(); i++) {
                File mp3File = new File(filePaths.get(i));
                RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), mp3File);
                // The key closes the part name's quote so the part header reads name file with a
                // filename of i.mp3.
                maps.put("file\"; filename=\"" + i + ".mp3", requestFile);
            }
            maps.put("classId", RequestBody.create(MediaType.parse("text/plain"), MyApplication.classIDStr));
            maps.put("speakingPackageId", RequestBody.create(MediaType.parse("text/plain"), speakingPackageId));
            maps.put("subjectQuestionId", RequestBody.create(MediaType.parse("text/plain"), resId));
            maps.put("type", RequestBody.create(MediaType.parse("text/plain"), "2"));

            HttpMehtod.getInstance().submitWork(maps, new CustomNetSubscriber(getActivity()) {
                @Override
                public void onNext(Response<ResponseBody> responseBodyResponse) {

                    // The response body is parsed into a BaseBean, and the success and fail
                    // handlers are passed to CustomNetCallBack.
                    BaseBean<CartoonSubmitDataBean> baseBean = Utils.fromJsonObject(NetUtil.getResResult
                            (responseBodyResponse), CartoonSubmitDataBean.class);
                    new CustomNetCallBack<CartoonSubmitDataBean>(getContext(), baseBean)
                            .setCallBack(new CustomNetCallBack.NetCallBack<CartoonSubmitDataBean>() {
                                @Override
                                public void success(CartoonSubmitDataBean dataBean) {

                                    ToastUtil.show("上传成功");
                                    if (getActivity() instanceof EveryDayWorkActivity) {
                                        ((EveryDayWorkActivity) getActivity()).addCompeleteNum();
                                        if (completeTv != null)
                                            completeTv.setText("" + ((EveryDayWorkActivity) getActivity()).getCompeleteNum());
                                    }
                                    // Blocks further uploads; the folder is then renamed to
                                    // releaseDir, and after a successful rename cachDir no longer
                                    // exists, so a new take would recreate it empty.
                                    isSubmit = true;


                                    /**
                                     * 重命名文件夹名称
                                     */
                                    renameDirectory(cachDir, releaseDir);

                                    if (getActivity() instanceof EveryDayWorkActivity && completeTv != null) {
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

    /**
     * Moves fromDir to toDir with File.renameTo. Only on success does it write a local record for
     * the released name, with the video duration (0 when the player is gone) and the current time;
     * a missing source or failed rename is only printed to standard output.
     */
    public void renameDirectory(String fromDir, String toDir) {
        File from = new File(fromDir);
        if (!from.exists() || !from.isDirectory()) {
            System.out.println("Directory does not exist: " + fromDir);
            return;
        }

        File to = new File(toDir);

        // Rename
        if (from.renameTo(to)) {
            Utils.saveLocalRecorder(recordName + Constant.DIVID_CODE + RELEASE_FALG, resId, coverImg, questionsName,
                    videoPlayer != null ? videoPlayer.getDuration() : 0,
                    System.currentTimeMillis());
        } else {
            System.out.println("Error");
        }
    }

    /**
     * Writes the local record under recordName on the first recording attempt only, using isRecord
     * as the once-per-fragment guard.
     */
    private void saveLoacal() {
        if (isRecord) {
            isRecord = false;
            Utils.saveLocalRecorder(recordName, resId, coverImg, questionsName,
                    videoPlayer.getDuration(),
                    System.currentTimeMillis());
        }

    }
}
