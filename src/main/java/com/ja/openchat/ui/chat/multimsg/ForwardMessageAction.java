/*
 * Multi-select forward action: it unwraps the MessageInfo from each selected UiMessage and starts
 * ForwardActivity with them as an intent extra. Its filter returns false for every conversation.
 * onBind must run first, because the fragment supplies both the Context and startActivity.
 */
package com.ja.openchat.ui.chat.multimsg;

import android.content.Context;
import android.content.Intent;

import com.ja.openchat.R;
import com.ja.openchat.ui.chat.ForwardActivity;
import com.zy.openchat.core.model.message.ChatInfo;
import com.zy.openchat.core.model.message.MessageInfo;
import com.zy.openchat.core.model.message.UiMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class ForwardMessageAction extends MultiMessageAction{

    @Override
    public void onClick(List<UiMessage> messages) {
        forwardOneByOne(messages);
    }

    private void forwardOneByOne(List<UiMessage> messages){
        // The result is collected into an ArrayList rather than a plain List so that the putExtra
        // overload taking a Serializable applies; the extra key is messages, and the list keeps
        // the selection order.
        ArrayList<MessageInfo> tmp = messages.stream().map(it -> it.message).collect(Collectors.toCollection(ArrayList::new));
        Intent intent = new Intent(fragment.getContext(), ForwardActivity.class);
        intent.putExtra("messages", tmp);
        fragment.startActivity(intent);
    }

    private void forward(List<UiMessage> messages){

    }


    @Override
    public String title(Context context) {
        return context.getString(R.string.forward_text);
    }

    @Override
    public boolean filter(ChatInfo conversation) {
        return false;
    }

    @Override
    public int iconResId() {
        return R.drawable.menu_zhuanfa_selector;
    }
}
