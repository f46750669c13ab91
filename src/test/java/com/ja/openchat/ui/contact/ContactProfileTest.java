/*
 * Gives Bob two blog posts and a supergroup he creates and adds Alice to. It then opens his
 * profile from the contacts tab and checks his name, his username with an @ prefix, two moments in
 * the profile's list, and the shared group under the last tab.
 */
package com.ja.openchat.ui.contact;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.ja.openchat.AppRun;
import com.ja.openchat.R;
import com.ja.openchat.ui.MainActivity;

import org.drinkless.tdlib.server.ChatServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ContactProfileTest {

    /** A friend's profile, opened from the chat the contacts list leads to, shows his name, ID, moments and the group we share. */
    @Test
    public void profileShowsNameIdMomentsAndCommonGroups() throws Exception {
        AppRun.api();
        ChatServer server = AppRun.freshChatServer();
        long me = server.addUser("Alice", "alice01", "8613800000001", null);
        long bob = server.addUser("Bob", "bob001", "8613800000002", null);
        server.users.get(me).contacts.put(bob, new String[]{"Bob", ""});
        // Each sendBlog adds one post, so the moments list should hold exactly 2 items.
        server.as(bob).call("{\"@type\":\"sendBlog\",\"text\":\"first\"}");
        server.as(bob).call("{\"@type\":\"sendBlog\",\"text\":\"second\"}");
        // The id in the create reply is used to add Alice, which makes Common a group both users
        // share.
        long group = server.as(bob).call("{\"@type\":\"createNewSupergroupChat\",\"title\":\"Common\"}").get("id").getAsLong();
        server.as(bob).call("{\"@type\":\"addChatMembers\",\"chat_id\":" + group + ",\"user_ids\":[" + me + "]}");
        MainActivity main = AppRun.signIn(server, me, "+8613800000001");

        ContactDetailSingleActivity profile = ContactsTab.profile(main, "Bob");
        assertEquals("Bob", ((TextView) profile.findViewById(R.id.nameText)).getText().toString());
        assertEquals("@bob001", ((TextView) profile.findViewById(R.id.userNameText)).getText().toString());
        RecyclerView moments = profile.findViewById(R.id.recyclerView);
        AppRun.await("Bob's two moments", () -> moments.getAdapter().getItemCount() == 2);

        // The tab layout fills in later; the wait returns it only once all six tabs exist, so
        // index 5 is the last tab.
        TabLayout tabs = AppRun.await("the profile's tabs", () -> {
            TabLayout t = profile.findViewById(R.id.tablayout);
            return t.getTabCount() == 6 ? t : null;
        });
        // Tab 5 is matched against the app's own group string rather than a fixed label.
        assertEquals(profile.getString(R.string.group_text), tabs.getTabAt(5).getText().toString());
        tabs.getTabAt(5).view.performClick();
        AppRun.awaitText(profile.findViewById(R.id.viewPager), "Common");
    }
}
