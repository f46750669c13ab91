package com.zy.openchat.util;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaMetadataRetriever;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.zy.openchat.core.model.message.VideoParam;

import java.util.List;

import me.bzcoder.mediapicker.SmartMediaPickerex;
import me.bzcoder.mediapicker.config.MediaPickerEnum;

/**
 * Picking photos and videos from the album (request code 23), and reading a video's size and length.
 */
public class MediaUtils {
    public static final int REQUEST_CODE_ALBUM = 23;

    /**
     * Photos only: one when single, else up to nine. The result comes back to the activity.
     */
    public static void choosePhoto(FragmentActivity activity, boolean single) {
        chooseAlbum(activity, single, 9, 0, 0);
    }

    /**
     * As choosePhoto, with the result coming back to the fragment.
     */
    public static void choosePhotoFg(Fragment fragment, boolean single) {
        Intent intent = SmartMediaPickerex.builder(fragment)
                .withMaxImageSelectable(single ? 1 : 9)
                .withMaxVideoSelectable(0)
                .withMediaPickerType(MediaPickerEnum.PHOTO_PICKER)
                .build().getIntentForPicker();
        fragment.startActivityForResult(intent, REQUEST_CODE_ALBUM);
    }

    /**
     * Photos and videos; maxVideoLength in milliseconds.
     */
    public static void chooseAlbum(FragmentActivity activity, boolean single, int maxImageCount, int maxVideoCount, int maxVideoLength) {
        Intent intent = SmartMediaPickerex.builder(activity)
                .withMaxImageSelectable(single ? 1 : maxImageCount)
                .withMaxVideoSelectable(single ? Math.min(1, maxVideoCount) : maxVideoCount)
                .withMaxVideoLength(maxVideoLength)
                .withMediaPickerType(MediaPickerEnum.PHOTO_PICKER)
                .build().getIntentForPicker();
        activity.startActivityForResult(intent, REQUEST_CODE_ALBUM);
    }

    /**
     * The picked files' paths, or null when the result is not a successful album pick.
     */
    public static List<String> getResultAlbumData(Activity activity, int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE_ALBUM || resultCode != Activity.RESULT_OK || data == null) {
            return null;
        }
        return SmartMediaPickerex.getResultData(activity, requestCode, resultCode, data);
    }

    /**
     * Width and height as shown (a rotated video has them swapped) and length in seconds; null when
     * the file can't be read as a video.
     */
    public static VideoParam getVideoParam(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            int width = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            int height = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            long duration = Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            String rotation = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
            if ("90".equals(rotation) || "270".equals(rotation)) {
                int swap = width;
                width = height;
                height = swap;
            }
            return new VideoParam(width, height, (int) Math.round(duration / 1000.0));
        } catch (Exception e) {
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
