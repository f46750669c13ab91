package com.ja.openchat.ui.chat.group;

import androidx.recyclerview.widget.RecyclerView;

import com.ja.openchat.AppRun;
import com.ja.openchat.R;
import com.ja.openchat.ui.MainActivity;
import com.ja.openchat.ui.chat.ChatActivity;
import com.ja.openchat.ui.message.MsgFragment;

import org.drinkless.tdlib.server.ChatServer;
import org.drinkless.tdlib.server.Session;

/** A group of Alice (the signed-in user, its owner), Bob and Carol, opened from the chat list. */
final class GroupRun {
    final ChatServer server = AppRun.freshChatServer();
    final long me = server.addUser("Alice", "alice01", "8613800000001", null);
    final long bob = server.addUser("Bob", "bob001", "8613800000002", null);
    final long carol = server.addUser("Carol", "carol01", "8613800000003", null);
    final long group;
    MainActivity main;
    ChatActivity chat;

    GroupRun() throws Exception {
        AppRun.api();
        Session alice = server.as(me);
        group = alice.call("{\"@type\":\"createNewSupergroupChat\",\"title\":\"trip\",\"is_channel\":false}").get("id").getAsLong();
        alice.call("{\"@type\":\"addChatMembers\",\"chat_id\":" + group + ",\"user_ids\":[" + bob + "," + carol + "]}");
    }

    /** Signs in as the user and opens the group from the chat list. */
    ChatActivity openChat(long user) {
        main = AppRun.signIn(server, user, "+" + server.users.get(user).phone);
        RecyclerView chats = AppRun.fragment(main, MsgFragment.class).getView().findViewById(R.id.rv);
        AppRun.await("the group in the chat list", () -> chats.findViewHolderForAdapterPosition(0)).itemView.findViewById(R.id.rootView).performClick();
        return chat = AppRun.follow(ChatActivity.class);
    }

    /** The group's settings, from the chat's toolbar. */
    GroupChatSettingsNewActivity settings() {
        chat.findViewById(R.id.user_avatar_right).performClick();
        return AppRun.follow(GroupChatSettingsNewActivity.class);
    }
}
