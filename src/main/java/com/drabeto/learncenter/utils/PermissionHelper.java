/*
 * The activity creates a helper and calls requestPermissions. That call either grants right away,
 * or asks the system, possibly after an explanation dialog. The listener from the latest call is
 * stored, and handleRequestPermissionsResult, which the activity must call from
 * onRequestPermissionsResult, routes the system's answer to doAfterGrand or doAfterDenied.
 */
package com.drabeto.learncenter.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permissions for an activity. The activity forwards onRequestPermissionsResult to
 * handleRequestPermissionsResult, which calls the listener given to requestPermissions.
 */
public class PermissionHelper {
    /**
     * Results carrying any other request code are ignored.
     */
    private static final int REQUEST_CODE = 1000;

    private Activity activity;
    /**
     * Replaced on every request, so only the latest request's listener hears the result.
     */
    private PermissionListener listener;

    public interface PermissionListener {
        void doAfterGrand(String... permission);

        void doAfterDenied(String... permission);
    }

    public PermissionHelper(Activity activity) {
        this.activity = activity;
    }

    /** Calls doAfterGrand at once when nothing is missing, otherwise asks the system. */
    public void requestPermissions(CharSequence hint, PermissionListener listener, final String... permissions) {
        this.listener = listener;
        // Before Android 6 hasPermissions always returns true, so the listener is called at once.
        if (hasPermissions(activity, permissions)) {
            listener.doAfterGrand(permissions);
            return;
        }
        // When a rationale is due, the request waits for the dialog's positive button; choosing
        // the negative button leaves the listener uncalled.
        if (shouldShowRationale(permissions)) {
            showMessageOKCancel(hint, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    executePermissionsRequest(activity, permissions, REQUEST_CODE);
                }
            });
        } else {
            executePermissionsRequest(activity, permissions, REQUEST_CODE);
        }
    }

    public static boolean hasPermissions(Context context, String... permissions) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        for (String permission : permissions) {
            // A single missing permission makes the whole set count as missing.
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Asks the system for the permissions. Only an activity receives the result, so a request
     * made with another context goes through this helper's activity.
     */
    public void executePermissionsRequest(Context context, String[] permissions, int requestCode) {
        Activity target = context instanceof Activity ? (Activity) context : activity;
        ActivityCompat.requestPermissions(target, permissions, requestCode);
    }

    public void handleRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE || listener == null) {
            return;
        }
        List<String> denied = new ArrayList<>();
        // grantResults[i] is the answer for permissions[i].
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        // An empty result, as when the request is interrupted, counts as denied.
        if (grantResults.length > 0 && denied.isEmpty()) {
            listener.doAfterGrand(permissions);
        } else {
            // If nothing was denied by name (an empty result), every requested permission is
            // reported as denied.
            listener.doAfterDenied(denied.isEmpty() ? permissions : denied.toArray(new String[denied.size()]));
        }
    }

    public void showMessageOKCancel(CharSequence message, DialogInterface.OnClickListener okListener) {
        // The negative button has no listener, so it only closes the dialog.
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton("确定", okListener)
                .setNegativeButton("取消", null)
                .create()
                .show();
    }

    private boolean shouldShowRationale(String... permissions) {
        for (String permission : permissions) {
            // True if the system suggests an explanation for any one of the permissions.
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                return true;
            }
        }
        return false;
    }
}
