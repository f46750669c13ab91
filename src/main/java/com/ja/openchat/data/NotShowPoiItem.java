/*
 * A PoiItem built with empty text fields and a 0,0 point, so it can be created without search
 * data.
 */
package com.ja.openchat.data;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

public class NotShowPoiItem extends PoiItem {

    public NotShowPoiItem() {
        super("", new LatLonPoint(0,0),"","");
    }

}
