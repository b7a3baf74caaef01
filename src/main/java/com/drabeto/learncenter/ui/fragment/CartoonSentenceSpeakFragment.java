/*
 * Drives a sentence-by-sentence read-along screen. Captions parsed from JSON fill a list, and the
 * selected row's buttons do one of three things: play that caption's span of the video, record the
 * user over a muted replay into cachDir + n + ".mp3", or play the recording back with the muted
 * video. playVideo stores isMute and deleteTime before startPlayLogic, and the player's onPrepared
 * hook reads them to start a tick timer that ends the span. isComplete gates the buttons until
 * that timer, or resetMedio, reopens it. fmCallBack uploads the recordings once every sentence has
 * one, and on success the session directory is renamed to releaseDir.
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
 * <p>Description 动画配音 - 跟读</p>
 */

public class CartoonSentenceSpeakFragment extends BaseFragment {

    @Bind(R.id.recyclerView)
    MyTouchListView recyclerView;
    @Bind(R.id.complete_tv)
    TextView completeTv;
    @Bind(R.id.total_tv)
    TextView totalTv;
    @Bind(R.id.video_player)
    CustomVedioPlayer videoPlayer;
    CartoonSentenceLvAdapter cartoonSentenceLvAdapter;
    MP3Recorder mRecorder;
    /**
     * These views belong to whichever list row is selected. They are rebound by the startup
     * runnable and by onAnimFinish, and stay null until one of those runs.
     */
    SimpleDraweeView playAudio;
    SimpleDraweeView recordAudio;
    SimpleDraweeView playRecord;
    /**
     * Always cachDir + onSelect + ".mp3". It is reset when the selected row changes and again when
     * a recording starts.
     */
    String filePathCurrent = "";// 当前录音的录音文件名
    /**
     * 1-based number of the selected sentence. It names the recording file and indexes
     * captionDatas as onSelect - 1, the same row that curPotion holds 0-based.
     */
    int onSelect = 1;
    ProgressBar recordPb;
    MAudioPlayer recordPlayer;
    boolean isPlayRecord = false;
    int totalTime;
    String coverImg = "";
    String ulrPath = "";
    String speakingPackageId = "";
    private List<String> itemAudids;
    String cachDir, questionsName, recordName; // recordName 为 resId + 日期(yyyy-MM-dd)
    String releaseDir; // 提交完成后的目录
    String resId;
    View rootView;
    boolean isLocal = false;
    /**
     * Busy gate. While true, a button may start playback or recording; starting clears it, and it
     * returns to true when the segment timer runs out or resetMedio runs.
     */
    boolean isComplete = true;
    int startTime, endTime;
    /**
     * Static, so the audio_url assignment in onCreate replaces it for every instance of the class.
     */
    public static String playUrl = "http://img1.media-cdn.example/show_manage/audio/story/%5B%E5%A5%97%5D%E8%80%81%E6%95%85%E4%BA%8B-%E5%90%8E%E7%BE%BF%E5%B0%84%E6%97%A5.mp3";
    String subtitleJsonStr = "";
    List<CartoonStudentSubjectiveDataBean.StemsListBean> stemsListBean;
    LinearLayoutManager manager;
    boolean isDelete = true;
    /**
     * Replaced by initSentence. The adapter keeps the list it was handed, so the replacement has
     * to happen before initRecycle.
     */
    List<VideoSentenceDataBean> captionDatas = new ArrayList<>();

    /**
     * Packs the arguments under the keys that onCreate reads back. callirayId is stored as cachDir
     * and becomes the base directory for this session's recordings.
     */
    public static CartoonSentenceSpeakFragment newInstance(String packageId, String resId, String questionsName, String subTitle, String callirayId, ArrayList<CartoonStudentSubjectiveDataBean.StemsListBean> stemsListBen) {
        Bundle args = new Bundle();
        args.putString("speakingPackageId", packageId);
        args.putString("resId", resId);
        args.putString("questionsName", questionsName);
        args.putString("subtitleJsonStr", subTitle);
        args.putString("cachDir", callirayId);
        args.putParcelableArrayList("stemsListBean", stemsListBen);
        CartoonSentenceSpeakFragment fragment = new CartoonSentenceSpeakFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            resId = getArguments().getString("resId");
            // Example: resId "42" gives recordName "42" + DIVID_CODE + today's yyyy-MM-dd. Takes
            // of the same item on the same day therefore share cachDir, and a successful upload
            // moves them to the same path with DIVID_CODE + "release" appended.
            recordName = resId + Constant.DIVID_CODE + DataUtil.getCurTimeByFormat("yyyy-MM-dd");
            cachDir = getArguments().getString("cachDir") + recordName + "/";
            releaseDir = getArguments().getString("cachDir") + recordName + Constant.DIVID_CODE + RELEASE_FALG + "/";
            stemsListBean = getArguments().getParcelableArrayList("stemsListBean");
            subtitleJsonStr = getArguments().getString("subtitleJsonStr");
            speakingPackageId = getArguments().getString("speakingPackageId");
            questionsName = getArguments().getString("questionsName");
            // Only video_url, audio_url and cover_img_url are used. text and any other key are
            // ignored, and a repeated key keeps its last value.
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
        // init needs ulrPath and coverImg from onCreate. initSentence has to fill captionDatas
        // before initRecycle gives that list to the adapter.
        init(ulrPath);
        initSentence();
        initRecycle();
        // onSelect starts at 1, so this is cachDir + "1.mp3" until another row is chosen.
        filePathCurrent = cachDir + onSelect + ".mp3";
        // These row-button callbacks mirror the three cases of onViewClicked behind the same
        // isComplete gate. videoClick also stops any running recorder first.
        cartoonSentenceLvAdapter.setOnClickCallBack(new CartoonSentenceLvAdapter.OnClickCallBack() {
            @Override
            public void recordClick() {
                // Replays the selected span muted while changeRecordUi either starts a new take or
                // stops one already running.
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
                    // Toggle: pauses if the video is already playing; otherwise it replays the
                    // selected caption's span with sound.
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
                    // The gate is reopened on this early return, so a later press still works.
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
        //listview底部填空白
        int listview_footView_height = Utils.getScreeHeight() - Utils.getStatusBarHeight() - Utils.dip2pix(getActivity(), 200);
        // Footer height is screen height minus status bar minus 200 dp. For example, 1920 - 60 -
        // 600 = 1260 px at 3x density, which leaves room for the last caption row to scroll up.
        View footView = LayoutInflater.from(getActivity()).inflate(R.layout.cartoon_sentence_footer_view, null);
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, listview_footView_height);
        footView.setLayoutParams(params);
        recyclerView.addFooterView(footView);
        if (isLocal) {
            recordAudio.setVisibility(View.INVISIBLE);
        }
        // Delayed so the list has laid out its first row before the runnable reads that row's
        // ViewHolder. onDestroyView removes it if it is still pending.
        handler.postDelayed(runnable, 100);
        return rootView;
    }

    private void initRecycle() {
        cartoonSentenceLvAdapter = new CartoonSentenceLvAdapter(getActivity(), captionDatas);
        recyclerView.setAdapter(cartoonSentenceLvAdapter);
        recyclerView.setmOnListViewChange(new MyTouchListView.OnListViewChange() {
            @Override
            public void onTouchDown() {


            }

            @Override
            public void onTouchMove(int pos) {

            }

            @Override
            public void onTOuchUp(int pos) {

            }

            @Override
            public void onAnimFinish(int pos) {
                // pos equal to captionDatas.size() is the footer added in onCreateView, which has
                // no caption.
                if (pos != captionDatas.size()) {
                    curPotion = pos;
                    // pos 2, for example, gives curPotion 2, onSelect 3 and the file 3.mp3. The
                    // row's status is then set to 1 if that file already exists, else 0.
                    onSelect = pos + 1;
                    filePathCurrent = cachDir + onSelect + ".mp3";//生成一个动态的当前录音文件名
                    File fileCurrent = new File(filePathCurrent);
                    if (fileCurrent.exists()) {
                        captionDatas.get(curPotion).setStatus(1);
                    } else {
                        captionDatas.get(curPotion).setStatus(0);
                    }
                    cartoonSentenceLvAdapter.setSelectItem(curPotion, false);
                    LogUtil.MyLog("recyclerView", recyclerView.getFirstVisiblePosition() + "=====recyclerView==" + pos);
                    // getChildAt takes an index among visible children, so the adapter position is
                    // offset by the first visible position. That row's holder then supplies the
                    // button views that the media methods update.
                    View view = recyclerView.getChildAt(pos - recyclerView.getFirstVisiblePosition());
                    CartoonSentenceLvAdapter.ViewHolder holder = (CartoonSentenceLvAdapter.ViewHolder) view.getTag();
                    playAudio = holder.video_voice_icon;
                    recordAudio = holder.record_icon;
                    playRecord = holder.play_record_icon;
                    recordPb = holder.record_pb;
                }
            }
        });
    }

    Handler handler = new Handler();
    /**
     * Runs once, posted from onCreateView, so the first row's buttons are bound before any
     * selection animation has finished.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Binds the first visible child, row 0; skips when it is missing or is the footer.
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

    @Override
    public void onResume() {
        super.onResume();
        // Counters come from the host activity only when it is an EveryDayWorkActivity; under any
        // other host the text views keep their inflated text.
        if (getActivity() instanceof EveryDayWorkActivity) {
            totalTv.setText("/" + ((EveryDayWorkActivity) getActivity()).getTotalNum());
            completeTv.setText(((EveryDayWorkActivity) getActivity()).getCompeleteNum() + "");
        }
        // Restores the recorded-state icon when the current sentence already has a file on disk.
        if (!TextUtils.isEmpty(filePathCurrent) && new File(filePathCurrent).exists() && playRecord != null) {
            playRecord.setImageURI(Uri.parse("res://com.drabeto.learncenter/2131558491"));
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // When hidden, resetMedio pauses all media and reopens the gate. When shown, the completed
        // count is refreshed from the activity.
        if (!isVisibleToUser) {
            resetMedio();
            if (isDelete) {
            }
        } else {
            // completeTv is null outside the bound view's lifetime, and this hint can arrive then.
            if (completeTv != null && getActivity() instanceof EveryDayWorkActivity) {
                completeTv.setText(((EveryDayWorkActivity) getActivity()).completeNum + "");
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Any exception from stopping media is ignored here, since onDestroyView has already
        // unbound the views.
        try {
            stopMedio();
        } catch (Exception e) {

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The pending runnable is removed before ButterKnife.unbind nulls recyclerView, which the
        // runnable reads. The player is released while its field is still set.
        handler.removeCallbacks(runnable);
        stopVideo();
        ButterKnife.unbind(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @OnClick({R.id.play_audio, R.id.record_audio, R.id.play_record})
    public void onViewClicked(View view) {
        // Each case acts only while isComplete is true and then clears it, so later presses are
        // ignored until the timer or resetMedio reopens it. The exception is play_record with no
        // recording, which breaks out before clearing the gate.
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
                    if (TextUtils.isEmpty(filePathCurrent) || !new File(filePathCurrent).exists()) {
                        ToastUtil.show("小朋友，请先录制单词吧");
                        break;
                    }
                    pauseRecorder();
                    playOrPauseRecord();
                }
                isComplete = false;
                break;
            case R.id.record_audio:
                if (isComplete) {
                    pausePlayRecord();
                    // Muted replay of the span while changeRecordUi starts or stops the MP3
                    // recording.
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
        // Pausing the screen pauses the recorder, the video and recording playback, and reopens
        // the gate. Releasing them is left to onDestroy and onDestroyView.
        resetMedio();
    }

    /**
     * Configures the player once per view. The URL is cached under FileUtils.getCartoonPath(), and
     * the cover from coverImg is shown as the thumbnail; segment timing starts in the callbacks
     * below.
     */
    private void init(String urlPath) {
        // 初始化数据源

        videoPlayer.setUp(urlPath, true, new File(FileUtils.getCartoonPath()), "非凡学习");
        //增加封面
        SimpleDraweeView imageView = new SimpleDraweeView(getActivity());
        imageView.setImageURI(coverImg);
        videoPlayer.setThumbImageView(imageView);
        //隐藏title
        videoPlayer.getTitleTextView().setVisibility(View.GONE);

        //设置底部进度条
        videoPlayer.setBottomProgressBarDrawable(getResources().getDrawable(R.drawable.video_new_progress));
        //设置音量进度条图片
        videoPlayer.setDialogVolumeProgressBar(getResources().getDrawable(R.drawable.video_new_volume_progress_bg));
        //设置滑动进度条颜色
        videoPlayer.setDialogProgressBar(getResources().getDrawable(R.drawable.video_new_progress));
        //底部进度条和拖动按钮图片
        videoPlayer.setBottomShowProgressBarDrawable(getResources().getDrawable(R.drawable.video_new_seekbar_progress),
                getResources().getDrawable(R.drawable.video_new_seekbar_thumb));
        //设置音量和播放进度条颜色
        videoPlayer.setDialogProgressColor(getResources().getColor(R.color.yellow), getResources().getColor(R.color.white));
        videoPlayer.getFullscreenButton().setVisibility(View.GONE);
        //自动隐藏消失时间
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
        // Only onPrepared acts among these callbacks; the rest only log. It applies isMute and
        // starts the segment timer with deleteTime, both of which playVideo sets just before
        // startPlayLogic.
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


    /**
     * Times one caption segment, and shows the progress bar only for muted runs. TimeUtil.interval
     * gets (secoend + 500) / 100 with integer division, so a span of 3000 gives 35 and the step
     * grows with the span. Each tick count feeds the progress bar (max 100, set in playVideo), and
     * the first tick above 100 ends the segment.
     */
    private void startTimer(int secoend) {
        if (isMute) {
            recordPb.setVisibility(View.VISIBLE);
        } else {
            recordPb.setVisibility(View.INVISIBLE);
        }
        LogUtil.MyLog("videoPlayersvideoPlayers", "=======start========" + startTime);
        LogUtil.MyLog("videoPlayersvideoPlayers", "=======endTime========" + endTime);
        LogUtil.MyLog("videoPlayersvideoPlayers", "=======secoend========" + secoend);
        recyclerView.setMove(true);
        TimeUtil.interval((secoend + 500) / 100, new TimeUtil.TimeCallBack() {
            @RequiresApi(api = Build.VERSION_CODES.N)
            @Override
            public void nextCallBack(long time) {
                LogUtil.MyLog("videoPlayers", "=======completeCallBack========");
                // End of segment: the list is released, the gate reopened, the video paused and
                // the timer cancelled. On a muted run pauseRecorder also stops the recorder and
                // recomputes the row's status from its file.
                if (time > 100) {
                    recyclerView.setMove(false);
                    isComplete = true;
                    LogUtil.MyLog("videoPlayersvideoPlayers", time + "=======endvoice========" + time * 100);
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
     * Plays the span of captionDatas[onSelect - 1]. For example, a caption from 4000 to 7000 gives
     * deleteTime 3000 and seeks to 4000 before starting. isMute and deleteTime must be set before
     * startPlayLogic, because onPrepared reads them.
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
     * Pauses without releasing, so the same player can be restarted. The segment timer is
     * cancelled too.
     */
    private void pauseVideo() {
        if (videoPlayer != null) {
            videoPlayer.onVideoPause();
            TimeUtil.cancle();
        }
    }

    /**
     * Removes the player's views and releases it, so only onDestroyView and stopMedio call this.
     */
    private void stopVideo() {
        if (videoPlayer != null) {
            videoPlayer.removeAllViews();
            videoPlayer.release();
        }
        TimeUtil.cancle();
    }

    /**
     * True while the video runs silent under a recording or its playback; read by onPrepared and
     * startTimer.
     */
    boolean isMute = false;
    /**
     * 0-based selected row. It starts at 0, matching onSelect 1.
     */
    int curPotion = 0;
    /**
     * Length of the current segment, end minus start, handed to startTimer on prepare.
     */
    int deleteTime = 0;

    /**
     * 开始录音
     */
    private void resolveRecord() {
        // mkdirs is tried only when the session directory is missing. If it fails, no recorder is
        // created and a toast is shown.
        File file = new File(cachDir);
        if (file.exists() || file.mkdirs()) {
            // saveLoacal registers the session locally on the first take only.
            saveLoacal();
            filePathCurrent = cachDir + onSelect + ".mp3";//生成一个动态的当前录音文件名
            // Removes any earlier take for this sentence so the new recording starts from an empty
            // file.
            FileUtils.deleteFile(filePathCurrent);// 清理缓存
            mRecorder = new MP3Recorder(new File(filePathCurrent));
            mRecorder.setErrorHandler(new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    // 录音出错
                    if (msg.what == 22) {
                        resolveError();
                    }
                }
            });
            startRecorderUi();

        } else {
            Toast.makeText(getActivity(), "创建文件失败", Toast.LENGTH_SHORT).show();
        }


    }

    /**
     * 改变状态
     */
    private void changeRecordUi() {
        // Toggle: a recorder that is running is stopped. Otherwise resolveRecord builds a fresh
        // MP3Recorder for the selected sentence, replacing any earlier one.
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
     * 异常时 删除文件，停止录音
     */
    private void resolveError() {
        // Deleting the file first means a later pauseRecorder marks the row as having no
        // recording.
        FileUtils.deleteFile(filePathCurrent);// 清理缓存
        if (mRecorder != null && mRecorder.isRecording()) {
            mRecorder.stop();
        }
    }

    /**
     * 开始录音
     */
    private void startRecorderUi() {
        try {
            if (getActivity() instanceof EveryDayWorkActivity) {
                ((EveryDayWorkActivity) getActivity()).changeUi(true);
            }

            // start can throw IOException; the catch below deletes the partial file and runs
            // pauseRecorder.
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
     * 暂停录音
     */
    private void pauseRecorder() {
        // Each step checks for null, so this runs before any recording exists and after unbind.
        // The row's status is recomputed from the file on disk (1 if it exists, 0 otherwise) and
        // the list redrawn.
        if (recyclerView != null) {
            recyclerView.setMove(false);
        }
        if (mRecorder != null) {
            mRecorder.stop();
        }
        if (recordAudio != null) {
            File fileCurrent = new File(filePathCurrent);
            if (fileCurrent.exists()) {
                captionDatas.get(curPotion).setStatus(1);
            } else {
                captionDatas.get(curPotion).setStatus(0);
            }
            cartoonSentenceLvAdapter.notifyDataSetChanged();
            recordAudio.setClickable(true);
        }
    }


    /**
     * Pause keeps the record player for a later resume; stopPlayRecord is the teardown
     * counterpart.
     */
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

    //播放当前录音
    private void playOrPauseRecord() {
        // Starts the muted video span alongside the recording, so the voice plays over the
        // picture. The MAudioPlayer and its callbacks are created once. Later calls pause it if it
        // is playing, or else play filePathCurrent, which may by then name another sentence's
        // file.
        if (!TextUtils.isEmpty(filePathCurrent) && new File(filePathCurrent).exists()) {
            playVideo(true);
            if (recordPlayer != null) {
                if (recordPlayer.isPlaying()) recordPlayer.pause();
                else {
                    recordPlayer.playUrl(filePathCurrent);
                }
            } else {
                recordPlayer = new MAudioPlayer();
                recordPlayer.setAudioPlayerStatus(new MAudioPlayer.AudioPlayerStatus() {
                    @Override
                    public void playerPause() {
                        if (playRecord != null)
                            playRecord.setImageURI(Uri.parse("res://com.drabeto.learncenter/2131558510"));
                        // Pausing the recording pauses the video with it.
                        pauseVideo();
                    }

                    @Override
                    public void playerCompletion(MediaPlayer mp) {
                        recordPb.setVisibility(View.INVISIBLE);
                        pauseVideo();
                        cartoonSentenceLvAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void playerPrepared(MediaPlayer mp) {
                        // Playback begins only once the player reports that it is prepared.
                        recordPlayer.play();
                    }

                    @Override
                    public void playerStart() {
                        playRecord.setImageURI(Uri.parse("res://com.drabeto.learncenter/2131558511"));
                        // The muted span is restarted here, so the video and the voice begin
                        // together.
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
     * Used on pause and when the page is hidden. Everything is paused rather than released, and
     * the gate is reopened.
     */
    private void resetMedio() {
        TimeUtil.cancle();
        isComplete = true;
        pauseRecorder();
        pauseVideo();
        pausePlayRecord();
    }

    /**
     * Teardown variant of resetMedio: the video player is released and the record player stopped
     * instead of paused.
     */
    private void stopMedio() {
        TimeUtil.cancle();
        pauseRecorder();
        stopVideo();
        stopPlayRecord();
    }


    /**
     * Parses the caption JSON; if parsing throws or yields nothing, captionDatas becomes an empty
     * list.
     */
    private void initSentence() {
        LogUtil.MyLog("subtitleJsonStr", "=====subtitleJsonStr===" + subtitleJsonStr);
        Gson g = new Gson();
        ArrayList<VideoSentenceDataBean> curList = null;
        try {
            curList = g.fromJson(subtitleJsonStr, new TypeToken<List<VideoSentenceDataBean>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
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
     * Submission path. The count FileUtils.getDirNum reports for cachDir must reach the caption
     * count; for example, 5 captions need at least 5. The files 1.mp3 to n.mp3 that exist are then
     * collected in order and passed to submitData, and any exception from building or sending the
     * request is printed.
     */
    @Override
    public void fmCallBack() {

        ArrayList<String> fileDatas = new ArrayList<>();
        if (FileUtils.getDirNum(cachDir) >= captionDatas.size()) {
            for (int i = 0; i < captionDatas.size(); i++) {
                String filePath = cachDir + (i + 1) + ".mp3";//生成一个动态的当前录音文件名
                File file = new File(filePath);
                if (file.exists()) {
                    fileDatas.add(filePath);
                }
            }
            try {
                submitData(fileDatas);  //提交当前文件
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            ToastUtil.show("小朋友录完句子，再提交吧");
        }
    }

    //提交数据
    boolean isSubmit = false;

    /**
     * isSubmit is set only in the success callback. Once it is set, this method does nothing.
     */
    private void submitData(ArrayList<String> filePaths) {
        if (!isSubmit) {
            Map maps = new HashMap();
            for (int i = 0; i < captionDatas.size(); i++) {
                File mp3File = new File(filePaths.get(i));
                RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), mp3File);
                // The key carries its own quotes so the multipart header gets a filename. Names
                // run from 0.mp3 to (n-1).mp3, 0-based, while the files on disk are numbered from
                // 1.
                maps.put("file\"; filename=\"" + i + ".mp3", requestFile);
            }
            // Plain-text fields give the class, package and question; type is sent as "1".
            maps.put("classId", RequestBody.create(MediaType.parse("text/plain"), MyApplication.classIDStr));
            maps.put("speakingPackageId", RequestBody.create(MediaType.parse("text/plain"), speakingPackageId));
            maps.put("subjectQuestionId", RequestBody.create(MediaType.parse("text/plain"), resId));
            maps.put("type", RequestBody.create(MediaType.parse("text/plain"), "1"));
            HttpMehtod.getInstance().submitWork(maps, new CustomNetSubscriber(getActivity()) {
                @Override
                public void onNext(Response<ResponseBody> responseBodyResponse) {
                    // The raw response is parsed into a BaseBean, and CustomNetCallBack.dealData
                    // then calls success or fail.
                    BaseBean<CartoonSubmitDataBean> baseBean = Utils.fromJsonObject(NetUtil.getResResult(responseBodyResponse), CartoonSubmitDataBean.class);
                    CustomNetCallBack callBack = new CustomNetCallBack(getContext(), baseBean);
                    callBack.setCallBack(new CustomNetCallBack.NetCallBack<CartoonSubmitDataBean>() {
                        @Override
                        public void success(CartoonSubmitDataBean dataBean) {
                            ToastUtil.show("上传成功");
                            if (getActivity() instanceof EveryDayWorkActivity) {
                                ((EveryDayWorkActivity) getActivity()).addCompeleteNum();
                                if (completeTv != null)
                                    completeTv.setText(((EveryDayWorkActivity) getActivity()).getCompeleteNum() + "");
                            }
                            // After success, further submits are skipped and the takes move to
                            // releaseDir. A new take that day then recreates the cachDir path.
                            isSubmit = true;
                            renameDirectory(cachDir, releaseDir);
                            if (getActivity() instanceof EveryDayWorkActivity && completeTv != null) {
                                completeTv.setText(((EveryDayWorkActivity) getActivity()).completeNum + "");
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
     * File.renameTo reports failure by returning false rather than throwing, so failure is only
     * printed. On success the release name is saved locally along with the cover, title and video
     * duration.
     */
    public void renameDirectory(String fromDir, String toDir) {
        File from = new File(fromDir);
        if (from.exists() && from.isDirectory()) {
            File to = new File(toDir);
            boolean success = from.renameTo(to);
            if (!success) {
                System.out.println("Error");
            } else {
                Utils.saveLocalRecorder(recordName + Constant.DIVID_CODE + RELEASE_FALG, resId, coverImg, questionsName, videoPlayer != null ? videoPlayer.getDuration() : 0, System.currentTimeMillis());
            }
        } else {
            System.out.println("Directory does not exist: " + fromDir);
        }
    }

    boolean isRecord = true;

    /**
     * isRecord makes this run once per fragment instance, on the first take, saving the session
     * under recordName.
     */
    private void saveLoacal() {
        if (isRecord) {
            isRecord = false;
            Utils.saveLocalRecorder(recordName, resId, coverImg, questionsName, videoPlayer.getDuration(), System.currentTimeMillis());
        }
    }

    /**
     * Joined with DIVID_CODE onto recordName to form both releaseDir and the name saved for a
     * submitted session.
     */
    public static String RELEASE_FALG = "release";

}
