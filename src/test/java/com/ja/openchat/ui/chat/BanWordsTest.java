/*
 * Adds one banned word to the API stub and restores a saved session through the splash. It waits
 * until the app's sensitive-word store holds the word, then sends a text containing it from the
 * friend's chat. The masking is checked in two places: the second entry of the server history, and
 * the text of the chat list's last row.
 */
package com.ja.openchat.ui.chat;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ja.openchat.AppRun;
import com.ja.openchat.R;
import com.ja.openchat.ui.MainActivity;
import com.ja.openchat.ui.SplashActivity;
import com.zy.openchat.util.SensitiveWordsUtils;

import org.drinkless.tdlib.server.ChatServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BanWordsTest {

    /** The ban list the app fetches once signed in masks the word in a text sent from the chat screen. */
    @Test
    public void bannedWordIsMaskedWhenSent() throws Exception {
        // The ban list lives on the API stub, so it has to be filled before the app signs in and
        // fetches it.
        AppRun.api().banWords.add("赌博");
        ChatServer server = AppRun.freshChatServer();
        long me = server.addUser("小明", "xiaoming", "+86 13800000001", "123456");
        long friend = server.addUser("小红", "xiaohong", "+86 13800000002", "123456");
        server.sendText(friend, me, "你好");
        AppRun.savedSession(server, me, "+86 13800000001");
        Robolectric.buildActivity(SplashActivity.class).setup();
        MainActivity main = AppRun.follow(MainActivity.class);
        // The send happens only after SensitiveWordsUtils holds the word, so the result does not
        // depend on how long the fetch takes.
        AppRun.await("the ban list", () -> SensitiveWordsUtils.contains("赌博"));

        ChatActivity chat = AppRun.openChat(main, "小红");
        ((EditText) chat.findViewById(R.id.editText)).setText("周末一起去赌博吧");
        chat.findViewById(R.id.sendButton).performClick();

        // The history starts with the friend's greeting, so a size of 2 means Alice's text has
        // arrived at index 1.
        AppRun.await("the text at the server", () -> server.history(me, friend).size() == 2);
        // Each character of the two-character banned word becomes one asterisk: 周末一起去 + ** + 吧.
        assertEquals("周末一起去**吧", server.history(me, friend).get(1).text());
        RecyclerView list = chat.findViewById(R.id.msgRecyclerView);
        AppRun.await("the masked text as the chat's last message", () -> {
            // The last adapter position is the newest message. Its holder is null while that row
            // is not laid out, so the wait keeps polling until it is.
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 1);
            TextView text = row == null ? null : row.itemView.findViewById(R.id.contentTextView);
            return text != null && "周末一起去**吧".contentEquals(text.getText());
        });
    }
}
