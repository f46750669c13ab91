package com.ja.openchat.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A panel (emoji, chat extensions) that InputAwareLayout shows in the soft keyboard's place, as
 * tall as the keyboard was.
 */
public class KeyboardHeightFrameLayout extends FrameLayout {
    private static final int DEFAULT_HEIGHT_DP = 260;

    public KeyboardHeightFrameLayout(Context context) {
        super(context);
    }

    public KeyboardHeightFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A height of 0 (no keyboard seen yet) keeps a fixed height from the layout, or else uses
     * DEFAULT_HEIGHT_DP.
     */
    void show(int height) {
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params != null) {
            if (height > 0) {
                params.height = height;
            } else if (params.height <= 0) {
                params.height = (int) (DEFAULT_HEIGHT_DP * getResources().getDisplayMetrics().density);
            }
            setLayoutParams(params);
        }
        setVisibility(VISIBLE);
    }

    void hide() {
        setVisibility(GONE);
    }
}
