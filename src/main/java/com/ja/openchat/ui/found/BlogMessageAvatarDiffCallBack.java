package com.ja.openchat.ui.found;

import androidx.recyclerview.widget.DiffUtil;

import com.zy.openchat.core.model.circle.BlogUnreadInfo;

import java.util.List;

/**
 * DiffUtil callback for BlogUnreadInfo lists; null lists count as empty.
 */
public class BlogMessageAvatarDiffCallBack extends DiffUtil.Callback {

    private List<BlogUnreadInfo> mOldDatas, mNewDatas;

    public BlogMessageAvatarDiffCallBack(List<BlogUnreadInfo> oldDatas, List<BlogUnreadInfo> newDatas) {
        this.mOldDatas = oldDatas;
        this.mNewDatas = newDatas;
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
        return mOldDatas.get(oldItemPosition).isMessageEqual(mNewDatas.get(newItemPosition));
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        BlogUnreadInfo oldMessage = mOldDatas.get(oldItemPosition);
        BlogUnreadInfo newMessage = mNewDatas.get(newItemPosition);
        // Contents count as the same if either the avatar download or the reply user matches, so a
        // row is rebound only when both differ.
        return oldMessage.isAvaterDownloadEqual(newMessage)||oldMessage.isReplyUserEqual(newMessage);
    }
}
