/*
 * Binds each blog post to a square grid tile through Glide. Video posts load the local video file
 * with a thumbnail request as a fallback and show a video badge. Other posts show the first photo
 * once downloaded, a placeholder before that, or nothing when the post has no photos.
 */
package com.ja.openchat.ui.contact;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ja.openchat.R;
import com.zy.openchat.core.model.circle.BlogInfo;
import com.zy.openchat.core.model.photo.PhotoInfo;
import com.zy.openchat.core.model.video.VideoInfo;
import com.zy.openchat.util.Common;

/**
 * Grid of a contact's blog posts, showing the first photo or the video of each post.
 */
public class ContactDynamicGridAdapter extends BaseQuickAdapter<BlogInfo,BaseViewHolder> {

    public ContactDynamicGridAdapter() {
        super(R.layout.item_contact_album);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, BlogInfo item) {
        ImageView imageView=(ImageView)helper.getView(R.id.iv_bg);
        View iv_is_video =(View) helper.getView(R.id.iv_is_video);
        // Runs on every bind, before any local path below is read.
        item.checkMediaDownload(getContext());
        if(item.isVideoType()){
            VideoInfo videoInfo=item.content.video;
            // Shown while the video path loads: the downloaded thumbnail if there is one,
            // otherwise the white placeholder.
            RequestBuilder<Drawable> thumbnailRequest=null;
            if(videoInfo.thumbnail!=null&&videoInfo.thumbnail.isThumbnailDownloaded()){
                thumbnailRequest=Glide.with(getContext()).load(videoInfo.thumbnail.localPath());
            }else {
                thumbnailRequest= Glide.with(getContext()).load(R.drawable.image_chat_placeholder_white);
            }

            String path=videoInfo.localVideoPath();
            Glide.with(getContext())
                    .load(path)
                    .thumbnail(thumbnailRequest)
                    .into(imageView);
            // Visibility is set on both branches because rows are recycled and a photo tile could
            // otherwise keep a previous video's badge.
            iv_is_video.setVisibility(View.VISIBLE);
        } else {
            if(!Common.isEmpty(item.content.photos)) {
                PhotoInfo photoInfo = item.content.photos.get(0);
                if (photoInfo.isPhotoDownloaded()) {
                    Glide.with(getContext()).load(photoInfo.getPhotoImagePath()).into(imageView);
                } else {
                    imageView.setImageResource(R.drawable.image_chat_placeholder_white);
                }
            } else {
                // Clearing stops a recycled tile from keeping the previous post's image when this
                // post has no photos.
                Glide.with(getContext()).clear(imageView);
            }
            iv_is_video.setVisibility(View.GONE);
        }

    }

}
