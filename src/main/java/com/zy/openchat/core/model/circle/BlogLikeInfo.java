/*
 * Carries the likes on a blog: a type tag from the JSON "@type" key, a total count and a list of
 * BlogUserDateInfo entries. writeToParcel, readFromParcel and the Parcel constructor all use the
 * same field order.
 */
package com.zy.openchat.core.model.circle;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BlogLikeInfo implements Parcelable {
    @SerializedName("@type")
    public String type;
    /**
     * Stored apart from user_dates; nothing here keeps it equal to the list size.
     */
    public int total_count;
    public List<BlogUserDateInfo> user_dates;

    public BlogLikeInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.type);
        dest.writeInt(this.total_count);
        dest.writeTypedList(this.user_dates);
    }

    /**
     * Refills an existing instance; keep it in step with writeToParcel and the constructor.
     */
    public void readFromParcel(Parcel source) {
        this.type = source.readString();
        this.total_count = source.readInt();
        this.user_dates = source.createTypedArrayList(BlogUserDateInfo.CREATOR);
    }

    protected BlogLikeInfo(Parcel in) {
        this.type = in.readString();
        this.total_count = in.readInt();
        this.user_dates = in.createTypedArrayList(BlogUserDateInfo.CREATOR);
    }

    public static final Parcelable.Creator<BlogLikeInfo> CREATOR = new Parcelable.Creator<BlogLikeInfo>() {
        @Override
        public BlogLikeInfo createFromParcel(Parcel source) {
            return new BlogLikeInfo(source);
        }

        @Override
        public BlogLikeInfo[] newArray(int size) {
            return new BlogLikeInfo[size];
        }
    };
}
