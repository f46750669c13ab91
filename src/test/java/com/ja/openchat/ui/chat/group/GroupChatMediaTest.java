/*
 * Seeds a fresh server directly through JSON requests: Bob creates a supergroup, adds Alice, and
 * sends one photo and one document. It then signs Alice in and walks from the chat's avatar
 * through the settings screen to the media screen. There it switches the two tabs and polls the
 * shared pager for what each tab lists.
 */
package com.ja.openchat.ui.chat.group;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import com.ja.openchat.AppRun;
import com.ja.openchat.R;
import com.ja.openchat.ui.MainActivity;

import org.drinkless.tdlib.server.ChatServer;
import org.drinkless.tdlib.server.Session;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class GroupChatMediaTest {

    /** From the group's settings, the group's media screen lists the photo sent under media and the file, by name, under files. */
    @Test
    public void groupMediaAndFilesTabsListWhatWasSent() throws Exception {
        AppRun.api();
        ChatServer server = AppRun.freshChatServer();
        long me = server.addUser("Alice", "alice01", "8613800000001", null);
        long bob = server.addUser("Bob", "bob001", "8613800000002", null);
        Session b = server.as(bob);
        // The create request answers with the new chat, and its id field addresses every later
        // request to the group.
        long group = b.call("{\"@type\":\"createNewSupergroupChat\",\"title\":\"trip\",\"is_channel\":false}").get("id").getAsLong();
        b.call("{\"@type\":\"addChatMembers\",\"chat_id\":" + group + ",\"user_ids\":[" + me + "]}");
        // The temp name gets a random middle part, so only the document is matched by name; it
        // gets a fixed name in the same directory.
        File photo = File.createTempFile("beach", ".png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        File plan = new File(photo.getParentFile(), "plan.pdf");
        Files.write(plan.toPath(), "%PDF-1.4".getBytes());
        // Width and height repeat the 40 by 30 bitmap written above.
        b.call(send(group, "{\"@type\":\"inputMessagePhoto\",\"photo\":{\"@type\":\"inputFileLocal\",\"path\":\"" + photo + "\"},\"width\":40,\"height\":30}"));
        b.call(send(group, "{\"@type\":\"inputMessageDocument\",\"document\":{\"@type\":\"inputFileLocal\",\"path\":\"" + plan + "\"}}"));
        // Alice signs in after both sends, so the chat already holds them when it opens.
        MainActivity main = AppRun.signIn(server, me, "+8613800000001");
        AppRun.openChat(main, "trip").findViewById(R.id.user_avatar_right1).performClick();
        AppRun.follow(GroupChatSettingsSingleActivity.class).findViewById(R.id.ll_group_media).performClick();

        GroupChatMediaActivity media = AppRun.follow(GroupChatMediaActivity.class);
        View pages = media.findViewById(R.id.viewPager);
        ((View) AppRun.awaitText(media.findViewById(R.id.tablayout), "媒体").getParent()).performClick();
        // Both tabs' pages live under one pager, so isShown keeps an item on an off-screen page
        // from passing.
        AppRun.await("the photo under media", () -> AppRun.find(pages, v -> v.getId() == R.id.image_view && v.isShown()));
        ((View) AppRun.awaitText(media.findViewById(R.id.tablayout), "文件").getParent()).performClick();
        AppRun.await("the file under files", () -> AppRun.find(pages, v -> v.getId() == R.id.file_name_text && v.isShown()
                && "plan.pdf".contentEquals(((TextView) v).getText())));
    }

    /**
     * Wraps ready-made content JSON in a sendMessage request. The content is spliced in as is, so
     * it must be one complete JSON object.
     */
    private static String send(long to, String content) {
        return "{\"@type\":\"sendMessage\",\"chat_id\":" + to + ",\"input_message_content\":" + content + "}";
    }
}
