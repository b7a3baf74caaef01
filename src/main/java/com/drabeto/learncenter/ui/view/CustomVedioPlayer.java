/*
 * Extends GSY's CustomGSYVideoPlayer to report seek-bar progress to an optional PositionCallBack,
 * expose the current position and turn off the base class's double-tap-up handling. Most of the
 * other overrides only call up to the base class.
 */
package com.drabeto.learncenter.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.SeekBar;

import com.shuyu.gsyvideoplayer.video.CustomGSYVideoPlayer;

public class CustomVedioPlayer extends CustomGSYVideoPlayer {

    PositionCallBack positionCallBack;

    /**
     * Lets the base class handle the change first, then passes the raw progress value on; with no
     * callback set it does nothing more.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        super.onProgressChanged(seekBar, progress, fromUser);
        if (positionCallBack != null) {

            positionCallBack.positon(progress);
        }
    }

    @Override
    public View getRootView() {
        return super.getRootView();
    }

    public CustomVedioPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public void setPositionCallBack(PositionCallBack positionCallBack) {
        this.positionCallBack = positionCallBack;
    }

    public CustomVedioPlayer(Context context) {
        super(context);
    }

    public CustomVedioPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    /**
     * Left empty with no super call, so a double tap up does nothing in this player.
     */
    @Override
    protected void touchDoubleUp() {

    }

    /**
     * Of its three methods, only positon is called in this class.
     */
    public interface PositionCallBack {
        void positon(int i);

        void onCompletion();

        void onPause();
    }

    /**
     * Returns the base class's mCurrentPosition field as the player keeps it.
     */
    public long getCurPosition() {
        return mCurrentPosition;
    }

    public void setVoice() {
        mGestureDownVolume = 0;
    }

    @Override
    public View getStartButton() {
        return super.getStartButton();
    }

    @Override
    protected void changeUiToPauseShow() {
        super.changeUiToPauseShow();
    }

    @Override
    public void onAutoCompletion() {
        super.onAutoCompletion();
    }

    @Override
    public void prepareVideo() {
        super.prepareVideo();
    }
}
