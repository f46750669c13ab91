// Stand-in for CompressHelper (com.nanchen.compresshelper), a library no registry serves: scales an
// image down to fit the maximum size (keeping its aspect and EXIF rotation) and writes it as a JPEG of
// quality 80 to the app's cache; a file that isn't a decodable image is returned as it is.
package com.nanchen.compresshelper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import androidx.exifinterface.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class CompressHelper {
    private final File directory;
    private final float maxWidth;
    private final float maxHeight;

    private CompressHelper(Builder builder) {
        directory = new File(builder.context.getCacheDir(), "CompressHelper");
        maxWidth = builder.maxWidth;
        maxHeight = builder.maxHeight;
    }

    public File compressToFile(File file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return file;
        }
        int rotation = rotation(file);
        boolean turned = rotation == 90 || rotation == 270;
        int width = turned ? options.outHeight : options.outWidth;
        int height = turned ? options.outWidth : options.outHeight;
        float scale = Math.min(1f, Math.min(maxWidth / width, maxHeight / height));
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        while (width / (options.inSampleSize * 2) >= width * scale && height / (options.inSampleSize * 2) >= height * scale) {
            options.inSampleSize *= 2;
        }
        Bitmap decoded = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        if (decoded == null) {
            return file;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(rotation);
        float factor = scale * (turned ? height : width) / decoded.getWidth(); // decoded is still unrotated
        matrix.postScale(factor, factor);
        Bitmap result = Bitmap.createBitmap(decoded, 0, 0, decoded.getWidth(), decoded.getHeight(), matrix, true);
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        File out = new File(directory, (dot > 0 ? name.substring(0, dot) : name) + ".jpg");
        directory.mkdirs();
        try (OutputStream stream = new FileOutputStream(out)) {
            // Output here is always a JPEG at quality 80, whereas the library's Builder also lets
            // the format and the quality be set.
            result.compress(Bitmap.CompressFormat.JPEG, 80, stream);
        } catch (IOException e) {
            return file;
        }
        return out;
    }

    private static int rotation(File file) {
        try {
            return new ExifInterface(file.getAbsolutePath()).getRotationDegrees();
        } catch (IOException e) {
            return 0;
        }
    }

    public static class Builder {
        private final Context context;
        private float maxWidth = 720;
        private float maxHeight = 960;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMaxWidth(float maxWidth) {
            this.maxWidth = maxWidth;
            return this;
        }

        public Builder setMaxHeight(float maxHeight) {
            this.maxHeight = maxHeight;
            return this;
        }

        public CompressHelper build() {
            return new CompressHelper(this);
        }
    }
}
