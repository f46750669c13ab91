/*
 * Turns on the server's destroy-after-reading flag, signs Alice in and opens Bob's chat. Alice
 * sets a countdown through the burn panel and sends a text; then Bob sends a text with a 2-second
 * countdown through a raw sendMessage call. The first half checks the stored ttl and the countdown
 * label in the sent bubble. The second half waits for both server copies and then the bubble to
 * disappear.
 */
package com.ja.openchat.ui.chat;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.ja.openchat.AppRun;
import com.ja.openchat.R;

import org.drinkless.tdlib.server.ChatServer;
import org.drinkless.tdlib.server.Message;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChatBurnAfterReadingTest {

    /**
     * With the server's enabled_destroy_after_reading flag, the burn switch of the input panel sends a text
     * with a 5 s countdown; Bob's message with a countdown is deleted on both sides when it runs out here.
     */
    @Test
    public void countdownSentAndReceivedMessageBurns() throws Exception {
        AppRun.api();
        ChatServer server = AppRun.freshChatServer();
        // The flag is set before sign-in, so the configuration the app loads already has it.
        server.config.put("enabled_destroy_after_reading", true);
        long me = server.addUser("Alice", "alice01", "8613800000001", null);
        long bob = server.addUser("Bob", "bob001", "8613800000002", null);
        server.sendText(bob, me, "a secret soon");
        ChatActivity chat = AppRun.openChat(AppRun.signIn(server, me, "+8613800000001"), "Bob");

        chat.findViewById(R.id.chatReadBtn).performClick();
        // The panel's controls are clicked only once it is shown.
        AppRun.await("the countdown panel", () -> chat.findViewById(R.id.chat_read_layout).isShown());
        // Clicking the seek bar, with no drag, and then confirming leaves a 5-second countdown,
        // which the ttl check below expects.
        chat.findViewById(R.id.seekBar_open_readTime).performClick();
        chat.findViewById(R.id.read_time_set_complete).performClick();
        ((EditText) chat.findViewById(R.id.editText)).setText("gone in five");
        chat.findViewById(R.id.sendButton).performClick();
        Message sent = AppRun.await("the text at Bob's", () -> {
            List<Message> h = server.history(bob, me);
            return h.size() == 2 ? h.get(1) : null;
        });
        assertEquals("gone in five", sent.text());
        // ttl is stored on the message in seconds, matching the 5s label looked up in the same row
        // next.
        assertEquals(5, sent.ttl);
        // row climbs from the text view to its message row, so the 5s label must sit in that
        // bubble and not anywhere else in the list.
        AppRun.awaitText(AppRun.row(AppRun.awaitText(chat.findViewById(R.id.msgRecyclerView), "gone in five")), "5s");

        // as(bob).call sends a raw JSON request as Bob. options.ttl_seconds gives a 2-second
        // countdown, and chat_id is Alice's user id, as the private chat is addressed here.
        server.as(bob).call("{\"@type\":\"sendMessage\",\"chat_id\":" + me + ",\"options\":{\"ttl_seconds\":2},"
                + "\"input_message_content\":{\"@type\":\"inputMessageText\",\"text\":{\"@type\":\"formattedText\",\"text\":\"burn me\",\"entities\":[]}}}");
        // The bubble must render before its countdown can run out on Alice's side.
        AppRun.awaitText(chat.findViewById(R.id.msgRecyclerView), "burn me");
        AppRun.await("the message burnt on both sides", () -> server.history(bob, me).stream().noneMatch(m -> m.text().equals("burn me"))
                && server.history(me, bob).stream().noneMatch(m -> m.text().equals("burn me")));
        // The bubble's removal is checked only after both server copies are gone.
        AppRun.await("its bubble gone", () -> AppRun.withText(chat.findViewById(R.id.msgRecyclerView), "burn me") == null);
    }
}
