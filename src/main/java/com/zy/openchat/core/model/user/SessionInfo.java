/*
 * Describes one logged-in session of the account and maps it to one of five platform codes for
 * display. getPlatformType checks api_id first and then looks for keywords in device_model.
 */
package com.zy.openchat.core.model.user;

import android.text.TextUtils;

public class SessionInfo {

    /**
     * These are the values that getPlatformType returns.
     */
    public static final int PC_FOR_WINDOWS = 1;
    public static final int PC_FOR_MAC = 2;
    public static final int WEB = 3;
    public static final int IOS = 4;
    public static final int ANDROID = 5;

    public long id;
    public boolean is_current;
    public boolean is_password_pending;
    public boolean can_accept_secret_chats;
    public boolean can_accept_calls;
    public long log_in_date;
    public long last_active_date;
    public String ip;
    public String country;
    public String region;
    public String application_name;
    public String application_version;
    public long api_id;
    public String is_official_application;
    public String device_model;
    public String platform;
    public String system_version;

    public int getPlatformType() {
        // An api_id of 81 wins over whatever device_model says.
        if (api_id == 81) {
            return WEB;
        }
        if (TextUtils.isEmpty(device_model)) {
            return ANDROID;
        } else {
            // Matching ignores case and runs in a fixed order: "iphone" or "ios" first, then
            // "windows", then "mac". For example, "MacBook Air" lowers to "macbook air" and
            // returns PC_FOR_MAC, while anything unmatched, or an empty model, counts as ANDROID.
            String tmp = device_model.toLowerCase();
            if (tmp.contains("iphone") || tmp.contains("ios")) {
                return IOS;
            } else if (tmp.contains("windows")) {
                return PC_FOR_WINDOWS;
            } else if (tmp.contains("mac")) {
                return PC_FOR_MAC;
            } else {
                return ANDROID;
            }
        }
    }
}
