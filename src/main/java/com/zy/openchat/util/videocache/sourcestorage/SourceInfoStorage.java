package com.zy.openchat.util.videocache.sourcestorage;

import com.zy.openchat.util.videocache.SourceInfo;

/**
 * Store for {@link SourceInfo}s.
 */
public interface SourceInfoStorage {

    /**
     * Get {@link SourceInfo} for url
     *
     * @param url the url of resource
     * @return source info found
     */
    SourceInfo get(String url);

    /**
     * Put source info
     *
     * @param url        the url of resource
     * @param sourceInfo the info about resource
     */
    void put(String url, SourceInfo sourceInfo);

    /**
     * Release this resource.
     */
    void release();
}
