package com.heytap.msp.push;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.heytap.msp.push.callback.ICallBackResultService;

import java.util.UUID;

/**
 * Stand-in for the OPPO (HeyTap) push SDK, which only the vendor's own repository serves and whose push
 * service lives on OPPO phones. register() hands back, asynchronously, a register id it made: code 0
 * after init() with an app key, otherwise an error code and no id. No push messages arrive through it.
 */
public class HeytapPushManager {

    private static boolean initialized;

    public static void init(Context context, boolean needLog) {
        initialized = true;
    }

    public static void register(Context context, String appKey, String appSecret, ICallBackResultService callback) {
        String packageName = context.getPackageName();
        boolean ok = initialized && !TextUtils.isEmpty(appKey) && !TextUtils.isEmpty(appSecret);
        String registerId = ok ? UUID.randomUUID().toString() : null;
        new Handler(Looper.getMainLooper()).post(() -> callback.onRegister(ok ? 0 : -1, registerId, packageName, null));
    }
}
