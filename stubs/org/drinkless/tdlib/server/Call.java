package org.drinkless.tdlib.server;

import com.google.gson.JsonObject;

import java.util.HashSet;
import java.util.Set;

/** An audio or video call of the chat-server stand-in: the caller's call info and the times it went through. */
public final class Call {
    public final long id;
    /** The call as created: channelName, isVideo, from, to, chatId, isMeetingAV. */
    public final JsonObject info;
    public final long createAt;
    public long enterAt, leaveAt, closeAt;
    /** Callees whose app acknowledged the invitation. */
    final Set<Long> acked = new HashSet<>();

    Call(long id, JsonObject info, long createAt) {
        this.id = id;
        this.info = info;
        this.createAt = createAt;
    }
}
