/*
 * Renders animation messages as a bubble sized from the animation's stored width and height. On
 * bind it either takes the local file path or starts a download keyed by chat and message id, then
 * hands the path and the downloaded flag to loadMediaAsGif. Taps on the play button toggle inline
 * playback of downloaded non-GIF files through the video view and record the state in
 * UiMessage.isPlaying. For outgoing messages it shows the send state as a progress shadow. It also
 * adds an "add_sticker" context-menu entry that stores the animation as a sticker unless one is
 * already known.
 */
package com.ja.openchat.ui.chat.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.ja.openchat.R;
import com.ja.openchat.ui.chat.ConversationFragment;
import com.ja.openchat.ui.chat.annotation.EnableContextMenu;
import com.ja.openchat.ui.chat.annotation.MessageContentType;
import com.ja.openchat.ui.chat.annotation.MessageContextMenuItem;
import com.ja.openchat.views.BubbleImageView;
import com.ja.openchat.views.FullVideoView;
import com.lqr.emoji.StickerManager;
import com.zy.openchat.Constants;
import com.zy.openchat.core.manager.TelegramManager;
import com.zy.openchat.core.model.file.DocumentInfo;
import com.zy.openchat.core.model.message.MessageContent;
import com.zy.openchat.core.model.message.MessageInfo;
import com.zy.openchat.core.model.message.UiMessage;
import com.zy.openchat.core.model.video.VideoInfo;
import com.zy.openchat.util.WeChatImageUtils;

@EnableContextMenu
@MessageContentType(TelegramManager.MessageType.MessageType_Animation)
public class AnimationMessageContentViewHolder extends MediaMessageContentViewHolder {
    private static final String TAG = "ImageMessageContentView";

    @BindView(R.id.imageView)
    BubbleImageView imageView;
    @BindView(R.id.innerVideo)
    FullVideoView innerVideo;
    @BindView(R.id.innerImage)
    ImageView innerImage;
    @BindView(R.id.playImageView)
    View playImageView;

    private String imagePath;

    public AnimationMessageContentViewHolder(ConversationFragment fragment, RecyclerView.Adapter adapter, View itemView) {
        super(fragment, adapter, itemView);
    }

    @Override
    public void onBind(UiMessage message) {
        MessageContent messageContent = message.message.content;
        // Returning here leaves the bubble size and media views as they were from the previous
        // bind.
        if (messageContent.animation == null) {
            return;
        }
        // Both sides default to MEDIA_MAX_WIDTH, giving a square, and each side falls back on its
        // own. For example, a computed size of [0, 300] becomes MEDIA_MAX_WIDTH wide and 300 high.
        int intrinsicWidth = Constants.MEDIA_MAX_WIDTH;
        int intrinsicHeight = Constants.MEDIA_MAX_WIDTH;
        if (messageContent.animation != null) {
            VideoInfo animation = message.message.content.animation;
            int[] imageSize = WeChatImageUtils.getImageSizeByOrgSizeToWeChat((int) animation.width, (int) animation.height);
            intrinsicWidth = imageSize[0] > 0 ? imageSize[0] : Constants.MEDIA_MAX_WIDTH;
            intrinsicHeight = imageSize[1] > 0 ? imageSize[1] : Constants.MEDIA_MAX_WIDTH;
        }
        // Writing straight into the layout params only takes effect on the next layout pass of the
        // bubble.
        imageView.getLayoutParams().width = intrinsicWidth;
        imageView.getLayoutParams().height = intrinsicHeight;

        if (messageContent.animation.isAnimationDownloaded()) {
            // imagePath is only assigned in this branch.
            imagePath = messageContent.animation.localAnimationPath();
        } else {
            TelegramManager telegramManager = TelegramManager.getTelegramManager();
            // The download key joins chat and message ids, so chat 12 and message 34 give "12_34".
            telegramManager.downloadFile(message.message.chat_id + "_" + message.message.id, message.message.getAnimationFileId(), 0, TelegramManager.FileType.FileType_Message_Animation);
        }

        // The downloaded flag is checked again here, so the loader is told whether imagePath
        // refers to a local file.
        loadMediaAsGif(messageContent.animation.isAnimationDownloaded(), imagePath, innerVideo, innerImage, playImageView);
    }

    @OnClick(R.id.imageView)
    void preview() {
        previewMM();
    }

    @OnClick(R.id.playImageView)
    void play() {
        MessageContent messageContent = message.message.content;
        if (messageContent.animation == null) {
            return;
        }
        // Taps before the download finishes do nothing, and no download is started from here;
        // onBind already requested it.
        if(!messageContent.animation.isAnimationDownloaded()){
            return;
        }
        // GIF files are always shown through innerImage, never through the video view, and the
        // play flag is not touched.
        if(DocumentInfo.isGifeFile(messageContent.animation.localAnimationPath())){
            innerImage.setVisibility(View.VISIBLE);
            innerVideo.setVisibility(View.INVISIBLE);
            return;
        }
        // The toggle follows the video view's live playing state. Pausing brings back the still
        // image and play button, and starting hides both.
        if (innerVideo.isPlaying()) {
            message.isPlaying = false;
            innerImage.setVisibility(View.VISIBLE);
            innerVideo.setVisibility(View.INVISIBLE);
            playImageView.setVisibility(View.VISIBLE);
            innerVideo.pause();
        } else {
            message.isPlaying = true;
            innerImage.setVisibility(View.INVISIBLE);
            innerVideo.setVisibility(View.VISIBLE);
            playImageView.setVisibility(View.GONE);
            innerVideo.setTag(110);
            innerVideo.setVideoPath(messageContent.animation.localAnimationPath());
            innerVideo.start();
        }
    }

    @Override
    protected void setSendStatus(MessageInfo message) {
        // Here the parameter is the MessageInfo being updated, while this.message below is the
        // bound UiMessage whose progress value feeds the bubble.
        super.setSendStatus(message);
        if (message.messageType == TelegramManager.MessageType.MessageType_Animation) {
            if (message.isOutgoing()) {
                TelegramManager.MessageSendState sendStatus = message.sendState();
                if (sendStatus == TelegramManager.MessageSendState.MessageSendState_Pending) {
                    imageView.setPercent(this.message.progress);
                    imageView.setProgressVisible(true);
                    imageView.showShadow(true);
                } else if (sendStatus == TelegramManager.MessageSendState.MessageSendState_Fail) {
                    imageView.setProgressVisible(false);
                    imageView.showShadow(false);
                } else if (sendStatus == TelegramManager.MessageSendState.MessageSendState_Success) {
                    imageView.setProgressVisible(false);
                    imageView.showShadow(false);
                }
            } else {
                // Incoming messages never show send progress.
                imageView.setProgressVisible(false);
                imageView.showShadow(false);
            }
        }
    }

    @MessageContextMenuItem(tag = "add_sticker", priority = 8)
    public void addSticker(View contextMenuView, UiMessage uiMessage) {
        if (uiMessage == null || uiMessage.message == null) {
            return;
        }
        // The lookup uses the local animation file id, but the add request below uses the remote
        // file id, so both ids must refer to the same animation.
        if(StickerManager.getInstance().hasStickerReturnInfo(uiMessage.message.getAnimationFileId()) != null){
            ToastUtils.showShort(fragment.getString(R.string.emoji_added));
            return;
        }
        messageViewModel.addSticker(uiMessage.message.getRemoteAnimationFileId());
    }

    @Override
    public Pair<String, Integer> contextMenuTitle(Context context, String tag) {
        // This tag must match the tag in the @MessageContextMenuItem on addSticker, or the entry
        // falls back to the parent's title.
        if ("add_sticker".equals(tag)) {
            return new Pair<>(context.getString(R.string.add_emoji), R.mipmap.menu_add_emoji);
        } else {
            return super.contextMenuTitle(context, tag);
        }
    }
}
