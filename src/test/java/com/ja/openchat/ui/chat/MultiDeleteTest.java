/*
 * Tests deleting several messages at once for Alice only. The chat holds one message from each
 * side. The menu's multi-select item on Bob's message turns on the check boxes, Alice's message is
 * checked too, and the view tagged with the multi-delete action is clicked before the
 * delete-for-me choice is taken. Alice's server history must become empty, Bob's must keep both
 * messages in order, and both bubbles must leave the list.
 */
package com.ja.openchat.ui.chat;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ja.openchat.AppRun;
import com.ja.openchat.R;
import com.ja.openchat.ui.MainActivity;
import com.ja.openchat.ui.chat.multimsg.DeleteMultiMessageAction;

import org.drinkless.tdlib.server.ChatServer;
import org.drinkless.tdlib.server.Message;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MultiDeleteTest {

    /** Two messages checked after "multi-select" are deleted at once, for me only; Bob keeps them. */
    @Test
    public void deleteSeveralForMe() throws Exception {
        AppRun.api();
        ChatServer server = AppRun.freshChatServer();
        long me = server.addUser("Alice", "alice01", "8613800000001", null);
        long bob = server.addUser("Bob", "bob001", "8613800000002", null);
        server.sendText(bob, me, "from bob");
        server.sendText(me, bob, "from alice");
        MainActivity main = AppRun.signIn(server, me, "+8613800000001");
        View messages = AppRun.openChat(main, "Bob").findViewById(R.id.msgRecyclerView);

        AppRun.awaitText(messages, "from bob").performLongClick();
        AppRun.await("the multi-select item", () -> AppRun.inDialog(v -> AppRun.withText(v, "多选") == v)).performClick();
        View second = AppRun.row(AppRun.awaitText(messages, "from alice"));
        // Waits for the check boxes, which show only after multi-select starts.
        AppRun.await("the check boxes", () -> second.findViewById(R.id.checkbox).isShown());
        second.findViewById(R.id.checkbox).performClick();
        // The delete action view is found by its tag anywhere under the root view.
        AppRun.find(messages.getRootView(), v -> v.getTag() instanceof DeleteMultiMessageAction).performClick();
        AppRun.row(AppRun.await("the delete choice", () -> AppRun.inDialog(v -> AppRun.withText(v, "仅为我删除") == v))).performClick();

        // Alice's side of the chat must become empty.
        AppRun.await("both gone for me", () -> server.history(me, bob).isEmpty());
        // Bob's side still holds both messages, in send order.
        assertEquals(List.of("from bob", "from alice"), texts(server.history(bob, me)));
        AppRun.await("the bubbles gone", () -> AppRun.withText(messages, "from bob") == null && AppRun.withText(messages, "from alice") == null);
    }

    /**
     * Maps a history to its message texts in order, for comparison with List.of.
     */
    private static List<String> texts(List<Message> history) {
        List<String> texts = new ArrayList<>();
        history.forEach(m -> texts.add(m.text()));
        return texts;
    }
}
