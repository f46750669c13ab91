package com.zy.openchat.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * String settings of the app in the default preferences file.
 */
public class PreferenceManagerNew {
    private static volatile PreferenceManagerNew instance;
    private final SharedPreferences preferences;

    private PreferenceManagerNew(Context context) {
        preferences = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public static PreferenceManagerNew getInstance(Context context) {
        if (instance == null) {
            synchronized (PreferenceManagerNew.class) {
                if (instance == null) {
                    instance = new PreferenceManagerNew(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public void saveString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
