package com.amap.api.services.geocoder;

import com.amap.api.services.core.PoiItem;

import java.util.List;

/**
 * Stand-in for the AMap search SDK's reverse-geocoded address; see GeocodeSearch.
 */
public class RegeocodeAddress {

    private final String formatAddress;
    private final List<PoiItem> pois;

    /**
     * Holds only the formatted address and the nearby places.
     */
    RegeocodeAddress(String formatAddress, List<PoiItem> pois) {
        this.formatAddress = formatAddress;
        this.pois = pois;
    }

    public String getFormatAddress() {
        return formatAddress;
    }

    public List<PoiItem> getPois() {
        return pois;
    }
}
