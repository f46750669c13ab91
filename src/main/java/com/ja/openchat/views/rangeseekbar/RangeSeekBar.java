package com.ja.openchat.views.rangeseekbar;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * Slider over a range of steps on the storage screen (cache time, cache size); the code uses it
 * only as a view type, so it is a plain seek bar.
 */
public class RangeSeekBar extends AppCompatSeekBar {

    public RangeSeekBar(Context context) {
        super(context);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
