package com.hihonor.push.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

/**
 * Stand-in for the Honor push SDK, which only the vendor's own repository serves and whose push service
 * lives on Honor phones. getPushToken() hands back, asynchronously, a token it made once init() ran,
 * and a failure before that. No push messages arrive through it.
 */
public class HonorPushClient {

    private static final HonorPushClient INSTANCE = new HonorPushClient();

    private String token;

    public static HonorPushClient getInstance() {
        return INSTANCE;
    }

    public void init(Context context, boolean autoInitToken) {
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
        }
    }

    public void getPushToken(HonorPushCallback<String> callback) {
        String current = token;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (current != null) {
                callback.onSuccess(current);
            } else {
                callback.onFailure(-1, "HonorPushClient not initialized");
            }
        });
    }
}
