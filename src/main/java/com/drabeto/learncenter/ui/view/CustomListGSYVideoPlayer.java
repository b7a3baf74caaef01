/*
 * Subclass of GSY's ListGSYVideoPlayer that keeps its behaviour unchanged: both constructors and
 * prepareVideo only call up to the base class.
 */
package com.drabeto.learncenter.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.video.ListGSYVideoPlayer;

/**
 * 继承自GSY的ListGSYVideoPlayer
 */

public class CustomListGSYVideoPlayer extends ListGSYVideoPlayer {
    public CustomListGSYVideoPlayer(Context context) {
        super(context);
    }

    public CustomListGSYVideoPlayer(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public void prepareVideo() {
        super.prepareVideo();
    }
}
