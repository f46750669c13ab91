/*
 * Tests of the Me tab. One test checks that the user card shows name, user name and phone, and
 * that a long-press copies each into the clipboard. The other two check the collection and
 * customer-service rows, each of which opens a chat the server then holds. Every test signs in on
 * a fresh server and opens the tab through MeTab.
 */
package com.ja.openchat.ui.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ja.openchat.AppRun;
import com.ja.openchat.R;
import com.ja.openchat.ui.MainActivity;
import com.ja.openchat.ui.chat.ChatActivity;
import com.zy.openchat.core.model.message.ChatInfo;

import org.drinkless.tdlib.server.ChatServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MeTabTest {

    /** My card shows name, user name and phone from the server; a long-press on each copies it to the clipboard. */
    @Test
    public void myCardCopied() throws Exception {
        AppRun.api();
        ChatServer server = AppRun.freshChatServer();
        long me = server.addUser("Alice", "alice01", "8613800000001", null);
        MainActivity main = AppRun.signIn(server, me, "8613800000001");
        View tab = MeTab.open(main);
        AppRun.awaitText(tab, "Alice");
        TextView name = tab.findViewById(R.id.tvName);
        // The tvName text starts with the app's ID label, so only the ending is compared.
        AppRun.await("the user name", () -> name.getText().toString().endsWith("@alice01"));  // after the app's ID label
        TextView phone = tab.findViewById(R.id.tvPhone);
        // Removes non-digits and drops the first two digits. For example, "+86 138 0000 0001"
        // gives "8613800000001", then "13800000001".
        assertEquals("13800000001", phone.getText().toString().replaceAll("\\D", "").substring(2));

        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        // The arrays are parallel. The user name is copied as "@alice01" without the ID label, and
        // the phone is copied exactly as shown.
        int[] fields = {R.id.tvNick, R.id.tvName, R.id.tvPhone};
        String[] copied = {"Alice", "@alice01", phone.getText().toString()};
        for (int i = 0; i < fields.length; i++) {
            TextView field = tab.findViewById(fields[i]);
            field.performLongClick();
            // The copy item is found by the copy_text label among the visible texts of the bubble.
            View copy = AppRun.await("the copy bubble", () -> AppRun.inDialog(v -> v instanceof TextView && v.isShown()
                    && main.getString(R.string.copy_text).contentEquals(((TextView) v).getText())));
            copy.performClick();
            assertEquals(copied[i], clipboard.getPrimaryClip().getItemAt(0).getText().toString());
            assertEquals(main.getString(R.string.copy_successful_text), ShadowToast.getTextOfLatestToast());
            // The test waits for the bubble to close before the next long-press, so the next
            // search cannot pick up this stale copy item.
            AppRun.await("the bubble gone", () -> AppRun.inDialog(v -> v == copy) == null);
        }
    }

    /** My collection opens the chat with myself. */
    @Test
    public void myCollection() throws Exception {
        AppRun.api();
        ChatServer server = AppRun.freshChatServer();
        long me = server.addUser("Alice", "alice01", "8613800000001", null);
        MainActivity main = AppRun.signIn(server, me, "8613800000001");
        MeTab.tap(MeTab.open(main), main.getString(R.string.my_collection_text));
        ChatActivity chat = AppRun.follow(ChatActivity.class);
        // The chat opened is the user's own: the ChatInfo passed as "conversation" carries the
        // user's id, and the server holds a chat from the user to themselves.
        assertEquals(me, ((ChatInfo) chat.getIntent().getParcelableExtra("conversation")).id);
        assertNotNull(server.chat(me, me));
    }

    /** Customer service opens the chat with the server's service account. */
    @Test
    public void customerService() throws Exception {
        AppRun.api();
        ChatServer server = AppRun.freshChatServer();
        long me = server.addUser("Alice", "alice01", "8613800000001", null);
        long service = server.addUser("客服小美", "kefu01", "8613800000009", null);
        // Adding the account to csNumbers marks it as the server's customer-service account.
        server.csNumbers.add(service);
        MainActivity main = AppRun.signIn(server, me, "8613800000001");
        MeTab.tap(MeTab.open(main), "在线客服");
        ChatActivity chat = AppRun.follow(ChatActivity.class);
        AppRun.awaitText(chat.getWindow().getDecorView(), "客服小美");
        assertNotNull(server.chat(me, service));
    }
}
