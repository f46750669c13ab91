package com.amap.api.services.core;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Part of the stand-in for the AMap search SDK (not an AMap class). com.amap.api:search 7.9.0 is served
 * and loads here, but it answers only through AMap's servers, which this app must not call and can't
 * reach. PoiSearch and GeocodeSearch answer from this small local list of places around the location
 * stand-in's test position (see com.amap.api.location.AMapLocationClient).
 */
public final class LocalPois {

    private static final String[][] PLACES = {
            // title, address, district, latitude, longitude
            {"天安门", "东长安街", "东城区", "39.908692", "116.397477"},
            {"天安门广场", "东长安街", "东城区", "39.903182", "116.397755"},
            {"故宫博物院", "景山前街4号", "东城区", "39.916345", "116.397155"},
            {"中国国家博物馆", "东长安街16号", "东城区", "39.905050", "116.401900"},
            {"劳动人民文化宫", "东长安街", "东城区", "39.910300", "116.400500"},
            {"中山公园", "中华路4号", "东城区", "39.911600", "116.393100"},
            {"人民大会堂", "西长安街", "西城区", "39.903100", "116.392500"},
            {"国家大剧院", "西长安街2号", "西城区", "39.904700", "116.389600"},
            {"毛主席纪念堂", "前门东大街", "东城区", "39.899700", "116.397800"},
            {"前门大街", "前门大街", "东城区", "39.896500", "116.397800"},
            {"北京饭店", "东长安街33号", "东城区", "39.909900", "116.408600"},
            {"王府井步行街", "王府井大街", "东城区", "39.911200", "116.410700"},
    };

    private LocalPois() {
    }

    /**
     * The places whose title or address holds the keyword (any place for an empty one). With a centre,
     * only those within radius metres of it, nearest first.
     */
    public static List<PoiItem> find(LatLonPoint center, double radius, String keyword) {
        List<PoiItem> found = new ArrayList<>();
        for (int i = 0; i < PLACES.length; i++) {
            String[] place = PLACES[i];
            LatLonPoint point = new LatLonPoint(Double.parseDouble(place[3]), Double.parseDouble(place[4]));
            boolean matches = keyword == null || keyword.isEmpty() || place[0].contains(keyword) || place[1].contains(keyword);
            if (matches && (center == null || distance(center, point) <= radius)) {
                PoiItem item = new PoiItem("local" + i, point, place[0], place[1]);
                item.provinceName = "北京市";
                item.cityName = "北京市";
                item.adName = place[2];
                found.add(item);
            }
        }
        if (center != null) {
            found.sort(Comparator.comparingDouble(item -> distance(center, item.getLatLonPoint())));
        }
        return found;
    }

    /**
     * Great-circle distance in metres.
     */
    static double distance(LatLonPoint a, LatLonPoint b) {
        double lat1 = Math.toRadians(a.getLatitude());
        double lat2 = Math.toRadians(b.getLatitude());
        double dLat = lat2 - lat1;
        double dLon = Math.toRadians(b.getLongitude() - a.getLongitude());
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }
}
