package com.ja.openchat.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * One-line text view for a long value such as an invite link: setAdaptiveText shrinks the text
 * size until the whole text fits the view's width. Call it once the view has been laid out.
 */
public class AdaptiveTextView extends AppCompatTextView {
    private static final float MIN_TEXT_SIZE_SP = 8f;

    public AdaptiveTextView(Context context) {
        super(context);
    }

    public AdaptiveTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdaptiveText(String text) {
        setSingleLine(true);
        setText(text);
        int available = getWidth() - getPaddingLeft() - getPaddingRight();
        if (text == null || available <= 0) {
            return;
        }
        float minPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, MIN_TEXT_SIZE_SP, getResources().getDisplayMetrics());
        float size = getTextSize();
        while (size > minPx && getPaint().measureText(text) > available) {
            size -= 1f;
            setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }
}
