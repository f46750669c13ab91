package com.tencent.smtt.sdk;

/**
 * Stand-in for the Tencent X5 (TBS) SDK's callback; see QbSdk.
 */
public interface ValueCallback<T> {

    void onReceiveValue(T value);
}
