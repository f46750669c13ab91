/*
 * Builds one ImageView per item, picks a local file path from the photo or video info, and hands
 * it to Glide with a centre crop and rounded corners.
 */
package com.ja.openchat.views.banner;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.ja.openchat.R;
import com.zy.openchat.core.model.photo.PhotoInfo;
import com.zy.openchat.core.model.video.VideoInfo;

/**
 * Banner pages for a post's media: the downloaded photo, or a frame of the downloaded video or
 * animation, with rounded corners; a placeholder until the file is there.
 */
public class ImageRoundHolderCreator implements Banner.HolderCreator {

    @Override
    public View createView(Context context, Object item) {
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        String path = null;
        // Boolean.TRUE.equals treats a null download flag as not downloaded, so such a photo gets
        // the placeholder.
        if (item instanceof PhotoInfo && Boolean.TRUE.equals(((PhotoInfo) item).isPhotoDownloaded())) {
            path = ((PhotoInfo) item).getPhotoImagePath();
        } else if (item instanceof VideoInfo) {
            VideoInfo video = (VideoInfo) item;
            // Prefers the video file and falls back to the animation file; when both are null the
            // placeholder is loaded.
            path = video.localVideoPath() != null ? video.localVideoPath() : video.localAnimationPath();
        }
        // Corner radius of 6 dp in pixels, e.g. 18 at density 3.
        int radius = (int) (6 * context.getResources().getDisplayMetrics().density);
        // CenterCrop runs before RoundedCorners so the corners are cut on the cropped image that
        // fills the view.
        Glide.with(context)
                .load(path != null ? (Object) path : R.drawable.image_chat_placeholder_white)
                .transform(new CenterCrop(), new RoundedCorners(radius))
                .into(image);
        return image;
    }
}
