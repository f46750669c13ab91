package com.ja.openchat.views;

import android.text.Editable;
import android.widget.EditText;

/**
 * Keeps an amount field a valid money value: at most two decimals ("1.234" becomes "1.23"), a
 * leading point gets a zero ("." becomes "0.") and a leading zero is dropped before another digit
 * ("05" becomes "5"). It watches the field it is made with.
 */
public class DigitTextWatcher extends SimpleTextWatcher {

    public DigitTextWatcher(EditText editText) {
        this(editText, true);
    }

    DigitTextWatcher(EditText editText, boolean watch) {
        if (watch) {
            editText.addTextChangedListener(this);
        }
    }

    /**
     * Each fix changes the text again, which calls the watchers once more with the fixed value.
     */
    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        int dot = text.indexOf('.');
        if (dot >= 0 && text.length() - dot > 3) {
            s.delete(dot + 3, text.length());
        } else if (text.startsWith(".")) {
            s.insert(0, "0");
        } else if (text.length() > 1 && text.charAt(0) == '0' && text.charAt(1) != '.') {
            s.delete(0, 1);
        }
    }
}
