/*
 * Holds a blog post's media: a type tag from the JSON "@type" key, a list of photos, and an
 * optional video and animation, both as VideoInfo. It is parcelled inside BlogInfo. BlogInfo reads
 * these fields to update files, compute upload progress and start downloads.
 */
package com.zy.openchat.core.model.circle;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.zy.openchat.core.model.photo.PhotoInfo;
import com.zy.openchat.core.model.video.VideoInfo;

import java.util.List;

public class BlogContentInfo implements Parcelable {
    @SerializedName("@type")
    public String type;
    public List<PhotoInfo> photos;
    public VideoInfo video;
    public VideoInfo animation;

    public BlogContentInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.type);
        // Reads must match this order: type, photos, video, then animation.
        dest.writeTypedList(this.photos);
        dest.writeParcelable(this.video, flags);
        dest.writeParcelable(this.animation, flags);
    }

    /**
     * Fills an existing instance with the same reads as the Parcel constructor. Both must change
     * together with writeToParcel.
     */
    public void readFromParcel(Parcel source) {
        this.type = source.readString();
        // A null list written by writeTypedList comes back as null here.
        this.photos = source.createTypedArrayList(PhotoInfo.CREATOR);
        this.video = source.readParcelable(VideoInfo.class.getClassLoader());
        this.animation = source.readParcelable(VideoInfo.class.getClassLoader());
    }

    protected BlogContentInfo(Parcel in) {
        this.type = in.readString();
        this.photos = in.createTypedArrayList(PhotoInfo.CREATOR);
        this.video = in.readParcelable(VideoInfo.class.getClassLoader());
        this.animation = in.readParcelable(VideoInfo.class.getClassLoader());
    }

    public static final Parcelable.Creator<BlogContentInfo> CREATOR = new Parcelable.Creator<BlogContentInfo>() {
        @Override
        public BlogContentInfo createFromParcel(Parcel source) {
            return new BlogContentInfo(source);
        }

        @Override
        public BlogContentInfo[] newArray(int size) {
            return new BlogContentInfo[size];
        }
    };
}
