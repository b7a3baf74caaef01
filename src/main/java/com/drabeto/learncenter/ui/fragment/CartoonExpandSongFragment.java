/*
 * Drives a sentence-by-sentence speaking exercise over one video: the subtitle JSON becomes a list
 * of sentences, each with a start and end in the video. When the list's scroll animation settles,
 * the first visible row becomes the current sentence, which fixes the clip range and the recording
 * path. The row buttons play the clip with sound, record while the clip plays muted, or play the
 * saved recording over the muted clip. A tick timer, started when the clip is prepared, drives the
 * progress bar and ends the clip, while the isComplete flag lets only one action run at a time.
 * When the folder holds at least one file per sentence, the recordings are uploaded and the folder
 * is renamed to its release name.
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

public class CartoonExpandSongFragment extends BaseFragment {
    private List<String> itemAudids;
    /**
     * Static, so an "audio_url" stem read in any instance's onCreate overwrites it for all
     * instances.
     */
    public static String playUrl = "http://media.example/show_manage/audio/story/%5B%E5%A5%97%5D%E8%80%81%E6%95%85%E4%BA%8B-%E5%90%8E%E7%BE%BF%E5%B0%84%E6%97%A5.mp3";
    View rootView;
    /**
     * filePathCurrent is the current sentence's recording file, built as cachDir + onSelect +
     * ".mp3". It stays empty until a row is selected or a recording starts, and the playback paths
     * check it with TextUtils.isEmpty.
     */
    String filePathCurrent = "", cachDir;
    MP3Recorder mRecorder;
    /**
     * onSelect is the 1-based number of the current sentence and names its file, while curPotion
     * holds the same sentence 0-based as a list index. playVideo reads captionDatas at onSelect -
     * 1, so before any selection it uses the first sentence.
     */
    int onSelect = 1;
    /**
     * Joined with DIVID_CODE to recordName, this suffix forms both the release folder name and the
     * name of its local record.
     */
    public static String RELEASE_FALG = "release";
    boolean isPlayRecord = false;
    /**
     * recordName is resId joined by Constant.DIVID_CODE to the current date as yyyy-MM-dd, so
     * recordings of one question on one day share a folder.
     */
    String recordName, questionsName, resId;
    String coverImg = "", ulrPath = "";
    @Bind(R.id.recyclerView)
    MyTouchListView recyclerView;
    LinearLayoutManager manager;
    String speakingPackageId = "";
    boolean isLocal = false;
    /**
     * Acts as a busy flag. It is set to false when a clip, recording or playback starts, and set
     * back to true by the timer tick past 100, when playback of an unrecorded sentence is refused
     * or when the page's media are reset.
     */
    boolean isComplete = true;
    /**
     * releaseDir is the name cachDir receives after a successful upload. It differs only by the
     * DIVID_CODE and RELEASE_FALG suffix, so after the rename cachDir no longer exists and
     * resolveRecord recreates it empty.
     */
    String releaseDir;
    CartoonSentenceLvAdapter cartoonSentenceLvAdapter;
    @Bind(R.id.complete_tv)
    TextView completeTv;
    @Bind(R.id.total_tv)
    TextView totalTv;
    String subtitleJsonStr = "";
    /**
     * initSentence replaces this list wholesale; the adapter built in initRecycle keeps whichever
     * list object is here at that moment.
     */
    List<VideoSentenceDataBean> captionDatas = new ArrayList<>();
    List<CartoonStudentSubjectiveDataBean.StemsListBean> stemsListBean;
    @Bind(R.id.video_player)
    CustomVedioPlayer videoPlayer;
    /**
     * isMute true means the clip plays silently under a recording or under a recording's playback.
     * onPrepared applies it to the player, and startTimer uses it to choose between showing the
     * progress bar and animating the play icon.
     */
    boolean isMute = false; // 是否静音播放视频
    /**
     * Start and end come from the sentence data, in the units setSeekOnStart takes. deleteTime is
     * the clip length endTime - startTime and is handed to startTimer once the video is prepared;
     * for example, start 4000 and end 6500 give 2500.
     */
    int startTime, endTime, totalTime, curPotion = 0, deleteTime = 0;
    /**
     * These point into the selected row's view holder and stay null until the list first settles
     * on a row. The null checks on recordPb and recordAudio are how the handlers tell that no row
     * is selected yet.
     */
    SimpleDraweeView playAudio, recordAudio, playRecord;
    ProgressBar recordPb;
    MAudioPlayer recordPlayer;
    /**
     * Packs the arguments that onCreate reads back; stemsListBean must not be null, because
     * onCreate iterates it without a check.
     */
    public static CartoonExpandSongFragment newInstance(String speakingPackageId, String resId, String questionsName, String subtitleJsonStr,String cachDir, ArrayList<CartoonStudentSubjectiveDataBean.StemsListBean> stemsListBean) {

        Bundle args = new Bundle();
        args.putString("speakingPackageId",speakingPackageId);
        args.putString("resId",resId);
        args.putString("questionsName",questionsName);
        args.putString("subtitleJsonStr",subtitleJsonStr);
        args.putString("cachDir",cachDir);
        args.putParcelableArrayList("stemsListBean",stemsListBean);
        CartoonExpandSongFragment fragment = new CartoonExpandSongFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With base folder "/c/" and recordName "R", recordings go to "/c/R/", and after upload to
        // "/c/R" + DIVID_CODE + "release/".
        if (getArguments() != null) {
            this.resId = getArguments().getString("resId");
            this.recordName = resId + Constant.DIVID_CODE + DataUtil.getCurTimeByFormat("yyyy-MM-dd");
            this.cachDir = getArguments().getString("cachDir") + recordName + "/";
            this.releaseDir = getArguments().getString("cachDir") + recordName + Constant.DIVID_CODE + RELEASE_FALG + "/";
            this.stemsListBean = getArguments().getParcelableArrayList("stemsListBean");
            this.subtitleJsonStr = getArguments().getString("subtitleJsonStr");
            this.speakingPackageId = getArguments().getString("speakingPackageId");
            this.questionsName = getArguments().getString("questionsName");
            //解析题干素材
            for (int i = 0; i < stemsListBean.size(); i++) {
                // Each stem is a key/value pair. Only the video, audio and cover URLs are kept;
                // "text" and unknown keys are ignored, and a repeated key keeps its last value.
                switch (stemsListBean.get(i).getKey()) {
                    case "video_url":
                        ulrPath = stemsListBean.get(i).getValue();//完整视频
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
        // Order matters: init needs ulrPath and coverImg from onCreate. initSentence must run
        // before initRecycle, because it replaces captionDatas and the adapter keeps the list it
        // is given.
        init(ulrPath);
        initSentence();
        initRecycle();
        // These row callbacks mirror the three cases in onViewClicked. Each sets isComplete false
        // only when its guard passes, which blocks further actions until the clip ends or the
        // page's media are reset.
        cartoonSentenceLvAdapter.setOnClickCallBack(new CartoonSentenceLvAdapter.OnClickCallBack() {
            @Override
            public void recordClick() {
                ToastUtil.show("我在录音");
                if (isComplete && recordPb != null) {
                    isComplete = false;
                    pausePlayRecord();
                    playVideo(true);
                    changeRecordUi();
                }
            }

            @Override
            public void videoClick() {
                ToastUtil.show("我在原音");
                if (isComplete && recordPb != null) {
                    isComplete = false;
                    pauseRecorder();
                    pausePlayRecord();
                    // If the shared player is still playing, the tap pauses it; otherwise the
                    // current sentence's clip starts with sound.
                    if (GSYVideoManager.instance().getMediaPlayer().isPlaying()) {
                        videoPlayer.onVideoPause();
                    }else {
                        playVideo(false);
                    }
                }
            }

            @Override
            public void playRecordClick() {
                if (isComplete) {
                    isComplete = false;
                    // For a sentence with no recording file yet, the tap is refused and the busy
                    // flag restored, so it leaves no lasting state.
                    if (TextUtils.isEmpty(filePathCurrent) || !new File(filePathCurrent).exists()) {
                        ToastUtil.show("小朋友，请先录制单词吧");
                        isComplete = true;
                    }else {
                        pauseRecorder();
                        playOrPauseRecord();
                    }
                }
            }
        });
        // The footer height is the screen height minus the status bar and 200 dp, which lets the
        // last sentence scroll up to become the first visible row. For example, 1920 - 60 - 600
        // (200 dp at 3x density) gives 1260 px.
        int listview_footView_height = Utils.getScreeHeight() - Utils.getStatusBarHeight() - Utils.dip2pix(getActivity(), 200);
        View footView = LayoutInflater.from(getActivity()).inflate(R.layout.cartoon_sentence_footer_view, null);
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, listview_footView_height);
        footView.setLayoutParams(params);
        recyclerView.addFooterView(footView);
        if (isLocal)
            recordAudio.setVisibility(View.INVISIBLE);
        return rootView;
    }

    /**
     * 初始化句子列表
     */
    private void initRecycle() {
        cartoonSentenceLvAdapter = new CartoonSentenceLvAdapter(getActivity(), captionDatas);
        recyclerView.setAdapter(cartoonSentenceLvAdapter);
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
                // Position captionDatas.size() is the footer, which has no sentence. For position
                // 2, curPotion becomes 2, onSelect 3 and the path cachDir + "3.mp3"; the row
                // status is 1 if that file exists, otherwise 0.
                if (firstVisiblePosition != captionDatas.size()) {
                    curPotion = firstVisiblePosition;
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
                    // position is shifted by the first visible position. The holder's icons and
                    // progress bar then become the targets of all later media actions.
                    View view = recyclerView.getChildAt(firstVisiblePosition - recyclerView.getFirstVisiblePosition());
                    CartoonSentenceLvAdapter.ViewHolder holder = (CartoonSentenceLvAdapter.ViewHolder) view.getTag();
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
        // The counters come from the hosting activity; with any other host they keep their layout
        // text.
        if (getActivity() instanceof EveryDayWorkActivity) {
            totalTv.setText("/" + ((EveryDayWorkActivity)getActivity()).getTotalNum());
            completeTv.setText(""+((EveryDayWorkActivity)getActivity()).getCompeleteNum());
        }
        // Restores the recording-play icon when the current sentence already has a file, for
        // example after returning to the page.
        if (!TextUtils.isEmpty(filePathCurrent) && new File(filePathCurrent).exists() && playRecord != null) {
            playRecord.setImageURI(Uri.parse("res://com.drabeto.learncenter/2131558491"));
        }
    }

    //是否隐藏fragment
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Leaving the page pauses all media and clears the busy flag, and becoming visible
        // refreshes the completed count. completeTv is null before onCreateView, hence the check.
        if (!isVisibleToUser) {
            resetMedio();
        } else {
            if (completeTv != null && getActivity() instanceof EveryDayWorkActivity) {
                completeTv.setText("" + ((EveryDayWorkActivity)getActivity()).completeNum);
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Exceptions from stopMedio are discarded, so destruction always completes.
        try {
            stopMedio();
        }catch (Exception e){

        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

    }

    @OnClick({R.id.play_audio, R.id.play_record,R.id.record_audio})
    public void onViewClicked(View view) {
        // play_audio and record_audio need a selected row, and play_record needs an existing
        // recording file. Once an action is under way, isComplete stays false until the tick timer
        // passes 100 or resetMedio runs. For play_record, a missing file leaves the flag true, so
        // the toast does not lock the buttons.
        switch (view.getId()) {
            case R.id.play_audio:
                if (recordPb == null) break;
                if (isComplete) {
                    //播放原音
                    pauseRecorder();
                    pausePlayRecord();
                    if (GSYVideoManager.instance().getMediaPlayer().isPlaying()) {
                        videoPlayer.onVideoPause();
                    }else {
                        playVideo(false);
                    }
                }
                isComplete = false;
                break;
            case R.id.record_audio:
                if (recordPb == null) break;
                if (isComplete) {
                    //录音
                    pausePlayRecord();
                    playVideo(true);
                    changeRecordUi();
                }
                isComplete = false;
                break;
            case R.id.play_record:
                if (isComplete) {
                    pauseRecorder();
                    playOrPauseRecord();

                }
                if (!TextUtils.isEmpty(filePathCurrent) && new File(filePathCurrent).exists())
                    isComplete = false;
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        resetMedio();
    }

    private void init(String urlPath) {
        // Sets up the shared player on the full video, caching into FileUtils.getCartoonPath().
        // Each sentence clip is later played from this one source by seeking.
        videoPlayer.setUp(urlPath, true, new File(FileUtils.getCartoonPath()), "课程视频");
        //增加封面
        SimpleDraweeView imageView = new SimpleDraweeView(getActivity());
        imageView.setImageURI(coverImg);
        videoPlayer.setThumbImageView(imageView);
        //隐藏title
        videoPlayer.getTitleTextView().setVisibility(View.GONE);
        //设置底部进度条样式
        videoPlayer.setBottomProgressBarDrawable(getResources().getDrawable(R.drawable.video_new_progress));
        videoPlayer.setDialogVolumeProgressBar(getResources().getDrawable(R.drawable.video_new_volume_progress_bg));
        videoPlayer.setDialogProgressBar(getResources().getDrawable(R.drawable.video_new_progress));
        videoPlayer.setBottomShowProgressBarDrawable(getResources().getDrawable(R.drawable.video_new_seekbar_progress), getResources().getDrawable(R.drawable.video_new_seekbar_thumb));
        videoPlayer.setDialogProgressColor(getResources().getColor(R.color.yellow), getResources().getColor(R.color.white));
        //隐藏全屏按钮
        videoPlayer.getFullscreenButton().setVisibility(View.GONE);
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
        // Of these callbacks only onPrepared acts: every clip start arrives here, where the mute
        // choice made in playVideo is applied and the tick timer starts for the clip length. The
        // others only log.
        videoPlayer.setVideoAllCallBack(new VideoAllCallBack() {
            @Override
            public void onPrepared(String url, Object... objects) {
                LogUtil.MyLog("setVideoAllCallBack", "=====onPrepared===");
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

    //单词计时器
    private void startTimer(final int secoend) {
        // In mute mode the row's progress bar is shown and advanced by the ticks. With sound it is
        // hidden, and the play icon gets an auto-playing animation instead.
        if (isMute) {
            recordPb.setVisibility(View.VISIBLE);
        } else {
            recordPb.setVisibility(View.INVISIBLE);
            String urlPath = "res://com.drabeto.learncenter/2131558537";
            DraweeController draweeController =
                    Fresco.newDraweeControllerBuilder()
                            .setUri(urlPath)
                            .setOldController(playAudio.getController())
                            .setAutoPlayAnimations(true)
                            .build();
            playAudio.setController(draweeController);
        }
        LogUtil.MyLog("videoPlayersvideoPlayers", "=======start========" + startTime);
        LogUtil.MyLog("videoPlayersvideoPlayers", "=======endTime========" + endTime);
        LogUtil.MyLog("videoPlayersvideoPlayers", "=======secoend========" + secoend);
        recyclerView.setMove(true);
        // The timer argument scales with clip length: a deleteTime of 2500 gives (2500 + 500) /
        // 100 = 30. Ticks up to 100 set the progress bar, whose max playVideo sets to 100, and the
        // first tick above 100 ends the clip.
        TimeUtil.interval((secoend + 500) / 100, new TimeUtil.TimeCallBack() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.N)
            public void nextCallBack(long time) {
                LogUtil.MyLog("videoPlayers", "=======completeCallBack========");
                // At the end of the clip the code clears the list's move flag and the busy flag,
                // pauses the video, cancels the timer, stops the recorder if this was a recording,
                // and reselects the row.
                if (time > 100) {
                    recyclerView.setMove(false);
                    isComplete = true;
                    LogUtil.MyLog("videoPlayersvideoPlayers", time + "=======endvoice========" + (time * 100));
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
     * 播放当前句子的视频片段
     */
    private void playVideo(boolean isMute) {
        // The progress bar is reset before starting because the tick callbacks set it absolutely,
        // from 0 up to 100.
        recordPb.setMax(100);
        recordPb.setProgress(0);
        // This is stored before startPlayLogic so that the onPrepared callback reads the mode of
        // this clip. onSelect - 1 requires onSelect to be at least 1 and within the sentence
        // count.
        this.isMute = isMute;
        startTime = captionDatas.get(onSelect - 1).getCurStart();
        endTime = captionDatas.get(onSelect - 1).getCurEnd();
        deleteTime = endTime - startTime;
        // The clip starts by seeking to startTime and does not stop itself at endTime; the tick
        // timer in startTimer pauses it.
        videoPlayer.setSeekOnStart(startTime);
        videoPlayer.startPlayLogic();

    }

    private void pauseVideo(){
        if (videoPlayer != null) {
            videoPlayer.onVideoPause();
            TimeUtil.cancle();
        }
    }

    /**
     * Unlike pauseVideo, this releases the player and runs only on destruction; the timer is
     * cancelled even when the player is null.
     */
    private void stopVideo(){
        if (videoPlayer != null) {
            videoPlayer.removeAllViews();
            videoPlayer.release();
        }
        TimeUtil.cancle();
    }

    /**
     * 录音
     */
    private void resolveRecord() {
        // The folder is created on demand, including after an upload renamed it away. If mkdirs
        // fails and the folder is still missing, the method shows a toast and no recording starts.
        File path = new File(cachDir);
        if (!path.exists() && !path.mkdirs()) {
            Toast.makeText(getActivity(), "创建文件失败", Toast.LENGTH_SHORT).show();
        } else {
            // saveLoacal writes a local record only for the first recording in this fragment
            // instance.
            saveLoacal();
            filePathCurrent = cachDir + onSelect + ".mp3";
            //删除上一条录音文件
            FileUtils.deleteFile(filePathCurrent);
            mRecorder = new MP3Recorder(new File(filePathCurrent));
            this.mRecorder.setErrorHandler(new Handler() {
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    // Message code 22 from the recorder deletes the partial file and stops the
                    // recording.
                    if (msg.what == 22)
                        resolveError();
                }
            });
            startRecorderUi();
        }
    }


    /**
     * 改变录音Ui界面
     */
    private void changeRecordUi() {
        // Works as a toggle: a running recording is stopped and its file kept; otherwise a new
        // recording of the current sentence starts and replaces any earlier file.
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
     * 录音异常
     */
    private void resolveError() {
        FileUtils.deleteFile(filePathCurrent);
        if ((mRecorder != null) && (mRecorder.isRecording())) {
            mRecorder.stop();
        }
    }

    /**
     * 开始录音时，Ui改变
     */
    private void startRecorderUi() {
        try {
            if (getActivity() instanceof EveryDayWorkActivity) {
               ((EveryDayWorkActivity)getActivity()).changeUi(true);
            }
            // The activity is told first, then the recorder starts. If start throws IOException,
            // the partial file is deleted and pauseRecorder restores the row icons and status.
            this.mRecorder.start();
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
     * 暂停录音
     */
    private void pauseRecorder() {
        // Every step is guarded, so the method can run with no recorder, before any row is
        // selected, or after the views are unbound.
        if (recyclerView != null)
            recyclerView.setMove(false);
        if (mRecorder != null) {
            mRecorder.stop();
        }
        // The row status follows whether the current sentence's recording file exists. This runs
        // only when a row has been selected.
        if (recordAudio != null) {
            recordAudio.setImageURI(Uri.parse("res://com.drabeto.learncenter/2131558500"));
            // playRecord is set together with recordAudio in onAnimFinish, so it is non-null
            // whenever this branch runs.
            playRecord.setImageURI(Uri.parse("res://com.drabeto.learncenter/2131558491"));
            captionDatas.get(curPotion).setStatus(new File(filePathCurrent).exists() ? 1 : 0);
            cartoonSentenceLvAdapter.notifyDataSetChanged();
            recordAudio.setClickable(true);
        }
    }

    /**
     * 暂停录音播放
     */
    private void pausePlayRecord() {
        if (recordPlayer != null) {
            // Pausing keeps the player for the next playOrPauseRecord, which toggles on
            // recordPlayer.isPlaying().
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
     * 播放或暂停当前录音
     */
    private void playOrPauseRecord() {
        // The sentence's muted clip is started alongside the recording so the two play together.
        // An existing player either pauses or replays the file from its path.
        if (!TextUtils.isEmpty(filePathCurrent) && new File(filePathCurrent).exists()) {
            playVideo(true);
            if (recordPlayer != null) {
                if (recordPlayer.isPlaying())
                    recordPlayer.pause();
                else {
                    recordPlayer.playUrl(filePathCurrent);
                }
            } else {
                // The player is created once, and its status callbacks keep the icon and video in
                // step. Pause or completion pauses the clip, prepare starts playback, and start
                // restarts the muted clip from the sentence start.
                recordPlayer = new MAudioPlayer();
                recordPlayer.setAudioPlayerStatus(new MAudioPlayer.AudioPlayerStatus() {
                    @Override
                    public void playerPause() {
                        if (playRecord != null)
                            playRecord.setImageURI(Uri.parse("res://com.drabeto.learncenter/2131558491"));
                        pauseVideo();
                    }

                    @Override
                    public void playerCompletion(MediaPlayer mp) {
                        recordPb.setVisibility(View.INVISIBLE);
                        playRecord.setImageURI(Uri.parse("res://com.drabeto.learncenter/2131558491"));
                        pauseVideo();
                    }

                    @Override
                    public void playerPrepared(MediaPlayer mp) {
                        recordPlayer.play();
                    }

                    @Override
                    public void playerStart() {
                        playRecord.setImageURI(Uri.parse("res://com.drabeto.learncenter/2131558494"));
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
            ToastUtil.show("小朋友，请先录制单词吧");
        }
    }

    /**
     * 重置所有
     */
    private void resetMedio() {
        // Pausing instead of releasing keeps the players reusable when the page returns. Setting
        // isComplete true here means no action stays locked after the page is left.
        TimeUtil.cancle();
        isComplete = true;
        pauseRecorder();
        pauseVideo();
        pausePlayRecord();
    }

    /**
     * 停止所有音频
     */
    private void stopMedio() {
        // Unlike resetMedio, this releases the video player and stops the recording player; it
        // runs from onDestroy.
        TimeUtil.cancle();
        pauseRecorder();
        stopVideo();
        stopPlayRecord();
    }

    /**
     * 解析字幕句子
     */
    private void initSentence() {
        LogUtil.MyLog("subtitleJsonStr", "=====subtitleJsonStr===" + subtitleJsonStr);
        Gson gson = new Gson();
        List<VideoSentenceDataBean> curList = null;
        try {
            // Gson yields the list of sentence beans; on a parse exception curList stays null, and
            // captionDatas is set to null.
            curList = gson.fromJson(subtitleJsonStr,
                    new TypeToken<List<VideoSentenceDataBean>>() {

                    }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        captionDatas = curList;
    }

    /**
     * 回调值
     */
    @Override
    public String fmCallBackValue() {
        return null;
    }

    /**
     * 回调名称
     */
    @Override
    public String fmCallBackName() {
        return null;
    }

    /**
     * 上传数据
     */
    @Override
    public void fmCallBack() {
        // Submission requires the recording folder to hold at least one file per sentence, as
        // counted by FileUtils.getDirNum. The existing paths 1.mp3 to n.mp3 are then collected in
        // sentence order; for 3 sentences these are cachDir + "1.mp3", "2.mp3" and "3.mp3".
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
                // Exceptions thrown while building or sending the request are caught here and only
                // printed.
                submitData(fileDatas);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            ToastUtil.show("小朋友录完句子，再提交吧");
        }

    }

    /**
     * Set after a successful upload; once true, further submissions from this instance do nothing.
     */
    private boolean isSubmit = false;

    //提交录音文件
    private void submitData(final ArrayList<String> filePaths) {
        if (!isSubmit) {
            Map maps = new HashMap();
            // filePaths must hold one entry per sentence, in order. Used as a multipart part name,
            // each key closes the name quote and adds a filename, so i = 0 gives part "file" with
            // filename 0.mp3. Upload names are 0-based, while the local files are 1-based.
            for (int i = 0; i < captionDatas.size(); i++) {
                File mp3File = new File(filePaths.get(i));
                RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), mp3File);
                maps.put("file\"; filename=\"" + i + ".mp3", requestFile);
            }
            // Form fields go as text/plain parts beside the files; classId comes from the
            // application-wide MyApplication.classIDStr.
            maps.put("classId", RequestBody.create(MediaType.parse("text/plain"), MyApplication.classIDStr));//班级ID
            maps.put("speakingPackageId", RequestBody.create(MediaType.parse("text/plain"), speakingPackageId));//speakingPackageId
            maps.put("subjectQuestionId", RequestBody.create(MediaType.parse("text/plain"), resId));//subjectQuestionId
            maps.put("type", RequestBody.create(MediaType.parse("text/plain"), "1"));
            HttpMehtod.getInstance().submitWork(maps, new CustomNetSubscriber(getActivity()) {
                @Override
                public void onNext(Response<ResponseBody> responseBodyResponse) {
                    // The raw response body is parsed into a BaseBean, and CustomNetCallBack
                    // chooses between success and fail.
                    BaseBean<CartoonSubmitDataBean> baseBean = Utils.fromJsonObject(NetUtil.getResResult(responseBodyResponse), CartoonSubmitDataBean.class);
                    new CustomNetCallBack<>(getContext(), baseBean).setCallBack(new CustomNetCallBack.NetCallBack<CartoonSubmitDataBean>() {

                        @Override
                        public void success(CartoonSubmitDataBean dataBean) {
                            ToastUtil.show("上传成功");
                            if (getActivity() instanceof EveryDayWorkActivity) {
                                ((EveryDayWorkActivity) getActivity()).addCompeleteNum();
                                if (completeTv != null)
                                    completeTv.setText(""+((EveryDayWorkActivity) getActivity()).getCompeleteNum());
                            }
                            // After success, the flag blocks resubmission and the folder is
                            // renamed to releaseDir, so a later recording in this fragment starts
                            // in a new, empty cachDir.
                            isSubmit = true;
                            renameDirectory(cachDir, releaseDir);
                            if (getActivity() instanceof EveryDayWorkActivity && completeTv != null) {
                                completeTv.setText(""+((EveryDayWorkActivity)getActivity()).completeNum);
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
        // Only an existing directory is renamed. File.renameTo reports failure by returning false,
        // not by throwing, and in that case only "Error" is printed.
        File from = new File(fromDir);
        if (!from.exists() || !from.isDirectory()) {
            System.out.println("Directory does not exist: " + fromDir);
            return;
        }

        File to = new File(toDir);
        // On success the local record is saved under the release name, with the video duration, or
        // 0 once the player view is gone.
        if (from.renameTo(to))
            Utils.saveLocalRecorder(recordName + Constant.DIVID_CODE + RELEASE_FALG, resId, coverImg, questionsName, videoPlayer != null ? videoPlayer.getDuration() : 0, System.currentTimeMillis());
        else
            System.out.println("Error");
    }

    /**
     * isRecord starts true and saveLoacal clears it, so each fragment instance writes one local
     * record, at its first recording.
     */
    boolean isRecord = true;

    //首次录音时保存本地记录
    private void saveLoacal() {
        if (isRecord) {
            isRecord = false;
            Utils.saveLocalRecorder(recordName, resId, coverImg, questionsName, videoPlayer.getDuration(), System.currentTimeMillis());

        }

    }
}
