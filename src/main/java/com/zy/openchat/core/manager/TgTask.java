/*
 * Record of one pending request: its id, request map, callback and timeout settings.
 */
package com.zy.openchat.core.manager;

import java.util.Map;

public class TgTask<T> {

    public int rtId;
    public Map<String, Object> request;
    public TgResultBlock<T> resultBlock;
    public boolean nonTimeout = false;
    /**
     * Default timeout of 30 seconds, expressed in milliseconds.
     */
    public long timeOutDuration = 30 * 1000;

}
