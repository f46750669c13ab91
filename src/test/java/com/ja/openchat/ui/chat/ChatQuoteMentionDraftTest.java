/*
 * Checks replying with a quote and a mention in a group, and keeping a draft. Alice creates the
 * group "trip", adds Bob, and Bob posts "hello all". In the chat, Alice quotes it from the
 * long-press menu and types text ending in "@", which opens ContactChooseActivity to pick Bob. She
 * types more and sends. The sent message on the server must carry the full text, the quoted
 * message's id as its reply, and one mention entity for Bob at the right offset and length. Text
 * left in the input must come back after the chat is closed and opened again.
 */
package com.ja.openchat.ui.chat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ja.openchat.AppRun;
import com.ja.openchat.R;
import com.ja.openchat.ui.MainActivity;
import com.ja.openchat.ui.contact.ContactChooseActivity;
import com.ja.openchat.ui.message.MsgFragment;

import org.drinkless.tdlib.server.ChatServer;
import org.drinkless.tdlib.server.Message;
import org.drinkless.tdlib.server.Session;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChatQuoteMentionDraftTest {

    /**
     * In a group, a reply quoting Bob's message with an @mention of Bob picked from the member chooser,
     * and more text typed after it, reaches the server with its reply id and mention entity; a draft left in the input is back when the chat reopens.
     */
    @Test
    public void quoteMentionAndDraft() throws Exception {
        AppRun.api();
        ChatServer server = AppRun.freshChatServer();
        long me = server.addUser("Alice", "alice01", "8613800000001", null);
        long bob = server.addUser("Bob", "bob001", "8613800000002", null);
        Session alice = server.as(me);
        long group = alice.call("{\"@type\":\"createNewSupergroupChat\",\"title\":\"trip\",\"is_channel\":false}").get("id").getAsLong();
        // Bob has to be a member so the mention chooser can offer him.
        alice.call("{\"@type\":\"addChatMembers\",\"chat_id\":" + group + ",\"user_ids\":[" + bob + "]}");
        Message hello = server.sendText(bob, group, "hello all");
        MainActivity main = AppRun.signIn(server, me, "+8613800000001");
        RecyclerView chats = AppRun.fragment(main, MsgFragment.class).getView().findViewById(R.id.rv);

        AppRun.row(AppRun.awaitText(chats, "trip")).findViewById(R.id.rootView).performClick();
        ActivityController<ChatActivity> controller = AppRun.followed(ChatActivity.class);
        ChatActivity chat = controller.get();
        AppRun.awaitText(chat.findViewById(R.id.msgRecyclerView), "hello all").performLongClick();
        AppRun.await("the quote item", () -> AppRun.inDialog(v -> AppRun.withText(v, "引用") == v)).performClick();
        EditText input = chat.findViewById(R.id.editText);
        input.requestFocus();
        shadowOf(chat).setCurrentFocus(input);  // Robolectric's activity keeps its focused view apart from the window's
        input.setText("see this ");
        // "see this " is 9 characters long, so the caret sits at its end and the "@" typed next
        // lands at offset 9.
        input.setSelection(9);
        // Typing the "@" is expected to open the member chooser.
        input.getText().append("@");
        ContactChooseActivity chooser = AppRun.follow(ContactChooseActivity.class);
        AppRun.row(AppRun.awaitText(chooser.getWindow().getDecorView(), "Bob")).performClick();
        // Once Bob is picked, the input reads the mention plus one trailing space.
        AppRun.await("the mention in the input", () -> input.getText().toString().equals("see this @Bob "));
        input.getText().insert(input.getSelectionEnd(), "ok?");  // typed after the mention, outside it
        chat.findViewById(R.id.sendButton).performClick();

        // The await yields the group's last message only once it is a text sent by Alice, which
        // skips Bob's "hello all".
        Message sent = AppRun.await("the reply on the server", () -> {
            List<Message> h = server.history(me, group);
            Message last = h.get(h.size() - 1);
            return last.sender == me && "messageText".equals(last.content.get("@type").getAsString()) ? last : null;
        });
        assertEquals("see this @Bob ok?", sent.text());
        assertEquals(hello.id, sent.replyTo);
        JsonObject entity = sent.content.getAsJsonObject("text").getAsJsonArray("entities").get(0).getAsJsonObject();
        // Offset 9 is where the "@" was typed; length 4 covers "@Bob" but not the trailing space
        // or "ok?".
        assertEquals(9, entity.get("offset").getAsInt());
        assertEquals(4, entity.get("length").getAsInt());
        assertEquals(bob, entity.getAsJsonObject("type").get("user_id").getAsLong());

        // This text is left unsent in the input as the draft.
        input.setText("half a thought");
        chat.onBackPressed();
        AppRun.await("the chat to close", chat::isFinishing);
        // Driving the controller through pause, stop and destroy ends the first chat screen fully,
        // so the reopened ChatActivity is a new instance that can only get the text back as a
        // saved draft.
        controller.pause().stop().destroy();
        AppRun.row(AppRun.awaitText(chats, "trip")).findViewById(R.id.rootView).performClick();
        ChatActivity again = AppRun.follow(ChatActivity.class);
        // The new instance's input must hold the draft exactly.
        assertEquals("half a thought", ((EditText) again.findViewById(R.id.editText)).getText().toString());
    }
}
