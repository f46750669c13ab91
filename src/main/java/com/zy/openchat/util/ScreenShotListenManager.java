package com.zy.openchat.util;

/**
 * What a screen that wants to hear of screenshots implements; ScreenshotListener does the watching.
 */
public class ScreenShotListenManager {

    public interface OnScreenShotListener {
        void onShot(String imagePath);
    }
}
