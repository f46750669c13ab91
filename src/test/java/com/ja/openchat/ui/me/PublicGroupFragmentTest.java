/*
 * Has Dave create a supergroup and make it public, then has Alice open the public-groups screen
 * from the Me tab. Alice joins with the row's button, which should change from join to enter.
 * Pressing it again must open the group's chat, and the server must list Alice as a member and
 * hold the chat in her chat list.
 */
package com.ja.openchat.ui.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.ja.openchat.AppRun;
import com.ja.openchat.R;
import com.ja.openchat.ui.MainActivity;
import com.ja.openchat.ui.chat.ChatActivity;

import org.drinkless.tdlib.server.Chat;
import org.drinkless.tdlib.server.ChatServer;
import org.drinkless.tdlib.server.Session;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import me.goldze.mvvmhabit.base.ContainerActivity;

@RunWith(RobolectricTestRunner.class)
public class PublicGroupFragmentTest {

    /** Me > public groups lists the server's public group; joining makes the user a member and the group's chat opens. */
    @Test
    public void publicGroupJoinedAndOpened() throws Exception {
        AppRun.api();
        ChatServer server = AppRun.freshChatServer();
        long me = server.addUser("Alice", "alice01", "8613800000001", null);
        long dave = server.addUser("Dave", "dave001", "8613800000004", null);
        Session owner = server.as(dave);
        // The reply's id is the new chat's id. server.chat then returns the server-side Chat whose
        // supergroupId the next request needs.
        long group = owner.call("{\"@type\":\"createNewSupergroupChat\",\"title\":\"户外俱乐部\",\"is_channel\":false}").get("id").getAsLong();
        Chat club = server.chat(dave, group);
        owner.call("{\"@type\":\"toggleChannelPublic\",\"supergroup_id\":" + club.supergroupId + ",\"is_public\":true}");
        MainActivity main = AppRun.signIn(server, me, "+8613800000001");

        AppRun.fragment(main, MeFragment.class).getView().findViewById(R.id.public_btn).performClick();
        ContainerActivity open = AppRun.follow(ContainerActivity.class);
        View row = AppRun.row(AppRun.awaitText(open.getWindow().getDecorView(), "户外俱乐部"));
        TextView button = row.findViewById(R.id.add_btn);
        // Before joining, the row's button shows the join label.
        assertEquals("加入", button.getText().toString());
        button.performClick();

        AppRun.await("Alice in the group on the server", () -> club.isMember(me));
        // The row is looked up again on each check instead of reusing row, so the current view of
        // the list item is the one read.
        AppRun.await("the button turned to enter", () -> "进入".contentEquals(((TextView) AppRun.row(AppRun.withText(open.getWindow().getDecorView(), "户外俱乐部")).findViewById(R.id.add_btn)).getText()));
        AppRun.row(AppRun.withText(open.getWindow().getDecorView(), "户外俱乐部")).findViewById(R.id.add_btn).performClick();
        ChatActivity chat = AppRun.follow(ChatActivity.class);
        AppRun.awaitText(chat.findViewById(R.id.tv_bar_title), "户外俱乐部");
        // Joining also puts the group in Alice's chat list on the server.
        assertTrue(server.chatList(me).contains(group));
    }
}
