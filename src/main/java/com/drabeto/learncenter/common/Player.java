/*
 * Drives an inherited MediaPlayer through a prepared flag that gates both playback and seeking:
 * playUrl clears the flag and starts asynchronous preparation, and onPrepared sets it and fills
 * the total-time label. An optional PlayerStatus listener hears playStart on prepare and on each
 * resume, and playEnd on completion. Seeking happens only when the user releases the seek bar.
 */
package com.drabeto.learncenter.common;

import android.media.MediaPlayer;
import android.widget.SeekBar;
import android.widget.TextView;

import com.drabeto.learncenter.utils.DataUtil;

/**
 * An AudioPlayer for one online track: the inherited timer moves the seek bar and the run-time
 * label, dragging the seek bar seeks, and pause/play keep the position.
 */
public class Player extends AudioPlayer implements SeekBar.OnSeekBarChangeListener {
    private TextView totalTime;
    private PlayerStatus playerStatus;
    private boolean prepared;

    public interface PlayerStatus {
        void playStart();

        void playEnd();
    }

    public Player(SeekBar progress, TextView runTime, TextView totalTime) {
        super(progress.getContext(), progress, null, runTime, totalTime);
        this.totalTime = totalTime;
        progress.setOnSeekBarChangeListener(this);
        mediaPlayer.setOnCompletionListener(this);
    }

    public void setPlayerStatus(PlayerStatus playerStatus) {
        this.playerStatus = playerStatus;
    }

    /** Loads the url; playback starts once it is prepared. */
    public void playUrl(String url) {
        // Cleared first so play() and seeks are ignored while the new source prepares; if
        // setDataSource throws, it stays false and the player stays idle.
        prepared = false;
        try {
            // reset() returns the MediaPlayer to the idle state, which setDataSource needs when a
            // source was loaded before.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Resumes where pause() stopped (or from the start after the end of the track). */
    @Override
    public void play() {
        if (prepared && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
            if (playerStatus != null) {
                playerStatus.playStart();
            }
        }
    }

    @Override
    public boolean pause() {
        // Returns true only when it actually paused; a stopped or unprepared player gives false.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            return true;
        }
        return false;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        prepared = true;
        super.onPrepared(mp);
        totalTime.setText(DataUtil.formatPlayTime(mp.getDuration()));
        if (playerStatus != null) {
            playerStatus.playStart();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        super.onCompletion(mp);
        if (playerStatus != null) {
            playerStatus.playEnd();
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (prepared) {
            // The long cast keeps the product from overflowing int: progress 1000 of max 1000 on a
            // 3,600,000 ms track multiplies to 3.6 billion before dividing back to 3,600,000 ms. A
            // max of 0 would divide by zero.
            mediaPlayer.seekTo((int) ((long) seekBar.getProgress() * mediaPlayer.getDuration() / seekBar.getMax()));
        }
    }
}
