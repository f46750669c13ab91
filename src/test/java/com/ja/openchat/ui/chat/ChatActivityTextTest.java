/*
 * Restores Alice's saved session and opens her chat with Bob from the first row of the chat list.
 * It sends a text through the conversation fragment's input, then has Bob reply on the server. The
 * server history confirms the outgoing text. The on-screen positions of the two bubbles, found by
 * bubble and measured by centreX, confirm which side each stands on.
 */
package com.ja.openchat.ui.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ja.openchat.AppRun;
import com.ja.openchat.R;
import com.ja.openchat.ui.MainActivity;
import com.ja.openchat.ui.SplashActivity;
import com.ja.openchat.ui.message.MsgFragment;

import org.drinkless.tdlib.server.ChatServer;
import org.drinkless.tdlib.server.Message;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChatActivityTextTest {

    /** A text typed in the chat screen reaches the peer, and the peer's reply shows in the chat; mine stands on the right, the peer's on the left. */
    @Test
    public void textGoesOutAndReplyComesIn() throws Exception {
        AppRun.api();
        ChatServer server = AppRun.freshChatServer();
        long me = server.addUser("Alice", "alice01", "8613800000001", "secret1");
        long bob = server.addUser("Bob", "bob001", "8613800000002", null);
        // Bob's greeting is what puts his chat at position 0 of Alice's list.
        server.sendText(bob, me, "hello alice");
        AppRun.savedSession(server, me, "+8613800000001");
        Robolectric.buildActivity(SplashActivity.class).setup();
        MainActivity main = AppRun.follow(MainActivity.class);
        RecyclerView chats = AppRun.fragment(main, MsgFragment.class).getView().findViewById(R.id.rv);
        // The row's holder is null until the list binds, so await waits for it before its rootView
        // is clicked.
        AppRun.await("the chat with Bob", () -> chats.findViewHolderForAdapterPosition(0)).itemView.findViewById(R.id.rootView).performClick();

        ChatActivity chat = AppRun.follow(ChatActivity.class);
        View screen = AppRun.fragment(chat, ConversationFragment.class).getView();
        ((TextView) screen.findViewById(R.id.editText)).setText("hi bob");
        screen.findViewById(R.id.sendButton).performClick();
        // history(bob, me) begins with Bob's greeting, so a second entry is Alice's text.
        Message sent = AppRun.await("the text on the server", () -> {
            List<Message> h = server.history(bob, me);
            return h.size() == 2 ? h.get(1) : null;
        });
        assertEquals(me, sent.sender);
        assertEquals("hi bob", sent.text());

        server.sendText(bob, me, "how are you");
        RecyclerView messages = screen.findViewById(R.id.msgRecyclerView);
        // The reply reaches the screen asynchronously, so the bubble lookup is polled.
        View reply = AppRun.await("Bob's reply in the chat", () -> bubble(messages, "how are you"));
        // The list's own horizontal centre is the dividing line: a bubble to its right is
        // outgoing, and one to its left is incoming.
        int middle = centreX(messages);
        assertTrue("my message stands on the right", centreX(bubble(messages, "hi bob")) > middle);
        assertTrue("Bob's message stands on the left", centreX(reply) < middle);
    }

    /**
     * Both sides use the same contentTextView id, so only the exact text tells the two bubbles
     * apart.
     */
    private static View bubble(View messages, String text) {
        return AppRun.find(messages, v -> v.getId() == R.id.contentTextView && text.equals(((TextView) v).getText().toString()));
    }

    /**
     * Window coordinates put the list and the bubbles in one frame. For example, a view at x 600
     * with width 200 gives 600 + 100 = 700.
     */
    private static int centreX(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[0] + view.getWidth() / 2;
    }
}
