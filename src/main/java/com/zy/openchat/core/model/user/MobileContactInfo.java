/*
 * Holds one phone-book contact (its number, a name split into two fields and a matched user id)
 * and moves it between Android components as a Parcelable or through Java serialization. setName
 * splits one full name into the two name fields, and displayName joins them back. The Parcel reads
 * and writes use the same field order: phone, first name, last name, id.
 */
package com.zy.openchat.core.model.user;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.Serializable;

import org.apache.commons.lang3.StringUtils;

public class MobileContactInfo implements Parcelable, Serializable {

    public String phone_number;
    public String first_name;
    public String last_name;
    public long user_id;

    /**
     * Puts the first character in first_name and the rest in last_name, so "Wang" gives "W" and
     * "ang". A one-character name fills only first_name, and a null or empty name sets both fields
     * to empty strings.
     */
    public void setName(String name) {
        if (TextUtils.isEmpty(name)) {
            first_name = "";
            last_name = "";
        } else {
            if (name.length() > 1) {
                first_name = name.substring(0, 1);
                last_name = name.substring(1, name.length());
            } else {
                first_name = name;
                last_name = "";
            }
        }
    }

    /**
     * Concatenates with no separator and treats null parts as empty, so after setName the original
     * name comes back unchanged.
     */
    public String displayName() {
        return (StringUtils.isEmpty(first_name) ? "" : first_name) + (StringUtils.isEmpty(last_name) ? "" : last_name);
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.phone_number);
        dest.writeString(this.first_name);
        dest.writeString(this.last_name);
        dest.writeLong(this.user_id);
    }

    /**
     * Refills an existing instance and must read in exactly the order writeToParcel writes, as
     * must the Parcel constructor below.
     */
    public void readFromParcel(Parcel source) {
        this.phone_number = source.readString();
        this.first_name = source.readString();
        this.last_name = source.readString();
        this.user_id = source.readLong();
    }

    public MobileContactInfo() {
    }

    protected MobileContactInfo(Parcel in) {
        this.phone_number = in.readString();
        this.first_name = in.readString();
        this.last_name = in.readString();
        this.user_id = in.readLong();
    }

    public static final Parcelable.Creator<MobileContactInfo> CREATOR = new Parcelable.Creator<MobileContactInfo>() {
        @Override
        public MobileContactInfo createFromParcel(Parcel source) {
            return new MobileContactInfo(source);
        }

        @Override
        public MobileContactInfo[] newArray(int size) {
            return new MobileContactInfo[size];
        }
    };
}
