package com.zy.openchat.util;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

/**
 * Reads the query parameters of a URL.
 */
public class UrlParse {

    /**
     * Each name=value pair after "?" (decoded); a name without "=" maps to "". Empty without "?".
     */
    public static Map<String, String> getUrlParams(String url) {
        Map<String, String> params = new HashMap<>();
        int start = url == null ? -1 : url.indexOf('?');
        if (start < 0) {
            return params;
        }
        String query = url.substring(start + 1);
        int hash = query.indexOf('#');
        if (hash >= 0) {
            query = query.substring(0, hash);
        }
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            if (eq < 0) {
                params.put(Uri.decode(pair), "");
            } else {
                params.put(Uri.decode(pair.substring(0, eq)), Uri.decode(pair.substring(eq + 1)));
            }
        }
        return params;
    }
}
