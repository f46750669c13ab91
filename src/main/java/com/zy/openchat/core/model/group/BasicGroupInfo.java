/*
 * Holds a basic group's id, member count, active flag, upgrade target id and a member status, and
 * round-trips them through a Parcel. writeToParcel and the Parcel constructor must keep the same
 * field order.
 */
package com.zy.openchat.core.model.group;

import android.os.Parcel;
import android.os.Parcelable;

@Deprecated
public class BasicGroupInfo implements Parcelable {
    public long   id;
    public int    member_count;
    public boolean is_active;
    public long   upgraded_to_supergroup_id;
    public Group_ChatMemberStatus status;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeInt(this.member_count);
        // Booleans travel as one byte, 1 for true and 0 for false. The reader treats any nonzero
        // byte as true.
        dest.writeByte(this.is_active ? (byte) 1 : (byte) 0);
        dest.writeLong(this.upgraded_to_supergroup_id);
        // The nested status is parcelled through its own CREATOR and may be null. It is read back
        // with the Group_ChatMemberStatus class loader.
        dest.writeParcelable(this.status, flags);
    }

    public BasicGroupInfo() {
    }

    protected BasicGroupInfo(Parcel in) {
        this.id = in.readLong();
        this.member_count = in.readInt();
        this.is_active = in.readByte() != 0;
        this.upgraded_to_supergroup_id = in.readLong();
        this.status = in.readParcelable(Group_ChatMemberStatus.class.getClassLoader());
    }

    public static final Parcelable.Creator<BasicGroupInfo> CREATOR = new Parcelable.Creator<BasicGroupInfo>() {
        @Override
        public BasicGroupInfo createFromParcel(Parcel source) {
            return new BasicGroupInfo(source);
        }

        @Override
        public BasicGroupInfo[] newArray(int size) {
            return new BasicGroupInfo[size];
        }
    };
}
