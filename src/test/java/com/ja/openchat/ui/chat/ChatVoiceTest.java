/*
 * Tests voice messages in both directions. Bob's 2-second audio is sent from an 800-byte file, the
 * record permission is granted, and Robolectric's media player is set to report 2000 ms for every
 * source. Alice switches the input to hold-to-talk and presses. The test writes 1200 bytes to the
 * recorder's target file (found by reflection), advances the main looper 3 s and releases; the
 * message at Bob's must be audio with duration 3. Then Bob's bubble must show 2'' and, once its
 * file is downloaded, play when tapped, which shows as its icon becoming activated.
 */
package com.ja.openchat.ui.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.ja.openchat.AppRun;
import com.ja.openchat.R;
import com.ja.openchat.ui.chat.adapter.viewholder.AudioMessageContentViewHolder;
import com.ja.openchat.ui.chat.audio.AudioRecorderPanel;
import com.ja.openchat.views.ConversationInputPanel;

import org.drinkless.tdlib.server.ChatServer;
import org.drinkless.tdlib.server.Message;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChatVoiceTest {

    /** A voice held for 3 s on the hold-to-talk button reaches Bob with its duration; Bob's voice message, tapped, plays. */
    @Test
    public void holdToTalkAndPlay() throws Exception {
        AppRun.api();
        ChatServer server = AppRun.freshChatServer();
        long me = server.addUser("Alice", "alice01", "8613800000001", null);
        long bob = server.addUser("Bob", "bob001", "8613800000002", null);
        File voice = new File(RuntimeEnvironment.getApplication().getCacheDir(), "hi.m4a");
        Files.write(voice.toPath(), new byte[800]);
        server.as(bob).call("{\"@type\":\"sendMessage\",\"chat_id\":" + me + ",\"input_message_content\":{\"@type\":\"inputMessageAudio\","
                + "\"audio\":{\"@type\":\"inputFileLocal\",\"path\":\"" + voice.getAbsolutePath() + "\"},\"duration\":2}}");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // Every source reports 2000 ms, matching Bob's 2-second message, with a preparation delay
        // of 0.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));  // the host's decoder
        ChatActivity chat = AppRun.openChat(AppRun.signIn(server, me, "+8613800000001"), "Bob");

        ConversationInputPanel panel = AppRun.fragment(chat, ConversationFragment.class).getConversationInputPanel();
        // Switches the input to the hold-to-talk button.
        panel.findViewById(R.id.audioImageView).performClick();
        View talk = panel.findViewById(R.id.audioButton);
        // Both touch events share one down time t, as the events of a single gesture do.
        long t = SystemClock.uptimeMillis();
        talk.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // The recorder's target file gets content while the finger is still down.
        Files.write(new File(recordingPath(panel)).toPath(), new byte[1200]);  // what the host's microphone records
        // Three seconds of fake time pass on the main looper, which gives the duration of 3
        // checked below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The release, stamped at the advanced uptime, ends the gesture that started at t.
        talk.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10, 10, 0));
        Message sent = AppRun.await("the voice at Bob's", () -> {
            List<Message> h = server.history(bob, me);
            return h.size() == 2 ? h.get(1) : null;
        });
        assertEquals("messageAudio", sent.content.get("@type").getAsString());
        assertEquals(3, sent.content.getAsJsonObject("audio").get("duration").getAsInt());

        AudioMessageContentViewHolder received = AppRun.await("Bob's voice", () -> ChatRun.bubble(chat, AudioMessageContentViewHolder.class));
        // 2'' is how Bob's 2-second duration is displayed.
        AppRun.awaitText(received.itemView, "2''");
        // Playback is tried only after the message reports its audio file as downloaded.
        AppRun.await("the voice downloaded", () -> received.getMessageInfo().isAudioFileDownloaded());
        received.itemView.findViewById(R.id.audioContentLayout).performClick();
        // The holder is looked up again on each poll, because the list can rebind the row.
        AppRun.await("the voice playing", () -> {
            AudioMessageContentViewHolder now = ChatRun.bubble(chat, AudioMessageContentViewHolder.class);
            return now.itemView.findViewById(R.id.audioImageView).isActivated();
        });
    }

    /** The file the recorder was told to write to. */
    private static String recordingPath(ConversationInputPanel panel) throws Exception {
        // Reaches two private fields by reflection: the panel's recorder panel, then that
        // recorder's audio file path. Renaming either field breaks this lookup.
        Field recorder = ConversationInputPanel.class.getDeclaredField("audioRecorderPanel");
        recorder.setAccessible(true);
        Field file = AudioRecorderPanel.class.getDeclaredField("audioFile");
        file.setAccessible(true);
        String path = (String) file.get(recorder.get(panel));
        // The recorder is expected to write an .m4a file.
        assertTrue(path.endsWith(".m4a"));
        return path;
    }
}
