package com.ja.openchat.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text folded to FOLD_LINES lines with an ellipsis, for long group notices and descriptions. The
 * full text stays the view's text, so getText() hands it to the editor a tap opens.
 */
public class SpannableFoldTextView extends AppCompatTextView {
    private static final int FOLD_LINES = 3;

    public SpannableFoldTextView(Context context) {
        this(context, null);
    }

    public SpannableFoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMaxLines(FOLD_LINES);
        setEllipsize(TextUtils.TruncateAt.END);
    }
}
