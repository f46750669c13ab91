/*
 * Drawing and hit-testing share itemHeight() and top(), so the drawn letters and the rows a touch
 * maps to line up. Both read the current DEFAULT_INDEX_ITEMS and the view size on every call, so
 * replacing the letters needs only refresh() afterwards. touchedIndex holds the highlighted row
 * from a down until the up, and the listener is called only when that row changes.
 */
package com.ja.openchat.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * The A-Z index beside a contact list. Touching or sliding over it reports the letter under the
 * finger, and shows it in the overlay text view while the finger is down. The letters are
 * DEFAULT_INDEX_ITEMS, which a list may replace by the letters it has and then refresh().
 */
public class SideIndexBar extends View {
    public static final String[] DEFAULT_INDEX_ITEMS_1 = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    /**
     * Each bar gets its own copy, so writing into this array leaves DEFAULT_INDEX_ITEMS_1 and
     * other bars unchanged.
     */
    public String[] DEFAULT_INDEX_ITEMS = DEFAULT_INDEX_ITEMS_1.clone();

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 18 dp in pixels: the cap on a row's height when enableItemHeight is true.
     */
    private final float fixedItemHeight;
    private boolean enableItemHeight;
    /**
     * -1 means no row is touched; any other value indexes DEFAULT_INDEX_ITEMS and is drawn
     * highlighted.
     */
    private int touchedIndex = -1;
    private TextView overlayTextView;
    private OnIndexChangedListener listener;

    public interface OnIndexChangedListener {
        void onIndexChanged(String index, int position);
    }

    public SideIndexBar(Context context) {
        this(context, null);
    }

    public SideIndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        fixedItemHeight = 18 * density;
        paint.setTextSize(12 * density);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnIndexChangedListener(OnIndexChangedListener listener) {
        this.listener = listener;
    }

    public void setOverlayTextView(TextView overlayTextView) {
        this.overlayTextView = overlayTextView;
    }

    /** True keeps each letter at a fixed height, centred in the bar; false spreads them over it. */
    public void setEnableItemHeight(boolean enableItemHeight) {
        this.enableItemHeight = enableItemHeight;
    }

    public void refresh() {
        // Clears the highlight, because the old index may not fit a shorter list of letters.
        touchedIndex = -1;
        requestLayout();
        invalidate();
    }

    private float itemHeight() {
        // Taking the max with 1 avoids dividing by zero when the array is empty.
        int count = Math.max(DEFAULT_INDEX_ITEMS.length, 1);
        float spread = (float) (getHeight() - getPaddingTop() - getPaddingBottom()) / count;
        // Example with 27 letters, no padding and density 2: a 540 px bar gives a spread of 20,
        // which beats the 36 px cap, so both modes use 20. A 1080 px bar gives a spread of 40, so
        // the fixed mode uses 36.
        return enableItemHeight ? Math.min(fixedItemHeight, spread) : spread;
    }

    private float top() {
        float used = itemHeight() * DEFAULT_INDEX_ITEMS.length;
        // Centres the block the rows use: 27 rows of 36 px fill 972 of 1080 px, leaving 54 px
        // above and below. In spread mode the rows use the whole height, so top is just the top
        // padding.
        return getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - used) / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float itemHeight = itemHeight();
        float top = top();
        Paint.FontMetrics fm = paint.getFontMetrics();
        for (int i = 0; i < DEFAULT_INDEX_ITEMS.length; i++) {
            paint.setColor(i == touchedIndex ? 0xFF1E88E5 : Color.GRAY);
            // fm.top is negative, so adding half of (itemHeight − bottom − top) to the row's top
            // puts the glyph's vertical centre at the row's centre.
            float baseline = top + itemHeight * i + (itemHeight - fm.bottom - fm.top) / 2;
            canvas.drawText(DEFAULT_INDEX_ITEMS[i], getWidth() / 2f, baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // The cast truncates toward zero, so a touch up to one row above the letters still
                // maps to index 0. Anything further out fails the check below, but the event is
                // still consumed.
                int index = (int) ((event.getY() - top()) / itemHeight());
                // Moving within the same row does nothing, so the listener hears each letter once
                // per visit.
                if (index >= 0 && index < DEFAULT_INDEX_ITEMS.length && index != touchedIndex) {
                    touchedIndex = index;
                    String letter = DEFAULT_INDEX_ITEMS[index];
                    if (overlayTextView != null) {
                        overlayTextView.setText(letter);
                        overlayTextView.setVisibility(VISIBLE);
                    }
                    if (listener != null) {
                        listener.onIndexChanged(letter, index);
                    }
                    invalidate();
                }
                // Returning true on the down keeps the gesture here, so the later moves and the up
                // arrive.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touchedIndex = -1;
                if (overlayTextView != null) {
                    overlayTextView.setVisibility(GONE);
                }
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }
}
