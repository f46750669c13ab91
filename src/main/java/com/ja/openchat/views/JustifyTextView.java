/*
 * Takes over drawing once the text wraps to two or more lines. Each line is drawn one code point
 * at a time, with equal extra space between characters so that it reaches the right padding edge.
 * Last lines of paragraphs and lines of one character keep their normal position.
 */
package com.ja.openchat.views;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text whose wrapped lines are justified: the characters of every line but the last are spread
 * evenly over the full width, which works for Chinese text that has no spaces to stretch.
 */
public class JustifyTextView extends AppCompatTextView {

    public JustifyTextView(Context context) {
        super(context);
    }

    public JustifyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Layout layout = getLayout();
        CharSequence text = getText();
        if (layout == null || text.length() == 0 || layout.getLineCount() < 2) {
            // Hints and single lines draw as usual.
            super.onDraw(canvas);
            return;
        }
        TextPaint paint = getPaint();
        paint.setColor(getCurrentTextColor());
        paint.drawableState = getDrawableState();
        int left = getCompoundPaddingLeft();
        int width = getWidth() - left - getCompoundPaddingRight();
        for (int i = 0; i < layout.getLineCount(); i++) {
            String line = text.subSequence(layout.getLineStart(i), layout.getLineEnd(i)).toString();
            float y = getExtendedPaddingTop() + layout.getLineBaseline(i);
            // A line ending in a newline closes its paragraph, so it is not stretched either; the
            // newline is removed before drawing.
            boolean last = i == layout.getLineCount() - 1 || line.endsWith("\n");
            line = line.replace("\n", "");
            int chars = line.codePointCount(0, line.length());
            if (last || chars < 2) {
                canvas.drawText(line, left + layout.getLineLeft(i), y, paint);
                continue;
            }
            // The leftover width is split over the gaps between characters: width 300, text 270
            // wide and 7 characters give 30 / 6 = 5px per gap.
            float gap = (width - paint.measureText(line)) / (chars - 1);
            float x = left;
            for (int offset = 0; offset < line.length(); ) {
                // Stepping by code points keeps surrogate pairs, such as emoji, in one piece.
                int end = line.offsetByCodePoints(offset, 1);
                String ch = line.substring(offset, end);
                canvas.drawText(ch, x, y, paint);
                x += paint.measureText(ch) + gap;
                offset = end;
            }
        }
    }
}
