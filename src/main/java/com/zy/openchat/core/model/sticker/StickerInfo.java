/*
 * Describes a sticker by size, thumbnail and animation file, and answers where its animation lives
 * on the device. The local check first trusts the local entry of the animation FileInfo, then
 * falls back to a file named file_name in the user video directory. isAnimationDownloaded and
 * localAnimationPath use the same two steps, so they agree on whether a path exists. The object
 * travels through a Parcel with duration first and the two nested Parcelables last.
 */
package com.zy.openchat.core.model.sticker;

import android.os.Parcel;
import android.os.Parcelable;

import com.zy.openchat.Constants;
import com.zy.openchat.core.model.file.FileInfo;
import com.zy.openchat.core.model.photo.ThumbnailInfo;

import java.io.File;

import org.apache.commons.lang3.StringUtils;

public class StickerInfo  implements Parcelable  {
    public ThumbnailInfo thumbnail;

    /**
     * The width of the sticker.
     */
    public int width;

    /**
     * The height of the sticker.
     */
    public int height;

    public FileInfo animation;

    /**
     * Used only by the local fallback lookup and the Parcel; a null or empty name skips that
     * lookup.
     */
    private String file_name;

    private String mime_type;


    /**
     * 判断动画贴纸时候，已经下载至本地
     */
    public boolean isAnimationDownloaded() {
        if (animation != null && animation.local != null && animation.local.isExist()) {
            return true;
        }
        //按文件名在本地视频目录中查找
        if (!StringUtils.isEmpty(file_name)) {
            try {
                // The directory and the name are joined as strings, with no separator added here.
                // Any exception while building or checking the path is printed, and the method
                // then returns false.
                String path = Constants.userVideoPath() + file_name ;
                File fl = new File(path);
                if (fl.exists()) {
                    return true;
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * 返回动画贴纸本地文件的路径，
     * 没有本地文件时，按文件名在本地视频目录中查找
     * */
    public String localAnimationPath() {
        if (animation != null && animation.local != null && animation.local.isExist()) {
            return animation.local.path;
        }
        if (!StringUtils.isEmpty(file_name)) {
            try {
                String path = Constants.userVideoPath() + file_name ;
                File fl = new File(path);
                if(fl.exists()){
                    return path;
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return null;
    }

    public long getAnimationFileId() {
        if (null != animation) {
            return animation.id;
        }
        return 0;
    }

    /**
     * Gives an empty string, not null, when the animation or its remote part is missing.
     */
    public String getRemoteAnimationFileId() {
        if (null != animation && animation.remote != null) {
            return animation.remote.id;
        }
        return "";
    }


    /**
     * Replaces the animation only when one is already set; with animation null the call does
     * nothing, and a null info clears an existing animation.
     */
    public void updateAnimationFile(FileInfo info) {
        if (animation != null) {
            animation = info;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel order is duration, width, height, file_name, mime_type, thumbnail, animation,
        // and both readers below must match it.
        dest.writeLong(this.duration);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
        dest.writeString(this.file_name);
        dest.writeString(this.mime_type);
        dest.writeParcelable(this.thumbnail, flags);
        dest.writeParcelable(this.animation, flags);
    }

    public void readFromParcel(Parcel source) {
        this.duration = source.readLong();
        this.width = source.readInt();
        this.height = source.readInt();
        this.file_name = source.readString();
        this.mime_type = source.readString();
        // Each nested Parcelable is read with its own class loader so that its CREATOR can be
        // found.
        this.thumbnail = source.readParcelable(ThumbnailInfo.class.getClassLoader());
        this.animation = source.readParcelable(FileInfo.class.getClassLoader());
    }

    public StickerInfo() {
    }

    protected StickerInfo(Parcel in) {
        this.duration = in.readLong();
        this.width = in.readInt();
        this.height = in.readInt();
        this.file_name = in.readString();
        this.mime_type = in.readString();
        this.thumbnail = in.readParcelable(ThumbnailInfo.class.getClassLoader());
        this.animation = in.readParcelable(FileInfo.class.getClassLoader());
    }

    public static final Parcelable.Creator<StickerInfo> CREATOR = new Parcelable.Creator<StickerInfo>() {
        @Override
        public StickerInfo createFromParcel(Parcel source) {
            return new StickerInfo(source);
        }

        @Override
        public StickerInfo[] newArray(int size) {
            return new StickerInfo[size];
        }
    };

    /**
     * Declared last but written first in the Parcel; this class does not fix its unit.
     */
    public long duration;
}
