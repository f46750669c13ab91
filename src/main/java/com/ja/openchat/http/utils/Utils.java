package com.ja.openchat.http.utils;

import android.app.Application;

/**
 * Holds the application the HTTP layer works in; HttpClient.init sets it.
 */
public final class Utils {
    private static Application sApplication;

    private Utils() {
    }

    public static void init(Application application) {
        sApplication = application;
    }
}
