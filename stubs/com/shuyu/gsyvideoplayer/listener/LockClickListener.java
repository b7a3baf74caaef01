package com.shuyu.gsyvideoplayer.listener;

import android.view.View;

/** Stand-in for GSYVideoPlayer's LockClickListener (not served by any registry): only the members this app calls. */
public interface LockClickListener {
    void onClick(View view, boolean lock);
}
