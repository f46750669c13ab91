// Stand-in for SuperTextView's SuperButton (com.allen.library), a library no registry serves: a
// button whose background is a shape (solid or gradient fill, stroke, round corners) set in code.
// Sizes are in dp; setUseShape() applies what was set.
package com.allen.library;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public class SuperButton extends AppCompatButton {
    private int solidColor;
    private int strokeColor;
    private float strokeWidth;
    private float cornersRadius;
    private Integer gradientStartColor;
    private Integer gradientEndColor;

    public SuperButton(Context context) {
        super(context);
    }

    /**
     * Unlike the library's SuperButton, this stub reads no shape attributes from XML; a shape
     * shows only after setUseShape().
     */
    public SuperButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SuperButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SuperButton setShapeSolidColor(int color) {
        solidColor = color;
        gradientStartColor = gradientEndColor = null;
        return this;
    }

    public SuperButton setShapeStrokeColor(int color) {
        strokeColor = color;
        return this;
    }

    public SuperButton setShapeStrokeWidth(float dp) {
        strokeWidth = dp;
        return this;
    }

    public SuperButton setShapeCornersRadius(float dp) {
        cornersRadius = dp;
        return this;
    }

    public SuperButton setShapeGradientStartColor(int color) {
        gradientStartColor = color;
        return this;
    }

    public SuperButton setShapeGradientEndColor(int color) {
        gradientEndColor = color;
        return this;
    }

    /** Makes the shape set so far the background. */
    public SuperButton setUseShape() {
        float density = getResources().getDisplayMetrics().density;
        GradientDrawable shape = new GradientDrawable();
        if (gradientStartColor != null && gradientEndColor != null) {
            shape.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
            shape.setColors(new int[]{gradientStartColor, gradientEndColor});
        } else {
            shape.setColor(solidColor);
        }
        shape.setCornerRadius(cornersRadius * density);
        shape.setStroke(Math.round(strokeWidth * density), strokeColor);
        setBackground(shape);
        return this;
    }
}
