/*
 * Plays one audio Uri at a time through a single MediaPlayer and reports onStart, progress every
 * 500 ms, and onComplete or onStop to the listener given with that Uri. Every path that ends
 * playback goes through release, which clears the current player, Uri and listener before the
 * callback fires.
 */
package com.ja.openchat.ui.chat.audio;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * 语音播放：一个 MediaPlayer，同一时间只播一个音频。开始新的播放会先停掉正在播的那个。
 */
public class AudioPlayManager {
    private static final String TAG = "AudioPlayManager";
    private static final int PROGRESS_INTERVAL_MS = 500;
    /**
     * Created lazily, and the method that creates it is synchronized so the instance is built
     * once.
     */
    private static AudioPlayManager instance;

    /**
     * Progress ticks run on the main looper, so onProgress is called on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable progressTask = this::reportProgress;
    private MediaPlayer mediaPlayer;
    private Uri playingUri;
    private IAudioPlayListener listener;

    public static synchronized AudioPlayManager getInstance() {
        if (instance == null) {
            instance = new AudioPlayManager();
        }
        return instance;
    }

    public void startPlay(Context context, Uri uri, IAudioPlayListener listener) {
        // Before the new player is set up, the previous listener gets onStop for its Uri.
        stopPlay();
        MediaPlayer player = new MediaPlayer();
        mediaPlayer = player;
        playingUri = uri;
        this.listener = listener;
        player.setAudioAttributes(new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                .build());
        player.setOnCompletionListener(mp -> {
            // Ignores completion from a player that has since been replaced.
            if (mp != mediaPlayer) return;
            IAudioPlayListener l = this.listener;
            Uri u = playingUri;
            // Released before onComplete is called, so the listener may start new playback inside
            // the callback.
            release();
            if (l != null) l.onComplete(u);
        });
        player.setOnErrorListener((mp, what, extra) -> {
            Log.e(TAG, "play error " + what + "," + extra);
            if (mp == mediaPlayer) stopPlay();
            // Returning true marks the error as handled, so MediaPlayer does not go on to call the
            // completion listener.
            return true;
        });
        try {
            player.setDataSource(context, uri);
            // prepare is synchronous, so it blocks the calling thread until the source is ready.
            player.prepare();
            player.start();
        } catch (Exception e) {
            Log.e(TAG, "can't play " + uri, e);
            // On failure the listener gets onStop without ever getting onStart.
            stopPlay();
            return;
        }
        // The duration is in milliseconds.
        if (listener != null) listener.onStart(uri, player.getDuration());
        handler.post(progressTask);
    }

    public void stopPlay() {
        if (mediaPlayer == null) return;
        IAudioPlayListener l = listener;
        Uri u = playingUri;
        release();
        if (l != null) l.onStop(u);
    }

    /**
     * Requires mediaPlayer to be non-null; both callers check that first.
     */
    private void release() {
        handler.removeCallbacks(progressTask);
        MediaPlayer player = mediaPlayer;
        mediaPlayer = null;
        playingUri = null;
        listener = null;
        try {
            // isPlaying throws IllegalStateException when the player is in an error state.
            if (player.isPlaying()) player.stop();
        } catch (IllegalStateException e) {
            // never prepared
        }
        player.release();
    }

    private void reportProgress() {
        if (mediaPlayer == null) return;
        int duration = mediaPlayer.getDuration();
        if (duration > 0 && listener != null) {
            // The percentage is worked out in long arithmetic. For example, 1500 ms played of 6000
            // ms gives 1500*100/6000 = 25.
            listener.onProgress(playingUri, (int) (mediaPlayer.getCurrentPosition() * 100L / duration), 100, duration);
        }
        // The tick reschedules itself until release removes it.
        handler.postDelayed(progressTask, PROGRESS_INTERVAL_MS);
    }
}
