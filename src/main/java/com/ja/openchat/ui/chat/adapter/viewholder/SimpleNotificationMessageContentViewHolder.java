/*
 * Shows one line of text for a message, taken from the message's toString. All three context-menu
 * hooks are overridden so that no long-press menu item appears for these holders.
 */
package com.ja.openchat.ui.chat.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ja.openchat.R;
import com.ja.openchat.ui.chat.ConversationFragment;
import com.zy.openchat.core.model.message.UiMessage;

/**
 * 居中的一行灰字：入群、建群、改群名等提示，以及没有专门 holder 的消息类型。没有长按菜单。
 */
public class SimpleNotificationMessageContentViewHolder extends MessageContentViewHolder {
    @BindView(R.id.notificationTextView)
    TextView notificationTextView;

    public SimpleNotificationMessageContentViewHolder(ConversationFragment fragment, RecyclerView.Adapter adapter, View itemView) {
        super(fragment, adapter, itemView);
    }

    @Override
    public void onBind(UiMessage message, int position) {
        super.onBind(message, position);
        // Stores the message and its position on this holder as well as passing them to
        // super.onBind.
        this.message = message;
        this.position = position;
        // The text is whatever MessageInfo.toString returns for this message.
        notificationTextView.setText(message.message.toString());
    }

    @Override
    public String contextConfirmPrompt(Context context, String tag) {
        // Null, so no confirmation prompt is offered for any tag.
        return null;
    }

    @Override
    public boolean contextMenuItemFilter(UiMessage message, String tag) {
        // True hides a menu item, and this returns true for every tag, so the menu is always
        // empty.
        return true;
    }

    @Override
    public Pair<String, Integer> contextMenuTitle(Context context, String tag) {
        // Null, so no menu title or icon is given.
        return null;
    }
}
