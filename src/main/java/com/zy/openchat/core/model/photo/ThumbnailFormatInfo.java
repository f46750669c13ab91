/*
 * Holds a thumbnail's format as a single type string, filled from JSON by Gson and carried across
 * Parcel boundaries as one string.
 */
package com.zy.openchat.core.model.photo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ThumbnailFormatInfo implements Parcelable {
    @SerializedName("@type")
    public String type;// Contains format of the thumbnail


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.type);
    }

    public ThumbnailFormatInfo() {
    }

    protected ThumbnailFormatInfo(Parcel in) {
        this.type = in.readString();
    }

    public static final Creator<ThumbnailFormatInfo> CREATOR = new Creator<ThumbnailFormatInfo>() {
        @Override
        public ThumbnailFormatInfo createFromParcel(Parcel source) {
            return new ThumbnailFormatInfo(source);
        }

        @Override
        public ThumbnailFormatInfo[] newArray(int size) {
            return new ThumbnailFormatInfo[size];
        }
    };
}
