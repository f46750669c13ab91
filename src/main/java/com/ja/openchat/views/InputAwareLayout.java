package com.ja.openchat.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Root of a screen with a text field whose soft keyboard takes turns with panels such as the emoji
 * panel: showing a panel hides the keyboard, and the keyboard coming up hides the panel. At most
 * one panel, the current input, shows at a time.
 */
public class InputAwareLayout extends KeyboardAwareLinearLayout implements KeyboardAwareLinearLayout.OnKeyboardShownListener {
    private KeyboardHeightFrameLayout current;

    public InputAwareLayout(Context context) {
        this(context, null);
    }

    public InputAwareLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnKeyboardShownListener(this);
    }

    @Override
    public void onKeyboardShown() {
        hideAttachedInput(true);
    }

    /** The panel showing in the keyboard's place, or null. */
    public KeyboardHeightFrameLayout getCurrentInput() {
        return current;
    }

    public void show(EditText editText, KeyboardHeightFrameLayout input) {
        hideSoftkey(editText, null);
        if (current != null && current != input) {
            current.hide();
        }
        input.show(getKeyboardHeight());
        current = input;
    }

    /** The chat extension panel takes the keyboard's place like any other panel. */
    public void showConversationExt(EditText editText, KeyboardHeightFrameLayout input) {
        show(editText, input);
    }

    /** Closes the panel; the keyboard is left as it is. */
    public void hideAttachedInput(boolean instant) {
        if (current != null) {
            current.hide();
            current = null;
        }
    }

    /** Closes whichever input is up: the keyboard if it is open, else the panel. */
    public void hideCurrentInput(EditText editText) {
        if (isKeyboardOpen()) {
            hideSoftkey(editText, null);
        } else {
            hideAttachedInput(false);
        }
    }

    public void showSoftkey(EditText editText) {
        hideAttachedInput(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /** Hides the keyboard, then runs runAfter (may be null) once the layout has settled. */
    public void hideSoftkey(EditText editText, Runnable runAfter) {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
        if (runAfter != null) {
            post(runAfter);
        }
    }
}
