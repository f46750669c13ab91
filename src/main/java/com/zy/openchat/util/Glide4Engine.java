package com.zy.openchat.util;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.zy.openchat.util.glide.GlideApp;

/**
 * The image engine the media picker shows its pictures with: Glide 4.
 */
public class Glide4Engine {

    public void loadImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
        GlideApp.with(context).load(uri).override(resizeX, resizeY).into(imageView);
    }
}
