package com.zy.openchat.util.videocache.file;

import java.io.File;
import java.io.IOException;

/**
 * Strategy for calculating disk usage.
 */
public interface DiskUsage {

    /**
     * Touch file and account for its usage.
     *
     * @param file file to be touched
     * @throws IOException if some error happened
     */
    void touch(File file) throws IOException;
}
