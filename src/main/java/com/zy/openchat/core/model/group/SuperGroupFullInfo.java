/*
 * Holds a supergroup's full details: description, member, administrator, restricted and banned
 * counts, invite link and notice. Gson accepts the description under either group_description or
 * description. The object moves through a Parcel by writeToParcel, by the constructor used by
 * CREATOR, or by readFromParcel on an existing instance, all three in one field order.
 */
package com.zy.openchat.core.model.group;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SuperGroupFullInfo implements Parcelable {
    @SerializedName(value = "group_description", alternate = "description")
    public String group_description;
    public int    member_count;
    public int    administrator_count;
    public int    restricted_count;
    public int    banned_count;
    public String invite_link;
    public String notice;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The four counts sit between the two leading strings and the two trailing ones. Reads
        // must take them as ints in this same order, or every later field shifts.
        dest.writeString(this.group_description);
        dest.writeInt(this.member_count);
        dest.writeInt(this.administrator_count);
        dest.writeInt(this.restricted_count);
        dest.writeInt(this.banned_count);
        dest.writeString(this.invite_link);
        dest.writeString(this.notice);
    }

    /**
     * Overwrites every parcelled field of this object in place, mirroring the protected
     * constructor.
     */
    public void readFromParcel(Parcel source) {
        this.group_description = source.readString();
        this.member_count = source.readInt();
        this.administrator_count = source.readInt();
        this.restricted_count = source.readInt();
        this.banned_count = source.readInt();
        this.invite_link = source.readString();
        this.notice = source.readString();
    }

    public SuperGroupFullInfo() {
    }

    protected SuperGroupFullInfo(Parcel in) {
        this.group_description = in.readString();
        this.member_count = in.readInt();
        this.administrator_count = in.readInt();
        this.restricted_count = in.readInt();
        this.banned_count = in.readInt();
        this.invite_link = in.readString();
        this.notice = in.readString();
    }

    public static final Parcelable.Creator<SuperGroupFullInfo> CREATOR = new Parcelable.Creator<SuperGroupFullInfo>() {
        @Override
        public SuperGroupFullInfo createFromParcel(Parcel source) {
            return new SuperGroupFullInfo(source);
        }

        @Override
        public SuperGroupFullInfo[] newArray(int size) {
            return new SuperGroupFullInfo[size];
        }
    };
}
