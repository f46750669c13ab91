// Stand-in for AgentWeb (com.just.agentweb), a library no registry serves: web view settings shared
// by all pages.
package com.just.agentweb;

import android.content.Context;

import java.io.File;

public class AgentWebConfig {
    /** Deletes the web view's disk cache (the "WebView" folder of the app's cache). */
    public static void clearDiskCache(Context context) {
        delete(new File(context.getCacheDir(), "WebView"));
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
