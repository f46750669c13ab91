/*
 * Wraps the id of the user who sent a message so it can travel through an Android Parcel as a
 * single long.
 */
package com.zy.openchat.core.model.message;

import android.os.Parcel;
import android.os.Parcelable;

public class MessageSendUser implements Parcelable {


    public MessageSendUser() {
    }

    public long user_id;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This is the only value written. The Parcel constructor and readFromParcel each read
        // exactly one long back, so adding a field means updating all three.
        dest.writeLong(this.user_id);
    }

    public void readFromParcel(Parcel source) {
        this.user_id = source.readLong();
    }

    protected MessageSendUser(Parcel in) {
        this.user_id = in.readLong();
    }

    public static final Parcelable.Creator<MessageSendUser> CREATOR = new Parcelable.Creator<MessageSendUser>() {
        @Override
        public MessageSendUser createFromParcel(Parcel source) {
            return new MessageSendUser(source);
        }

        @Override
        public MessageSendUser[] newArray(int size) {
            return new MessageSendUser[size];
        }
    };
}
