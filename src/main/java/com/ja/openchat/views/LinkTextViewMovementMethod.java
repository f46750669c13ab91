/*
 * Tracks one press at a time: the down event records which URL span lies under the finger and
 * when, and the up event chooses click or long click from how long the press lasted. A link fires
 * only if the finger is lifted over the same span it went down on.
 */
package com.ja.openchat.views;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.TextView;

/**
 * Hands the URL spans of a text to a LinkClickListener: a tap calls onLinkClick, a press held for
 * the long-press time calls onLongLinkClick. Touches outside a link are left to the TextView, so
 * the message's own click and long click still work.
 */
public class LinkTextViewMovementMethod extends LinkMovementMethod {
    private final LinkClickListener listener;
    private URLSpan pressedSpan;
    private long downTime;

    public LinkTextViewMovementMethod(LinkClickListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            pressedSpan = spanAt(widget, buffer, event);
            downTime = event.getEventTime();
            // Returning false for a down outside any link lets the TextView handle the whole
            // gesture itself.
            return pressedSpan != null;
        }
        if (pressedSpan == null) {
            return false;
        }
        if (action == MotionEvent.ACTION_UP) {
            URLSpan span = pressedSpan;
            pressedSpan = null;
            // Lifting over a different span or over plain text consumes the event but fires
            // nothing.
            if (span != spanAt(widget, buffer, event)) {
                return true;
            }
            // Long click is judged only at release, from the time held; nothing fires while the
            // finger is still down.
            if (event.getEventTime() - downTime >= ViewConfiguration.getLongPressTimeout()) {
                listener.onLongLinkClick(span.getURL());
            } else if (!listener.onLinkClick(span.getURL())) {
                // When the listener declines, the span's own click runs and opens it as an
                // ordinary URL.
                span.onClick(widget);
            }
            return true;
        }
        if (action == MotionEvent.ACTION_CANCEL) {
            pressedSpan = null;
        }
        return true;
    }

    private static URLSpan spanAt(TextView widget, Spannable buffer, MotionEvent event) {
        Layout layout = widget.getLayout();
        if (layout == null) {
            return null;
        }
        int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
        int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
        int line = layout.getLineForVertical(y);
        // Without this, a tap in the empty space beside a short line would map to the nearest
        // offset and could hit a link at the line's end.
        if (x < layout.getLineLeft(line) || x > layout.getLineRight(line)) {
            return null;
        }
        int offset = layout.getOffsetForHorizontal(line, x);
        URLSpan[] spans = buffer.getSpans(offset, offset, URLSpan.class);
        return spans.length > 0 ? spans[0] : null;
    }
}
