/*
 * Adds a money-transfer entry that launches TransferMoneyActivity for the current conversation,
 * with no result expected back.
 */
package com.ja.openchat.ui.chat.ext;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.ja.openchat.R;
import com.ja.openchat.ui.chat.annotation.ExtContextMenuItem;
import com.ja.openchat.ui.chat.ext.core.ConversationExt;
import com.ja.openchat.ui.chat.remittance.TransferMoneyActivity;
import com.zy.openchat.core.model.message.ChatInfo;

public class TransExt extends ConversationExt {

    @Override
    public int priority() {
        return 4;
    }

    /**
     * This filter is wider than the red-packet one because group chats are also excluded, so
     * transfers appear only where isMyFovChat, isGroupSendChat and isGroup are all false.
     */
    @Override
    public boolean filter(ChatInfo conversation) {
        return conversation.isMyFovChat() || conversation.isGroupSendChat() || conversation.isGroup();
    }

    @Override
    public String title(Context ctx) {
        return ctx.getString(R.string.transfer_text);
    }

    @Override
    public int iconResId() {
        return R.drawable.icon_transfer;
    }


    @Override
    public String contextMenuTitle(Context ctx, String tag) {
        return title(ctx);
    }

    /**
     * The method name repeats the one in RedPacketExt, but it opens the transfer screen, and since
     * it does not wait for a result, onActivityResult stays empty.
     */
    @ExtContextMenuItem
    public void postRed(View view, ChatInfo conversation) {
        TransferMoneyActivity.startActivity(fragment.getContext(), conversation);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
