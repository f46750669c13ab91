// Stand-in for LQREmojiLibrary (com.lqr.emoji), which no registry serves: the kit's application
// context and its image loader, which loads sticker files and GIFs with Glide.
package com.lqr.emoji;

import android.content.Context;

import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;

public class LQREmotionKit {
    private static IImageLoader imageLoader = (context, path, imageView) -> Glide.with(context).load(path).into(imageView);

    /** Sets the loader the kit shows sticker images with. */
    public static void init(Context context, IImageLoader loader) {
        imageLoader = loader;
    }

    public static Context getContext() {
        return Utils.getApp();
    }

    public static IImageLoader getImageLoader() {
        return imageLoader;
    }
}
