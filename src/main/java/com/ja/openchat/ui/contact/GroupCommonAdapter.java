/*
 * Binds a list of group chats to rows that show each group's title and its avatar through
 * UserAvatarView.showGroup. Implementing LoadMoreModule with a plain BaseLoadMoreModule lets the
 * list page in more items.
 */
package com.ja.openchat.ui.contact;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ja.openchat.R;
import com.ja.openchat.views.UserAvatarView;
import com.zy.openchat.core.model.message.ChatInfo;

import java.util.List;

public class GroupCommonAdapter extends BaseQuickAdapter<ChatInfo, BaseViewHolder> implements LoadMoreModule {

    public GroupCommonAdapter(List<ChatInfo> data) {
        super(R.layout.adapter_group_comon_list,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChatInfo item) {
        // A null item leaves the recycled row's previous title and avatar untouched.
        if (item == null)
            return;
        UserAvatarView mIvHeader = (UserAvatarView) helper.getView(R.id.iv_icon);
        helper.setText(R.id.iv_title, item.title);
        mIvHeader.showGroup(item);
    }

    @Override
    public BaseLoadMoreModule addLoadMoreModule(BaseQuickAdapter<?, ?> baseQuickAdapter) {
        return new BaseLoadMoreModule(baseQuickAdapter);
    }
}
