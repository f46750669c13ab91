package com.ja.openchat.ui.update;

/**
 * A version the server offers: its code and name, and the page to download it from.
 */
public class UpdateInfo {
    public boolean hasUpdate;
    public String url;
    public int versionCode;
    public String versionName;
}
