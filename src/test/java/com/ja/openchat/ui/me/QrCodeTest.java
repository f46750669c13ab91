/*
 * Finds the 800-pixel QR bitmap on Alice's QR screen and decodes it with ZXing, expecting the
 * signed-in user's qrString. It then presses save and waits for a MediaStore insert into external
 * images whose display name is the app name.
 */
package com.ja.openchat.ui.me;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.ja.openchat.AppRun;
import com.ja.openchat.R;
import com.ja.openchat.ui.MainActivity;
import com.zy.openchat.core.model.user.UserInfo;

import org.drinkless.tdlib.server.ChatServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import me.goldze.mvvmhabit.base.ContainerActivity;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)  // the album's MediaStore.insertImage decodes the snapshot with ImageDecoder
public class QrCodeTest {

    /** My QR code decodes to my own code string; saving it adds it to the album. */
    @Test
    public void myQrCode() throws Exception {
        AppRun.api();
        ChatServer server = AppRun.freshChatServer();
        long me = server.addUser("Alice", "alice01", "8613800000001", null);
        MainActivity main = AppRun.signIn(server, me, "8613800000001");
        MeTab.open(main).findViewById(R.id.myQrcodeBtn).performClick();
        ContainerActivity screen = AppRun.follow(ContainerActivity.class);
        View root = screen.getWindow().getDecorView();
        // Among the screen's image views, the QR code is the one whose bitmap is 800 pixels wide.
        // Waiting on this also covers the time before the code is drawn.
        ImageView qr = (ImageView) AppRun.await("the QR code", () -> AppRun.find(root, v -> v instanceof ImageView
                && ((ImageView) v).getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) ((ImageView) v).getDrawable()).getBitmap().getWidth() == 800));
        Bitmap bitmap = ((BitmapDrawable) qr.getDrawable()).getBitmap();
        // One int per pixel, 800 × 800 = 640,000 ARGB values, read row by row with a stride of
        // 800.
        int[] pixels = new int[800 * 800];
        bitmap.getPixels(pixels, 0, 800, 0, 0, 800, 800);
        // The hybrid binarizer turns the colour pixels into black and white, then QRCodeReader
        // returns the encoded text; decoding throws if no code is found.
        String code = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(800, 800, pixels)))).getText();
        assertEquals(UserInfo.getUserInfo().qrString(), code);

        // Triggers the save whose MediaStore insert is awaited below.
        MeTab.tap(root, screen.getString(R.string.save_picture));
        // The album entry is made; writing its bytes then needs java.io opened to Robolectric, which this JVM does not do.
        AppRun.await("the snapshot in the album", () -> shadowOf(screen.getContentResolver()).getInsertStatements().stream()
                .anyMatch(i -> i.getUri().toString().startsWith(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString())
                        && screen.getString(R.string.app_name).equals(i.getContentValues().getAsString(MediaStore.Images.Media.DISPLAY_NAME))));
    }
}
