/*
 * Fills a grid of user tiles. Entries flagged as add or remove options show an action icon with a
 * blank title, while real members show their name and avatar. Only member tiles show the delete
 * button, whose taps go to the adapter's child-click listener.
 */
package com.ja.openchat.adapters;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ja.openchat.R;
import com.ja.openchat.views.UserAvatarView;
import com.zy.openchat.core.manager.TelegramManager;
import com.zy.openchat.core.model.user.UserInfo;

import java.util.List;

public class UserGridAdapter extends BaseQuickAdapter<UserInfo, BaseViewHolder> {

    public UserGridAdapter(List<UserInfo> data) {
        super(R.layout.adapter_grid_user, data);
        addChildClickViewIds(R.id.delete_button);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, UserInfo member) {
        final UserAvatarView imageView = helper.getView(R.id.iv_icon);
        imageView.setTextSize(23);
        // Hidden first so a reused holder from a member tile does not keep the button on an add or
        // remove tile.
        helper.setGone(R.id.delete_button, true);
        if (member.isOptAdd()) {
            helper.setText(R.id.iv_title, " ");
            imageView.showImage(R.drawable.group_member_add);
        }
        else if (member.isOptDel()) {
            helper.setText(R.id.iv_title, " ");
            imageView.showImage(R.drawable.group_member_remove);
        }
        else {
            helper.setGone(R.id.delete_button, false);
            helper.setText(R.id.iv_title, UserInfo.userDisplayName(member.id));

            // Uses the contact record's avatar when one exists, otherwise shows the display name
            // in place of a picture.
            UserInfo userInfo = TelegramManager.getTelegramManager().getTgData().contactInfo(member.id);
            if(userInfo != null){
                imageView.showUser(userInfo);
            }
            else{
                imageView.showName(UserInfo.userDisplayName(member.id));
            }
        }
    }
}
