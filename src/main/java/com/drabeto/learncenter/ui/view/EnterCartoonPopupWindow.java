/*
 * Shows a full-screen popup that plays an animated image and a raw audio clip while a progress bar
 * counts up, then closes itself. The constructor inflates the layout, binds the Fresco animation
 * and creates the audio player without starting it. showPopupWindow displays the window and calls
 * timer, which starts playback and a TimeUtil interval whose ticks drive the progress bar. Once
 * the tick count reaches 103 the interval is cancelled, and dismiss stops the audio and notifies
 * the DisCallBack listener if one is set.
 */
package com.drabeto.learncenter.ui.view;

import android.app.ActionBar;
import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.drabeto.learncenter.R;
import com.drabeto.learncenter.common.MAudioPlayer;
import com.drabeto.learncenter.common.MyApplication;
import com.drabeto.learncenter.utils.LogUtil;
import com.drabeto.learncenter.utils.TimeUtil;

public class EnterCartoonPopupWindow extends BasePopupWindow {

    View popopView;
    View locationView;
    Activity mContext;
    SimpleDraweeView simpleDraweeView;
    MAudioPlayer recordPlayer;
    ProgressBar recordPb;

    public EnterCartoonPopupWindow(Activity context, View locationView) {
        super(context);
        this.locationView = locationView;
        this.mContext = context;
        initPopup();
    }

    private void initPopup() {
        popopView = LayoutInflater.from(MyApplication.context)
                .inflate(R.layout.popupwindow_enter_cartoon, null);
        recordPb = (ProgressBar) popopView.findViewById(R.id.record_pb);
        simpleDraweeView = (SimpleDraweeView) popopView.findViewById(R.id.loading);
        setWidth(ActionBar.LayoutParams.MATCH_PARENT);
        setHeight(ActionBar.LayoutParams.MATCH_PARENT);
        // Outside touches do not close this popup, so it normally ends through the timer.
        setOutsideTouchable(false);
        String urlPath = "res://" + mContext.getPackageName() + "/2131558437";
        // Auto-play starts the animation as soon as it is decoded, and passing the old controller
        // lets Fresco reuse it rather than starting from scratch.
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setUri(urlPath)
                .setOldController(simpleDraweeView.getController())
                .setAutoPlayAnimations(true)
                .build();
        simpleDraweeView.setController(controller);
        // The empty listener makes the root view consume taps, so touching the popup has no
        // effect.
        popopView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        // Only creates the player here; playback starts in timer when the window is shown.
        playMusic();
        setContentView(popopView);
    }

    @Override
    public void showPopupWindow() {
        super.showPopupWindow();
        showAtLocation(locationView, Gravity.CENTER, 0, 0);
        timer();
    }

    private void playMusic() {
        // Every status callback below is empty, so player events do not change the popup.
        recordPlayer = new MAudioPlayer(mContext, R.raw.cartoom_home_process);
        recordPlayer.setAudioPlayerStatus(new MAudioPlayer.AudioPlayerStatus() {
            @Override
            public void playerPause() {

            }

            @Override
            public void playerCompletion(MediaPlayer mp) {
            }

            @Override
            public void playerPrepared(MediaPlayer mp) {

            }

            @Override
            public void playerStart() {

            }

            @Override
            public void playerError(MediaPlayer mp, int what, int extra) {

            }
        });
    }

    /**
     * Relies on recordPlayer, which the constructor has already created through playMusic.
     */
    private void timer() {
        recordPlayer.play();
        TimeUtil.interval(30, new TimeUtil.TimeCallBack() {
            @RequiresApi(api = Build.VERSION_CODES.N)
            @Override
            public void nextCallBack(long num) {
                // The tick count is used directly as the progress value, e.g. tick 50 shows
                // progress 50.
                recordPb.setProgress((int) num);
                // At 103 or more ticks the interval is cancelled before dismissing, so no further
                // ticks update a closed window.
                if (num >= 103) {
                    TimeUtil.cancle();
                    dismiss();
                    recordPlayer.stop();
                }
            }

            @Override
            public void completeCallBack() {
                LogUtil.MyLog("videoPlayers", "=======completeCallBack========");
            }

            @Override
            public void startCallBack() {
                LogUtil.MyLog("videoPlayers", "=======startCallBack========");
            }
        });
    }

    /**
     * Stops the audio whatever triggered the dismissal, then fires the listener after the window
     * is gone.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        recordPlayer.stop();
        if (disCallBack != null) {
            disCallBack.disCallBack();
        }
    }

    private DisCallBack disCallBack;

    public DisCallBack getDisCallBack() {
        return disCallBack;
    }

    public void setDisCallBack(DisCallBack disCallBack) {
        this.disCallBack = disCallBack;
    }

    public interface DisCallBack {
        void disCallBack();
    }
}
