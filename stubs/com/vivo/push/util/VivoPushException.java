package com.vivo.push.util;

/**
 * Stand-in for the vivo push SDK's error type; see com.vivo.push.PushClient.
 */
public class VivoPushException extends Exception {

    public VivoPushException(String message) {
        super(message);
    }
}
