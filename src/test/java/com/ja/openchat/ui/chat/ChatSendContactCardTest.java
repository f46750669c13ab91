/*
 * Checks sending a contact card. Carol is added to Alice's contacts, so she shows in
 * MobileContactHomeActivity, which the "+" panel's card entry opens. The picker's result is handed
 * back to the chat, and Alice confirms with the send button. Bob must receive a messageContact for
 * Carol's user id. A tap on the card bubble must open a profile dialog showing Carol. Under the
 * zh-Hans-CN qualifier, the chat list's preview must read the recommendation in Chinese word
 * order.
 */
package com.ja.openchat.ui.chat;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ja.openchat.AppRun;
import com.ja.openchat.R;
import com.ja.openchat.ui.MainActivity;
import com.ja.openchat.ui.chat.adapter.viewholder.ContactContentViewHolder;
import com.ja.openchat.ui.message.MsgFragment;

import org.drinkless.tdlib.server.ChatServer;
import org.drinkless.tdlib.server.Message;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChatSendContactCardTest {

    /**
     * Carol's card picked from the contact picker reaches Bob; tapping the card opens Carol's profile card, and the
     * chat list tells of the recommendation.
     */
    @Test
    @Config(qualifiers = "b+zh+Hans+CN")
    public void cardFromPickerReachesPeer() throws Exception {
        AppRun.api();
        ChatServer server = AppRun.freshChatServer();
        long me = server.addUser("Alice", "alice01", "8613800000001", null);
        long bob = server.addUser("Bob", "bob001", "8613800000002", null);
        long carol = server.addUser("Carol", "carol01", "8613800000003", null);
        // Without this contact entry, Carol would not be offered in the picker.
        server.as(me).call("{\"@type\":\"addContact\",\"contact\":{\"user_id\":" + carol + ",\"first_name\":\"Carol\",\"last_name\":\"\"}}");
        server.sendText(bob, me, "who knows a plumber?");
        MainActivity main = AppRun.signIn(server, me, "+8613800000001");
        ChatActivity chat = AppRun.openChat(main, "Bob");

        ChatRun.ext(chat, "名片");
        MobileContactHomeActivity picker = AppRun.follow(MobileContactHomeActivity.class);
        AppRun.row(AppRun.awaitText(picker.findViewById(R.id.recyclerView), "Carol")).performClick();
        // returnResult passes the picker's result code and intent back to the chat once the picker
        // finishes.
        ChatRun.returnResult(chat, picker);
        // "发送" is the send button of the dialog that confirms the card.
        AppRun.await("the send button", () -> AppRun.inDialog(v -> AppRun.withText(v, "发送") == v)).performClick();
        Message card = AppRun.await("the card at Bob's", () -> {
            List<Message> h = server.history(bob, me);
            // Size 2 means Bob's question followed by the card.
            return h.size() == 2 ? h.get(1) : null;
        });
        JsonObject contact = card.content.getAsJsonObject("contact");
        assertEquals("messageContact", card.content.get("@type").getAsString());
        assertEquals(carol, contact.get("user_id").getAsLong());

        chat.onBackPressed();  // closes the input panel
        AppRun.await("the card bubble", () -> ChatRun.bubble(chat, ContactContentViewHolder.class)).itemView
                .findViewById(R.id.contactContentView).performClick();  // a tap on the card
        // The profile dialog is found by its user_name view.
        TextView name = (TextView) AppRun.await("the profile card", () -> AppRun.inDialog(v -> v.getId() == R.id.user_name));
        assertEquals("Carol", name.getText().toString());
        // On a phone set to Chinese written as zh-Hans-CN, the chat list reads the card in Chinese word order.
        AppRun.awaitText(AppRun.fragment(main, MsgFragment.class).getView(), "你向Bob推荐了Carol");
    }
}
