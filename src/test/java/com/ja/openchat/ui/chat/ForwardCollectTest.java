/*
 * Covers forwarding and collecting, one message at a time and several at once. Setup fills Alice's
 * chats with one message from Carol and two from Bob, then opens the chat with Bob. The fields
 * keep the server, the three ids and the message list for the helpers. Single actions go through a
 * bubble's long-press menu. Batch actions check both of Bob's messages in multi-select mode and
 * click the view tagged with the forward or collect action. Each step is checked on the server
 * histories of Carol's chat and of Alice's chat with herself.
 */
package com.ja.openchat.ui.chat;

import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.ja.openchat.AppRun;
import com.ja.openchat.R;
import com.ja.openchat.ui.MainActivity;
import com.ja.openchat.ui.chat.multimsg.CollectMessageAction;
import com.ja.openchat.ui.chat.multimsg.ForwardMessageAction;

import org.drinkless.tdlib.server.ChatServer;
import org.drinkless.tdlib.server.Message;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ForwardCollectTest {
    /**
     * These fields are set by openChatWithBob, which must run before any helper that reads them.
     */
    private ChatServer server;
    private long me, bob, carol;
    private View messages;

    /**
     * A message forwarded to Carol and one collected into "My collection" (the chat with myself)
     * from the long-press menu; then both checked after "multi-select", forwarded and collected at once.
     */
    @Test
    public void forwardAndCollect() throws Exception {
        openChatWithBob();
        menuItem("from bob 1", "转发");
        ForwardActivity forward = AppRun.follow(ForwardActivity.class);
        AppRun.row(AppRun.awaitText(forward.findViewById(R.id.recyclerView), "Carol")).performClick();
        // Carol's history keeps her greeting first, followed by the forwarded copy.
        AppRun.await("the message at Carol", () -> texts(server.history(carol, me)).equals(List.of("hi from carol", "from bob 1")));
        // After forwarding, a chat screen showing Carol comes up.
        AppRun.awaitText(AppRun.follow(ChatActivity.class).getWindow().getDecorView(), "Carol");

        menuItem("from bob 2", "收藏");
        // The chat of Alice with herself holds the collected copy.
        AppRun.await("the message in my collection", () -> texts(server.history(me, me)).equals(List.of("from bob 2")));
        AppRun.await("the toast", () -> "已收藏".equals(AppRun.toast()));

        checkBoth();
        action(ForwardMessageAction.class).performClick();
        forward = AppRun.follow(ForwardActivity.class);
        AppRun.row(AppRun.awaitText(forward.findViewById(R.id.recyclerView), "Carol")).performClick();
        // The batch forward adds both messages, so the first one is now at Carol's twice.
        AppRun.await("both at Carol", () -> texts(server.history(carol, me)).equals(List.of("hi from carol", "from bob 1", "from bob 1", "from bob 2")));

        checkBoth();
        action(CollectMessageAction.class).performClick();
        // The batch adds both messages in order, after the one collected earlier.
        AppRun.await("both in my collection", () -> texts(server.history(me, me)).equals(List.of("from bob 2", "from bob 1", "from bob 2")));
    }

    private void openChatWithBob() throws Exception {
        AppRun.api();
        server = AppRun.freshChatServer();
        me = server.addUser("Alice", "alice01", "8613800000001", null);
        bob = server.addUser("Bob", "bob001", "8613800000002", null);
        carol = server.addUser("Carol", "carol01", "8613800000003", null);
        server.sendText(carol, me, "hi from carol");
        server.sendText(bob, me, "from bob 1");
        server.sendText(bob, me, "from bob 2");
        MainActivity main = AppRun.signIn(server, me, "+8613800000001");
        ChatActivity chat = AppRun.openChat(main, "Bob");
        messages = chat.findViewById(R.id.msgRecyclerView);
    }

    /**
     * Long-presses the bubble with the given text, then clicks the menu item whose text is exactly
     * item.
     */
    private void menuItem(String bubble, String item) {
        AppRun.awaitText(messages, bubble).performLongClick();
        AppRun.await("the item " + item, () -> AppRun.inDialog(v -> AppRun.withText(v, item) == v)).performClick();
    }

    /** Multi-select from the first bubble's menu, then the second bubble's check box. */
    private void checkBoth() {
        // Multi-select is started from the first bubble; both are expected in the batch
        // afterwards, so only the second needs a click.
        menuItem("from bob 1", "多选");
        View second = AppRun.row(AppRun.awaitText(messages, "from bob 2"));
        // Waits for the check boxes, which appear only once the mode is on.
        AppRun.await("the check boxes", () -> second.findViewById(R.id.checkbox).isShown());
        ((CheckBox) second.findViewById(R.id.checkbox)).performClick();
    }

    /**
     * Action views are found by a tag that is an instance of the given action class.
     */
    private View action(Class<?> type) {
        return AppRun.find(messages.getRootView(), v -> type.isInstance(v.getTag()));
    }

    private static List<String> texts(List<Message> history) {
        List<String> texts = new ArrayList<>();
        history.forEach(m -> texts.add(m.text()));
        return texts;
    }
}
