package org.drinkless.tdlib.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/** A message of the chat-server stand-in: content in the protocol's JSON, files as {"@type":"file","id"}. */
public final class Message {
    public long id, sender, date, replyTo;
    public int ttl;
    public JsonObject content;
    public JsonElement markup;
    /** Set for a local message: only this user sees it. Failed sends are local to their sender too. */
    public long onlyFor;
    /** Reactions: user id to reaction id. */
    public final Map<Long, Integer> reactions = new LinkedHashMap<>();
    /** Users who deleted it for themselves only. */
    final Set<Long> hiddenFor = new HashSet<>();
    /** The content as sent, kept so that a failed send can be sent again. */
    JsonObject input;
    /** Why the send failed, or null. */
    String failed;

    /** The text of a text message, or the caption of a media message ("" for none). */
    public String text() {
        JsonObject t = content.has("text") ? content.getAsJsonObject("text") : content.getAsJsonObject("caption");
        return t == null || !t.has("text") ? "" : t.get("text").getAsString();
    }
}
