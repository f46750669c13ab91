/*
 * Opens the password screen from the login screen and checks the URLs that its register and
 * forgot-password links load in the in-app browser. No users are added; the server only has to
 * exist.
 */
package com.ja.openchat.ui.login;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.ja.openchat.AppRun;
import com.ja.openchat.R;
import com.ja.openchat.ui.SplashActivity;
import com.ja.openchat.ui.chat.PreviewWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import me.goldze.mvvmhabit.base.ContainerActivity;

@RunWith(RobolectricTestRunner.class)
public class LoginPortalLinksTest {

    /** The password screen's register and forgot-password links open the web portal in the in-app browser. */
    @Test
    public void registerAndForgotPasswordOpenPortal() throws Exception {
        AppRun.api();
        AppRun.freshChatServer();
        Robolectric.buildActivity(SplashActivity.class).setup();
        AppRun.dialogWith(R.id.okBtn).findViewById(R.id.okBtn).performClick();
        LoginActivity login = AppRun.follow(LoginActivity.class);
        // The password screen is opened through the link text on the login screen, not through a
        // view-model command.
        AppRun.withText(login.getWindow().getDecorView(), "密码登录").performClick();
        View screen = AppRun.follow(ContainerActivity.class).getWindow().getDecorView();

        // screen keeps the password form's window, so both links are clicked there, the second
        // after the first browser has opened.
        AppRun.withText(screen, "注册").performClick();
        assertEquals("http://im.example/reg/#/?v=1", AppRun.loadedUrl(AppRun.follow(PreviewWebViewActivity.class)));
        AppRun.withText(screen, "忘记密码").performClick();
        assertEquals("http://im.example/reg/#/pages/forgetpwd/forgetpwd", AppRun.loadedUrl(AppRun.follow(PreviewWebViewActivity.class)));
    }
}
