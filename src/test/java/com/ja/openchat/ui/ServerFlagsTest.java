/*
 * Turns five feature flags off in the chat server's config before sign-in, then checks two places
 * that read them: the Me tab's wallet row, and the extension panel that opens from a chat's ext
 * button. The panel is checked for absent labels only after its card entry has rendered, so a null
 * lookup means a missing entry and not an unloaded panel.
 */
package com.ja.openchat.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;

import com.ja.openchat.AppRun;
import com.ja.openchat.R;
import com.ja.openchat.ui.chat.ChatActivity;
import com.ja.openchat.ui.me.MeFragment;

import org.drinkless.tdlib.server.ChatServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ServerFlagsTest {

    /** With the server's wallet, red-packet, transfer, file and location flags off, the Me tab has no wallet row and a chat's panel offers none of those extensions. */
    @Test
    public void flagsOffHideTheirEntries() throws Exception {
        AppRun.api();
        ChatServer server = AppRun.freshChatServer();
        for (String flag : new String[]{"can_see_wallet", "can_send_redpacket", "can_remit", "can_send_file", "can_send_location"}) {
            // The flags are set before any user signs in, so the config the app loads already has
            // them off.
            server.config.put(flag, false);
        }
        long me = server.addUser("Alice", "alice01", "+86 13800000001", null);
        long bob = server.addUser("Bob", "bobby01", "+86 13800000002", null);
        // Bob's message gives Alice a chat with him, so openChat has something to open.
        server.sendText(bob, me, "hi");
        MainActivity main = AppRun.signIn(server, me, "+86 13800000001");
        assertEquals(View.GONE, AppRun.fragment(main, MeFragment.class).getView().findViewById(R.id.walletView).getVisibility());

        ChatActivity chat = AppRun.openChat(main, "Bob");
        chat.findViewById(R.id.extImageView).performClick();
        View panel = chat.findViewById(R.id.conversationExtViewPager);
        // Waiting for the card entry first makes sure the panel has been filled before the absent
        // labels are checked.
        AppRun.awaitText(panel, "名片");
        for (String hidden : new String[]{"红包", "转账", "文件", "位置"}) {
            // The label is passed as the assertion message, so a failure names the entry that
            // showed up.
            assertNull(hidden, AppRun.withText(panel, hidden));
        }
    }
}
