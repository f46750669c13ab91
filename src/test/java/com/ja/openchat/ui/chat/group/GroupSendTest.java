/*
 * Tests the group-send assistant reached from the Me tab. Alice has Bob and Carol as contacts. She
 * opens the assistant through settings and general, picks recipients in a dialog, and sends one
 * text from the chat screen the assistant starts for a result. The test then checks that the
 * server delivered the text to each recipient and that the assistant's record lists it. The chat's
 * result is handed back to the assistant by hand, because nothing else delivers it in this run.
 */
package com.ja.openchat.ui.chat.group;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ja.openchat.AppRun;
import com.ja.openchat.R;
import com.ja.openchat.ui.MainActivity;
import com.ja.openchat.ui.chat.ChatActivity;
import com.ja.openchat.ui.chat.ConversationFragment;
import com.ja.openchat.ui.me.MeFragment;

import org.drinkless.tdlib.server.ChatServer;
import org.drinkless.tdlib.server.Message;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import me.goldze.mvvmhabit.base.ContainerActivity;

@RunWith(RobolectricTestRunner.class)
public class GroupSendTest {

    /** Me > settings > general > group assistant; two contacts picked (one alone is refused), a text sent reaches each of them and the record lists it. */
    @Test
    public void textReachesEachRecipientAndIsListed() throws Exception {
        AppRun.api();
        ChatServer server = AppRun.freshChatServer();
        long me = server.addUser("Alice", "alice01", "8613800000001", null);
        long bob = server.addUser("Bob", "bob001", "8613800000002", null);
        long carol = server.addUser("Carol", "carol01", "8613800000003", null);
        // Both users go into Alice's contact map so the assistant's picker can list them under
        // these display names.
        server.users.get(me).contacts.put(bob, new String[]{"Bob", ""});
        server.users.get(me).contacts.put(carol, new String[]{"Carol", ""});
        MainActivity main = AppRun.signIn(server, me, "+8613800000001");
        ((View) AppRun.withText(AppRun.fragment(main, MeFragment.class).getView(), "设置").getParent()).performClick();
        AppRun.awaitText(AppRun.follow(ContainerActivity.class).getWindow().getDecorView(), "通用").performClick();
        AppRun.awaitText(AppRun.follow(ContainerActivity.class).getWindow().getDecorView(), "群发助手").performClick();
        GroupSendActivity groupSend = AppRun.follow(GroupSendActivity.class);

        // The lambda returns null until the empty list's send button is laid out and visible, so
        // the click only happens once the user could see it.
        AppRun.await("the empty list's send button", () -> {
            View send = groupSend.findViewById(R.id.ll_send);
            return send != null && send.isShown() ? send : null;
        }).performClick();
        pick("Bob");
        AppRun.inDialog(v -> v.getId() == R.id.tv_save).performClick();
        // With only Bob picked, saving is refused and the toast asks for at least two friends.
        assertEquals("请至少选择两位好友", ShadowToast.getTextOfLatestToast());
        pick("Carol");
        AppRun.inDialog(v -> v.getId() == R.id.tv_save).performClick();

        ChatActivity chat = AppRun.follow(ChatActivity.class);
        ShadowActivity.IntentForResult started = shadowOf(groupSend).getNextStartedActivityForResult();
        // Only the intent that names a component is the chat screen's; its result is passed back
        // to the assistant below.
        while (started.intent.getComponent() == null) {  // the permission requests the screen made before
            started = shadowOf(groupSend).getNextStartedActivityForResult();
        }
        View screen = AppRun.fragment(chat, ConversationFragment.class).getView();
        ((TextView) screen.findViewById(R.id.editText)).setText("hello all");
        screen.findViewById(R.id.sendButton).performClick();
        // Robolectric does not return the chat's result to the caller by itself. Feeding its
        // result code and intent to the assistant lets the assistant record the send.
        shadowOf(groupSend).receiveResult(started.intent, shadowOf(chat).getResultCode(), shadowOf(chat).getResultIntent());

        for (long to : new long[]{bob, carol}) {
            // Each recipient's history with Alice must hold exactly one message, sent by Alice,
            // with the text "hello all".
            AppRun.await("the text at " + to, () -> {
                List<Message> h = server.history(to, me);
                return h.size() == 1 && h.get(0).sender == me && "hello all".equals(h.get(0).text());
            });
        }
        // The assistant's record list must show the sent text.
        AppRun.awaitText(groupSend.findViewById(R.id.rv_group_send_msg), "hello all");
    }

    /**
     * The predicate matches the name's own text view, since withText on that view returns the view
     * itself. row then climbs from it to the clickable list row.
     */
    private static void pick(String name) {
        View row = AppRun.await(name + " in the list", () -> AppRun.inDialog(v -> AppRun.withText(v, name) == v));
        AppRun.row(row).performClick();
    }
}
