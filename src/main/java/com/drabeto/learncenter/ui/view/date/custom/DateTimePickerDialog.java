/*
 * A DialogFragment that wraps a DateTimePicker in a dialog anchored to the bottom of the screen,
 * full width and two fifths of the screen tall. Arguments stored by getInstance(time, parten,
 * type) choose the starting time and which wheels are shown. The sure button reads the picker's
 * epoch milliseconds, passes them to listener when one is set, and dismisses. The cancel button
 * only dismisses.
 */
package com.drabeto.learncenter.ui.view.date.custom;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.drabeto.learncenter.R;

/**
 * 使用对话框重新配置显示，方便操作
 */
public class DateTimePickerDialog extends DialogFragment {
    public static final String TAG = DateTimePickerDialog.class.getSimpleName();

    /**
     * When no listener is set, pressing sure still dismisses the dialog but delivers the picked
     * time to no one.
     */
    public OnDateTimePickerListener listener;

    public void setListener(OnDateTimePickerListener listener) {
        this.listener = listener;
    }

    public static DateTimePickerDialog getInstance() {
        DateTimePickerDialog fragment = new DateTimePickerDialog();
        return fragment;
    }

    /**
     * Stores time, parten and type under the keys that onCreateDialog reads back.
     */
    public static DateTimePickerDialog getInstance(String time, String parten, int type) {
        DateTimePickerDialog fragment = new DateTimePickerDialog();
        Bundle args = new Bundle();
        args.putString("time", time);
        args.putString("parten", parten);
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        // 无参创建时没有参数，使用默认值
        if (args == null) {
            args = new Bundle();
        }
        // type defaults to 0, which configDateTimePicker treats as showing all six wheels. A null
        // or empty time leaves the picker on the current time set by its own init.
        int type = args.getInt("type", 0);
        String time = args.getString("time");
        String parten = args.getString("parten");

        Dialog dialog = new Dialog(getActivity(), R.style.DateTimePickDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_date_time_picker, null);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);

        final DateTimePicker picker = (DateTimePicker) view.findViewById(R.id.picker);
        if (!TextUtils.isEmpty(time)) {
            picker.setTime(time, parten);
        }

        picker.configDateTimePicker(type);

        TextView txvCancel = (TextView) view.findViewById(R.id.txv_cancel);
        txvCancel.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                }
        );

        TextView txvSure = (TextView) view.findViewById(R.id.txv_sure);
        txvSure.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String time = picker.getTextStr();
                        // The formatted text is only logged. The listener receives
                        // picker.getTime(), not this string.
                        Log.d("lhs", time);
                        if (listener != null) {
                            listener.onDateTimePicked(picker.getTime());
                        }
                        dismiss();
                    }
                }
        );

        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // The multiplication happens before the integer division, so a screen 1920 pixels tall
        // gives a dialog 768 pixels tall.
        wlp.height = getScreenHeight(getContext()) * 2 / 5;
        window.setAttributes(wlp);
        return dialog;
    }

    /**
     * Returns the display height in pixels from the current resource metrics.
     */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public interface OnDateTimePickerListener {
        void onDateTimePicked(long time);
    }
}
