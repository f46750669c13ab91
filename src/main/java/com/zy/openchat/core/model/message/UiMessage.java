/*
 * Wraps one MessageInfo with per-row display state: focus, playback and download progress,
 * reactions, selection, voice transcription and translation text, and an avatar-downloaded flag.
 * The comparison helpers let a caller holding an old and a new wrapper decide whether they are the
 * same message and whether avatar state changed. The reaction lookups read the reactions list,
 * which stays null until assigned.
 */
package com.zy.openchat.core.model.message;

import com.zy.openchat.core.model.user.UserInfo;
import com.zy.openchat.util.Common;

import java.util.List;

public class UiMessage {
    public MessageInfo message;
    public boolean isFocus;

    public int secendProssed;

    public int progress; // 进度

    public int currentPosition;
    public int totalLenght;

    public List<MessageReaction> reactions;
    public boolean isRequestMessageReactions = false;
    public int playingReactionId = 0;

    public boolean isChecked;

    public String transferVocieText;
    public String translationText;

    public boolean isDownloading;
    public boolean isPlaying;

    public boolean isAvaterDownloaded; // 是否头像下载完成

    public UiMessage(MessageInfo message) {
        this.message = message;
    }

    /**
     * Resolves the current user through UserInfo.getUserInfo() and returns null when there is
     * none, instead of searching.
     */
    public MessageReaction haveReactionByCurrentUserId() {
        if (UserInfo.getUserInfo() != null)
            return haveReactionByUserId(UserInfo.getUserInfo().id);
        return null;
    }


    /**
     * Scans the reactions in order and returns the first one whose userIds contains userId. It
     * returns null when reactions is empty or no reaction holds the id.
     */
    public MessageReaction haveReactionByUserId(long userId) {
        if (Common.isEmpty(reactions))
            return null;
        for (MessageReaction reaction : reactions) {
            if (!Common.isEmpty(reaction.userIds)) {
                for (long id : reaction.userIds) {
                    if (id == userId)
                        return reaction;
                }
            }
        }
        return null;
    }

    /**
     * Compares only the wrapped message ids and ignores all UI state. It returns false when either
     * wrapper has no message.
     */
    public boolean isMessageEqual(UiMessage oldUiMessage) {
        boolean isSame = false;
        if (oldUiMessage == null || oldUiMessage.message == null)
            return isSame;
        if (message != null && message.id == oldUiMessage.message.id) {
            isSame = true;
        }
        return isSame;
    }

    /**
     * Compares this wrapper's isAvaterDownloaded flag with the current small-photo state of the
     * old message's sender. It returns true when neither sender resolves to a UserInfo and false
     * when only one does. For example, a flag of false with the old sender's small photo now
     * downloaded returns false.
     */
    public boolean isAvaterDownloadEqual(UiMessage oldUiMessage) {
        boolean isSame = false;
        if (oldUiMessage == null || oldUiMessage.message == null || message == null) {
            return isSame;
        }
        // chatUser is only null-checked; the photo state is read from oldChatUser.
        UserInfo chatUser = UserInfo.getUserInfo(message.sender_user_id());
        UserInfo oldChatUser = UserInfo.getUserInfo(oldUiMessage.message.sender_user_id());
        if (chatUser == null && oldChatUser == null)
            return true;
        if (chatUser == null || oldChatUser == null)
            return isSame;
        boolean isAvaterDownloader = oldChatUser.profile_photo != null && oldChatUser.profile_photo.isSmallPhotoDownloaded();
        isSame = isAvaterDownloader == isAvaterDownloaded;
        return isSame;
    }


}
