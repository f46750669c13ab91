/*
 * Holds a user's kind, read by Gson from the JSON key "@type", and passes it between screens as a
 * Parcelable. writeToParcel writes only that one string and the Parcel constructor reads it back,
 * so any field added later must be written and read in the same order.
 */
package com.zy.openchat.core.model.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * The kind of a user, e.g. "userTypeRegular", "userTypeBot" or "userTypeDeleted".
 */
public class UserType implements Parcelable {

    @SerializedName("@type")
    public String type;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.type);
    }

    public UserType() {
    }

    protected UserType(Parcel in) {
        this.type = in.readString();
    }

    /**
     * Android looks up this static CREATOR to rebuild a UserType from a Parcel, through the Parcel
     * constructor above.
     */
    public static final Parcelable.Creator<UserType> CREATOR = new Parcelable.Creator<UserType>() {
        @Override
        public UserType createFromParcel(Parcel source) {
            return new UserType(source);
        }

        @Override
        public UserType[] newArray(int size) {
            return new UserType[size];
        }
    };
}
