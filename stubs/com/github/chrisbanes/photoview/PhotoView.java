// Stand-in for PhotoView 2 (com.github.chrisbanes.photoview; only the older uk.co.senab API is served,
// whose tap listener differs). An ImageView that fits its picture, zooms it between 1x and 3x with
// two fingers, pans it while zoomed, reports taps on the picture to the OnPhotoTapListener and long
// presses to its OnLongClickListener.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

public class PhotoView extends AppCompatImageView {
    private static final float MAX_SCALE = 3;
    private final Matrix baseMatrix = new Matrix();
    private final Matrix zoomMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final RectF photoRect = new RectF();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    private OnPhotoTapListener photoTapListener;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = zoomScale();
                // The new total zoom is clamped to 1x–3x and divided by the current one. For
                // example, at 2.5x a pinch of 1.5 would reach 3.75x, so the factor applied is 3 /
                // 2.5 = 1.2.
                float factor = Math.max(1, Math.min(MAX_SCALE, scale * detector.getScaleFactor())) / scale;
                zoomMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
        // There is no double-tap zoom and no fling here, unlike PhotoView, where a double tap
        // steps through its zoom levels and a fling carries the pan on.
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (zoomScale() <= 1) return false;
                zoomMatrix.postTranslate(-distanceX, -distanceY);
                applyMatrix();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // A tap on the picture goes only to the photo-tap listener, and the click listener
                // hears only taps outside it, whereas PhotoView calls its click listener for every
                // single tap.
                if (photoTapListener != null && photoRect.contains(e.getX(), e.getY())) {
                    photoTapListener.onPhotoTap(PhotoView.this, (e.getX() - photoRect.left) / photoRect.width(),
                            (e.getY() - photoRect.top) / photoRect.height());
                } else {
                    performClick();
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                performLongClick();
            }
        });
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        photoTapListener = listener;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // The super constructor sets a drawable from XML before the fields exist.
        if (zoomMatrix != null) resetMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        resetMatrix();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // While zoomed, a swipe pans the photo instead of paging the parent.
        if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(zoomScale() > 1);
        return true;
    }

    private float zoomScale() {
        float[] values = new float[9];
        zoomMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    private void resetMatrix() {
        Drawable drawable = getDrawable();
        zoomMatrix.reset();
        baseMatrix.reset();
        if (drawable != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0 && getWidth() > 0) {
            baseMatrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                    new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        }
        applyMatrix();
    }

    /** Keeps the photo centred where it is smaller than the view and the view covered where it is larger. */
    private void applyMatrix() {
        Drawable drawable = getDrawable();
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(zoomMatrix);
        if (drawable != null) {
            photoRect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            drawMatrix.mapRect(photoRect);
            float dx = photoRect.width() <= getWidth() ? (getWidth() - photoRect.width()) / 2 - photoRect.left
                    : Math.max(getWidth() - photoRect.right, Math.min(0, -photoRect.left));
            float dy = photoRect.height() <= getHeight() ? (getHeight() - photoRect.height()) / 2 - photoRect.top
                    : Math.max(getHeight() - photoRect.bottom, Math.min(0, -photoRect.top));
            zoomMatrix.postTranslate(dx, dy);
            drawMatrix.postTranslate(dx, dy);
            photoRect.offset(dx, dy);
        }
        setImageMatrix(drawMatrix);
    }
}
