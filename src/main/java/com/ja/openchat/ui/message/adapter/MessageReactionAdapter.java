/*
 * Binds each MessageReaction to a row that shows the drawable for its reactionId and passes its
 * userIds to the row's PriseFlowLayout.
 */
package com.ja.openchat.ui.message.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ja.openchat.R;
import com.ja.openchat.views.PriseFlowLayout;
import com.zy.openchat.Constants;
import com.zy.openchat.core.model.message.MessageReaction;

import java.util.List;

public class MessageReactionAdapter extends BaseQuickAdapter<MessageReaction, BaseViewHolder> {

    public MessageReactionAdapter(List<MessageReaction> data) {
        super(R.layout.item_message_reaction, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageReaction item) {
        ImageView emoji= helper.getView(R.id.emojiImage);
        emoji.setImageDrawable(Constants.getReactionDrawableById(item.reactionId));

        PriseFlowLayout flLablesContent = helper.getView(R.id.flow_layout);
        flLablesContent.setUrls(item.userIds);
    }
}
