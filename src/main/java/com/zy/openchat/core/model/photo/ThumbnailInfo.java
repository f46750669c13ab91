/*
 * Describes a thumbnail: its format, dimensions and file. It exposes a download check and a
 * local-path getter that use different tests, so one can succeed while the other fails. Parcel
 * writes and reads follow the order width, height, file, format.
 */
package com.zy.openchat.core.model.photo;

import android.os.Parcel;
import android.os.Parcelable;

import com.zy.openchat.core.model.file.FileInfo;

import org.apache.commons.lang3.StringUtils;

public class ThumbnailInfo implements Parcelable {
    public ThumbnailFormatInfo format;// Thumbnail format

    public float width;// Thumbnail width
    public float height;// Thumbnail height

    public FileInfo file;// The thumbnail file

    /**
     * Requires is_downloading_completed plus a path that is neither null nor "", without checking
     * that the file exists.
     */
    public boolean isThumbnailDownloaded() {
        if (file != null && file.local != null && file.local.is_downloading_completed && ! StringUtils.isEmpty(file.local.path)) {
            return true;
        }
        return false;
    }

    /**
     * Uses local.isExist() instead of the completion flag, so it can return null for a thumbnail
     * that isThumbnailDownloaded() reports as downloaded, and the reverse.
     */
    public String localPath() {
        if (file != null && file.local != null && file.local.isExist()) {
            return file.local.path;
        }
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(this.width);
        dest.writeFloat(this.height);
        dest.writeParcelable(this.file, flags);
        // The format is written after the file, so the Parcel constructor must read the file first
        // and then the format.
        dest.writeParcelable(this.format, flags);
    }

    public ThumbnailInfo() {
    }

    protected ThumbnailInfo(Parcel in) {
        this.width = in.readFloat();
        this.height = in.readFloat();
        this.file = in.readParcelable(FileInfo.class.getClassLoader());
        this.format = in.readParcelable(ThumbnailFormatInfo.class.getClassLoader());
    }

    public static final Creator<ThumbnailInfo> CREATOR = new Creator<ThumbnailInfo>() {
        @Override
        public ThumbnailInfo createFromParcel(Parcel source) {
            return new ThumbnailInfo(source);
        }

        @Override
        public ThumbnailInfo[] newArray(int size) {
            return new ThumbnailInfo[size];
        }
    };
}
