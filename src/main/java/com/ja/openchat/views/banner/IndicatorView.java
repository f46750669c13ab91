/*
 * Draws count circles in a centred row and paints the one at index current in the selector colour.
 * Banner drives count and current through the package-private setters, while the public fluent
 * setters style the dots. Measuring and drawing use the same row width formula, so the measured
 * width fits the row.
 */
package com.ja.openchat.views.banner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of dots, one per banner page, the current one in the selector colour. Spacing and radius
 * are in dp.
 */
public class IndicatorView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Kept so the dp setters can convert later values to pixels.
     */
    private final float density;
    private int color = Color.LTGRAY;
    private int selectorColor = Color.DKGRAY;
    private float spacing;
    private float radius;
    private int count;
    private int current;

    public IndicatorView(Context context) {
        this(context, null);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        spacing = 4 * density;
        radius = 3 * density;
    }

    public IndicatorView setIndicatorColor(int color) {
        this.color = color;
        invalidate();
        return this;
    }

    public IndicatorView setIndicatorSelectorColor(int selectorColor) {
        this.selectorColor = selectorColor;
        invalidate();
        return this;
    }

    public IndicatorView setIndicatorSpacing(float spacingDp) {
        // Spacing and radius change the measured size, so they request a layout; colour changes
        // only redraw.
        this.spacing = spacingDp * density;
        requestLayout();
        return this;
    }

    public IndicatorView setIndicatorRadius(float radiusDp) {
        this.radius = radiusDp * density;
        requestLayout();
        return this;
    }

    void setCount(int count) {
        this.count = count;
        requestLayout();
        invalidate();
    }

    void setCurrent(int current) {
        this.current = current;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Row width is the dots' diameters plus the gaps between them, plus padding: 3 dots at
        // density 2 (radius 6 px, spacing 8 px) give 36 + 16 = 52 px. max(count - 1, 0) keeps zero
        // dots at zero width.
        int width = (int) Math.ceil(count * 2 * radius + Math.max(count - 1, 0) * spacing) + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.ceil(2 * radius) + getPaddingTop() + getPaddingBottom();
        // resolveSize fits the wanted size to the parent's constraints.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float used = count * 2 * radius + Math.max(count - 1, 0) * spacing;
        // Starts at the centre of the first dot, with the row centred in the full width; each step
        // then moves one diameter plus one gap.
        float x = (getWidth() - used) / 2 + radius;
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == current ? selectorColor : color);
            canvas.drawCircle(x, y, radius, paint);
            x += 2 * radius + spacing;
        }
    }
}
