/*
 * Checks that three report entries, in a moment's menu, a group's settings menu and a member's
 * profile, each open the in-app browser at the report page, read as the URL the WebView shadow
 * last loaded. The server gets a post and a group created by the other user, with me added and one
 * message in it, before sign-in. All steps run in order on one signed-in MainActivity; the moments
 * screen is finished before switching to the chat tab.
 */
package com.ja.openchat.ui.found;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.ja.openchat.AppRun;
import com.ja.openchat.R;
import com.ja.openchat.ui.MainActivity;
import com.ja.openchat.ui.chat.ChatActivity;
import com.ja.openchat.ui.chat.PreviewWebViewActivity;
import com.ja.openchat.ui.chat.group.GroupChatSettingsNewActivity;
import com.ja.openchat.ui.contact.ContactDetailSingleActivity;
import com.ja.openchat.ui.message.MsgFragment;

import org.drinkless.tdlib.server.ChatServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReportTest {

    /** The URL the in-app browser opened for the report was asked to load. */
    private static String reportPage() {
        // The browser found here is the one the report entry just started.
        PreviewWebViewActivity web = AppRun.follow(PreviewWebViewActivity.class);
        String url = shadowOf((WebView) AppRun.find(web.getWindow().getDecorView(), v -> v instanceof WebView)).getLastLoadedUrl();
        // The browser is closed before returning, so the next step works from the screen beneath
        // it.
        web.finish();
        return url;
    }

    private static void tapInPopup(String text) {
        // Finds, inside a dialog, the view whose own text equals the label.
        View item = AppRun.await("\"" + text + "\" in the menu", () -> AppRun.inDialog(v -> AppRun.withText(v, text) == v));
        // Climbs parents until one has a click listener, since the listener may be set on a row
        // around the label rather than on the label.
        while (!item.hasOnClickListeners()) {
            item = (View) item.getParent();
        }
        item.performClick();
    }

    /**
     * The report entries of a moment (feed menu), a group (its settings' menu) and a member's
     * profile open the in-app browser at the report page (the code adds no ids to it).
     */
    @Test
    public void reportsOpenTheReportPage() throws Exception {
        AppRun.api();
        ChatServer server = AppRun.freshChatServer();
        long me = server.addUser("Alice", "alice01", "+86 13800000001", null);
        long bob = server.addUser("Bob", "bob001", "+86 13800000002", null);
        DiscoverRun.post(server, bob, "bob's moment", null, null);
        // The id from the create call is the chat id used by the next two calls.
        long group = server.as(bob).call("{\"@type\":\"createNewSupergroupChat\",\"title\":\"Hikers club\"}").get("id").getAsLong();
        server.as(bob).call("{\"@type\":\"addChatMembers\",\"chat_id\":" + group + ",\"user_ids\":[" + me + "]}");
        // A message from the other user, sent into the group.
        server.sendText(bob, group, "welcome");
        MainActivity main = AppRun.signIn(server, me, "+86 13800000001");

        CircleHomeActivity home = DiscoverRun.moments(main);
        RecyclerView feed = AppRun.await("the feed", () -> AppRun.fragment(home, CircleHomeFragment.class).getView()).findViewById(R.id.recyclerView);
        // more_btn on the moment's row opens the menu that holds the report entry.
        AppRun.row(AppRun.awaitText(feed, "bob's moment")).findViewById(R.id.more_btn).performClick();
        tapInPopup("举报");
        // The moment's report page has a different host from the group and profile report pages
        // checked below.
        assertEquals("http://im.chatapp.example/reg/index.html#/pages/complaint/complaint", reportPage());
        // The moments screen is closed before the chat tab is opened.
        home.finish();

        DiscoverRun.tab(main, R.string.main_tab_msg);
        RecyclerView chats = AppRun.fragment(main, MsgFragment.class).getView().findViewById(R.id.rv);
        // The chat row is opened through its rootView.
        AppRun.row(AppRun.awaitText(chats, "Hikers club")).findViewById(R.id.rootView).performClick();
        ChatActivity chat = AppRun.follow(ChatActivity.class);
        // In the group chat, the right-hand avatar button opens the group settings.
        chat.findViewById(R.id.user_avatar_right).performClick();
        GroupChatSettingsNewActivity settings = AppRun.follow(GroupChatSettingsNewActivity.class);
        // Runs queued main-thread work before the settings' menu button is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        settings.findViewById(R.id.more_handle_btn).performClick();
        tapInPopup("投诉");
        assertEquals("http://im.example/reg/index.html#/pages/complaint/complaint", reportPage());

        View bobRow = AppRun.awaitText(settings.getWindow().getDecorView(), "Bob");
        // The member row is the clickable view that contains the view showing "Bob", with the
        // RecyclerView itself excluded even though it also contains it.
        AppRun.find(settings.getWindow().getDecorView(), v -> v.hasOnClickListeners() && AppRun.find(v, t -> t == bobRow) != null && !(v instanceof RecyclerView)).performClick();
        ContactDetailSingleActivity profile = AppRun.follow(ContactDetailSingleActivity.class);
        // Runs queued main-thread work before the profile's report entry is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        // ll_tousu is the profile's report entry.
        profile.findViewById(R.id.ll_tousu).performClick();
        assertEquals("http://im.example/reg/index.html#/pages/complaint/complaint", reportPage());
    }
}
