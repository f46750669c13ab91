/*
 * Gives the API stub a newer version without forceUpdate, then accepts the privacy prompt on a
 * fresh splash. It checks that the update dialog's negative button lets the start continue to
 * login. Unlike the forced case, the negative button is present here and is clicked directly.
 */
package com.ja.openchat.ui;

import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.ja.openchat.AppRun;
import com.ja.openchat.R;
import com.ja.openchat.api.server.ApiServer;
import com.ja.openchat.ui.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SplashUpdateCheckTest {

    /** The server's newer version is offered; declining the optional update goes on to the login screen. */
    @Test
    public void updateCheckOffersNewerVersionAndGoesOnWhenDeclined() throws Exception {
        ApiServer api = AppRun.api();
        AppRun.freshChatServer();
        // versionCode is given as the string "2", alongside the display version "2.0".
        api.version.addProperty("versionCode", "2");
        api.version.addProperty("version", "2.0");
        Robolectric.buildActivity(SplashActivity.class).setup();
        AppRun.dialogWith(R.id.okBtn).findViewById(R.id.okBtn).performClick();

        // The dialog appears only after the version answer arrives, so await polls until
        // ShadowAlertDialog has recorded one.
        AlertDialog update = AppRun.await("the update dialog", () -> (AlertDialog) ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(update.isShowing());
        update.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();

        AppRun.follow(LoginActivity.class);
    }
}
