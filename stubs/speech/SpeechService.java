package speech;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * Stands in for the speech-to-text and translation service behind the app's SpeechRecognizerUtil.
 * The code does not name the service and none can be reached here: recognition reads the recording
 * and finds no words in it (no recogniser runs here), translation hands the text back as it is.
 */
public final class SpeechService {

    private SpeechService() {
    }

    /** The words spoken in the recording; "" when none are recognised. */
    public static String recognize(File audio) throws IOException {
        Files.readAllBytes(audio.toPath());
        return "";
    }

    /** The text in the user's language. */
    public static String translate(String text) {
        return text;
    }
}
