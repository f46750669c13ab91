// Stand-in for SmartMediaPicker (me.bzcoder.mediapicker), a library no registry serves: opens the
// system's picker for pictures and videos, and reads its result as paths of local copies in the
// app's cache, keeping at most the set number of pictures and videos and leaving out files over the
// size limit (in MB). The system picker offers no camera, counter, captions or per-size filter,
// so the options for those change nothing and there is never a caption.
package me.bzcoder.mediapicker;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import me.bzcoder.mediapicker.config.MediaPickerEnum;

public class SmartMediaPickerex {
    /** The limits of the picker opened last, which its result is read with. */
    private static Builder lastPicker = new Builder();
    private final Builder builder;

    private SmartMediaPickerex(Builder builder) {
        this.builder = builder;
    }

    /**
     * The fragment, like the activity below, is not kept: the caller must start
     * getIntentForPicker's intent itself, while the library's picker is shown from the fragment or
     * activity given here.
     */
    public static Builder builder(Fragment fragment) {
        return new Builder();
    }

    public static Builder builder(FragmentActivity activity) {
        return new Builder();
    }

    public Intent getIntentForPicker() {
        lastPicker = builder;
        return new Intent(Intent.ACTION_GET_CONTENT)
                .addCategory(Intent.CATEGORY_OPENABLE)
                .setType("*/*")
                .putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"})
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, builder.maxImages + builder.maxVideos > 1);
    }

    /** Paths of local copies of the picked files, in the order picked. */
    public static List<String> getResultData(Context context, int requestCode, int resultCode, Intent data) {
        List<String> paths = new ArrayList<>();
        if (resultCode != Activity.RESULT_OK || data == null) {
            return paths;
        }
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        int images = 0, videos = 0;
        for (Uri uri : uris) {
            String type = context.getContentResolver().getType(uri);
            boolean video = type != null && type.startsWith("video/");
            if (video ? videos >= lastPicker.maxVideos : images >= lastPicker.maxImages) {
                continue;
            }
            File file = copy(context, uri, type);
            long maxBytes = (video ? lastPicker.maxVideoSize : lastPicker.maxImageSize) * 1024L * 1024L;
            if (file == null || file.length() > maxBytes) {
                continue;
            }
            if (video) {
                videos++;
            } else {
                images++;
            }
            paths.add(file.getAbsolutePath());
        }
        return paths;
    }

    /** Captions typed in the picker, by position: the system picker has none. */
    public static List<String> getResultRemarkData(Context context, int requestCode, int resultCode, Intent data) {
        return new ArrayList<>();
    }

    private static File copy(Context context, Uri uri, String type) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return new File(uri.getPath());
        }
        String name = null;
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                name = cursor.getString(0);
            }
        } catch (RuntimeException ignored) {
            // no name: one is made below
        }
        if (name == null) {
            String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(type);
            name = "media" + (extension == null ? "" : "." + extension);
        }
        File directory = new File(context.getCacheDir(), "picked");
        directory.mkdirs();
        File file = new File(directory, System.currentTimeMillis() + "_" + name.replace('/', '_'));
        try (InputStream in = context.getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return file;
        } catch (IOException e) {
            file.delete();
            return null;
        }
    }

    public static class Builder {
        private int maxImages = 9;
        private int maxVideos = 1;
        private int maxImageSize = Integer.MAX_VALUE;
        private int maxVideoSize = Integer.MAX_VALUE;

        public Builder withMaxImageSelectable(int count) {
            maxImages = count;
            return this;
        }

        public Builder withMaxVideoSelectable(int count) {
            maxVideos = count;
            return this;
        }

        public Builder withMaxImageSize(int megabytes) {
            maxImageSize = megabytes;
            return this;
        }

        public Builder withMaxVideoSize(int megabytes) {
            maxVideoSize = megabytes;
            return this;
        }

        public Builder withCountable(boolean countable) {
            return this;
        }

        public Builder imageShowEditText(boolean show) {
            return this;
        }

        public Builder withMaxVideoLength(int length) {
            return this;
        }

        public Builder withMaxHeight(int height) {
            return this;
        }

        public Builder withMaxWidth(int width) {
            return this;
        }

        public Builder captureAuthority(String authority) {
            return this;
        }

        public Builder captureDirectory(String directory) {
            return this;
        }

        public Builder withImageEngine(Object engine) {
            return this;
        }

        public Builder withIsMirror(boolean mirror) {
            return this;
        }

        public Builder withMediaPickerType(MediaPickerEnum type) {
            return this;
        }

        public SmartMediaPickerex build() {
            return new SmartMediaPickerex(this);
        }
    }
}
