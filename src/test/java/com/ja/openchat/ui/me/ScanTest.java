/*
 * Checks that scanned codes reach the right screens. Bob's code, whether seen by the camera from
 * the chats' plus menu or the add-friend page, or picked from the album via the Me tab, opens his
 * profile. A URL code opens a web view on that address. The qrcode.camera.picture property sets
 * which picture counts as the camera frame. The scanned helper runs each ScanActivity the app
 * requests and forwards its result back by hand.
 */
package com.ja.openchat.ui.me;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.ja.openchat.AppRun;
import com.ja.openchat.R;
import com.ja.openchat.ui.MainActivity;
import com.ja.openchat.ui.chat.PreviewWebViewActivity;
import com.ja.openchat.ui.contact.ContactDetailSingleActivity;
import com.ja.openchat.ui.message.AddContactActivity;
import com.ja.openchat.ui.message.MsgFragment;
import com.ja.openchat.ui.message.ScanActivity;
import com.zy.openchat.core.model.user.UserInfo;

import net.glxn.qrgen.android.QRCode;

import org.drinkless.tdlib.server.ChatServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class ScanTest {

    /** A user's QR seen by the camera (from the chats' "+" menu and the add-friend page) and an album picture with it (from the Me tab) open the user's profile; a plain URL opens the browser. */
    @Test
    public void scannedCodesOpenTheirTargets() throws Exception {
        AppRun.api();
        ChatServer server = AppRun.freshChatServer();
        long me = server.addUser("Alice", "alice01", "8613800000001", null);
        long bob = server.addUser("Bob", "bob001", "8613800000002", null);
        MainActivity main = AppRun.signIn(server, me, "8613800000001");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // A bare UserInfo with only Bob's id is enough to produce the code string his QR would
        // carry.
        UserInfo bobInfo = new UserInfo();
        bobInfo.id = bob;
        File bobCode = picture(main, bobInfo.qrString());

        // System properties are JVM-wide, so this stays set until cleared: both camera scans that
        // follow see Bob's code.
        System.setProperty("qrcode.camera.picture", bobCode.getPath());
        // This button opens the pop-up menu that holds the scan entry.
        AppRun.fragment(main, MsgFragment.class).getView().findViewById(R.id.iv_bar_right).performClick();
        View scanItem = AppRun.await("the scan entry", () -> AppRun.inDialog(v -> v instanceof TextView && v.isShown()
                && main.getString(R.string.scan_text).contentEquals(((TextView) v).getText())));
        AppRun.row(scanItem).performClick();
        scanned(main, null);
        ContactDetailSingleActivity profile = AppRun.follow(ContactDetailSingleActivity.class);
        AppRun.awaitText(profile.getWindow().getDecorView(), "Bob");

        AppRun.fragment(main, MsgFragment.class).getView().findViewById(R.id.iv_bar_right).performClick();
        AppRun.row(AppRun.await("the add-friend entry", () -> AppRun.inDialog(v -> v instanceof TextView && v.isShown()
                && main.getString(R.string.add_friend_text).contentEquals(((TextView) v).getText())))).performClick();
        AddContactActivity add = AppRun.follow(AddContactActivity.class);
        // The add page's first fragment is awaited until it has a view before its scan button is
        // clicked.
        AppRun.await("the add page", () -> add.getSupportFragmentManager().getFragments().get(0).getView()).findViewById(R.id.scanBtn).performClick();
        scanned(add, null);
        AppRun.awaitText(AppRun.follow(ContactDetailSingleActivity.class).getWindow().getDecorView(), "Bob");

        System.clearProperty("qrcode.camera.picture");  // the camera sees no code: the user picks the picture from the album
        // With no camera picture set, the album path through the switchAlbum button is the one
        // that can read the code.
        MeTab.open(main).findViewById(R.id.iv_scan).performClick();
        scanned(main, bobCode);
        AppRun.awaitText(AppRun.follow(ContactDetailSingleActivity.class).getWindow().getDecorView(), "Bob");

        // A new file for the URL code; its name differs from Bob's file because it is built from
        // the code's hash.
        System.setProperty("qrcode.camera.picture", picture(main, "http://news.example/today").getPath());
        MeTab.open(main).findViewById(R.id.iv_scan).performClick();
        scanned(main, null);
        PreviewWebViewActivity page = AppRun.follow(PreviewWebViewActivity.class);
        // The web view's last loaded URL must be the exact encoded address.
        assertEquals("http://news.example/today", shadowOf((WebView) AppRun.find(page.getWindow().getDecorView(), v -> v instanceof WebView)).getLastLoadedUrl());
        // Cleared so later tests in the same JVM do not see a camera picture.
        System.clearProperty("qrcode.camera.picture");
    }

    /**
     * Renders code as a 300×300 QR PNG in the activity's cache directory, named from the code's
     * hashCode, and returns the file.
     */
    private static File picture(Activity activity, String code) throws Exception {
        File picture = new File(activity.getCacheDir(), "qr" + code.hashCode() + ".png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            QRCode.from(code).withSize(300, 300).bitmap().compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return picture;
    }

    /** Runs the scanner the app started for a result (picking the album picture when given) and hands its result back. */
    private static void scanned(Activity host, File album) {
        ShadowActivity.IntentForResult request = AppRun.await("the scanner started", () -> shadowOf(host).getNextStartedActivityForResult());
        // Robolectric does not launch the requested activity, so the test builds ScanActivity with
        // the captured intent and runs it to the resumed state.
        ActivityController<ScanActivity> scanner = Robolectric.buildActivity(ScanActivity.class, request.intent).setup();
        if (album != null) {
            scanner.get().findViewById(R.id.switchAlbum).performClick();
            // The album button starts a picker for a result, which is answered with the given
            // file's Uri as RESULT_OK.
            ShadowActivity.IntentForResult pick = AppRun.await("the picker", () -> shadowOf(scanner.get()).getNextStartedActivityForResult());
            shadowOf(scanner.get()).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(album)));
        }
        // The scanner finishes once it has read a code, so finishing marks a successful read.
        AppRun.await("the code read", () -> scanner.get().isFinishing());
        shadowOf(host).receiveResult(request.intent, shadowOf(scanner.get()).getResultCode(), shadowOf(scanner.get()).getResultIntent());
        // Takes the scanner through its remaining lifecycle so it does not remain alive into the
        // next scan.
        scanner.pause().stop().destroy();
    }
}
