/*
 * Gson model of a chat's online member count, filled from either the online_member_count or the
 * count JSON key.
 */
package com.zy.openchat.core.model.group;

import com.google.gson.annotations.SerializedName;

public class ChatOnlineMemberCountInfo {
    public long chat_id;

    @SerializedName(value = "online_member_count", alternate = "count")
    public int  online_member_count;
}
