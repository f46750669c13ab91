package me.goldze.mvvmhabit.binding.viewadapter.image;

import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.databinding.BindingAdapter;

public class ViewAdapter {
    /**
     * Shows a bitmap the view model has already made, such as a QR code. Null leaves the image as
     * it is.
     */
    @BindingAdapter(value = {"imageUri"}, requireAll = false)
    public static void setImageUri(ImageView imageView, Bitmap bitmap) {
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        }
    }
}
