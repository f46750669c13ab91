/*
 * Adds a red-packet entry that opens the red-packet posting screen for the current conversation.
 * All further work happens in that screen, so nothing comes back to this class.
 */
package com.ja.openchat.ui.chat.ext;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.ja.openchat.R;
import com.ja.openchat.ui.chat.annotation.ExtContextMenuItem;
import com.ja.openchat.ui.chat.ext.core.ConversationExt;
import com.ja.openchat.ui.chat.redpacket.PostRedPacketActivity;
import com.zy.openchat.core.model.message.ChatInfo;

public class RedPacketExt extends ConversationExt {

    @Override
    public int priority() {
        return 4;
    }

    /**
     * The entry is hidden (filter true) in chats where isMyFovChat or isGroupSendChat is true;
     * ordinary one-to-one and group chats keep it.
     */
    @Override
    public boolean filter(ChatInfo conversation) {
        return conversation.isMyFovChat() || conversation.isGroupSendChat();
    }

    @Override
    public String title(Context ctx) {
        return ctx.getString(R.string.red_envelope_text);
    }

    @Override
    public int iconResId() {
        return R.drawable.icon_changered;
    }


    @Override
    public String contextMenuTitle(Context ctx, String tag) {
        return title(ctx);
    }

    /**
     * The posting screen is opened with a plain start rather than for a result, which is why
     * onActivityResult below is empty.
     */
    @ExtContextMenuItem
    public void postRed(View view, ChatInfo conversation) {
        PostRedPacketActivity.startActivity(fragment.getContext(), conversation);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
