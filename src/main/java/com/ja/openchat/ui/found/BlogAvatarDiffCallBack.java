/*
 * A DiffUtil callback over mixed lists of BlogInfo and BlogReplyInfo items. Two items count as the
 * same when both are the same one of those types and isMessageEqual holds. Their contents count as
 * unchanged when isAvaterDownloadEqual holds. Any pair of differing or other types never matches.
 */
package com.ja.openchat.ui.found;

import androidx.recyclerview.widget.DiffUtil;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zy.openchat.core.model.circle.BlogInfo;
import com.zy.openchat.core.model.circle.BlogReplyInfo;

import java.util.List;

public class BlogAvatarDiffCallBack extends DiffUtil.Callback {

    private List<MultiItemEntity> mOldDatas, mNewDatas;

    public BlogAvatarDiffCallBack(List<MultiItemEntity> oldDatas, List<MultiItemEntity> newDatas) {
        this.mOldDatas = oldDatas;
        this.mNewDatas = newDatas;
    }

    @Override
    public int getOldListSize() {
        // A null list counts as empty, so diffing against null reports every item as inserted or
        // removed.
        return mOldDatas != null ? mOldDatas.size() : 0;
    }

    @Override
    public int getNewListSize() {
        return mNewDatas != null ? mNewDatas.size() : 0;
    }

    /**
     * 判断是否是同一个item
     *
     * @param oldItemPosition   旧数据集下标
     * @param newItemPosition   新数据集下标
     */
    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {

        MultiItemEntity oldGoods = mOldDatas.get(oldItemPosition);
        MultiItemEntity newGoods = mNewDatas.get(newItemPosition);
        // A BlogInfo against a BlogReplyInfo falls through to false, so DiffUtil treats that pair
        // as a removal plus an insertion.
        if (oldGoods instanceof BlogInfo && newGoods instanceof BlogInfo) {
            return ((BlogInfo) oldGoods).isMessageEqual(((BlogInfo) newGoods));
        } else if (oldGoods instanceof BlogReplyInfo && newGoods instanceof BlogReplyInfo) {
            return ((BlogReplyInfo) oldGoods).isMessageEqual(((BlogReplyInfo) newGoods));
        }
        return false;
    }

    /**
     * 当 areItemsTheSame 返回为true时，判断这个item中的不同内容
     */
    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {


        // 新旧数据集下标对应的数据是否相同（内容是否改变）
        MultiItemEntity oldGoods = mOldDatas.get(oldItemPosition);
        MultiItemEntity newGoods = mNewDatas.get(newItemPosition);
        if (oldGoods instanceof BlogInfo && newGoods instanceof BlogInfo) {
            // Contents are compared only on avatar download state, and a difference makes DiffUtil
            // rebind that item.
            return ((BlogInfo) oldGoods).isAvaterDownloadEqual(((BlogInfo) newGoods));
        } else if (oldGoods instanceof BlogReplyInfo && newGoods instanceof BlogReplyInfo) {
            return ((BlogReplyInfo) oldGoods).isAvaterDownloadEqual(((BlogReplyInfo) newGoods));
        }
        return false;
    }
}
