package com.zy.openchat.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Builds the camera intents that write a new photo or video into the capture strategy's folder,
 * shared with the camera app through the strategy's FileProvider authority, and hands back the
 * file's path once the camera is done.
 */
public class MediaStoreCompat {
    private final Activity activity;
    private CaptureStrategy captureStrategy;
    private String currentPhotoPath;
    private String currentVideoPath;

    public MediaStoreCompat(Activity activity) {
        this.activity = activity;
    }

    public void setCaptureStrategy(CaptureStrategy strategy) {
        captureStrategy = strategy;
    }

    public Intent dispatchCaptureImageIntent(Context context) {
        File file = newFile("IMG_", ".jpg");
        currentPhotoPath = file.getAbsolutePath();
        return captureIntent(context, MediaStore.ACTION_IMAGE_CAPTURE, file);
    }

    public Intent dispatchCaptureVideoIntent(Context context) {
        File file = newFile("VID_", ".mp4");
        currentVideoPath = file.getAbsolutePath();
        Intent intent = captureIntent(context, MediaStore.ACTION_VIDEO_CAPTURE, file);
        if (captureStrategy.limitDuration > 0) {
            intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, captureStrategy.limitDuration);
        }
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, captureStrategy.videoQuality >= 1 ? 1 : 0);
        return intent;
    }

    /**
     * The path of the photo the last capture intent asked for.
     */
    public String onActivityResultForImage(Intent data) {
        return currentPhotoPath;
    }

    /**
     * The path of the video the last capture intent asked for, or the one the camera reports.
     */
    public String onActivityResultForVideo(Intent data) {
        if ((currentVideoPath == null || !new File(currentVideoPath).exists()) && data != null && data.getData() != null) {
            return FileUtils.getPath(activity, data.getData());
        }
        return currentVideoPath;
    }

    private File newFile(String prefix, String suffix) {
        File dir = new File(captureStrategy.directory);
        dir.mkdirs();
        return new File(dir, prefix + Common.getCurrentFormatTime() + suffix);
    }

    private Intent captureIntent(Context context, String action, File file) {
        Uri uri = FileProvider.getUriForFile(context, captureStrategy.authority, file);
        Intent intent = new Intent(action);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }
}
