/*
 * Checks two long-press actions in the chat with Bob, each against both sides' server histories.
 * First, Bob's message is deleted for Alice only: it leaves her history but stays in Bob's, and
 * its bubble goes. Then Alice's own message is recalled: it leaves both histories and its bubble
 * goes, while Bob's deleted message stays hidden. The chat is opened from the chat info the client
 * manager holds for Bob, not by name.
 */
package com.ja.openchat.ui.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;

import com.ja.openchat.AppRun;
import com.ja.openchat.R;
import com.ja.openchat.ui.MainActivity;
import com.zy.openchat.core.manager.TelegramManager;

import org.drinkless.tdlib.server.ChatServer;
import org.drinkless.tdlib.server.Message;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DeleteRecallMessageTest {

    /** From the long-press menu: Bob's message deleted for me only stays with Bob; my own one recalled leaves both sides. */
    @Test
    public void deleteForMeAndRecallFromTheMenu() throws Exception {
        AppRun.api();
        ChatServer server = AppRun.freshChatServer();
        long me = server.addUser("Alice", "alice01", "8613800000001", null);
        long bob = server.addUser("Bob", "bob001", "8613800000002", null);
        server.sendText(bob, me, "from bob");
        server.sendText(me, bob, "from alice");
        MainActivity main = AppRun.signIn(server, me, "+8613800000001");
        // Waits until the client data holds Bob's chat info, then starts the chat with it.
        ChatActivity.startActivity(main, AppRun.await("the chat with Bob", () -> TelegramManager.getTelegramManager().getTgData().chatInfo(bob)));
        ChatActivity chat = AppRun.follow(ChatActivity.class);
        View messages = chat.findViewById(R.id.msgRecyclerView);

        AppRun.awaitText(messages, "from bob").performLongClick();
        AppRun.await("the delete item", () -> AppRun.inDialog(v -> AppRun.withText(v, "删除") == v)).performClick();
        // The click goes to the choice's row, not to its label.
        AppRun.row(AppRun.await("the delete choice", () -> AppRun.inDialog(v -> AppRun.withText(v, "仅为我删除") == v))).performClick();
        // history(me, bob) is Alice's side; Bob's message must be gone from it, leaving only hers.
        AppRun.await("the message gone for me", () -> texts(server.history(me, bob)).equals(List.of("from alice")));
        // Bob's side still holds both messages, in the order they were sent.
        assertEquals(List.of("from bob", "from alice"), texts(server.history(bob, me)));
        AppRun.await("the bubble gone", () -> AppRun.withText(messages, "from bob") == null);

        AppRun.awaitText(messages, "from alice").performLongClick();
        AppRun.await("the recall item", () -> AppRun.inDialog(v -> AppRun.withText(v, "撤回") == v)).performClick();
        // Bob keeps only his own message, and Alice's side, which already lacked Bob's, becomes
        // empty.
        AppRun.await("the message gone for both", () -> server.history(bob, me).size() == 1 && server.history(me, bob).isEmpty());
        assertEquals(List.of("from bob"), texts(server.history(bob, me)));
        AppRun.await("the bubble gone", () -> AppRun.withText(messages, "from alice") == null);
        // Bob's deleted bubble has not come back.
        assertNull(AppRun.withText(messages, "from bob"));
    }

    /**
     * Maps a history to its message texts in order, so a whole history can be compared with
     * List.of.
     */
    private static List<String> texts(List<Message> history) {
        List<String> texts = new ArrayList<>();
        history.forEach(m -> texts.add(m.text()));
        return texts;
    }
}
