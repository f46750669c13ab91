/*
 * Shows a photo message as a sized bubble image with an optional caption, and opens the media
 * preview on tap. onBind sizes the bubble from the photo's dimensions and uses the local file when
 * it is already downloaded, otherwise it starts a download. It then loads whatever path it has
 * into the inner image. setSendStatus adds an upload progress overlay for outgoing photos that are
 * still pending.
 */
package com.ja.openchat.ui.chat.adapter.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ja.openchat.R;
import com.ja.openchat.ui.chat.ConversationFragment;
import com.ja.openchat.ui.chat.annotation.EnableContextMenu;
import com.ja.openchat.ui.chat.annotation.MessageContentType;
import com.ja.openchat.views.BubbleImageView;
import com.lqr.emoji.MoonUtils;
import com.zy.openchat.Constants;
import com.zy.openchat.core.manager.TelegramManager;
import com.zy.openchat.core.model.message.MessageContent;
import com.zy.openchat.core.model.message.MessageInfo;
import com.zy.openchat.core.model.message.UiMessage;
import com.zy.openchat.core.model.photo.PhotoSizeInfo;
import com.zy.openchat.util.Common;
import com.zy.openchat.util.WeChatImageUtils;

@MessageContentType(TelegramManager.MessageType.MessageType_Photo)
@EnableContextMenu
public class ImageMessageContentViewHolder extends MediaMessageContentViewHolder {
    private static final String TAG = "ImageMessageContentView";

    @BindView(R.id.imageView)
    BubbleImageView imageView;
    @BindView(R.id.innerImage)
    ImageView innerImage;
    @BindView(R.id.imageContentTextView)
    TextView imageContentTextView;

    /**
     * This is null while the photo is not downloaded, and loadMedia receives that null.
     */
    private String imagePath;

    public ImageMessageContentViewHolder(ConversationFragment fragment, RecyclerView.Adapter adapter, View itemView) {
        super(fragment, adapter, itemView);
    }

    @Override
    public void onBind(UiMessage message) {
        MessageContent content = message.message.content;

        PhotoSizeInfo info = content.photo.messagePhoto();
        // Both sides default to MEDIA_MAX_WIDTH, so a photo without size info gets a square
        // bubble. A computed side of zero or less also falls back to that value.
        int width = Constants.MEDIA_MAX_WIDTH;
        int height = Constants.MEDIA_MAX_WIDTH;
        if (info != null) {
            int[] size = WeChatImageUtils.getImageSizeByOrgSizeToWeChat((int) info.width, (int) info.height);
            width = size[0] > 0 ? size[0] : Constants.MEDIA_MAX_WIDTH;
            height = size[1] > 0 ? size[1] : Constants.MEDIA_MAX_WIDTH;
        }

        imageView.getLayoutParams().width = width;
        imageView.getLayoutParams().height = height;

        if (message.message.isMessagePhotoDownloaded()) {
            this.imagePath = message.message.getMessagePhotoFile().local.path;
        } else {
            this.imagePath = null;
            // The download key joins chat id and message id, for example "5_42". imagePath stays
            // null until a later bind finds the file downloaded.
            final String stableKey = message.message.chat_id + "_" + message.message.id;
            TelegramManager.getTelegramManager().downloadFile(stableKey,
                    message.message.getMessagePhotoFileId(), 0L, TelegramManager.FileType.FileType_Message_Photo);
        }

        loadMedia(null, imagePath, innerImage);

        //图片标注文字显示
        if (content.caption != null && !TextUtils.isEmpty(content.caption.text)) {
            // An empty entity list is passed as null, so only a non-empty list reaches the caption
            // renderer.
            MoonUtils.identifyFaceExpressionAndAt(fragment.getContext(), imageContentTextView, content.caption.text, 0,
                    Common.isEmpty(content.caption.entities) ? null : content.caption.entities);
            imageContentTextView.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so a photo without a caption takes no space for the text
            // view.
            imageContentTextView.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.imageView)
    void preview() {
        previewMM();
    }

    @Override
    protected void setSendStatus(MessageInfo item) {
        super.setSendStatus(item);
        // Only photo-type messages get the overlay handling; for other types only the parent's
        // status handling runs.
        if (item.messageType == TelegramManager.MessageType.MessageType_Photo) {
            if (item.isOutgoing()) {
                TelegramManager.MessageSendState state = item.sendState();
                // A pending outgoing photo shows the current message.progress as a percent, with a
                // shadow. Any send state other than the three handled here leaves the overlay as
                // it was.
                if (state == TelegramManager.MessageSendState.MessageSendState_Pending) {
                    imageView.setPercent(message.progress);
                    imageView.setProgressVisible(true);
                    imageView.showShadow(true);
                } else if (state == TelegramManager.MessageSendState.MessageSendState_Fail) {
                    imageView.setProgressVisible(false);
                    imageView.showShadow(false);
                } else if (state == TelegramManager.MessageSendState.MessageSendState_Success) {
                    imageView.setProgressVisible(false);
                    imageView.showShadow(false);
                }
            } else {
                // Incoming photos always hide both the progress and the shadow.
                imageView.setProgressVisible(false);
                imageView.showShadow(false);
            }
        }
    }
}
