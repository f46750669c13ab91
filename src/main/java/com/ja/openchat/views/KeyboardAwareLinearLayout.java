package com.ja.openchat.views;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * LinearLayout that watches its window for the soft keyboard: the keyboard counts as shown when
 * the visible part of the window ends more than MIN_KEYBOARD_DP above the bottom of the screen,
 * and its height is remembered for the panels that take its place.
 */
public class KeyboardAwareLinearLayout extends LinearLayout {
    private static final int MIN_KEYBOARD_DP = 100;
    private final List<OnKeyboardShownListener> shownListeners = new ArrayList<>();
    private final Rect visible = new Rect();
    private final ViewTreeObserver.OnGlobalLayoutListener layoutListener = this::updateKeyboardState;
    private boolean keyboardOpen;
    private int keyboardHeight;

    public interface OnKeyboardShownListener {
        void onKeyboardShown();
    }

    public interface OnKeyboardHiddenListener {
        void onKeyboardHidden();
    }

    public KeyboardAwareLinearLayout(Context context) {
        super(context);
    }

    public KeyboardAwareLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addOnKeyboardShownListener(OnKeyboardShownListener listener) {
        shownListeners.add(listener);
    }

    public boolean isKeyboardOpen() {
        return keyboardOpen;
    }

    /** The last keyboard height seen, or 0 before the keyboard has been shown. */
    public int getKeyboardHeight() {
        return keyboardHeight;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        super.onDetachedFromWindow();
    }

    private void updateKeyboardState() {
        getWindowVisibleDisplayFrame(visible);
        int height = getRootView().getHeight() - visible.bottom;
        boolean open = height > MIN_KEYBOARD_DP * getResources().getDisplayMetrics().density;
        if (open) {
            keyboardHeight = height;
        }
        if (open != keyboardOpen) {
            keyboardOpen = open;
            if (open) {
                for (OnKeyboardShownListener listener : new ArrayList<>(shownListeners)) {
                    listener.onKeyboardShown();
                }
            }
        }
    }
}
