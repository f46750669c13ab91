/*
 * Describes one size variant of a photo: a type code, its dimensions and its file. It counts as
 * downloaded only when the file's local info reports that the file exists. Parcel writes and reads
 * follow the order type, width, height, file, not the order the fields are declared.
 */
package com.zy.openchat.core.model.photo;

import android.os.Parcel;
import android.os.Parcelable;

import com.zy.openchat.core.model.file.FileInfo;

public class PhotoSizeInfo implements Parcelable {
    public String type;// PhotoSize type
    public FileInfo photo;// Information about the photo file

    public float width;// Photo width
    public float height;// Photo height

    /**
     * Checks file existence through local.isExist(), not a download-completed flag.
     */
    public boolean isPhotoDownloaded(){
        if (photo != null && photo.local != null && photo.local.isExist()){
            return true;
        }
        return false;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.type);
        dest.writeFloat(this.width);
        dest.writeFloat(this.height);
        // The file is written last, so the Parcel constructor must read it after both floats.
        dest.writeParcelable(this.photo, flags);
    }

    public PhotoSizeInfo() {
    }

    protected PhotoSizeInfo(Parcel in) {
        this.type = in.readString();
        this.width = in.readFloat();
        this.height = in.readFloat();
        this.photo = in.readParcelable(FileInfo.class.getClassLoader());
    }

    public static final Creator<PhotoSizeInfo> CREATOR = new Creator<PhotoSizeInfo>() {
        @Override
        public PhotoSizeInfo createFromParcel(Parcel source) {
            return new PhotoSizeInfo(source);
        }

        @Override
        public PhotoSizeInfo[] newArray(int size) {
            return new PhotoSizeInfo[size];
        }
    };
}
