/*
 * Sets up Bob's group and its invite link directly on the server, signs Alice in, and writes a QR
 * picture of the link into the cache. It then taps scan on the Me tab and runs the scan screen by
 * hand from the captured request. The scanner's result is fed back to the main screen, and Alice
 * joins from the dialog that appears. The test ends in the group's chat with Alice a member on the
 * server.
 */
package com.ja.openchat.ui.chat.group;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Bitmap;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.ja.openchat.AppRun;
import com.ja.openchat.R;
import com.ja.openchat.ui.MainActivity;
import com.ja.openchat.ui.chat.ChatActivity;
import com.ja.openchat.ui.me.MeFragment;
import com.ja.openchat.ui.message.ScanActivity;

import net.glxn.qrgen.android.QRCode;

import org.drinkless.tdlib.server.Chat;
import org.drinkless.tdlib.server.ChatServer;
import org.drinkless.tdlib.server.Session;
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
public class GroupJoinByQrTest {

    /** A group's invite QR scanned from the Me tab opens the join dialog; joining opens the group's chat and the server holds the membership. */
    @Test
    public void scannedInviteJoinsGroup() throws Exception {
        AppRun.api();
        ChatServer server = AppRun.freshChatServer();
        long me = server.addUser("Alice", "alice01", "8613800000001", null);
        long bob = server.addUser("Bob", "bob001", "8613800000002", null);
        Session owner = server.as(bob);
        long group = owner.call("{\"@type\":\"createNewSupergroupChat\",\"title\":\"读书会\",\"is_channel\":false}").get("id").getAsLong();
        // Alice is never added by Bob, so the membership checked at the end can only come from the
        // join.
        String invite = owner.call("{\"@type\":\"generateChatInviteLink\",\"chat_id\":" + group + "}").get("invite_link").getAsString();
        MainActivity main = AppRun.signIn(server, me, "+8613800000001");

        File picture = new File(main.getCacheDir(), "group-qr.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            QRCode.from(invite).withSize(300, 300).bitmap().compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.setProperty("qrcode.camera.picture", picture.getPath());
        // Granted up front so that opening the scan screen needs no permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(3).select();
        AppRun.fragment(main, MeFragment.class).getView().findViewById(R.id.iv_scan).performClick();
        // Robolectric records the started activity without launching it, so the request is taken
        // here and the scanner is built from its intent.
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        ActivityController<ScanActivity> scanner = Robolectric.buildActivity(ScanActivity.class, request.intent).setup();
        // The scanner finishes once it has read a code and set its result.
        GroupRun.until("the code read", () -> scanner.get().isFinishing());
        // Passes the scanner's result code and intent to the main screen under the original
        // request intent, so its result handling runs as if the scanner had returned normally.
        shadowOf(main).receiveResult(request.intent, shadowOf(scanner.get()).getResultCode(), shadowOf(scanner.get()).getResultIntent());
        // Drives the scanner through the rest of its lifecycle so it is torn down.
        scanner.pause().stop().destroy();

        // The dialog shows the group's name, which the app gets from the scanned invite.
        GroupRun.until("the join dialog of the group", () -> AppRun.inDialog(v -> v.getId() == R.id.group_name && "读书会".contentEquals(((TextView) v).getText())));
        AppRun.inDialog(v -> v.getId() == R.id.joinBtn).performClick();
        ChatActivity chat = AppRun.follow(ChatActivity.class);
        AppRun.awaitText(chat.findViewById(R.id.tv_bar_title), "读书会");
        Chat joined = server.chat(bob, group);
        // Read through Bob's view of the chat, so the membership is checked on the owner's record.
        assertTrue(joined.isMember(me));
    }
}
