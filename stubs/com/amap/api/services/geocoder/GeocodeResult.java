package com.amap.api.services.geocoder;

/**
 * Stand-in for the AMap search SDK's forward-geocode result; the app makes no forward geocode, so it
 * carries nothing. See GeocodeSearch.
 */
public class GeocodeResult {
}
