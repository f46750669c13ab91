/*
 * Robolectric test of the per-contact chat-history search. Bob sends Alice one apple message and
 * 45 plum messages, and Alice sends one pear. The search screen is reached through chat, then
 * avatar, then profile. Typing "plum" must page through every match with no duplicates, and typing
 * "apple" must find only the apple. Tapping the result must start the chat with the apple's
 * message id, which the test hands to the chat screen already open, through the same controller.
 */
package com.ja.openchat.ui.contact.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.ja.openchat.AppRun;
import com.ja.openchat.R;
import com.ja.openchat.ui.MainActivity;
import com.ja.openchat.ui.chat.ChatActivity;
import com.ja.openchat.ui.contact.ContactDetailSingleActivity;

import org.drinkless.tdlib.server.ChatServer;
import org.drinkless.tdlib.server.Message;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChatHistorySearchTest {

    /**
     * From Bob's profile, "find chat content" with a keyword lists only the matching messages, over more than
     * one page each match once under one header; a tap opens the chat at that message.
     */
    @Test
    public void keywordListsMatchesAndOpensTheChatThere() throws Exception {
        AppRun.api();
        ChatServer server = AppRun.freshChatServer();
        long me = server.addUser("Alice", "alice01", "8613800000001", null);
        long bob = server.addUser("Bob", "bob001", "8613800000002", null);
        server.users.get(me).contacts.put(bob, new String[]{"Bob", ""});
        // The returned message is kept so its id can be compared with the jump intent's extra at
        // the end.
        Message apple = server.sendText(bob, me, "an apple a day");
        // Forty-five matching messages are enough to spread the results over several loads.
        for (int i = 1; i <= 45; i++) {
            server.sendText(bob, me, "plum " + i);
        }
        // Alice's pear never contains "apple", so it must not appear in the apple results.
        server.sendText(me, bob, "a pear");
        MainActivity main = AppRun.signIn(server, me, "+8613800000001");
        ActivityController<ChatActivity> chat = AppRun.openedChat(main, "Bob");
        chat.get().findViewById(R.id.user_avatar_right1).performClick();
        AppRun.follow(ContactDetailSingleActivity.class).findViewById(R.id.ll_chat_history).performClick();

        ChatHistorySearchActivity search = AppRun.follow(ChatHistorySearchActivity.class);
        RecyclerView results = search.findViewById(R.id.recyclerView);
        ((EditText) search.findViewById(R.id.et_search)).setText("plum");
        // Each poll scrolls to the last row, which lets the adapter load the next batch; it ends
        // once the oldest match, "plum 1", is on screen.
        AppRun.await("the oldest plum on the third page", () -> {
            results.scrollToPosition(results.getAdapter().getItemCount() - 1);
            return AppRun.withText(results, "plum 1");
        });
        List<String> rows = new ArrayList<>();
        for (SearchSection row : ((PublicSearchSectionAdapter) results.getAdapter()).getData()) {
            // Every header maps to the same string "header", so a repeated header would shrink the
            // set below.
            rows.add(row.isHeader() ? "header" : row.getObject().toString());
        }
        // 45 plum matches plus one header give 46 rows.
        assertEquals(46, rows.size());
        // 46 distinct strings means no message was listed twice across loads and there was only
        // one header; a second header would give 47 rows with 46 distinct.
        assertEquals(46, new HashSet<>(rows).size());

        ((EditText) search.findViewById(R.id.et_search)).setText("apple");
        View hit = AppRun.awaitText(results, "an apple a day");
        assertNull(AppRun.withText(results, "a pear"));
        AppRun.row(hit).performClick();

        // The chat is single-task, so the system hands the jump to the chat already open, 46 messages below the apple.
        ComponentName chatScreen = new ComponentName(RuntimeEnvironment.getApplication(), ChatActivity.class);
        // The launch mode is checked first, because the next steps assume the jump goes to the
        // existing chat and not to a new screen.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(chatScreen, 0).launchMode);
        Intent jump = AppRun.await("the chat asked to jump", () -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(apple.id, jump.getLongExtra("messageId", 0));
        // The captured intent is handed to the chat's existing controller, as the system would for
        // a single-task activity.
        chat.newIntent(jump);
        assertNotNull(AppRun.awaitText(chat.get().findViewById(R.id.msgRecyclerView), "an apple a day"));
    }
}
