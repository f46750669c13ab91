/*
 * Robolectric test of the chat list's global search. Through the API it makes Bob Alice's contact,
 * gives Alice a group, and gives Bob a group that he then makes public. Bob also sends Alice a
 * message with "walk" in it. The test then uses one search field across the default, groups and
 * records tabs, and finally opens a group from the results.
 */
package com.ja.openchat.ui.contact.search;

import android.view.View;
import android.widget.EditText;

import com.ja.openchat.AppRun;
import com.ja.openchat.ui.MainActivity;
import com.ja.openchat.ui.chat.ChatActivity;
import com.ja.openchat.ui.message.MsgFragment;

import org.drinkless.tdlib.server.ChatServer;
import org.drinkless.tdlib.server.Session;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import me.goldze.mvvmhabit.base.ContainerActivity;

@RunWith(RobolectricTestRunner.class)
public class GlobalSearchTest {

    /** The chat list's search bar: a name finds the contact; on the groups tab a keyword finds my group and a public one; on the records tab it finds the message; a group result opens its chat. */
    @Test
    public void keywordFindsContactsGroupsAndMessages() throws Exception {
        AppRun.api();
        ChatServer server = AppRun.freshChatServer();
        long me = server.addUser("Alice", "alice01", "+86 13800000001", null);
        long bob = server.addUser("Bob", "bobby01", "+86 13800000002", null);
        Session alice = server.as(me), bobs = server.as(bob);
        // The contact is added through the API as Alice, not by writing server fields directly.
        alice.call("{\"@type\":\"addContact\",\"contact\":{\"user_id\":" + bob + ",\"first_name\":\"Bob\"},\"share_phone_number\":false}");
        long mine = alice.call("{\"@type\":\"createNewSupergroupChat\",\"title\":\"group walkers\",\"is_channel\":false}").get("id").getAsLong();
        // toggleChannelPublic needs the supergroup id, which sits inside the returned chat's type
        // and is different from the chat id.
        long open = bobs.call("{\"@type\":\"createNewSupergroupChat\",\"title\":\"city runners\",\"is_channel\":false}").get("type").getAsJsonObject().get("supergroup_id").getAsLong();
        // Making Bob's group public is what lets Alice, who is not a member, find it.
        bobs.call("{\"@type\":\"toggleChannelPublic\",\"supergroup_id\":" + open + ",\"is_public\":true}");
        server.sendText(bob, me, "walk on sunday?");
        MainActivity main = AppRun.signIn(server, me, "+86 13800000001");

        View chats = AppRun.fragment(main, MsgFragment.class).getView();
        ((View) AppRun.awaitText(chats, "搜索").getParent()).performClick();
        View search = AppRun.follow(ContainerActivity.class).getWindow().getDecorView();
        EditText keyword = (EditText) AppRun.find(search, EditText.class::isInstance);
        // A partial name, "Bo", is expected to find Bob.
        keyword.setText("Bo");
        AppRun.awaitText(search, "Bob");

        keyword.setText("group");
        ((View) AppRun.awaitText(search, "群组").getParent()).performClick();
        AppRun.awaitText(search, "group walkers");
        // The public group is expected here even though its title does not contain "group".
        AppRun.awaitText(search, "city runners");
        ((View) AppRun.awaitText(search, "聊天记录").getParent()).performClick();
        keyword.setText("walk");
        AppRun.awaitText(search, "walk on sunday?");

        ((View) AppRun.awaitText(search, "群组").getParent()).performClick();
        AppRun.row(AppRun.awaitText(search, "group walkers")).performClick();
        AppRun.awaitText(AppRun.follow(ChatActivity.class).getWindow().getDecorView(), "group walkers");
    }
}
