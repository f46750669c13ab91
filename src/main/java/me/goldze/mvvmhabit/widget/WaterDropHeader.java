/*
 * Draws a pull-to-refresh header. While the content is pulled, onMoving stores the pulled offset,
 * and onDraw paints a gray drop whose head stays at the top and whose tail reaches down to that
 * offset. onStateChanged swaps the drop for a centered ProgressBar during the release and refresh
 * states. Both callbacks only store state and invalidate, so every shape is computed in onDraw
 * from offset, radius and refreshing.
 */
package me.goldze.mvvmhabit.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

/**
 * 水滴下拉刷新头：下拉时水滴被拉长，尾部越拉越细；松手刷新时换成转圈。
 * The header stays behind the content (FixedBehind), so the pulled distance is the top part of
 * this view that shows.
 */
public class WaterDropHeader extends SimpleComponent implements RefreshHeader {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final ProgressBar progressBar;
    private final float radius;
    private int offset;
    private boolean refreshing;

    public WaterDropHeader(Context context) {
        this(context, null);
    }

    public WaterDropHeader(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        mSpinnerStyle = SpinnerStyle.FixedBehind;
        // The drop radius is 12dp in pixels. With density 2 it is 24px, and the spinner is three
        // radii (72px) square.
        radius = 12 * getResources().getDisplayMetrics().density;
        paint.setColor(Color.GRAY);
        progressBar = new ProgressBar(context);
        progressBar.setVisibility(View.GONE);
        LayoutParams params = new LayoutParams((int) (radius * 3), (int) (radius * 3));
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(progressBar, params);
        // Without this the layout skips onDraw and no drop appears.
        setWillNotDraw(false);
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        this.offset = offset;
        invalidate();
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        refreshing = newState == RefreshState.Refreshing || newState == RefreshState.RefreshReleased;
        progressBar.setVisibility(refreshing ? View.VISIBLE : View.GONE);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // During release and refresh only the spinner shows; with no pull nothing is drawn.
        if (refreshing || offset <= 0) {
            return;
        }
        // The head sits at the top; the tail follows the pull down, thinning as it stretches.
        float cx = getWidth() / 2f;
        float headY = 1.5f * radius;
        float tailY = offset - radius / 2;
        canvas.drawCircle(cx, headY, radius, paint);
        // The tail starts only once the pull passes two radii. With radius 12, offset 36 gives
        // tailY 30, which is above headY 18; offset 24 gives tailY 18 and stops here.
        if (tailY <= headY) {
            return;
        }
        // The tail thins as it stretches but never below a quarter radius. With radius 12 and
        // offset 60, tailY is 54 and (54-18)/72 = 0.5, so tailR is 6; on very long pulls it stays
        // at 3.
        float tailR = Math.max(radius / 4, radius * (1 - (tailY - headY) / (offset + radius)));
        path.reset();
        path.moveTo(cx - radius, headY);
        // Control points on the head's sides at mid-height bow both edges outward, forming the
        // neck from head width down to tail width.
        path.quadTo(cx - radius, (headY + tailY) / 2, cx - tailR, tailY);
        path.lineTo(cx + tailR, tailY);
        path.quadTo(cx + radius, (headY + tailY) / 2, cx + radius, headY);
        path.close();
        canvas.drawPath(path, paint);
        canvas.drawCircle(cx, tailY, tailR, paint);
    }
}
