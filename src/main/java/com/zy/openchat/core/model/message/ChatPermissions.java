/*
 * Holds what members of a chat may do: the standard send, edit, invite and pin rights, plus extra
 * bans on private messages, links, QR codes and flagged keywords, and the keyword list itself.
 * writeToParcel, readFromParcel and the Parcel constructor each handle the fourteen flags as
 * single bytes in one fixed order, followed by the string list, so the three must change together.
 */
package com.zy.openchat.core.model.message;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ChatPermissions implements Parcelable {
    /**
     * Standard permission flags; all are false after the no-argument constructor.
     */
    public boolean can_send_messages;
    public boolean can_send_media_messages;
    public boolean can_send_polls;
    public boolean can_send_other_messages;
    public boolean can_add_web_page_previews;
    public boolean can_change_info;
    public boolean can_invite_users;
    public boolean can_pin_messages;

    public boolean banWhisper; // 消息是否禁止私聊
    public boolean banSendWebLink;//禁止发送链接
    public boolean banSendQRcode;//禁止发送二维码
    public boolean banSendKeyword;//禁止发送敏感关键词
    public boolean kickWhoSendKeyword;//是否踢出发送敏感关键词用户
    public boolean showKickMessage;//展示踢出提示信息
    /**
     * May be null; a null list parcels as null and comes back null.
     */
    public List<String> keywords;//敏感词列表

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each boolean takes one byte, 1 for true and 0 for false; reading treats any non-zero
        // byte as true.
        dest.writeByte(this.can_send_messages ? (byte) 1 : (byte) 0);
        dest.writeByte(this.can_send_media_messages ? (byte) 1 : (byte) 0);
        dest.writeByte(this.can_send_polls ? (byte) 1 : (byte) 0);
        dest.writeByte(this.can_send_other_messages ? (byte) 1 : (byte) 0);
        dest.writeByte(this.can_add_web_page_previews ? (byte) 1 : (byte) 0);
        dest.writeByte(this.can_change_info ? (byte) 1 : (byte) 0);
        dest.writeByte(this.can_invite_users ? (byte) 1 : (byte) 0);
        dest.writeByte(this.can_pin_messages ? (byte) 1 : (byte) 0);
        dest.writeByte(this.banWhisper ? (byte) 1 : (byte) 0);
        dest.writeByte(this.banSendWebLink ? (byte) 1 : (byte) 0);
        dest.writeByte(this.banSendQRcode ? (byte) 1 : (byte) 0);
        dest.writeByte(this.banSendKeyword ? (byte) 1 : (byte) 0);
        dest.writeByte(this.kickWhoSendKeyword ? (byte) 1 : (byte) 0);
        dest.writeByte(this.showKickMessage ? (byte) 1 : (byte) 0);
        // The keyword list goes last, after all fourteen flag bytes.
        dest.writeStringList(this.keywords);
    }

    /**
     * Refills this existing object in the same order as writeToParcel; any change in order would
     * shift every later flag.
     */
    public void readFromParcel(Parcel source) {
        this.can_send_messages = source.readByte() != 0;
        this.can_send_media_messages = source.readByte() != 0;
        this.can_send_polls = source.readByte() != 0;
        this.can_send_other_messages = source.readByte() != 0;
        this.can_add_web_page_previews = source.readByte() != 0;
        this.can_change_info = source.readByte() != 0;
        this.can_invite_users = source.readByte() != 0;
        this.can_pin_messages = source.readByte() != 0;
        this.banWhisper = source.readByte() != 0;
        this.banSendWebLink = source.readByte() != 0;
        this.banSendQRcode = source.readByte() != 0;
        this.banSendKeyword = source.readByte() != 0;
        this.kickWhoSendKeyword = source.readByte() != 0;
        this.showKickMessage = source.readByte() != 0;
        this.keywords = source.createStringArrayList();
    }

    public ChatPermissions() {
    }

    /**
     * Repeats readFromParcel's reading sequence for use by CREATOR; keep both in step with
     * writeToParcel.
     */
    protected ChatPermissions(Parcel in) {
        this.can_send_messages = in.readByte() != 0;
        this.can_send_media_messages = in.readByte() != 0;
        this.can_send_polls = in.readByte() != 0;
        this.can_send_other_messages = in.readByte() != 0;
        this.can_add_web_page_previews = in.readByte() != 0;
        this.can_change_info = in.readByte() != 0;
        this.can_invite_users = in.readByte() != 0;
        this.can_pin_messages = in.readByte() != 0;
        this.banWhisper = in.readByte() != 0;
        this.banSendWebLink = in.readByte() != 0;
        this.banSendQRcode = in.readByte() != 0;
        this.banSendKeyword = in.readByte() != 0;
        this.kickWhoSendKeyword = in.readByte() != 0;
        this.showKickMessage = in.readByte() != 0;
        this.keywords = in.createStringArrayList();
    }

    public static final Parcelable.Creator<ChatPermissions> CREATOR = new Parcelable.Creator<ChatPermissions>() {
        @Override
        public ChatPermissions createFromParcel(Parcel source) {
            return new ChatPermissions(source);
        }

        @Override
        public ChatPermissions[] newArray(int size) {
            return new ChatPermissions[size];
        }
    };
}
