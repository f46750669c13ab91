/*
 * Starts SplashActivity three times against a fresh chat server to check the first-start privacy
 * dialog. The first start declines. The second agrees and follows both agreement links from the
 * login screen. The third checks that the dialog does not return. The starts share the app's
 * stored state, so their order matters: the third start relies on the consent the second one
 * stored.
 */
package com.ja.openchat.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;


import com.ja.openchat.AppRun;
import com.ja.openchat.R;
import com.ja.openchat.ui.chat.PreviewWebViewActivity;
import com.ja.openchat.ui.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PrivacyPromptTest {

    /**
     * Declining the first-start prompt leaves the app; agreeing goes on to the login screen and
     * is remembered (the next start asks no more); the login screen's agreement links open the
     * in-app browser at the agreement's URL.
     */
    @Test
    public void declineLeavesAgreeIsRememberedAndLinksOpen() throws Exception {
        AppRun.api();
        AppRun.freshChatServer();
        ActivityController<SplashActivity> first = Robolectric.buildActivity(SplashActivity.class).setup();
        // dialogWith yields the shown dialog that holds the given button id, and the click is made
        // on that dialog's own button.
        AppRun.dialogWith(R.id.cancleBtn).findViewById(R.id.cancleBtn).performClick();
        assertTrue(first.get().isFinishing());
        // No activity was started, so declining only finishes the splash and does not route to
        // login.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // The first splash is torn down so the second start is a new launch in the same process.
        first.pause().stop().destroy();

        ActivityController<SplashActivity> second = Robolectric.buildActivity(SplashActivity.class).setup();
        AppRun.dialogWith(R.id.okBtn).findViewById(R.id.okBtn).performClick();
        LoginActivity login = AppRun.follow(LoginActivity.class);
        second.pause().stop().destroy();
        AppRun.withText(login.getWindow().getDecorView(), "《用户协议》").performClick();
        // follow picks up the activity the link click launched, and loadedUrl reads the address
        // its web view was given. Each link gets its own browser activity.
        assertEquals("http://identity.example", AppRun.loadedUrl(AppRun.follow(PreviewWebViewActivity.class)));
        AppRun.withText(login.getWindow().getDecorView(), "《隐私政策》").performClick();
        assertEquals("http://dev.example", AppRun.loadedUrl(AppRun.follow(PreviewWebViewActivity.class)));

        // This start comes after consent was stored, so it goes straight to login, and no visible
        // okBtn should exist in any dialog.
        Robolectric.buildActivity(SplashActivity.class).setup();
        AppRun.follow(LoginActivity.class);
        assertTrue(AppRun.inDialog(v -> v.getId() == R.id.okBtn && v.isShown()) == null);
    }
}
