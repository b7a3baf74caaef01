package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.OrientationEventListener;

import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

/**
 * Stand-in for GSYVideoPlayer's OrientationUtils (not served by any registry): only the members this app calls.
 * Turns the activity between portrait and landscape: on request (resolveByClick, backToProtVideo) and, while
 * enabled, when the device is turned.
 */
public class OrientationUtils {

    private final Activity mActivity;
    private final OrientationEventListener mOrientationEventListener;
    private int mScreenType = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    private boolean mEnable = true;
    /** Set by a requested turn: the sensor is ignored until the device is held the requested way. */
    private boolean mClick;

    public OrientationUtils(Activity activity, GSYVideoPlayer gsyVideoPlayer) {
        mActivity = activity;
        mOrientationEventListener = new OrientationEventListener(activity) {
            @Override
            public void onOrientationChanged(int rotation) {
                if (!mEnable || rotation == ORIENTATION_UNKNOWN) {
                    return;
                }
                int screenType;
                if (rotation <= 30 || rotation >= 330) {
                    screenType = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                } else if (rotation >= 230 && rotation <= 310) {
                    screenType = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                } else if (rotation >= 50 && rotation <= 130) {
                    screenType = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                } else {
                    return;
                }
                if (mClick) {
                    if (screenType == mScreenType) {
                        mClick = false;
                    }
                    return;
                }
                if (screenType != mScreenType) {
                    setScreenType(screenType);
                }
            }
        };
        mOrientationEventListener.enable();
    }

    private void setScreenType(int screenType) {
        mScreenType = screenType;
        mActivity.setRequestedOrientation(screenType);
    }

    public void setEnable(boolean enable) {
        mEnable = enable;
    }

    /** Turns portrait to landscape and landscape back to portrait. */
    public void resolveByClick() {
        mClick = true;
        setScreenType(mScreenType == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /** Returns to portrait; the result is the delay in ms to allow for the turn (0 when already portrait). */
    public int backToProtVideo() {
        if (mScreenType == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            return 0;
        }
        mClick = true;
        setScreenType(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        return 500;
    }

    public int getScreenType() {
        return mScreenType;
    }

    public void releaseListener() {
        mOrientationEventListener.disable();
    }
}
