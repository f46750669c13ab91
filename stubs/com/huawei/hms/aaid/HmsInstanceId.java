package com.huawei.hms.aaid;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.hms.common.ApiException;

import java.util.UUID;

/**
 * Stand-in for the Huawei HMS push SDK (HmsInstanceId), which only the vendor's own repository serves
 * and whose push kit lives on Huawei phones. getToken() hands back a token it made, the same one for
 * every call in this process, and fails without an app id. No push messages arrive through it.
 */
public class HmsInstanceId {

    private static final HmsInstanceId INSTANCE = new HmsInstanceId();

    private final String token = UUID.randomUUID().toString().replace("-", "");

    public static HmsInstanceId getInstance(Context context) {
        return INSTANCE;
    }

    public String getToken(String appId, String scope) throws ApiException {
        if (TextUtils.isEmpty(appId)) {
            throw new ApiException("missing app id");
        }
        return token;
    }
}
