package com.huawei.hms.common;

/**
 * Stand-in for the Huawei HMS error type; see com.huawei.hms.aaid.HmsInstanceId.
 */
public class ApiException extends Exception {

    public ApiException(String message) {
        super(message);
    }
}
