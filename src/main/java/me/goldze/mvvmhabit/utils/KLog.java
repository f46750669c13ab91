package me.goldze.mvvmhabit.utils;

import android.util.Log;

/**
 * Debug log under the tag "KLog". A null message is logged as "null".
 */
public final class KLog {
    private static final String TAG = "KLog";

    private KLog() {
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }
}
