package com.shuyu.waveview;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;

import java.io.IOException;

/**
 * Stand-in for com.shuyu.waveview.AudioPlayer (not served by any registry): only the members this app calls.
 * Plays a file path or URL through MediaPlayer and reports to the given Handler: MSG_PREPARED (arg1 = duration
 * in ms) when playback starts, MSG_COMPLETE at the end, MSG_ERROR when the source cannot be played.
 */
public class AudioPlayer implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener {

    private static final int MSG_PREPARED = 1;
    private static final int MSG_COMPLETE = 2;
    private static final int MSG_ERROR = 3;

    private final Context mContext;
    private final Handler mHandler;
    private MediaPlayer mMediaPlayer;

    public AudioPlayer(Context context, Handler handler) {
        mContext = context.getApplicationContext();
        mHandler = handler;
    }

    public void playUrl(String url) {
        if (mMediaPlayer == null) {
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mMediaPlayer.setOnPreparedListener(this);
            mMediaPlayer.setOnCompletionListener(this);
            mMediaPlayer.setOnErrorListener(this);
        } else {
            mMediaPlayer.reset();
        }
        try {
            mMediaPlayer.setDataSource(mContext, Uri.parse(url));
            mMediaPlayer.prepareAsync();
        } catch (IOException | IllegalArgumentException e) {
            mHandler.sendEmptyMessage(MSG_ERROR);
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.start();
        mHandler.obtainMessage(MSG_PREPARED, mp.getDuration(), 0).sendToTarget();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        mHandler.sendEmptyMessage(MSG_COMPLETE);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        mHandler.sendEmptyMessage(MSG_ERROR);
        return true;
    }
}
