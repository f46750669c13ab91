/*
 * Holds a chat's full details (type, title, photo, attached user, bio and block flag) and serves
 * them through AbsGroupInfo to shared display code. The string in type.type drives the super-group
 * and secret checks. isAvaterDownloadEqual reads global contact data through
 * UserInfo.getUserInfo(long). isAvaterDownloaded is local state that the Parcel form does not
 * carry.
 */
package com.zy.openchat.core.model.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.zy.openchat.core.model.message.ChatType;
import com.zy.openchat.core.model.photo.ProfilePhoto;

public class UserFullInfo implements Parcelable, AbsGroupInfo {


    public boolean is_blocked;
    public String share_text;
    public long id;
    public ChatType type;
    public String title;
    public ProfilePhoto photo;
    public UserInfo userInfo;
    public String bio;

    /**
     * Not written to the parcel, so a copy rebuilt from a parcel always starts as false.
     */
    public boolean isAvaterDownloaded = false;

    /**
     * Returns false when type is null. Otherwise only the exact string "chatTypeSupergroup"
     * matches.
     */
    public boolean isSuperGroup() {
        if (type != null) {
            return "chatTypeSupergroup".equals(type.type);
        }
        return false;
    }

    /**
     * Returns true for both the "chatTypeSecret" and "chatTypePrivate" type strings, and false
     * when type is null.
     */
    public boolean isSecretChat() {
        if (type != null) {
            return "chatTypeSecret".equals(type.type) || "chatTypePrivate".equals(type.type);
        }

        return false;
    }

    /**
     * Compares chat ids only, so two objects whose other fields differ still count as equal.
     */
    public boolean isMessageEqual(UserFullInfo fullInfo) {
        if (fullInfo == null) return false;
        return this.id == fullInfo.id;
    }

    /**
     * When that is non-null, this.type and that.type must both be non-null. Users are looked up by
     * type.user_id. Two missing users count as equal, and one missing does not. Otherwise the
     * result compares this flag with whether that user's small photo exists and is already
     * downloaded.
     */
    public boolean isAvaterDownloadEqual(UserFullInfo that) {
        if (that == null) {
            return false;
        } else {
            // Both lookups go to the contact data held by TelegramManager, and either one may come
            // back null.
            UserInfo userInfo1 = UserInfo.getUserInfo(this.type.user_id);
            UserInfo userInfo2 = UserInfo.getUserInfo(that.type.user_id);
            if (userInfo1 == null && userInfo2 == null) return true;

            return userInfo1 != null && userInfo2 != null
                    && (userInfo2.profile_photo != null && userInfo2.profile_photo.isSmallPhotoDownloaded()) == this.isAvaterDownloaded;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The field order here must match readFromParcel and the Parcel constructor exactly. The
     * nested type, photo and userInfo are written as Parcelables and may be null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.is_blocked ? (byte) 1 : (byte) 0);
        dest.writeString(this.share_text);
        dest.writeLong(this.id);
        dest.writeParcelable(this.type, flags);
        dest.writeString(this.title);
        dest.writeParcelable(this.photo, flags);
        dest.writeParcelable(this.userInfo, flags);
        dest.writeString(this.bio);
    }

    @Override
    public ProfilePhoto photo() {
        return photo;
    }

    @Override
    public String title() {
        return title;
    }

    /**
     * The chat id exposed through AbsGroupInfo is this.id.
     */
    @Override
    public long chatId() {
        return id;
    }

    /**
     * Reads into an existing instance in the same order writeToParcel writes, and each nested
     * object is read with its own class loader.
     */
    public void readFromParcel(Parcel source) {
        this.is_blocked = source.readByte() != 0;
        this.share_text = source.readString();
        this.id = source.readLong();
        this.type = source.readParcelable(ChatType.class.getClassLoader());
        this.title = source.readString();
        this.photo = source.readParcelable(ProfilePhoto.class.getClassLoader());
        this.userInfo = source.readParcelable(UserInfo.class.getClassLoader());
        this.bio = source.readString();
    }

    public UserFullInfo() {
    }

    protected UserFullInfo(Parcel in) {
        this.is_blocked = in.readByte() != 0;
        this.share_text = in.readString();
        this.id = in.readLong();
        this.type = in.readParcelable(ChatType.class.getClassLoader());
        this.title = in.readString();
        this.photo = in.readParcelable(ProfilePhoto.class.getClassLoader());
        this.userInfo = in.readParcelable(UserInfo.class.getClassLoader());
        this.bio = in.readString();
    }

    public static final Parcelable.Creator<UserFullInfo> CREATOR = new Parcelable.Creator<UserFullInfo>() {
        @Override
        public UserFullInfo createFromParcel(Parcel source) {
            return new UserFullInfo(source);
        }

        @Override
        public UserFullInfo[] newArray(int size) {
            return new UserFullInfo[size];
        }
    };
}
