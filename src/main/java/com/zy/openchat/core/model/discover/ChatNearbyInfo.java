/*
 * Plain data pairing a chat id with a distance value.
 */
package com.zy.openchat.core.model.discover;

public class ChatNearbyInfo {

    public long chat_id;

    public long distance;
}
