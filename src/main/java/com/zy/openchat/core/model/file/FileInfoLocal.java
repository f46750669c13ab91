/*
 * Holds the local state of one file: its path, capability and download flags, and three byte
 * counters. isExist checks the path against the file system. The parcel code stores each boolean
 * as one byte, in a fixed field order.
 */
package com.zy.openchat.core.model.file;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;

import org.apache.commons.lang3.StringUtils;

public class FileInfoLocal implements Parcelable {


    public String path;

    public boolean can_be_downloaded;

    public boolean can_be_deleted;

    public boolean is_downloading_active;

    public boolean is_downloading_completed;

    public long download_offset;

    public long downloaded_prefix_size;

    public long downloaded_size;

    /**
     * Returns false for a null or empty path. Any exception from the File check is logged and also
     * reported as false.
     */
    public boolean isExist(){
        if (!StringUtils.isEmpty(this.path)) {

            try {
                return new File(this.path).exists();
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        return false;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.path);
        // Booleans are written as 1 or 0 bytes because they are read back with readByte. The
        // constructor turns any non-zero byte into true.
        dest.writeByte(this.can_be_downloaded ? (byte) 1 : (byte) 0);
        dest.writeByte(this.can_be_deleted ? (byte) 1 : (byte) 0);
        dest.writeByte(this.is_downloading_active ? (byte) 1 : (byte) 0);
        dest.writeByte(this.is_downloading_completed ? (byte) 1 : (byte) 0);
        dest.writeLong(this.download_offset);
        dest.writeLong(this.downloaded_prefix_size);
        dest.writeLong(this.downloaded_size);
    }

    public FileInfoLocal() {
    }

    protected FileInfoLocal(Parcel in) {
        this.path = in.readString();
        this.can_be_downloaded = in.readByte() != 0;
        this.can_be_deleted = in.readByte() != 0;
        this.is_downloading_active = in.readByte() != 0;
        this.is_downloading_completed = in.readByte() != 0;
        // The three longs follow the four flag bytes; any change to this order must be mirrored in
        // writeToParcel.
        this.download_offset = in.readLong();
        this.downloaded_prefix_size = in.readLong();
        this.downloaded_size = in.readLong();
    }

    public static final Parcelable.Creator<FileInfoLocal> CREATOR = new Parcelable.Creator<FileInfoLocal>() {
        @Override
        public FileInfoLocal createFromParcel(Parcel source) {
            return new FileInfoLocal(source);
        }

        @Override
        public FileInfoLocal[] newArray(int size) {
            return new FileInfoLocal[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
