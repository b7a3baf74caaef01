/*
 * Plays one audio source through a single MediaPlayer and keeps optional progress widgets in step
 * with it. Each public play call goes through playAudio, which resets the player, prepares it
 * asynchronously and installs a MyPreparedListener that starts playback, shows the total time and
 * seeks to a saved position. Once a second a Timer task posts to handleProgress, which updates the
 * elapsed time and seek bar. callIsComing and callIsDown pause and resume around a phone call by
 * way of the shared playPosition field. stop() cancels the timer and releases the player, and it
 * ends the instance's use.
 */
package com.drabeto.learncenter.common;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.drabeto.learncenter.utils.ToastUtil;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class AudioPlayer implements MediaPlayer.OnBufferingUpdateListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener
{
    private static final String TAG = "AudioPlayer";
    public MediaPlayer mediaPlayer; // 媒体播放器
    private Timer mTimer = new Timer();
    private Context mContext;
    private TextView playTimeTxt, totalTimeTxt;
    private SeekBar skbProgress;
    private String videoUrl;
    /**
     * Position in milliseconds saved by callIsComing; 0 means there is nothing to resume.
     */
    private int playPosition;
    /**
     * True only while playback is paused through pause(), so pause() can tell a user pause from a
     * stopped or unprepared player.
     */
    private boolean pause;
    private ProgressBar audioProgressBar;

    public AudioPlayer(Context context)
    {
        this.mContext = context;
        init();
    }

    public AudioPlayer(Context context, SeekBar skbProgress, String videoUrl, TextView playTimeTxt, TextView totalTimeTxt)
    {
        this.mContext = context;
        this.skbProgress = skbProgress;
        this.videoUrl = videoUrl;
        this.playTimeTxt = playTimeTxt;
        this.totalTimeTxt = totalTimeTxt;
        init();
    }


    public AudioPlayer(Context context, String videoUrl)
    {
        this.mContext = context;
        this.videoUrl = videoUrl;
        init();
    }

    public AudioPlayer(Context context, String videoUrl, ProgressBar audioProgressBar, TextView playTimeTxt, TextView totalTimeTxt)
    {
        this.mContext = context;
        this.videoUrl = videoUrl;
        this.audioProgressBar = audioProgressBar;
        this.playTimeTxt = playTimeTxt;
        this.totalTimeTxt = totalTimeTxt;
        init();
    }

    private void init()
    {
        try
        {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC); // 设置媒体流类型
            mediaPlayer.setOnBufferingUpdateListener(this);
            mediaPlayer.setOnPreparedListener(this);
        } catch (Exception e)
        {
            Log.e(TAG, "error", e);
        }
        // The timer thread starts right away and keeps running until stop(), which cancels it
        // and releases the player.
        mTimer.schedule(mTimerTask, 0, 1000);
    }

    /**
     * Formats milliseconds as minutes and seconds, so 75000 gives "01:15".
     */
    private String formatPlayTime(Long time)
    {
        SimpleDateFormat formatter = new SimpleDateFormat("mm:ss");
        String dateString = formatter.format(new Date(time));
        return dateString;
    }

    /**
     * Runs on the Timer's background thread and only posts a message, leaving all widget updates
     * to the handler.
     */
    TimerTask mTimerTask = new TimerTask()
    {
        @Override
        public void run()
        {
            if (mediaPlayer == null)
                return;
            if (skbProgress != null)
            {
                // Skips the update while the user holds the seek bar, so the thumb does not jump
                // away from their finger.
                if (mediaPlayer.isPlaying() && !skbProgress.isPressed())
                {
                    handleProgress.sendEmptyMessage(0);
                }
            } else
            {
                if (mediaPlayer.isPlaying())
                {
                    handleProgress.sendEmptyMessage(0);
                }
            }
        }
    };

    /**
     * Created during construction, so it is bound to the looper of the thread that builds the
     * AudioPlayer.
     */
    Handler handleProgress = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {

            if (mediaPlayer == null)
                return;
            int position = mediaPlayer.getCurrentPosition();
            int duration = mediaPlayer.getDuration();
            String playTime = formatPlayTime((long) position);
            if (playTimeTxt != null)
                playTimeTxt.setText(playTime);
            if (skbProgress != null)
            {
                if (duration > 0)
                {
                    // Scales the position to the bar's range, for example max 100, position 30000
                    // and duration 120000 give 25.
                    long pos = skbProgress.getMax() * position / duration;
                    skbProgress.setProgress((int) pos);
                }
            }

        }
    };

    /**
     * 当前是否有来电
     */
    public void callIsComing()
    {
        // Only a playing player is stopped, so a call arriving while paused saves no position and
        // callIsDown will not resume.
        if (mediaPlayer.isPlaying())
        {
            // 获取当前的播放状态
            playPosition = mediaPlayer.getCurrentPosition();

            mediaPlayer.stop();
        }
    }

    /**
     * 挂断电话
     */
    public void callIsDown()
    {
        if (playPosition > 0)
        {
            // Re-prepares from the start of the source, and MyPreparedListener seeks to the saved
            // position once preparation completes.
            playAudio(playPosition);
            playPosition = 0;
        }
    }

    public void play()
    {
        playAudio(0);
    }

    public void replay()
    {
        // A playing player only needs a seek; otherwise the source has to be prepared again from
        // the beginning.
        if (mediaPlayer.isPlaying())
        {
            mediaPlayer.seekTo(0);
        } else
            playAudio(0);
    }

    /**
     * Toggles between playing and paused and returns true when the player is paused after the
     * call; if it is neither playing nor paused, nothing changes and it returns false.
     */
    public boolean pause()
    {
        if (mediaPlayer.isPlaying())
        {
            mediaPlayer.pause();
            pause = true;
        } else if (pause)
        {
            mediaPlayer.start();
            pause = false;
        }
        return pause;
    }

    /**
     * Leaves the player and timer alive, unlike stop(), so playback can be started again with
     * play().
     */
    public void stopRadio()
    {
        if (mediaPlayer != null && mediaPlayer.isPlaying())
        {
            mediaPlayer.stop();
        }
    }

    /**
     * After this call mediaPlayer is null, so the timer task and handler return early.
     */
    public void stop()
    {
        mTimer.cancel();
        if (mediaPlayer != null)
        {
            if (mediaPlayer.isPlaying())
            {
                mediaPlayer.stop();
            }
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Used only until playAudio replaces it; until then, setDataSource relies on it to start
     * playback as soon as preparation finishes.
     */
    @Override
    public void onPrepared(MediaPlayer mp)
    {
        mp.start();
        Log.e(TAG, "onPrepared");
    }

    @Override
    public void onCompletion(MediaPlayer mp)
    {
        Log.e(TAG, "onCompletion");
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int bufferingProgress)
    {
        // The buffered percentage goes straight into the secondary progress, so it matches the
        // primary progress only when the bar's max is 100.
        if (skbProgress != null)
            skbProgress.setSecondaryProgress(bufferingProgress);
    }

    private void playAudio(int playPosition)
    {
        try
        {
            mediaPlayer.reset();
            mediaPlayer.setDataSource(videoUrl);
            mediaPlayer.prepareAsync();
            // The listener carries the position to restore, and it replaces the one set in init
            // for every later preparation, including setDataSource.
            mediaPlayer.setOnPreparedListener(new MyPreparedListener(playPosition));
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener()
            {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra)
                {
                    ToastUtil.show("无法播放此音频文件");
                    if (null != audioProgressBar)
                        audioProgressBar.setVisibility(View.GONE);
                    // Hides the loading bar so it does not keep spinning after a failed load.
                    return false;
                }
            });//注册异常监听
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Holds the position to seek to after preparation, and a value of 0 plays from the start.
     */
    private final class MyPreparedListener implements MediaPlayer.OnPreparedListener
    {
        private int playPosition;

        public MyPreparedListener(int playPosition)
        {
            this.playPosition = playPosition;
        }

        public void onPrepared(MediaPlayer mp)
        {
            // Playback starts before the seek, so a resumed track starts at the beginning and then
            // moves to the saved position.
            mediaPlayer.start();
            if (null != audioProgressBar)
                audioProgressBar.setVisibility(View.GONE);
            if (mediaPlayer != null)
            {
                String totalTime = formatPlayTime((long) mediaPlayer.getDuration());
                if (totalTimeTxt != null)
                    totalTimeTxt.setText(totalTime);
            }
            if (playPosition > 0)
            {
                mediaPlayer.seekTo(playPosition);
            }
        }
    }

    /**
     * Reuses whichever prepared listener is current, so it does not reapply a saved position.
     */
    public void setDataSource(String videoUrl)
    {
        try
        {
            this.videoUrl = videoUrl;
            mediaPlayer.reset();
            mediaPlayer.setDataSource(videoUrl);
            mediaPlayer.prepareAsync();

        } catch (IOException e)
        {
            e.printStackTrace();
        }
    }
}
