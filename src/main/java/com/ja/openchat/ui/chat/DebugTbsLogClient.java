/*
 * Sends the file reader SDK's log output to Android's log. Each level override tags the entry with
 * its level letter, joins the two strings with a hyphen and writes at error priority, so all
 * levels show under one filter.
 */
package com.ja.openchat.ui.chat;

import android.content.Context;
import android.util.Log;

import com.tencent.smtt.utils.TbsLogClient;

public class DebugTbsLogClient extends TbsLogClient {
    public DebugTbsLogClient(Context context) {
        super(context);
    }

    @Override
    public void i(String s, String s1) {
        Log.e("Tbs i", s+"-"+s1);
    }

    @Override
    public void e(String s, String s1) {
        Log.e("Tbs e", s+"-"+s1);
    }

    @Override
    public void w(String s, String s1) {
        Log.e("Tbs w", s+"-"+s1);
    }

    @Override
    public void d(String s, String s1) {
        Log.e("Tbs d", s+"-"+s1);
    }

    @Override
    public void v(String s, String s1) {
        Log.e("Tbs v", s+"-"+s1);
    }
}
