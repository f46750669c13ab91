package com.zy.openchat.util;

import android.util.Base64;

/**
 * Token that names a user to the push side channel and to the app's web pages: the user id, the
 * time it was made and an MD5 over both, Base64 encoded.
 */
public class TokenGenerator {

    public static String generateToken(String userId) {
        String payload = userId + ":" + java.lang.System.currentTimeMillis();
        String token = payload + ":" + Common.MD5(payload);
        return Base64.encodeToString(token.getBytes(), Base64.URL_SAFE | Base64.NO_WRAP);
    }
}
