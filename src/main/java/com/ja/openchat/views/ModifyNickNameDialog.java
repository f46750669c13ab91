/*
 * Builds a centred popup in code from PopupBox pieces: a bold title, a single-line input filled
 * with the current name, and a cancel and confirm row. The name and listener are fixed at
 * construction and read only when onCreate builds the views, so both must be given before the
 * dialog is shown.
 */
package com.ja.openchat.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.InputType;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ja.openchat.R;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.util.XPopupUtils;

/**
 * Edits the user's own nickname. Confirm hands the trimmed text and the dialog to the listener,
 * which closes the dialog once the name is saved; cancel closes it.
 */
public class ModifyNickNameDialog extends CenterPopupView {
    private final String name;
    private final OnButtonClickListener listener;

    public interface OnButtonClickListener {
        void onClick(String firstName, ModifyNickNameDialog dialog);
    }

    public ModifyNickNameDialog(Context context, String name, OnButtonClickListener listener) {
        super(context);
        this.name = name;
        this.listener = listener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        Context context = getContext();
        LinearLayout box = PopupBox.box(context);
        TextView title = PopupBox.text(context, context.getString(R.string.nickname_text), 18, Color.BLACK);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        box.addView(title);
        EditText edit = PopupBox.edit(context, context.getString(R.string.firstname_null_hint), InputType.TYPE_CLASS_TEXT);
        edit.setText(name);
        // Puts the cursor after the last character of the filled-in name, so typing adds to the
        // end rather than the start.
        edit.setSelection(edit.getText().length());
        box.addView(edit);
        TextView cancel = PopupBox.button(context, context.getString(R.string.cancel), Color.GRAY);
        cancel.setOnClickListener(v -> dismiss());
        TextView ok = PopupBox.button(context, context.getString(R.string.dialog_ok), 0xFF1E88E5);
        ok.setOnClickListener(v -> {
            if (listener != null) {
                // The dialog is not dismissed here. The text is trimmed, so an input of "  abc "
                // arrives as "abc" and spaces alone arrive as "". With no listener the tap does
                // nothing and the dialog stays open.
                listener.onClick(edit.getText().toString().trim(), this);
            }
        });
        box.addView(PopupBox.row(context, cancel, ok));
        addView(box);
    }

    @Override
    protected int getPopupWidth() {
        // The width is 80% of the app width, for example 864 px on a 1080 px wide screen; the
        // height follows the content.
        return (int) (XPopupUtils.getAppWidth(getContext()) * 0.8f);
    }
}
