/*
 * Holds a chat member's status as received in JSON, where the @type string names the state. It
 * also carries permission flags, a custom title, a ban end date and an is_member flag, and parcels
 * all of them in a fixed order. getMemberState turns the @type string into a GroupMemberState
 * value, and the isMy checks build on that value. They count administrators as in the group, while
 * a creator or a restricted member counts only when is_member is true. isMyJoinGroup takes the
 * states isMyGroup accepts and removes those isMyManageGroup accepts.
 */
package com.zy.openchat.core.model.group;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.zy.openchat.core.manager.TelegramManager;

public class Group_ChatMemberStatus implements Parcelable {
    @SerializedName(value = "@type")
    public String type;
    public String custom_title;
    public boolean can_be_edited;
    public boolean can_change_info;
    public boolean can_post_messages;
    public boolean can_edit_messages;
    public boolean can_delete_messages;
    public boolean can_invite_users;
    public boolean can_restrict_members;
    public boolean can_pin_messages;
    public boolean can_promote_members;
    public boolean is_anonymous;
    public long     banned_until_date;
    public boolean is_member;

    /**
     * Matches the exact type strings. A null or unknown type falls through to the Left state, so
     * callers never receive null.
     */
    public TelegramManager.GroupMemberState getMemberState() {
        if ("chatMemberStatusAdministrator".equals(type)) {
            return TelegramManager.GroupMemberState.GroupMemberState_Administrator;
        } else if ("chatMemberStatusBanned".equals(type)) {
            return TelegramManager.GroupMemberState.GroupMemberState_Banned;
        } else if ("chatMemberStatusCreator".equals(type)) {
            return TelegramManager.GroupMemberState.GroupMemberState_Creator;
        } else if ("chatMemberStatusLeft".equals(type)) {
            return TelegramManager.GroupMemberState.GroupMemberState_Left;
        } else if ("chatMemberStatusMember".equals(type)) {
            return TelegramManager.GroupMemberState.GroupMemberState_Member;
        } else if ("chatMemberStatusRestricted".equals(type)) {
            return TelegramManager.GroupMemberState.GroupMemberState_Restricted;
        }
        return TelegramManager.GroupMemberState.GroupMemberState_Left;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.type);
        dest.writeString(this.custom_title);
        dest.writeByte(this.can_be_edited ? (byte) 1 : (byte) 0);
        dest.writeByte(this.can_change_info ? (byte) 1 : (byte) 0);
        dest.writeByte(this.can_post_messages ? (byte) 1 : (byte) 0);
        dest.writeByte(this.can_edit_messages ? (byte) 1 : (byte) 0);
        dest.writeByte(this.can_delete_messages ? (byte) 1 : (byte) 0);
        dest.writeByte(this.can_invite_users ? (byte) 1 : (byte) 0);
        dest.writeByte(this.can_restrict_members ? (byte) 1 : (byte) 0);
        dest.writeByte(this.can_pin_messages ? (byte) 1 : (byte) 0);
        dest.writeByte(this.can_promote_members ? (byte) 1 : (byte) 0);
        dest.writeByte(this.is_anonymous ? (byte) 1 : (byte) 0);
        // banned_until_date is the one long among the byte flags, and its position in the sequence
        // must match the constructor's read.
        dest.writeLong(this.banned_until_date);
        dest.writeByte(this.is_member ? (byte) 1 : (byte) 0);
    }

    public Group_ChatMemberStatus() {
    }

    protected Group_ChatMemberStatus(Parcel in) {
        this.type = in.readString();
        this.custom_title = in.readString();
        this.can_be_edited = in.readByte() != 0;
        this.can_change_info = in.readByte() != 0;
        this.can_post_messages = in.readByte() != 0;
        this.can_edit_messages = in.readByte() != 0;
        this.can_delete_messages = in.readByte() != 0;
        this.can_invite_users = in.readByte() != 0;
        this.can_restrict_members = in.readByte() != 0;
        this.can_pin_messages = in.readByte() != 0;
        this.can_promote_members = in.readByte() != 0;
        this.is_anonymous = in.readByte() != 0;
        this.banned_until_date = in.readLong();
        this.is_member = in.readByte() != 0;

    }

    /**
     * Administrator always gives true, Creator gives is_member, and any other state gives false.
     */
    public boolean isMyManageGroup() {
        switch (getMemberState()) {
            case GroupMemberState_Administrator: {
                return true;
            }
            case GroupMemberState_Creator: {
                return this.is_member;
            }
        }
        return false;
    }

    /**
     * Unlike isMyManageGroup, an administrator gives false here. Only a creator with is_member set
     * qualifies.
     */
    public boolean isMyCreatorGroup() {
        return this.getMemberState() == TelegramManager.GroupMemberState.GroupMemberState_Creator && this.is_member;
    }

    /**
     * True for a plain member, or a restricted member with is_member set. For example, an
     * administrator passes isMyGroup but also passes isMyManageGroup, so it returns false.
     */
    public boolean isMyJoinGroup() {
        if (isMyGroup()) {
            return !isMyManageGroup();
        }
        return false;
    }

    /**
     * Banned and Left give false, including unknown types mapped to Left. Member and Administrator
     * give true. Creator and Restricted depend on is_member.
     */
    public boolean isMyGroup() {
        switch (getMemberState()) {
            case GroupMemberState_Administrator: {
                return true;
            }
            case GroupMemberState_Creator: {
                return this.is_member;
            }
            case GroupMemberState_Member: {
                return true;
            }
            case GroupMemberState_Restricted: {
                return this.is_member;
            }
        }

        return false;
    }

    public static final Creator<Group_ChatMemberStatus> CREATOR = new Creator<Group_ChatMemberStatus>() {
        @Override
        public Group_ChatMemberStatus createFromParcel(Parcel source) {
            return new Group_ChatMemberStatus(source);
        }

        @Override
        public Group_ChatMemberStatus[] newArray(int size) {
            return new Group_ChatMemberStatus[size];
        }
    };
}
