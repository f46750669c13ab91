/*
 * Models one chat as shown in the chat list: its type, title, photo, permissions, unread counters
 * and latest message, plus local extras such as member counts and a pinyin title for search. Every
 * type check reads the type string held in ChatType and falls back to false or 0 when type is
 * null. Group titles combine the title with a member count fetched from ChatExCacheManager. Parcel
 * writing and the Parcel constructor share one field order. copyChatContent updates an instance
 * from another one without replacing its id or last message, and two static helpers convert chat
 * ids between a -100-prefixed local form and the server form.
 */
package com.zy.openchat.core.model.message;

import android.os.Parcel;
import android.os.Parcelable;

import com.zy.openchat.core.manager.ChatExCacheManager;
import com.zy.openchat.core.model.group.SuperGroupInfo;
import com.zy.openchat.core.model.photo.ProfilePhoto;
import com.zy.openchat.core.model.user.AbsGroupInfo;
import com.zy.openchat.core.model.user.UserInfo;

import java.util.ArrayList;

import org.apache.commons.lang3.StringUtils;

public class ChatInfo implements Parcelable, AbsGroupInfo {
    public long id;
    public ChatType type; // 会话类型
    public String title;
    public ProfilePhoto photo;
    public ChatPermissions permissions;
    public boolean is_marked_as_unread; // 是否标记了未读
    public int unread_count; // 未读的数量
    public int unread_mention_count;// 提到你的未读数量
    public long last_read_inbox_message_id; // 已经读取的最后一条消息id
    public long last_read_outbox_message_id; // 最后一条出列消息
    public MessageInfo lastMessage; // 最新的一条消息内容
    public boolean is_pinned; // 是否置顶
    public boolean default_disable_notification; // 默认关闭通知
    public long order; //顺序

    public int online_member_count;//群在线人数
    /**
     * isMatch searches this alongside title, case-insensitively.
     */
    public String title_full_py;//好友全拼

    public ArrayList<Long> group_uers = new ArrayList<>();
    //是否下载了头像
    public boolean isAvaterDownloaded = false;

    public boolean isMine = false;

    /**
     * Appends the cached member count to the title. For example, title "Team" with count 12 gives
     * "Team(12)"; a count of 0 or less gives the bare title, and non-group chats get an empty
     * string.
     */
    public String getGroupTitle(SuperGroupInfo superGroupInfo) {
        if (!isGroup()) {
            return "";
        }
        int count = ChatExCacheManager.getChatExCacheManager().getGroupMemberCount(id,superGroupInfo);
        if (count > 0) {
            return String.format("%s(%d)", title, count);
        } else {
            return title;
        }
    }

    /**
     * Uses the same count lookup as getGroupTitle but returns only the bracketed part, e.g.
     * "(12)". It returns an empty string for non-groups or for a count of 0 or less.
     */
    public String getGroupCount(SuperGroupInfo superGroupInfo) {
        if (!isGroup()) {
            return "";
        }
        int count = ChatExCacheManager.getChatExCacheManager().getGroupMemberCount(id,superGroupInfo);
        if (count > 0) {
            return String.format("(%d)", count);
        }
        return "";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here must match the Parcel constructor exactly; order, online_member_count,
        // group_uers, isAvaterDownloaded and isMine are not written, so they reset to defaults
        // after unparcelling.
        dest.writeLong(this.id);
        dest.writeParcelable(this.type, flags);
        dest.writeString(this.title);
        dest.writeString(this.title_full_py);
        dest.writeParcelable(this.photo, flags);
        dest.writeParcelable(this.permissions, flags);
        dest.writeByte(this.is_marked_as_unread ? (byte) 1 : (byte) 0);
        dest.writeInt(this.unread_count);
        dest.writeInt(this.unread_mention_count);
        dest.writeLong(this.last_read_inbox_message_id);
        dest.writeLong(this.last_read_outbox_message_id);
        dest.writeParcelable(this.lastMessage, flags);
        dest.writeByte(this.is_pinned ? (byte) 1 : (byte) 0);
        dest.writeByte(this.default_disable_notification ? (byte) 1 : (byte) 0);
    }

    /**
     * Date of the latest message, or 0 when lastMessage is null.
     */
    public long modifyDate() {
        if (lastMessage != null)
            return lastMessage.date;
        return 0l;
    }

    /**
     * Overwrites state from another instance but keeps this id, lastMessage, order, title_full_py
     * and the local extras. Photo and permissions are shared by reference, not cloned, and a null
     * argument changes nothing.
     */
    public void copyChatContent(ChatInfo chatInfo) {
        if (chatInfo != null) {
            this.type = chatInfo.type;
            this.title = chatInfo.title;
            this.photo = chatInfo.photo;
            this.permissions = chatInfo.permissions;
            this.is_marked_as_unread = chatInfo.is_marked_as_unread;
            this.unread_count = chatInfo.unread_count;
            this.unread_mention_count = chatInfo.unread_mention_count;
            this.last_read_inbox_message_id = chatInfo.last_read_inbox_message_id;
            this.last_read_outbox_message_id = chatInfo.last_read_outbox_message_id;
            this.is_pinned = chatInfo.is_pinned;
            this.default_disable_notification = chatInfo.default_disable_notification;
        }
    }

    public ChatInfo() {
    }

    /**
     * Reads in the same sequence writeToParcel writes, and each nested Parcelable is loaded with
     * its own class loader.
     */
    protected ChatInfo(Parcel in) {
        this.id = in.readLong();
        this.type = in.readParcelable(ChatType.class.getClassLoader());
        this.title = in.readString();
        this.title_full_py = in.readString();
        this.photo = in.readParcelable(ProfilePhoto.class.getClassLoader());
        this.permissions = in.readParcelable(ChatPermissions.class.getClassLoader());
        this.is_marked_as_unread = in.readByte() != 0;
        this.unread_count = in.readInt();
        this.unread_mention_count = in.readInt();
        this.last_read_inbox_message_id = in.readLong();
        this.last_read_outbox_message_id = in.readLong();
        this.lastMessage = in.readParcelable(MessageInfo.class.getClassLoader());
        this.is_pinned = in.readByte() != 0;
        this.default_disable_notification = in.readByte() != 0;
    }

    public static final Parcelable.Creator<ChatInfo> CREATOR = new Parcelable.Creator<ChatInfo>() {
        @Override
        public ChatInfo createFromParcel(Parcel source) {
            return new ChatInfo(source);
        }

        @Override
        public ChatInfo[] newArray(int size) {
            return new ChatInfo[size];
        }
    };

    /**
     * 判断是否匹配搜索关键字
     */
    public boolean isMatch(String key) {
        // A null or empty key matches nothing.
        if (StringUtils.isEmpty(key)) {
            return false;
        }
        // Runs a case-insensitive substring test on the title first, then on the pinyin title;
        // e.g. key "te" matches title "Team".
        if (!StringUtils.isEmpty(title) && title.toUpperCase().contains(key.toUpperCase())) {
            return true;
        }
        if (!StringUtils.isEmpty(title_full_py) && title_full_py.toUpperCase().contains(key.toUpperCase())) {
            return true;
        }
        return false;
    }

    @Override
    public ProfilePhoto photo() {
        return photo;
    }

    @Override
    public String title() {
        return title;
    }

    @Override
    public long chatId() {
        return id;
    }

    /**
     * Both basic groups and supergroups count as groups; isSuperGroup narrows this to the latter.
     */
    public boolean isGroup() {
        return this.type != null && ("chatTypeBasicGroup".equals(type.type)
                || "chatTypeSupergroup".equals(type.type));
    }

    public boolean isSuperGroup() {
        if (this.type != null) {
            return "chatTypeSupergroup".equals(type.type);
        } else {
            return false;
        }
    }

    public boolean isSecretChat() {
        if (this.type != null) {
            return "chatTypeSecret".equals(type.type);
        }
        return false;
    }

    public boolean isPrivateChat() {
        if (this.type != null) {
            return "chatTypePrivate".equals(type.type);
        }
        return false;
    }

    /**
     * 群发助手
     */
    public boolean isGroupSendChat() {
        if (this.type != null) {
            return "chatTypeGroupSend".equals(type.type);
        }
        return false;
    }

    /**
     * This and the id getters below return 0 when type is null.
     */
    public long secretChatId() {
        return this.type == null ? 0 : this.type.secret_chat_id;
    }

    /**
     * True for a non-group chat whose id equals the current user's id.
     */
    public boolean isMyFovChat() {
        return !isGroup() && id == UserInfo.getUserInfo().id;
    }

    public long userId() {
        if (this.type != null) {
            return this.type.user_id;
        } else {
            return 0;
        }
    }

    public long groupId() {
        if (this.type != null) {
            return this.type.basic_group_id;
        } else {
            return 0;
        }
    }

    public long superGroupId() {
        if (this.type != null) {
            return this.type.supergroup_id;
        } else {
            return 0;
        }
    }

    /**
     * 服务器获取对话id
     */
    public static long toServerPeerId(long chatId) {
        // Strips the leading "-10" from ids that start with -100: -100123 becomes "0123", which
        // parses to 123. Ids without that prefix are returned unchanged.
        String strId = chatId + "";
        if (strId.startsWith("-100")) {
            return Long.parseLong(strId.substring(3));
        }
        return chatId;
    }

    /**
     * 本地对话id
     */
    public static long toLocalChatId(long chatId) {
        // Inverse of toServerPeerId: 123 becomes -100123, and ids already starting with -100 are
        // returned unchanged.
        String strId = chatId + "";
        if (!strId.startsWith("-100")) {
            return Long.parseLong("-100" + strId);
        }
        return chatId;
    }

    /**
     * Compares chat ids only; no other field is compared.
     */
    public boolean isMessageEqual(ChatInfo chatInfo) {
        if (chatInfo == null)
            return false;
        if (chatInfo.id == id) {
            return true;
        }
        return false;
    }

    /**
     * Looks up both chats' users by type.user_id. It returns true when neither user is known, or
     * when both are known and the cached user's small-photo download state equals this chat's
     * isAvaterDownloaded flag; it returns false otherwise or for a null argument.
     */
    public boolean isAvaterDownloadEqual(ChatInfo cacheChat) {
        if (cacheChat == null) {
            return false;
        }
        UserInfo nowUserInfo = UserInfo.getUserInfo(this.type.user_id);
        UserInfo oldUserInfo = UserInfo.getUserInfo(cacheChat.type.user_id);
        if (nowUserInfo == null && oldUserInfo == null) {
            return true;
        } else if (nowUserInfo != null && oldUserInfo != null) {
            boolean isDownloaded = oldUserInfo.profile_photo != null && oldUserInfo.profile_photo.isSmallPhotoDownloaded();
            if (isDownloaded == this.isAvaterDownloaded) {
                return true;
            }
        }
        return false;
    }

}
