/*
 * Wraps one MediaPlayer, registers itself as its prepared, completion, error and buffering
 * listener, and forwards those events to an optional AudioPlayerStatus. The usual sequence is:
 * construct, setAudioPlayerStatus, then playUrl, which loads the source asynchronously. Nothing
 * starts until the caller calls play(), usually from playerPrepared. play, pause and stop report
 * playerStart or playerPause to the status listener before acting on the player. stop releases the
 * player and sets the field to null, and playUrl builds a new player when it finds the field null.
 */
package com.drabeto.learncenter.common;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;

import com.drabeto.learncenter.utils.LogUtil;

import java.io.File;
import java.io.IOException;

public class MAudioPlayer implements MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener {

    /**
     * Null after stop(), or when a constructor failed; most methods check for that, but
     * getDuration does not.
     */
    private MediaPlayer mMediaPlayer;
    private AudioPlayerStatus audioPlayerStatus;

    public MAudioPlayer() {
        try {
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mMediaPlayer.setOnBufferingUpdateListener(this);
            mMediaPlayer.setOnPreparedListener(this);
            mMediaPlayer.setOnCompletionListener(this);
            mMediaPlayer.setOnErrorListener(this);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.MyLog("MAudioPlayer", "====var4====");
        }
    }

    /**
     * MediaPlayer.create returns an already prepared player or null; on null the next call throws,
     * the catch swallows it and the field stays null until playUrl.
     */
    public MAudioPlayer(Context context, int res) {
        try {
            mMediaPlayer = MediaPlayer.create(context, res);
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mMediaPlayer.setOnBufferingUpdateListener(this);
            mMediaPlayer.setOnPreparedListener(this);
            mMediaPlayer.setOnCompletionListener(this);
            mMediaPlayer.setOnErrorListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 只提供url加载
     */
    public void playUrl(String url) {
        // Reuses the current player through reset(), which is required before setDataSource can be
        // called again on a player that has been used.
        try {
            if (mMediaPlayer == null) {
                mMediaPlayer = new MediaPlayer();
                mMediaPlayer.setOnBufferingUpdateListener(this);
                mMediaPlayer.setOnPreparedListener(this);
                mMediaPlayer.setOnCompletionListener(this);
                mMediaPlayer.setOnErrorListener(this);
            }
            mMediaPlayer.reset();
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mMediaPlayer.setDataSource(url);
            // Returns at once; playback cannot begin until onPrepared has fired for this source.
            mMediaPlayer.prepareAsync();// 缓冲
            LogUtil.MyLog("MAudioPlayer", "====playUrl====");
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            LogUtil.MyLog("MAudioPlayer", "====var3====");
        } catch (SecurityException e) {
            e.printStackTrace();
            LogUtil.MyLog("MAudioPlayer", "====var4====");
        } catch (IllegalStateException e) {
            LogUtil.MyLog("MAudioPlayer", "====var5====");
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
            LogUtil.MyLog("MAudioPlayer", "====var6====");
        }
    }

    public boolean isPlaying() {
        return mMediaPlayer != null && mMediaPlayer.isPlaying();
    }

    /**
     * Starts playback after seeking, even if the player was paused, so seeking also resumes.
     */
    public void seekTo(int monent) {
        if (mMediaPlayer != null) {
            mMediaPlayer.seekTo(monent);
            mMediaPlayer.start();
        }
    }

    public void setLooping(boolean isLooping) {
        if (mMediaPlayer != null) {
            mMediaPlayer.setLooping(isLooping);
        }
    }

    /**
     * The status listener is told about the pause even when no player exists.
     */
    public void pause() {
        if (audioPlayerStatus != null) //当前播放器对应的播放状态
            audioPlayerStatus.playerPause();
        if (mMediaPlayer != null)
            mMediaPlayer.pause();
    }

    public void play() {
        if (audioPlayerStatus != null)
            audioPlayerStatus.playerStart();
        if (mMediaPlayer != null)
            mMediaPlayer.start();
    }

    /**
     * After this the instance can only play again through playUrl, which creates a fresh player.
     */
    public void stop() {
        if (audioPlayerStatus != null)
            audioPlayerStatus.playerPause();
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        if (audioPlayerStatus != null)
            audioPlayerStatus.playerPrepared(mp);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (audioPlayerStatus != null)
            audioPlayerStatus.playerCompletion(mp);
    }

    /**
     * Buffering progress is not passed on to the status listener.
     */
    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
    }

    /**
     * Returning false means the error is not marked as handled, so MediaPlayer will also call
     * onCompletion, and the listener gets playerCompletion after playerError.
     */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        if (audioPlayerStatus != null)
            audioPlayerStatus.playerError(mp, what, extra);
        return false;
    }

    //获取音频的时长
    public long getDuration() {
        // Requires a live player: calling this after stop(), or after a failed constructor, throws
        // because the field is null.
        return mMediaPlayer.getDuration();
    }

    /**
     * 获取本地资源音频时长
     */
    public static long getDurationLocation(Context context, String filePath) {
        // create returns null when the file cannot be opened or decoded, and this method then
        // reports 0.
        final MediaPlayer mp = MediaPlayer.create(context, Uri.fromFile(new File(filePath)));
        if (mp == null) {
            return 0;
        }
        long duration = mp.getDuration();
        // the player is only needed for reading the duration
        mp.release();
        return duration;
    }

    /**
     * Every method is called on the listener set by setAudioPlayerStatus; only one listener is
     * kept at a time.
     */
    public interface AudioPlayerStatus {
        /**
         * 音频播放状态的接口回调
         */
        void playerPrepared(MediaPlayer mp);

        void playerCompletion(MediaPlayer mp);

        void playerStart();

        void playerPause();

        void playerError(MediaPlayer mp, int what, int extra);
    }

    public void setAudioPlayerStatus(AudioPlayerStatus status) {
        audioPlayerStatus = status;
    }
}
