/*
 * Describes one account known on the device: its user id, its phone, the name of its data folder
 * and whether it is the account now logged in. It can be written to and read from a Parcel, and
 * AuthUserManager stores lists of it as JSON.
 */
package com.zy.openchat.core.manager;

import android.os.Parcel;
import android.os.Parcelable;

import com.zy.openchat.Constants;

import java.io.File;

import org.apache.commons.lang3.StringUtils;

public class AuthUserInfo implements Parcelable {

    /**
     * 0 until the real id is known; AuthUserManager.updateCurrentUserId fills it in only while it
     * is still 0.
     */
    public long userId;
    public String phone;
    /**
     * Folder name only, not a path; data_directoryPath joins it onto Constants.authUserRootPath.
     */
    public String data_directory;
    public long lastLoginTime;
    public boolean isCurrentLoginUser;

    public String data_directoryPath() {
        return Constants.authUserRootPath() + data_directory +  File.separator;
    }

    /**
     * Compares phones loosely: first an exact match, then a match after dropping one leading '+'
     * from each side, then a match after also dropping one leading '0'. For example, "+0123" and
     * "123" become "0123" and "123", then "123" and "123", so they match. Null or empty on either
     * side never matches.
     */
    public boolean isThisPhone(String phone) {
        if (StringUtils.isEmpty(phone)) return false;
        if (StringUtils.isEmpty(this.phone)) return false;
        if (phone.equals(this.phone)) return true;

        String originPhone = this.phone;

        String phone1 = phone;
        if (originPhone.startsWith("+")) originPhone = originPhone.substring(1);
        if (phone1.startsWith("+")) phone1 = phone1.substring(1);

        if (phone1.equals(originPhone)) return true;

        if (phone1.startsWith("0")) phone1 = phone1.substring(1);
        if (originPhone.startsWith("0")) originPhone = originPhone.substring(1);
        if (phone1.equals(originPhone)) return true;

        return false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.userId);
        dest.writeString(this.phone);
        dest.writeString(this.data_directory);
        dest.writeLong(this.lastLoginTime);
        dest.writeByte(this.isCurrentLoginUser ? (byte) 1 : (byte) 0);
    }

    public AuthUserInfo() {
    }

    protected AuthUserInfo(Parcel in) {
        this.userId = in.readLong();
        this.phone = in.readString();
        this.data_directory = in.readString();
        this.lastLoginTime = in.readLong();
        this.isCurrentLoginUser = in.readByte() != 0;
    }

    public static final Parcelable.Creator<AuthUserInfo> CREATOR = new Parcelable.Creator<AuthUserInfo>() {
        @Override
        public AuthUserInfo createFromParcel(Parcel source) {
            return new AuthUserInfo(source);
        }

        @Override
        public AuthUserInfo[] newArray(int size) {
            return new AuthUserInfo[size];
        }
    };
}
