/*
 * Tests scanning a desktop login QR code from the Me tab. The test renders the link as a PNG,
 * names that picture through a system property, runs ScanActivity by hand, and feeds its result
 * back to MainActivity before tapping confirm on the login screen that opens. A link from
 * requestQrLogin must end up bound to me on the server, while an unknown token must bring the
 * error toast.
 */
package com.ja.openchat.ui.login;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Bitmap;

import com.google.android.material.tabs.TabLayout;
import com.ja.openchat.AppRun;
import com.ja.openchat.R;
import com.ja.openchat.ui.MainActivity;
import com.ja.openchat.ui.me.MeFragment;
import com.ja.openchat.ui.message.ScanActivity;

import net.glxn.qrgen.android.QRCode;

import org.drinkless.tdlib.server.ChatServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class LoginByPCTest {

    /** A desktop's login QR scanned from the Me tab is confirmed on the server; an invalid one shows the server's error. */
    @Test
    public void scannedLoginQrIsConfirmed() throws Exception {
        AppRun.api();
        ChatServer server = AppRun.freshChatServer();
        long me = server.addUser("Alice", "alice01", "8613800000001", null);
        // The account's phone was stored without the plus sign, while signIn is given it with one.
        MainActivity main = AppRun.signIn(server, me, "+8613800000001");
        // Camera permission is granted up front so tapping the scan icon goes on to start the
        // scanner.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(3).select();

        // A link issued by the server, so it is one the server can confirm.
        String link = server.requestQrLogin();
        scan(main, link).performClick();
        AppRun.await("the success toast", () -> "扫码登录成功".equals(ShadowToast.getTextOfLatestToast()));
        // qrLoginUser gives the id of the user who confirmed the link, which must be me.
        assertEquals(me, server.qrLoginUser(link));

        // A token the server never issued, used for the refused case.
        scan(main, "tg://login?token=nosuchtoken").performClick();
        AppRun.await("the error toast", () -> "二维码已失效".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Points the camera (the scanner stand-in) at a picture of the code, scans from the Me tab and returns the confirm button of the screen that opens. */
    private static android.view.View scan(MainActivity main, String code) throws Exception {
        // Named by the code's hash, so each distinct code gets its own file in the cache
        // directory.
        File picture = new File(main.getCacheDir(), "qr" + code.hashCode() + ".png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // Renders the code as a 300×300 bitmap written out as PNG; the quality argument 100
            // has no effect on PNG output.
            QRCode.from(code).withSize(300, 300).bitmap().compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The property holds the picture's path and is set before the scan starts, as the javadoc
        // describes.
        System.setProperty("qrcode.camera.picture", picture.getPath());
        AppRun.fragment(main, MeFragment.class).getView().findViewById(R.id.iv_scan).performClick();
        // The scanner is started for a result, so the request is taken from the shadow and the
        // activity is built from its intent.
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        ActivityController<ScanActivity> scanner = Robolectric.buildActivity(ScanActivity.class, request.intent).setup();
        // The scan is complete once the scanner finishes itself.
        AppRun.await("the code read", () -> scanner.get().isFinishing());
        // The scanner's result code and intent are handed back to MainActivity as the reply to the
        // same request.
        shadowOf(main).receiveResult(request.intent, shadowOf(scanner.get()).getResultCode(), shadowOf(scanner.get()).getResultIntent());
        // The scanner is taken through the rest of its lifecycle after its result is delivered.
        scanner.pause().stop().destroy();
        LoginByPCActivity pc = AppRun.follow(LoginByPCActivity.class);
        // Returns the view whose own text is "登录" on the PC login screen; the caller clicks it.
        return AppRun.withText(pc.getWindow().getDecorView(), "登录");
    }
}
