/*
 * Static helpers that format the current time, a given epoch time, play durations and the current
 * Monday-to-Sunday week as text.
 */
package com.drabeto.learncenter.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DataUtil {
    public static String getCurTimeByFormat(String format) {
        // A new formatter is made on each call because SimpleDateFormat is not thread-safe.
        return new SimpleDateFormat(format, Locale.CHINA).format(new Date());
    }

    public static String getDateTime(long millis, String format) {
        return new SimpleDateFormat(format, Locale.CHINA).format(new Date(millis));
    }

    /** Milliseconds as "mm:ss", e.g. 65000 → "01:05". */
    public static String formatPlayTime(long millis) {
        // Milliseconds are truncated to whole seconds: 65999 gives 65, which gives "01:05".
        return getDuration((int) (millis / 1000));
    }

    /** Seconds as "mm:ss", e.g. 125 → "02:05". */
    public static String getDuration(int seconds) {
        // Minutes do not wrap at one hour: 3725 seconds gives "62:05".
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /** Monday to Sunday of the current week, e.g. "03.04-03.10" for "MM.dd". */
    public static String getCutWeek(String format) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(format, Locale.CHINA);
        Calendar calendar = Calendar.getInstance();
        // With Monday as the first day, setting MONDAY on a Sunday goes back six days rather than
        // forward one.
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        String monday = dateFormat.format(calendar.getTime());
        // Six days after Monday is Sunday; Calendar carries the date across month and year ends.
        calendar.add(Calendar.DAY_OF_MONTH, 6);
        return monday + "-" + dateFormat.format(calendar.getTime());
    }

    public static String getCutWeek() {
        return getCutWeek("yyyy.MM.dd");
    }
}
