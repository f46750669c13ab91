package com.ja.openchat.ui;

import com.ja.openchat.AppRun;
import com.ja.openchat.BuildConfig;
import com.zy.openchat.core.model.user.UserInfo;

import org.drinkless.tdlib.server.ChatServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashLaunchTest {

    /**
     * While no server host resolves, the splash offers retry/close; a retry once the host
     * answers restores the saved session on the main screen (a start without one reaches the login
     * screen: SplashActivityTest).
     */
    @Test
    public void noHostRetryThenSavedSessionReachesMain() throws Exception {
        AppRun.api();
        ChatServer server = AppRun.freshChatServer();
        long me = server.addUser("Alice", "alice01", "8613800000001", null);
        AppRun.savedSession(server, me, "+8613800000001");
        String host = BuildConfig.ServerHosts[0];
        BuildConfig.ServerHosts[0] = "nohost.invalid";  // the host's part: the network can't resolve the server

        Robolectric.buildActivity(SplashActivity.class).setup();
        AppRun.dialogText("暂时无法连接到服务器，请稍后重试");
        BuildConfig.ServerHosts[0] = host;
        AppRun.dialogText("重试").performClick();

        AppRun.follow(MainActivity.class);
        AppRun.await("the saved user signed in", () -> UserInfo.getUserInfo().id == me);
    }
}
