/*
 * Drives a signed-in app through a simulated screenshot and checks both ends of the result. Alice
 * opens her private chat with Bob. The test then plants a one-row media-store cursor for a file in
 * the screenshots folder and fires a change notification on the external images URI. It waits
 * first for the notice message in Bob's copy of the chat history, then for the local line in
 * Alice's chat view. The fake provider answers every query with that same cursor, whatever the
 * URI, projection or selection.
 */
package com.ja.openchat.ui.chat;

import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ja.openchat.AppRun;
import com.ja.openchat.R;
import com.ja.openchat.ui.MainActivity;

import org.drinkless.tdlib.server.ChatServer;
import org.drinkless.tdlib.server.Message;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ScreenshotNoticeTest {

    /** A screenshot taken while the private chat is open sends the notice; Bob's history holds it and the chat shows it. */
    @Test
    public void screenshotSendsTheNotice() throws Exception {
        AppRun.api();
        ChatServer server = AppRun.freshChatServer();
        // addUser returns the new user's id, which later calls use to address each side of the
        // chat.
        long me = server.addUser("Alice", "alice01", "8613800000001", null);
        long bob = server.addUser("Bob", "bob001", "8613800000002", null);
        // Bob's greeting gives the private chat its first message, so the chat can be opened by
        // name and Bob's history starts at size 1. That is why the wait below looks for a second
        // entry.
        server.sendText(bob, me, "hello");
        MainActivity main = AppRun.signIn(server, me, "+8613800000001");
        View messages = AppRun.openChat(main, "Bob").findViewById(R.id.msgRecyclerView);
        // Waiting for the greeting to render means the chat screen is open and settled before the
        // screenshot event arrives.
        AppRun.awaitText(messages, "hello");

        // The system's part: the screenshot lands in the screenshots folder and the media store announces it.
        File shot = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Screenshots/Screenshot_1.png");
        // DATE_ADDED in the media store is in seconds, hence the division by 1000 on the row's
        // timestamp.
        MatrixCursor media = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.DATE_ADDED});
        media.addRow(new Object[]{shot.getAbsolutePath(), shot.getName(), System.currentTimeMillis() / 1000});
        // Registering under the MediaStore authority routes the app's media queries to this
        // provider instead of the shadow resolver's empty default.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new ContentProvider() {
            public boolean onCreate() { return true; }
            public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return media; }
            public String getType(Uri uri) { return "image/png"; }
            public Uri insert(Uri uri, ContentValues v) { return null; }
            public int delete(Uri uri, String s, String[] a) { return 0; }
            public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
        });
        // Content observers registered on the external images URI are told of a change, just as
        // after a real screenshot.
        RuntimeEnvironment.getApplication().getContentResolver().notifyChange(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null);

        // history(bob, me) is Bob's view of the chat, and index 1 is the first message after the
        // greeting.
        Message notice = AppRun.await("the notice at Bob", () -> {
            List<Message> h = server.history(bob, me);
            return h.size() == 2 ? h.get(1) : null;
        });
        // The notice must come from Alice and match the pattern "ct!", one word token, "!3!100!",
        // then "{}". The failure message shows the actual text.
        assertTrue(notice.text(), notice.sender == me && notice.text().matches("ct!\\w+!3!100!\\{\\}"));
        // The chat shows a local line of the form "你在MM-dd HH:mm截屏了", meaning "you took a
        // screenshot at" followed by the time.
        AppRun.await("the notice in the chat", () -> AppRun.find(messages, v -> v instanceof TextView
                && ((TextView) v).getText().toString().matches("你在\\d\\d-\\d\\d \\d\\d:\\d\\d截屏了")));
    }
}
