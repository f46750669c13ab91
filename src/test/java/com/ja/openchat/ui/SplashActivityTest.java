package com.ja.openchat.ui;

import static org.junit.Assert.assertNotNull;

import com.ja.openchat.AppRun;
import com.ja.openchat.R;
import com.ja.openchat.ui.login.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Before
    public void setUp() throws Exception {
        AppRun.api();
        AppRun.freshChatServer();
    }

    /** A first start asks for the privacy policy, sets the chat client up and opens the login screen. */
    @Test
    public void firstStartAcceptsPrivacyAndReachesLogin() {
        Robolectric.buildActivity(SplashActivity.class).setup();

        AppRun.dialogWith(R.id.okBtn).findViewById(R.id.okBtn).performClick();

        LoginActivity login = AppRun.follow(LoginActivity.class);
        assertNotNull(login.findViewById(R.id.tv_code));
    }
}
