package com.ja.openchat.ui.message;

import androidx.recyclerview.widget.DiffUtil;

import com.zy.openchat.core.model.message.ChatInfo;

import java.util.List;

/**
 * DiffUtil callback over the search results: the same chat is the same row, and a row is rebound
 * when its user's avatar changed its downloaded state.
 */
public class SearchAvatarDiffCallBack extends DiffUtil.Callback {
    private final List<ChatInfo> oldDatas, newDatas;

    public SearchAvatarDiffCallBack(List<ChatInfo> oldDatas, List<ChatInfo> newDatas) {
        this.oldDatas = oldDatas;
        this.newDatas = newDatas;
    }

    @Override
    public int getOldListSize() {
        return oldDatas != null ? oldDatas.size() : 0;
    }

    @Override
    public int getNewListSize() {
        return newDatas != null ? newDatas.size() : 0;
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        return newDatas.get(newItemPosition).isMessageEqual(oldDatas.get(oldItemPosition));
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return newDatas.get(newItemPosition).isAvaterDownloadEqual(oldDatas.get(oldItemPosition));
    }
}
