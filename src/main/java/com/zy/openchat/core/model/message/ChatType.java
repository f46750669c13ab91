/*
 * Describes the kind of a chat and the ids tied to it. ChatInfo compares the type string against
 * values such as chatTypePrivate or chatTypeSupergroup and reads the matching id field, and the
 * whole object is parcelled field by field in a fixed order.
 */
package com.zy.openchat.core.model.message;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ChatType implements Parcelable {
    @SerializedName("@type")
    public String type;
    public long user_id;
    public long secret_chat_id;
    public long basic_group_id;
    public long supergroup_id;
    public boolean is_channel;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match readFromParcel and the Parcel constructor: type, the four ids,
        // then is_channel as one byte.
        dest.writeString(this.type);
        dest.writeLong(this.user_id);
        dest.writeLong(this.secret_chat_id);
        dest.writeLong(this.basic_group_id);
        dest.writeLong(this.supergroup_id);
        dest.writeByte(this.is_channel ? (byte) 1 : (byte) 0);
    }

    /**
     * Refills an existing instance in the same order writeToParcel uses.
     */
    public void readFromParcel(Parcel source) {
        this.type = source.readString();
        this.user_id = source.readLong();
        this.secret_chat_id = source.readLong();
        this.basic_group_id = source.readLong();
        this.supergroup_id = source.readLong();
        this.is_channel = source.readByte() != 0;
    }

    public ChatType() {
    }

    protected ChatType(Parcel in) {
        this.type = in.readString();
        this.user_id = in.readLong();
        this.secret_chat_id = in.readLong();
        this.basic_group_id = in.readLong();
        this.supergroup_id = in.readLong();
        this.is_channel = in.readByte() != 0;
    }

    public static final Parcelable.Creator<ChatType> CREATOR = new Parcelable.Creator<ChatType>() {
        @Override
        public ChatType createFromParcel(Parcel source) {
            return new ChatType(source);
        }

        @Override
        public ChatType[] newArray(int size) {
            return new ChatType[size];
        }
    };
}
