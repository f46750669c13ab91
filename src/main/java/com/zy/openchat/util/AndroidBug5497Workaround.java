package com.zy.openchat.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * In a full-screen or translucent-status window the window is not resized for the soft keyboard
 * (Android issue 5497), so the keyboard covers the input. This shrinks the content to the part the
 * keyboard leaves visible, and gives it back when the keyboard goes.
 */
public class AndroidBug5497Workaround {
    private final View content;
    private final ViewGroup.LayoutParams params;
    private int previousHeight;

    /**
     * Call after the activity's content view is set.
     */
    public static void assistActivity(Activity activity) {
        FrameLayout frame = activity.findViewById(android.R.id.content);
        if (frame != null && frame.getChildCount() > 0) {
            new AndroidBug5497Workaround(frame.getChildAt(0));
        }
    }

    private AndroidBug5497Workaround(View content) {
        this.content = content;
        params = content.getLayoutParams();
        content.getViewTreeObserver().addOnGlobalLayoutListener(this::resize);
    }

    private void resize() {
        Rect visible = new Rect();
        content.getWindowVisibleDisplayFrame(visible);
        int height = visible.bottom;
        if (height == previousHeight) {
            return;
        }
        int full = content.getRootView().getHeight();
        // More than a quarter hidden means the keyboard is up.
        params.height = full - height > full / 4 ? height : ViewGroup.LayoutParams.MATCH_PARENT;
        content.requestLayout();
        previousHeight = height;
    }
}
