/*
 * Represents one group member (user, inviter, join date, nickname and member status) and parcels
 * those fields in a fixed order. Besides real members, optAdd and optDel build marker entries
 * whose user_id is -1 or -2, which isOptAdd and isOptDel recognise. The role checks read the
 * nested status, and they treat a creator as such only while its is_member flag is set.
 */
package com.zy.openchat.core.model.group;

import android.os.Parcel;
import android.os.Parcelable;

import com.zy.openchat.core.manager.TelegramManager;

public class GroupMemberInfo implements Parcelable {

    public long   user_id;
    public long   inviter_user_id; // 此人被谁邀进群聊
    public long   joined_chat_date;// 什么时候进群聊
    public String nickname;

    /**
     * Returns a marker entry, not a real member. Only user_id is set, to -1, and isOptAdd tests
     * for exactly that value.
     */
    public static GroupMemberInfo optAdd() {
        GroupMemberInfo memberInfo = new GroupMemberInfo();
        memberInfo.user_id = -1;
        return memberInfo;
    }

    /**
     * Same as optAdd, but marks the entry with user_id -2, which isOptDel checks.
     */
    public static GroupMemberInfo optDel() {
        GroupMemberInfo memberInfo = new GroupMemberInfo();
        memberInfo.user_id = -2;
        return memberInfo;
    }

    public boolean isOptAdd() {
        return this.user_id == -1;
    }

    public boolean isOptDel() {
        return this.user_id == -2;
    }

    public boolean isCreatorRole() {

        return status != null && status.getMemberState() == TelegramManager.GroupMemberState.GroupMemberState_Creator && status.is_member;
    }

    /**
     * True for an administrator, or for a creator whose is_member flag is set. Every other state,
     * or a null status, gives false.
     */
    public boolean isManagerRole() {
        if (status != null) {
            switch (status.getMemberState()) {
                case GroupMemberState_Administrator:
                    return true;
                case GroupMemberState_Creator: {
                    return status.is_member;
                }
            }
        }
        return false;
    }

    public Group_ChatMemberStatus status;// 成员状态

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.user_id);
        dest.writeLong(this.inviter_user_id);
        dest.writeLong(this.joined_chat_date);
        dest.writeParcelable(this.status, flags);
        dest.writeString(this.nickname);
    }

    public GroupMemberInfo() {
    }

    protected GroupMemberInfo(Parcel in) {
        this.user_id = in.readLong();
        this.inviter_user_id = in.readLong();
        this.joined_chat_date = in.readLong();
        this.status = in.readParcelable(Group_ChatMemberStatus.class.getClassLoader());
        this.nickname = in.readString();
    }

    public static final Parcelable.Creator<GroupMemberInfo> CREATOR = new Creator<GroupMemberInfo>() {
        @Override
        public GroupMemberInfo createFromParcel(Parcel source) {
            return new GroupMemberInfo(source);
        }

        @Override
        public GroupMemberInfo[] newArray(int size) {
            return new GroupMemberInfo[size];
        }
    };
}
