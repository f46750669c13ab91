/*
 * Gives the API stub a newer, forced version and makes a browser resolvable for its download link.
 * It then starts the splash and accepts the privacy prompt, and tests the update dialog that
 * follows. The dialog must not be cancellable, must have no negative button, and must survive a
 * Back press. Its positive button must start a VIEW intent for the APK address while the dialog
 * stays shown. SplashUpdateCheckTest covers the same flow without forceUpdate.
 */
package com.ja.openchat.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;

import com.ja.openchat.AppRun;
import com.ja.openchat.R;
import com.ja.openchat.api.server.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SplashForcedUpdateTest {

    /** A newer forced version from GET /api/get-version shows an update dialog with no way past it (no "later", Back and outside taps ignored); "update now" hands the download address to the browser and the dialog stays. */
    @Test
    public void forcedUpdateCannotBeDismissed() throws Exception {
        ApiServer api = AppRun.api();
        AppRun.freshChatServer();
        // The APK address is built from the first comma-separated entry of the
        // openchat.server.hosts system property. If that property is unset, getProperty returns
        // null and split throws here.
        String apk = "http://" + System.getProperty("openchat.server.hosts").split(",")[0] + "/openchat-2.0.apk";
        api.version.addProperty("versionCode", "2");
        api.version.addProperty("version", "2.0");
        // forceUpdate true is the case under test. The optional-update test sets only the two
        // version fields.
        api.version.addProperty("forceUpdate", true);
        api.version.addProperty("downLoadAddress", apk);
        ResolveInfo browser = new ResolveInfo();  // the device's browser
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.android.browser";
        browser.activityInfo.name = "BrowserActivity";
        // The ResolveInfo is registered for exactly this VIEW intent on this URI, so any
        // resolveActivity check the app makes finds a handler for it.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(apk)), browser);
        Robolectric.buildActivity(SplashActivity.class).setup();
        AppRun.dialogWith(R.id.okBtn).findViewById(R.id.okBtn).performClick();

        // getLatestAlertDialog is null until a dialog has shown, so await keeps polling until the
        // update dialog exists.
        AlertDialog update = AppRun.await("the update dialog", () -> (AlertDialog) ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(update.isShowing());
        // A non-cancelable dialog ignores both Back and outside touches. The key events below
        // exercise the Back path directly.
        assertFalse(shadowOf(update).isCancelable());
        assertEquals(View.GONE, update.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        // Both the down and up events are dispatched, as a real Back press sends them, before
        // checking that the dialog is still up.
        update.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        update.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(update.isShowing());

        update.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // getNextStartedActivity reads the next intent recorded as started, which here is the one
        // the update button launched.
        Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals(apk, download.getDataString());
        // The dialog is still showing after the download starts, so the user cannot get past it.
        assertTrue(update.isShowing());
    }
}
