package com.zy.openchat.core.model.message;

/**
 * Size of a local video as it is shown (rotation applied) and its length in seconds.
 */
public class VideoParam {
    private final int width;
    private final int height;
    private final int duration;

    public VideoParam(int width, int height, int duration) {
        this.width = width;
        this.height = height;
        this.duration = duration;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getDuration() {
        return duration;
    }
}
