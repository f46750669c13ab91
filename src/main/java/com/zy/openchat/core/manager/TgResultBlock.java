/*
 * Request callback: onResult receives the request, JSON response and typed extras; onTimeout
 * receives the request only.
 */
package com.zy.openchat.core.manager;

import com.google.gson.JsonObject;

import java.util.Map;

public interface TgResultBlock<T> {
    void onResult(Map<String, Object> request, JsonObject response, T extras);

    void onTimeout(Map<String, Object> request);
}
