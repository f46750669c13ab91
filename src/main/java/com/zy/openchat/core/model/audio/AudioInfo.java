/*
 * Describes an audio attachment: a duration, a FileInfo that tracks its remote and local download
 * state, and a fallback file name in the user's audio directory. Callers pass fresh FileInfo
 * snapshots through updateFile and then read sizes and the local path from the current one. The
 * path checks run in a fixed order, the FileInfo's own local copy first and the named file second.
 * The object moves between components as a Parcelable.
 */
package com.zy.openchat.core.model.audio;

import android.os.Parcel;
import android.os.Parcelable;

import com.zy.openchat.Constants;
import com.zy.openchat.core.model.file.FileInfo;

import java.io.File;

import org.apache.commons.lang3.StringUtils;

public class AudioInfo implements Parcelable {

    public int duration;
    public FileInfo audio;
    public String file_name;

    /**
     * Replaces the stored file only when the ids match, so updates for other files are ignored;
     * nothing happens while audio is still null.
     */
    public void updateFile(FileInfo fileInfo) {
        if (audio != null && fileInfo != null && audio.id == fileInfo.id) {
            audio = fileInfo;
        }
    }

    public String getRemoteFileId() {
        if (audio != null && audio.remote != null) {
            return audio.remote.id;
        }
        // Returns an empty string, not null, when there is no remote part.
        return "";
    }

    public long totalSize() {
        if (audio != null) {
            return audio.expected_size;
        }
        return 0;
    }

    public long donwloadSize() {
        if (audio != null && audio.local != null) {
            return audio.local.downloaded_size;
        }
        return 0;
    }

    /**
     * Returns null when neither source exists. The fallback path joins Constants.userAudioPath()
     * and file_name by plain string concatenation, with no separator added.
     */
    public String localAudioPath() {
        if (audio != null && audio.local != null && audio.local.isExist())
            return audio.local.path;
        else if (!StringUtils.isEmpty(file_name)) {
            try {
                String path = Constants.userAudioPath() + file_name;
                File file = new File(path);

                if (file.exists()) {
                    return path;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    /**
     * Keep these checks in step with localAudioPath: true here means that method returns a path.
     */
    public boolean isAudioDownloaded() {
        if (audio != null && audio.local != null && audio.local.isExist()) {
            return true;
        } else if (!StringUtils.isEmpty(file_name)) {
            try {
                String path = Constants.userAudioPath() + file_name;
                File file = new File(path);

                if (file.exists()) {
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads the fields back in this same order.
        dest.writeInt(this.duration);
        dest.writeParcelable(this.audio, flags);
        dest.writeString(this.file_name);
    }

    public AudioInfo() {
    }

    protected AudioInfo(Parcel in) {
        this.duration = in.readInt();
        this.audio = in.readParcelable(FileInfo.class.getClassLoader());
        this.file_name = in.readString();
    }

    public static final Parcelable.Creator<AudioInfo> CREATOR = new Parcelable.Creator<AudioInfo>() {
        @Override
        public AudioInfo createFromParcel(Parcel source) {
            return new AudioInfo(source);
        }

        @Override
        public AudioInfo[] newArray(int size) {
            return new AudioInfo[size];
        }
    };
}
