/*
 * Wraps the AMap location SDK in a lazily built singleton. startLocation runs one continuous
 * client that writes a fresh fix into currentLocation every 2 seconds. getLocation answers from
 * that cached fix, or starts a one-shot client that reports once and also fills the cache. Both
 * paths ask for the fine and coarse location permissions first, and stopLocation clears the cache
 * and destroys the continuous client.
 */
package com.zy.openchat.util;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.zy.openchat.App;

import java.util.List;

public class LocationHelper {

    private static volatile LocationHelper locationHelper;

    private AMapLocationClient mLocationClient;

    private String[] permissions = new String[]{"android.permission.ACCESS_FINE_LOCATION","android.permission.ACCESS_COARSE_LOCATION"};

    /**
     * Last fix from either client. It is written without checking the fix for errors and is set
     * back to null only by stopLocation.
     */
    private AMapLocation currentLocation;

    /**
     * Double-checked locking: the volatile field plus the second null check inside the lock ensure
     * only one instance is built even when threads race.
     */
    public static LocationHelper getIntance(){
        if (locationHelper==null){
            synchronized (LocationHelper.class){
                if (locationHelper==null){
                    locationHelper = new LocationHelper();
                }
            }
        }
        return locationHelper;
    }

    /**
     * Callers must accept a null location, which is sent when permission is denied. A partial
     * grant still goes on to getInnerLocation, whatever the all flag says.
     */
    public void getLocation(Context context, AMapLocationListener listener){
        if (!XXPermissions.isGranted(context, permissions)) {
            XXPermissions.with(context).permission(permissions).request(new OnPermissionCallback() {
                @Override
                public void onGranted(List<String> permissions, boolean all) {
                    getInnerLocation(listener);
                }

                @Override
                public void onDenied(List<String> permissions, boolean never) {
                    listener.onLocationChanged(null);
                }
            });
        }else{
            getInnerLocation(listener);
        }
    }

    /**
     * A cached fix is returned at once, however old it is. Only an empty cache starts a one-shot
     * request.
     */
    public void getInnerLocation(AMapLocationListener listener){
        if (currentLocation!=null){
            listener.onLocationChanged(currentLocation);
        }else{
            startOnceLocation(listener);
        }
    }

    /**
     * Only a grant is handled here, so after a denial no continuous updates start.
     */
    public void startLocation(Context context){
        if (!XXPermissions.isGranted(context, permissions)) {
            XXPermissions.with(context).permission(permissions).request(new OnPermissionCallback() {
                @Override
                public void onGranted(List<String> permissions, boolean all) {
                    realStartLocation();
                }
            });
        }else{
            realStartLocation();
        }
    }

    /**
     * Any running client is destroyed first, so at most one continuous client holds the field. Any
     * exception from building or configuring the client is printed and swallowed, so no updates
     * arrive and nothing tells the caller.
     */
    private void realStartLocation(){
        if (mLocationClient!=null){
            stopLocation();
        }
        try {
            mLocationClient = new AMapLocationClient(App.getInstanse());
            mLocationClient.setLocationListener(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation aMapLocation) {
                    currentLocation = aMapLocation;
                }
            });
            AMapLocationClientOption mLocationOption = new AMapLocationClientOption();

            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);

            mLocationOption.setNeedAddress(true);

            mLocationOption.setOnceLocation(false);

            mLocationOption.setWifiActiveScan(true);

            mLocationOption.setMockEnable(false);

            // Two seconds between fixes; this takes effect only because once-location is off
            // above.
            mLocationOption.setInterval(2000);

            mLocationClient.setLocationOption(mLocationOption);

            mLocationClient.startLocation();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void startOnceLocation(AMapLocationListener listener){

        try {
            // A new client on each call that is never stored, so stopLocation cannot reach it. It
            // ends through setOnceLocation(true) and is destroyed after its one callback.
            AMapLocationClient locationClient = new AMapLocationClient(App.getInstanse());
            locationClient.setLocationListener(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation aMapLocation) {
                    if (listener!=null){
                        listener.onLocationChanged(aMapLocation);
                    }
                    // The cache is written after the caller is notified. A one-shot fix that
                    // arrives after stopLocation fills the cache again.
                    currentLocation = aMapLocation;
                    locationClient.onDestroy();
                }
            });

            AMapLocationClientOption mLocationOption = new AMapLocationClientOption();

            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);

            mLocationOption.setNeedAddress(true);

            mLocationOption.setOnceLocation(true);

            mLocationOption.setWifiActiveScan(true);

            mLocationOption.setMockEnable(false);

            locationClient.setLocationOption(mLocationOption);

            locationClient.startLocation();

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void stopLocation(){
        // Clearing the cache makes the next getLocation start a new one-shot fix. The field is set
        // to null even when stopping or destroying throws.
        currentLocation = null;
        try {
            if (mLocationClient!=null) {
                mLocationClient.stopLocation();
                mLocationClient.onDestroy();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        mLocationClient = null;
    }



    /**
     * Below 1000 the value stays in metres, so 999 gives 999m. From 1000 up, integer division
     * gives whole kilometres, so 2500 gives 2km.
     */
    public static String distanceFormat(long distance){
        String format = "m";
        if (distance>=1000){
            distance = distance/1000;
            format = "km";
        }
        return String.format("%s%s",String.valueOf(distance),format);
    }

}
