package com.zy.openchat.util.videocache;

import com.zy.openchat.util.Common;

/**
 * Helpers of the video cache.
 */
public class ProxyCacheUtils {

    /**
     * Lower-case hex MD5 of the text, used as the cache file's name.
     */
    public static String computeMD5(String string) {
        return Common.MD5(string);
    }
}
