/*
 * A plain RecyclerView subclass with only the constructor used when it is inflated from XML.
 */
package com.drabeto.learncenter.ui.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * The list used in the class and unit popups; it adds nothing to RecyclerView.
 */
public class CustomRecycleView extends RecyclerView {

    public CustomRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
