package com.ja.openchat.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * ViewPager for pages that zoom with two fingers: the emoji kit's pager, which drops the touch
 * event a pinch leaves with a pointer index that is gone instead of crashing the screen.
 */
public class ViewPagerFixed extends com.lqr.emoji.ViewPagerFixed {

    public ViewPagerFixed(Context context) {
        super(context);
    }

    public ViewPagerFixed(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
