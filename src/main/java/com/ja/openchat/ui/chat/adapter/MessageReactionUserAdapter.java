/*
 * Lists the users who reacted to a message. Each row shows the user's avatar by id, the reaction
 * image looked up from the reaction id, and the display name from the local user cache. When the
 * user is not cached, a fetch of their basic info is started instead. This adapter has no listener
 * for that reply, so the name only appears on a later bind of the row.
 */
package com.ja.openchat.ui.chat.adapter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ja.openchat.R;
import com.ja.openchat.views.UserAvatarView;
import com.zy.openchat.Constants;
import com.zy.openchat.core.manager.TelegramManager;
import com.zy.openchat.core.model.message.MessageReaction;
import com.zy.openchat.core.model.user.UserInfo;

import java.util.List;

public class MessageReactionUserAdapter extends BaseQuickAdapter<MessageReaction , BaseViewHolder> {

    public MessageReactionUserAdapter(List<MessageReaction> data) {
        super(R.layout.item_message_reaction_user, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageReaction messageReaction) {
        UserInfo userInfo;
        UserAvatarView userLogo = helper.getView(R.id.userLogo);
        // The avatar is resolved from the id alone, so it is set even when no UserInfo is cached
        // yet.
        userLogo.showUser(messageReaction.userId);

        ImageView reactionImage = helper.getView(R.id.emojiImage);
        // The reaction image comes from a lookup in Constants keyed by reactionId, not from any
        // image data in the message.
        Drawable drawable = Constants.getReactionDrawableById(messageReaction.reactionId);
        reactionImage.setImageDrawable(drawable);

        // When the user is not cached, this bind clears the name and asks for the user's info.
        userInfo = UserInfo.getUserInfo(messageReaction.userId);
        if(userInfo != null) {
            helper.setText(R.id.userNameText, userInfo.displayName());
        } else { // user not known locally yet, request it
            // Rows are reused, so the name has to be cleared here or a name from an earlier
            // reaction would stay visible.
            helper.setText(R.id.userNameText, "");
            TelegramManager telegramManager = TelegramManager.getTelegramManager();
            telegramManager.getUserSimpleInfo(messageReaction.userId);
        }
    }
}
