package com.ja.openchat.ui.me;

import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.ja.openchat.AppRun;
import com.ja.openchat.R;
import com.ja.openchat.ui.MainActivity;
import com.ja.openchat.ui.contact.ContactDetailSingleActivity;
import com.zy.openchat.core.model.user.UserInfo;

import org.drinkless.tdlib.server.ChatServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BlockedUserListActivityTest {

    /** Blocking a stranger who wrote from their profile reaches the server, flips the profile's label and lists them in the blacklist. */
    @Test
    public void blockedFromProfileShowsInBlacklist() throws Exception {
        AppRun.api();
        ChatServer server = AppRun.freshChatServer();
        long me = server.addUser("Alice", "alice01", "8613800000001", null);
        long bob = server.addUser("Bob", "bob001", "8613800000002", null);
        server.sendText(bob, me, "hello alice");
        MainActivity main = AppRun.signIn(server, me, "+8613800000001");

        UserInfo user = AppRun.await("Bob known to the app", () -> UserInfo.getUserInfo(bob));
        ContactDetailSingleActivity.start(main, user);
        ContactDetailSingleActivity profile = AppRun.follow(ContactDetailSingleActivity.class);
        TextView block = profile.findViewById(R.id.pingbiLayout);
        String blockText = profile.getString(R.string.block_this_person_text);
        AppRun.await("the block entry", () -> block.isShown() && blockText.contentEquals(block.getText()));
        block.performClick();

        AppRun.await("Bob blocked on the server", () -> server.users.get(me).blocked.contains(bob));
        String blocked = profile.getString(R.string.person_has_been_blocked);
        AppRun.await("the blocked label", () -> blocked.contentEquals(block.getText()));

        BlockedUserListActivity.start(profile);
        BlockedUserListActivity list = AppRun.follow(BlockedUserListActivity.class);
        assertTrue(AppRun.awaitText(list.findViewById(R.id.recyclerView), "Bob").isShown());
    }
}
