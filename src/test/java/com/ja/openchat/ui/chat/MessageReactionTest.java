/*
 * Checks a message reaction made from the long-press menu on Bob's message. The reaction bar's
 * first item is found as a clickable ImageView at child index 0 of its parent, and is clicked. The
 * server message must then map Alice to a count of 1, and the bubble's reaction list must show one
 * item. Tapping that item opens a list naming Alice.
 */
package com.ja.openchat.ui.chat;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ja.openchat.AppRun;
import com.ja.openchat.R;
import com.ja.openchat.ui.MainActivity;

import org.drinkless.tdlib.server.ChatServer;
import org.drinkless.tdlib.server.Message;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MessageReactionTest {

    /** The first reaction of the long-press menu reaches the server, shows under Bob's bubble, and a tap on it lists who reacted. */
    @Test
    public void reactionShowsWithWhoReacted() throws Exception {
        AppRun.api();
        ChatServer server = AppRun.freshChatServer();
        long me = server.addUser("Alice", "alice01", "8613800000001", null);
        long bob = server.addUser("Bob", "bob001", "8613800000002", null);
        // The returned server message is kept so its reactions map can be read directly.
        Message m = server.sendText(bob, me, "react to me");
        MainActivity main = AppRun.signIn(server, me, "+8613800000001");
        View messages = AppRun.openChat(main, "Bob").findViewById(R.id.msgRecyclerView);

        View bubble = AppRun.row(AppRun.awaitText(messages, "react to me"));
        // The long press goes to the text view; the row is kept for finding the reaction list.
        AppRun.withText(bubble, "react to me").performLongClick();
        AppRun.await("the reaction bar", () -> AppRun.inDialog(v -> v instanceof ImageView && v.getParent() instanceof ViewGroup
                && ((ViewGroup) v.getParent()).indexOfChild(v) == 0 && v.isClickable())).performClick();

        // Exactly one entry: Alice's id mapped to a count of 1.
        AppRun.await("the reaction on the server", () -> m.reactions.equals(Map.of(me, 1)));
        RecyclerView reactions = AppRun.await("the reaction under the bubble", () -> {
            // The row is looked up again on each poll, and its reaction list counts only when it
            // is shown with one child.
            View row = AppRun.row(AppRun.withText(messages, "react to me"));
            RecyclerView r = row.findViewById(R.id.messageReactionView);
            return r.isShown() && r.getChildCount() == 1 ? r : null;
        });
        reactions.getChildAt(0).performClick();
        AppRun.await("who reacted", () -> AppRun.inDialog(v -> v.getId() == R.id.userNameText && AppRun.withText(v, "Alice") == v));
        // Still exactly one reactor after the list of reactors was opened.
        assertEquals(1, m.reactions.size());
    }
}
