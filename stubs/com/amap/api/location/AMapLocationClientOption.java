package com.amap.api.location;

/**
 * Stand-in for the AMap location SDK's options; see AMapLocationClient. Only once-only and the
 * interval change what the stand-in does; the other options tune how the real SDK finds a position.
 */
public class AMapLocationClientOption {

    public enum AMapLocationMode {Hight_Accuracy}

    public enum AMapLocationProtocol {HTTP}

    boolean onceLocation;
    long interval = 2000;

    public void setOnceLocation(boolean onceLocation) {
        this.onceLocation = onceLocation;
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void setLocationMode(AMapLocationMode mode) {
    }

    public void setNeedAddress(boolean needAddress) {
    }

    public void setWifiActiveScan(boolean wifiActiveScan) {
    }

    public void setWifiScan(boolean wifiScan) {
    }

    public void setMockEnable(boolean mockEnable) {
    }

    public void setGpsFirst(boolean gpsFirst) {
    }

    public void setHttpTimeOut(long httpTimeOut) {
    }

    public void setOnceLocationLatest(boolean onceLocationLatest) {
    }

    public void setSensorEnable(boolean sensorEnable) {
    }

    public static void setLocationProtocol(AMapLocationProtocol protocol) {
    }
}
