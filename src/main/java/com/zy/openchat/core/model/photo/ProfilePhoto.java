/*
 * Pairs a small and a big file for a profile photo and answers id, download-state and local-path
 * queries for each with null-tolerant fallbacks. Download state needs both a completed-download
 * flag and a non-empty path. The path getters return the stored path whether or not the download
 * has finished. Parcel writes and reads use the order id, small, big.
 */
package com.zy.openchat.core.model.photo;

import android.os.Parcel;
import android.os.Parcelable;

import com.zy.openchat.core.model.file.FileInfo;

import org.apache.commons.lang3.StringUtils;

public class ProfilePhoto implements Parcelable {
    public String id;// Unique ID of the profile photo
    public FileInfo small;// A small photo
    public FileInfo big; // A big photo


    /**
     * Returns 0 when the big file is absent, so 0 cannot tell a missing file from one whose id is
     * 0.
     */
    public long fileBigId() {
        if (big != null) {
            return big.id;
        }
        return 0;
    }


    public long fileSmallId() {
        if (small != null) {
            return small.id;
        }
        return 0;
    }

    /**
     * StringUtils.isEmpty treats both null and "" as empty, so a completed download with no
     * recorded path still counts as not downloaded.
     */
    public boolean isSmallPhotoDownloaded() {
        if (small != null && small.local != null && small.local.is_downloading_completed && !StringUtils.isEmpty(small.local.path)) {
            return true;
        }
        return false;
    }

    public boolean isBigPhotoDownloaded() {
        if (big != null && big.local != null && big.local.is_downloading_completed && !StringUtils.isEmpty(big.local.path)) {
            return true;
        }
        return false;
    }

    public String localBigPath() {
        if (big != null && big.local != null) {
            return big.local.path;
        }
        return null;
    }

    /**
     * Returns the path even when is_downloading_completed is false, so callers needing a finished
     * file should check isSmallPhotoDownloaded() first.
     */
    public String localSmallPath() {
        if (small != null && small.local != null) {
            return small.local.path;
        }
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads these three values in exactly this order.
        dest.writeString(this.id);
        dest.writeParcelable(this.small, flags);
        dest.writeParcelable(this.big, flags);
    }

    public ProfilePhoto() {
    }

    protected ProfilePhoto(Parcel in) {
        this.id = in.readString();
        this.small = in.readParcelable(FileInfo.class.getClassLoader());
        this.big = in.readParcelable(FileInfo.class.getClassLoader());
    }

    public static final Parcelable.Creator<ProfilePhoto> CREATOR = new Parcelable.Creator<ProfilePhoto>() {
        @Override
        public ProfilePhoto createFromParcel(Parcel source) {
            return new ProfilePhoto(source);
        }

        @Override
        public ProfilePhoto[] newArray(int size) {
            return new ProfilePhoto[size];
        }
    };
}
