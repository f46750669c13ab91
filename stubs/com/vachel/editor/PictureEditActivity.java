// Stand-in for the picture editor (com.vachel.editor), a library no registry serves. It shows the
// picture whose Uri is the "image_uri" extra, fitted to the screen. When mSupportEmoji is set, the
// user can put stickers from getStickerLayout() on it and drag them. Done saves the picture with its
// stickers as a JPEG in the app's pictures folder and hands the path to onSaveSuccess, which by
// default returns it as the "image_uri" extra (a file Uri) of the result. Cancel (the view with the
// app's id tv_cancel) closes the editor. There is no drawing, text, mosaic or crop.
package com.vachel.editor;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.exifinterface.media.ExifInterface;
import androidx.fragment.app.FragmentActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class PictureEditActivity extends FragmentActivity {
    private static final int MAX_SIDE = 2048;
    /** Set in initData() to offer stickers. */
    protected boolean mSupportEmoji;
    protected PictureEditView mPictureEditView;
    private FrameLayout stickerPanel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
        float density = getResources().getDisplayMetrics().density;
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        Bitmap picture = decode(getIntent().getParcelableExtra("image_uri"));
        mPictureEditView = new PictureEditView(this, picture);
        root.addView(mPictureEditView, new FrameLayout.LayoutParams(-1, -1));

        TextView cancel = button("取消", v -> finish());
        cancel.setId(getResources().getIdentifier("tv_cancel", "id", getPackageName()));
        root.addView(cancel, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.START));
        root.addView(button("完成", v -> clickDone()), new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        if (mSupportEmoji) {
            stickerPanel = new FrameLayout(this);
            stickerPanel.setVisibility(View.GONE);
            root.addView(stickerPanel, new FrameLayout.LayoutParams(-1, Math.round(260 * density), Gravity.BOTTOM));
            root.addView(button("贴图", v -> toggleStickers()), new FrameLayout.LayoutParams(-2, -2, Gravity.BOTTOM | Gravity.START));
        }
        setContentView(root);
        if (picture == null) {
            Toast.makeText(this, "无法打开图片", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    /** Runs first in onCreate: the place to set options such as mSupportEmoji. */
    public void initData() {
    }

    /** The panel to pick stickers from; it places them with onImage(). */
    public View getStickerLayout() {
        return null;
    }

    /** Puts a sticker of the given size in the middle of the picture; the caller fills the view. */
    public ImageView onImage(int width, int height) {
        if (stickerPanel != null) {
            stickerPanel.setVisibility(View.GONE);
        }
        return mPictureEditView.addSticker(width, height);
    }

    protected void clickDone() {
        mPictureEditView.saveEdit(this);
    }

    /** Gets the saved picture's path; returns it to the caller. */
    public void onSaveSuccess(String mainPath) {
        setResult(RESULT_OK, new Intent().putExtra("image_uri", Uri.fromFile(new File(mainPath))));
        finish();
    }

    private void toggleStickers() {
        if (stickerPanel.getChildCount() == 0) {
            View stickers = getStickerLayout();
            if (stickers == null) {
                return;
            }
            stickerPanel.addView(stickers, new FrameLayout.LayoutParams(-1, -1));
        }
        stickerPanel.setVisibility(stickerPanel.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    private TextView button(String text, View.OnClickListener listener) {
        TextView button = new TextView(this);
        button.setText(text);
        button.setTextColor(Color.WHITE);
        button.setTextSize(16);
        int padding = Math.round(14 * getResources().getDisplayMetrics().density);
        button.setPadding(padding, padding, padding, padding);
        button.setOnClickListener(listener);
        return button;
    }

    /** The picture at most MAX_SIDE pixels on its longer side, turned as its EXIF says; null if unreadable. */
    private Bitmap decode(Uri uri) {
        if (uri == null) {
            return null;
        }
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = 1;
            while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) {
                options.inSampleSize *= 2;
            }
            Bitmap bitmap;
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                bitmap = BitmapFactory.decodeStream(in, null, options);
            }
            int rotation;
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                rotation = new ExifInterface(in).getRotationDegrees();
            }
            if (bitmap == null || rotation == 0) {
                return bitmap;
            }
            Matrix matrix = new Matrix();
            matrix.postRotate(rotation);
            return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    /** The picture, fitted to the view, with the stickers on it. */
    public static class PictureEditView extends FrameLayout {
        private final Bitmap picture;

        public PictureEditView(Context context, Bitmap picture) {
            super(context);
            this.picture = picture;
            ImageView image = new ImageView(context);
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            image.setImageBitmap(picture);
            addView(image, new LayoutParams(-1, -1));
        }

        ImageView addSticker(int width, int height) {
            ImageView sticker = new ImageView(getContext());
            sticker.setScaleType(ImageView.ScaleType.FIT_CENTER);
            float[] last = new float[2];
            sticker.setOnTouchListener((v, event) -> {
                if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
                    v.setTranslationX(v.getTranslationX() + event.getRawX() - last[0]);
                    v.setTranslationY(v.getTranslationY() + event.getRawY() - last[1]);
                }
                last[0] = event.getRawX();
                last[1] = event.getRawY();
                return true;
            });
            addView(sticker, new LayoutParams(width, height, Gravity.CENTER));
            return sticker;
        }

        /** Draws the stickers on a copy of the picture at its own size, saves it and reports the path. */
        public void saveEdit(PictureEditActivity activity) {
            if (picture == null) {
                activity.finish();
                return;
            }
            float scale = Math.min((float) getWidth() / picture.getWidth(), (float) getHeight() / picture.getHeight());
            Bitmap result = picture.copy(Bitmap.Config.ARGB_8888, true);
            Canvas canvas = new Canvas(result);
            if (scale > 0) {
                canvas.scale(1 / scale, 1 / scale);
                canvas.translate(-(getWidth() - picture.getWidth() * scale) / 2, -(getHeight() - picture.getHeight() * scale) / 2);
                for (int i = 1; i < getChildCount(); i++) { // child 0 is the picture itself
                    View sticker = getChildAt(i);
                    canvas.save();
                    canvas.translate(sticker.getX(), sticker.getY());
                    sticker.draw(canvas);
                    canvas.restore();
                }
            }
            File directory = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            if (directory == null) {
                directory = activity.getFilesDir();
            }
            directory.mkdirs();
            File file = new File(directory, "edit_" + System.currentTimeMillis() + ".jpg");
            try (OutputStream out = new FileOutputStream(file)) {
                result.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } catch (IOException e) {
                Toast.makeText(activity, "保存失败", Toast.LENGTH_SHORT).show();
                return;
            }
            activity.onSaveSuccess(file.getAbsolutePath());
        }
    }
}
