/*
 * Binds a group's shared messages to a grid that mixes one-column media tiles with full-width
 * rows. The constructor maps each MessageType to a layout and sets span sizes. convert then
 * branches on messageType: photo, video and animation tiles load a local file through Glide, or
 * request a download when the file is not on disk. Document and audio rows show text details, and
 * text messages become link previews drawn by showHtmlInfo. A preview is parsed once and stored on
 * the message, and the Glide option objects are built on first use and reused for later binds.
 */
package com.ja.openchat.ui.chat.group.adapter;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.PictureDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.GridSpanSizeLookup;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ja.openchat.R;
import com.ja.openchat.ui.chat.group.JsoupTaskCallback;
import com.zy.openchat.core.manager.TelegramManager;
import com.zy.openchat.core.manager.TelegramManager.MessageType;
import com.zy.openchat.core.model.file.DocumentInfo;
import com.zy.openchat.core.model.message.HtmlDocumentInfo;
import com.zy.openchat.core.model.message.MessageContent;
import com.zy.openchat.core.model.message.MessageInfo;
import com.zy.openchat.core.model.message.TextEntity;
import com.zy.openchat.core.model.user.UserInfo;
import com.zy.openchat.util.Common;
import com.zy.openchat.util.FileUtils;
import com.zy.openchat.util.TimeConvertUtils;
import com.zy.openchat.util.TimeUtils;
import com.zy.openchat.util.glide.SvgSoftwareLayerSetter;

/**
 * Implements LoadMoreModule so paging can be attached through addLoadMoreModule.
 */
public class GroupSettingChildAdapter extends BaseMultiItemQuickAdapter<MessageInfo, BaseViewHolder>
        implements LoadMoreModule {

    /**
     * Shared by every media tile. It is built lazily in convert on the first photo, video or
     * animation bind.
     */
    protected RequestOptions placeholderOptions;
    private RequestOptions linkPlaceholderOptions;
    /**
     * A request for the placeholder drawable, passed as the thumbnail of each media load so the
     * tile shows it while the real file loads.
     */
    private RequestBuilder<Drawable> thumbnailRequest;

    public GroupSettingChildAdapter() {
        // Passes no initial list to the base adapter.
        super(null);
        // The view type is the MessageType ordinal, so a MessageInfo's getItemType must return
        // that same ordinal. Photo, video and animation share one media layout.
        addItemType(MessageType.MessageType_Photo.ordinal(), R.layout.item_group_setting_of_media);
        addItemType(MessageType.MessageType_Video.ordinal(), R.layout.item_group_setting_of_media);
        addItemType(MessageType.MessageType_Document.ordinal(), R.layout.item_group_setting_of_file);
        addItemType(MessageType.MessageType_Audio.ordinal(), R.layout.item_group_setting_of_audio);
        addItemType(MessageType.MessageType_Text.ordinal(), R.layout.item_group_setting_of_link);
        addItemType(MessageType.MessageType_Animation.ordinal(), R.layout.item_group_setting_of_media);

        // 设置网格布局跨距
        setGridSpanSizeLookup(new GridSpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int viewType, int position) {
                // Returning 3 for document, link and audio rows and 1 for media makes each such
                // row as wide as three media tiles.
                MessageInfo public_message = getItem(position);

                if (public_message.getItemType() == MessageType.MessageType_Document.ordinal() ||
                        public_message.getItemType() == MessageType.MessageType_Text.ordinal() ||
                        public_message.getItemType() == MessageType.MessageType_Audio.ordinal()) {
                    return 3;
                }
                return 1;
            }
        });
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MessageInfo item) {
        // Messages with no content are skipped and the recycled cell keeps whatever it last
        // showed.
        if ((item == null) || (item.content == null)) {
            return;
        }
        if (item.messageType == MessageType.MessageType_Photo ||
                item.messageType == MessageType.MessageType_Video ||
                item.messageType == MessageType.MessageType_Animation) {
            // The duration label is hidden first and shown again only for video, so a recycled
            // cell does not keep an earlier video's time.
            TextView timeTextView = helper.getView(R.id.message_time);
            timeTextView.setVisibility(View.GONE);

            // Built from getContext on the first media bind and reused after that.
            if (thumbnailRequest == null) {
                thumbnailRequest = Glide.with(getContext())
                        .load(R.drawable.image_chat_placeholder);
            }
            // Created once per adapter for media cells. Link rows use their own options in
            // showHtmlInfo.
            if (placeholderOptions == null) {
                placeholderOptions = new RequestOptions();
                placeholderOptions.diskCacheStrategy(DiskCacheStrategy.ALL);
                placeholderOptions.centerCrop();
                placeholderOptions.placeholder(R.drawable.image_chat_placeholder);
            }

            // This stays empty when the file is not yet downloaded, so no local file is loaded for
            // that bind.
            String url = "";
            ImageView imageView = helper.getView(R.id.image_view);
            View gifTagView = helper.getView(R.id.gif_tag);
            // The GIF badge is reset on each bind and shown only in the animation branch.
            gifTagView.setVisibility(View.GONE);
            if (item.messageType == MessageType.MessageType_Photo) {
                if (item.isMessagePhotoDownloaded()) {
                    url = item.getMessagePhotoFile().local.path;
                } else {
                    // The first argument joins chat id and message id with an underscore; for
                    // example, chat 12 and message 345 give "12_345".
                    TelegramManager.getTelegramManager().downloadFile(item.chat_id + "_" + item.id, item.getMessagePhotoFileId(), 0, TelegramManager.FileType.FileType_Message_Photo);
                }
            } else if (item.messageType == MessageType.MessageType_Video) {
                MessageContent content = item.content;
                if (content != null) {
                    timeTextView.setVisibility(View.VISIBLE);
                    timeTextView.setText(TimeConvertUtils.formatLongTime(content.video.duration));
                    if (content.video.isVideoDownloaded()) {
                        url = content.video.localVideoPath();
                    } else {
                        TelegramManager.getTelegramManager().downloadFile(item.chat_id + "_" + item.id, item.getVideoFileId(), 0, TelegramManager.FileType.FileType_Message_Video);
                    }
                }
            } else if (item.messageType == MessageType.MessageType_Animation) {
                MessageContent content = item.content;
                if (content != null) {
                    gifTagView.setVisibility(View.VISIBLE);
                    if (content.animation.isAnimationDownloaded()) {
                        url = content.animation.localAnimationPath();
                    } else {
                        TelegramManager.getTelegramManager().downloadFile(item.chat_id + "_" + item.id, item.getAnimationFileId(), 0, TelegramManager.FileType.FileType_Message_Animation);
                    }
                }
            }

            // Every media type ends here, with the shared thumbnail request and the centre-crop,
            // disk-cached placeholder options.
            Glide.with(getContext())
                    .load(url)
                    .thumbnail(thumbnailRequest)
                    .apply(placeholderOptions)
                    .into(imageView);
        } else if (item.messageType == MessageType.MessageType_Audio) {
            MessageContent content = item.content;
            // Audio rows with no audio payload are left unbound.
            if(content==null||content.audio==null){
                return;
            }
            // The name field holds the sender's display name rather than a file name. The info
            // field shows the duration followed by two single quotes, then the send time.
            helper.setText(R.id.file_name_text, UserInfo.userDisplayName(item.sender_user_id()));
            // date is in seconds; multiplying by 1000L makes the product a long in milliseconds,
            // so large values cannot overflow int.
            helper.setText(R.id.file_info_text, String.format("%s   %s", content.audio.duration + "''",
                    TimeUtils.getMsgFormatTimeYYMMDDHHMM(item.date * 1000L)));
        } else if (item.messageType == MessageType.MessageType_Text) {
            // A preview already stored on the message is reused, so parsing runs only while this
            // is null.
            HtmlDocumentInfo htmlDocumentInfo = item.getHtmlDocumentInfo();
            String content = item.textTypeContent;
            if (htmlDocumentInfo == null) {
                if (item.content != null && item.content.text != null && !Common.isEmpty(item.content.text.entities)) {
                    // Only the first entity is used. For example, start 4 and end 10 keep
                    // characters 4 to 9. A range outside the text throws, and the catch keeps the
                    // full text.
                    TextEntity first = item.content.text.entities.get(0);
                    try {
                        content = content.substring(first.start(), first.end());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The result is stored on the message so later binds skip check. If check returns
                // null, parsing runs again on the next bind.
                htmlDocumentInfo = JsoupTaskCallback.check(content);
                item.setHtmlDocumentInfo(htmlDocumentInfo);
            }
            showHtmlInfo(htmlDocumentInfo, item, helper);
            // Shows the extracted entity text when there was one, otherwise the whole text.
            helper.setText(R.id.line_content,content);
        } else if (item.messageType == MessageType.MessageType_Document) {
            // A document message without document info leaves the row's text unset.
            DocumentInfo document = item.content.document;
            if (document != null) {
                helper.setText(R.id.file_name_text, document.file_name);
                helper.setText(R.id.file_info_text, String.format("%s   %s", FileUtils.getReadableFileSize(document.totalSize()), TimeUtils.getMsgFormatHMTime(item.date * 1000L)));
            }
        }
    }

    /**
     * Fills a link row with a title, a description and an icon when a preview exists. Otherwise it
     * shows the URL taken from the message text and hides the description line.
     */
    private void showHtmlInfo(HtmlDocumentInfo htmlDocumentInfo, MessageInfo messageInfo, BaseViewHolder helper) {

        if (linkPlaceholderOptions == null) {
            linkPlaceholderOptions = new RequestOptions();
            linkPlaceholderOptions.diskCacheStrategy(DiskCacheStrategy.ALL);
            linkPlaceholderOptions.centerCrop();
            linkPlaceholderOptions.placeholder(R.mipmap.group_setting_of_link);
        }
        String detailImage;
        if (htmlDocumentInfo != null) {
            // The info line is shown again here because a recycled row may have hidden it in the
            // no-preview branch.
            helper.setGone(R.id.file_info_text, false);
            detailImage = htmlDocumentInfo.getIcon();
            helper.setText(R.id.file_name_text, htmlDocumentInfo.getTitle());
            helper.setText(R.id.file_info_text, htmlDocumentInfo.getContent());
        } else {
            helper.setText(R.id.file_name_text, HtmlDocumentInfo.checkUrl(messageInfo.textTypeContent));
            helper.setGone(R.id.file_info_text, true);
            // With no preview, an empty icon path goes to the non-SVG branch, which applies the
            // link placeholder options.
            detailImage = "";
        }
        // ".svg" icons are loaded as PictureDrawable and get no placeholder options. Every other
        // icon uses the link placeholder options.
        if (!TextUtils.isEmpty(detailImage) && detailImage.endsWith(".svg")) {
            Glide.with(getContext())
                    .as(PictureDrawable.class)
                    .listener(new SvgSoftwareLayerSetter())
                    .load(detailImage)
                    .into((ImageView) helper.getView(R.id.file_icon));
        } else {
            Glide.with(getContext())
                    .load(detailImage)
                    .apply(linkPlaceholderOptions)
                    .into((ImageView) helper.getView(R.id.file_icon));
        }
    }

    /**
     * Gives the library a BaseLoadMoreModule that wraps this adapter to drive load-more paging.
     */
    @NonNull
    @Override
    public BaseLoadMoreModule addLoadMoreModule(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter) {
        return new BaseLoadMoreModule(baseQuickAdapter);
    }

}
