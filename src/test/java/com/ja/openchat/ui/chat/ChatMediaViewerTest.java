/*
 * Checks the photo viewer's menu on a photo from Bob that holds a QR code. The code is drawn as a
 * 240 by 240 PNG and sent to Alice, whose tap on the bubble opens PreviewMediaActivity. Saving
 * must insert a row under MediaStore's external images URI. Recognising must start an ACTION_VIEW
 * on the encoded URL. A second recognise, with no app able to open the link, must not break the
 * test. Recreating the viewer, as a rotation would, must leave its pager holding the one photo.
 * Native graphics mode gives real pixels, so the save can decode the file and the scan can read
 * it.
 */
package com.ja.openchat.ui.chat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.MediaStore;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.ja.openchat.AppRun;
import com.ja.openchat.R;
import com.ja.openchat.ui.chat.adapter.viewholder.ImageMessageContentViewHolder;

import org.drinkless.tdlib.server.ChatServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)  // real pixels: the album save decodes the file, the QR scan reads the drawn page
public class ChatMediaViewerTest {

    /**
     * Bob's photo, tapped, opens the viewer; "save" puts it in the album; the QR code in it is offered for recognition and
     * opened, and with no app for it nothing breaks; a rotated viewer still holds the photo.
     */
    @Test
    public void photoViewerSavesAndRecognisesQr() throws Exception {
        AppRun.api();
        ChatServer server = AppRun.freshChatServer();
        long me = server.addUser("Alice", "alice01", "8613800000001", null);
        long bob = server.addUser("Bob", "bob001", "8613800000002", null);
        // Each set bit of the matrix becomes a black pixel and each unset bit a white one, giving
        // a plain black and white code the viewer can scan.
        BitMatrix code = new QRCodeWriter().encode("https://example.com/qr", BarcodeFormat.QR_CODE, 240, 240);
        BufferedImage image = new BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 240; x++) {
            for (int y = 0; y < 240; y++) {
                image.setRGB(x, y, code.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        // The file sits in the app's cache directory, and its absolute path goes to the server as
        // an inputFileLocal.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "qr.png");
        ImageIO.write(image, "png", photo);
        // Bob sends the photo into the chat whose id is Alice's user id, with its real 240 by 240
        // size.
        server.as(bob).call("{\"@type\":\"sendMessage\",\"chat_id\":" + me + ",\"input_message_content\":{\"@type\":\"inputMessagePhoto\","
                + "\"photo\":{\"@type\":\"inputFileLocal\",\"path\":\"" + photo.getAbsolutePath() + "\"},\"width\":240,\"height\":240}}");
        ChatActivity chat = AppRun.openChat(AppRun.signIn(server, me, "+8613800000001"), "Bob");

        AppRun.await("the photo bubble", () -> ChatRun.bubble(chat, ImageMessageContentViewHolder.class)).itemView
                .findViewById(R.id.imageView).performClick();
        // The controller is kept so the viewer can be recreated at the end; get gives the running
        // activity.
        ActivityController<PreviewMediaActivity> viewerRun = AppRun.followed(PreviewMediaActivity.class);
        PreviewMediaActivity viewer = viewerRun.get();
        AppRun.await("the photo shown", () -> ((ImageView) viewer.findViewById(R.id.photoView)).getDrawable());
        // The menu is opened anew before each item is chosen.
        viewer.findViewById(R.id.iv_bar_right).performClick();
        AppRun.row(AppRun.await("the save item", () -> AppRun.inDialog(v -> AppRun.withText(v, "保存到相册") == v))).performClick();
        // The save counts once any insert on the viewer's content resolver goes to a URI that
        // starts with the external images URI.
        AppRun.await("the photo put in the album", () -> shadowOf(viewer.getContentResolver()).getInsertStatements().stream()
                .anyMatch(s -> s.getUri().toString().startsWith(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString())));

        viewer.findViewById(R.id.iv_bar_right).performClick();
        AppRun.row(AppRun.await("the recognise item", () -> AppRun.inDialog(v -> AppRun.withText(v, "识别图中二维码") == v))).performClick();
        // The next activity the viewer started is the one the recognised code opened.
        Intent opened = AppRun.await("the code opened", () -> shadowOf(viewer).getNextStartedActivity());
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://example.com/qr", opened.getDataString());

        // With activity checks on, Robolectric throws ActivityNotFoundException when no installed
        // activity matches a started intent, so the recognise below runs into that case.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);  // a phone with no app for the link
        viewer.findViewById(R.id.iv_bar_right).performClick();
        AppRun.row(AppRun.await("the recognise item", () -> AppRun.inDialog(v -> AppRun.withText(v, "识别图中二维码") == v))).performClick();
        // recreate tears the viewer down and builds a new instance, as a configuration change
        // does.
        PreviewMediaActivity turned = viewerRun.recreate().get();  // the phone rotated
        // A count of 1 means the rebuilt pager still holds the single photo.
        assertEquals(1, ((ViewPager) turned.findViewById(R.id.viewPager)).getAdapter().getCount());
    }
}
