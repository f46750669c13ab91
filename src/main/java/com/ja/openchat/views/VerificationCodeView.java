/*
 * The boxes only display digits. The transparent EditText on top takes the focus, keyboard and
 * text, and its watcher redraws every box after each change. The length filter caps the text at
 * the box count, so the finish listener is called each time the text reaches that length,
 * including after a delete and retype. The count and the password flag come from the constructor
 * unless XML attributes override them.
 */
package com.ja.openchat.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ja.openchat.R;

/**
 * A row of digit boxes for an SMS code or a pay password. The digits go into one hidden EditText
 * laid over the boxes (getEdit()); when the last digit is typed the listener gets the whole code.
 * The number of digits and whether they show as dots come from app:vcv_count and app:vcv_password.
 */
public class VerificationCodeView extends FrameLayout {
    /**
     * The box count used by the XML constructor when app:vcv_count is absent.
     */
    private static final int DEFAULT_COUNT = 5;
    private final EditText edit;
    private final TextView[] boxes;
    private final boolean password;
    private OnInputFinishListener listener;

    public interface OnInputFinishListener {
        void onInputFinish(String code);
    }

    public VerificationCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, DEFAULT_COUNT, false);
    }

    /**
     * Package-private, so dialogs in this package can set the count and dots without attributes,
     * as VerifyPayPasswordDialog does for six dots.
     */
    VerificationCodeView(Context context, int count, boolean password) {
        this(context, null, count, password);
    }

    private VerificationCodeView(Context context, AttributeSet attrs, int count, boolean password) {
        super(context, attrs);
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.VerificationCodeView);
            // Attribute values win over the values passed in, which serve only as defaults.
            count = ta.getInt(R.styleable.VerificationCodeView_vcv_count, count);
            password = ta.getBoolean(R.styleable.VerificationCodeView_vcv_password, password);
            // recycle() hands the TypedArray back to the framework, so it must come after the last
            // read.
            ta.recycle();
        }
        this.password = password;
        float density = getResources().getDisplayMetrics().density;
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        boxes = new TextView[count];
        for (int i = 0; i < count; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextSize(22);
            box.setTextColor(Color.BLACK);
            GradientDrawable border = new GradientDrawable();
            // The stroke width is the density cast down, about 1 dp: 2.625 becomes 2 px.
            border.setStroke((int) density, Color.GRAY);
            border.setCornerRadius(4 * density);
            box.setBackground(border);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) (40 * density), (int) (48 * density));
            params.setMargins((int) (3 * density), 0, (int) (3 * density), 0);
            row.addView(box, params);
            boxes[i] = box;
        }
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        edit = new EditText(context);
        edit.setInputType(password ? InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD : InputType.TYPE_CLASS_NUMBER);
        // Rejects characters past count, so the text never has more characters than there are
        // boxes to show them.
        edit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(count)});
        edit.setBackground(null);
        // Transparent text, no background and a hidden cursor leave only the boxes visible, while
        // the EditText still covers them.
        edit.setTextColor(Color.TRANSPARENT);
        edit.setCursorVisible(false);
        edit.setLongClickable(false);
        edit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                showDigits(s.toString());
            }
        });
        // Added after the row, so it is drawn on top and receives the touches that focus it.
        addView(edit, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public EditText getEdit() {
        return edit;
    }

    public void setOnInputFinishListener(OnInputFinishListener listener) {
        this.listener = listener;
    }

    private void showDigits(String code) {
        for (int i = 0; i < boxes.length; i++) {
            // Box i shows digit i, or a dot when password is set, and is emptied once the text is
            // shorter. With "12" and 5 boxes, boxes 2 to 4 are cleared after a delete.
            boxes[i].setText(i < code.length() ? (password ? "●" : String.valueOf(code.charAt(i))) : "");
        }
        // Example: with 6 boxes, the sixth digit makes the length 6 and the listener gets all six.
        if (code.length() == boxes.length && listener != null) {
            listener.onInputFinish(code);
        }
    }
}
