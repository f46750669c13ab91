/*
 * Tells `DiffUtil` how two lists of `ChatInfo` differ. A null list counts as size zero. Two rows
 * are the same item when their `chatId()` values match. Their contents are equal only when the
 * ids, unread counts, unread-mention counts and last-message ids all match; a null last message on
 * either side always counts as changed.
 */
package com.ja.openchat.views;

import androidx.recyclerview.widget.DiffUtil;

import com.zy.openchat.core.model.message.ChatInfo;

import java.util.List;

public class ChatDiffCallBack extends DiffUtil.Callback {

    private List<ChatInfo> mOldDatas, mNewDatas;

    public ChatDiffCallBack(List<ChatInfo> mOldDatas, List<ChatInfo> mNewDatas) {
        this.mOldDatas = mOldDatas;
        this.mNewDatas = mNewDatas;
    }

    @Override
    public int getOldListSize() {
        return mOldDatas != null ? mOldDatas.size() : 0;
    }

    @Override
    public int getNewListSize() {
        return mNewDatas != null ? mNewDatas.size() : 0;
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // Identity rests solely on `chatId()`, so a chat that moves position is reported as a
        // move, not as a remove plus insert.
        return mOldDatas.get(oldItemPosition).chatId()==mNewDatas.get(newItemPosition).chatId();
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        ChatInfo oldChat = mOldDatas.get(oldItemPosition);
        ChatInfo newChat = mNewDatas.get(newItemPosition);

        if (oldChat.chatId() != newChat.chatId()) {
            return false;
        }
        // If either unread counter differs, or either `lastMessage` is null, execution falls
        // through to `return false` and the row is rebound.
        if (oldChat.unread_count == newChat.unread_count &&
                oldChat.unread_mention_count == newChat.unread_mention_count) {
            oldChat.isGroup();
            if (oldChat.lastMessage != null && newChat.lastMessage != null) {
                return oldChat.lastMessage.id == newChat.lastMessage.id;
            }
        }
        return false;
    }
}
