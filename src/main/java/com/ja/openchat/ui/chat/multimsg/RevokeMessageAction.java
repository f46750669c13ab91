/*
 * Multi-select recall action: it is enabled only when the selection passes its sender check, asks
 * for confirmation with the confirm_revoke text, and then calls recallMessage on a fragment-scoped
 * MessageViewModel once per selected message. onBind must run first so that fragment and
 * conversation are set.
 */
package com.ja.openchat.ui.chat.multimsg;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import com.ja.openchat.R;
import com.ja.openchat.ui.chat.MessageViewModel;
import com.zy.openchat.core.model.message.UiMessage;
import com.zy.openchat.core.model.user.UserInfo;

import java.util.List;

public class RevokeMessageAction extends MultiMessageAction{

    @Override
    public void onClick(List<UiMessage> messages) {
        MessageViewModel messageViewModel = new ViewModelProvider(fragment).get(MessageViewModel.class);
        for(UiMessage message: messages){
            messageViewModel.recallMessage(message.message);
        }
    }

    @Override
    public String title(Context context) {
        return context.getString(R.string.revoke_text);
    }

    @Override
    public String confirmPrompt(Context context) {
        return context.getString(R.string.confirm_revoke);
    }

    @Override
    public boolean checkActionEnable(List<UiMessage> messages) {
        // The base check rejects a null or empty list. In a group, every message must have been
        // sent by the current user: selecting three messages where one has another sender returns
        // false. Outside groups, any non-empty selection passes. conversation must already be
        // bound, because isGroup is called on it.
        if (super.checkActionEnable(messages)){
            if (conversation.isGroup()){
                for(UiMessage message :messages){
                    if (message.message.sender_user_id() != UserInfo.getUserInfo().id)
                        return  false;
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean confirm() {
        return true;
    }

    @Override
    public int iconResId() {
        return R.drawable.menu_chexiao_selector;
    }

}
