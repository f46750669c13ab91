package com.ja.openchat.views;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

/**
 * Dialog whose content sits along the bottom of the screen at full width and moves up with the
 * soft keyboard. dimBehind darkens the screen behind it; fullScreen makes it as tall as the
 * screen instead of its content.
 */
public class BottomDialog extends Dialog {
    private final boolean dimBehind;
    private final boolean fullScreen;

    public BottomDialog(@NonNull Context context, boolean dimBehind, boolean fullScreen) {
        super(context);
        this.dimBehind = dimBehind;
        this.fullScreen = fullScreen;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    public void setContentView(@NonNull View view) {
        super.setContentView(view);
        Window window = getWindow();
        if (window == null) {
            return;
        }
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, fullScreen ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        if (!dimBehind) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
    }
}
