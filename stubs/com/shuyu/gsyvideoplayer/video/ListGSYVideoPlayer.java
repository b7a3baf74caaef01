/*
 * Plays no list of models and never moves on to a next video when one completes, unlike the
 * library's list player.
 */
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Stand-in for GSYVideoPlayer's ListGSYVideoPlayer (not served by any registry): only the members this app calls,
 * its constructors; the app gives it one URL through setUp like the standard player.
 */
public class ListGSYVideoPlayer extends StandardGSYVideoPlayer {

    public ListGSYVideoPlayer(Context context) {
        super(context);
    }

    public ListGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
