/*
 * Compares two snapshots of a message list for DiffUtil: a null list counts as empty, rows are
 * matched by UiMessage.isMessageEqual, and a matched row counts as changed when
 * isAvaterDownloadEqual reports that its avatar state differs.
 */
package com.ja.openchat.views;

import androidx.recyclerview.widget.DiffUtil;

import com.zy.openchat.core.model.message.UiMessage;

import java.util.List;

/**
 * DiffUtil callback over chat messages that rebinds the rows whose sender's avatar changed its
 * downloaded state.
 */
public class AvatarDiffCallBack extends DiffUtil.Callback {
    private final List<UiMessage> oldMessages, newMessages;

    public AvatarDiffCallBack(List<UiMessage> oldMessages, List<UiMessage> newMessages) {
        this.oldMessages = oldMessages;
        this.newMessages = newMessages;
    }

    @Override
    public int getOldListSize() {
        return oldMessages != null ? oldMessages.size() : 0;
    }

    @Override
    public int getNewListSize() {
        return newMessages != null ? newMessages.size() : 0;
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // DiffUtil asks only for positions below the sizes reported above, so a null list, whose
        // size is 0, never reaches get here.
        return newMessages.get(newItemPosition).isMessageEqual(oldMessages.get(oldItemPosition));
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        // Asked only for pairs that areItemsTheSame matched; false makes the adapter rebind that
        // row.
        return newMessages.get(newItemPosition).isAvaterDownloadEqual(oldMessages.get(oldItemPosition));
    }
}
