/*
 * Callback for a batch of incoming messages, flagged by whether they belong to the open
 * conversation.
 */
package com.ja.openchat.ui.chat.listener;

import com.zy.openchat.core.model.message.MessageInfo;

import java.util.List;

public interface OnReceiveMessageListener {
    void onReceiveMessage(List<MessageInfo> messageInfos, boolean isCurrentConversation);
}
