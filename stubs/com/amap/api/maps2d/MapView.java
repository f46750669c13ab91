package com.amap.api.maps2d;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stand-in for the AMap 2D map view. com.amap.api:map2d 6.0.0 is served and loads here, but it draws
 * tiles it fetches from AMap's servers, which this app must not call and can't reach. This view is a
 * plain placeholder: a flat map-coloured area with the word 地图.
 */
public class MapView extends FrameLayout {

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFFDCE6D2);
        TextView label = new TextView(context);
        label.setText("地图");
        label.setTextColor(0xFF4A5A40);
        addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }
}
