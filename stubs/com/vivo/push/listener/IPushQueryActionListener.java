package com.vivo.push.listener;

/**
 * Stand-in for the vivo push SDK's query callback; see com.vivo.push.PushClient.
 */
public interface IPushQueryActionListener {

    void onSuccess(String result);

    void onFail(Integer errorCode);
}
