package com.amap.api.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the AMap location client. com.amap.api:location 5.5.0 is served and loads here, but it
 * finds a position only through AMap's servers, which this app must not call and can't reach. This
 * client reports the position set in the system property "amap.location" ("latitude,longitude" in
 * AMap coordinates), or a fixed test position in central Beijing when it isn't set. Without a
 * location permission it reports error 12, as the real client does. Fixes come on the main thread:
 * one for a once-only option, otherwise one every interval until stopLocation.
 */
public class AMapLocationClient {

    public static final String LOCATION_PROPERTY = "amap.location";
    private static final String TEST_LOCATION = "39.908692,116.397477";

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable report = this::report;
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        handler.removeCallbacks(report);
        handler.post(report);
    }

    public void stopLocation() {
        handler.removeCallbacks(report);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private void report() {
        AMapLocation location = new AMapLocation("lbs");
        if (context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            location.errorCode = AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION;
        } else {
            String[] latLng = System.getProperty(LOCATION_PROPERTY, TEST_LOCATION).split(",");
            location.setLatitude(Double.parseDouble(latLng[0].trim()));
            location.setLongitude(Double.parseDouble(latLng[1].trim()));
            location.setAccuracy(30f);
            location.setTime(System.currentTimeMillis());
        }
        // Scheduled before the listener runs, so a listener that stops the client cancels it.
        if (!option.onceLocation) {
            handler.postDelayed(report, option.interval);
        }
        if (listener != null) {
            listener.onLocationChanged(location);
        }
    }
}
