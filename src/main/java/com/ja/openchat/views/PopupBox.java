/*
 * Static factories that each return a new view with no parent, which callers add to a box with
 * addView. Sizes given in dp are turned into pixels by dp(), and text sizes are passed in sp. The
 * row gives its buttons equal widths.
 */
package com.ja.openchat.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Pieces of the small dialogs of this package that are built in code: a white rounded box, texts,
 * an input and a row of buttons.
 */
final class PopupBox {

    /**
     * The private constructor leaves only the static methods to call.
     */
    private PopupBox() {
    }

    static int dp(Context context, float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 20 dp at density 2.625 is 52.5,
        // which becomes 53.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    static LinearLayout box(Context context) {
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        int pad = dp(context, 20);
        // The bottom padding is 8 dp instead of 20, so the button row's own 12 dp padding supplies
        // most of the space below the buttons.
        box.setPadding(pad, pad, pad, dp(context, 8));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp(context, 12));
        box.setBackground(bg);
        return box;
    }

    static TextView text(Context context, CharSequence value, int sp, int color) {
        TextView view = new TextView(context);
        view.setText(value);
        view.setTextSize(sp);
        view.setTextColor(color);
        return view;
    }

    static TextView button(Context context, CharSequence value, int color) {
        TextView view = text(context, value, 16, color);
        view.setGravity(Gravity.CENTER);
        int pad = dp(context, 12);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    static EditText edit(Context context, CharSequence hint, int inputType) {
        EditText edit = new EditText(context);
        edit.setHint(hint);
        edit.setInputType(inputType);
        edit.setSingleLine();
        return edit;
    }

    /** Buttons side by side, sharing the width. */
    static LinearLayout row(Context context, TextView... buttons) {
        LinearLayout row = new LinearLayout(context);
        for (TextView button : buttons) {
            // A width of 0 with weight 1 splits the row's width evenly, so two buttons each take
            // half whatever their labels.
            row.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        return row;
    }
}
