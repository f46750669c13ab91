/*
 * Checks sending a file. Tapping the "+" panel's file entry must start an ACTION_GET_CONTENT
 * request. Answering it with a 1500-byte notes.txt must send Bob a messageDocument named after the
 * file. Once the input panel is closed, the file's bubble must show the name and the size in
 * readable form.
 */
package com.ja.openchat.ui.chat;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.ja.openchat.AppRun;
import com.ja.openchat.R;
import com.zy.openchat.util.FileUtils;

import org.drinkless.tdlib.server.ChatServer;
import org.drinkless.tdlib.server.Message;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChatSendFileTest {

    /** A file picked through the "+" panel's file entry reaches Bob as a document; its bubble shows name and size. */
    @Test
    public void pickedFileGoesOutAsDocument() throws Exception {
        AppRun.api();
        ChatServer server = AppRun.freshChatServer();
        long me = server.addUser("Alice", "alice01", "8613800000001", null);
        long bob = server.addUser("Bob", "bob001", "8613800000002", null);
        server.sendText(bob, me, "send me the notes");
        File notes = new File(RuntimeEnvironment.getApplication().getCacheDir(), "notes.txt");
        // 1500 zero bytes; the bubble's size is checked through the same FileUtils formatter, so
        // the test fixes no format of its own.
        Files.write(notes.toPath(), new byte[1500]);
        ChatActivity chat = AppRun.openChat(AppRun.signIn(server, me, "+8613800000001"), "Bob");

        ChatRun.ext(chat, "文件");
        // answer returns the intent the app started, so its action can be checked.
        Intent asked = ChatRun.answer(chat, new Intent().setData(Uri.fromFile(notes)));
        assertEquals(Intent.ACTION_GET_CONTENT, asked.getAction());
        Message sent = AppRun.await("the document at Bob's", () -> {
            List<Message> h = server.history(bob, me);
            return h.size() == 2 ? h.get(1) : null;
        });
        assertEquals("messageDocument", sent.content.get("@type").getAsString());
        // The document's text, as the server reports it, is expected to be the file name.
        assertEquals("notes.txt", sent.text());

        chat.onBackPressed();  // closes the input panel
        View name = AppRun.awaitText(chat.findViewById(R.id.msgRecyclerView), "notes.txt");
        // The size is looked for within the list row that holds the name.
        AppRun.awaitText(AppRun.row(name), FileUtils.getReadableFileSize(1500));
    }
}
