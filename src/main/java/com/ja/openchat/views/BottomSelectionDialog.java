/*
 * Builds a bottom sheet of three chat actions plus cancel in onCreate, and reports the chosen
 * index together with the chat to the listener. The first two titles follow the chat's pin and
 * notification state, so the listener must read the index against that same state.
 */
package com.ja.openchat.views;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ja.openchat.R;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.zy.openchat.core.model.message.ChatInfo;

/**
 * Actions for a long-pressed chat in the chat list: pin or unpin (position 0), turn notifications
 * off or on (1) and the delete, leave or disband entry whose title the caller gives (2), then
 * cancel.
 */
public class BottomSelectionDialog extends BottomPopupView {
    private final ChatInfo chatInfo;
    private final String deleteTitle;
    private final OnItemClickListner listener;

    public interface OnItemClickListner {
        void clickPostion(int postion, ChatInfo chatInfo);
    }

    public BottomSelectionDialog(Context context, ChatInfo chatInfo, String deleteTitle, OnItemClickListner listener) {
        super(context);
        this.chatInfo = chatInfo;
        this.deleteTitle = deleteTitle;
        this.listener = listener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        Context context = getContext();
        LinearLayout box = PopupBox.box(context);
        // The index in this array is the position passed to the listener, so reordering it changes
        // which action runs.
        String[] titles = {
                context.getString(chatInfo.is_pinned ? R.string.cancle_top_text : R.string.top_text),
                context.getString(chatInfo.default_disable_notification ? R.string.open_notifiy : R.string.close_notifiy),
                deleteTitle};
        for (int i = 0; i < titles.length; i++) {
            final int position = i;
            // Position 2 is the caller's destructive entry, drawn in red.
            TextView item = PopupBox.button(context, titles[i], position == 2 ? Color.RED : Color.BLACK);
            item.setOnClickListener(v -> {
                // The sheet closes before the callback runs; with a null listener a tap only
                // closes it.
                dismiss();
                if (listener != null) {
                    listener.clickPostion(position, chatInfo);
                }
            });
            box.addView(item);
        }
        TextView cancel = PopupBox.button(context, context.getString(R.string.cancel), Color.GRAY);
        // Cancel only closes the sheet and never reaches the listener.
        cancel.setOnClickListener(v -> dismiss());
        box.addView(cancel);
        addView(box);
    }

    @Override
    protected int getPopupWidth() {
        // Full app width, so the rows reach both edges of the screen.
        return XPopupUtils.getAppWidth(getContext());
    }
}
