package com.ja.openchat.views;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * TextWatcher with empty callbacks, for watchers that need only one of them.
 */
public class SimpleTextWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
