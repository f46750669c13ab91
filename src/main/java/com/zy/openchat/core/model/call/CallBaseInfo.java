/*
 * Shared call record: the ids of the call, caller and callees, the channel, and the video and
 * meeting flags. Subclasses append their own fields after these in the parcel. The record can also
 * be wrapped as a JSON text message for the chat.
 */
package com.zy.openchat.core.model.call;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.zy.openchat.core.model.message.MessageInfo;
import com.zy.openchat.core.model.user.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class CallBaseInfo implements Parcelable {
    public long callId;
    public boolean isVideo;
    public String channelName;
    public long from;
    public List<Long> to;
    public long chatId;
    public boolean isMeetingAV;

    /**
     * For a meeting the stored chatId is the target. Otherwise, if the current user placed the
     * call, chatId names the peer chat. If someone else placed it, their user id serves as the
     * chat id: from=42 seen by user 7 returns 42.
     */
    public long getRealChatId() {
        if (isMeetingAV) return chatId;

        long userId = UserInfo.getUserInfo().id;
        if (this.from == userId) {
            return this.chatId;
        }

        return this.from;
    }

    public String done_jsonForMessage() {
        // Gson serializes the runtime class, so subclass fields are included too.
        String json = new Gson().toJson(this);

        return MessageInfo.getTextExMessage(json, 1, 100);
    }

    public CallBaseInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order differs from the declarations, with isVideo after chatId. The Parcel
        // constructor reads in this same order, and subclasses append after it.
        dest.writeLong(this.callId);
        dest.writeString(this.channelName);
        dest.writeLong(this.from);
        dest.writeList(this.to);
        dest.writeLong(this.chatId);
        dest.writeByte(this.isVideo ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isMeetingAV ? (byte) 1 : (byte) 0);
    }

    protected CallBaseInfo(Parcel in) {
        this.callId = in.readLong();
        this.channelName = in.readString();
        this.from = in.readLong();
        // Always a fresh ArrayList after unparceling; readList fills it in place.
        this.to = new ArrayList<Long>();
        in.readList(this.to, Long.class.getClassLoader());
        this.chatId = in.readLong();
        this.isVideo = in.readByte() != 0;
        this.isMeetingAV = in.readByte() != 0;
    }

    public static final Parcelable.Creator<CallBaseInfo> CREATOR = new Parcelable.Creator<CallBaseInfo>() {
        @Override
        public CallBaseInfo createFromParcel(Parcel source) {
            return new CallBaseInfo(source);
        }

        @Override
        public CallBaseInfo[] newArray(int size) {
            return new CallBaseInfo[size];
        }
    };
}
