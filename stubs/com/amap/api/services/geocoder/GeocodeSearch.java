package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LocalPois;
import com.amap.api.services.core.PoiItem;

import java.util.List;

/**
 * Stand-in for the AMap geocoder (see com.amap.api.services.core.LocalPois for why). A reverse geocode
 * answers, on the main thread with code 1000, the local places within the query's radius, nearest
 * first, and the nearest one's address; with none in reach the address is empty.
 */
public class GeocodeSearch {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(RegeocodeQuery query) {
        handler.post(() -> {
            List<PoiItem> pois = LocalPois.find(query.point, query.radius, "");
            String address = "";
            if (!pois.isEmpty()) {
                PoiItem nearest = pois.get(0);
                String city = nearest.getCityName().equals(nearest.getProvinceName()) ? "" : nearest.getCityName();
                address = nearest.getProvinceName() + city + nearest.getAdName() + nearest.getSnippet();
            }
            if (listener != null) {
                listener.onRegeocodeSearched(new RegeocodeResult(new RegeocodeAddress(address, pois)), 1000);
            }
        });
    }

    public interface OnGeocodeSearchListener {

        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }
}
