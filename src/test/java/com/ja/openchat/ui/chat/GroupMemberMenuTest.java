/*
 * Tests the member avatar in a group chat. Bob creates a supergroup titled trip, adds Alice and
 * posts to it, and Alice opens it by its title. A long press on his avatar must put "@Bob " in the
 * input. A tap on the avatar opens a sheet showing his username; its send-message row opens a chat
 * showing Bob, and the server then holds a private chat between the two users.
 */
package com.ja.openchat.ui.chat;

import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ja.openchat.AppRun;
import com.ja.openchat.R;
import com.ja.openchat.ui.MainActivity;

import org.drinkless.tdlib.server.ChatServer;
import org.drinkless.tdlib.server.Session;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GroupMemberMenuTest {

    /** In a group, a long-press on Bob's avatar puts "@Bob" in the input; a tap opens his profile sheet, whose "send message" opens the private chat with him. */
    @Test
    public void avatarMentionsAndOpensHisProfileAndChat() throws Exception {
        AppRun.api();
        ChatServer server = AppRun.freshChatServer();
        long me = server.addUser("Alice", "alice01", "8613800000001", null);
        long bob = server.addUser("Bob", "bob001", "8613800000002", null);
        server.users.get(me).contacts.put(bob, new String[]{"Bob", ""});
        Session b = server.as(bob);
        // The create call returns the new chat, and its id is used by the next calls.
        long group = b.call("{\"@type\":\"createNewSupergroupChat\",\"title\":\"trip\",\"is_channel\":false}").get("id").getAsLong();
        b.call("{\"@type\":\"addChatMembers\",\"chat_id\":" + group + ",\"user_ids\":[" + me + "]}");
        server.sendText(bob, group, "hello group");
        MainActivity main = AppRun.signIn(server, me, "+8613800000001");
        ChatActivity chat = AppRun.openChat(main, "trip");
        View bubble = AppRun.row(AppRun.awaitText(chat.findViewById(R.id.msgRecyclerView), "hello group"));
        View avatar = bubble.findViewById(R.id.portraitView);

        TextView input = chat.findViewById(R.id.editText);
        // While the input lacks "@Bob ", each poll long-presses the avatar again, so the mention
        // is retried until it shows.
        AppRun.await("the mention in the input", () -> "@Bob ".equals(input.getText().toString()) || !avatar.performLongClick());

        avatar.performClick();
        // The sheet is recognised by the text that carries Bob's username bob001.
        AppRun.await("his profile sheet", () -> AppRun.inDialog(v -> AppRun.withText(v, "银讯号：bob001") == v));
        AppRun.inDialog(v -> v.getId() == R.id.ll_send_message).performClick();
        ChatActivity withBob = AppRun.follow(ChatActivity.class);
        AppRun.awaitText(withBob.getWindow().getDecorView(), "Bob");
        // The server now holds a chat between Alice and Bob.
        assertNotNull(server.chat(me, bob));
    }
}
