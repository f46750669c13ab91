/*
 * One end-to-end test of blocking and unblocking a stranger. Bob first writes to Alice so his chat
 * exists, and from it she opens his profile and blocks him. She then reaches the blacklist through
 * the Me tab, settings and privacy, and unblocks him from the row's swipe menu. At each step the
 * server's blocked set for Alice is checked as well as the screen.
 */
package com.ja.openchat.ui.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.ja.openchat.AppRun;
import com.ja.openchat.R;
import com.ja.openchat.ui.MainActivity;
import com.ja.openchat.ui.chat.ChatActivity;
import com.ja.openchat.ui.contact.ContactDetailSingleActivity;
import com.ja.openchat.ui.message.MsgFragment;
import com.yanzhenjie.recyclerview.SwipeMenuView;

import org.drinkless.tdlib.server.ChatServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import me.goldze.mvvmhabit.base.ContainerActivity;

@RunWith(RobolectricTestRunner.class)
public class BlockedUserListActivityTest {

    /**
     * A stranger who wrote, blocked from his profile (his chat's avatar), is blocked on the server, the profile shows
     * him blocked and the blacklist (Me > settings > privacy) lists him; unblocked there, he leaves the server's list.
     */
    @Test
    public void blockedFromProfileShowsInBlacklistAndUnblocks() throws Exception {
        AppRun.api();
        ChatServer server = AppRun.freshChatServer();
        long me = server.addUser("Alice", "alice01", "8613800000001", null);
        long bob = server.addUser("Bob", "bob001", "8613800000002", null);
        // This message creates the chat row that is the test's route to Bob's profile, since he is
        // not a contact.
        server.sendText(bob, me, "hello alice");
        MainActivity main = AppRun.signIn(server, me, "+8613800000001");

        RecyclerView chats = AppRun.fragment(main, MsgFragment.class).getView().findViewById(R.id.rv);
        // The click goes to the row's rootView, found under the row that holds Bob's name.
        AppRun.row(AppRun.awaitText(chats, "Bob")).findViewById(R.id.rootView).performClick();
        // The right-side avatar in the chat opens Bob's profile.
        AppRun.follow(ChatActivity.class).findViewById(R.id.user_avatar_right).performClick();
        ContactDetailSingleActivity profile = AppRun.follow(ContactDetailSingleActivity.class);
        TextView block = profile.findViewById(R.id.pingbiLayout);
        String blockText = profile.getString(R.string.block_this_person_text);
        // The same TextView is used before and after blocking. Its text changes from
        // block_this_person_text to person_has_been_blocked.
        AppRun.await("the block entry", () -> block.isShown() && blockText.contentEquals(block.getText()));
        block.performClick();

        AppRun.await("Bob blocked on the server", () -> server.users.get(me).blocked.contains(bob));
        String blocked = profile.getString(R.string.person_has_been_blocked);
        AppRun.await("the blocked label", () -> blocked.contentEquals(block.getText()));

        ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(3).view.performClick();
        // Tab index 3 was clicked just above, and the MeFragment's view is where the settings row
        // is looked for.
        View meTab = AppRun.fragment(main, MeFragment.class).getView();
        ((View) AppRun.awaitText(meTab, "设置").getParent()).performClick();
        ContainerActivity settings = AppRun.follow(ContainerActivity.class);
        AppRun.awaitText(settings.getWindow().getDecorView(), settings.getString(R.string.privacy_and_permissions)).performClick();
        AppRun.follow(PrivaicyAndPermissionActivity.class).findViewById(R.id.blackLayout).performClick();
        BlockedUserListActivity list = AppRun.follow(BlockedUserListActivity.class);
        View row = AppRun.row(AppRun.awaitText(list.findViewById(R.id.recyclerView), "Bob"));
        assertTrue(row.isShown());

        // Finds the first SwipeMenuView in the row that has children; its first child is taken as
        // the unblock action.
        SwipeMenuView unblock = (SwipeMenuView) AppRun.find(row, v -> v instanceof SwipeMenuView && ((SwipeMenuView) v).getChildCount() > 0);
        unblock.getChildAt(0).performClick();
        AppRun.await("Bob unblocked on the server", () -> !server.users.get(me).blocked.contains(bob));
        AppRun.await("the app's notice", () -> list.getString(R.string.removed_from_blacklist).equals(ShadowToast.getTextOfLatestToast()));
        // The server API is checked directly too, so both the user record and
        // getBlockedMessageSenders must report no blocked senders.
        assertEquals(0, server.as(me).call("{\"@type\":\"getBlockedMessageSenders\",\"offset\":0,\"limit\":10}").get("total_count").getAsInt());
    }
}
