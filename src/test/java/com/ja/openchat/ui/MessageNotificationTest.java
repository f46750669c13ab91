package com.ja.openchat.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.ja.openchat.AppRun;
import com.ja.openchat.ui.chat.ChatActivity;
import com.ja.openchat.ui.message.MsgFragment;
import com.zy.openchat.core.model.user.UserInfo;

import cn.jpush.android.api.JPushInterface;

import org.drinkless.tdlib.server.ChatServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MessageNotificationTest {

    /** A message that arrives while the app is in the background posts a system notification with the sender and the text, and one from another chat adds its own; tapping the first opens that chat. Once signed in, the push registration reached the chat server (registerDevice). */
    @Test
    public void backgroundMessageNotifiesAndOpensItsChat() throws Exception {
        AppRun.api();
        ChatServer server = AppRun.freshChatServer();
        long me = server.addUser("Alice", "alice01", "+86 13800000001", null);
        long bob = server.addUser("Bob", "bobby01", "+86 13800000002", null);
        long carol = server.addUser("Carol", "carol01", "+86 13800000003", null);
        server.sendText(bob, me, "hi");
        server.sendText(carol, me, "hello");
        AppRun.savedSession(server, me, "+86 13800000001");
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        ActivityController<MainActivity> main = AppRun.followed(MainActivity.class);
        AppRun.await("the signed-in user", () -> UserInfo.getUserInfo().id == me);
        AppRun.awaitText(AppRun.fragment(main.get(), MsgFragment.class).getView(), "Bob");  // the chat list loaded
        assertEquals(JPushInterface.getRegistrationID(main.get()), AppRun.await("the push token at the chat server", () -> server.pushToken(me).isEmpty() ? null : server.pushToken(me)));
        splash.pause().stop();  // the home button: every screen of the app goes to the background
        main.pause().stop();

        server.sendText(bob, me, "are you there?");
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification posted = AppRun.await("the notification", () -> shadowOf(nm).getAllNotifications().isEmpty() ? null : shadowOf(nm).getAllNotifications().get(0));
        assertEquals("Bob", shadowOf(posted).getContentTitle().toString());
        assertEquals("are you there?", shadowOf(posted).getContentText().toString());
        server.sendText(carol, me, "me too");
        AppRun.await("Carol's notification beside Bob's", () -> shadowOf(nm).getAllNotifications().size() == 2);

        Intent[] tapped = shadowOf(posted.contentIntent).getSavedIntents();  // the system delivers the tap to the single-task main screen
        main.newIntent(tapped[tapped.length - 1]).restart().start().resume();
        ChatActivity chat = AppRun.follow(ChatActivity.class);
        AppRun.awaitText(chat.getWindow().getDecorView(), "are you there?");
    }
}
