package com.amap.api.location;

import android.location.Location;

/**
 * Stand-in for the AMap location SDK's fix; see AMapLocationClient.
 */
public class AMapLocation extends Location {

    public static final int ERROR_CODE_FAILURE_LOCATION_PERMISSION = 12;

    int errorCode;

    public AMapLocation(String provider) {
        super(provider);
    }

    public int getErrorCode() {
        return errorCode;
    }
}
