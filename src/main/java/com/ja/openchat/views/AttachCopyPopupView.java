/*
 * XPopup attach popup whose content, built in onCreate, is a single PopupBox button on a rounded
 * dark background. Tapping it copies the text given at construction as plain text, shows a toast
 * when the clipboard service is found, and dismisses the popup in either case.
 */
package com.ja.openchat.views;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;
import android.widget.Toast;

import com.ja.openchat.R;
import com.lxj.xpopup.core.AttachPopupView;

/**
 * A "copy" bubble beside a tapped field; the tap puts the field's text on the clipboard.
 */
public class AttachCopyPopupView extends AttachPopupView {
    /**
     * Captured once in the constructor. The copy uses this string, not whatever the field shows
     * later.
     */
    private final String content;

    public AttachCopyPopupView(Context context, String content) {
        super(context);
        this.content = content;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        Context context = getContext();
        TextView copy = PopupBox.button(context, context.getString(R.string.copy_text), Color.WHITE);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xE6333333);
        bg.setCornerRadius(PopupBox.dp(context, 6));
        copy.setBackground(bg);
        copy.setOnClickListener(v -> {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            // Without a clipboard service nothing is copied and no toast appears, but the popup
            // still closes.
            if (clipboard != null) {
                // The clip's label is null, and only the content is meaningful.
                clipboard.setPrimaryClip(ClipData.newPlainText(null, content));
                Toast.makeText(context, R.string.copy_successful_text, Toast.LENGTH_SHORT).show();
            }
            // Dismissal runs whether or not the copy happened.
            dismiss();
        });
        addView(copy);
    }
}
