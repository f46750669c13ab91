/*
 * Holds a user's presence as read from JSON, where the "@type" key names the kind of status, and
 * turns it into a localized label. UserInfo.isOnline checks the same type strings. It is also a
 * Parcelable, so it can travel inside a parcelled UserInfo.
 */
package com.zy.openchat.core.model.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.ja.openchat.R;
import com.zy.openchat.App;
import com.zy.openchat.util.TimeUtils;

public class UserStatus implements Parcelable {

    @SerializedName("@type")
    public String type;
    public long was_online;//---is used in userStatusOffline
    public long expires;

    /**
     * Maps each known status type to a localized string, and any other type or a null type to an
     * empty string.
     */
    public String getLable() {
        if ("userStatusLastMonth".equals(type)) {
            return App.getInstanse().getString(R.string.online_a_month_ago);
        } else if ("userStatusLastWeek".equals(type)) {
            return App.getInstanse().getString(R.string.online_a_week_ago);
        } else if ("userStatusOffline".equals(type)) {
            if (this.was_online > 0) {
                // was_online is multiplied by 1000 before TimeUtils formats it, and then the
                // online suffix is added. A zero or negative value shows the plain offline text
                // instead.
                return TimeUtils.onlineText(this.was_online * 1000) + " " + App.getInstanse().getString(R.string.online_text);
            } else {
                return App.getInstanse().getString(R.string.offline_text);
            }
        } else if ("userStatusOnline".equals(type)) {
            return App.getInstanse().getString(R.string.online_1_text);
        } else if ("userStatusRecently".equals(type)) {
            return App.getInstanse().getString(R.string.recently_online);
        } else {
            return "";
        }
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order must match the Parcel constructor and readFromParcel: type, then was_online, then
     * expires.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.type);
        dest.writeLong(this.was_online);
        dest.writeLong(this.expires);
    }

    public void readFromParcel(Parcel source) {
        this.type = source.readString();
        this.was_online = source.readLong();
        this.expires = source.readLong();
    }

    public UserStatus() {
    }

    protected UserStatus(Parcel in) {
        this.type = in.readString();
        this.was_online = in.readLong();
        this.expires = in.readLong();
    }

    public static final Parcelable.Creator<UserStatus> CREATOR = new Parcelable.Creator<UserStatus>() {
        @Override
        public UserStatus createFromParcel(Parcel source) {
            return new UserStatus(source);
        }

        @Override
        public UserStatus[] newArray(int size) {
            return new UserStatus[size];
        }
    };
}
