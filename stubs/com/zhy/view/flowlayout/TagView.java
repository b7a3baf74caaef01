package com.zhy.view.flowlayout;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Stand-in for com.zhy.view.flowlayout.TagView (not served by any registry): only the members this app calls.
 * The frame TagFlowLayout puts around each view its adapter returns.
 */
public class TagView extends FrameLayout {

    /**
     * Unlike the library's TagView, this frame is not Checkable, so it holds no checked state.
     */
    public TagView(Context context) {
        super(context);
    }

    public View getTagView() {
        return getChildAt(0);
    }
}
