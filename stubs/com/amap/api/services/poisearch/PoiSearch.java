package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.LocalPois;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the AMap place search (see com.amap.api.services.core.LocalPois for why). A search
 * answers, on the main thread with code 1000, the requested page of the local places that hold the
 * keyword, within the bound nearest first when one is set. Pages count from 1; page 0 reads as 1.
 */
public class PoiSearch {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void searchPOIAsyn() {
        Query asked = query;
        SearchBound within = bound;
        int pageSize = asked.pageSize;
        int pageNum = Math.max(asked.pageNum, 1);
        handler.post(() -> {
            List<PoiItem> found = within == null ? LocalPois.find(null, 0, asked.keyword)
                    : LocalPois.find(within.center, within.radius, asked.keyword);
            int from = Math.min((pageNum - 1) * pageSize, found.size());
            int to = Math.min(from + pageSize, found.size());
            int pageCount = (found.size() + pageSize - 1) / pageSize;
            if (listener != null) {
                listener.onPoiSearched(new PoiResult(asked, new ArrayList<>(found.subList(from, to)), pageCount), 1000);
            }
        });
    }

    public static class Query {

        final String keyword;
        int pageSize = 20;
        int pageNum = 1;

        public Query(String query, String ctgr, String city) {
            this.keyword = query;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    public static class SearchBound {

        final LatLonPoint center;
        final int radius;

        /**
         * Results are always by distance from the centre, so isDistanceSort is not kept.
         */
        public SearchBound(LatLonPoint center, int radiusInMeters, boolean isDistanceSort) {
            this.center = center;
            this.radius = radiusInMeters;
        }
    }

    public interface OnPoiSearchListener {

        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }
}
