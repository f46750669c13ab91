/*
 * Intercepts a one-finger vertical drag from its children, then shifts every child by the finger's
 * vertical distance and fades its own background to match, reporting both to the listener. downY
 * is recorded in onInterceptTouchEvent and read in onTouchEvent, so the offset is measured from
 * where the finger landed.
 */
package com.ja.openchat.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Holder of a full-screen preview that can be dragged away with one finger: a vertical drag moves
 * the content and fades the background; let go past a sixth of the height and the listener is
 * asked to close the screen, otherwise the content springs back. Horizontal swipes stay with the
 * pager inside.
 */
public class FingerViewGroup extends FrameLayout {
    private final int touchSlop;
    private float downX, downY;
    private float translationY;
    private onAlphaChangedListener listener;

    public interface onAlphaChangedListener {
        void onAlphaChanged(float alpha);

        void onTranslationYChanged(float translationY);

        void onFinishAction();
    }

    public FingerViewGroup(Context context) {
        this(context, null);
    }

    public FingerViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnAlphaChangeListener(onAlphaChangedListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getRawX();
                downY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getRawX() - downX);
                float dy = Math.abs(ev.getRawY() - downY);
                // Takes over only with one pointer, past the system touch slop, and when the move
                // is more vertical than horizontal; for example, dx 40 and dy 30 stays with the
                // pager.
                return ev.getPointerCount() == 1 && dy > touchSlop && dy > dx;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_MOVE:
                move(event.getRawY() - downY);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // On a 1200px view, a drag of more than 200px either way asks to close; a shorter
                // one springs back through move(0). With no listener, the content always springs
                // back.
                if (Math.abs(translationY) > getHeight() / 6f && listener != null) {
                    listener.onFinishAction();
                } else {
                    move(0);
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void move(float y) {
        translationY = y;
        // Alpha falls linearly to 0 at half the height: on 1200px, a 300px drag gives 1 - 300/600
        // = 0.5. A zero height keeps full alpha instead of dividing by zero.
        float alpha = getHeight() == 0 ? 1f : Math.max(0f, 1f - Math.abs(y) / (getHeight() / 2f));
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setTranslationY(y);
        }
        if (getBackground() != null) {
            // mutate keeps this alpha change from reaching other views that share the drawable's
            // state.
            getBackground().mutate().setAlpha((int) (alpha * 255));
        }
        if (listener != null) {
            listener.onTranslationYChanged(y);
            listener.onAlphaChanged(alpha);
        }
    }
}
