/*
 * Builds a cache file name for a URL from the MD5 of the whole URL, with the URL's own extension
 * kept when it is short enough to be one.
 */
package com.zy.openchat.util.videocache.file;

import android.text.TextUtils;

import com.zy.openchat.util.videocache.ProxyCacheUtils;

/**
 * Generator that uses {@link ProxyCacheUtils#computeMD5(String)} to generate names for cache files.
 */
public class Md5FileNameGenerator implements FileNameGenerator {

    private static final int MAX_EXTENSION_LENGTH = 4;

    public String generate(String url) {
        String extension = getExtension(url);
        String name = ProxyCacheUtils.computeMD5(url);
        return !TextUtils.isEmpty(extension) ? name + "." + extension : name;
    }

    private String getExtension(String url) {
        String extension;
        int dotIndex = url.lastIndexOf('.');
        int slashIndex = url.lastIndexOf('/');
        if (dotIndex != -1 && dotIndex > slashIndex && dotIndex + 2 + MAX_EXTENSION_LENGTH > url.length()) {
            extension = url.substring(dotIndex + 1, url.length());
        } else {
            extension = "";
        }
        return extension;
    }
}
