// Stand-in for LQREmojiLibrary (com.lqr.emoji), which no registry serves. The emoji set here is the
// Unicode emoji themselves: a key is the emoji's code point, and a drawable draws its character.
package com.lqr.emoji;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class EmojiManager {
    /** The panel's emoji: the smileys block (U+1F600 to U+1F64F), then hands and a heart. */
    static final int[] CODES;

    static {
        int[] extra = {0x1F44D, 0x1F44E, 0x1F44F, 0x1F44C, 0x1F44B, 0x1F4AA, 0x1F64C, 0x2764};
        CODES = new int[0x50 + extra.length];
        for (int i = 0; i < 0x50; i++) CODES[i] = 0x1F600 + i;
        System.arraycopy(extra, 0, CODES, 0x50, extra.length);
    }

    public static Drawable getDrawable(Context context, int code) {
        return new EmojiDrawable(new String(Character.toChars(code)), (int) (24 * context.getResources().getDisplayMetrics().density));
    }

    /** Draws one emoji character to fill its bounds. */
    private static class EmojiDrawable extends Drawable {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final String emoji;
        private final int size;

        EmojiDrawable(String emoji, int size) {
            this.emoji = emoji;
            this.size = size;
            paint.setTextAlign(Paint.Align.CENTER);
        }

        @Override
        public void draw(Canvas canvas) {
            Rect bounds = getBounds();
            paint.setTextSize(Math.min(bounds.width(), bounds.height()) * 0.8f);
            canvas.drawText(emoji, bounds.exactCenterX(), bounds.exactCenterY() - (paint.descent() + paint.ascent()) / 2, paint);
        }

        @Override
        public int getIntrinsicWidth() {
            return size;
        }

        @Override
        public int getIntrinsicHeight() {
            return size;
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
