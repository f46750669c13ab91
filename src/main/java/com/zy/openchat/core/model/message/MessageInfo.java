/*
 * Represents one chat message together with the app's own view of it. The media accessors reach
 * into content for the photo, video, animation, audio, voice-note and document slots.
 * updateFileInfo and the update*File methods swap in newer FileInfo objects as transfers progress.
 * parseTextToExMessage turns text with a "ct!" prefix, a hash, a main code, a sub code and a
 * payload into call, red-packet, transfer, burn-after-read, kick and other notices by setting
 * messageType and filling an info field, and getTextExMessage builds that format. messageType then
 * drives the list item type, toString's preview text, and the tip, read-flag and revoke checks,
 * while the display text reads the current user, chat and contact data through UserInfo and
 * TelegramManager, with strings from App.
 */
package com.zy.openchat.core.model.message;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.Gson;
import com.ja.openchat.R;
import com.zy.openchat.App;
import com.zy.openchat.core.manager.TelegramManager;
import com.zy.openchat.core.model.audio.AudioInfo;
import com.zy.openchat.core.model.call.LocalCallInfo;
import com.zy.openchat.core.model.file.FileInfo;
import com.zy.openchat.core.model.photo.PhotoSizeInfo;
import com.zy.openchat.core.model.redpacket.RP_Msg;
import com.zy.openchat.core.model.redpacket.RP_Pick_Msg;
import com.zy.openchat.core.model.redpacket.RedPacketInfo;
import com.zy.openchat.core.model.remittance.RemittanceInfo;
import com.zy.openchat.core.model.user.UserInfo;
import com.zy.openchat.core.model.video.VideoInfo;
import com.zy.openchat.core.model.voice.VoiceInfo;
import com.zy.openchat.util.Common;
import com.zy.openchat.util.DateHelper;

import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.utils.MultiLanguageUtil;

import org.apache.commons.lang3.StringUtils;
import org.joda.time.DateTime;

import static com.zy.openchat.core.manager.TelegramManager.MessageSendState.MessageSendState_Success;
import static com.zy.openchat.core.manager.TelegramManager.MessageType.*;

/**
 * Fields fall into two groups. The first mirrors the backend message, from id through
 * sending_state. The second holds local values filled by the parse methods, from messageType
 * through kickUserInfo, plus isShowDayText and htmlDocumentInfo. As a MultiItemEntity, its list
 * view type comes from messageType.
 */
public class MessageInfo implements Parcelable, MultiItemEntity {
    //消息id
    public long id;
    //发送者用户
    public MessageSendUser sender;
    //聊天id
    public long chat_id;
    //消息发送时间（unix时间）
    public long date;
    //是否为发出的消息
    private boolean is_outgoing;
    public long reply_in_chat_id;
    //被当前消息回复的消息的id，如果没有回复，则为0
    public long reply_to_message_id;
    //如果消息用被设置了自动删除计时器，表示自动删除计时器的有效时间
    public int ttl;
    //该消息剩余生存期，以秒为单位，到0时自动删除。
    public double ttl_expires_in;
    //回复上面消息信息，如果没有回复，则为空
    private MessageInfo replyMessageInfo;
    //消息是否为频道帖子
    public boolean is_channel_post;
    //消息是否包含未读的提及@--当前人
    public boolean contains_unread_mention;
    //消息的内容，消息内容/emoj聊天内容/图片聊天信息,音频聊天信息,视频/自动删除的消息
    public MessageContent content;
    //消息的回复键盘标记
    public ReplyMarkupInfo reply_markup;
    //消息发送状态。包含有关消息发送状态的信息。用于区分已发送消息和成功发送的消息消息
    private MessageSendingState sending_state;

    //MessageType---我为内部使用字段
    public TelegramManager.MessageType messageType;
    //如果是Text, 则是文本内容
    public String textTypeContent;
    //音视频聊天通话
    public LocalCallInfo callInfo;
    //红包通知消息
    public RP_Msg rpInfo;
    //被人抢到了.RP_Pick_Msg
    public RP_Pick_Msg rpGotInfo;
    //自已红包相关信息
    private RedPacketInfo redPacketInfo;
    //阅后即焚相关信息
    public BurnAfterReadInfo barInfo;
    //转账相关
    public RemittanceInfo tmInfo;
    //踢人通知
    public KickUserInfo kickUserInfo;
    //消息是否显示时间
    public boolean isShowDayText ;

    /**
     * Offers the file to each media slot in turn (photo, video, animation, audio, voice note,
     * document) and stops at the first one that takes it, returning true. The photo slot decides
     * its own match inside updatePhotoFile. The other slots match when their file id equals
     * fileInfo.id and then hand the file to that slot's update method. A null file, missing
     * content or no matching slot gives false.
     */
    public boolean updateFileInfo(FileInfo fileInfo) {
        if (fileInfo == null) {
            return false;
        }
        if (content == null) {
            return false;
        }
        if (content != null && content.photo != null) {
            if (content.photo.updatePhotoFile(fileInfo)) {
                return true;
            }
        }
        if (content != null && content.video != null) {
            if (content.video.video.id == fileInfo.id) {
                content.video.updateVideoFile(fileInfo);
                return true;
            }
        }
        if (content != null && content.animation != null) {
            if (content.animation.animation.id == fileInfo.id) {
                content.animation.updateAnimationFile(fileInfo);
                return true;
            }
        }
        if (content != null && content.audio != null) {
            if (content.audio.audio.id == fileInfo.id) {
                content.audio.updateFile(fileInfo);
                return true;
            }
        }
        if (content != null && content.voice_note != null) {
            if (content.voice_note.voice.id == fileInfo.id) {
                content.voice_note.updateFile(fileInfo);
                return true;
            }
        }
        if (content != null && content.document != null) {
            if (content.document.document.id == fileInfo.id) {
                content.document.updateFile(fileInfo);
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the remote id from the first media slot present, in the same order as
     * updateFileInfo, so a message holding both a photo and a document reports the photo's id.
     * Gives null when content or every slot is absent.
     */
    public String getRemoteFileId() {
        if (content == null) {
            return null;
        }
        if (content != null && content.photo != null) {
            return content.photo.getRemotePhotoFileId();
        }
        if (content != null && content.video != null) {
            return content.video.getRemoteVideoFileId();
        }
        if (content != null && content.animation != null) {
            return content.animation.getRemoteAnimationFileId();
        }
        if (content != null && content.audio != null) {
            return content.audio.getRemoteFileId();
        }
        if (content != null && content.voice_note != null) {
            return content.voice_note.getRemoteFileId();
        }
        if (content != null && content.document != null) {
            return content.document.getRemoteFileId();
        }
        return null;
    }

    /**
     * Converts the rate to a whole percent rounded up. A rate of 0.251 gives ceil(25.1) = 26, and
     * any rate above 0 shows at least 1.
     */
    public int getUploadingProgress() {
        return (int) Math.ceil(getUploadingRate() * 100);
    }

    /**
     * Sums total and uploaded bytes across every counted media slot, then divides. A photo of 200
     * bytes with 50 uploaded yields 0.25. Adding a video of 800 bytes with 800 uploaded yields 850
     * / 1000 = 0.85.
     */
    public double getUploadingRate() {
        long total_size = 0;
        long uploaded_size = 0;

        // Video, animation, audio, voice and document count only when the slot, its file and the
        // file's remote part are all non-null. The photo slot relies on its own totalSize and
        // uploadedSize.
        if (content.video != null && content.video.video != null && content.video.video.remote != null) {
            total_size += content.video.totalSize();
            uploaded_size += content.video.video.remote.uploaded_size;
        }
        if (content.animation != null && content.animation.animation != null && content.animation.animation.remote != null) {
            total_size += content.animation.totalAnimationSize();
            uploaded_size += content.animation.animation.remote.uploaded_size;
        }

        if (content.audio != null && content.audio.audio != null && content.audio.audio.remote != null) {
            total_size += content.audio.totalSize();
            uploaded_size += content.audio.audio.remote.uploaded_size;
        }
        if (content.voice_note != null && content.voice_note.voice != null && content.voice_note.voice.remote != null) {
            total_size += content.voice_note.totalSize();
            uploaded_size += content.voice_note.voice.remote.uploaded_size;
        }
        if (content.document != null && content.document.document != null && content.document.document.remote != null) {
            total_size += content.document.totalSize();
            uploaded_size += content.document.document.remote.uploaded_size;
        }
        if (content.photo != null) {
            total_size += content.photo.totalSize();
            uploaded_size += content.photo.uploadedSize();
        }
        // Guards the division, so with no countable bytes the rate is 0 rather than NaN.
        if (total_size <= 0) {
            return 0;
        }

        return (double) uploaded_size / (double) total_size;
    }

    /**
     * A message counts as read when its chat is not known locally, or when its id is at or below
     * the chat's last_read_outbox_message_id. With a last read outbox id of 50, messages 48 and 50
     * are read and 51 is not. The incoming-side marker is not consulted.
     */
    public boolean isRead() {
        ChatInfo chatInfo = TelegramManager.
                getTelegramManager().getTgData().chatInfo(chat_id);
        if (chatInfo == null) {
            return true;
        }
        if (id <= chatInfo.last_read_outbox_message_id) {
            return true;
        }
        return false;
    }

    public MessageSendingState getSending_state(){
        return sending_state;
    }

    /**
     * Messages in the chat whose id equals the current user's id count as outgoing whatever the
     * stored flag says. Everywhere else the stored is_outgoing decides.
     */
    public boolean isOutgoing() {
        if (isFromMyFovChat()){
            return true;
        }
        return is_outgoing;
    }

    public void setIs_outgoing(boolean is_outgoing) {
        this.is_outgoing = is_outgoing;
    }

    /**
     * True when chat_id equals the current user's id as returned by UserInfo.getUserInfo().
     */
    public boolean isFromMyFovChat(){
        if (chat_id == UserInfo.getUserInfo().id){
            return true;
        }
        return false;
    }

    /**
     * Reads the stored is_outgoing flag, not isOutgoing(), so a self-chat message with a false
     * flag reports success. Incoming messages, and outgoing ones without a sending_state, also
     * report MessageSendState_Success; otherwise the state object decides.
     */
    public TelegramManager.MessageSendState sendState() {
        if (is_outgoing) {
            if (sending_state != null) {
                return sending_state.sendState();
            }
        }
        return MessageSendState_Success;
    }

    //消息图片的文件id
    public long getMessagePhotoFileId() {
        // Looks up the size that content.photo.messagePhoto() selects and returns its file id.
        // Gives 0 when there is no photo, no such size or no file.
        if (content != null && content.photo != null) {
            PhotoSizeInfo photoSizeInfo =
                    content.photo.messagePhoto();

            if (photoSizeInfo != null &&
                    photoSizeInfo.photo != null) {
                return photoSizeInfo.photo.id;
            }
        }
        return 0;
    }

    //消息图片的文件
    public PhotoSizeInfo getMessagePhoto() {
        // Returns null without content or photo; otherwise returns whatever messagePhoto() picks,
        // which may itself be null.
        if (content != null && content.photo != null) {
            return content.photo.messagePhoto();
        }
        return null;
    }
    //消息图片的文件
    public FileInfo getMessagePhotoFile() {
        // Same lookup as getMessagePhotoFileId, but returns the FileInfo itself, or null in any
        // missing case.
        if (content != null && content.photo != null) {
            PhotoSizeInfo photoSizeInfo =
                    content.photo.messagePhoto();

            if (photoSizeInfo != null &&
                    photoSizeInfo.photo != null) {
                return photoSizeInfo.photo;
            }
        }
        return null;
    }

    /**
     * Replaces the file inside the size object that messagePhoto() returns, so later calls to
     * getMessagePhotoFile see the new file. Does nothing without content or photo.
     */
    public void updateMessagePhotoFile(FileInfo file) {
        if (content != null && content.photo != null) {
            content.photo.messagePhoto().photo = file;
        }
    }

    //消息图片下载了吗
    public boolean isMessagePhotoFileDownloaded() {
        // Delegates to PhotoSizeInfo.isPhotoDownloaded on the message-size photo, and gives false
        // when there is none.
        PhotoSizeInfo photoSizeInfo = getMessagePhoto();
        if (photoSizeInfo != null) {
            return photoSizeInfo.isPhotoDownloaded();
        }
        return false;
    }

    //消息图片的文件local path
    public String messagePhotoLocalPath() {
        // Returns a path only when the local file record reports isExist(). A file that is known
        // but not present on disk gives null, just like a missing photo.
        PhotoSizeInfo photoSizeInfo = getMessagePhoto();
        if (photoSizeInfo != null && photoSizeInfo.photo != null &&
                photoSizeInfo.photo.local != null) {
            if (photoSizeInfo.photo.local.isExist()) {
                return photoSizeInfo.photo.local.path;
            }
        }
        return null;
    }

    /**
     * Gives the same answer as isMessagePhotoFileDownloaded, boxed as a Boolean; this method
     * itself returns no null.
     */
    public Boolean isMessagePhotoDownloaded() {
        if (content != null && content.photo != null) {
            PhotoSizeInfo photoSizeInfo =
                    content.photo.messagePhoto();
            if (photoSizeInfo != null) {
                return photoSizeInfo.isPhotoDownloaded();
            }
        }
        return false;
    }

    //消息图片的预览文件id
    public long getPreviewPhotoFileId() {
        // Mirrors the message-photo accessors but uses previewPhoto(), the size that content.photo
        // picks as the preview, and gives 0 when it is absent.
        if (content != null && content.photo != null) {
            PhotoSizeInfo photoSizeInfo =
                    content.photo.previewPhoto();

            if (photoSizeInfo != null &&
                    photoSizeInfo.photo != null) {
                return photoSizeInfo.photo.id;
            }
        }
        return 0;
    }

    //消息图片的预览文件
    public PhotoSizeInfo getPreviewPhoto() {
        // Returns null without content or photo; otherwise returns the previewPhoto() result.
        if (content != null && content.photo != null) {
            return content.photo.previewPhoto();
        }
        return null;
    }

    //消息图片的预览文件
    public FileInfo getPreviewPhotoFile() {
        if (content != null && content.photo != null) {
            PhotoSizeInfo photoSizeInfo =
                    content.photo.previewPhoto();

            if (photoSizeInfo != null &&
                    photoSizeInfo.photo != null) {
                return photoSizeInfo.photo;
            }
        }
        return null;
    }

    //消息图片的预览文件
    public void updatePreviewPhotoFile(FileInfo file) {
        // Replaces the file in the previewPhoto() size object, and has no effect without a photo.
        if (content != null && content.photo != null) {
            content.photo.previewPhoto().photo = file;
        }
    }

    //消息预览图片下载了吗-预览
    public boolean isPreviewPhotoFileDownloaded() {
        // Checks the download state of the preview size, giving false when no preview exists.
        PhotoSizeInfo photoSizeInfo = getPreviewPhoto();
        if (photoSizeInfo != null) {
            return photoSizeInfo.isPhotoDownloaded();
        }
        return false;
    }

    //消息预览图片的预览文件local path
    public String previewPhotoLocalPath() {
        // Returns the preview file's path only when that file exists on disk; otherwise null.
        PhotoSizeInfo photoSizeInfo = getPreviewPhoto();
        if (photoSizeInfo != null && photoSizeInfo.photo != null &&
                photoSizeInfo.photo.local != null) {
            if (photoSizeInfo.photo.local.isExist()) {
                return photoSizeInfo.photo.local.path;
            }
        }
        return null;
    }

    /**
     * Delegates to the document slot's isFileDownloaded, and gives false when there is no
     * document.
     */
    public boolean isDocumentFileDownloaded() {
        if (content != null && content.document != null) {
            return content.document.isFileDownloaded();
        } else {
            return false;
        }
    }

    //Video
    public long getVideoFileId() {
        // Returns the id of the video file, or 0 when the video slot or its file is missing.
        if (content != null && content.video != null) {
            if (content.video.video != null) {
                return content.video.video.id;
            }
        }
        return 0;
    }

    /**
     * Same as getVideoFileId, but for the animation slot, which is also held as a VideoInfo and
     * kept separate from content.video.
     */
    public long getAnimationFileId() {
        if (content != null && content.animation != null) {
            if (content.animation.animation != null) {
                return content.animation.animation.id;
            }
        }
        return 0;
    }

    /**
     * Returns the video's thumbnail file id, or 0 when the thumbnail or its file is missing.
     */
    public long getVideoThumbnailFileId() {
        if (content != null && content.video != null) {
            if (content.video.thumbnail != null && content.video.thumbnail.file != null) {
                return content.video.thumbnail.file.id;
            }
        }
        return 0;
    }

    public VideoInfo getVideo() {
        if (content != null && content.video != null) {
            return content.video;
        }
        return null;
    }

    public VideoInfo getAnimation() {
        if (content != null && content.animation != null) {
            return content.animation;
        }
        return null;
    }

    public FileInfo getVideoFile() {
        if (content != null && content.video != null) {
            if (content.video.video != null) {
                return content.video.video;
            }
        }
        return null;
    }

    public FileInfo getAnimationFile() {
        if (content != null && content.animation != null) {
            if (content.animation.animation != null) {
                return content.animation.animation;
            }
        }
        return null;
    }
    /**
     * Returns the animation file's remote id, or null when the file or its remote part is missing.
     */
    public String getRemoteAnimationFileId() {
        if (content != null && content.animation != null) {
            if (content.animation.animation != null && content.animation.animation.remote != null) {
                return content.animation.animation.remote.id;
            }
        }
        return null;
    }

    /**
     * This method and the document and animation versions below replace the file only when one is
     * already present, so an empty slot stays empty. The slot's other fields are kept.
     */
    public void updateVideoFile(FileInfo file) {
        if (content != null && content.video != null) {
            if (content.video.video != null) {
                content.video.video = file;
            }
        }
    }

    public void updateDocumentFile(FileInfo file) {
        if (content != null && content.document != null) {
            if (content.document.document != null) {
                content.document.document = file;
            }
        }
    }

    public void updateAnimationFile(FileInfo file) {
        if (content != null && content.animation != null) {
            if (content.animation.animation != null) {
                content.animation.animation = file;
            }
        }
    }

    /**
     * Video download state comes from VideoInfo.isVideoDownloaded; the animation check below uses
     * isAnimationDownloaded on the animation slot instead.
     */
    public boolean isVideoFileDownloaded() {
        VideoInfo videoInfo = getVideo();
        if (videoInfo != null) {
            return videoInfo.isVideoDownloaded();
        }
        return false;
    }
    public boolean isAnimationDownloaded() {
        VideoInfo videoInfo = getAnimation();
        if (videoInfo != null) {
            return videoInfo.isAnimationDownloaded();
        }
        return false;
    }

    /**
     * Returns the local path as VideoInfo reports it, or null when there is no video.
     */
    public String videoLocalPath() {
        VideoInfo videoInfo = getVideo();
        if (videoInfo != null) {
            return videoInfo.localVideoPath();
        }
        return null;
    }

    //Audio
    public long getAudioFileId() {
        // The audio accessors follow the video pattern and give 0 or null when the audio slot or
        // its file is missing.
        if (content != null && content.audio != null) {
            if (content.audio.audio != null) {
                return content.audio.audio.id;
            }
        }
        return 0;
    }

    public AudioInfo getAudio() {
        if (content != null && content.audio != null) {
            return content.audio;
        }
        return null;
    }

    public FileInfo getAudioFile() {
        if (content != null && content.audio != null) {
            if (content.audio.audio != null) {
                return content.audio.audio;
            }
        }
        return null;
    }

    /**
     * Replaces the audio file only when one is already present.
     */
    public void updateAudioFile(FileInfo file) {
        if (content != null && content.audio != null) {
            if (content.audio.audio != null) {
                content.audio.audio = file;
            }
        }
    }

    public boolean isAudioFileDownloaded() {
        AudioInfo audioInfo = getAudio();
        if (audioInfo != null) {
            return audioInfo.isAudioDownloaded();
        }
        return false;
    }

    public String audioLocalPath() {
        AudioInfo audioInfo = getAudio();
        if (audioInfo != null) {
            return audioInfo.localAudioPath();
        }
        return null;
    }

    //Voice
    public long getVoiceFileId() {
        // The voice-note accessors read content.voice_note, a VoiceInfo whose file sits in its
        // voice field, and give 0 or null when either is missing.
        if (content != null && content.voice_note != null) {
            if (content.voice_note.voice != null) {
                return content.voice_note.voice.id;
            }
        }
        return 0;
    }

    public VoiceInfo getVoice() {
        if (content != null && content.voice_note != null) {
            return content.voice_note;
        }
        return null;
    }

    public FileInfo getVoiceFile() {
        if (content != null && content.voice_note != null) {
            if (content.voice_note.voice != null) {
                return content.voice_note.voice;
            }
        }
        return null;
    }

    public void updateVoiceFile(FileInfo file) {
        if (content != null && content.voice_note != null) {
            if (content.voice_note.voice != null) {
                content.voice_note.voice = file;
            }
        }
    }

    /**
     * VoiceInfo reuses the audio-named methods isAudioDownloaded and localAudioPath for its
     * download state and path.
     */
    public boolean isVoiceFileDownloaded() {
        VoiceInfo audioInfo = getVoice();
        if (audioInfo != null) {
            return audioInfo.isAudioDownloaded();
        }
        return false;
    }

    public String voiceLocalPath() {
        VoiceInfo audioInfo = getVoice();
        if (audioInfo != null) {
            return audioInfo.localAudioPath();
        }
        return null;
    }

    public HtmlDocumentInfo getHtmlDocumentInfo() {
        return htmlDocumentInfo;
    }

    public void setHtmlDocumentInfo(HtmlDocumentInfo htmlDocumentInfo) {
        this.htmlDocumentInfo = htmlDocumentInfo;
    }

    /**
     * This field is not written to or read from the Parcel, so it is null after a Parcel round
     * trip; the same holds for kickUserInfo.
     */
    private HtmlDocumentInfo htmlDocumentInfo;

    /**
     * The list adapter's view type is the ordinal of messageType. Adding or reordering enum
     * constants changes item types and also the ordinals written to Parcels.
     */
    @Override
    public int getItemType() {
        return messageType.ordinal();
    }

    public MessageInfo getReplyMessageInfo() {
        return replyMessageInfo;
    }

    public void setReplyMessageInfo(MessageInfo replyMessageInfo) {
        this.replyMessageInfo = replyMessageInfo;
    }

    /**
     * Decides whether the message shows as a system notice. By content type, group creation,
     * member removal, title change and photo change are tips, while added-member events are
     * explicitly not tips. Otherwise messageType decides: the listed text, media, location, pinned
     * and animation types are ordinary messages. Every other type is a tip, including screenshot,
     * friend, kick and red-packet-received notices.
     */
    public boolean isTipMessage() {
        if (this.content != null) {
            if ("messageBasicGroupChatCreate".equals(this.content.type)
                    || "messageSupergroupChatCreate".equals(this.content.type)) {
                return true;
            } else if ("messageChatAddMembers".equals(this.content.type)) {
                return false;
            } else if ("messageChatDeleteMember".equals(this.content.type)) {
                return true;
            } else if ("messageChatChangeTitle".equals(this.content.type)) {
                return true;
            } else if ("messageChatChangePhoto".equals(this.content.type)) {
                return true;
            }
        }

        switch (this.messageType) {
            case MessageType_Text:
            case MessageType_Text_AudioAVideo_Done:
            case MessageType_Text_New_Rp:
            case MessageType_Text_Got_Tm:
            case MessageType_Text_New_Tm:
            case MessageType_Text_Refund_Tm:
            case MessageType_Photo:
            case MessageType_Video:
            case MessageType_Document:
            case MessageType_Audio:
            case MessageType_Voice_Note:
            case MessageType_Location:
            case MessageType_Pinned:
            case MessageType_Animation:
                return false;
            default:
                return true;
        }
    }

    //消息显示内容
    @Override
    public String toString() {
        // A null messageType is replaced with MessageType_Text here, and that value stays on the
        // object after the call.
        if (messageType == null) {
            messageType = MessageType_Text;
        }

        // Group events identified by content.type are rendered first, using the current user,
        // contact data and formatted times. The messageType switch further down produces the text
        // only when none of them match.
        if (this.content != null) {
            if ("messageChatJoinByLink".equals(this.content.type)) {
                // For a join by invite link, the text uses the sender's display name, or is empty
                // when that user is not known.
                if (UserInfo.getUserInfo(this.sender_user_id()) != null) {
                    return String.format(App.getInstanse().getString(R.string.sb_joined_group_link), UserInfo.getUserInfo(this.sender_user_id()).displayName());
                } else {
                    return "";
                }
            } else if ("messageBasicGroupChatCreate".equals(this.content.type)
                    || "messageSupergroupChatCreate".equals(this.content.type)) {
                // date is in seconds and is multiplied by 1000 for DateHelper. The creator may be
                // the current user, an unknown sender (id 0), or another user, shown by display
                // name or, if not found, by raw id.
                if (this.sender_user_id() == UserInfo.getUserInfo().id) {
                    return String.format(App.getInstanse().getString(R.string.created_group_at_time), DateHelper.getMessageFullDisplayTime(date * 1000, false));
                } else {
                    if (this.sender_user_id() == 0) {
                        return String.format(App.getInstanse().getString(R.string.person_created_group_at_time), DateHelper.getMessageFullDisplayTime(date * 1000, false));
                    }
                    UserInfo user = UserInfo.getUserInfo(this.sender_user_id());
                    return String.format(App.getInstanse().getString(R.string.sb_created_group_at_time),
                            user == null ? this.sender_user_id() : user.displayName(), DateHelper.getMessageFullDisplayTime(date * 1000, false));
                }
            } else if ("messageChatAddMembers".equals(this.content.type)) {
                // Joins the added names with "、" for contacts that resolve. Unresolved ids are
                // skipped in the text but still counted in userIds. For ids 7 and 9, where only 9
                // is a known contact named B, names is "B" and userIds holds two ids.
                StringBuffer names = new StringBuffer();
                List<Long> userIds = new ArrayList<>();

                if (this.content.member_user_ids != null) {
                    for (long userId : this.content.member_user_ids) {
                        userIds.add(userId);

                        UserInfo user = TelegramManager.getTelegramManager().getTgData().contactInfo(userId);
                        if (user != null) {
                            if (names.length() > 0) {
                                names.append("、");
                                names.append(user.displayName());
                            } else {
                                names.append(user.displayName());
                            }
                        }
                    }
                }

                // When the current user is the sender, a single added id equal to their own reads
                // as them joining; anything else reads as them inviting.
                if (this.sender_user_id() == UserInfo.getUserInfo().id) {
                    if (userIds.size() == 1 && userIds.get(0) == UserInfo.getUserInfo().id) {
                        return String.format(App.getInstanse().getString(R.string.i_join_the_group), names);
                    } else {
                        return String.format(App.getInstanse().getString(R.string.i_invited_sb_group), names);
                    }
                } else {
                    // When another user is the sender and the names text equals their display
                    // name, it reads as that user joining. Otherwise it reads as them inviting the
                    // listed names, or as a generic invite text if they are not a known contact.
                    UserInfo actor = TelegramManager.getTelegramManager().getTgData().contactInfo(this.sender_user_id());
                    if (actor != null) {
                        if (names.toString().equals(actor.displayName())) {
                            return String.format(App.getInstanse().getString(R.string.sb_joined_group), actor.displayName());
                        } else {
                            return String.format(App.getInstanse().getString(R.string.sb_invited_sb_to_group), actor.displayName(), names);
                        }
                    } else {
                        return String.format(App.getInstanse().getString(R.string.sb_invited_group), names);
                    }
                }
            } else if ("messageChatDeleteMember".equals(this.content.type)) {
                // When the removed member is the current user, the wording depends on whether they
                // removed themselves or someone else did.
                if (this.content.user_id == UserInfo.getUserInfo().id) {
                    if (this.sender_user_id() == UserInfo.getUserInfo().id) {
                        return App.getInstanse().getString(R.string.you_been_removed_from_group);
                    } else {
                        return App.getInstanse().getString(R.string.you_were_removed_from_group);
                    }
                } else {
                    UserInfo user = TelegramManager.
                            getTelegramManager().getTgData().contactInfo(this.content.user_id);
                    if (user != null) {
                        if (this.sender_user_id() == this.content.user_id) {
                            return String.format(App.getInstanse().getString(R.string.sb_lefted_group), user.displayName());
                        } else {
                            return String.format(App.getInstanse().getString(R.string.sb_removed_from_group), user.displayName());
                        }
                    } else {
                        if (this.sender_user_id() == this.content.user_id) {
                            // With no contact record, the template is first filled with the
                            // literal "[user_%d]" and the result is formatted again with the id,
                            // so user 42 appears as "[user_42]".
                            return String.format(String.format(App.getInstanse().getString(R.string.sb_lefted_group), "[user_%d]"), this.content.user_id);
                        } else {
                            return String.format(String.format(App.getInstanse().getString(R.string.sb_removed_from_group), "[user_%d]"), this.content.user_id);
                        }
                    }
                }
            } else if ("messageChatChangeTitle".equals(this.content.type)) {
                // For a title change, the text is chosen for the current user, a known contact or
                // an unknown sender, and each version includes the new title.
                if (this.sender_user_id() == UserInfo.getUserInfo().id) {
                    return String.format(App.getInstanse().getString(R.string.you_changed_group_name_to_so), this.content.title);
                } else {
                    UserInfo user = TelegramManager.
                            getTelegramManager().getTgData().contactInfo(this.sender_user_id());
                    if (user != null) {
                        return String.format(App.getInstanse().getString(R.string.sb_changed_group_name_to_so), user.displayName(), this.content.title);
                    } else {
                        return String.format(App.getInstanse().getString(R.string.group_name_changed_so), this.content.title);
                    }
                }
            } else if ("messageChatChangePhoto".equals(this.content.type)) {
                // A photo change follows the same three-way choice as a title change, but without
                // naming the new image.
                if (this.sender_user_id() == UserInfo.getUserInfo().id) {
                    return App.getInstanse().getString(R.string.you_edited_group_avatar);
                } else {
                    UserInfo user = TelegramManager.
                            getTelegramManager().getTgData().contactInfo(this.sender_user_id());
                    if (user != null) {
                        return String.format(App.getInstanse().getString(R.string.so_modified_group_avatar), user.displayName());
                    } else {
                        return App.getInstanse().getString(R.string.group_avatar_modified);
                    }
                }
            }
        }

        // Text-like types return textTypeContent as set by the parse methods, and media types
        // return a bracketed label. Audio and Voice_Note share one label. Any type not listed gets
        // the unsupported-message label.
        switch (this.messageType) {
            case MessageType_Text:
            case MessageType_Text_AudioAVideo_Done:
            case MessageType_Text_New_Rp:
            case MessageType_Text_Got_Tm:
            case MessageType_Text_New_Tm:
            case MessageType_Text_Refund_Tm:
            case MessageType_Text_Got_Rp:
            case MessageType_Group_Kick:
                return textTypeContent;
            case MessageType_Photo:
                return String.format("[%s]", App.getInstanse().getString(R.string.image_text));
            case MessageType_Video:
                return String.format("[%s]", App.getInstanse().getString(R.string.video_text));
            case MessageType_Document:
                return String.format("[%s]", App.getInstanse().getString(R.string.file_text));
            case MessageType_Audio:
                return String.format("[%s]", App.getInstanse().getString(R.string.voice_text));
            case MessageType_Voice_Note:
                return String.format("[%s]", App.getInstanse().getString(R.string.voice_text));
            case MessageType_Location:
                return String.format("[%s]", App.getInstanse().getString(R.string.location_text));
            case MessageType_Pinned:
                return String.format("[%s]", App.getInstanse().getString(R.string.group_notification));
            case MessageType_Text_Screenshot:
                return screenshotDescription();
            case MessageType_Text_BeFriend:
                return beFriendDescription();
            case MessageType_Contact_Registered:
                return beContactRegistered();
            case MessageType_Animation:
                return String.format("[%s]", App.getInstanse().getString(R.string.gif_image));
            case MessageType_Contact:
                return contactDescription();
            default:
                return String.format("[%s]", App.getInstanse().getString(R.string.app_not_support_meesgae));
        }
    }

    /**
     * Names the screenshot taker as "you" or by display name. The time is converted from seconds
     * to milliseconds and formatted with a pattern taken from the string resources.
     */
    private String screenshotDescription() {
        String u = "";
        if (this.sender_user_id() == UserInfo.getUserInfo().id) {
            u = App.getInstanse().getString(R.string.you_text);
        } else {
            u = UserInfo.userDisplayName(this.sender_user_id());
        }

        DateTime st = new DateTime(date * 1000);
        return String.format(App.getInstanse().getString(R.string.sb_screenshot_at_st), u, st.toString(App.getInstanse().getString(R.string.mm_dd_hh_mm_format)));
    }

    /**
     * The other party is found by passing chat_id to userDisplayName, and the wording depends only
     * on whether the current user sent the message.
     */
    private String beFriendDescription() {
        if (this.sender_user_id() == UserInfo.getUserInfo().id) {
            return String.format(App.getInstanse().getString(R.string.you_added_so_firend), UserInfo.userDisplayName(this.chat_id));
        } else {
            return String.format(App.getInstanse().getString(R.string.so_added_you_friend), UserInfo.userDisplayName(this.chat_id));
        }
    }

    /**
     * Uses chat_id as the user whose registration is announced.
     */
    private String beContactRegistered() {
        return String.format(App.getInstanse().getString(R.string.contact_so_already_rg), UserInfo.userDisplayName(this.chat_id));
    }

    /**
     * The shared contact's name stays empty when the content has no contact. When the current user
     * sent it, the target is the group title for group chats, and otherwise the display name for
     * chat_id.
     */
    private String contactDescription() {
        String contractName = "";
        if (this.content != null && this.content.contact != null) {
            contractName = this.content.contact.displayName();
        }

        if (this.sender_user_id() == UserInfo.getUserInfo().id) {
            ChatInfo chatInfo = TelegramManager.
                    getTelegramManager().getTgData().chatInfo(this.chat_id);

            String targetName = "";
            if (chatInfo != null && chatInfo.isGroup()) {
                targetName = chatInfo.title;
            } else {
                targetName = UserInfo.userDisplayName(this.chat_id);
            }

            // Both branches use the same format string with the two arguments swapped. The English
            // resource takes the contact then the target, while the others take the target then
            // the contact.
            if (MultiLanguageUtil.getInstance().isEnglish()) {
                return String.format(App.getInstanse().getString(R.string.you_recommended_so_to_so), contractName, targetName);
            } else {
                return String.format(App.getInstanse().getString(R.string.you_recommended_so_to_so), targetName, contractName);
            }

        } else {
            return String.format(App.getInstanse().getString(R.string.so_recommended_so_to_you), UserInfo.userDisplayName(this.sender_user_id()), contractName);
        }
    }

    public RedPacketInfo getRedPacketInfo() {
        return redPacketInfo;
    }

    public void setRedPacketInfo(RedPacketInfo redPacketInfo) {
        this.redPacketInfo = redPacketInfo;
    }

    /**
     * Read marks are shown only for these nine types, so notices, call records and most transfer
     * types get none.
     */
    public boolean canShowReadFlag() {
        return messageType == MessageType_Text ||
                messageType == MessageType_Text_New_Rp ||
                messageType == MessageType_Video ||
                messageType == MessageType_Photo ||
                messageType == MessageType_Audio ||
                messageType == MessageType_Voice_Note ||
                messageType == MessageType_Document ||
                messageType == MessageType_Location ||
                messageType == MessageType_Animation;
    }

    /**
     * True for plain text messages whose first text entity has the type string checked here.
     * parseTextToTmMessage with sub code 400 sets MessageType_Text and replaces content.text
     * through TextInfo.buildRemittedRemindTextInfo.
     */
    public boolean isRemittedRemindType(){
        if (messageType == MessageType_Text && this.content != null &&
                this.content.text != null &&
                !Common.isEmpty(this.content.text.entities) && this.content.text.entities.get(0).type != null && "textEntityTypeRemiitedRemindName"
                        .equals(this.content.text.entities.get(0).type.type)) {
            return true;
        }
        return false;
    }

    /**
     * Revoking is refused for the remittance reminder and for the five red-packet and transfer
     * types; every other type, notices included, may be revoked.
     */
    public boolean isMessageCanRevoke() {
        if (isRemittedRemindType()) {
            return false;
        }

        if (messageType != MessageType_Text_Got_Rp && messageType != MessageType_Text_New_Rp &&
                messageType != MessageType_Text_Got_Tm && messageType != MessageType_Text_New_Tm
                && messageType != MessageType_Text_Refund_Tm) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Only the finished-call notice type is treated as local.
     */
    public boolean isLocalMessage() {
        return messageType == MessageType_Text_AudioAVideo_Done;
    }

    /**
     * Recognises the format that getTextExMessage produces: "ct!", the hash, "!", the main code,
     * "!", the sub code, "!", then the payload. Empty text, a missing prefix or fewer than five
     * parts leave the message unchanged. A non-numeric main or sub code throws
     * NumberFormatException before the hash is checked.
     */
    public void parseTextToExMessage() throws NumberFormatException {
        String content = this.textTypeContent;
        if (StringUtils.isEmpty(content)) {
            return;
        }
        if (!content.startsWith("ct!")) {
            return;
        }
        // The payload may itself contain "!", so parts from index 4 on are rejoined with "!".
        // "ct!h!2!100!a!b" gives main 2, sub 100 and payload "a!b". String.split drops trailing
        // empty parts, so a payload ending in "!" is not rebuilt exactly and fails the hash check.
        String[] args = content.split("!");
        if (args.length < 5) {
            return;
        }
        String md5 = args[1];
        int mainCode = Integer.parseInt(args[2]);
        int subCode = Integer.parseInt(args[3]);
        StringBuffer strs = new StringBuffer();
        for (int i = 4; i < args.length; i++) {
            if (strs.length() > 0) {
                strs.append("!");
            }
            strs.append(args[i]);
        }

        // Compares the hash field, ignoring case, with Common.MD5 of the rebuilt payload; on a
        // mismatch or an empty hash nothing changes.
        if (StringUtils.isEmpty(md5) || !md5.equalsIgnoreCase(Common
                .MD5(strs.toString()))) {
            return;
        }
        // The main code picks the parser: 1 call, 2 red packet, 3 screenshot or friend notice, 4
        // burn after read, 5 transfer, 6 kick. Any other code marks the message
        // MessageType_Unkown.
        switch (mainCode) {
            case 1:
                parseTextToAudioAVideoMessage(strs.toString(), subCode);
                break;
            case 2:
                parseTextToRpMessage(strs.toString(), subCode);
                break;
            case 3:
                parseTextToOtherExMessage(strs.toString(), subCode);
                break;
            case 4:
                parseTextToBurnAfterReadMessage(strs.toString(), subCode);
                break;
            case 5:
                parseTextToTmMessage(strs.toString(), subCode);
                break;
            case 6:
                parseTextToKickMessage(strs.toString(), subCode);
                break;
            default:
                messageType = MessageType_Unkown;
                break;
        }
    }

    /**
     * Without a sender this returns the current user's id, so sender-less messages compare as sent
     * by the current user throughout the display text.
     */
    public long sender_user_id() {
        if (this.sender != null) {
            return this.sender.user_id;
        }
        return UserInfo.getUserInfo().id;
    }

    /**
     * Start and end of the remittance reminder text; they are joined to form textTypeContent and
     * also passed separately to TextInfo.buildRemittedRemindTextInfo.
     */
    public static final String TmRemindStartText = "你有一笔待接收的";

    public static final String TmRemindEndText = "转账";

    /**
     * Each sub code parses the JSON payload with Gson into RemittanceInfo, stores it in tmInfo and
     * sets a fixed preview text and type; 300 and 500 both mark a refund. Sub code 400 keeps plain
     * text as the type and replaces content.text, so content must be non-null. Unknown sub codes
     * set MessageType_Unkown, and invalid JSON makes Gson throw out of parseTextToExMessage.
     */
    private void parseTextToTmMessage(String userContent, int subCode) {
        RemittanceInfo rInfo = null;
        switch (subCode) {
            case 100:
                rInfo = new Gson().fromJson(userContent, RemittanceInfo.class);
                this.textTypeContent = "[转账]";
                this.tmInfo = rInfo;
                this.messageType = MessageType_Text_New_Tm;
                break;
            case 200:
                rInfo = new Gson().fromJson(userContent, RemittanceInfo.class);
                this.textTypeContent = "[转账]已领取";
                this.tmInfo = rInfo;
                this.messageType = MessageType_Text_Got_Tm;
                break;
            case 300:
            case 500:
                rInfo = new Gson().fromJson(userContent, RemittanceInfo.class);
                this.textTypeContent = "[转账]已退还";
                this.tmInfo = rInfo;
                this.messageType = MessageType_Text_Refund_Tm;
                break;
            case 400:
                rInfo = new Gson().fromJson(userContent, RemittanceInfo.class);
                this.textTypeContent = TmRemindStartText + TmRemindEndText;
                this.tmInfo = rInfo;
                // Replaces the message's text object with one built from the remittance id and the
                // two fixed text parts.
                this.content.text = TextInfo.buildRemittedRemindTextInfo(rInfo.remittanceId, TmRemindStartText, TmRemindEndText);

                this.messageType = MessageType_Text;

                break;
            default:
                messageType = MessageType_Unkown;
                break;
        }
    }

    /**
     * Sub code 100 parses a KickUserInfo and shows its displayDesc(); any other sub code gives
     * MessageType_Unkown.
     */
    private void parseTextToKickMessage(String userContent, int subCode) {
        KickUserInfo kickUserInfo = null;
        switch (subCode) {
            case 100:
                kickUserInfo = new Gson().fromJson(userContent, KickUserInfo.class);
                this.textTypeContent = kickUserInfo.displayDesc();
                this.kickUserInfo = kickUserInfo;

                this.messageType = MessageType_Group_Kick;

                break;
            default:
                messageType = MessageType_Unkown;
                break;
        }
    }

    /**
     * Sub code 100 stores an RP_Msg with a fixed red-packet label. Sub code 200 stores an
     * RP_Pick_Msg whose text is computed from sender_user_id() at parse time. Other sub codes give
     * MessageType_Unkown.
     */
    private void parseTextToRpMessage(String userContent, int subCode) {
        RP_Msg rpMsg = null;
        RP_Pick_Msg pickRpMsg = null;
        switch (subCode) {
            case 100:
                rpMsg = new Gson().fromJson(userContent, RP_Msg.class);
                this.textTypeContent = "[红包]";
                this.rpInfo = rpMsg;
                this.messageType = MessageType_Text_New_Rp;
                break;
            case 200:
                pickRpMsg = new Gson().fromJson(userContent, RP_Pick_Msg.class);
                this.textTypeContent = pickRpMsg.description(this.sender_user_id());
                this.rpGotInfo = pickRpMsg;
                this.messageType = MessageType_Text_Got_Rp;
                break;
            default:
                messageType = MessageType_Unkown;
                break;
        }
    }

    /**
     * Only switches the type and does not read the payload. The text comes later from
     * screenshotDescription or beFriendDescription inside toString.
     */
    private void parseTextToOtherExMessage(String userContent, int subCode) {

        switch (subCode) {
            case 100:
                this.messageType = MessageType_Text_Screenshot;
                break;
            case 101:
                this.messageType = MessageType_Text_BeFriend;
                break;
            default:
                messageType = MessageType_Unkown;
                break;
        }
    }

    /**
     * Builds the string that parseTextToExMessage accepts. Payload "a!b" with main 2 and sub 100
     * gives "ct!" + MD5("a!b") + "!2!100!a!b".
     */
    public static String getTextExMessage(String userContent, int mainCode, int subCode) {
        return String.format("ct!%s!%d!%d!%s", Common.MD5(userContent), mainCode,
                subCode, userContent);
    }

    /**
     * Fields stay at their defaults; messageType is null until it is set or until toString
     * replaces it.
     */
    public MessageInfo() {

    }

    /**
     * Sub code 100 parses a LocalCallInfo and uses its displayDesc() as the text, with type
     * MessageType_Text_AudioAVideo_Done, which isLocalMessage treats as local.
     */
    private void parseTextToAudioAVideoMessage(String userContent, int subCode) {
        LocalCallInfo callInfo = null;
        switch (subCode) {
            case 100:
                callInfo = new Gson().fromJson(userContent, LocalCallInfo.class);
                this.textTypeContent = callInfo.displayDesc();
                this.callInfo = callInfo;
                this.messageType = MessageType_Text_AudioAVideo_Done;
                break;
            default:
                messageType = MessageType_Unkown;
                break;
        }
    }

    /**
     * Sub code 100 with a non-empty payload fills barInfo and takes the shown text from its text
     * field. messageType is left as it was, and other sub codes change nothing.
     */
    private void parseTextToBurnAfterReadMessage(String userContent, int subCode) {
        BurnAfterReadInfo bar = null;
        switch (subCode) {
            case 100:
                if (!TextUtils.isEmpty(userContent)) {
                    bar = new Gson()
                            .fromJson(userContent, BurnAfterReadInfo.class);
                    this.textTypeContent = bar.text;
                    this.barInfo = bar;
                }
                break;
        }
    }

    /**
     * Group chats use the chat title and private chats the display name of chatInfo.userId(). A
     * chat not found locally gets the generic new-message string.
     */
    public String notificationTitle() {
        ChatInfo chatInfo = TelegramManager.getTelegramManager().getTgData()
                .chatInfo(this.chat_id);
        if (chatInfo != null) {
            if (chatInfo.isGroup()) {
                return chatInfo.title;
            } else {
                return UserInfo.userDisplayName(chatInfo.userId());
            }
        }
        return App.getInstanse().getString(R.string.new_message);
    }

    /**
     * In groups the body is the sender's name, a colon, then the toString() preview. Elsewhere,
     * including chats not found locally, it is the preview alone.
     */
    public String notificationContent() {
        ChatInfo chatInfo = TelegramManager.getTelegramManager().getTgData()
                .chatInfo(this.chat_id);
        if (chatInfo != null) {
            if (chatInfo.isGroup()) {
                return String.format("%s:%s", UserInfo.userDisplayName(this.sender_user_id()),
                        this.toString());
            } else {
                return this.toString();
            }
        }
        return this.toString();
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The field order here defines the Parcel layout and must match readFromParcel and the Parcel
     * constructor exactly. A null messageType is written as -1.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeParcelable(this.sender, flags);
        dest.writeLong(this.chat_id);
        dest.writeLong(this.date);
        dest.writeByte(this.is_outgoing ? (byte) 1 : (byte) 0);
        dest.writeLong(this.reply_in_chat_id);
        dest.writeLong(this.reply_to_message_id);
        dest.writeInt(this.ttl);
        dest.writeDouble(this.ttl_expires_in);
        dest.writeParcelable(this.replyMessageInfo, flags);
        dest.writeByte(this.is_channel_post ? (byte) 1 : (byte) 0);
        dest.writeByte(this.contains_unread_mention ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.content, flags);
        dest.writeParcelable(this.reply_markup, flags);
        dest.writeParcelable(this.sending_state, flags);
        dest.writeInt(this.messageType == null ? -1 : this.messageType.ordinal());
        dest.writeString(this.textTypeContent);
        dest.writeParcelable(this.callInfo, flags);
        dest.writeParcelable(this.rpInfo, flags);
        dest.writeParcelable(this.rpGotInfo, flags);
        dest.writeParcelable(this.redPacketInfo, flags);
        dest.writeParcelable(this.barInfo, flags);
        dest.writeParcelable(this.tmInfo, flags);
        dest.writeByte(this.isShowDayText?(byte)1:(byte)0);
    }

    /**
     * Reads fields back in writeToParcel's order into an existing instance. The type ordinal is
     * mapped back through MessageType.values(), which assumes the same enum order that wrote it,
     * and -1 becomes null.
     */
    public void readFromParcel(Parcel source) {
        this.id = source.readLong();
        this.sender = source.readParcelable(MessageSendUser.class.getClassLoader());
        this.chat_id = source.readLong();
        this.date = source.readLong();
        this.is_outgoing = source.readByte() != 0;
        this.reply_in_chat_id = source.readLong();
        this.reply_to_message_id = source.readLong();
        this.ttl = source.readInt();
        this.ttl_expires_in = source.readDouble();
        this.replyMessageInfo = source.readParcelable(MessageInfo.class.getClassLoader());
        this.is_channel_post = source.readByte() != 0;
        this.contains_unread_mention = source.readByte() != 0;
        this.content = source.readParcelable(MessageContent.class.getClassLoader());
        this.reply_markup = source.readParcelable(ReplyMarkupInfo.class.getClassLoader());
        this.sending_state = source.readParcelable(MessageSendingState.class.getClassLoader());
        int tmpMessageType = source.readInt();
        this.messageType = tmpMessageType == -1 ? null : TelegramManager.MessageType.values()[tmpMessageType];
        this.textTypeContent = source.readString();
        this.callInfo = source.readParcelable(LocalCallInfo.class.getClassLoader());
        this.rpInfo = source.readParcelable(RP_Msg.class.getClassLoader());
        this.rpGotInfo = source.readParcelable(RP_Pick_Msg.class.getClassLoader());
        this.redPacketInfo = source.readParcelable(RedPacketInfo.class.getClassLoader());
        this.barInfo = source.readParcelable(BurnAfterReadInfo.class.getClassLoader());
        this.tmInfo = source.readParcelable(RemittanceInfo.class.getClassLoader());
        this.isShowDayText = source.readByte() != 0;
    }

    /**
     * Reads the same sequence as readFromParcel; CREATOR uses this constructor to build new
     * instances.
     */
    protected MessageInfo(Parcel in) {
        this.id = in.readLong();
        this.sender = in.readParcelable(MessageSendUser.class.getClassLoader());
        this.chat_id = in.readLong();
        this.date = in.readLong();
        this.is_outgoing = in.readByte() != 0;
        this.reply_in_chat_id = in.readLong();
        this.reply_to_message_id = in.readLong();
        this.ttl = in.readInt();
        this.ttl_expires_in = in.readDouble();
        this.replyMessageInfo = in.readParcelable(MessageInfo.class.getClassLoader());
        this.is_channel_post = in.readByte() != 0;
        this.contains_unread_mention = in.readByte() != 0;
        this.content = in.readParcelable(MessageContent.class.getClassLoader());
        this.reply_markup = in.readParcelable(ReplyMarkupInfo.class.getClassLoader());
        this.sending_state = in.readParcelable(MessageSendingState.class.getClassLoader());
        int tmpMessageType = in.readInt();
        this.messageType = tmpMessageType == -1 ? null : TelegramManager.MessageType.values()[tmpMessageType];
        this.textTypeContent = in.readString();
        this.callInfo = in.readParcelable(LocalCallInfo.class.getClassLoader());
        this.rpInfo = in.readParcelable(RP_Msg.class.getClassLoader());
        this.rpGotInfo = in.readParcelable(RP_Pick_Msg.class.getClassLoader());
        this.redPacketInfo = in.readParcelable(RedPacketInfo.class.getClassLoader());
        this.barInfo = in.readParcelable(BurnAfterReadInfo.class.getClassLoader());
        this.tmInfo = in.readParcelable(RemittanceInfo.class.getClassLoader());
        this.isShowDayText = in.readByte() != 0;
    }

    public static final Parcelable.Creator<MessageInfo> CREATOR = new Parcelable.Creator<MessageInfo>() {
        @Override
        public MessageInfo createFromParcel(Parcel source) {
            return new MessageInfo(source);
        }

        @Override
        public MessageInfo[] newArray(int size) {
            return new MessageInfo[size];
        }
    };

    /**
     * Formats a fixed local HTTP address whose path is the video file id plus ".mp4", so id 42
     * ends in "/42.mp4". With no video the id part is 0.
     */
    public String buildVideoRequest(){
        return String.format("http://127.0.0.1:39961/%d.mp4",getVideoFileId());
    }
}
