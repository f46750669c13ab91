/*
 * Sends each message straight to android.util.Log and ignores the Context.
 */
package com.tencent.smtt.utils;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Tencent X5 (TBS) SDK's log sink; see com.tencent.smtt.sdk.QbSdk.
 */
public class TbsLogClient {

    public TbsLogClient(Context context) {
    }

    public void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public void v(String tag, String msg) {
        Log.v(tag, msg);
    }
}
