package com.ja.openchat.ui.chat.group;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.ja.openchat.AppRun;
import com.ja.openchat.R;
import com.ja.openchat.ui.MainActivity;
import com.ja.openchat.ui.chat.ChatActivity;
import com.ja.openchat.ui.message.MsgFragment;

import org.drinkless.tdlib.server.ChatServer;
import org.drinkless.tdlib.server.Session;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.Supplier;

/** A group of Alice (the signed-in user, its owner), Bob and Carol, opened from the chat list. */
final class GroupRun {
    final ChatServer server = AppRun.freshChatServer();
    final long me = server.addUser("Alice", "alice01", "8613800000001", null);
    final long bob = server.addUser("Bob", "bob001", "8613800000002", null);
    final long carol = server.addUser("Carol", "carol01", "8613800000003", null);
    final long group;
    MainActivity main;
    ChatActivity chat;
    ActivityController<ChatActivity> chatScreen;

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
        chatScreen = AppRun.followed(ChatActivity.class);
        return chat = chatScreen.get();
    }

    /** The group's settings, from the chat's toolbar. */
    GroupChatSettingsNewActivity settings() {
        chat.findViewById(R.id.user_avatar_right).performClick();
        chatScreen.pause();  // covered by the settings
        return AppRun.follow(GroupChatSettingsNewActivity.class);
    }

    /** Waits for the settings to know the user owns the group (their edit button shows). */
    static void ownerRights(GroupChatSettingsNewActivity settings) {
        until("the owner's rights", () -> settings.findViewById(R.id.tv_ok_right).isShown());
    }

    /** The group management screen: settings, their edit button, then "management". */
    GroupChatManagerActivity manager() {
        GroupChatSettingsNewActivity settings = settings();
        ownerRights(settings);
        settings.findViewById(R.id.tv_ok_right).performClick();
        AppRun.follow(EditGroupChatActivity.class).findViewById(R.id.managerLayout).performClick();
        return AppRun.follow(GroupChatManagerActivity.class);
    }

    /**
     * As AppRun.await, letting the main looper's clock run on for up to 5 s in small steps (the screens
     * post delayed redraws; a clock run on further would time out the app's requests before a loaded
     * machine answers them), and trying three times as long.
     */
    static <T> T until(String what, Supplier<T> condition) {
        long[] ran = {0};
        for (int tries = 1; ; tries++) {
            try {
                return AppRun.await(what, () -> {
                    if (ran[0] < 5000) {
                        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                        ran[0] += 20;
                    }
                    return condition.get();
                });
            } catch (AssertionError e) {
                if (tries == 3) {
                    throw e;
                }
            }
        }
    }

    /** The text of the latest toast (the app's ToastUtils puts it in the toast's own view), or null. */
    static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null || toast.getView() == null) {
            return ShadowToast.getTextOfLatestToast();
        }
        View text = AppRun.find(toast.getView(), v -> v instanceof TextView);
        return text == null ? null : ((TextView) text).getText().toString();
    }
}
