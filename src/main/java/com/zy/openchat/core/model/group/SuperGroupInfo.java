/*
 * Holds a supergroup's id, username, member count, channel and verified flags, and a member
 * status. writeToParcel, the CREATOR constructor and readFromParcel share one parcel layout.
 * Membership questions go to the nested Group_ChatMemberStatus, and a group counts as public when
 * it has a username.
 */
package com.zy.openchat.core.model.group;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class SuperGroupInfo implements Parcelable {
    public long     id;
    public String  username;
    public int     member_count;
    public boolean is_channel;
    public boolean is_verified;
    public Group_ChatMemberStatus status;

    /**
     * TextUtils.isEmpty treats null and the empty string alike, so a group without a username is
     * not public.
     */
    public boolean isPublicGroup() {
        return !TextUtils.isEmpty(this.username);
    }

    /**
     * A missing status gives false. Otherwise the result follows Group_ChatMemberStatus.isMyGroup,
     * so for example a restricted status with is_member false gives false.
     */
    public boolean isMyGroup() {
        if (this.status == null) {
            return false;
        }
        return status.isMyGroup();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.username);
        dest.writeInt(this.member_count);
        dest.writeByte(this.is_channel ? (byte) 1 : (byte) 0);
        dest.writeByte(this.is_verified ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.status, flags);
    }

    /**
     * Refills this instance in the writeToParcel order, replacing status with a newly unparcelled
     * object.
     */
    public void readFromParcel(Parcel source) {
        this.id = source.readLong();
        this.username = source.readString();
        this.member_count = source.readInt();
        this.is_channel = source.readByte() != 0;
        this.is_verified = source.readByte() != 0;
        this.status = source.readParcelable(Group_ChatMemberStatus.class.getClassLoader());
    }

    public SuperGroupInfo() {
    }

    protected SuperGroupInfo(Parcel in) {
        this.id = in.readLong();
        this.username = in.readString();
        this.member_count = in.readInt();
        this.is_channel = in.readByte() != 0;
        this.is_verified = in.readByte() != 0;
        this.status = in.readParcelable(Group_ChatMemberStatus.class.getClassLoader());
    }

    public static final Parcelable.Creator<SuperGroupInfo> CREATOR = new Parcelable.Creator<SuperGroupInfo>() {
        @Override
        public SuperGroupInfo createFromParcel(Parcel source) {
            return new SuperGroupInfo(source);
        }

        @Override
        public SuperGroupInfo[] newArray(int size) {
            return new SuperGroupInfo[size];
        }
    };
}
