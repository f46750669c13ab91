/*
 * Draws overlays after the normal image drawing: an optional half-transparent black wash, then a
 * centred white percent label. Each setter stores its value and invalidates, so repeated progress
 * callbacks can update it and the next frame shows the latest value.
 */
package com.ja.openchat.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image of a media message. While the media uploads or downloads it can be dimmed (showShadow)
 * and show the percent done in its middle (setProgressVisible, setPercent 0..100).
 */
public class BubbleImageView extends AppCompatImageView {
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int percent;
    private boolean progressVisible;
    private boolean shadow;

    public BubbleImageView(Context context) {
        this(context, null);
    }

    public BubbleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // 14sp turned into pixels with the font scale, so the label follows the user's text size
        // setting.
        textPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setPercent(int percent) {
        this.percent = percent;
        invalidate();
    }

    public void setProgressVisible(boolean progressVisible) {
        this.progressVisible = progressVisible;
        invalidate();
    }

    public void showShadow(boolean shadow) {
        this.shadow = shadow;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (shadow) {
            // Alpha 0x80 is about half opacity; it is drawn over the image but under the label.
            canvas.drawColor(0x80000000);
        }
        if (progressVisible) {
            // ascent is negative, so this centres the text vertically: with height 200, ascent -13
            // and descent 3, the baseline is (200 - 3 + 13) / 2 = 105.
            float baseline = (getHeight() - textPaint.descent() - textPaint.ascent()) / 2;
            canvas.drawText(percent + "%", getWidth() / 2f, baseline, textPaint);
        }
    }
}
