package com.shuyu.gsyvideoplayer;

import android.media.MediaPlayer;

import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

/**
 * Stand-in for GSYVideoPlayer's GSYVideoManager (not served by any registry): only the members this app calls,
 * plus what the stand-in player views use. Holds the one android.media.MediaPlayer that all players share and
 * the player view currently bound to it.
 */
public class GSYVideoManager {

    private static GSYVideoManager videoManager;

    private MediaPlayer mediaPlayer;
    private GSYVideoPlayer listener;
    private boolean needMute;

    public static synchronized GSYVideoManager instance() {
        if (videoManager == null) {
            videoManager = new GSYVideoManager();
        }
        return videoManager;
    }

    public MediaPlayer getMediaPlayer() {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        return mediaPlayer;
    }

    public void setNeedMute(boolean needMute) {
        this.needMute = needMute;
        if (mediaPlayer != null) {
            float volume = needMute ? 0f : 1f;
            mediaPlayer.setVolume(volume, volume);
        }
    }

    /** Releases the current player and returns a new one, muted if setNeedMute(true) is in effect. */
    public MediaPlayer newMediaPlayer() {
        releaseMediaPlayer();
        mediaPlayer = new MediaPlayer();
        setNeedMute(needMute);
        return mediaPlayer;
    }

    public void releaseMediaPlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    public GSYVideoPlayer listener() {
        return listener;
    }

    public void setListener(GSYVideoPlayer listener) {
        this.listener = listener;
    }
}
