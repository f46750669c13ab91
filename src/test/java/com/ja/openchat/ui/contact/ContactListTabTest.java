/*
 * Gives Alice twenty-six contacts, Afriend to Zfriend, one per letter, so every letter has one
 * header and one row. The test checks the item count, drives the SideIndexBar with raw touch
 * events, and opens a chat from a row reached by the jump.
 */
package com.ja.openchat.ui.contact;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ja.openchat.AppRun;
import com.ja.openchat.R;
import com.ja.openchat.ui.MainActivity;
import com.ja.openchat.ui.chat.ChatActivity;
import com.ja.openchat.views.SideIndexBar;

import org.drinkless.tdlib.server.ChatServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ContactListTabTest {

    /** The contacts tab lists the server's contacts under their letters; sliding on the side index jumps to Z, then back up to M; a row opens the chat. */
    @Test
    public void friendsListedByLetterIndexJumpsRowOpensChat() throws Exception {
        AppRun.api();
        ChatServer server = AppRun.freshChatServer();
        long me = server.addUser("Alice", "alice01", "8613800000001", null);
        // Usernames userA to userZ stay distinct, and each contact's remark equals its name.
        for (char c = 'A'; c <= 'Z'; c++) {
            server.users.get(me).contacts.put(server.addUser(c + "friend", "user" + c, null, null), new String[]{c + "friend", ""});
        }
        MainActivity main = AppRun.signIn(server, me, "+8613800000001");

        View page = ContactsTab.friends(main).getView();
        RecyclerView list = page.findViewById(R.id.recyclerView);
        // Waiting for a row first means the adapter holds the loaded contacts before they are
        // counted.
        AppRun.awaitText(list, "Bfriend");
        assertEquals(1 + 26 * 2, list.getAdapter().getItemCount());  // the search header, then a letter and its friend each
        AppRun.awaitText(list, "B");

        SideIndexBar index = page.findViewById(R.id.slide);
        // One slot's height is the bar's height split evenly over the index entries. A y of n.5
        // slots lands in the middle of slot n, counted from 0, away from both edges.
        float letter = index.getHeight() / (float) SideIndexBar.DEFAULT_INDEX_ITEMS_1.length;
        long now = SystemClock.uptimeMillis();
        // DOWN at 25.5 slots falls in slot 25. tv_indicate is read at once, without a wait.
        index.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, letter * 25.5f, 0));  // Z
        assertEquals("Z", ((TextView) page.findViewById(R.id.tv_indicate)).getText().toString());
        AppRun.awaitText(list, "Z");
        // A MOVE in the same gesture, 100 ms later, at 12.5 slots falls in slot 12, without
        // lifting the finger.
        index.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_MOVE, 5, letter * 12.5f, 0));  // up to M
        AppRun.awaitText(list, "M");
        AppRun.row(AppRun.awaitText(list, "Mfriend")).performClick();

        ChatActivity chat = AppRun.follow(ChatActivity.class);
        AppRun.awaitText(chat.getWindow().getDecorView(), "Mfriend");
    }
}
