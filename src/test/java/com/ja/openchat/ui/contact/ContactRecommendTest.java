/*
 * Recommends Bob's card to Carol from his profile menu. Carol wrote to Alice first, so her chat is
 * in the forward picker. The picker's dialog must show a card line built from the business-card
 * string and Bob's name. A note is typed and sent, and Carol's history must then hold three
 * messages: her greeting, the contact card with Bob's user id, and the note.
 */
package com.ja.openchat.ui.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ja.openchat.AppRun;
import com.ja.openchat.R;
import com.ja.openchat.ui.MainActivity;
import com.ja.openchat.ui.chat.ChatActivity;
import com.ja.openchat.ui.chat.ForwardActivity;

import org.drinkless.tdlib.server.ChatServer;
import org.drinkless.tdlib.server.Message;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ContactRecommendTest {

    /** "recommend" from a friend's profile menu, a chat picked and the card confirmed with a note: Carol's chat gets his card and the note. */
    @Test
    public void contactCardRecommendedToPickedChat() throws Exception {
        AppRun.api();
        ChatServer server = AppRun.freshChatServer();
        long me = server.addUser("Alice", "alice01", "8613800000001", null);
        long bob = server.addUser("Bob", "bob001", "8613800000002", null);
        long carol = server.addUser("Carol", "carol01", "8613800000003", null);
        server.users.get(me).contacts.put(bob, new String[]{"Bob", ""});
        // Carol's message gives Alice a chat with her, which the forward picker then lists.
        server.sendText(carol, me, "hi alice");
        MainActivity main = AppRun.signIn(server, me, "+8613800000001");

        ContactDetailSingleActivity profile = ContactsTab.profile(main, "Bob");
        profile.findViewById(R.id.more_handle_btn).performClick();
        View item = AppRun.await("the profile menu", () -> AppRun.inDialog(v -> v instanceof TextView
                && profile.getString(R.string.recommend_friends).contentEquals(((TextView) v).getText())));
        // The menu text may sit inside a clickable item; climbing parents until one has a click
        // listener reaches that item.
        while (!item.hasOnClickListeners()) {
            item = (View) item.getParent();
        }
        item.performClick();
        ForwardActivity pick = AppRun.follow(ForwardActivity.class);
        RecyclerView chats = pick.findViewById(R.id.recyclerView);
        AppRun.row(AppRun.awaitText(chats, "Carol")).performClick();
        EditText note = (EditText) AppRun.await("the card dialog", () -> AppRun.inDialog(v -> v instanceof EditText));
        // The expected line is "[" plus the business-card string plus "] Bob", compared as the
        // view's CharSequence.
        assertNotNull(AppRun.inDialog(v -> v instanceof TextView && ("[" + pick.getString(R.string.business_card_text) + "] Bob").contentEquals(((TextView) v).getText())));
        note.setText("meet Bob");
        // Only a clickable TextView with the send label is chosen, so a plain label with the same
        // text is skipped.
        AppRun.inDialog(v -> v instanceof TextView && v.hasOnClickListeners() && pick.getString(R.string.send_text).contentEquals(((TextView) v).getText())).performClick();

        AppRun.follow(ChatActivity.class);
        // Carol has one chat, the one with Alice.
        long chat = server.chatList(carol).get(0);
        List<Message> got = AppRun.await("the card and the note at Carol", () -> {
            List<Message> h = server.history(carol, chat);
            // Three messages are Carol's greeting, the card and the note; fewer keeps the wait
            // going.
            return h.size() == 3 ? h : null;
        });
        Message card = got.stream().filter(m -> "messageContact".equals(m.content.get("@type").getAsString())).findFirst().get();
        assertEquals(bob, card.content.getAsJsonObject("contact").get("user_id").getAsLong());
        // Index 0 is the greeting, and the card and note hold 1 and 2 in either order; for
        // example, a card at 2 puts the note at 1.
        assertEquals("meet Bob", got.get(card == got.get(2) ? 1 : 2).text());  // the note goes out while the card waits for Bob's details
    }
}
