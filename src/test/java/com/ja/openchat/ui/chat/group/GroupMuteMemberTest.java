/*
 * Sets up a message from Bob, then opens the chat as the owner. It works through the menu shown by
 * long-pressing Bob's avatar beside that message: mention, mute, unmute, and delete all his
 * messages. Mute is checked on the server and in the restricted list reached from the management
 * screen. The deletion is checked in the chat and in Carol's history.
 */
package com.ja.openchat.ui.chat.group;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ja.openchat.AppRun;
import com.ja.openchat.R;

import org.drinkless.tdlib.server.Chat;
import org.drinkless.tdlib.server.Message;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class GroupMuteMemberTest {

    /**
     * The owner mentions Bob from his avatar in the middle of typed text, mutes him, finds him in the restricted list,
     * unmutes him, then deletes all his messages.
     */
    @Test
    public void ownerMutesUnmutesAndClearsMember() throws Exception {
        GroupRun run = new GroupRun();
        // Sent before the chat opens, so the message is there to long-press.
        run.server.sendText(run.bob, run.group, "我是Bob");
        run.openChat(run.me);
        Chat group = run.server.chat(run.me, run.group);
        View messages = run.chat.findViewById(R.id.msgRecyclerView);
        AppRun.awaitText(messages, "我是Bob");

        EditText input = run.chat.findViewById(R.id.editText);
        input.setText("hi there");
        // The caret sits after "hi ", at index 3, and the mention goes in there: "hi there"
        // becomes "hi @Bob there".
        input.setSelection(3);
        choose(messages, "@TA");
        assertEquals("hi @Bob there", input.getText().toString());
        choose(messages, "禁言此人");
        // Bob's member status on the server turns restricted once the mute is applied.
        GroupRun.until("Bob muted on the server", () -> group.members.get(run.bob).type().equals("chatMemberStatusRestricted"));
        GroupChatManagerActivity manager = run.manager();
        manager.findViewById(R.id.banListLayout).performClick();
        GroupRestrictedListActivity restricted = AppRun.follow(GroupRestrictedListActivity.class);
        AppRun.awaitText(restricted.findViewById(R.id.recyclerView), "Bob");
        // Brings the chat back to the front after the list screens, so its avatar menu can be used
        // again.
        run.chatScreen.resume();

        choose(messages, "解除禁言");
        GroupRun.until("Bob unmuted on the server", () -> !group.members.get(run.bob).type().equals("chatMemberStatusRestricted"));
        choose(messages, "删除此人的全部消息");
        GroupRun.until("Bob's messages gone from the chat", () -> AppRun.withText(messages, "我是Bob") == null);
        // Read as Carol, a third member, so the deletion is seen from another member's side.
        for (Message m : run.server.history(run.carol, run.group)) {
            assertEquals(false, m.sender == run.bob);
        }
    }

    /** Long-presses Bob's avatar beside his message until the menu offers the item (the member lists load in the background), and picks it. */
    private static void choose(View messages, String item) {
        View choice = GroupRun.until(item + " offered", () -> {
            // Earlier dialogs are dismissed first, so the menu searched below is the one from this
            // long-press.
            for (Dialog shown : ShadowDialog.getShownDialogs()) {
                shown.dismiss();
            }
            AppRun.row(AppRun.withText(messages, "我是Bob")).findViewById(R.id.portraitView).performLongClick();
            // Runs what the long-press posted to the main thread, so the menu is showing before it
            // is searched.
            shadowOf(Looper.getMainLooper()).idle();
            return AppRun.inDialog(v -> v instanceof TextView && item.contentEquals(((TextView) v).getText()));
        });
        ((View) choice.getParent()).performClick();
    }
}
