/*
 * Wraps a shared document's file name and its FileInfo, answers download questions for the UI and
 * classifies files by extension. Local lookups try the path recorded in document.local first. They
 * then fall back to the file name under Constants.userFilePath(), so a file saved under its name
 * still counts as present. updateFile swaps in newer FileInfo snapshots that carry the same id.
 * The static helpers share getFileExtensionName, and fileTypeIcon builds on isImageFile and
 * isVideoFile to pick a drawable.
 */
package com.zy.openchat.core.model.file;

import android.os.Parcel;
import android.os.Parcelable;

import com.ja.openchat.R;
import com.zy.openchat.Constants;

import java.io.File;

import org.apache.commons.lang3.StringUtils;

public class DocumentInfo implements Parcelable {

    /**
     * Serves as the fallback name appended to Constants.userFilePath() when the local path does
     * not exist.
     */
    public String file_name;

    public FileInfo document;


    public DocumentInfo() {
    }

    /**
     * Replaces the stored FileInfo only when the ids match. A null on either side, or a different
     * id, leaves document unchanged, so updates for other files can be passed in freely.
     */
    public void updateFile(FileInfo file) {

        if (document == null || file==null ) {
            return;
        }

        if (document.id == file.id) {

            this.document = file;
        }

    }

    /**
     * Returns the remote id, or an empty string rather than null when the document or its remote
     * part is missing.
     */
    public String getRemoteFileId() {

        if(document!=null && document.remote !=null){
            return document.remote.id;
        }

        return "";

    }

    /**
     * Reports expected_size rather than size, and 0 when there is no document.
     */
    public long totalSize() {

        return this.document != null ? this.document.expected_size : 0;
    }

    /**
     * Downloaded byte count from the local record; 0 when document or local is null.
     */
    public long donwloadSize() {

        if (document != null && document.local != null) {
            return document.local.downloaded_size;
        }

        return 0;
    }

    /**
     * Returns the first path that exists: document.local.path, else the user file directory plus
     * file_name, else null. Example: with no local file and file_name "a.pdf", it checks
     * Constants.userFilePath() + "a.pdf" and returns that string if the file exists.
     */
    public String localFilePath() {

        if (document != null && document.local != null) {

            if (document.local.isExist()) {
                return document.local.path;
            }
        }

        if (!StringUtils.isEmpty(file_name)) {

            // Any exception from building the path or probing the file is logged and treated as
            // not found.
            try {
                String filePath = Constants.userFilePath() + file_name;

                if (new File(filePath).exists()) {
                    return filePath;
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    /**
     * Reads only the completion flag through FileInfo.isCompleted and never checks the disk;
     * isFileDownloaded is the disk-based check.
     */
    public boolean isFileDownloadCompleted() {

        if (document != null) {

            return document.isCompleted();
        }

        return false;
    }

    /**
     * Uses the same two-step lookup as localFilePath, returning true exactly when that method
     * would return a non-null path.
     */
    public boolean isFileDownloaded() {

        if (document != null && document.local != null) {

            if (document.local.isExist()) {
                return true;
            }
        }

        if (!StringUtils.isEmpty(file_name)) {

            try {
                String filePath = Constants.userFilePath() + file_name;

                if (new File(filePath).exists()) {
                    return true;
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return false;
    }

    /**
     * Returns the text after the last dot, or null when there is no dot or the dot is the last
     * character. Examples: "a.tar.gz" gives "gz", both "file." and "file" give null, and ".env"
     * gives "env".
     */
    private static String getFileExtensionName(String filename) {
        if ((filename != null) && (filename.length() > 0)) {
            int dot = filename.lastIndexOf('.');
            if ((dot > -1) && (dot < (filename.length() - 1))) {
                return filename.substring(dot + 1);
            }
        }
        return null;
    }


    public static boolean isImageFile(String file_name) {

        if (StringUtils.isEmpty(file_name)) {

            return false;
        }

        String extension = getFileExtensionName(file_name);

        if (StringUtils.isEmpty(extension)) {
            return false;
        }

        // Matching ignores case, so "PHOTO.JPG" counts; gif is handled separately by isGifeFile.
        return extension.equalsIgnoreCase("jpg") ||
                extension.equalsIgnoreCase("jpeg") ||
                extension.equalsIgnoreCase("png");
    }


    public static boolean isGifeFile(String file_name) {

        if (StringUtils.isEmpty(file_name)) {
            return false;
        }

        String extension = getFileExtensionName(file_name);

        if (StringUtils.isEmpty(extension)) {
            return false;
        }

        return extension.equalsIgnoreCase("gif");
    }

    public static boolean isVideoFile(String file_name) {

        if (StringUtils.isEmpty(file_name)) {
            return false;
        }

        String extension = getFileExtensionName(file_name);

        if (StringUtils.isEmpty(extension)) {
            return false;
        }

        // Compares the extension, ignoring case, against a fixed set of video container names.
        return extension.equalsIgnoreCase("mp4") ||
                extension.equalsIgnoreCase("avi") ||
                extension.equalsIgnoreCase("mov") ||
                extension.equalsIgnoreCase("wmv") ||
                extension.equalsIgnoreCase("asf") ||
                extension.equalsIgnoreCase("navi")||
                extension.equalsIgnoreCase("3gp")||
                extension.equalsIgnoreCase("mkv")||
                extension.equalsIgnoreCase("f4v")||
                extension.equalsIgnoreCase("rmvb")||
                extension.equalsIgnoreCase("webm")
                ;

    }

    /**
     * Maps a file name to a drawable resource by its extension. Empty names, names without an
     * extension and unknown extensions all get the default icon. Branch order matters: "asf"
     * appears in both the video list and the audio list, but isVideoFile is tested first, so asf
     * files get the video icon.
     */
    public static int fileTypeIcon(String file_name) {

        if (!StringUtils.isEmpty(file_name)) {

            String ext = getFileExtensionName(file_name);
            if (!StringUtils.isEmpty(ext)) {

                if ("txt".equalsIgnoreCase(ext)) {
                    return R.drawable.file_type_txt;
                } else if ("docx".equalsIgnoreCase(ext) || "doc".equalsIgnoreCase(ext)) {
                    return R.drawable.file_type_word;
                } else if ("xls".equalsIgnoreCase(ext) || "xlsx".equalsIgnoreCase(ext)) {
                    return R.drawable.file_type_excel;
                } else if ("ppt".equalsIgnoreCase(ext) || "pptx".equalsIgnoreCase(ext)) {
                    return R.drawable.file_type_ppt;
                } else if ("pdf".equalsIgnoreCase(ext)) {
                    return R.drawable.file_type_pdf;
                } else if ("psd".equalsIgnoreCase(ext)) {
                    return R.drawable.file_type_psd;
                } else if (DocumentInfo.isImageFile(file_name)) {
                    return R.drawable.file_type_image;
                } else if (DocumentInfo.isVideoFile(file_name)) {
                    return R.drawable.file_type_video;
                }
                else if("mp3".equalsIgnoreCase(ext) || "wma".equalsIgnoreCase(ext) ||
                        "wav".equalsIgnoreCase(ext) || "mod".equalsIgnoreCase(ext) ||
                        "ra".equalsIgnoreCase(ext) || "cd".equalsIgnoreCase(ext) ||
                        "md".equalsIgnoreCase(ext) || "asf".equalsIgnoreCase(ext) ||
                        "aac".equalsIgnoreCase(ext) || "vqf".equalsIgnoreCase(ext) ||
                        "mid".equalsIgnoreCase(ext) || "ogg".equalsIgnoreCase(ext)){

                    return R.drawable.file_type_audio;
                }
                else if("rar".equalsIgnoreCase(ext) || "zip".equalsIgnoreCase(ext) ||
                        "7z".equalsIgnoreCase(ext) || "gz".equalsIgnoreCase(ext) ||
                        "tar".equalsIgnoreCase(ext)){

                    return R.drawable.file_type_zip;
                }
                else if("html".equalsIgnoreCase(ext) || "htm".equalsIgnoreCase(ext) ||
                        "shtml".equalsIgnoreCase(ext) || "shtm".equalsIgnoreCase(ext)){

                    return R.drawable.file_type_web;
                }
                else if("exe".equalsIgnoreCase(ext)){
                    return R.drawable.file_type_exe;
                }
                else {
                    return R.drawable.file_type_default;
                }

            }
        }

        return R.drawable.file_type_default;

    }


    /**
     * Writes file_name and then the nested FileInfo; readFromParcel and the Parcel constructor
     * read them in the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.file_name);
        dest.writeParcelable(this.document, flags);
    }

    /**
     * Overwrites both fields of an existing instance from a parcel, in the same order the
     * constructor uses.
     */
    public void readFromParcel(Parcel source) {
        this.file_name = source.readString();
        this.document = source.readParcelable(FileInfo.class.getClassLoader());
    }

    protected DocumentInfo(Parcel in) {
        this.file_name = in.readString();
        this.document = in.readParcelable(FileInfo.class.getClassLoader());
    }

    public static final Parcelable.Creator<DocumentInfo> CREATOR = new Parcelable.Creator<DocumentInfo>() {
        @Override
        public DocumentInfo createFromParcel(Parcel source) {
            return new DocumentInfo(source);
        }

        @Override
        public DocumentInfo[] newArray(int size) {
            return new DocumentInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }


}
