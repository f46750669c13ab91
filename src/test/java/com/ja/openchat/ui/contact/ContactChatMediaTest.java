/*
 * Checks that a photo and a document Bob sends Alice appear in the chat record reached from his
 * profile. The photo must show as a visible image in the first page's grid. The document must show
 * by name under the files tab, with a size line. Bob's messages are sent as raw sendMessage JSON,
 * built by send, before Alice signs in, so the app finds them already in the history it loads.
 */
package com.ja.openchat.ui.contact;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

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
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ContactChatMediaTest {

    /** From Bob's profile, the chat record lists the photo he sent under media and his file, by name and size, under files. */
    @Test
    public void mediaAndFilesTabsListWhatWasSent() throws Exception {
        AppRun.api();
        ChatServer server = AppRun.freshChatServer();
        long me = server.addUser("Alice", "alice01", "8613800000001", null);
        long bob = server.addUser("Bob", "bob001", "8613800000002", null);
        server.users.get(me).contacts.put(bob, new String[]{"Bob", ""});
        // A real 40×30 PNG is written so the photo message points at a decodable file whose size
        // matches the width and height given in the JSON below.
        File photo = File.createTempFile("beach", ".png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        File report = new File(photo.getParentFile(), "report.pdf");
        // 2048 bytes: the PDF header, then zero padding from copyOf. 2048 / 1024 gives the "2 KB"
        // the last assertion expects. The fixed name in the same temporary folder lets the files
        // page be matched on "report.pdf".
        Files.write(report.toPath(), Arrays.copyOf("%PDF-1.4".getBytes(), 2048));
        Session b = server.as(bob);
        b.call(send(me, "{\"@type\":\"inputMessagePhoto\",\"photo\":{\"@type\":\"inputFileLocal\",\"path\":\"" + photo + "\"},\"width\":40,\"height\":30}"));
        b.call(send(me, "{\"@type\":\"inputMessageDocument\",\"document\":{\"@type\":\"inputFileLocal\",\"path\":\"" + report + "\"}}"));
        server.sendText(bob, me, "see these");
        MainActivity main = AppRun.signIn(server, me, "+8613800000001");
        AppRun.openChat(main, "Bob").findViewById(R.id.user_avatar_right1).performClick();
        AppRun.follow(ContactDetailSingleActivity.class).findViewById(R.id.ll_chat_media_history).performClick();

        ContactDetailMediaActivity media = AppRun.follow(ContactDetailMediaActivity.class);
        // The pager exists before its adapter is set, so the wait returns it only once it has one
        // and null until then.
        ViewPager pages = AppRun.await("the tabs", () -> {
            ViewPager p = media.findViewById(R.id.viewPager);
            return p.getAdapter() != null ? p : null;
        });
        AppRun.await("the photo under media", () -> {
            // Page 0 is the media page; the photo counts once a shown image_view sits inside its
            // RecyclerView.
            View grid = AppRun.find(pages.getChildAt(0), v -> v instanceof RecyclerView);
            return grid != null && AppRun.find(grid, v -> v.getId() == R.id.image_view && v.isShown()) != null;
        });
        ((View) AppRun.awaitText(media.findViewById(R.id.tablayout), "文件").getParent()).performClick();
        // Searches the whole pager but accepts only a shown row whose name is report.pdf, so views
        // of a hidden page do not match.
        View file = AppRun.await("the file under files", () -> AppRun.find(pages, v -> v.getId() == R.id.file_name_text && v.isShown()
                && "report.pdf".contentEquals(((TextView) v).getText())));
        String info = ((TextView) AppRun.row(file).findViewById(R.id.file_info_text)).getText().toString();
        // The info line must begin with the size, 2 KB for the 2048-byte file, then three spaces;
        // the rest is not checked, and the full text is the failure message.
        assertTrue(info, info.startsWith("2 KB   "));
    }

    /**
     * Wraps an input_message_content JSON in a sendMessage request whose chat_id is the given id;
     * here that is Alice's user id, for Bob's private chat with her.
     */
    private static String send(long to, String content) {
        return "{\"@type\":\"sendMessage\",\"chat_id\":" + to + ",\"input_message_content\":" + content + "}";
    }
}
