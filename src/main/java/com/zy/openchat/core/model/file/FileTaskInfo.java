/*
 * Describes one file transfer task by id, file id, file kind and timestamp. fileTaskKey combines
 * the kind and file id into a string key, and priority gives the listed kinds a common value. The
 * parcel code stores the kind by its enum ordinal.
 */
package com.zy.openchat.core.model.file;

import android.os.Parcel;
import android.os.Parcelable;

import com.zy.openchat.core.manager.TelegramManager;

public class FileTaskInfo implements Parcelable {

    public String id;

    public long file_id;

    public TelegramManager.FileType fileType;

    /**
     * Not written to or read from the parcel, so a parceled copy comes back with timestamp 0.
     */
    public long timestamp;


    public FileTaskInfo() {
    }

    /**
     * Returns 32 for each listed file kind and 0 for any other. A null fileType throws
     * NullPointerException, as any switch on a null enum does.
     */
    public int priority() {

        switch (this.fileType) {
            case FileType_Photo:
            case FileType_Group_Photo:
            case FileType_Message_Photo:
            case FileType_Message_Preview_Photo:
            case FileType_Message_Video:
            case FileType_Message_Audio:
            case FileType_Message_Voice:
            case FileType_Message_Document:
            case FileType_Message_Animation:
                return 32;

            default:
                return 0;
        }

    }

    public String fileTaskKey() {

       return fileTaskKey(this.fileType,this.file_id);
    }

    /**
     * Builds the key from a kind-specific prefix and the decimal file id; for example,
     * FileType_Message_Video with 42 gives "message_video_42". Unlisted kinds give an empty
     * string, so they all share one key whatever the id.
     */
    public static String fileTaskKey(TelegramManager.FileType fileType,long file_id) {

        switch (fileType) {
            case FileType_Photo:
                return String.format("photo_%d", file_id);
            case FileType_Group_Photo:
                return String.format("group_photo_%d", file_id);
            case FileType_Message_Photo:
                return String.format("message_photo_%d", file_id);
            case FileType_Message_Preview_Photo:
                return String.format("message_preview_photo_%d", file_id);
            case FileType_Message_Video:
                return String.format("message_video_%d", file_id);
            case FileType_Message_Audio:
                return String.format("message_audio_%d", file_id);
            case FileType_Message_Voice:
                return String.format("message_voice_%d", file_id);
            case FileType_Message_Document:
                return String.format("message_document_%d", file_id);
            case FileType_Message_Animation:
                return String.format("animation_%d", file_id);
            default:
                return "";
        }
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeLong(this.file_id);
        // Stores the enum by ordinal, with -1 for null, so the reader depends on
        // TelegramManager.FileType keeping the same constant order.
        dest.writeInt(this.fileType == null ? -1 : this.fileType.ordinal());
    }

    protected FileTaskInfo(Parcel in) {
        this.id = in.readString();
        this.file_id = in.readLong();
        int tmpFileType = in.readInt();
        // Maps -1 back to null and otherwise indexes the enum values by the stored ordinal.
        this.fileType = tmpFileType == -1 ? null : TelegramManager.FileType.values()[tmpFileType];
    }

    public static final Parcelable.Creator<FileTaskInfo> CREATOR = new Parcelable.Creator<FileTaskInfo>() {
        @Override
        public FileTaskInfo createFromParcel(Parcel source) {
            return new FileTaskInfo(source);
        }

        @Override
        public FileTaskInfo[] newArray(int size) {
            return new FileTaskInfo[size];
        }
    };


    @Override
    public int describeContents() {
        return 0;
    }
}
