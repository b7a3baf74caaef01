/*
 * Builds a spinner dialog for a pending request that cannot be closed by touching outside it; the
 * returned dialog is not yet shown.
 */
package com.drabeto.learncenter.utils;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;

public class ProgressUtil {
    /** A spinning loading dialog with the tip; the caller shows and dismisses it. */
    public static Dialog creatRequestDialog(Context context, String tip) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setMessage(tip);
        // Only outside taps are blocked; cancelable is left at its default, so the back key can
        // still cancel the dialog.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
