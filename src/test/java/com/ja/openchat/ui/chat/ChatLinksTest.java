/*
 * Checks how links in received texts behave. Bob creates a supergroup, makes an invite link for
 * it, and sends Alice a web link and the invite. A short tap on the web link must open
 * PreviewWebViewActivity on that URL, with no JavaScript interface named "android" on its WebView.
 * A long press on the whole text offers copy, and a long press on the link offers copy link; each
 * fills the clipboard differently. A tap on the invite must show the join dialog titled with the
 * group's name. The private touch helper turns a link's text offset into view coordinates and
 * holds a finger there, so one helper gives both taps and long presses.
 */
package com.ja.openchat.ui.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Layout;
import android.text.Spanned;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.ja.openchat.AppRun;
import com.ja.openchat.R;

import org.drinkless.tdlib.server.ChatServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ChatLinksTest {

    /**
     * In Bob's texts a tapped web link opens the in-app browser on it, a tapped invite link opens the join
     * dialog of its group; "copy" and "copy link" from the long-press menu fill the clipboard.
     */
    @Test
    public void linksOpenAndCopy() throws Exception {
        AppRun.api();
        ChatServer server = AppRun.freshChatServer();
        long me = server.addUser("Alice", "alice01", "8613800000001", null);
        long bob = server.addUser("Bob", "bob001", "8613800000002", null);
        // Bob creates the group so the invite link exists on the server and resolves back to the
        // title "club".
        long club = server.as(bob).call("{\"@type\":\"createNewSupergroupChat\",\"title\":\"club\",\"is_channel\":false}").get("id").getAsLong();
        String invite = server.as(bob).call("{\"@type\":\"generateChatInviteLink\",\"chat_id\":" + club + "}").get("invite_link").getAsString();
        server.sendText(bob, me, "read https://example.com/page");
        server.sendText(bob, me, "join " + invite);
        ChatActivity chat = AppRun.openChat(AppRun.signIn(server, me, "+8613800000001"), "Bob");
        View messages = chat.findViewById(R.id.msgRecyclerView);
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);

        TextView web = (TextView) AppRun.awaitText(messages, "read https://example.com/page");
        // 50 ms keeps the finger down far less than a long press needs, so this is a tap.
        touch(web, "https://example.com/page", 50);
        PreviewWebViewActivity browser = AppRun.follow(PreviewWebViewActivity.class);
        assertEquals("https://example.com/page", AppRun.loadedUrl(browser));
        WebView page = (WebView) AppRun.find(browser.getWindow().getDecorView(), v -> v instanceof WebView);
        // A null result means scripts on the linked page find no bridge object under that name.
        assertNull("a linked page gets no bridge to the user id and token", shadowOf(page).getJavascriptInterface("android"));

        // A long click on the view as a whole gives the menu whose "copy" puts the full message
        // text on the clipboard.
        web.performLongClick();
        AppRun.await("the copy item", () -> AppRun.inDialog(v -> AppRun.withText(v, "复制") == v)).performClick();
        assertEquals("read https://example.com/page", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // Holding the finger on the link for 1000 ms is a long press on the link itself, and its
        // menu has "copy link", which copies only the URL.
        touch(web, "https://example.com/page", 1000);
        AppRun.await("the copy link item", () -> AppRun.inDialog(v -> AppRun.withText(v, "复制链接") == v)).performClick();
        assertEquals("https://example.com/page", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        touch((TextView) AppRun.awaitText(messages, "join " + invite), invite, 50);
        // The dialog counts only if the group_name view itself shows "club".
        AppRun.await("the join dialog of the club", () -> AppRun.inDialog(v -> v.getId() == R.id.group_name && AppRun.withText(v, "club") == v));
    }

    /** A finger on the link within the text for the given time. */
    private static void touch(TextView text, String link, long millis) {
        int offset = ((Spanned) text.getText()).toString().indexOf(link) + 2;
        Layout layout = text.getLayout();
        int line = layout.getLineForOffset(offset);
        // getPrimaryHorizontal is in layout coordinates; adding the total left padding turns it
        // into the view coordinates that dispatchTouchEvent expects.
        float x = layout.getPrimaryHorizontal(offset) + text.getTotalPaddingLeft();
        // The middle of the line's top and bottom, shifted by the top padding, keeps the touch
        // inside the line.
        float y = (layout.getLineTop(line) + layout.getLineBottom(line)) / 2f + text.getTotalPaddingTop();
        long t = SystemClock.uptimeMillis();
        text.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Advancing the main looper's clock by the hold time lets delayed callbacks, such as a
        // long-press timer, fire before the finger lifts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        text.dispatchTouchEvent(MotionEvent.obtain(t, t + millis, MotionEvent.ACTION_UP, x, y, 0));
        // Runs whatever the lift posted, such as the click that opens the link.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
