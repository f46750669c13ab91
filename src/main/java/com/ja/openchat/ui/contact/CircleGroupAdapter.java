/*
 * Binds a list of ChatInfo groups into avatar cells, where each cell uses the shared circle avatar
 * layout to draw one group.
 */
package com.ja.openchat.ui.contact;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ja.openchat.R;
import com.ja.openchat.views.UserAvatarView;
import com.zy.openchat.core.model.message.ChatInfo;

import java.util.List;

public class CircleGroupAdapter extends BaseQuickAdapter<ChatInfo, BaseViewHolder> {

    public CircleGroupAdapter(List<ChatInfo> data) {
        super(R.layout.item_post_circle_user_avatar, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChatInfo item) {
        UserAvatarView userImageLayout = helper.getView(R.id.user_image);
        // This is the group form of the avatar view. CircleUserAdapter draws users in the same
        // layout through showUser.
        userImageLayout.showGroup(item);
    }
}
