// Stand-in for FloatWindow (com.yhao.floatwindow), a library no registry serves: one view floating
// over all apps in a system overlay window (which needs the user's "display over other apps"
// permission: without it show() opens that settings page instead). With the slide move type the user
// drags it and it glides to the nearer side of the screen when let go.
package com.yhao.floatwindow;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;

public class FloatWindow {
    private static final int MOVE_SLIDE = 3;
    private static Window window;

    public static B with(Context context) {
        return new B(context);
    }

    /**
     * There are no tags here: this returns the single built window, or null before build() and
     * after destroy().
     */
    public static IFloatWindow get() {
        return window;
    }

    public static void destroy() {
        if (window != null) {
            window.hide();
            window.builder.listener.onDismiss();
            window = null;
        }
    }

    public static class B {
        private final Context context;
        private View view;
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int x;
        private int y;
        private int moveType;
        private long duration = 300;
        private TimeInterpolator interpolator;
        private ViewStateListener listener = new ViewStateListener() {
        };

        private B(Context context) {
            this.context = context.getApplicationContext();
        }

        public B setView(View view) {
            this.view = view;
            return this;
        }

        public B setWidth(int width) {
            this.width = width;
            return this;
        }

        public B setHeight(int height) {
            this.height = height;
            return this;
        }

        public B setX(int x) {
            this.x = x;
            return this;
        }

        public B setY(int y) {
            this.y = y;
            return this;
        }

        /** The overlay window shows over other apps too, whatever is set here. */
        public B setDesktopShow(boolean show) {
            return this;
        }

        /** Above 1 the user can drag the window; 3 (slide) then moves it to the nearer side. */
        public B setMoveType(int moveType) {
            this.moveType = moveType;
            return this;
        }

        public B setMoveStyle(long duration, TimeInterpolator interpolator) {
            this.duration = duration;
            this.interpolator = interpolator;
            return this;
        }

        public B setViewStateListener(ViewStateListener listener) {
            this.listener = listener;
            return this;
        }

        /** Makes the window FloatWindow.get() returns, hidden until show(). */
        public void build() {
            // A second build() while a window exists is ignored, so the first builder's view and
            // settings stay. The library instead throws when a second window is built under the
            // same tag.
            if (window == null) {
                window = new Window(this);
            }
        }
    }

    private static class Window implements IFloatWindow {
        private final B builder;
        private final WindowManager windowManager;
        private final WindowManager.LayoutParams params;
        private boolean showing;
        private float downX;
        private float downY;
        private int startX;
        private int startY;
        private boolean dragging;

        Window(B builder) {
            this.builder = builder;
            windowManager = (WindowManager) builder.context.getSystemService(Context.WINDOW_SERVICE);
            int type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
            params = new WindowManager.LayoutParams(builder.width, builder.height, type,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
            params.gravity = Gravity.START | Gravity.TOP;
            params.x = builder.x;
            params.y = builder.y;
            // Only types above 1 make the view draggable. Type 3 then slides it to the nearer
            // side, and any other draggable type leaves the window where it is dropped, even the
            // library's back type, which returns it to where it started.
            if (builder.moveType > 1) {
                builder.view.setOnTouchListener(this::onTouch);
            }
        }

        @Override
        public void show() {
            if (showing) {
                return;
            }
            Context context = builder.context;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(context)) {
                context.startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + context.getPackageName())).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                return;
            }
            windowManager.addView(builder.view, params);
            showing = true;
            builder.listener.onShow();
        }

        @Override
        public void hide() {
            if (showing) {
                windowManager.removeView(builder.view);
                showing = false;
                builder.listener.onHide();
            }
        }

        @Override
        public boolean isShowing() {
            return showing;
        }

        @Override
        public View getView() {
            return builder.view;
        }

        private boolean onTouch(View v, MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getRawX();
                    downY = event.getRawY();
                    startX = params.x;
                    startY = params.y;
                    dragging = false;
                    return false;
                case MotionEvent.ACTION_MOVE:
                    float dx = event.getRawX() - downX;
                    float dy = event.getRawY() - downY;
                    if (!dragging) {
                        if (Math.hypot(dx, dy) < ViewConfiguration.get(v.getContext()).getScaledTouchSlop()) {
                            return false;
                        }
                        dragging = true;
                        MotionEvent cancel = MotionEvent.obtain(event); // no click after a drag
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        v.onTouchEvent(cancel);
                        cancel.recycle();
                    }
                    moveTo(startX + (int) dx, startY + (int) dy);
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (dragging && builder.moveType == MOVE_SLIDE) {
                        slideToSide();
                    }
                    return dragging;
                default:
                    return dragging;
            }
        }

        private void moveTo(int x, int y) {
            params.x = x;
            params.y = y;
            if (showing) {
                windowManager.updateViewLayout(builder.view, params);
            }
            builder.listener.onPositionUpdate(x, y);
        }

        private void slideToSide() {
            int screenWidth = builder.context.getResources().getDisplayMetrics().widthPixels;
            int width = builder.view.getWidth();
            int endX = params.x + width / 2 < screenWidth / 2 ? 0 : screenWidth - width;
            ValueAnimator animator = ValueAnimator.ofInt(params.x, endX);
            animator.setDuration(builder.duration);
            if (builder.interpolator != null) {
                animator.setInterpolator(builder.interpolator);
            }
            animator.addUpdateListener(a -> moveTo((int) a.getAnimatedValue(), params.y));
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    builder.listener.onMoveAnimEnd();
                }
            });
            builder.listener.onMoveAnimStart();
            animator.start();
        }
    }
}
