/*
 * An immutable set of capture settings: whether output is public, an authority string, a
 * directory, a duration limit and a video quality value. All fields are final and set once in the
 * constructor.
 */
package com.zy.openchat.util;

public class CaptureStrategy {
    public final boolean isPublic;
    public final String authority;
    public final String directory;
    public final long limitDuration;
    public final float videoQuality;

    public CaptureStrategy(boolean isPublic, String authority, String directory) {
        // The three-argument form sets limitDuration to 0 and videoQuality to 1.
        this(isPublic, authority, directory, 0, 1);
    }

    public CaptureStrategy(boolean isPublic, String authority, String directory, long limitDuration, float videoQuality) {
        this.isPublic = isPublic;
        this.authority = authority;
        this.directory = directory;
        this.limitDuration = limitDuration;
        this.videoQuality = videoQuality;
    }
}
