package com.zy.openchat.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Fixed date formats for lists and records. Times are in milliseconds.
 */
public class TimeConvertUtils {

    /**
     * "MM-dd HH:mm".
     */
    public static String formatDate8(long time) {
        return format("MM-dd HH:mm", time);
    }

    /**
     * "yyyy-MM-dd HH:mm".
     */
    public static String formatDate9(long time) {
        return format("yyyy-MM-dd HH:mm", time);
    }

    /**
     * "yyyy-MM-dd", the day only, to tell whether two times fall on the same day.
     */
    public static String formatDate10(long time) {
        return format("yyyy-MM-dd", time);
    }

    /**
     * A duration in seconds as "mm:ss", or "HH:mm:ss" from one hour on.
     */
    public static String formatLongTime(int seconds) {
        return DateHelper.timeFormattedForCall(seconds);
    }

    /**
     * A duration in milliseconds as "mm:ss", or "HH:mm:ss" from one hour on.
     */
    public static String formatLongTime(long millis) {
        return DateHelper.timeFormattedForCall((int) (millis / 1000));
    }

    private static String format(String pattern, long time) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }
}
