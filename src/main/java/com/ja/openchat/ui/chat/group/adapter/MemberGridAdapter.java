/*
 * Binds a grid of group members in which the caller may include add and remove action cells.
 * isOptAdd and isOptDel mark these cells, which show a fixed icon. Every other cell shows the
 * member's display name and avatar.
 */
package com.ja.openchat.ui.chat.group.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ja.openchat.R;
import com.ja.openchat.views.UserAvatarView;
import com.zy.openchat.core.manager.TelegramManager;
import com.zy.openchat.core.model.group.GroupMemberInfo;
import com.zy.openchat.core.model.user.UserInfo;

import java.util.List;

public class MemberGridAdapter extends BaseQuickAdapter<GroupMemberInfo, BaseViewHolder> {

    /**
     * The caller chooses the cell layout and supplies the list, which may include the action
     * entries.
     */
    public MemberGridAdapter(int layoutResId, @Nullable List<GroupMemberInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, GroupMemberInfo groupMemberInfo) {
        UserAvatarView userAvatarView = helper.getView(R.id.iv_icon);
        userAvatarView.setTextSize(23);
        // The add check comes first, so an entry flagged both add and delete is drawn as add.
        if (groupMemberInfo.isOptAdd()) {
            // Action cells get a single-space title and a fixed icon instead of any user data.
            helper.setText(R.id.iv_title, " ");
            userAvatarView.showImage(R.mipmap.group_member_add);
        } else if (groupMemberInfo.isOptDel()) {
            helper.setText(R.id.iv_title, " ");
            userAvatarView.showImage(R.mipmap.group_member_remove);
        } else {
            helper.setText(R.id.iv_title, UserInfo.userDisplayName(groupMemberInfo.user_id));
            // Without a contact record, the avatar is drawn from the display name instead of the
            // profile avatar.
            UserInfo userInfo = TelegramManager.getTelegramManager().getTgData().contactInfo(groupMemberInfo.user_id);
            if (userInfo != null) {
                userAvatarView.showUser(userInfo);
            } else {
                userAvatarView.showName(UserInfo.userDisplayName(groupMemberInfo.user_id));
            }
        }
    }

}
