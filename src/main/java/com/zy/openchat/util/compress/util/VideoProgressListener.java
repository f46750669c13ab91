package com.zy.openchat.util.compress.util;

/**
 * Progress of a video compression, from 0 to 1.
 */
public interface VideoProgressListener {
    void onProgress(float progress);
}
