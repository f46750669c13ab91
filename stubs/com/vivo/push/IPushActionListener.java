package com.vivo.push;

/**
 * Stand-in for the vivo push SDK's action callback; see PushClient.
 */
public interface IPushActionListener {

    void onStateChanged(int state);
}
