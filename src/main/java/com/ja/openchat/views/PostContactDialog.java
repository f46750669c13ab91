/*
 * Shown only through the static show(), which wraps the dialog in an XPopup builder. onCreate then
 * builds a title, a "[card] name" line from userInfo.displayName(), a single-line message input
 * and a cancel and send row. Cancel closes without calling the listener. Send closes first and
 * then passes on the trimmed message.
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
import com.ja.openchat.ui.chat.listener.OnContactSendListener;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.zy.openchat.core.model.user.UserInfo;

/**
 * Confirms sending a contact card: shows whose card it is and takes an optional message, which
 * goes to the listener ("" when none) when the user taps send.
 */
public class PostContactDialog extends CenterPopupView {
    private final UserInfo userInfo;
    private final OnContactSendListener listener;

    /**
     * The constructor is private, so every instance goes through show(). userInfo must not be
     * null, because onCreate reads displayName() from it.
     */
    private PostContactDialog(Context context, UserInfo userInfo, OnContactSendListener listener) {
        super(context);
        this.userInfo = userInfo;
        this.listener = listener;
    }

    public static void show(Context context, UserInfo userInfo, OnContactSendListener listener) {
        new XPopup.Builder(context).asCustom(new PostContactDialog(context, userInfo, listener)).show();
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        Context context = getContext();
        LinearLayout box = PopupBox.box(context);
        // The title is the send string followed directly by the business card string, with no
        // separator.
        TextView title = PopupBox.text(context, context.getString(R.string.send_text) + context.getString(R.string.business_card_text), 18, Color.BLACK);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        box.addView(title);
        // Reads "[" + card label + "] " + display name, with a top padding of 12 dp that sets it
        // apart from the title.
        TextView card = PopupBox.text(context, "[" + context.getString(R.string.business_card_text) + "] " + userInfo.displayName(), 15, 0xFF444444);
        card.setPadding(0, PopupBox.dp(context, 12), 0, PopupBox.dp(context, 4));
        box.addView(card);
        EditText message = PopupBox.edit(context, "给朋友留言", InputType.TYPE_CLASS_TEXT);
        box.addView(message);
        TextView cancel = PopupBox.button(context, context.getString(R.string.cancel), Color.GRAY);
        cancel.setOnClickListener(v -> dismiss());
        TextView send = PopupBox.button(context, context.getString(R.string.send_text), 0xFF1E88E5);
        send.setOnClickListener(v -> {
            // The dismiss call comes before the listener, so the dialog closes even if the
            // listener throws. An empty or all-space message reaches toSend as "".
            dismiss();
            if (listener != null) {
                listener.toSend(message.getText().toString().trim());
            }
        });
        box.addView(PopupBox.row(context, cancel, send));
        addView(box);
    }

    @Override
    protected int getPopupWidth() {
        // 80% of the app width, the same as the nickname dialog.
        return (int) (XPopupUtils.getAppWidth(getContext()) * 0.8f);
    }
}
