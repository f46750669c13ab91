package com.ja.openchat.ui.contact;

import android.view.View;

import com.ja.openchat.AppRun;
import com.ja.openchat.R;
import com.ja.openchat.ui.MainActivity;

import org.drinkless.tdlib.server.ChatServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChatSettingsMuteTest {

    /** The private chat's settings, reached as the app reaches them (the chat's toolbar, ContactChatSettingsActivity.start, the profile), mute the chat on the server and unmute it again. */
    @Test
    public void muteAndUnmuteFromTheChatSettings() throws Exception {
        AppRun.api();
        ChatServer server = AppRun.freshChatServer();
        long me = server.addUser("Alice", "alice01", "8613800000001", null);
        long bob = server.addUser("Bob", "bob001", "8613800000002", null);
        server.users.get(me).contacts.put(bob, new String[]{"Bob", ""});
        server.sendText(bob, me, "hello");
        MainActivity main = AppRun.signIn(server, me, "+8613800000001");
        AppRun.openChat(main, "Bob").findViewById(R.id.user_avatar_right1).performClick();
        ContactDetailSingleActivity settings = AppRun.follow(ContactDetailSingleActivity.class);
        View mute = settings.findViewById(R.id.mute_voice_btn);

        mute.performClick();
        AppRun.await("the chat muted on the server", () -> AppRun.muted(server, me, bob));
        AppRun.await("the mute button on", mute::isActivated);
        // Showing the new state on the screen's switch (sb_darao) does not toggle the chat again.
        AppRun.stays("the chat stays muted", () -> AppRun.muted(server, me, bob));
        mute.performClick();
        AppRun.await("the chat unmuted on the server", () -> !AppRun.muted(server, me, bob));
        AppRun.await("the mute button off", () -> !mute.isActivated());
    }
}
