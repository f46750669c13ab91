/*
 * Reads the user's level, permission name and permission group back from the private
 * userPermission preferences file. DataStorage writes to that file under the same key names. Each
 * getter opens the file on every call and returns a default when its key is absent.
 */
package com.ja.openchat.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class DataRetrieval {
    private static final String PREFS_NAME = "userPermission";
    private static final String KEY_LEVEL = "level";
    private static final String KEY_PERMISSION_NAME = "permissionName";
    private static final String KEY_PERMISSION_GROUP = "permissionGroup";

    // 获取 level 的方法
    public static int getLevel(Context context) {
        // The key and file names here must stay identical to those in DataStorage, or reads will
        // only ever get the defaults.
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return prefs.getInt(KEY_LEVEL, 0);  // 默认值为0
    }

    // 获取 permissionName 的方法
    public static String getPermissionName(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return prefs.getString(KEY_PERMISSION_NAME, "");  // 默认值为空字符串
    }

    // 获取 permissionGroup 的方法
    public static String[] getPermissionGroup(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String permissionGroupStr = prefs.getString(KEY_PERMISSION_GROUP, "");
        // TextUtils.split returns an empty array for an empty string, so a missing group gives
        // zero entries rather than one blank entry.
        return TextUtils.split(permissionGroupStr, ",");  // 使用逗号分割
    }
}
