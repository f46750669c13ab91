/*
 * Grants camera and audio permissions, signs Alice in and opens Bob's chat, then uses the shoot
 * (拍摄) entry twice, first choosing photo and then video. For each choice the test plays the
 * camera. It reads the capture intent the chat asked for, writes a file named after the output
 * URI's last segment into the app's image or video folder, and sends RESULT_OK back to the chat.
 * The server history then holds a photo as the second message and a video as the third. The
 * video's duration comes from the metadata registered for its file. The photo bubble is checked
 * after Back closes the input panel, and the second shoot starts from that state.
 */
package com.ja.openchat.ui.chat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;

import com.ja.openchat.AppRun;
import com.ja.openchat.ui.chat.adapter.viewholder.ImageMessageContentViewHolder;
import com.zy.openchat.Constants;

import org.drinkless.tdlib.server.ChatServer;
import org.drinkless.tdlib.server.Message;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChatCameraTest {

    /** A photo taken with the camera from the shoot entry reaches Bob as a photo and its bubble shows; a video recorded there reaches him as a video. */
    @Test
    public void cameraPhotoAndVideoSent() throws Exception {
        AppRun.api();
        ChatServer server = AppRun.freshChatServer();
        long me = server.addUser("Alice", "alice01", "8613800000001", null);
        long bob = server.addUser("Bob", "bob001", "8613800000002", null);
        server.sendText(bob, me, "show me the view");
        // Both permissions are granted up front, so neither capture path stops at a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        ChatActivity chat = AppRun.openChat(AppRun.signIn(server, me, "+8613800000001"), "Bob");

        ChatRun.ext(chat, "拍摄");
        // inDialog finds the dialog view whose own text is 拍照, since withText returns that same
        // view. row then climbs to the clickable row that holds it.
        AppRun.row(AppRun.await("the photo choice", () -> AppRun.inDialog(v -> AppRun.withText(v, "拍照") == v))).performClick();
        // ChatRun.asked gives the activity request the chat made, and its intent is the capture
        // intent.
        Intent camera = ChatRun.asked(chat).intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);  // the app's FileProvider maps it into its image folder
        // Only the URI's last segment is reused, because the file is written straight into
        // Constants.userImagePath().
        try (OutputStream out = new FileOutputStream(new File(Constants.userImagePath(), output.getLastPathSegment()))) {
            // The shot is a 64x48 ARGB bitmap compressed to JPEG at quality 90.
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);  // the camera's shot
        }
        // receiveResult delivers the result for the same intent the chat started. The empty data
        // Intent fits a camera that wrote its output to EXTRA_OUTPUT.
        shadowOf(chat).receiveResult(camera, Activity.RESULT_OK, new Intent());
        Message sent = AppRun.await("the photo at Bob's", () -> {
            List<Message> h = server.history(bob, me);
            return h.size() == 2 ? h.get(1) : null;
        });
        // The second history entry is identified by its content @type.
        assertEquals("messagePhoto", sent.content.get("@type").getAsString());

        chat.onBackPressed();  // closes the input panel
        // With the panel closed, await polls until a bubble bound by ImageMessageContentViewHolder
        // appears.
        AppRun.await("the photo bubble", () -> ChatRun.bubble(chat, ImageMessageContentViewHolder.class));

        ChatRun.ext(chat, "拍摄");
        AppRun.row(AppRun.await("the video choice", () -> AppRun.inDialog(v -> AppRun.withText(v, "视频") == v))).performClick();
        Intent recorder = ChatRun.asked(chat).intent;
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, recorder.getAction());
        // The recording follows the same naming rule, inside Constants.userVideoPath().
        File clip = new File(Constants.userVideoPath(), ((Uri) recorder.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getLastPathSegment());
        Files.write(clip.toPath(), new byte[3000]);  // the camera's recording, and what the host's decoder reads from it
        // Shadow metadata is keyed by the exact path, so the clip's absolute path is used for
        // every key.
        ShadowMediaMetadataRetriever.addMetadata(clip.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "320");
        ShadowMediaMetadataRetriever.addMetadata(clip.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "240");
        // Duration is given in milliseconds: 5000 ms should arrive as 5 in the sent video's
        // duration, as asserted below.
        ShadowMediaMetadataRetriever.addMetadata(clip.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "5000");
        ShadowMediaMetadataRetriever.addMetadata(clip.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_BITRATE, "500000");
        shadowOf(chat).receiveResult(recorder, Activity.RESULT_OK, new Intent());
        // The photo is the second of three entries, so a size of 3 means the video has arrived at
        // index 2.
        Message video = AppRun.await("the video at Bob's", () -> {
            List<Message> h = server.history(bob, me);
            return h.size() == 3 ? h.get(2) : null;
        });
        assertEquals("messageVideo", video.content.get("@type").getAsString());
        assertEquals(5, video.content.getAsJsonObject("video").get("duration").getAsInt());
    }
}
