package io.agora.rtc;

import android.content.Context;
import android.text.TextUtils;

import io.agora.rtc.video.VideoCanvas;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the Agora RTC engine. io.agora.rtc:full-sdk 3.4.0 is served, but its engine is native
 * code for Android devices: RtcEngine.create fails on this JVM with UnsatisfiedLinkError. This engine
 * keeps its channels in this process and needs no app id or token, as there is no server to check
 * them. Joining reports onJoinChannelSuccess to the joiner, and onUserJoined to it for each engine
 * already in the channel and to each of those for the joiner; leaving reports onLeaveChannel to the
 * leaver and onUserOffline to the others; an empty channel name is refused with error 2 (invalid
 * argument). Events come on the engine's own thread, as the real ones do. The speakerphone switch
 * reports its audio route while in a channel; muting the microphone or the camera is reported to the others in
 * the channel (onUserMuteAudio/onUserMuteVideo); switchCamera turns between the front and back camera. No audio
 * or video is captured, sent or played.
 */
public class RtcEngine {

    private static final int USER_OFFLINE_QUIT = 0;
    private static final int AUDIO_ROUTE_EARPIECE = 1;
    private static final int AUDIO_ROUTE_SPEAKERPHONE = 3;
    private static final Map<String, List<RtcEngine>> CHANNELS = new HashMap<>();
    private static final ExecutorService EVENTS = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "rtc-events");
        thread.setDaemon(true);
        return thread;
    });

    private final IRtcEngineEventHandler handler;
    private final IAudioEffectManager audioEffectManager = new IAudioEffectManager() {
        @Override
        public int playEffect(int soundId, String filePath, int loopCount, double pitch, double pan, double gain, boolean publish, int startPos) {
            return 0;
        }

        @Override
        public int stopEffect(int soundId) {
            return 0;
        }

        @Override
        public int stopAllEffects() {
            return 0;
        }
    };
    private String channel;
    private int uid;
    private boolean speakerphone, frontCamera = true;

    private RtcEngine(IRtcEngineEventHandler handler) {
        this.handler = handler;
    }

    public static RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) throws Exception {
        return new RtcEngine(handler);
    }

    public int joinChannel(String token, String channelName, String optionalInfo, int optionalUid) {
        if (TextUtils.isEmpty(channelName)) {
            EVENTS.execute(() -> handler.onError(2));
            return -2;
        }
        List<Runnable> events = new ArrayList<>();
        synchronized (CHANNELS) {
            if (channel != null) {
                return -17;
            }
            channel = channelName;
            uid = optionalUid;
            events.add(() -> handler.onJoinChannelSuccess(channelName, optionalUid, 0));
            List<RtcEngine> members = CHANNELS.computeIfAbsent(channelName, name -> new ArrayList<>());
            for (RtcEngine other : members) {
                int otherUid = other.uid;
                events.add(() -> handler.onUserJoined(otherUid, 0));
                events.add(() -> other.handler.onUserJoined(optionalUid, 0));
            }
            members.add(this);
        }
        events.forEach(EVENTS::execute);
        return 0;
    }

    public int leaveChannel() {
        List<Runnable> events = new ArrayList<>();
        synchronized (CHANNELS) {
            if (channel == null) {
                return 0;
            }
            List<RtcEngine> members = CHANNELS.get(channel);
            members.remove(this);
            if (members.isEmpty()) {
                CHANNELS.remove(channel);
            }
            channel = null;
            int leavingUid = uid;
            events.add(() -> handler.onLeaveChannel(new IRtcEngineEventHandler.RtcStats()));
            for (RtcEngine other : members) {
                events.add(() -> other.handler.onUserOffline(leavingUid, USER_OFFLINE_QUIT));
            }
        }
        events.forEach(EVENTS::execute);
        return 0;
    }

    public IAudioEffectManager getAudioEffectManager() {
        return audioEffectManager;
    }

    public int setEnableSpeakerphone(boolean enabled) {
        boolean changed = speakerphone != enabled;
        speakerphone = enabled;
        if (changed && channel != null) {
            int route = enabled ? AUDIO_ROUTE_SPEAKERPHONE : AUDIO_ROUTE_EARPIECE;
            EVENTS.execute(() -> handler.onAudioRouteChanged(route));
        }
        return 0;
    }

    public boolean isSpeakerphoneEnabled() {
        return speakerphone;
    }

    public int setChannelProfile(int profile) {
        return 0;
    }

    public int enableVideo() {
        return 0;
    }

    public int disableVideo() {
        return 0;
    }

    public int enableAudio() {
        return 0;
    }

    public int muteLocalAudioStream(boolean muted) {
        toOthers(other -> other.handler.onUserMuteAudio(uid, muted));
        return 0;
    }

    public int muteLocalVideoStream(boolean muted) {
        toOthers(other -> other.handler.onUserMuteVideo(uid, muted));
        return 0;
    }

    public int switchCamera() {
        frontCamera = !frontCamera;
        return 0;
    }

    /** Whether the front camera is the one in use (the engine starts on it). */
    public boolean isFrontCamera() {
        return frontCamera;
    }

    /** The engine of the user in the channel, or null: for a test that plays the host and looks at a device's engine. */
    public static RtcEngine inChannel(String channelName, int uid) {
        synchronized (CHANNELS) {
            for (RtcEngine e : CHANNELS.getOrDefault(channelName, new ArrayList<>())) {
                if (e.uid == uid) {
                    return e;
                }
            }
        }
        return null;
    }

    /** Reports an event to the other engines in this engine's channel. */
    private void toOthers(java.util.function.Consumer<RtcEngine> event) {
        synchronized (CHANNELS) {
            if (channel != null) {
                for (RtcEngine other : CHANNELS.get(channel)) {
                    if (other != this) {
                        EVENTS.execute(() -> event.accept(other));
                    }
                }
            }
        }
    }

    public int setupLocalVideo(VideoCanvas local) {
        return 0;
    }

    public int setupRemoteVideo(VideoCanvas remote) {
        return 0;
    }
}
