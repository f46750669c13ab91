/*
 * Writes the user's level, permission name and permission group to the private userPermission
 * preferences file that DataRetrieval reads.
 */
package com.ja.openchat.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class DataStorage {
    private static final String PREFS_NAME = "userPermission";
    private static final String KEY_LEVEL = "level";
    private static final String KEY_PERMISSION_NAME = "permissionName";
    private static final String KEY_PERMISSION_GROUP = "permissionGroup";

    public static void saveData(Context context, int level, String permissionName, String[] permissionGroup) {
        SharedPreferences sp = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(KEY_LEVEL, level);
        editor.putString(KEY_PERMISSION_NAME, permissionName);
        // No entry may contain a comma, because DataRetrieval splits the stored string on commas.
        editor.putString(KEY_PERMISSION_GROUP, TextUtils.join(",", permissionGroup));  // 使用逗号连接保存到SP
        // apply updates the in-memory values at once and writes them to disk in the background.
        editor.apply();
    }
}
