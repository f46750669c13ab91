/*
 * Holds a basic group's full details (description, creator id, member list and invite link) and
 * moves them through an Android Parcel. writeToParcel and the Parcel constructor that CREATOR
 * calls must keep the same field order.
 */
package com.zy.openchat.core.model.group;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class BasicGroupFullInfo implements Parcelable {
    public String group_description;
    public long creator_user_id;
    public List<GroupMemberInfo> members;
    public String invite_link;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.group_description);
        dest.writeLong(this.creator_user_id);
        // The list goes through the generic list writer, so each GroupMemberInfo element is
        // parcelled with its own writeToParcel.
        dest.writeList(this.members);
        dest.writeString(this.invite_link);
    }

    public BasicGroupFullInfo() {
    }

    protected BasicGroupFullInfo(Parcel in) {
        this.group_description = in.readString();
        this.creator_user_id = in.readLong();
        // A fresh list is allocated before readList fills it, so members is never null after
        // unparceling. The GroupMemberInfo class loader is needed to rebuild the elements.
        this.members = new ArrayList<GroupMemberInfo>();
        in.readList(this.members, GroupMemberInfo.class.getClassLoader());
        this.invite_link = in.readString();
    }

    public static final Parcelable.Creator<BasicGroupFullInfo> CREATOR = new Parcelable.Creator<BasicGroupFullInfo>() {
        @Override
        public BasicGroupFullInfo createFromParcel(Parcel source) {
            return new BasicGroupFullInfo(source);
        }

        @Override
        public BasicGroupFullInfo[] newArray(int size) {
            return new BasicGroupFullInfo[size];
        }
    };
}
