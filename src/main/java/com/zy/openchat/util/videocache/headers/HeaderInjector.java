package com.zy.openchat.util.videocache.headers;

import java.util.Map;

/**
 * Inject http headers into request
 */
public interface HeaderInjector {
    /**
     * Returns extra http headers to send with the request for this url.
     */
    Map<String, String> addHeaders(String url);
}
