/*
 * Checks sending media picked from the "+" panel's album entry. A 40 by 30 PNG, a 20 by 10 GIF and
 * an MP4 file are written to the cache. The video's width, height, duration and bitrate are
 * registered with Robolectric's media retriever shadow. The three files are handed back as one
 * multi-select result. Bob's history must then hold one photo, one animation and one video, with
 * the GIF's width and the video's duration carried over. After the input panel closes, a bubble of
 * each kind must show in the chat.
 */
package com.ja.openchat.ui.chat;

import static org.junit.Assert.assertEquals;

import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import com.google.gson.JsonObject;
import com.ja.openchat.AppRun;
import com.ja.openchat.ui.chat.adapter.viewholder.AnimationMessageContentViewHolder;
import com.ja.openchat.ui.chat.adapter.viewholder.ImageMessageContentViewHolder;
import com.ja.openchat.ui.chat.adapter.viewholder.VideoMessageContentViewHolder;

import org.drinkless.tdlib.server.ChatServer;
import org.drinkless.tdlib.server.Message;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class ChatSendAlbumTest {

    /** A photo, a GIF and a video picked from the album entry reach Bob as a photo, an animation and a video, and their bubbles show. */
    @Test
    public void photoGifAndVideoFromAlbum() throws Exception {
        AppRun.api();
        ChatServer server = AppRun.freshChatServer();
        long me = server.addUser("Alice", "alice01", "8613800000001", null);
        long bob = server.addUser("Bob", "bob001", "8613800000002", null);
        // Bob's text opens the chat, so Alice can find it by name, and it is the first entry of
        // his history.
        server.sendText(bob, me, "pictures please");
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        File photo = new File(dir, "beach.png"), gif = new File(dir, "wave.gif");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // The PNG is made by Android's Bitmap, while the GIF below comes from javax ImageIO.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The GIF is 20 pixels wide, the width the sent animation is checked for.
        ImageIO.write(new BufferedImage(20, 10, BufferedImage.TYPE_BYTE_INDEXED), "gif", gif);
        File video = new File(dir, "clip.mp4");
        // The file holds 2000 zero bytes; the retriever shadow answers with the metadata
        // registered below for this path.
        Files.write(video.toPath(), new byte[2000]);
        ShadowMediaMetadataRetriever.addMetadata(video.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "320");  // the host's decoder
        ShadowMediaMetadataRetriever.addMetadata(video.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "240");
        // 4000 ms here is checked below as a video duration of 4, so the sent duration is in
        // seconds.
        ShadowMediaMetadataRetriever.addMetadata(video.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "4000");
        ShadowMediaMetadataRetriever.addMetadata(video.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_BITRATE, "500000");
        ChatActivity chat = AppRun.openChat(AppRun.signIn(server, me, "+8613800000001"), "Bob");

        ChatRun.ext(chat, "相册");
        // newRawUri makes the photo the first item; the GIF and the video are added as the second
        // and third, as a multi-select picker returns them.
        ClipData picked = ClipData.newRawUri("picked", Uri.fromFile(photo));
        picked.addItem(new ClipData.Item(Uri.fromFile(gif)));
        picked.addItem(new ClipData.Item(Uri.fromFile(video)));
        Intent result = new Intent();
        result.setClipData(picked);
        // answer skips permission requests and returns RESULT_OK with this clip data to the
        // activity the album entry started.
        ChatRun.answer(chat, result);
        // 4 entries are Bob's text plus the three media messages.
        List<Message> h = AppRun.await("all three at Bob's", () -> server.history(bob, me).size() == 4 ? server.history(bob, me) : null);
        Map<String, JsonObject> sent = new HashMap<>();  // the video needs no decoding, so it may go first
        // Items 1 to 3 skip the text; keying by @type makes the check hold in any send order.
        h.subList(1, 4).forEach(m -> sent.put(m.content.get("@type").getAsString(), m.content));
        assertEquals(Set.of("messagePhoto", "messageAnimation", "messageVideo"), sent.keySet());
        assertEquals(20, sent.get("messageAnimation").getAsJsonObject("animation").get("width").getAsInt());
        // The duration is read from the sent video object.
        assertEquals(4, sent.get("messageVideo").getAsJsonObject("video").get("duration").getAsInt());

        // The bubbles are looked for only after the panel is closed.
        chat.onBackPressed();  // closes the input panel
        AppRun.await("the photo bubble", () -> ChatRun.bubble(chat, ImageMessageContentViewHolder.class));
        AppRun.await("the GIF bubble", () -> ChatRun.bubble(chat, AnimationMessageContentViewHolder.class));
        AppRun.await("the video bubble", () -> ChatRun.bubble(chat, VideoMessageContentViewHolder.class));
    }
}
