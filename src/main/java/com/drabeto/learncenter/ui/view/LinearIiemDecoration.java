/*
 * A DividerItemDecoration fixed to vertical orientation, so only a context is needed to create it.
 */
package com.drabeto.learncenter.ui.view;

import android.content.Context;
import android.support.v7.widget.DividerItemDecoration;

/**
 * Divider (the theme's list divider) between the rows of a vertical list.
 */
public class LinearIiemDecoration extends DividerItemDecoration {

    public LinearIiemDecoration(Context context) {
        super(context, VERTICAL);
    }
}
