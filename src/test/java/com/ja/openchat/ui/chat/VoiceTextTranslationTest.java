/*
 * Covers two long-press menu actions on Bob's messages in a private chat. Bob first sends a
 * three-second audio message and a French text through the server's own call interface. For the
 * audio, the test repeatedly opens the menu and picks "转文字" ("to text") until the voice bubble
 * shows "未识别到文字" ("no text recognised"). For the text, it picks "翻译" ("translate") and waits for
 * the translation view under that bubble to show and hold "bonjour".
 */
package com.ja.openchat.ui.chat;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ja.openchat.AppRun;
import com.ja.openchat.R;
import com.ja.openchat.ui.MainActivity;

import org.drinkless.tdlib.server.ChatServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class VoiceTextTranslationTest {

    /** "to text" on Bob's voice message shows the service's answer (here the app's "no result" line), "translate" on his text shows the translation under the bubble. */
    @Test
    public void voiceToTextAndTranslation() throws Exception {
        AppRun.api();
        ChatServer server = AppRun.freshChatServer();
        long me = server.addUser("Alice", "alice01", "8613800000001", null);
        long bob = server.addUser("Bob", "bob001", "8613800000002", null);
        // A four-byte temp file is enough for a local file upload; its contents are never played.
        File voice = File.createTempFile("voice", ".mp3");
        Files.write(voice.toPath(), new byte[]{1, 2, 3, 4});
        // The audio is sent as a raw sendMessage request on Bob's behalf. Its duration of 3 is
        // what the chat later renders as "3''".
        server.as(bob).call("{\"@type\":\"sendMessage\",\"chat_id\":" + me + ",\"input_message_content\":{\"@type\":\"inputMessageAudio\","
                + "\"audio\":{\"@type\":\"inputFileLocal\",\"path\":\"" + voice.getAbsolutePath() + "\"},\"duration\":3}}");
        server.sendText(bob, me, "bonjour");
        MainActivity main = AppRun.signIn(server, me, "+8613800000001");
        View messages = AppRun.openChat(main, "Bob").findViewById(R.id.msgRecyclerView);

        // The voice bubble is found by its duration label, and row climbs to the list item so
        // later lookups stay inside this message.
        View audio = AppRun.row(AppRun.awaitText(messages, "3''"));
        // Until the recording is downloaded the item only asks to try again: long-press and pick it until the answer shows.
        AppRun.await("the no-result line under the voice", () -> {
            // inDialog looks in the showing dialog for a view whose own text is "to text". It is
            // null when no menu is open.
            View item = AppRun.inDialog(v -> AppRun.withText(v, "转文字") == v);
            // Until the no-result line appears, each poll either taps the open menu item or
            // long-presses the voice label to open the menu.
            if (AppRun.withText(audio, "未识别到文字") == null) {
                // Both branches negate the click result, so a handled tap or long-press keeps the
                // wait going for another round.
                return item != null ? !item.performClick() : !AppRun.withText(audio, "3''").performLongClick();
            }
            // The no-result line is under the voice message, so the wait ends.
            return true;
        });

        // Long-pressing the text bubble opens the same kind of message menu.
        AppRun.awaitText(messages, "bonjour").performLongClick();
        AppRun.await("the translate item", () -> AppRun.inDialog(v -> AppRun.withText(v, "翻译") == v)).performClick();
        AppRun.await("the translation under the text", () -> {
            // The row is looked up again on each poll because the list may rebind the item when
            // the translation arrives.
            View translation = AppRun.row(AppRun.withText(messages, "bonjour")).findViewById(R.id.translationTextView);
            // The translation view must be visible and contain "bonjour", the text the translation
            // service returned here.
            return translation.isShown() && AppRun.withText(translation, "bonjour") != null;
        });
    }
}
