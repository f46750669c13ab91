package com.zy.openchat.util;

import android.os.Handler;
import android.os.Looper;

import com.zy.openchat.App;

/**
 * Runs work on the main thread.
 */
public class UIUtils {
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Runs at once when already on the main thread, otherwise posts it there.
     */
    public static void postTaskSafely(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            mainHandler.post(task);
        }
    }

    public static void postTaskDelay(Runnable task, int delayMillis) {
        mainHandler.postDelayed(task, delayMillis);
    }

    public static String getPackageName() {
        return App.getInstanse().getPackageName();
    }
}
