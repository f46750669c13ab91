/*
 * Base view holder for chat message rows. The constructor fetches the MessageViewModel, binds the
 * time label and tags the item view with this holder. Binding shows the time label only when the
 * message's formatted date differs from the previous item's, and for incoming messages asks the
 * fragment to mark it read. Subclasses supply the context menu filter, titles and confirm prompts,
 * and reaction taps go to the fragment along with the stored message.
 */
package com.ja.openchat.ui.chat.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.util.Pair;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ja.openchat.R;
import com.ja.openchat.ui.chat.ConversationFragment;
import com.ja.openchat.ui.chat.MessageViewModel;
import com.ja.openchat.ui.chat.adapter.ConversationMessageAdapter;
import com.zy.openchat.core.model.message.MessageInfo;
import com.zy.openchat.core.model.message.UiMessage;
import com.zy.openchat.util.TimeConvertUtils;
import com.zy.openchat.util.TimeUtils;

public abstract class MessageContentViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.timeTextView)
    TextView timeTextView;
    protected ConversationFragment fragment;
    protected MessageViewModel messageViewModel; // 聊天信息数据对象
    protected RecyclerView.Adapter adapter;
    protected int position;
    public View itemView;
    protected UiMessage message;
    public int direction;

    public MessageInfo getMessageInfo() {
        if (message != null)
            return message.message;
        return null;
    }

    public MessageContentViewHolder(ConversationFragment fragment, RecyclerView.Adapter adapter, View itemView) {
        super(itemView);
        this.fragment = fragment;
        this.itemView = itemView;
        this.adapter = adapter;
        // Scoping to the fragment means every holder created for the same fragment shares one
        // MessageViewModel instance.
        messageViewModel = ViewModelProviders.of(fragment).get(MessageViewModel.class);
        ButterKnife.bind(this, itemView);
        // Tagging the view with its holder lets code that only has the item view get back to this
        // holder.
        itemView.setTag(this);
    }

    public abstract String contextConfirmPrompt(Context context, String tag);

    // item 内容显示逻辑
    public void onBind(UiMessage message, int position, int payloads) {
        // The payload value is ignored, so partial updates still do a full rebind.
        this.onBind(message, position);
    }

    public void onBind(UiMessage message, int position) {
        setMessageTime(message.message, position);
        setReciveRead(message.message);
    }


    private void setReciveRead(MessageInfo messageInfo) {
        // Outgoing messages are never reported as read; null is skipped too.
        if (messageInfo == null || messageInfo.isOutgoing())
            return;
        if (fragment != null)
            fragment.setReciveRead(messageInfo);
    }

    protected void setMessageTime(MessageInfo item, int position) {
        // Dates are multiplied by 1000L to turn seconds into milliseconds, and the long literal
        // keeps the product from overflowing int.
        long t1 = item.date * 1000L;
        long t2;

        if (position > 0) {
            // This cast assumes the adapter is a ConversationMessageAdapter and that the previous
            // item carries a message.
            t2 = ((ConversationMessageAdapter) adapter).getItem(position - 1).message.date * 1000L;

            // The label appears only when the two times give different formatDate10 strings, so
            // consecutive messages in the same period share one label.
            if (!TimeConvertUtils.formatDate10(t1).equals(TimeConvertUtils.formatDate10(t2))) {
                timeTextView.setVisibility(View.VISIBLE);
                timeTextView.setText(TimeUtils.getMsgFormatTimeForYYMMDD(t1));
            } else {
                timeTextView.setVisibility(View.GONE);
            }
        } else {
            // The first item has nothing to compare against, so it always shows its time.
            timeTextView.setVisibility(View.VISIBLE);
            timeTextView.setText(TimeUtils.getMsgFormatTimeForYYMMDD(t1));
        }
    }

    public abstract boolean contextMenuItemFilter(UiMessage message, String tag);
    public abstract Pair<String, Integer> contextMenuTitle(Context context, String tag);

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public void onViewRecycled() {
    }

    public void onMessageReactionClick(int emojiIndex) {
        if(message != null && message.message != null) {
            if(fragment != null) {
                fragment.sendReaction(message, emojiIndex);
            }
        }
    }
}
