package com.ja.openchat.views;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The DigitTextWatcher rules for a field that registers the watcher itself.
 */
public class DigitTextWatcher1 extends DigitTextWatcher {

    public DigitTextWatcher1(AppCompatEditText editText) {
        super(editText, false);
    }
}
