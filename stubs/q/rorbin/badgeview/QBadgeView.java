// Stand-in for BadgeView (q.rorbin.badgeview), a library no registry serves: draws a red number
// badge over the bound view (in its overlay, at the badge gravity). The badge can't be dragged away,
// so no drag state is ever reported.
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;

public class QBadgeView extends View implements Badge {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Drawable badge = new BadgeDrawable();
    private View target;
    private int number;
    private int gravity = Gravity.TOP | Gravity.END;
    private float padding = dp(5);
    private float offsetX = dp(1);
    private float offsetY = dp(1);
    private boolean showShadow = true;

    public QBadgeView(Context context) {
        super(context);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /** Draws this badge over the target from now on. */
    public Badge bindTarget(View targetView) {
        if (target != null) {
            target.getOverlay().remove(badge);
        }
        target = targetView;
        // This stub draws into the target's overlay, while the library instead wraps the target in
        // a container view inside the target's parent.
        target.getOverlay().add(badge);
        badge.setBounds(0, 0, target.getWidth(), target.getHeight());
        target.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> {
            if (v == target) {
                badge.setBounds(0, 0, r - l, b - t);
            }
        });
        return this;
    }

    @Override
    public Badge setBadgeNumber(int badgeNumber) {
        number = badgeNumber;
        return refresh();
    }

    @Override
    public Badge setBadgeGravity(int gravity) {
        this.gravity = gravity;
        return refresh();
    }

    @Override
    public Badge setBadgeTextSize(float size, boolean isSpValue) {
        paint.setTextSize(isSpValue ? TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics()) : size);
        return refresh();
    }

    @Override
    public Badge setBadgePadding(float padding, boolean isDpValue) {
        this.padding = isDpValue ? dp(padding) : padding;
        return refresh();
    }

    @Override
    public Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue) {
        this.offsetX = isDpValue ? dp(offsetX) : offsetX;
        this.offsetY = isDpValue ? dp(offsetY) : offsetY;
        return refresh();
    }

    @Override
    public Badge setShowShadow(boolean showShadow) {
        this.showShadow = showShadow;
        return refresh();
    }

    @Override
    public Badge setOnDragStateChangedListener(OnDragStateChangedListener l) {
        // The listener is ignored here. In the library, a non-null listener makes the badge
        // draggable and is told its drag states.
        return this;
    }

    private Badge refresh() {
        badge.invalidateSelf();
        if (target != null) {
            target.invalidate();
        }
        return this;
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    private class BadgeDrawable extends Drawable {
        @Override
        public void draw(Canvas canvas) {
            if (number == 0) {
                return;
            }
            String text = number < 0 ? "" : number > 99 ? "99+" : String.valueOf(number);
            Paint.FontMetrics metrics = paint.getFontMetrics();
            float height = number < 0 ? padding * 2 : metrics.descent - metrics.ascent + padding;
            float width = Math.max(height, paint.measureText(text) + padding * 2);
            Rect area = getBounds();
            Rect outer = new Rect(area.left + (int) offsetX, area.top + (int) offsetY, area.right - (int) offsetX, area.bottom - (int) offsetY);
            Rect place = new Rect();
            Gravity.apply(gravity, (int) width, (int) height, outer, place, target.getLayoutDirection());
            RectF shape = new RectF(place);
            paint.setColor(Color.RED);
            paint.setShadowLayer(showShadow ? dp(1) : 0, 0, showShadow ? dp(1) : 0, 0x33000000);
            canvas.drawRoundRect(shape, height / 2, height / 2, paint);
            paint.clearShadowLayer();
            paint.setColor(Color.WHITE);
            canvas.drawText(text, shape.centerX(), shape.centerY() - (metrics.ascent + metrics.descent) / 2, paint);
        }

        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
