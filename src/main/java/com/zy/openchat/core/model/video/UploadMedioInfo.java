/*
 * Describes one image or video that is queued for upload, and builds such entries. An image entry
 * holds only a path. A video entry holds a path, a size and a duration, read through MediaUtils or
 * produced by compressVideo. compressVideo may re-encode the file into the user video directory at
 * a capped size before it builds the entry. newVideoProgress gives a placeholder whose compress
 * fields start at zero and unfinished, and withIndex sets the position and returns the same object
 * so calls can be chained.
 */
package com.zy.openchat.core.model.video;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

import com.zy.openchat.Constants;
import com.zy.openchat.core.model.message.VideoParam;
import com.zy.openchat.util.Common;
import com.zy.openchat.util.MediaUtils;
import com.zy.openchat.util.compress.VideoProcessor;
import com.zy.openchat.util.compress.util.VideoProgressListener;

import java.io.File;

public class UploadMedioInfo {
    public int index;
    public long duration;
    public int width;
    public int height;
    public boolean isImage;
    public String mediaPath;
    public float videoCompressProgress;
    public boolean isCompressFinish;

    static final int COMPRESS_QUALITY_HIGH = 1;
    static final int COMPRESS_QUALITY_MEDIUM = 2;
    static final int COMPRESS_QUALITY_LOW = 3;

    /**
     * The width-to-height ratio of the default 720x1280 frame: 720 / 1280 = 0.5625.
     */
    public static final double DEFALT_RATE = 720.0 / Double.parseDouble(String.valueOf(1280));
    public static final int DEFALT_WIDTH = 720;
    public static final int DEFALT_HEIGHT = 1280;

    public UploadMedioInfo() {
    }

    /**
     * Returns this, so the call can be chained after any factory method.
     */
    public UploadMedioInfo withIndex(int index) {
        this.index = index;
        return this;
    }

    public static UploadMedioInfo newVideoProgress() {
        UploadMedioInfo medioInfo = new UploadMedioInfo();
        medioInfo.isImage = false;
        medioInfo.videoCompressProgress = 0;
        medioInfo.isCompressFinish = false;
        return medioInfo;
    }

    public static UploadMedioInfo newImage(String mediaPath) {
        UploadMedioInfo medioInfo = new UploadMedioInfo();
        medioInfo.isImage = true;
        medioInfo.mediaPath = mediaPath;
        return medioInfo;
    }

    /**
     * isCompressFinish is set to true because the entry describes a file that is ready as it is.
     */
    public static UploadMedioInfo newVideo(String mediaPath, int width, int height, long duration) {
        UploadMedioInfo medioInfo = new UploadMedioInfo();
        medioInfo.isImage = false;
        medioInfo.mediaPath = mediaPath;
        medioInfo.duration = duration;
        medioInfo.height = height;
        medioInfo.width = width;
        medioInfo.isCompressFinish = true;
        return medioInfo;
    }

    /**
     * When MediaUtils gives no parameters, the size falls back to 720x1280 and the duration to
     * 1000.
     */
    public static UploadMedioInfo newVideo(Context context, String localPah) {
        VideoParam videoParam = MediaUtils.getVideoParam(localPah);
        return newVideo(localPah, videoParam == null ? DEFALT_WIDTH : videoParam.getWidth(),
                videoParam == null ? DEFALT_HEIGHT : videoParam.getHeight(),
                videoParam == null ? 1000 : videoParam.getDuration());
    }

    public static UploadMedioInfo compressVideo(Context context, String localPah) {
        return compressVideo(context, localPah, null);
    }

    /**
     * Reads the source size and bitrate and caps the frame so it fits the default orientation's
     * limit. It re-encodes only when the size changes, and if any step fails it falls back to the
     * size from VideoParam.
     */
    public static UploadMedioInfo compressVideo(Context context, String localPah, VideoProgressListener progressListener) {
        VideoParam videoParam = MediaUtils.getVideoParam(localPah);
        String videoPath = Constants.userVideoPath();
        File childFile = new File(videoPath);
        // Creates the output directory first so the processor has somewhere to write newPath.
        if (!childFile.exists()) {
            childFile.mkdirs();
        }
        // With no dot in the file name, lastIndexOf gives -1 and the whole name becomes the
        // "extension". The mp4 fallback applies only when the path ends with a dot.
        String videoName = new File(localPah).getName();
        String videotype = videoName.substring(videoName.lastIndexOf(".") + 1, videoName.length());
        if (TextUtils.isEmpty(videotype)) {
            videotype = "mp4";
        }
        // A timestamp keeps each output name distinct. The name is appended straight onto
        // videoPath with no separator added.
        String fileName = "video_compress_" + Common.getCurrentFormatTime() + "." + videotype;
        String newPath = videoPath + fileName;
        int outWidth = DEFALT_WIDTH;
        int outHeight = DEFALT_HEIGHT;
        MediaMetadataRetriever retr = new MediaMetadataRetriever();
        try {
            retr.setDataSource(localPah);
            // extractMetadata can give no value, and then parseInt throws. That sends control to
            // the fallback after the finally block.
            int width = Integer.parseInt(retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            int height = Integer.parseInt(retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            int bitRate = Integer.parseInt(retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE));
            outWidth = width;
            outHeight = height;
            // narrower than the default aspect ratio: limit the height
            if ((width / Double.parseDouble(String.valueOf(height))) <= DEFALT_RATE && height > DEFALT_HEIGHT) {
                outWidth = (int) Math.floor(DEFALT_HEIGHT * (width / Double.parseDouble(String.valueOf(height))));
                outHeight = DEFALT_HEIGHT;
                // wider than the default aspect ratio: limit the width
            } else if ((width / Double.parseDouble(String.valueOf(height))) > DEFALT_RATE && width > DEFALT_WIDTH) {
                outWidth = DEFALT_WIDTH;
                outHeight = (int) Math.floor(DEFALT_WIDTH / ((width / Double.parseDouble(String.valueOf(height)))));
            }
            if (outWidth != width || outHeight != height || bitRate != bitRate) {
                // Encoding uses the capped size and the source's own bitrate. The optional
                // listener receives progress.
                VideoProcessor.Processor processor = VideoProcessor.processor(context)
                        .input(localPah)
                        .output(newPath)
                        .outWidth(outWidth)
                        .outHeight(outHeight)
                        .bitrate(bitRate);
                if (progressListener != null) {
                    processor.progressListener(progressListener);
                }
                processor.process();
                // The path switches to the compressed file only after process() returns, so a
                // failure inside it leaves the original path.
                localPah = newPath;
            }
            // Duration comes from VideoParam, not from the retriever, and falls back to 1000.
            return newVideo(localPah, outWidth, outHeight, videoParam == null ? 1000 : videoParam.getDuration());
        } catch (Exception e) {
            // fall back to the known video size
        } finally {
            try {
                // Runs on both the successful return and the exception path. Errors from release
                // itself are swallowed.
                retr.release();
            } catch (Exception ignored) {
            }
        }
        // Reached only after an exception. With VideoParam present, its size replaces the computed
        // one. Without it, the values outWidth and outHeight held when the exception hit are kept,
        // starting from 720x1280.
        if (videoParam != null) {
            outWidth = videoParam.getWidth();
            outHeight = videoParam.getHeight();
        }
        return newVideo(localPah, outWidth, outHeight, videoParam == null ? 1000 : videoParam.getDuration());
    }
}
