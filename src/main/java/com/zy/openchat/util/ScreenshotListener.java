package com.zy.openchat.util;

import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import com.zy.openchat.App;

import java.util.Locale;

/**
 * Watches the gallery while listening and reports each new picture whose path or name marks it as a
 * screenshot, taken within the last few seconds.
 */
public abstract class ScreenshotListener {
    private static final String[] KEYWORDS = {"screenshot", "screen_shot", "screen-shot", "screencapture", "截屏", "截图"};
    private static final long MAX_AGE_SECONDS = 10;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private String lastPath;
    private boolean listening;
    private final ContentObserver observer = new ContentObserver(handler) {
        @Override
        public void onChange(boolean selfChange, Uri uri) {
            checkLatest();
        }
    };

    public abstract void onScreenshotDetected(String path);

    public void startListening() {
        if (listening) {
            return;
        }
        listening = true;
        App.getInstanse().getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, observer);
    }

    public void stopListening() {
        listening = false;
        App.getInstanse().getContentResolver().unregisterContentObserver(observer);
    }

    private void checkLatest() {
        String[] projection = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.DATE_ADDED};
        try (Cursor cursor = App.getInstanse().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            if (cursor == null || !cursor.moveToFirst()) {
                return;
            }
            String path = cursor.getString(0);
            String name = cursor.getString(1);
            long added = cursor.getLong(2);
            String text = ((path == null ? "" : path) + "/" + (name == null ? "" : name)).toLowerCase(Locale.US);
            long now = java.lang.System.currentTimeMillis() / 1000;
            if (Math.abs(now - added) > MAX_AGE_SECONDS || text.equals(lastPath) || !isScreenshot(text)) {
                return;
            }
            lastPath = text;
            onScreenshotDetected(path != null ? path : name);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static boolean isScreenshot(String text) {
        for (String keyword : KEYWORDS) {
            if (text.contains(keyword)) {
                return true;
            }
        }
        return false;
    }
}
