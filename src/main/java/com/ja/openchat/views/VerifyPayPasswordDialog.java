/*
 * onCreate stacks a close button, a heading, the title, the amount with a ¥ sign and a six-box
 * password VerificationCodeView. onShow focuses the view's hidden input so typing can start at
 * once, which is why codeView is kept as a field: onCreate runs first and builds it. Closing with
 * the cross never calls the listener.
 */
package com.ja.openchat.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ja.openchat.R;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.util.XPopupUtils;

/**
 * Asks for the 6-digit pay password before money leaves the wallet, showing what it is for (the
 * title; a red packet when none is given) and the amount. When the last digit is typed the dialog
 * closes and hands the password to the listener.
 */
public class VerifyPayPasswordDialog extends CenterPopupView {
    private static final int PASSWORD_LENGTH = 6;
    private final String amount;
    private final String title;
    private final VerificationCodeView.OnInputFinishListener listener;
    private VerificationCodeView codeView;

    public VerifyPayPasswordDialog(Context context, String amount, VerificationCodeView.OnInputFinishListener listener) {
        // The short form falls back to the red-envelope string as the title.
        this(context, amount, context.getString(R.string.red_envelope_text), listener);
    }

    public VerifyPayPasswordDialog(Context context, String amount, String title, VerificationCodeView.OnInputFinishListener listener) {
        super(context);
        this.amount = amount;
        this.title = title;
        this.listener = listener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        Context context = getContext();
        LinearLayout box = PopupBox.box(context);
        box.setGravity(Gravity.CENTER_HORIZONTAL);
        TextView close = PopupBox.button(context, "✕", Color.GRAY);
        close.setOnClickListener(v -> dismiss());
        LinearLayout.LayoutParams closeParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        closeParams.gravity = Gravity.END;
        box.addView(close, closeParams);
        TextView heading = PopupBox.text(context, "请输入支付密码", 18, Color.BLACK);
        heading.setTypeface(Typeface.DEFAULT_BOLD);
        box.addView(heading);
        box.addView(PopupBox.text(context, title, 14, Color.GRAY));
        // The amount is shown exactly as passed, with only "¥" in front: "8.88" reads "¥8.88".
        TextView money = PopupBox.text(context, "¥" + amount, 28, Color.BLACK);
        money.setPadding(0, PopupBox.dp(context, 8), 0, PopupBox.dp(context, 16));
        box.addView(money);
        // true makes the boxes show dots and gives the keyboard the numeric password type.
        codeView = new VerificationCodeView(context, PASSWORD_LENGTH, true);
        codeView.setOnInputFinishListener(code -> {
            // The dialog is dismissed before the code is passed on, so the listener runs with the
            // dialog already closing.
            dismiss();
            if (listener != null) {
                listener.onInputFinish(code);
            }
        });
        box.addView(codeView);
        addView(box);
    }

    @Override
    protected void onShow() {
        super.onShow();
        // Focus goes to the hidden EditText, the only input, so key presses fill the boxes without
        // a tap first.
        codeView.getEdit().requestFocus();
    }

    @Override
    protected int getPopupWidth() {
        // 90% of the app width, 972 px on a 1080 px screen, is wider than the other dialogs. It
        // leaves room for six 40 dp boxes with 3 dp margins on each side, 276 dp in all.
        return (int) (XPopupUtils.getAppWidth(getContext()) * 0.9f);
    }
}
