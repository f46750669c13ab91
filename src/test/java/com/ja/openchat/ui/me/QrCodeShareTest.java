/*
 * Opens the QR-code screen from the Me tab and presses share, then checks the started intent: a
 * system chooser wrapping an ACTION_SEND whose stream extra is a non-null Uri.
 */
package com.ja.openchat.ui.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.ja.openchat.AppRun;
import com.ja.openchat.R;
import com.ja.openchat.ui.MainActivity;

import org.drinkless.tdlib.server.ChatServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import me.goldze.mvvmhabit.base.ContainerActivity;

@RunWith(RobolectricTestRunner.class)
public class QrCodeShareTest {

    /** Share out: Me > my QR code > share hands the system a chooser over an ACTION_SEND of the QR picture. */
    @Test
    public void qrCodeSharedOut() throws Exception {
        AppRun.api();
        ChatServer server = AppRun.freshChatServer();
        long me = server.addUser("Alice", "alice01", "+86 13800000001", null);
        MainActivity main = AppRun.signIn(server, me, "+86 13800000001");
        AppRun.fragment(main, MeFragment.class).getView().findViewById(R.id.myQrcodeBtn).performClick();
        ContainerActivity qr = AppRun.follow(ContainerActivity.class);
        AppRun.awaitText(qr.getWindow().getDecorView(), qr.getString(R.string.share_text)).performClick();

        // The share intent is read from the application's shadow, where activities started with
        // the application context are recorded.
        Intent chooser = AppRun.await("the share sheet", () -> shadowOf(main.getApplication()).getNextStartedActivity());
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real send intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertNotNull((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
