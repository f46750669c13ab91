/*
 * Checks the order and content of the chat list after sign-in. Four users are added to a fresh
 * ChatServer, three of them message Alice, and Dave's chat is pinned through the server before the
 * app signs in. The test then reads each row's title, last message and unread count, and checks
 * the pinned row's background colour.
 */
package com.ja.openchat.ui.message;

import static org.junit.Assert.assertEquals;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ja.openchat.AppRun;
import com.ja.openchat.R;
import com.ja.openchat.ui.MainActivity;

import org.drinkless.tdlib.server.ChatServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChatListTest {

    /** The chat list shows each chat's last message and unread count, the pinned chat first and then the newest. */
    @Test
    public void chatsShowLastMessageUnreadAndPinnedFirst() throws Exception {
        AppRun.api();
        ChatServer server = AppRun.freshChatServer();
        long me = server.addUser("Alice", "alice01", "8613800000001", null);
        long bob = server.addUser("Bob", "bob001", "8613800000002", null);
        long carol = server.addUser("Carol", "carol01", "8613800000003", null);
        long dave = server.addUser("Dave", "dave001", "8613800000004", null);
        // Dave's message is sent before any other, so only the pin can put his chat at position 0.
        // Carol sends twice, so her row should show "second" with 2 unread.
        server.sendText(dave, me, "from dave");
        server.sendText(bob, me, "from bob");
        server.sendText(carol, me, "first");
        server.sendText(carol, me, "second");
        // The pin is made through the server as Alice before sign-in, so the list loads with it
        // already set.
        server.as(me).call("{\"@type\":\"toggleChatIsPinned\",\"chat_id\":" + dave + ",\"is_pinned\":true}");

        MainActivity main = AppRun.signIn(server, me, "+8613800000001");
        RecyclerView rv = AppRun.fragment(main, MsgFragment.class).getView().findViewById(R.id.rv);
        // Both counts must reach 3: the adapter can know three items before they are laid out, and
        // findViewHolderForAdapterPosition gives null for a row that is not laid out.
        AppRun.await("three chats listed", () -> rv.getAdapter().getItemCount() == 3 && rv.getChildCount() == 3);

        assertEquals("Dave|from dave|1", row(rv, 0));
        assertEquals("Carol|second|2", row(rv, 1));
        assertEquals("Bob|from bob|1", row(rv, 2));
        View pinned = rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rootView);
        // The cast requires the pinned row's background to be a ColorDrawable; any other drawable
        // throws ClassCastException.
        assertEquals(0xFFF5F5F5, ((ColorDrawable) pinned.getBackground()).getColor());
    }

    /**
     * Joins title, content and unread text with "|" so that one assertEquals checks all three. A
     * position that is not laid out has no holder and throws NullPointerException here.
     */
    private static String row(RecyclerView rv, int position) {
        View row = rv.findViewHolderForAdapterPosition(position).itemView;
        return ((TextView) row.findViewById(R.id.iv_title)).getText() + "|" + ((TextView) row.findViewById(R.id.tv_content)).getText()
                + "|" + ((TextView) row.findViewById(R.id.tv_unread)).getText();
    }
}
