/*
 * Binds group members to list rows with a name, an avatar, an admin badge and a presence status. A
 * saved contact supplies the avatar; otherwise the avatar is drawn from the display name.
 */
package com.ja.openchat.ui.chat.group.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ja.openchat.R;
import com.ja.openchat.views.UserAvatarView;
import com.zy.openchat.core.manager.TelegramManager;
import com.zy.openchat.core.model.group.GroupMemberInfo;
import com.zy.openchat.core.model.user.UserInfo;

public class GroupSettingOfMembersAdapter extends BaseQuickAdapter<GroupMemberInfo, BaseViewHolder> {

    public GroupSettingOfMembersAdapter() {
        super(R.layout.item_group_setting_of_member);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, GroupMemberInfo groupMemberInfo) {
        UserAvatarView userImage = helper.getView(R.id.user_image);
        userImage.setTextSize(23);

        // An empty group nickname falls back to the user's display name.
        helper.setText(R.id.user_name, TextUtils.isEmpty(groupMemberInfo.nickname) ? UserInfo.userDisplayName(groupMemberInfo.user_id) : groupMemberInfo.nickname);
        UserInfo userInfo = TelegramManager.getTelegramManager().getTgData().contactInfo(groupMemberInfo.user_id);
        // Users missing from the contact data get a name-based avatar instead of their profile
        // avatar.
        if (userInfo != null) {
            userImage.showUser(userInfo);
        } else {
            userImage.showName(UserInfo.userDisplayName(groupMemberInfo.user_id));
        }
        // The manager badge is shown only when isManagerRole is true and is hidden for every other
        // member.
        helper.setGone(R.id.manager_status, !groupMemberInfo.isManagerRole());
        helper.setText(R.id.user_status, UserInfo.getUserInfo(groupMemberInfo.user_id).getUserStatusLable());
    }
}
