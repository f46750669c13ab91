/*
 * Chooses which size variant of a photo to display, one rule for the message bubble and one for
 * the preview. The size, upload progress, path, file id, remote id and file-replacement helpers
 * all route through messagePhoto(), so they act on whichever variant that rule picks at call time.
 * Sizes and the sticker flag are written to and read from a Parcel in a fixed order.
 */
package com.zy.openchat.core.model.photo;

import android.os.Parcel;
import android.os.Parcelable;

import com.zy.openchat.core.model.file.FileInfo;

import java.util.List;

public class PhotoInfo implements Parcelable {
    public boolean has_stickers;

    public List<PhotoSizeInfo> sizes;

    /**
     * 获取图片聊天中消息中显示的图片
     */
    public PhotoSizeInfo messagePhoto() {
        // Makes three passes. The first takes a type "i" entry whose local file exists. The second
        // takes a type "x" entry that has local info, without checking that the file exists.
        // Otherwise it falls back to the first entry. It returns null when sizes is null or empty.
        // Example: [y, x with local info] returns x, and [y] alone returns y.
        if (sizes != null && sizes.size() > 0) {
            for (PhotoSizeInfo photoSizeInfo : sizes) {
                if ("i".equals(photoSizeInfo.type)
                        && photoSizeInfo.photo != null
                        && photoSizeInfo.photo.local != null
                        && photoSizeInfo.photo.local.isExist()) {
                    return photoSizeInfo;
                }
            }
            for (PhotoSizeInfo photoSizeInfo : sizes) {
                if ("x".equals(photoSizeInfo.type)
                        && photoSizeInfo.photo != null
                        && photoSizeInfo.photo.local != null) {
                    return photoSizeInfo;
                }
            }
            return sizes.get(0);
        }
        return null;
    }

    public PhotoSizeInfo previewPhoto() {
        // Uses the same type "i" first pass as messagePhoto(), then looks for type "y" with local
        // info, and otherwise falls back to the last entry rather than the first.
        if (sizes != null && sizes.size() > 0) {
            for (PhotoSizeInfo photoSizeInfo : sizes) {
                if ("i".equals(photoSizeInfo.type)
                        && photoSizeInfo.photo != null
                        && photoSizeInfo.photo.local != null
                        && photoSizeInfo.photo.local.isExist()) {
                    return photoSizeInfo;
                }
            }
            for (PhotoSizeInfo photoSizeInfo : sizes) {
                if ("y".equals(photoSizeInfo.type)
                        && photoSizeInfo.photo != null
                        && photoSizeInfo.photo.local != null) {
                    return photoSizeInfo;
                }
            }
            return sizes.get(sizes.size() - 1);
        }
        return null;
    }

    /**
     * Returns a boxed Boolean. The result comes from whichever size messagePhoto() picked, which
     * may be the bare fallback entry, and is false when no size exists.
     */
    public Boolean isPhotoDownloaded() {
        PhotoSizeInfo messagePhoto = messagePhoto();


        if (messagePhoto != null) {
            return messagePhoto.isPhotoDownloaded();
        }
        return false;
    }

    /**
     * Returns 0 when no size or file is present.
     */
    public long totalSize() {
        PhotoSizeInfo messagePhoto = messagePhoto();
        if (messagePhoto != null && messagePhoto.photo != null) {
            return messagePhoto.photo.expected_size;
        }
        return 0;
    }

    public long uploadedSize() {
        PhotoSizeInfo messagePhoto = messagePhoto();
        if (messagePhoto == null || messagePhoto.photo == null || messagePhoto.photo.remote == null) {
            return 0;
        }
        return messagePhoto.photo.remote.uploaded_size;
    }

    /**
     * The path may point to a file not yet on disk, because the type "x" pass does not check
     * existence.
     */
    public String getPhotoImagePath() {
        PhotoSizeInfo messagePhoto = messagePhoto();
        if (messagePhoto != null && messagePhoto.photo != null && messagePhoto.photo.local != null) {
            return messagePhoto.photo.local.path;
        }
        return null;
    }

    public long getPhotoFileId() {
        PhotoSizeInfo messagePhoto = messagePhoto();
        if (messagePhoto != null && messagePhoto.photo != null) {
            return messagePhoto.photo.id;
        }
        return 0L;
    }

    public String getRemotePhotoFileId() {
        PhotoSizeInfo messagePhoto = messagePhoto();
        if (messagePhoto != null && messagePhoto.photo != null && messagePhoto.photo.remote != null) {
            return messagePhoto.photo.remote.id;
        }
        // Returns an empty string, not null, when no remote info exists.
        return "";
    }

    /**
     * Replaces the file on the size messagePhoto() currently picks, but only when its id matches.
     * Because that choice depends on local file state, a replacement can change which size later
     * calls pick. updateFile must be non-null.
     */
    public boolean updatePhotoFile(FileInfo updateFile) {
        if (getPhotoFileId() == updateFile.id) {
            messagePhoto().photo = updateFile;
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
        // Writes sizes before has_stickers; readFromParcel and the Parcel constructor read them
        // back in this same order.
        dest.writeTypedList(this.sizes);
        dest.writeByte(this.has_stickers ? (byte) 1 : (byte) 0);
    }

    public void readFromParcel(Parcel source) {
        this.sizes = source.createTypedArrayList(PhotoSizeInfo.CREATOR);
        this.has_stickers = source.readByte() != 0;
    }

    public PhotoInfo() {
    }

    protected PhotoInfo(Parcel in) {
        this.sizes = in.createTypedArrayList(PhotoSizeInfo.CREATOR);
        this.has_stickers = in.readByte() != 0;
    }

    public static final Creator<PhotoInfo> CREATOR = new Creator<PhotoInfo>() {
        @Override
        public PhotoInfo createFromParcel(Parcel source) {
            return new PhotoInfo(source);
        }

        @Override
        public PhotoInfo[] newArray(int size) {
            return new PhotoInfo[size];
        }
    };
}
