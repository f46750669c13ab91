/*
 * Exercises the stranger banner that appears in a chat with someone who is not a contact. Through
 * the banner the user first blocks Bob, then adds him as a friend. After each step the test checks
 * the server's user record and the banner's own state. The confirm helper waits for the dialog
 * whose message matches exactly and presses its positive button. That matters because the latest
 * dialog may still be the previous one while the new one is being created.
 */
package com.ja.openchat.ui.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.ja.openchat.AppRun;
import com.ja.openchat.R;
import com.ja.openchat.ui.MainActivity;

import org.drinkless.tdlib.server.ChatServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class StrangerBannerTest {

    /** In a stranger's chat the banner blocks him (the server holds it, the button says so), then adds him as a friend (the server holds the contact, the banner goes). */
    @Test
    public void blockThenAddFromTheBanner() throws Exception {
        AppRun.api();
        ChatServer server = AppRun.freshChatServer();
        long me = server.addUser("Alice", "alice01", "8613800000001", null);
        long bob = server.addUser("Bob", "bob001", "8613800000002", null);
        // Bob is not in Alice's contacts, so his message opens a chat with a stranger, which is
        // what the banner is for.
        server.sendText(bob, me, "hello stranger");
        MainActivity main = AppRun.signIn(server, me, "+8613800000001");
        ChatActivity chat = AppRun.openChat(main, "Bob");
        View banner = chat.findViewById(R.id.moshengLayout);
        // The banner may be laid out before it is shown, so the wait is on isShown rather than on
        // the view existing.
        AppRun.await("the stranger banner", banner::isShown);

        // Each poll taps the block button until a dialog is showing. A tap that a listener handled
        // returns true, which the negation turns into "keep waiting".
        AppRun.await("the block question", () -> {
            AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
            return d != null && d.isShowing() || !chat.findViewById(R.id.pingbiUserBtn).performClick();
        });
        // The question reads "Are you sure you want to block this person?"
        confirm("确定屏蔽此人吗？");
        // The server keeps blocked ids per user, and Bob's id must appear in Alice's set.
        AppRun.await("Bob blocked on the server", () -> server.users.get(me).blocked.contains(bob));
        // The banner's button text changes to "已屏蔽此人", meaning "this person is blocked".
        AppRun.awaitText(banner, "已屏蔽此人");

        chat.findViewById(R.id.addUserBtn).performClick();
        // The question reads "Add Bob as a friend?"
        confirm("是否添加Bob为好友？");
        // Adding a friend puts Bob's id into Alice's contact map on the server.
        AppRun.await("Bob a contact on the server", () -> server.users.get(me).contacts.containsKey(bob));
        // Once Bob is a contact, the stranger banner hides.
        AppRun.await("the banner gone", () -> !banner.isShown());
        // Bob's history must hold more than his opening greeting, so adding him leaves at least
        // one further message in the chat.
        assertTrue(server.history(bob, me).size() > 1);
    }

    private static void confirm(String question) {
        // Matching the exact message text keeps an earlier dialog, still the latest one, from
        // being taken for the new question.
        AlertDialog dialog = AppRun.await(question, () -> {
            AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
            return d != null && d.isShowing() && question.equals(org.robolectric.Shadows.shadowOf(d).getMessage().toString()) ? d : null;
        });
        // The positive button is the confirming choice in both of this test's questions.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }
}
