package com.xiaomi.mipush.sdk;

import android.content.Context;

/**
 * Stand-in for the Xiaomi push SDK (MiPushClient), which only the vendor's own repository serves and
 * whose push service lives on Xiaomi phones. The real SDK hands its reg id to a push receiver, which
 * this app doesn't declare, so registering hands nothing back here either. No push messages arrive
 * through it.
 */
public class MiPushClient {

    public static void registerPush(Context context, String appId, String appKey) {
    }
}
