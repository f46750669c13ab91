package com.zy.openchat.core.model.message;

/**
 * A picked point to send as a location message.
 */
public class LocationData {
    private final double lat;
    private final double lng;

    public LocationData(double lat, double lng) {
        this.lat = lat;
        this.lng = lng;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }
}
