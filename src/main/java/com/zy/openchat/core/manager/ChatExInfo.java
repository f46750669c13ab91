/*
 * Carries extra per-chat data (a chat id, a background string and a group member count) across
 * Android Parcels. writeToParcel and the Parcel constructor must handle the fields in the same
 * order: long, then string, then int.
 */
package com.zy.openchat.core.manager;

import android.os.Parcel;
import android.os.Parcelable;

public class ChatExInfo implements Parcelable {

    public long chatId;
    public String chatBg;
    public int groupMemberCount;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.chatId);
        dest.writeString(this.chatBg);
        dest.writeInt(this.groupMemberCount);
    }

    public ChatExInfo() {
    }

    protected ChatExInfo(Parcel in) {
        this.chatId = in.readLong();
        this.chatBg = in.readString();
        this.groupMemberCount = in.readInt();
    }

    /**
     * Android needs this static CREATOR field to rebuild instances from a Parcel, which it does
     * through the protected Parcel constructor.
     */
    public static final Parcelable.Creator<ChatExInfo> CREATOR = new Parcelable.Creator<ChatExInfo>() {
        @Override
        public ChatExInfo createFromParcel(Parcel source) {
            return new ChatExInfo(source);
        }

        @Override
        public ChatExInfo[] newArray(int size) {
            return new ChatExInfo[size];
        }
    };
}
