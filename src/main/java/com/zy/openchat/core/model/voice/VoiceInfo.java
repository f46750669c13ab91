package com.zy.openchat.core.model.voice;

import android.os.Parcel;
import android.os.Parcelable;

import com.zy.openchat.core.model.file.FileInfo;

/**
 * Media payload of a voice message: its duration and the audio file, which may be null.
 */
public class VoiceInfo implements Parcelable {

    public int duration; // Duration of the audio
    public FileInfo voice; // File containing the audio

    public VoiceInfo() {
    }

    /**
     * The file is replaced only for the same file id. A null argument or a missing current file
     * leaves it unchanged.
     */
    public void updateFile(FileInfo file) {
        if (voice != null && file != null && voice.id == file.id) {
            voice = file;
        }
    }

    public String getRemoteFileId() {
        // An empty string means no remote id.
        return (voice != null && voice.remote != null) ? voice.remote.id : "";
    }

    public long totalSize() {
        return voice != null ? voice.expected_size : 0;
    }

    public long donwloadSize() {
        return (voice != null && voice.local != null) ? voice.local.downloaded_size : 0;
    }

    /**
     * null unless the local file is reported as existing. Unlike VideoInfo, there is no fallback
     * lookup by name.
     */
    public String localAudioPath() {
        if (voice != null && voice.local != null && voice.local.isExist()) {
            return voice.local.path;
        }
        return null;
    }

    public boolean isAudioDownloaded() {
        if (voice != null && voice.local != null && voice.local.isExist()) {
            return true;
        }
        return false;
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
        // The write order must match the Parcel constructor: duration, then voice.
        dest.writeInt(this.duration);
        dest.writeParcelable(this.voice, flags);
    }

    protected VoiceInfo(Parcel in) {
        this.duration = in.readInt();
        this.voice = in.readParcelable(FileInfo.class.getClassLoader());
    }

    public static final Parcelable.Creator<VoiceInfo> CREATOR = new Parcelable.Creator<VoiceInfo>() {
        @Override
        public VoiceInfo createFromParcel(Parcel source) {
            return new VoiceInfo(source);
        }

        @Override
        public VoiceInfo[] newArray(int size) {
            return new VoiceInfo[size];
        }
    };
}
