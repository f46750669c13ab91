package com.zy.openchat;

import android.os.Build;

/**
 * Tells the phone maker apart, for the maker's own push channel and its update settings.
 */
public class BrandUtils {

    /**
     * "huawei", "honor", "xiaomi", "oppo" or "vivo" for those makers, otherwise "android".
     */
    public static String getBrandIdentifier() {
        if (isHonor()) return "honor";
        if (isHuawei()) return "huawei";
        if (isXiaomi()) return "xiaomi";
        if (isOppo()) return "oppo";
        if (isVivo()) return "vivo";
        return "android";
    }

    /**
     * True on the makers whose offline push channel the app uses instead of JPush.
     */
    public static boolean isOffline() {
        return isHonor() || isHuawei() || isXiaomi() || isOppo() || isVivo();
    }

    public static boolean isHuawei() {
        return is("huawei") && !isHonor();
    }

    public static boolean isHonor() {
        return is("honor");
    }

    public static boolean isXiaomi() {
        return is("xiaomi") || is("redmi");
    }

    public static boolean isOppo() {
        return is("oppo") || is("realme") || is("oneplus");
    }

    public static boolean isVivo() {
        return is("vivo");
    }

    private static boolean is(String name) {
        return name.equalsIgnoreCase(Build.MANUFACTURER) || name.equalsIgnoreCase(Build.BRAND);
    }
}
