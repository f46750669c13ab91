package com.ja.openchat.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager that pages up and down: the pages are drawn one below the other and a vertical swipe
 * is handed to the pager as a horizontal one. setNoScroll(true) stops swiping, for example in
 * landscape.
 */
public class NoScrollVerticalViewPager extends ViewPager {
    private boolean noScroll;

    public NoScrollVerticalViewPager(Context context) {
        this(context, null);
    }

    public NoScrollVerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPageTransformer(true, (page, position) -> {
            // Cancels the pager's horizontal offset and moves the page by its height instead.
            page.setTranslationX(page.getWidth() * -position);
            page.setTranslationY(page.getHeight() * position);
        });
    }

    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

    /** Swaps the event's x and y, scaled to the view, so a vertical swipe reads as horizontal. */
    private MotionEvent swapXY(MotionEvent ev) {
        float width = getWidth();
        float height = getHeight();
        if (width > 0 && height > 0) {
            ev.setLocation(ev.getY() / height * width, ev.getX() / width * height);
        }
        return ev;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (noScroll) {
            return false;
        }
        boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
        // The children get the event as it came.
        swapXY(ev);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (noScroll) {
            return false;
        }
        return super.onTouchEvent(swapXY(ev));
    }
}
