package com.ja.openchat.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ja.openchat.ui.chat.MessageReactionUserDialog;
import com.ja.openchat.ui.message.adapter.MessageReactionAdapter;
import com.lxj.xpopup.XPopup;
import com.zy.openchat.core.model.message.MessageReaction;
import com.zy.openchat.core.model.message.UiMessage;
import com.zy.openchat.util.Common;

import java.util.ArrayList;
import java.util.List;

/**
 * The reactions under a message: one row per reaction with the avatars of those who chose it.
 * Tapping a row lists every reacting user in MessageReactionUserDialog. Hidden when the message
 * has no reactions.
 */
public class MessageReactionView extends RecyclerView {

    public MessageReactionView(Context context) {
        this(context, null);
    }

    public MessageReactionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
        setNestedScrollingEnabled(false);
    }

    public void setMessage(UiMessage message) {
        List<MessageReaction> reactions = message == null ? null : message.reactions;
        if (Common.isEmpty(reactions)) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        MessageReactionAdapter adapter = new MessageReactionAdapter(new ArrayList<>(reactions));
        adapter.setOnItemClickListener((a, view, position) -> showUsers(reactions));
        setAdapter(adapter);
    }

    /** The dialog takes one entry per user and reaction. */
    private void showUsers(List<MessageReaction> reactions) {
        List<MessageReaction> users = new ArrayList<>();
        for (MessageReaction reaction : reactions) {
            if (reaction.userIds != null) {
                for (long userId : reaction.userIds) {
                    users.add(new MessageReaction(userId, reaction.reactionId));
                }
            }
        }
        new XPopup.Builder(getContext()).asCustom(new MessageReactionUserDialog(getContext(), users)).show();
    }
}
