package com.zy.openchat.util;

import android.text.NoCopySpan;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * A click span that is not copied with the text (NoCopySpan), so text kept elsewhere holds no
 * reference to the listener and its screen. It keeps the colour the text already has.
 */
public class NoRefCopySpan extends ClickableSpan implements NoCopySpan {
    private final View.OnClickListener listener;

    public NoRefCopySpan(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View widget) {
        if (listener != null) {
            listener.onClick(widget);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(false);
    }
}
