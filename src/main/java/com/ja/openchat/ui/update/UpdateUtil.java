package com.ja.openchat.ui.update;

import android.content.Context;
import android.content.pm.PackageManager;

public class UpdateUtil {

    /**
     * The installed app's version code (the manifest's versionCode), 0 if it can't be read.
     */
    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
