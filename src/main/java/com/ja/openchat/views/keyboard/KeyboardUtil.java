/*
 * attachTo ties the pad to one EditText. It turns off the system keyboard for that field, adds the
 * pad once to the activity's content frame at the bottom, and shows or hides the pad with the
 * field's focus. Each key press edits the attached field's text at its cursor or selection, and
 * the OK key only calls the callback. The pad is built once per KeyboardUtil, so a shuffled order
 * stays the same until a new instance is made.
 */
package com.ja.openchat.views.keyboard;

import android.app.Activity;
import android.graphics.Color;
import android.text.Editable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ja.openchat.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Number pad for an amount field, laid along the bottom of the activity in place of the soft
 * keyboard: digits, a point, delete, and an OK key that calls OnOkClick. With random the digit
 * keys are shuffled. It shows while the attached field has the focus.
 */
public class KeyboardUtil {
    private final Activity activity;
    private final boolean random;
    private LinearLayout pad;
    /**
     * The field that key presses go to; a later attachTo moves the same pad to the new field.
     */
    private EditText editText;
    private OnOkClick onOkClick;

    public interface OnOkClick {
        void onOkClick();
    }

    public KeyboardUtil(Activity activity, boolean random) {
        this.activity = activity;
        this.random = random;
    }

    public void setOnOkClick(OnOkClick onOkClick) {
        this.onOkClick = onOkClick;
    }

    public void attachTo(EditText editText) {
        this.editText = editText;
        // Stops the system keyboard from opening when the field gains focus, and the hide call
        // below closes one that is already open.
        editText.setShowSoftInputOnFocus(false);
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
        if (pad == null) {
            pad = buildPad();
            // The content frame is a FrameLayout, so the pad is drawn over the bottom of the
            // screen's content.
            FrameLayout content = activity.findViewById(android.R.id.content);
            content.addView(pad, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
        pad.setVisibility(editText.hasFocus() ? View.VISIBLE : View.GONE);
        // These listeners replace any focus or click listener the field had; the click one reopens
        // the pad when a focused field is tapped again.
        editText.setOnFocusChangeListener((v, hasFocus) -> pad.setVisibility(hasFocus ? View.VISIBLE : View.GONE));
        editText.setOnClickListener(v -> pad.setVisibility(View.VISIBLE));
    }

    private LinearLayout buildPad() {
        List<String> digits = new ArrayList<>();
        for (int i = 1; i <= 9; i++) {
            digits.add(String.valueOf(i));
        }
        digits.add("0");
        if (random) {
            Collections.shuffle(digits);
        }
        // Three rows of three digits, then ".", the last digit and delete, then OK.
        List<String> keys = new ArrayList<>(digits.subList(0, 9));
        // Twelve keys in all, read row by row at index row * 3 + col; unshuffled this gives 1 2 3,
        // 4 5 6, 7 8 9, then . 0 ⌫.
        keys.add(".");
        keys.add(digits.get(9));
        keys.add("⌫");
        LinearLayout pad = new LinearLayout(activity);
        pad.setOrientation(LinearLayout.VERTICAL);
        pad.setBackgroundColor(0xFFE0E0E0);
        for (int row = 0; row < 4; row++) {
            LinearLayout line = new LinearLayout(activity);
            for (int col = 0; col < 3; col++) {
                String key = keys.get(row * 3 + col);
                // Width 0 with weight 1 splits each row into three equal keys; each key sends its
                // own label to press.
                line.addView(key(key, Color.WHITE, Color.BLACK, v -> press(key)), new LinearLayout.LayoutParams(0, dp(52), 1));
            }
            pad.addView(line);
        }
        pad.addView(key(activity.getString(R.string.dialog_ok), 0xFF1E88E5, Color.WHITE, v -> {
            if (onOkClick != null) {
                onOkClick.onOkClick();
            }
        }), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(52)));
        return pad;
    }

    private TextView key(String label, int background, int textColor, View.OnClickListener click) {
        TextView key = new TextView(activity);
        key.setText(label);
        key.setTextSize(20);
        key.setTextColor(textColor);
        key.setGravity(Gravity.CENTER);
        key.setBackgroundColor(background);
        key.setOnClickListener(click);
        return key;
    }

    private void press(String key) {
        if (editText == null) {
            return;
        }
        Editable text = editText.getText();
        // Selection is -1 when the field has no cursor, so it is clamped to 0 and input goes to
        // the start.
        int start = Math.max(editText.getSelectionStart(), 0);
        int end = Math.max(editText.getSelectionEnd(), 0);
        if ("⌫".equals(key)) {
            if (start != end) {
                // min and max order the ends, since the selection start can lie after its end.
                text.delete(Math.min(start, end), Math.max(start, end));
            } else if (start > 0) {
                text.delete(start - 1, start);
            }
        } else {
            // Digits and the point replace any selected text, or are inserted at the cursor when
            // the selection is empty.
            text.replace(Math.min(start, end), Math.max(start, end), key);
        }
    }

    private int dp(float dp) {
        // Adding 0.5 makes the cast round to nearest: 52 dp at density 2.625 is 136.5, giving 137
        // px.
        return (int) (dp * activity.getResources().getDisplayMetrics().density + 0.5f);
    }
}
