package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

import java.util.Locale;

/**
 * Stand-in for GSYVideoPlayer's StandardGSYVideoPlayer (not served by any registry): only the members this app calls.
 * Adds to the base player a thumb view shown until playback starts, a thin progress bar shown while the controls
 * are hidden (they hide after the dismiss time), and the seek/volume/brightness overlays of the touch gestures.
 */
public class StandardGSYVideoPlayer extends GSYVideoPlayer {

    private FrameLayout mThumbImageViewLayout;
    private ProgressBar mBottomProgressBar;
    private LinearLayout mProgressDialog;
    private TextView mDialogSeekTime;
    private TextView mDialogTotalTime;
    private ProgressBar mDialogProgressBar;
    private LinearLayout mVolumeDialog;
    private ProgressBar mDialogVolumeProgressBar;
    private TextView mBrightnessDialog;
    private int mDismissControlTime = 2500;

    private final Runnable mDismissControlTask = new Runnable() {
        @Override
        public void run() {
            if (mCurrentState == CURRENT_STATE_PLAYING) {
                setControlsVisible(false);
            }
        }
    };

    public StandardGSYVideoPlayer(Context context) {
        super(context);
        initStandard(context);
    }

    public StandardGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
        initStandard(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initStandard(context);
    }

    private void initStandard(Context context) {
        // Views are built in code here, while the library's standard player inflates them from its
        // own layout resource, so that layout's ids and any custom layout have no effect.
        mThumbImageViewLayout = new FrameLayout(context);
        mThumbImageViewLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(mUrl)) {
                    return;
                }
                if (mCurrentState == CURRENT_STATE_NORMAL || mCurrentState == CURRENT_STATE_AUTO_COMPLETE
                        || mCurrentState == CURRENT_STATE_ERROR) {
                    if (mVideoAllCallBack != null) {
                        mVideoAllCallBack.onClickStartThumb(mUrl, mTitle, StandardGSYVideoPlayer.this);
                    }
                    startPlayLogic();
                }
            }
        });
        // above the video surface, below the controls
        addView(mThumbImageViewLayout, 1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mBottomProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        mBottomProgressBar.setMax(100);
        mBottomProgressBar.setVisibility(INVISIBLE);
        addView(mBottomProgressBar, new LayoutParams(LayoutParams.MATCH_PARENT, dp(2), Gravity.BOTTOM));

        mProgressDialog = newOverlay(context);
        LinearLayout times = new LinearLayout(context);
        mDialogSeekTime = new TextView(context);
        mDialogSeekTime.setTextColor(Color.WHITE);
        times.addView(mDialogSeekTime);
        mDialogTotalTime = new TextView(context);
        mDialogTotalTime.setTextColor(Color.WHITE);
        times.addView(mDialogTotalTime);
        mProgressDialog.addView(times);
        mDialogProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        mDialogProgressBar.setMax(100);
        mProgressDialog.addView(mDialogProgressBar, new LinearLayout.LayoutParams(dp(160), dp(6)));

        mVolumeDialog = newOverlay(context);
        mDialogVolumeProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        mDialogVolumeProgressBar.setMax(100);
        mVolumeDialog.addView(mDialogVolumeProgressBar, new LinearLayout.LayoutParams(dp(160), dp(6)));

        mBrightnessDialog = new TextView(context);
        mBrightnessDialog.setTextColor(Color.WHITE);
        mBrightnessDialog.setBackgroundColor(0xCC000000);
        mBrightnessDialog.setPadding(dp(12), dp(12), dp(12), dp(12));
        mBrightnessDialog.setVisibility(GONE);
        addView(mBrightnessDialog, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.CENTER));

        changeUiToNormal();
    }

    private LinearLayout newOverlay(Context context) {
        LinearLayout overlay = new LinearLayout(context);
        overlay.setOrientation(LinearLayout.VERTICAL);
        overlay.setGravity(Gravity.CENTER);
        overlay.setBackgroundColor(0xCC000000);
        overlay.setPadding(dp(12), dp(12), dp(12), dp(12));
        overlay.setVisibility(GONE);
        addView(overlay, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return overlay;
    }

    public void setStandardVideoAllCallBack(VideoAllCallBack standardVideoAllCallBack) {
        setVideoAllCallBack(standardVideoAllCallBack);
    }

    public void setThumbImageView(View view) {
        mThumbImageViewLayout.removeAllViews();
        mThumbImageViewLayout.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Progress drawable of the thin bar shown while the controls are hidden. */
    public void setBottomProgressBarDrawable(Drawable drawable) {
        mBottomProgressBar.setProgressDrawable(drawable);
    }

    /** Progress and thumb drawables of the seek bar in the controls. */
    public void setBottomShowProgressBarDrawable(Drawable drawable, Drawable thumb) {
        mProgressBar.setProgressDrawable(drawable);
        mProgressBar.setThumb(thumb);
    }

    /** Progress drawable of the seek overlay shown while dragging across the video. */
    public void setDialogProgressBar(Drawable drawable) {
        mDialogProgressBar.setProgressDrawable(drawable);
    }

    /** Progress drawable of the volume overlay. */
    public void setDialogVolumeProgressBar(Drawable drawable) {
        mDialogVolumeProgressBar.setProgressDrawable(drawable);
    }

    /** Text colours of the seek overlay: the target time and the total time. */
    public void setDialogProgressColor(int highLightColor, int normalColor) {
        mDialogSeekTime.setTextColor(highLightColor);
        mDialogTotalTime.setTextColor(normalColor);
    }

    /** How long, in ms, the controls stay visible while playing. */
    public void setDismissControlTime(int dismissControlTime) {
        mDismissControlTime = dismissControlTime;
    }

    @Override
    protected void cloneParams(GSYVideoPlayer to) {
        super.cloneParams(to);
        StandardGSYVideoPlayer standard = (StandardGSYVideoPlayer) to;
        standard.mDismissControlTime = mDismissControlTime;
        standard.setDialogProgressColor(mDialogSeekTime.getCurrentTextColor(), mDialogTotalTime.getCurrentTextColor());
    }

    @Override
    protected void changeUiToNormal() {
        super.changeUiToNormal();
        mThumbImageViewLayout.setVisibility(VISIBLE);
    }

    @Override
    protected void changeUiToPreparingShow() {
        super.changeUiToPreparingShow();
        mThumbImageViewLayout.setVisibility(VISIBLE);
    }

    @Override
    protected void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();
        mThumbImageViewLayout.setVisibility(INVISIBLE);
    }

    @Override
    protected void changeUiToPauseShow() {
        super.changeUiToPauseShow();
        mThumbImageViewLayout.setVisibility(INVISIBLE);
    }

    @Override
    protected void changeUiToCompleteShow() {
        super.changeUiToCompleteShow();
        mThumbImageViewLayout.setVisibility(VISIBLE);
    }

    @Override
    protected void changeUiToError() {
        super.changeUiToError();
        mThumbImageViewLayout.setVisibility(VISIBLE);
    }

    @Override
    protected void setControlsVisible(boolean visible) {
        super.setControlsVisible(visible);
        removeCallbacks(mDismissControlTask);
        boolean playing = mCurrentState == CURRENT_STATE_PLAYING;
        mBottomProgressBar.setVisibility(!isControlsVisible() && playing ? VISIBLE : INVISIBLE);
        if (isControlsVisible() && playing) {
            postDelayed(mDismissControlTask, mDismissControlTime);
        }
    }

    @Override
    protected void setProgressAndTime(int progress, int secProgress, int currentTime, int totalTime) {
        super.setProgressAndTime(progress, secProgress, currentTime, totalTime);
        mBottomProgressBar.setProgress(progress);
        mBottomProgressBar.setSecondaryProgress(secProgress);
    }

    @Override
    protected void showProgressDialog(String seekTime, int seekTimePosition, String totalTime, int totalTimeDuration) {
        removeCallbacks(mDismissControlTask);
        mDialogSeekTime.setText(seekTime);
        mDialogTotalTime.setText(" / " + totalTime);
        mDialogProgressBar.setProgress(totalTimeDuration > 0 ? (int) (seekTimePosition * 100L / totalTimeDuration) : 0);
        mProgressDialog.setVisibility(VISIBLE);
    }

    @Override
    protected void dismissProgressDialog() {
        mProgressDialog.setVisibility(GONE);
        setControlsVisible(isControlsVisible());
    }

    @Override
    protected void showVolumeDialog(int volumePercent) {
        mDialogVolumeProgressBar.setProgress(volumePercent);
        mVolumeDialog.setVisibility(VISIBLE);
    }

    @Override
    protected void dismissVolumeDialog() {
        mVolumeDialog.setVisibility(GONE);
    }

    @Override
    protected void showBrightnessDialog(float brightness) {
        mBrightnessDialog.setText(String.format(Locale.getDefault(), "%d%%", (int) (brightness * 100)));
        mBrightnessDialog.setVisibility(VISIBLE);
    }

    @Override
    protected void dismissBrightnessDialog() {
        mBrightnessDialog.setVisibility(GONE);
    }
}
