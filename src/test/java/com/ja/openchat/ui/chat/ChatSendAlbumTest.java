package com.ja.openchat.ui.chat;

import static org.junit.Assert.assertEquals;

import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.ja.openchat.AppRun;
import com.ja.openchat.ui.chat.adapter.viewholder.AnimationMessageContentViewHolder;
import com.ja.openchat.ui.chat.adapter.viewholder.ImageMessageContentViewHolder;

import org.drinkless.tdlib.server.ChatServer;
import org.drinkless.tdlib.server.Message;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class ChatSendAlbumTest {

    /** J17: a photo and a GIF picked from the album entry reach Bob as a photo and an animation, and their bubbles show. */
    @Test
    public void photoAndGifFromAlbum() throws Exception {
        AppRun.api();
        ChatServer server = AppRun.freshChatServer();
        long me = server.addUser("Alice", "alice01", "8613800000001", null);
        long bob = server.addUser("Bob", "bob001", "8613800000002", null);
        server.sendText(bob, me, "pictures please");
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        File photo = new File(dir, "beach.png"), gif = new File(dir, "wave.gif");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageIO.write(new BufferedImage(20, 10, BufferedImage.TYPE_BYTE_INDEXED), "gif", gif);
        ChatActivity chat = ChatRun.open(AppRun.signIn(server, me, "+8613800000001"), "Bob");

        ChatRun.ext(chat, "相册");
        ClipData picked = ClipData.newRawUri("picked", Uri.fromFile(photo));
        picked.addItem(new ClipData.Item(Uri.fromFile(gif)));
        Intent result = new Intent();
        result.setClipData(picked);
        ChatRun.answer(chat, result);
        List<Message> h = AppRun.await("both at Bob's", () -> server.history(bob, me).size() == 3 ? server.history(bob, me) : null);
        assertEquals("messagePhoto", h.get(1).content.get("@type").getAsString());
        assertEquals("messageAnimation", h.get(2).content.get("@type").getAsString());
        assertEquals(20, h.get(2).content.getAsJsonObject("animation").get("width").getAsInt());

        chat.onBackPressed();  // closes the input panel
        AppRun.await("the photo bubble", () -> ChatRun.bubble(chat, ImageMessageContentViewHolder.class));
        AppRun.await("the GIF bubble", () -> ChatRun.bubble(chat, AnimationMessageContentViewHolder.class));
    }
}
