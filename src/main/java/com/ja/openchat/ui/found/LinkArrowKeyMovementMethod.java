/*
 * Lets a TextView keep arrow-key caret handling while following taps on ClickableSpan links. A
 * touch point becomes a character offset, and any link at that offset is selected on press and
 * clicked on release. Touches that miss a link clear the selection and fall back to the parent
 * behaviour.
 */
package com.ja.openchat.ui.found;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.ArrowKeyMovementMethod;
import android.text.method.MovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

public class LinkArrowKeyMovementMethod extends ArrowKeyMovementMethod {
    private static LinkArrowKeyMovementMethod mInstance;

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer,
                                MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();
            // Raw touch coordinates are view-relative, so padding is removed and scroll is added
            // to get layout coordinates. Without this, links in padded or scrolled text would be
            // hit at the wrong offset.
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();
            x += widget.getScrollX();
            y += widget.getScrollY();
            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);
            // A zero-length range returns every ClickableSpan covering that one offset. Only the
            // first one found is acted on.
            ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);
            if (link.length != 0) {
                if (action == MotionEvent.ACTION_UP) {
                    link[0].onClick(widget);
                } else if (action == MotionEvent.ACTION_DOWN) {
                    // On press, the whole link text is selected to give visual feedback before the
                    // release fires the click.
                    Selection.setSelection(buffer, buffer.getSpanStart(link[0]), buffer.getSpanEnd(link[0]));
                }
                return true;
            } else {
                // A press or release outside any link drops the selection, so no link highlight is
                // left behind.
                Selection.removeSelection(buffer);
            }
        }
        return super.onTouchEvent(widget, buffer, event);
    }

    /**
     * The instance is created lazily on first call and then shared by every caller.
     */
    public static MovementMethod getInstance() {
        if (mInstance == null)
            mInstance = new LinkArrowKeyMovementMethod();
        return mInstance;
    }

    @Override
    public String toString() {
        return "my.handrite.text.method.ClickableArrowKeyMovementMethod";
    }

}
