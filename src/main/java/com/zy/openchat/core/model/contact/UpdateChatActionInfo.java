/*
 * Records that a user performed a chat action in a chat, pairing the chat and user ids with a
 * nested ChatActionInfo. It travels between components as a Parcelable. The two longs are written
 * before the nested action, and both readers must consume them in that same order.
 */
package com.zy.openchat.core.model.contact;

import android.os.Parcel;
import android.os.Parcelable;

public class UpdateChatActionInfo implements Parcelable {


    public long chat_id;

    public long user_id;

    public ChatActionInfo action;


    public UpdateChatActionInfo() {
    }

    protected UpdateChatActionInfo(Parcel in) {
        this.chat_id = in.readLong();
        this.user_id = in.readLong();
        // The ChatActionInfo class loader lets the parcel rebuild the nested action; a null action
        // written by writeToParcel reads back as null.
        this.action = in.readParcelable(ChatActionInfo.class.getClassLoader());
    }

    public static final Parcelable.Creator<UpdateChatActionInfo> CREATOR = new Parcelable.Creator<UpdateChatActionInfo>() {
        @Override
        public UpdateChatActionInfo createFromParcel(Parcel source) {
            return new UpdateChatActionInfo(source);
        }

        @Override
        public UpdateChatActionInfo[] newArray(int size) {
            return new UpdateChatActionInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.chat_id);
        dest.writeLong(this.user_id);
        dest.writeParcelable(this.action, flags);
    }

    public void readFromParcel(Parcel source) {
        this.chat_id = source.readLong();
        this.user_id = source.readLong();
        this.action = source.readParcelable(ChatActionInfo.class.getClassLoader());
    }
}
