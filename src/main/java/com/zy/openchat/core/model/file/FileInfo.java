/*
 * Describes one file by its id and sizes, with optional local download state and remote upload
 * state, all parceled in a fixed order.
 */
package com.zy.openchat.core.model.file;

import android.os.Parcel;
import android.os.Parcelable;

public class FileInfo implements Parcelable {

    public long id;

    public long size;

    public long expected_size;

    public FileInfoLocal local;

    public FileInfoRemote remote;

    /**
     * A missing local record counts as not completed.
     */
    public boolean isCompleted() {

        if (local != null) {

            return this.local.is_downloading_completed;
        }

        return false;
    }


    /**
     * Sums downloaded_prefix_size and download_offset; for example, 1000 + 500 gives 1500. Returns
     * 0 when there is no local record.
     */
    public long downloadedStart() {
        if (this.local != null) {
            return this.local.downloaded_prefix_size+this.local.download_offset;
        }

        return 0;
    }

    public FileInfo() {
    }


    /**
     * The order is id, size, expected_size, local, remote. The Parcel constructor reads the same
     * sequence, and null nested parts come back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeLong(this.size);
        dest.writeLong(this.expected_size);
        dest.writeParcelable(this.local, flags);
        dest.writeParcelable(this.remote, flags);
    }


    protected FileInfo(Parcel in) {
        this.id = in.readLong();
        this.size = in.readLong();
        this.expected_size = in.readLong();
        this.local = in.readParcelable(FileInfoLocal.class.getClassLoader());
        this.remote = in.readParcelable(FileInfoRemote.class.getClassLoader());
    }

    public static final Parcelable.Creator<FileInfo> CREATOR = new Parcelable.Creator<FileInfo>() {
        @Override
        public FileInfo createFromParcel(Parcel source) {
            return new FileInfo(source);
        }

        @Override
        public FileInfo[] newArray(int size) {
            return new FileInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

}
