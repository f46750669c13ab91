package com.ja.openchat.ui.chat.multimsg;

import android.content.Context;

import com.ja.openchat.ui.chat.ConversationFragment;
import com.zy.openchat.core.model.message.ChatInfo;
import com.zy.openchat.core.model.message.UiMessage;

import java.util.List;

public abstract class MultiMessageAction{
    /**
     * click callback
     */
    public abstract void onClick(List<UiMessage> messages);

    /**
     * whether a confirm dialog is shown before the action
     */
    public boolean confirm(){
        return false;
    }

    /**
     * return prompt content shown in confirm dialog
     */
    public String confirmPrompt(Context context){
        return "";
    }

    /**
     * return button title
     */
    public abstract String title(Context context);

    /**
     * return button icon id
     */
    public abstract int iconResId();

    /**
     * init check, for instance Revoke Message, if a message belonging to others is checked, this button is forbidden
     */
    public boolean checkActionEnable(List<UiMessage> messages){
        // A null or empty selection disables every action; overrides should call super first, as
        // RevokeMessageAction does.
        return messages != null && messages.size() > 0;
    }

    /**
     * check conversation filter
     */
    public boolean filter(ChatInfo conversationInfo){
        return false;
    }

    /**
     * display priority
     */
    public int priority() {
        return 0;
    }

    /**
     * inner init
     */
    protected ChatInfo conversation;
    protected ConversationFragment fragment;

    /**
     * Final so each action is bound the same way; fragment and conversation stay null until this
     * runs, so onClick and checkActionEnable need it first.
     */
    public final void onBind(ConversationFragment fragment, ChatInfo conversationInfo){
        this.fragment = fragment;
        this.conversation = conversationInfo;
    }
}
