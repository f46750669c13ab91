/*
 * Holds a video message's metadata together with two FileInfo records, one for the video and one
 * for the animation. It derives sizes, ids and download progress from them, each with a zero,
 * empty or false answer when a record or its local or remote part is absent. The local path and
 * downloaded checks first trust the FileInfo local state. Failing that, they look for file_name
 * inside the user video directory. The object is turned into a Parcel and back, with nested
 * Parcelables.
 */
package com.zy.openchat.core.model.video;

import android.os.Parcel;
import android.os.Parcelable;

import com.zy.openchat.Constants;
import com.zy.openchat.core.model.file.FileInfo;
import com.zy.openchat.core.model.photo.ThumbnailInfo;

import java.io.File;

import org.apache.commons.lang3.StringUtils;

public class VideoInfo implements Parcelable {
    public String file_name; //Video file name
    public int duration; // Duration of the video
    public float width; // Video width
    public float height; // Video height
    public ThumbnailInfo thumbnail; // Video thumbnail
    public FileInfo video; // File containing the video
    public FileInfo animation; // File containing the animation

    public boolean isVideo() {
        return video != null;
    }

    /**
     * Expected size of the video file, or 0 when no video record is set.
     */
    public long totalSize() {
        return video != null ? video.expected_size : 0;
    }

    /**
     * Bytes downloaded so far. It is 0 when either the video record or its local state is missing.
     */
    public long donwloadSize() {
        return (video != null && video.local != null) ? video.local.downloaded_size : 0;
    }

    public long totalAnimationSize() {
        return animation != null ? animation.expected_size : 0;
    }

    public long donwloadAnimationSize() {
        return (animation != null && animation.local != null) ? animation.local.downloaded_size : 0;
    }

    /**
     * Where the animation's downloaded data ends: download_offset plus downloaded_prefix_size. For
     * example, 1000 + 500 gives 1500. It is 0 without local state.
     */
    public long donwloadAnimationStart() {
        return (animation != null && animation.local != null) ? animation.local.download_offset + animation.local.downloaded_prefix_size : 0;
    }

    public long getVideoFileId() {
        return video != null ? video.id : 0;
    }
    /**
     * Returns an empty string, never null, when the file or its remote part is absent.
     */
    public String getRemoteVideoFileId() {
        return (video != null && video.remote != null) ? video.remote.id : "";
    }
    public String getRemoteAnimationFileId() {
        return (animation != null && animation.remote != null) ? animation.remote.id : "";
    }

    /**
     * Delegates to FileInfo.downloadedStart and uses 0 when there is no video.
     */
    public long downloadedStart() {
        return video != null ? video.downloadedStart() : 0;
    }

    public long getAnimationFileId() {
        return animation != null ? animation.id: 0;
    }

    /**
     * Tries the FileInfo local path first, if it exists on disk. Next it tries userVideoPath plus
     * file_name, if that file exists. Otherwise it returns null. An exception while building or
     * checking the fallback path is printed and treated as not found.
     */
    public String localVideoPath() {
        if (video != null && video.local!=null && video.local.isExist()) {
            return video.local.path;
        }
        if(!StringUtils.isEmpty(file_name)){
            try {
                String path = Constants.userVideoPath() + file_name;
                File file = new File(path);
                if(file.exists()){
                    return path;
                }
            }catch (Exception ex){
                ex.printStackTrace();
            }

        }
        return null;
    }

    /**
     * The fallback uses the same file_name path as localVideoPath, so the video and the animation
     * can resolve to the same file.
     */
    public String localAnimationPath() {
        if (animation != null && animation.local!=null && animation.local.isExist()) {
            return animation.local.path;
        }
        if(!StringUtils.isEmpty(file_name)){
            try {
                String path = Constants.userVideoPath() + file_name;
                File file = new File(path);
                if(file.exists()){
                    return path;
                }
            }catch (Exception ex){
                ex.printStackTrace();
            }
        }
        return null;
    }
    /**
     * Needs both a file on disk and the local is_downloading_completed flag. A file found only
     * through the file_name fallback is not enough, because the flag still requires video.local.
     */
    public boolean isVideoDownloadComplete(){
        return isVideoDownloaded() && video != null && video.local!=null && video.local.is_downloading_completed;
    }
    /**
     * Checks only the completion flag, not whether the file exists.
     */
    public boolean isAnimationDownloadComplete(){
        return (animation != null && animation.local!=null) ? animation.local.is_downloading_completed : false;
    }

    /**
     * Follows the same lookup order as localVideoPath but returns whether a path was found.
     */
    public boolean isVideoDownloaded() {
        if (video != null && video.local!=null && video.local.isExist()) {
            return true;
        }
        if(!StringUtils.isEmpty(file_name)){
            try {
                String path = Constants.userVideoPath() + file_name;
                File file = new File(path);
                if(file.exists()){
                    return true;
                }
            }catch (Exception ex){
                ex.printStackTrace();
            }

        }
        return false;
    }

    public boolean isAnimationDownloaded() {
        if (animation != null && animation.local!=null && animation.local.isExist()) {
            return true;
        }
        if(!StringUtils.isEmpty(file_name)){
            try {
                String path = Constants.userVideoPath() + file_name;
                File file = new File(path);
                if(file.exists()){
                    return true;
                }
            }catch (Exception ex){
                ex.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Replaces the video only when one is already set, so a null video stays null. Unlike
     * VoiceInfo.updateFile, it compares no ids, and a null argument clears the video.
     */
    public void updateVideoFile(FileInfo file) {
        if (video != null)
            video = file;
    }

    /**
     * Same rule as updateVideoFile, applied to the animation record.
     */
    public void updateAnimationFile(FileInfo file) {
        if (animation != null)
            animation = file;
    }

    /**
     * Describe the kinds of special objects contained in this Parcelable
     * instance's marshaled representation. For example, if the object will
     * include a file descriptor in the output of {@link #writeToParcel(Parcel, int)},
     * the return value of this method must include the
     * {@link #CONTENTS_FILE_DESCRIPTOR} bit.
     *
     * @return a bitmask indicating the set of special object types marshaled
     * by this Parcelable object instance.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Flatten this object in to a Parcel.
     *
     * @param dest  The Parcel in which the object should be written.
     * @param flags Additional flags about how the object should be written.
     *              May be 0 or {@link #PARCELABLE_WRITE_RETURN_VALUE}.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor's read order field by field.
        dest.writeString(this.file_name);
        dest.writeInt(this.duration);
        dest.writeFloat(this.width);
        dest.writeFloat(this.height);
        dest.writeParcelable(this.thumbnail, flags);
        dest.writeParcelable(this.video, flags);
        dest.writeParcelable(this.animation, flags);
    }

    public VideoInfo() {
    }

    protected VideoInfo(Parcel in) {
        this.file_name = in.readString();
        this.duration = in.readInt();
        this.width = in.readFloat();
        this.height = in.readFloat();
        // Each nested Parcelable is read with its own class loader so that CREATOR can be found.
        this.thumbnail = in.readParcelable(ThumbnailInfo.class.getClassLoader());
        this.video = in.readParcelable(FileInfo.class.getClassLoader());
        this.animation = in.readParcelable(FileInfo.class.getClassLoader());
    }

    public static final Parcelable.Creator<VideoInfo> CREATOR = new Parcelable.Creator<VideoInfo>() {
        @Override
        public VideoInfo createFromParcel(Parcel source) {
            return new VideoInfo(source);
        }

        @Override
        public VideoInfo[] newArray(int size) {
            return new VideoInfo[size];
        }
    };
}
