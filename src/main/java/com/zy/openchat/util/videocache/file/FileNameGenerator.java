package com.zy.openchat.util.videocache.file;

/**
 * Strategy for generating file name for cache.
 */
public interface FileNameGenerator {
    /**
     * Maps a url to the name of the file that caches its data.
     */
    String generate(String url);
}
