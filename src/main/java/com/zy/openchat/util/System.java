/*
 * Gathers client environment strings: a two-value language code, the app version name joined to
 * its version code, the device maker and model, and the OS release.
 */
package com.zy.openchat.util;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.zy.openchat.App;

import java.util.Locale;

import me.goldze.mvvmhabit.utils.MultiLanguageUtil;

public class System {

    public static String getAppLanguageEnv() {
        int language = MultiLanguageUtil.getInstance().getLanguageId();

        String lang = "";
        // Language id 0 gives "en" and 1 gives "cn"; any other id falls back to the device locale,
        // mapping "zh" to "cn" and every other language to "en".
        if (language == 0) {
            lang = "en";
        } else if (language == 1) {
            lang = "cn";
        } else {
            lang = Locale.getDefault().getLanguage();

            if("zh".equals(lang)) {
                lang = "cn";
            } else {
                lang = "en";
            }
        }

        return lang;
    }

    public static String getAppVersionName() {
        String appName = "";
        // Any lookup failure is swallowed, so the caller gets an empty string instead of an
        // exception.
        try {
            PackageManager manager = App.getInstanse().getPackageManager();
            PackageInfo pkgInfo = manager.getPackageInfo(App.getInstanse().getPackageName(), 0);
            appName = pkgInfo.versionName + "_" + pkgInfo.versionCode;

        } catch (Exception e) {}

        return appName;
    }

    public static String getModel() {
        return Build.MANUFACTURER + "_" + android.os.Build.MODEL;
    }

    public static String getSysVersion() {
        return Build.VERSION.RELEASE;
    }
}
