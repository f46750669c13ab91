package com.zy.openchat.util.videocache.file;

import java.io.File;
import java.io.IOException;

/**
 * Unlimited usage of disk. Nothing is deleted.
 */
public class UnlimitedDiskUsage implements DiskUsage {

    /**
     * Never deletes or records anything, so the cache grows without bound.
     */
    @Override
    public void touch(File file) throws IOException {
        // do nothing, just don't touch file :)
    }
}
