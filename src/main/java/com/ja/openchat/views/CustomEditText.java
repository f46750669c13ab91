/*
 * Forwards the three TextWatcher callbacks of the field, unchanged, to a single replaceable
 * listener. One internal watcher is added at construction, so the listener can be set or cleared
 * at any time without adding or removing watchers. With no listener set, the events are dropped.
 */
package com.ja.openchat.views;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Search field that reports every text change to one OnXTextChangeListener; setting another
 * listener replaces the last one.
 */
public class CustomEditText extends AppCompatEditText {
    private OnXTextChangeListener listener;

    public interface OnXTextChangeListener {
        void beforeTextChanged(CharSequence s, int start, int count, int after);

        void onTextChanged(CharSequence s, int start, int before, int count);

        void afterTextChanged(Editable s);
    }

    public CustomEditText(Context context) {
        this(context, null);
    }

    public CustomEditText(Context context, AttributeSet attrs) {
        // Passing the platform editTextStyle attribute lets fields inflated from XML keep the
        // theme's edit text style.
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public CustomEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Checked on each call, because the listener may be set after construction or set
                // back to null.
                if (listener != null) listener.beforeTextChanged(s, start, count, after);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (listener != null) listener.onTextChanged(s, start, before, count);
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (listener != null) listener.afterTextChanged(s);
            }
        });
    }

    public void setOnXTextChangeListener(OnXTextChangeListener listener) {
        this.listener = listener;
    }
}
