/*
 * Shows a list of items as ViewPager pages that the adapter builds on demand, asking the
 * HolderCreator for each page view and sending its clicks to the OnPageItemClickListener. Each
 * page the pager selects is pushed to the IndicatorView, and setPages resets the indicator's count
 * and position. Auto play is one self-reposting Runnable on this view's handler: setPages and
 * window attachment schedule it, and detachment cancels it. Set the indicator and auto play before
 * setPages, since only setPages gives the indicator its count.
 */
package com.ja.openchat.views.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Swipeable pages made from a list of items by a HolderCreator, with an IndicatorView that follows
 * the current page. With auto play the pages turn every AUTO_PLAY_MS while the banner is on
 * screen.
 */
public class Banner extends FrameLayout {
    /**
     * Delay in milliseconds before the first turn after scheduling and between later turns.
     */
    private static final long AUTO_PLAY_MS = 3000;
    private final ViewPager pager;
    /**
     * Never null: setPages swaps a null list for an empty one, so getCount and turnPage can read
     * its size without checks.
     */
    private List<?> pages = new ArrayList<>();
    private IndicatorView indicator;
    private HolderCreator holderCreator;
    private OnPageItemClickListener listener;
    private boolean autoPlay;

    /** Makes the view of one page from its item. */
    public interface HolderCreator {
        View createView(Context context, Object item);
    }

    /**
     * Advances one page and reposts itself, so one post keeps it going until removeCallbacks. The
     * modulo wraps the last page to the first, e.g. with 4 pages index 3 goes to (3 + 1) % 4 = 0.
     * With zero or one page it only reschedules.
     */
    private final Runnable turnPage = new Runnable() {
        @Override
        public void run() {
            if (pages.size() > 1) {
                pager.setCurrentItem((pager.getCurrentItem() + 1) % pages.size());
            }
            postDelayed(this, AUTO_PLAY_MS);
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (indicator != null) {
                    indicator.setCurrent(position);
                }
            }
        });
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** attachToBanner moves the indicator onto the bottom of the banner; false leaves it where it is. */
    public Banner setIndicator(IndicatorView indicator, boolean attachToBanner) {
        this.indicator = indicator;
        // Skips the move when the indicator is already a child here; otherwise it is taken from
        // its old parent first, because Android refuses to add a view that still has a parent.
        if (attachToBanner && indicator.getParent() != this) {
            if (indicator.getParent() instanceof ViewGroup) {
                ((ViewGroup) indicator.getParent()).removeView(indicator);
            }
            addView(indicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        }
        return this;
    }

    public Banner setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        return this;
    }

    public Banner setHolderCreator(HolderCreator holderCreator) {
        this.holderCreator = holderCreator;
        return this;
    }

    public void setOnPageClickListener(OnPageItemClickListener listener) {
        this.listener = listener;
    }

    public void setPages(List<?> pages) {
        this.pages = pages == null ? new ArrayList<>() : pages;
        // A new adapter each time makes the pager drop the old page views and rebuild them from
        // the new list.
        pager.setAdapter(new PageAdapter());
        if (indicator != null) {
            indicator.setCount(this.pages.size());
            indicator.setCurrent(0);
        }
        // Cancels any pending turn before posting, so repeated setPages calls keep a single
        // scheduled Runnable.
        removeCallbacks(turnPage);
        if (autoPlay && isAttachedToWindow()) {
            postDelayed(turnPage, AUTO_PLAY_MS);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts auto play when the banner comes back on screen; setAutoPlay alone schedules
        // nothing.
        if (autoPlay) {
            postDelayed(turnPage, AUTO_PLAY_MS);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the self-reposting turn, which would otherwise keep running while the banner is
        // off screen.
        removeCallbacks(turnPage);
        super.onDetachedFromWindow();
    }

    private class PageAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the page view itself as the key object, so identity is
            // enough.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Without a HolderCreator each page is an empty View, so the pager still has one page
            // per item.
            View page = holderCreator != null ? holderCreator.createView(getContext(), pages.get(position)) : new View(getContext());
            // The listener is read at click time, so one set after the pages are built still gets
            // clicks; position is the item's index in pages.
            page.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onPageItemClick(v, position);
                }
            });
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
