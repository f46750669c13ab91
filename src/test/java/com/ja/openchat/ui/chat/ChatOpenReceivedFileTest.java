/*
 * Checks that a file sent to Alice opens in the app. Bob sends a small text document, and its
 * local copy is then deleted so the app has to download it from the server. The test waits for the
 * bubble's document to report the download complete, taps it, and expects FileDisplayActivity's
 * reader to show the file's text.
 */
package com.ja.openchat.ui.chat;

import com.ja.openchat.AppRun;
import com.ja.openchat.R;
import com.ja.openchat.ui.chat.adapter.viewholder.FileMessageContentViewHolder;

import org.drinkless.tdlib.server.ChatServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class ChatOpenReceivedFileTest {

    /** A text file Bob sent is downloaded and, tapped, opens in FileDisplayActivity showing its text. */
    @Test
    public void receivedFileOpens() throws Exception {
        AppRun.api();
        ChatServer server = AppRun.freshChatServer();
        long me = server.addUser("Alice", "alice01", "8613800000001", null);
        long bob = server.addUser("Bob", "bob001", "8613800000002", null);
        File minutes = new File(RuntimeEnvironment.getApplication().getCacheDir(), "minutes.txt");
        // Written as UTF-8; this text is what the reader must show at the end.
        Files.write(minutes.toPath(), "agenda: lunch".getBytes(StandardCharsets.UTF_8));
        server.as(bob).call("{\"@type\":\"sendMessage\",\"chat_id\":" + me + ",\"input_message_content\":{\"@type\":\"inputMessageDocument\","
                + "\"document\":{\"@type\":\"inputFileLocal\",\"path\":\"" + minutes.getAbsolutePath() + "\"},"
                + "\"caption\":{\"@type\":\"formattedText\",\"text\":\"minutes.txt\",\"entities\":[]}}}");
        // Once deleted, the app can only get the file by downloading it.
        minutes.delete();  // only the server keeps it now
        ChatActivity chat = AppRun.openChat(AppRun.signIn(server, me, "+8613800000001"), "Bob");

        FileMessageContentViewHolder bubble = AppRun.await("the file bubble", () -> ChatRun.bubble(chat, FileMessageContentViewHolder.class));
        AppRun.awaitText(bubble.itemView, "minutes.txt");
        // The tap comes only after the download, so the reader is opened on a finished local file.
        AppRun.await("the file downloaded", () -> bubble.getMessageInfo().content.document.isFileDownloadCompleted());
        bubble.itemView.findViewById(R.id.imageView).performClick();
        FileDisplayActivity display = AppRun.follow(FileDisplayActivity.class);
        AppRun.awaitText(display.findViewById(R.id.documentReaderView), "agenda: lunch");
    }
}
