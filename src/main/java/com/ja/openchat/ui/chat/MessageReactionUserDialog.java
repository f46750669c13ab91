/*
 * Bottom sheet listing the users behind a message's reactions. The list passed to the constructor
 * is held until onCreate, which binds it to a vertical RecyclerView through
 * MessageReactionUserAdapter and makes the close button dismiss the sheet.
 */
package com.ja.openchat.ui.chat;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ja.openchat.R;
import com.ja.openchat.ui.chat.adapter.MessageReactionUserAdapter;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.zy.openchat.core.model.message.MessageReaction;

import java.util.List;

public class MessageReactionUserDialog extends BottomPopupView {
    private RecyclerView recyclerView;
    private List<MessageReaction> messageReactions;
    public MessageReactionUserDialog(Context context, List<MessageReaction> messageReactions) {
        super(context);
        this.messageReactions = messageReactions;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        this.findViewById(R.id.close_btn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        recyclerView.setAdapter(new MessageReactionUserAdapter(messageReactions));
    }

    @Override
    protected int getMaxHeight() {
        // Caps the sheet at 70% of the app height; a 2000 px tall app gives 1400 px, and longer
        // lists scroll inside it.
        return (int)(XPopupUtils.getAppHeight(getContext())*0.7f);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_message_reaction_users;
    }
}
