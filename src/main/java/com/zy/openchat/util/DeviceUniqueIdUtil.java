/*
 * Builds a device identifier from the system ANDROID_ID hashed through Common.MD5, so repeated
 * calls on one device give the same string while ANDROID_ID is unchanged.
 */
package com.zy.openchat.util;

import android.provider.Settings;

import com.zy.openchat.App;

public class DeviceUniqueIdUtil {

    /**
     * 设备唯一标识：GoChat_ 加 ANDROID_ID 的 MD5 前 9 位
     */
    public static String getUniqueID() {
        String uniqueID = "GoChat_";
        String androidID = Settings.Secure.getString(App.getInstanse().getContentResolver(), Settings.Secure.ANDROID_ID);
        uniqueID += Common.MD5(androidID).substring(0,9);
        return uniqueID;
    }

}
