package com.ja.openchat.ui.chat.audio;

import android.net.Uri;

/**
 * Callbacks of AudioPlayManager, on the main thread. Each carries the uri it is about, since one
 * player serves every screen.
 */
public interface IAudioPlayListener {
    /**
     * @param duration length of the audio in milliseconds
     */
    void onStart(Uri playingUri, int duration);

    /**
     * Playback was stopped before its end, by stopPlay, by a new startPlay or by an error.
     */
    void onStop(Uri playingUri);

    /**
     * @param currentPosition       part played, 0 to 100
     * @param secondaryProgress     part loaded, 0 to 100 (all of a local file)
     * @param duration              length of the audio in milliseconds
     */
    void onProgress(Uri playingUri, int currentPosition, int secondaryProgress, int duration);

    void onComplete(Uri playingUri);
}
