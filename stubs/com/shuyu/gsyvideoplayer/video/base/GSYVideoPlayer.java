/*
 * Drives one shared MediaPlayer from whichever player view GSYVideoManager names as its listener:
 * prepareVideo makes this view the listener, resets any view that held the role before, and the
 * static MediaListener sends prepared, completion, error, buffering and size events back to the
 * current listener. setStateAndUi is the only place mCurrentState changes, and it reschedules the
 * 300 ms position poll only for the playing and paused states; the poll also stops once the view
 * is no longer the listener. Fullscreen builds a second instance of the same class over the
 * activity content, hands it the listener role, and copies duration, buffer and position back when
 * it closes. Video is drawn only once the TextureView's surface is available.
 */
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

import java.io.File;
import java.io.IOException;
import java.util.Locale;

/**
 * Stand-in for GSYVideoPlayer's base player view (not served by any registry): only the members this app calls.
 * Plays its URL through the android.media.MediaPlayer held by GSYVideoManager on a TextureView, with a start
 * button, a title bar and a seek bar; all views are built in code. The cache arguments of setUp are accepted,
 * but the stream is played directly and nothing is cached.
 */
public abstract class GSYVideoPlayer extends FrameLayout implements View.OnClickListener,
        SeekBar.OnSeekBarChangeListener, TextureView.SurfaceTextureListener {

    protected static final int CURRENT_STATE_NORMAL = 0;
    protected static final int CURRENT_STATE_PREPAREING = 1;
    protected static final int CURRENT_STATE_PLAYING = 2;
    protected static final int CURRENT_STATE_PAUSE = 5;
    protected static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    protected static final int CURRENT_STATE_ERROR = 7;

    private static final int PROGRESS_INTERVAL = 300;
    private static final MediaListener MEDIA_LISTENER = new MediaListener();

    protected int mCurrentState = CURRENT_STATE_NORMAL;
    protected long mCurrentPosition;
    protected int mGestureDownVolume;
    protected String mUrl;
    protected String mTitle;
    protected VideoAllCallBack mVideoAllCallBack;
    protected boolean mIfCurrentIsFullscreen;

    protected ViewGroup mTopContainer;
    protected ViewGroup mBottomContainer;
    protected ImageView mStartButton;
    protected ImageView mBackButton;
    protected ImageView mFullscreenButton;
    protected ImageView mLockScreen;
    protected ProgressBar mLoadingProgressBar;
    protected TextView mTitleTextView;
    protected TextView mCurrentTimeTextView;
    protected TextView mTotalTimeTextView;
    protected SeekBar mProgressBar;

    private FrameLayout mTextureViewContainer;
    private FitTextureView mTextureView;
    private Surface mSurface;
    private AudioManager mAudioManager;
    private GestureDetector mGestureDetector;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private int mDuration;
    private int mBufferPoint;
    private long mSeekOnStart;
    private boolean mPauseBeforePrepared;
    private boolean mIsTouchWiget = true;
    private boolean mRotateViewAuto = true;
    private boolean mLockLand;
    private boolean mShowFullAnimation = true;
    private boolean mNeedLockFull;
    private boolean mLocked;
    private LockClickListener mLockClickListener;
    private boolean mHideActionBar;
    private boolean mHideStatusBar;
    /** In a fullscreen copy: the player it was opened from. */
    private GSYVideoPlayer mOriginPlayer;

    private boolean mTouchingProgressBar;
    private float mDownX;
    private float mDownY;
    private boolean mChangePosition;
    private boolean mChangeVolume;
    private boolean mChangeBrightness;
    private int mGestureDownPosition;
    private int mSeekTimePosition;
    private float mGestureDownBrightness;

    private final Runnable mProgressTask = new Runnable() {
        @Override
        public void run() {
            if (isCurrentMediaListener()
                    && (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE)) {
                int position = GSYVideoManager.instance().getMediaPlayer().getCurrentPosition();
                mCurrentPosition = position;
                setProgressAndTime(percentOf(position), mBufferPoint, position, mDuration);
                mHandler.postDelayed(this, PROGRESS_INTERVAL);
            }
        }
    };

    public GSYVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public GSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context);
        mIfCurrentIsFullscreen = fullFlag;
        init(context);
    }

    public GSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        mAudioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        setBackgroundColor(Color.BLACK);

        mTextureViewContainer = new FrameLayout(context);
        addView(mTextureViewContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        LinearLayout top = new LinearLayout(context);
        top.setGravity(Gravity.CENTER_VERTICAL);
        top.setBackgroundColor(0x66000000);
        mBackButton = newIcon(context, android.R.drawable.ic_menu_revert);
        top.addView(mBackButton, new LinearLayout.LayoutParams(dp(40), dp(40)));
        mTitleTextView = newText(context);
        mTitleTextView.setSingleLine(true);
        top.addView(mTitleTextView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        mTopContainer = top;
        addView(top, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));

        LinearLayout bottom = new LinearLayout(context);
        bottom.setGravity(Gravity.CENTER_VERTICAL);
        bottom.setBackgroundColor(0x66000000);
        mCurrentTimeTextView = newText(context);
        mCurrentTimeTextView.setText(stringForTime(0));
        bottom.addView(mCurrentTimeTextView);
        mProgressBar = new SeekBar(context);
        mProgressBar.setMax(100);
        bottom.addView(mProgressBar, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        mTotalTimeTextView = newText(context);
        mTotalTimeTextView.setText(stringForTime(0));
        bottom.addView(mTotalTimeTextView);
        mFullscreenButton = newIcon(context, android.R.drawable.ic_menu_zoom);
        bottom.addView(mFullscreenButton, new LinearLayout.LayoutParams(dp(40), dp(40)));
        mBottomContainer = bottom;
        addView(bottom, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        mLoadingProgressBar = new ProgressBar(context);
        mLoadingProgressBar.setVisibility(GONE);
        addView(mLoadingProgressBar, new LayoutParams(dp(48), dp(48), Gravity.CENTER));

        mStartButton = newIcon(context, android.R.drawable.ic_media_play);
        addView(mStartButton, new LayoutParams(dp(56), dp(56), Gravity.CENTER));

        mLockScreen = newIcon(context, android.R.drawable.ic_lock_idle_lock);
        mLockScreen.setAlpha(0.5f);
        mLockScreen.setVisibility(GONE);
        addView(mLockScreen, new LayoutParams(dp(40), dp(40), Gravity.START | Gravity.CENTER_VERTICAL));

        mStartButton.setOnClickListener(this);
        mBackButton.setOnClickListener(this);
        mFullscreenButton.setOnClickListener(this);
        mLockScreen.setOnClickListener(this);
        mProgressBar.setOnSeekBarChangeListener(this);

        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                onClickUiToggle();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                touchDoubleUp();
                return true;
            }
        });
    }

    private ImageView newIcon(Context context, int drawable) {
        ImageView imageView = new ImageView(context);
        imageView.setImageResource(drawable);
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        return imageView;
    }

    private TextView newText(Context context) {
        TextView textView = new TextView(context);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(12);
        textView.setPadding(dp(8), 0, dp(8), 0);
        return textView;
    }

    protected int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    protected static String stringForTime(int timeMs) {
        int totalSeconds = Math.max(timeMs, 0) / 1000;
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        if (hours > 0) {
            return String.format(Locale.getDefault(), "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
    }

    private int percentOf(int position) {
        return mDuration > 0 ? (int) (position * 100L / mDuration) : 0;
    }

    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        return setUp(url, cacheWithPlay, null, title);
    }

    public boolean setUp(String url, boolean cacheWithPlay, File cachePath, String title) {
        mUrl = url;
        mTitle = title;
        mTitleTextView.setText(title);
        if (!isCurrentMediaListener()) {
            setStateAndUi(CURRENT_STATE_NORMAL);
        }
        return true;
    }

    public void startPlayLogic() {
        prepareVideo();
    }

    /** Binds a new MediaPlayer to this view and prepares the URL; onPrepared starts it. */
    public void prepareVideo() {
        GSYVideoManager manager = GSYVideoManager.instance();
        GSYVideoPlayer last = manager.listener();
        if (last != null && last != this) {
            last.resetToNormal();
        }
        manager.setListener(this);
        addTextureView();
        MediaPlayer mediaPlayer = manager.newMediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnPreparedListener(MEDIA_LISTENER);
        mediaPlayer.setOnCompletionListener(MEDIA_LISTENER);
        mediaPlayer.setOnErrorListener(MEDIA_LISTENER);
        mediaPlayer.setOnBufferingUpdateListener(MEDIA_LISTENER);
        mediaPlayer.setOnVideoSizeChangedListener(MEDIA_LISTENER);
        mDuration = 0;
        mBufferPoint = 0;
        mPauseBeforePrepared = false;
        setStateAndUi(CURRENT_STATE_PREPAREING);
        try {
            mediaPlayer.setDataSource(getContext(), Uri.parse(mUrl));
            mediaPlayer.prepareAsync();
        } catch (IOException | IllegalArgumentException e) {
            onError();
        }
    }

    private void addTextureView() {
        mTextureViewContainer.removeAllViews();
        mTextureView = new FitTextureView(getContext());
        mTextureView.setSurfaceTextureListener(this);
        mTextureViewContainer.addView(mTextureView, new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    /** Called when the shared MediaPlayer is prepared; does nothing unless this view is preparing it. */
    public void onPrepared() {
        if (mCurrentState != CURRENT_STATE_PREPAREING || !isCurrentMediaListener()) {
            return;
        }
        MediaPlayer mediaPlayer = GSYVideoManager.instance().getMediaPlayer();
        mDuration = mediaPlayer.getDuration();
        mediaPlayer.start();
        if (mSeekOnStart > 0) {
            mediaPlayer.seekTo((int) mSeekOnStart);
            mCurrentPosition = mSeekOnStart;
            mSeekOnStart = 0;
        }
        setStateAndUi(CURRENT_STATE_PLAYING);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onPrepared(mUrl, mTitle, this);
        }
        if (mPauseBeforePrepared) {
            mPauseBeforePrepared = false;
            onVideoPause();
        }
    }

    public void onAutoCompletion() {
        mCurrentPosition = mDuration;
        setProgressAndTime(100, mBufferPoint, mDuration, mDuration);
        setStateAndUi(CURRENT_STATE_AUTO_COMPLETE);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onAutoComplete(mUrl, mTitle, this);
        }
    }

    /** Drops the failed player; a click on start prepares a new one. */
    private void onError() {
        if (isCurrentMediaListener()) {
            GSYVideoManager manager = GSYVideoManager.instance();
            manager.setListener(null);
            manager.releaseMediaPlayer();
        }
        setStateAndUi(CURRENT_STATE_ERROR);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onPlayError(mUrl, mTitle, this);
        }
    }

    private void onBufferingUpdate(int percent) {
        mBufferPoint = percent;
        mProgressBar.setSecondaryProgress(percent);
    }

    /** Pauses the shared player; a player still preparing pauses as soon as it is prepared. */
    public void onVideoPause() {
        GSYVideoManager manager = GSYVideoManager.instance();
        GSYVideoPlayer player = manager.listener();
        if (player == null) {
            return;
        }
        if (player.mCurrentState == CURRENT_STATE_PREPAREING) {
            player.mPauseBeforePrepared = true;
        } else if (player.mCurrentState == CURRENT_STATE_PLAYING) {
            MediaPlayer mediaPlayer = manager.getMediaPlayer();
            mediaPlayer.pause();
            player.mCurrentPosition = mediaPlayer.getCurrentPosition();
            mCurrentPosition = player.mCurrentPosition;
            player.setStateAndUi(CURRENT_STATE_PAUSE);
        }
    }

    /** Releases the shared player if this view holds it, and shows the view's idle state. */
    public void release() {
        if (isCurrentMediaListener()) {
            GSYVideoManager manager = GSYVideoManager.instance();
            manager.setListener(null);
            manager.releaseMediaPlayer();
        }
        resetToNormal();
    }

    public static void releaseAllVideos() {
        GSYVideoManager manager = GSYVideoManager.instance();
        GSYVideoPlayer player = manager.listener();
        manager.setListener(null);
        manager.releaseMediaPlayer();
        if (player != null) {
            player.resetToNormal();
        }
    }

    private void resetToNormal() {
        mTextureViewContainer.removeAllViews();
        mTextureView = null;
        setStateAndUi(CURRENT_STATE_NORMAL);
    }

    private boolean isCurrentMediaListener() {
        return GSYVideoManager.instance().listener() == this;
    }

    protected void setStateAndUi(int state) {
        mCurrentState = state;
        mHandler.removeCallbacks(mProgressTask);
        switch (state) {
            case CURRENT_STATE_NORMAL:
                changeUiToNormal();
                break;
            case CURRENT_STATE_PREPAREING:
                changeUiToPreparingShow();
                break;
            case CURRENT_STATE_PLAYING:
                changeUiToPlayingShow();
                mHandler.post(mProgressTask);
                break;
            case CURRENT_STATE_PAUSE:
                changeUiToPauseShow();
                mHandler.post(mProgressTask);
                break;
            case CURRENT_STATE_AUTO_COMPLETE:
                changeUiToCompleteShow();
                break;
            case CURRENT_STATE_ERROR:
                changeUiToError();
                break;
        }
    }

    protected void changeUiToNormal() {
        mLoadingProgressBar.setVisibility(GONE);
        mStartButton.setImageResource(android.R.drawable.ic_media_play);
        setProgressAndTime(0, 0, 0, mDuration);
        setControlsVisible(true);
    }

    protected void changeUiToPreparingShow() {
        mLoadingProgressBar.setVisibility(VISIBLE);
        setControlsVisible(true);
    }

    protected void changeUiToPlayingShow() {
        mLoadingProgressBar.setVisibility(GONE);
        mStartButton.setImageResource(android.R.drawable.ic_media_pause);
        setControlsVisible(true);
    }

    protected void changeUiToPauseShow() {
        mLoadingProgressBar.setVisibility(GONE);
        mStartButton.setImageResource(android.R.drawable.ic_media_play);
        setControlsVisible(true);
    }

    protected void changeUiToCompleteShow() {
        mLoadingProgressBar.setVisibility(GONE);
        mStartButton.setImageResource(android.R.drawable.ic_media_play);
        setControlsVisible(true);
    }

    protected void changeUiToError() {
        mLoadingProgressBar.setVisibility(GONE);
        mStartButton.setImageResource(android.R.drawable.ic_media_play);
        setControlsVisible(true);
    }

    protected void setControlsVisible(boolean visible) {
        int visibility = visible && !mLocked ? VISIBLE : INVISIBLE;
        mTopContainer.setVisibility(visibility);
        mBottomContainer.setVisibility(visibility);
        mStartButton.setVisibility(mCurrentState == CURRENT_STATE_PREPAREING ? INVISIBLE : visibility);
    }

    protected boolean isControlsVisible() {
        return mBottomContainer.getVisibility() == VISIBLE;
    }

    protected void setProgressAndTime(int progress, int secProgress, int currentTime, int totalTime) {
        if (!mTouchingProgressBar) {
            mProgressBar.setProgress(progress);
        }
        mProgressBar.setSecondaryProgress(secProgress);
        mCurrentTimeTextView.setText(stringForTime(currentTime));
        mTotalTimeTextView.setText(stringForTime(totalTime));
    }

    /** A single tap on the video: reports it and shows or hides the controls. */
    protected void onClickUiToggle() {
        if (mVideoAllCallBack != null) {
            if (mIfCurrentIsFullscreen) {
                mVideoAllCallBack.onClickBlankFullscreen(mUrl, mTitle, this);
            } else {
                mVideoAllCallBack.onClickBlank(mUrl, mTitle, this);
            }
        }
        setControlsVisible(!isControlsVisible());
    }

    /** A double tap on the video pauses or resumes it. */
    protected void touchDoubleUp() {
        if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE) {
            clickStartIcon();
        }
    }

    protected abstract void showProgressDialog(String seekTime, int seekTimePosition, String totalTime,
                                               int totalTimeDuration);

    protected abstract void dismissProgressDialog();

    protected abstract void showVolumeDialog(int volumePercent);

    protected abstract void dismissVolumeDialog();

    protected abstract void showBrightnessDialog(float brightness);

    protected abstract void dismissBrightnessDialog();

    @Override
    public void onClick(View v) {
        if (v == mStartButton) {
            clickStartIcon();
        } else if (v == mBackButton) {
            if (mIfCurrentIsFullscreen) {
                backFromWindowFull(getContext());
            } else {
                scanForActivity(getContext()).onBackPressed();
            }
        } else if (v == mFullscreenButton) {
            if (mIfCurrentIsFullscreen) {
                backFromWindowFull(getContext());
            } else {
                startWindowFullscreen(getContext(), true, true);
            }
        } else if (v == mLockScreen) {
            mLocked = !mLocked;
            mLockScreen.setAlpha(mLocked ? 1f : 0.5f);
            setControlsVisible(!mLocked);
            if (mLockClickListener != null) {
                mLockClickListener.onClick(v, mLocked);
            }
        }
    }

    private void clickStartIcon() {
        switch (mCurrentState) {
            case CURRENT_STATE_NORMAL:
            case CURRENT_STATE_AUTO_COMPLETE:
                if (mVideoAllCallBack != null) {
                    mVideoAllCallBack.onClickStartIcon(mUrl, mTitle, this);
                }
                prepareVideo();
                break;
            case CURRENT_STATE_ERROR:
                if (mVideoAllCallBack != null) {
                    mVideoAllCallBack.onClickStartError(mUrl, mTitle, this);
                }
                prepareVideo();
                break;
            case CURRENT_STATE_PLAYING:
                onVideoPause();
                if (mVideoAllCallBack != null) {
                    if (mIfCurrentIsFullscreen) {
                        mVideoAllCallBack.onClickStopFullscreen(mUrl, mTitle, this);
                    } else {
                        mVideoAllCallBack.onClickStop(mUrl, mTitle, this);
                    }
                }
                break;
            case CURRENT_STATE_PAUSE:
                if (mVideoAllCallBack != null) {
                    if (mIfCurrentIsFullscreen) {
                        mVideoAllCallBack.onClickResumeFullscreen(mUrl, mTitle, this);
                    } else {
                        mVideoAllCallBack.onClickResume(mUrl, mTitle, this);
                    }
                }
                GSYVideoManager.instance().getMediaPlayer().start();
                setStateAndUi(CURRENT_STATE_PLAYING);
                break;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mLocked) {
            return true;
        }
        mGestureDetector.onTouchEvent(event);
        if (!mIsTouchWiget || (mCurrentState != CURRENT_STATE_PLAYING && mCurrentState != CURRENT_STATE_PAUSE)) {
            return true;
        }
        float deltaX = event.getX() - mDownX;
        float deltaY = event.getY() - mDownY;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                mChangePosition = false;
                mChangeVolume = false;
                mChangeBrightness = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mChangePosition && !mChangeVolume && !mChangeBrightness
                        && (Math.abs(deltaX) > dp(16) || Math.abs(deltaY) > dp(16))) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                    if (Math.abs(deltaX) >= Math.abs(deltaY)) {
                        mChangePosition = true;
                        mGestureDownPosition = (int) mCurrentPosition;
                    } else if (mDownX < getWidth() / 2f) {
                        mChangeBrightness = true;
                        float brightness = scanForActivity(getContext()).getWindow().getAttributes().screenBrightness;
                        mGestureDownBrightness = brightness < 0 ? 0.5f : brightness;
                    } else {
                        mChangeVolume = true;
                        mGestureDownVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                    }
                }
                if (mChangePosition) {
                    mSeekTimePosition = (int) (mGestureDownPosition + deltaX * mDuration / getWidth());
                    mSeekTimePosition = Math.max(0, Math.min(mSeekTimePosition, mDuration));
                    showProgressDialog(stringForTime(mSeekTimePosition), mSeekTimePosition,
                            stringForTime(mDuration), mDuration);
                } else if (mChangeVolume) {
                    int max = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                    int volume = mGestureDownVolume + (int) (-deltaY * max * 3 / getHeight());
                    volume = Math.max(0, Math.min(volume, max));
                    mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
                    showVolumeDialog(max > 0 ? volume * 100 / max : 0);
                } else if (mChangeBrightness) {
                    float brightness = mGestureDownBrightness - deltaY * 3 / getHeight();
                    brightness = Math.max(0.01f, Math.min(brightness, 1f));
                    Window window = scanForActivity(getContext()).getWindow();
                    WindowManager.LayoutParams lp = window.getAttributes();
                    lp.screenBrightness = brightness;
                    window.setAttributes(lp);
                    showBrightnessDialog(brightness);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mChangePosition) {
                    dismissProgressDialog();
                    GSYVideoManager.instance().getMediaPlayer().seekTo(mSeekTimePosition);
                    mCurrentPosition = mSeekTimePosition;
                    setProgressAndTime(percentOf(mSeekTimePosition), mBufferPoint, mSeekTimePosition, mDuration);
                    if (mVideoAllCallBack != null) {
                        mVideoAllCallBack.onTouchScreenSeekPosition(mUrl, mTitle, this);
                    }
                } else if (mChangeVolume) {
                    dismissVolumeDialog();
                    if (mVideoAllCallBack != null) {
                        mVideoAllCallBack.onTouchScreenSeekVolume(mUrl, mTitle, this);
                    }
                } else if (mChangeBrightness) {
                    dismissBrightnessDialog();
                    if (mVideoAllCallBack != null) {
                        mVideoAllCallBack.onTouchScreenSeekLight(mUrl, mTitle, this);
                    }
                }
                mChangePosition = false;
                mChangeVolume = false;
                mChangeBrightness = false;
                break;
        }
        return true;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            mCurrentTimeTextView.setText(stringForTime((int) (progress * (long) mDuration / 100)));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        mTouchingProgressBar = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        mTouchingProgressBar = false;
        if (mVideoAllCallBack != null) {
            if (mIfCurrentIsFullscreen) {
                mVideoAllCallBack.onClickSeekbarFullscreen(mUrl, mTitle, this);
            } else {
                mVideoAllCallBack.onClickSeekbar(mUrl, mTitle, this);
            }
        }
        if (isCurrentMediaListener()
                && (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE)) {
            int time = (int) (seekBar.getProgress() * (long) mDuration / 100);
            GSYVideoManager.instance().getMediaPlayer().seekTo(time);
            mCurrentPosition = time;
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        mSurface = new Surface(surface);
        if (isCurrentMediaListener()) {
            GSYVideoManager.instance().getMediaPlayer().setSurface(mSurface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        if (isCurrentMediaListener()) {
            GSYVideoManager.instance().getMediaPlayer().setSurface(null);
        }
        if (mSurface != null) {
            mSurface.release();
            mSurface = null;
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    /**
     * Opens a copy of this player (same class, built with fullFlag true) over the activity's content and moves
     * playback to it; backFromWindowFull or the copy's back/fullscreen button returns to this player.
     */
    public GSYVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        Activity activity = scanForActivity(context);
        ViewGroup content = (ViewGroup) activity.findViewById(Window.ID_ANDROID_CONTENT);
        GSYVideoPlayer previous = findFullPlayer(content);
        if (previous != null) {
            content.removeView(previous);
        }
        GSYVideoPlayer full;
        try {
            full = getClass().getConstructor(Context.class, Boolean.class).newInstance(context, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(getClass().getName() + " needs a (Context, Boolean) constructor", e);
        }
        full.mOriginPlayer = this;
        full.mHideActionBar = actionBar;
        full.mHideStatusBar = statusBar;
        cloneParams(full);
        showBars(activity, actionBar, statusBar, false);
        content.addView(full, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mHandler.removeCallbacks(mProgressTask);
        if (isCurrentMediaListener()) {
            GSYVideoManager.instance().setListener(full);
        }
        full.addTextureView();
        full.setStateAndUi(mCurrentState);
        if (mRotateViewAuto) {
            activity.setRequestedOrientation(mLockLand ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    : ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
        if (mShowFullAnimation) {
            full.setAlpha(0f);
            full.animate().alpha(1f).setDuration(300);
        }
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onEnterFullscreen(mUrl, mTitle, full);
        }
        return full;
    }

    /** Copies this player's source, settings and state to its fullscreen copy. */
    protected void cloneParams(GSYVideoPlayer to) {
        to.mUrl = mUrl;
        to.mTitle = mTitle;
        to.mTitleTextView.setText(mTitle);
        to.mVideoAllCallBack = mVideoAllCallBack;
        to.mLockClickListener = mLockClickListener;
        to.mIsTouchWiget = mIsTouchWiget;
        to.mRotateViewAuto = mRotateViewAuto;
        to.mLockLand = mLockLand;
        to.mNeedLockFull = mNeedLockFull;
        to.mLockScreen.setVisibility(mNeedLockFull ? VISIBLE : GONE);
        to.mDuration = mDuration;
        to.mBufferPoint = mBufferPoint;
        to.mCurrentPosition = mCurrentPosition;
        to.mPauseBeforePrepared = mPauseBeforePrepared;
        to.setProgressAndTime(percentOf((int) mCurrentPosition), mBufferPoint, (int) mCurrentPosition, mDuration);
    }

    /** Closes the fullscreen copy opened in this activity, if any; returns whether there was one. */
    public static boolean backFromWindowFull(Context context) {
        Activity activity = scanForActivity(context);
        ViewGroup content = (ViewGroup) activity.findViewById(Window.ID_ANDROID_CONTENT);
        GSYVideoPlayer full = findFullPlayer(content);
        if (full == null) {
            return false;
        }
        GSYVideoPlayer origin = full.mOriginPlayer;
        GSYVideoManager manager = GSYVideoManager.instance();
        full.mHandler.removeCallbacks(full.mProgressTask);
        boolean playing = full.isCurrentMediaListener();
        if (playing) {
            manager.setListener(origin);
            if (origin.mSurface != null) {
                manager.getMediaPlayer().setSurface(origin.mSurface);
            }
        }
        content.removeView(full);
        origin.mDuration = full.mDuration;
        origin.mBufferPoint = full.mBufferPoint;
        origin.mCurrentPosition = full.mCurrentPosition;
        origin.mPauseBeforePrepared = full.mPauseBeforePrepared;
        origin.setStateAndUi(playing ? full.mCurrentState : CURRENT_STATE_NORMAL);
        showBars(activity, full.mHideActionBar, full.mHideStatusBar, true);
        if (origin.mRotateViewAuto) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        if (origin.mVideoAllCallBack != null) {
            origin.mVideoAllCallBack.onQuitFullscreen(origin.mUrl, origin.mTitle, origin);
        }
        return true;
    }

    private static GSYVideoPlayer findFullPlayer(ViewGroup content) {
        for (int i = content.getChildCount() - 1; i >= 0; i--) {
            View child = content.getChildAt(i);
            if (child instanceof GSYVideoPlayer && ((GSYVideoPlayer) child).mOriginPlayer != null) {
                return (GSYVideoPlayer) child;
            }
        }
        return null;
    }

    private static void showBars(Activity activity, boolean actionBar, boolean statusBar, boolean show) {
        if (actionBar && activity instanceof AppCompatActivity) {
            ActionBar bar = ((AppCompatActivity) activity).getSupportActionBar();
            if (bar != null) {
                if (show) {
                    bar.show();
                } else {
                    bar.hide();
                }
            }
        }
        if (statusBar) {
            if (show) {
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } else {
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }
    }

    private static Activity scanForActivity(Context context) {
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (Activity) context;
    }

    public void setSeekOnStart(long seekOnStart) {
        mSeekOnStart = seekOnStart;
    }

    public int getDuration() {
        return mDuration;
    }

    public void setVideoAllCallBack(VideoAllCallBack videoAllCallBack) {
        mVideoAllCallBack = videoAllCallBack;
    }

    public View getStartButton() {
        return mStartButton;
    }

    public ImageView getBackButton() {
        return mBackButton;
    }

    public ImageView getFullscreenButton() {
        return mFullscreenButton;
    }

    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    public boolean isIfCurrentIsFullscreen() {
        return mIfCurrentIsFullscreen;
    }

    /** Whether horizontal drags seek and vertical drags change brightness (left half) or volume (right half). */
    public void setIsTouchWiget(boolean isTouchWiget) {
        mIsTouchWiget = isTouchWiget;
    }

    /** Whether fullscreen turns the activity to landscape by itself (and back to portrait on leaving). */
    public void setRotateViewAuto(boolean rotateViewAuto) {
        mRotateViewAuto = rotateViewAuto;
    }

    /** With automatic rotation: fullscreen stays in fixed landscape instead of following the sensor. */
    public void setLockLand(boolean lockLand) {
        mLockLand = lockLand;
    }

    public void setShowFullAnimation(boolean showFullAnimation) {
        mShowFullAnimation = showFullAnimation;
    }

    /** Whether the fullscreen player shows a lock button that blocks touches and hides the controls. */
    public void setNeedLockFull(boolean needLockFull) {
        mNeedLockFull = needLockFull;
        mLockScreen.setVisibility(needLockFull && mIfCurrentIsFullscreen ? VISIBLE : GONE);
    }

    public void setLockClickListener(LockClickListener lockClickListener) {
        mLockClickListener = lockClickListener;
    }

    /** Forwards the shared MediaPlayer's events to the player view bound to it. */
    private static class MediaListener implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
            MediaPlayer.OnErrorListener, MediaPlayer.OnBufferingUpdateListener,
            MediaPlayer.OnVideoSizeChangedListener {

        @Override
        public void onPrepared(MediaPlayer mp) {
            GSYVideoPlayer player = GSYVideoManager.instance().listener();
            if (player != null) {
                player.onPrepared();
            }
        }

        @Override
        public void onCompletion(MediaPlayer mp) {
            GSYVideoPlayer player = GSYVideoManager.instance().listener();
            if (player != null) {
                player.onAutoCompletion();
            }
        }

        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            GSYVideoPlayer player = GSYVideoManager.instance().listener();
            if (player != null) {
                player.onError();
            }
            return true;
        }

        @Override
        public void onBufferingUpdate(MediaPlayer mp, int percent) {
            GSYVideoPlayer player = GSYVideoManager.instance().listener();
            if (player != null) {
                player.onBufferingUpdate(percent);
            }
        }

        @Override
        public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
            GSYVideoPlayer player = GSYVideoManager.instance().listener();
            if (player != null && player.mTextureView != null) {
                player.mTextureView.setVideoSize(width, height);
            }
        }
    }

    /** A TextureView that keeps the video's aspect ratio inside the space it is given. */
    private static class FitTextureView extends TextureView {

        private int mVideoWidth;
        private int mVideoHeight;

        FitTextureView(Context context) {
            super(context);
        }

        void setVideoSize(int width, int height) {
            mVideoWidth = width;
            mVideoHeight = height;
            requestLayout();
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = MeasureSpec.getSize(heightMeasureSpec);
            if (mVideoWidth > 0 && mVideoHeight > 0 && width > 0 && height > 0) {
                if ((long) mVideoWidth * height > (long) width * mVideoHeight) {
                    height = (int) ((long) width * mVideoHeight / mVideoWidth);
                } else {
                    width = (int) ((long) height * mVideoWidth / mVideoHeight);
                }
            }
            setMeasuredDimension(width, height);
        }
    }
}
