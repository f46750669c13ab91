/*
 * Two ways to leave the app signed out, each ending on the login screen after the splash. One test
 * logs out from the settings screen and its confirmation dialog. The other ends the app's only
 * session from the server side. Each test checks the session count through the server's
 * getActiveSessions.
 */
package com.ja.openchat.ui.me;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.ja.openchat.AppRun;
import com.ja.openchat.R;
import com.ja.openchat.ui.MainActivity;
import com.ja.openchat.ui.SplashActivity;
import com.ja.openchat.ui.login.LoginActivity;

import org.drinkless.tdlib.server.ChatServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import me.goldze.mvvmhabit.base.ContainerActivity;

@RunWith(RobolectricTestRunner.class)
public class LogoutTest {

    /** Logging out from Me > settings ends the session on the server and brings the login screen. */
    @Test
    public void logoutFromSettingsReachesLogin() throws Exception {
        AppRun.api();
        ChatServer server = AppRun.freshChatServer();
        long me = server.addUser("Alice", "alice01", "8613800000001", null);
        MainActivity main = AppRun.signIn(server, me, "+8613800000001");
        // Right after sign-in the account has exactly one session, the app's own.
        assertEquals(1, sessions(server, me));
        ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(3).select();
        ((View) AppRun.withText(AppRun.fragment(main, MeFragment.class).getView(), "设置").getParent()).performClick();
        ContainerActivity settings = AppRun.follow(ContainerActivity.class);

        // Logging out asks for confirmation, and the dialog's ok button carries it out.
        settings.findViewById(R.id.tv_logout).performClick();
        AppRun.dialogText(settings.getString(R.string.ok_text)).performClick();

        AppRun.follow(SplashActivity.class);
        AppRun.follow(LoginActivity.class);
        // The app's session is gone from the server.
        assertEquals(0, sessions(server, me));
    }

    /** A session the server ends (the user ends it from another device) brings the login screen. */
    @Test
    public void sessionEndedByServerReachesLogin() throws Exception {
        AppRun.api();
        ChatServer server = AppRun.freshChatServer();
        long me = server.addUser("Alice", "alice01", "8613800000001", null);
        AppRun.signIn(server, me, "+8613800000001");

        // With a single sign-in, the first listed session is the app's own. Ending it on the
        // server stands in for ending it from another device.
        JsonObject list = server.as(me).call("{\"@type\":\"getActiveSessions\"}");
        long id = list.getAsJsonArray("sessions").get(0).getAsJsonObject().get("id").getAsLong();
        server.as(me).call("{\"@type\":\"terminateSession\",\"session_id\":" + id + "}");

        AppRun.follow(SplashActivity.class);
        AppRun.follow(LoginActivity.class);
        assertEquals(0, sessions(server, me));
    }

    /**
     * Counts the entries of getActiveSessions for the user.
     */
    private static int sessions(ChatServer server, long userId) {
        return server.as(userId).call("{\"@type\":\"getActiveSessions\"}").getAsJsonArray("sessions").size();
    }
}
