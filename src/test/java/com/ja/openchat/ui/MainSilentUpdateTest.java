package com.ja.openchat.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;

import com.ja.openchat.AppRun;
import com.ja.openchat.R;
import com.ja.openchat.api.server.ApiServer;

import org.drinkless.tdlib.server.ChatServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainSilentUpdateTest {

    /** On a signed-in start, an optional newer version is declined on the splash; the main screen's silent check then posts the update notification, whose tap opens the download address. */
    @Test
    public void optionalUpdateDeclinedThenMainScreenNotifies() throws Exception {
        ApiServer api = AppRun.api();
        ChatServer server = AppRun.freshChatServer();
        // The download address is built on the first host listed in the openchat.server.hosts
        // property.
        String apk = "http://" + System.getProperty("openchat.server.hosts").split(",")[0] + "/openchat-2.0.apk";
        api.version.addProperty("versionCode", "2");
        api.version.addProperty("version", "2.0");
        api.version.addProperty("downLoadAddress", apk);
        api.version.addProperty("downloadUrl", apk);
        long me = server.addUser("Alice", "alice01", "+86 13800000001", null);
        AppRun.savedSession(server, me, "+86 13800000001");
        Robolectric.buildActivity(SplashActivity.class).setup();
        // getLatestAlertDialog is null until a dialog shows, so await keeps running the looper
        // until then.
        AlertDialog update = AppRun.await("the update dialog", () -> (AlertDialog) ShadowAlertDialog.getLatestAlertDialog());
        // The negative button declines the update, which lets the splash go on to MainActivity.
        update.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();

        MainActivity main = AppRun.follow(MainActivity.class);
        NotificationManager nm = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notice = AppRun.await("the update notification", () -> shadowOf(nm).getNotification(999));
        assertEquals(main.getString(R.string.new_version_found), shadowOf(notice).getContentTitle().toString());
        assertEquals("2.0", shadowOf(notice).getContentText().toString());
        // The tap leads to the download address, which the content PendingIntent's saved intent
        // carries as its data.
        assertEquals(apk, shadowOf(notice.contentIntent).getSavedIntent().getDataString());
    }
}
