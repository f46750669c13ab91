package me.goldze.mvvmhabit.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;

/**
 * This module's settings (language, font size), in the application's "spUtils" preferences.
 * Separate from com.zy.openchat.util.SPUtils.
 */
public final class SPUtils {
    private static final String NAME = "spUtils";
    private static final SPUtils INSTANCE = new SPUtils();

    private SPUtils() {
    }

    public static SPUtils getInstance() {
        return INSTANCE;
    }

    // Looked up on each call (the platform caches it), so it always belongs to the current
    // application.
    private SharedPreferences sp() {
        return Utils.getApp().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public int getInt(String key, int defValue) {
        return sp().getInt(key, defValue);
    }

    public void put(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }
}
