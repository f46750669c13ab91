/*
 * Checks the group page of the contacts tab. A supergroup Alice created appears only on the first
 * page. One that Bob created and added her to appears only on the joined page, and tapping its row
 * opens that group's chat. The list helper finds a page's child fragment by its type argument.
 */
package com.ja.openchat.ui.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.ja.openchat.AppRun;
import com.ja.openchat.R;
import com.ja.openchat.ui.MainActivity;
import com.ja.openchat.ui.chat.ChatActivity;

import org.drinkless.tdlib.server.ChatServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GroupListTabTest {

    /** The contacts tab's group page lists the group I created under "managed" and Bob's group I joined under "joined"; a row opens its chat. */
    @Test
    public void managedAndJoinedGroupsListedRowOpensChat() throws Exception {
        AppRun.api();
        ChatServer server = AppRun.freshChatServer();
        long me = server.addUser("Alice", "alice01", "8613800000001", null);
        long bob = server.addUser("Bob", "bob001", "8613800000002", null);
        server.as(me).call("{\"@type\":\"createNewSupergroupChat\",\"title\":\"Mine\"}");
        long joined = server.as(bob).call("{\"@type\":\"createNewSupergroupChat\",\"title\":\"Bobs\"}").get("id").getAsLong();
        server.as(bob).call("{\"@type\":\"addChatMembers\",\"chat_id\":" + joined + ",\"user_ids\":[" + me + "]}");
        MainActivity main = AppRun.signIn(server, me, "+8613800000001");

        // Tapping the contacts tab creates ContactFragment; the friends page it returns is not
        // used here.
        ContactsTab.friends(main);
        View contacts = AppRun.fragment(main, ContactFragment.class).getView();
        // The group entry is found by the app's group label inside the contacts fragment's view.
        AppRun.awaitText(contacts, main.getString(R.string.group_text)).performClick();
        GroupListFragment groups = AppRun.page(main.getSupportFragmentManager(), GroupListFragment.class);
        RecyclerView managed = list(groups, 0);
        AppRun.awaitText(managed, "Mine");
        // Page 0 shows the group Alice created but not the one she joined.
        assertNull(AppRun.withText(managed, "Bobs"));

        TabLayout pages = groups.getView().findViewById(R.id.tabs);
        // Tab 1 must carry the joined label, which ties type 1 to joined groups.
        assertEquals(main.getString(R.string.groups_i_joined), pages.getTabAt(1).getText().toString());
        pages.getTabAt(1).view.performClick();
        RecyclerView joinedList = list(groups, 1);
        AppRun.awaitText(joinedList, "Bobs");
        // The joined page likewise leaves out the group Alice created.
        assertNull(AppRun.withText(joinedList, "Mine"));
        AppRun.row(AppRun.withText(joinedList, "Bobs")).performClick();

        ChatActivity chat = AppRun.follow(ChatActivity.class);
        AppRun.awaitText(chat.getWindow().getDecorView(), "Bobs");
    }

    /**
     * Waits for the GroupListChildFragment whose "type" argument matches, 0 for the first page and
     * 1 for joined, and which already has a view, then returns its RecyclerView. Every child of
     * that class is expected to carry arguments, since they are read without a check.
     */
    private static RecyclerView list(GroupListFragment groups, int type) {
        return AppRun.await("group page " + type, () -> {
            for (androidx.fragment.app.Fragment f : groups.getChildFragmentManager().getFragments()) {
                if (f instanceof GroupListChildFragment && f.getArguments().getInt("type") == type && f.getView() != null) {
                    return (RecyclerView) f.getView().findViewById(R.id.recyclerView);
                }
            }
            return null;
        });
    }
}
