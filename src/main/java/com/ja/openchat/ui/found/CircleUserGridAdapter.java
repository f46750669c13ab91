/*
 * Grid adapter for a user list with two row types: type 0 shows a user's avatar, and type 1 is an
 * add cell whose iv_add view is registered for child clicks.
 */
package com.ja.openchat.ui.found;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ja.openchat.R;
import com.ja.openchat.data.entity.UserInfoMultiEntity;
import com.ja.openchat.views.UserAvatarView;

import java.util.List;

public class CircleUserGridAdapter extends BaseMultiItemQuickAdapter<UserInfoMultiEntity, BaseViewHolder> {
    public CircleUserGridAdapter(List<UserInfoMultiEntity> data) {
        super(data);
        addItemType(0, R.layout.item_multi_my_image_publish_at);
        addItemType(1, R.layout.item_multi_my_image_add_at);
        addChildClickViewIds(R.id.iv_add);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserInfoMultiEntity item) {

        switch (helper.getItemViewType()) {
            case 0:
                UserAvatarView avatarView = helper.getView(R.id.header_image_view);
                avatarView.showUser(item.userInfo);
                break;
            // The add cell carries no per-item data, so nothing is bound.
            case 1:
               break;
            default:
                break;

        }

    }
}
