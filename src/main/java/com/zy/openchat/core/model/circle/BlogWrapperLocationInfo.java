/*
 * Pairs a point (BlogLocationInfo) with an address string and a type tag, which Gson maps from the
 * JSON "@type" key. In a Parcel the nested location is written between the two strings, and both
 * readFromParcel and the Parcel constructor read in that same order.
 */
package com.zy.openchat.core.model.circle;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class BlogWrapperLocationInfo implements Parcelable {
    @SerializedName("@type")
    public String type;
    public BlogLocationInfo location;
    public String address;


    public BlogWrapperLocationInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.type);
        // location may be null, in which case it is written as a null entry and read back as null.
        // The readers pass BlogLocationInfo's class loader so the nested object can be rebuilt.
        dest.writeParcelable(this.location, flags);
        dest.writeString(this.address);
    }

    public void readFromParcel(Parcel source) {
        this.type = source.readString();
        this.location = source.readParcelable(BlogLocationInfo.class.getClassLoader());
        this.address = source.readString();
    }

    protected BlogWrapperLocationInfo(Parcel in) {
        this.type = in.readString();
        this.location = in.readParcelable(BlogLocationInfo.class.getClassLoader());
        this.address = in.readString();
    }

    public static final Creator<BlogWrapperLocationInfo> CREATOR = new Creator<BlogWrapperLocationInfo>() {
        @Override
        public BlogWrapperLocationInfo createFromParcel(Parcel source) {
            return new BlogWrapperLocationInfo(source);
        }

        @Override
        public BlogWrapperLocationInfo[] newArray(int size) {
            return new BlogWrapperLocationInfo[size];
        }
    };
}
