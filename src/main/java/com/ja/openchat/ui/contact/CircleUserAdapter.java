/*
 * Binds a list of UserInfo entries into avatar cells, using the same item layout as
 * CircleGroupAdapter so that users and groups look alike.
 */
package com.ja.openchat.ui.contact;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ja.openchat.R;
import com.ja.openchat.views.UserAvatarView;
import com.zy.openchat.core.model.user.UserInfo;

import java.util.List;

public class CircleUserAdapter extends BaseQuickAdapter<UserInfo, BaseViewHolder> {

    public CircleUserAdapter(List<UserInfo> data) {
        super(R.layout.item_post_circle_user_avatar, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserInfo item) {
        UserAvatarView userImageLayout = helper.getView(R.id.user_image);
        // Each recycled cell is redrawn entirely from the item, so nothing carries over from a
        // cell's earlier bind.
        userImageLayout.showUser(item);
    }
}
