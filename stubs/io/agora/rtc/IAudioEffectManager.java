package io.agora.rtc;

/**
 * Stand-in for the Agora RTC SDK's sound-effect player; see RtcEngine. No sound is played.
 */
public interface IAudioEffectManager {

    int playEffect(int soundId, String filePath, int loopCount, double pitch, double pan, double gain, boolean publish, int startPos);

    int stopEffect(int soundId);

    int stopAllEffects();
}
