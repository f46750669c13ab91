/*
 * Sets two group rules through Alice's server session while Bob has the chat open: first a ban on
 * links, then a ban on all messages. Bob's link must be refused with a tip and leave the history
 * size unchanged. After the ban on all messages, his send button is hidden and a hint is shown.
 */
package com.ja.openchat.ui.chat.group;

import static org.junit.Assert.assertEquals;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.ja.openchat.AppRun;
import com.ja.openchat.R;
import com.ja.openchat.ui.chat.ConversationFragment;

import org.drinkless.tdlib.server.Message;
import org.drinkless.tdlib.server.Session;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class GroupPermissionsMemberTest {

    /** A member's side: with links banned Bob's link is refused with the app's tip; once the owner bans all, his input is gone and the hint shows. */
    @Test
    public void memberMeetsGroupRules() throws Exception {
        GroupRun run = new GroupRun();
        Session alice = run.server.as(run.me);
        long supergroup = run.server.chat(run.me, run.group).supergroupId;
        // The link ban is keyed by the supergroup id, not the chat id, and goes in a custom
        // request whose parameters are themselves a JSON string, hence the escaped quotes.
        alice.call("{\"@type\":\"sendCustomRequest\",\"method\":\"chats.modifyBannedRightex\",\"parameters\":\"{\\\"chatId\\\":" + supergroup
                + ",\\\"banSendWebLink\\\":true}\"}");
        run.openChat(run.bob);
        View screen = AppRun.fragment(run.chat, ConversationFragment.class).getView();
        GroupRun.until("the group loaded in the chat", () -> run.chat.findViewById(R.id.tv_bar_right_title).isShown());
        // Lets 500 ms of main-thread work run so the loaded rules are in place before the send.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // History size before the refused send, compared with the size after it.
        int before = run.server.history(run.me, run.group).size();

        ((TextView) screen.findViewById(R.id.editText)).setText("http://www.example.com");
        screen.findViewById(R.id.sendButton).performClick();
        GroupRun.until("the link refused", () -> "本群禁止发送链接".equals(GroupRun.toast()));
        assertEquals(before, run.server.history(run.me, run.group).size());

        // Unlike the link ban, the ban on all messages uses the chat id and the standard
        // permissions request.
        alice.call("{\"@type\":\"setChatPermissions\",\"chat_id\":" + run.group + ",\"permissions\":{\"can_send_messages\":false}}");
        TextView hint = screen.findViewById(R.id.group_hint_text);
        GroupRun.until("the ban-all hint", () -> hint.isShown() && "全员禁言中".contentEquals(hint.getText()));
        assertEquals(false, screen.findViewById(R.id.sendButton).isShown());
        // No message on the server may hold the refused link.
        for (Message m : run.server.history(run.me, run.group)) {
            assertEquals(false, m.text().contains("example"));
        }
    }
}
