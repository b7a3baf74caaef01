/*
 * Wraps a MediaPlayer for either a local file or a URL and prepares it asynchronously as soon as
 * it is constructed. Preparation completion is forwarded to an optional PreparedListener. The
 * listener is read when the callback fires, so it can be set after construction as long as
 * preparation has not finished. playAudio and pauseAudio are meant for use after preparation, and
 * stopAudio releases the player for good.
 */
package com.drabeto.learncenter.common;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.TextUtils;

import com.drabeto.learncenter.utils.LogUtil;
import com.drabeto.learncenter.utils.ToastUtil;

import java.io.File;
import java.io.IOException;

public class CustomAudioPlayer {
    public MediaPlayer mediaPlayer; // 媒体播放器
    String audioUrl;
    boolean isFile;
    private PreparedListener preparedListener;

    /**
     * With an empty URL no MediaPlayer is created and mediaPlayer stays null.
     */
    public CustomAudioPlayer(String videoUrl,boolean isFile) {
        this.isFile = isFile;
        if (!TextUtils.isEmpty(videoUrl)){
            mediaPlayer = new MediaPlayer();
            this.audioUrl = videoUrl;
            initPlayer(videoUrl);
        }

    }
    public void initPlayer(String videoUrl){
        // Local files are checked before use, while a URL is handed straight to the player using
        // the stored audioUrl.
        if (isFile){
            setAudioUrl(videoUrl);
        }else {
            try {
                mediaPlayer.setDataSource(audioUrl);
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mediaPlayer.prepareAsync();
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        if (preparedListener!=null){
                            preparedListener.preparedListener(mp);
                        }
                    }
                });
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public void setAudioUrl(String videoUrl) {
        File file = new File(videoUrl);
        // A missing or zero-length file is treated as damaged and only shows a toast, so the
        // player is never prepared.
        if (file.exists() && file.length() > 0){
            LogUtil.MyLog("initPlayer", "文件存在");
            try {
                mediaPlayer.setDataSource(videoUrl);
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mediaPlayer.prepareAsync();

                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        if (preparedListener!=null){
                            preparedListener.preparedListener(mp);
                        }
                        LogUtil.MyLog("initPlayer","播放准备纯在"); }
                });


            } catch (IOException e) {
                e.printStackTrace();
            }
        }else {
            ToastUtil.show("文件损坏");
        }
    }

    public void playAudio(){
        mediaPlayer.start();
    }
    public void pauseAudio(){
        mediaPlayer.pause();
    }

    /**
     * Release frees the player, so this instance cannot play again afterwards.
     */
    public void stopAudio(){
        mediaPlayer.stop();
        mediaPlayer.release();
    }

    public interface  PreparedListener{
        void preparedListener(MediaPlayer mediaPlayer);
    }

    public PreparedListener getPreparedListener() {
        return preparedListener;
    }

    public void setPreparedListener(PreparedListener preparedListener) {
        this.preparedListener = preparedListener;
    }

}
