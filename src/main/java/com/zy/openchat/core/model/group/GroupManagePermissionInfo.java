/*
 * Holds one chat's moderation switches, a keyword list and the flags for kicking senders of those
 * keywords, and passes them through a Parcel. Three paths share one byte layout: writeToParcel,
 * the Parcel constructor used by CREATOR, and readFromParcel, which refills an existing object.
 * Adding or moving a field means changing all three in the same order.
 */
package com.zy.openchat.core.model.group;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class GroupManagePermissionInfo implements Parcelable {

    public boolean    banWhisper;
    public boolean    banSendWebLink;

    public boolean    banSendQRcode;
    public boolean    banSendKeyword;
    public long       chatId;
    public List<String> keywords;
    public boolean    kickWhoSendKeyword;
    public boolean    showKickMessage;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each flag takes one byte, 1 or 0, and is read back as true for any nonzero byte.
        dest.writeByte(this.banWhisper ? (byte) 1 : (byte) 0);
        dest.writeByte(this.banSendWebLink ? (byte) 1 : (byte) 0);
        dest.writeByte(this.banSendQRcode ? (byte) 1 : (byte) 0);
        dest.writeByte(this.banSendKeyword ? (byte) 1 : (byte) 0);
        dest.writeLong(this.chatId);
        // The keywords are written as a string list and rebuilt with createStringArrayList on both
        // reading paths.
        dest.writeStringList(this.keywords);
        dest.writeByte(this.kickWhoSendKeyword ? (byte) 1 : (byte) 0);
        dest.writeByte(this.showKickMessage ? (byte) 1 : (byte) 0);
    }

    /**
     * Refills this existing object instead of creating one. It reads fields in exactly the order
     * writeToParcel writes them, so it must stay in step with the protected constructor below.
     */
    public void readFromParcel(Parcel source) {
        this.banWhisper = source.readByte() != 0;
        this.banSendWebLink = source.readByte() != 0;
        this.banSendQRcode = source.readByte() != 0;
        this.banSendKeyword = source.readByte() != 0;
        this.chatId = source.readLong();
        this.keywords = source.createStringArrayList();
        this.kickWhoSendKeyword = source.readByte() != 0;
        this.showKickMessage = source.readByte() != 0;
    }

    public GroupManagePermissionInfo() {
    }

    protected GroupManagePermissionInfo(Parcel in) {
        this.banWhisper = in.readByte() != 0;
        this.banSendWebLink = in.readByte() != 0;
        this.banSendQRcode = in.readByte() != 0;
        this.banSendKeyword = in.readByte() != 0;
        this.chatId = in.readLong();
        this.keywords = in.createStringArrayList();
        this.kickWhoSendKeyword = in.readByte() != 0;
        this.showKickMessage = in.readByte() != 0;
    }

    public static final Creator<GroupManagePermissionInfo> CREATOR = new Creator<GroupManagePermissionInfo>() {
        @Override
        public GroupManagePermissionInfo createFromParcel(Parcel source) {
            return new GroupManagePermissionInfo(source);
        }

        @Override
        public GroupManagePermissionInfo[] newArray(int size) {
            return new GroupManagePermissionInfo[size];
        }
    };
}
