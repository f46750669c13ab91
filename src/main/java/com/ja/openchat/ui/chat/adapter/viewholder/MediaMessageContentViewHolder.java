package com.ja.openchat.ui.chat.adapter.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ja.openchat.R;
import com.ja.openchat.ui.chat.ConversationFragment;
import com.ja.openchat.ui.chat.PreviewMediaActivity;
import com.ja.openchat.ui.chat.adapter.ConversationMessageAdapter;
import com.ja.openchat.views.FullVideoView;
import com.zy.openchat.core.model.file.DocumentInfo;
import com.zy.openchat.core.model.message.MessageInfo;
import com.zy.openchat.core.model.message.UiMessage;
import com.zy.openchat.util.glide.GlideApp;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片、视频、动图、语音、文件消息的共同部分：加载本地媒体到图片控件，和按会话里的全部媒体打开预览。
 */
public abstract class MediaMessageContentViewHolder extends NormalMessageContentViewHolder {

    public MediaMessageContentViewHolder(ConversationFragment fragment, RecyclerView.Adapter adapter, View itemView) {
        super(fragment, adapter, itemView);
    }

    /**
     * Media content is drawn by each subclass; there is nothing shared to draw here.
     */
    @Override
    protected void onBind(UiMessage message) {
    }

    /**
     * Opens the preview over every photo, video, animation, and image or video file loaded in
     * this chat, at this message.
     */
    protected void previewMM() {
        List<MessageInfo> entries = new ArrayList<>();
        int current = 0;
        for (UiMessage uiMessage : ((ConversationMessageAdapter) adapter).getMessages()) {
            if (isPreviewable(uiMessage.message)) {
                if (uiMessage == message) {
                    current = entries.size();
                }
                entries.add(uiMessage.message);
            }
        }
        if (entries.isEmpty() && message != null) {
            entries.add(message.message);
        }
        PreviewMediaActivity.previewMedia(fragment.getContext(), entries, current);
    }

    private static boolean isPreviewable(MessageInfo info) {
        if (info == null) return false;
        switch (info.messageType) {
            case MessageType_Photo:
            case MessageType_Video:
            case MessageType_Animation:
                return true;
            case MessageType_Document:
                return info.content != null && info.content.document != null
                        && (DocumentInfo.isImageFile(info.content.document.file_name) || DocumentInfo.isVideoFile(info.content.document.file_name));
            default:
                return false;
        }
    }

    /**
     * Shows the file at path (an image, or a video's first frame), the thumbnail until it is
     * there, or the placeholder when neither is on disk.
     */
    protected void loadMedia(String thumbPath, String path, ImageView imageView) {
        if (!TextUtils.isEmpty(path)) {
            GlideApp.with(imageView)
                    .load(path)
                    .thumbnail(TextUtils.isEmpty(thumbPath) ? null : GlideApp.with(imageView).load(thumbPath))
                    .placeholder(R.drawable.image_chat_placeholder)
                    .into(imageView);
        } else if (!TextUtils.isEmpty(thumbPath)) {
            GlideApp.with(imageView).load(thumbPath).placeholder(R.drawable.image_chat_placeholder).into(imageView);
        } else {
            GlideApp.with(imageView).clear(imageView);
            imageView.setImageResource(R.drawable.image_chat_placeholder);
        }
    }

    /**
     * A downloaded GIF plays in the image view itself; any other animation file shows its first
     * frame with the play button, and plays in the video view when that is tapped.
     */
    protected void loadMediaAsGif(boolean downloaded, String path, FullVideoView videoView, ImageView imageView, View playView) {
        videoView.setVisibility(View.INVISIBLE);
        imageView.setVisibility(View.VISIBLE);
        if (!downloaded || TextUtils.isEmpty(path)) {
            playView.setVisibility(View.GONE);
            loadMedia(null, null, imageView);
        } else if (DocumentInfo.isGifeFile(path)) {
            playView.setVisibility(View.GONE);
            GlideApp.with(imageView).asGif().load(path).placeholder(R.drawable.image_chat_placeholder).into(imageView);
        } else {
            playView.setVisibility(View.VISIBLE);
            loadMedia(null, path, imageView);
        }
    }
}
