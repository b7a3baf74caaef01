/*
 * Sets an activity's status bar colour, choosing the method by the running API level; below KitKat
 * it does nothing.
 */
package com.drabeto.learncenter.common;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

public class StatusBarCompat {
    /**
     * Colours the status bar. From Lollipop the window paints it; on KitKat, where the bar can
     * only be translucent, a view of the bar's height is laid under it.
     */
    public static void compat(Activity activity, int statusColor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // setStatusBarColor only takes effect with the translucent flag cleared and the
            // system-bar-background flag set.
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().setStatusBarColor(statusColor);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int height = 0;
            int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
            // If the platform dimension is missing, the height stays 0 and the added view has no
            // visible size.
            if (resourceId > 0) {
                height = activity.getResources().getDimensionPixelSize(resourceId);
            }
            ViewGroup contentView = (ViewGroup) activity.findViewById(android.R.id.content);
            View statusBarView = new View(activity);
            statusBarView.setBackgroundColor(statusColor);
            // Each call adds another view, so calling twice stacks two. The view is added as the
            // last child, over the top edge of the layout, and this branch does not itself make
            // the bar translucent.
            contentView.addView(statusBarView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        }
    }
}
