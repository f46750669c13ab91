/*
 * Callback that receives the ChatInfo whose messages were cleared.
 */
package com.ja.openchat.ui.chat.listener;

import com.zy.openchat.core.model.message.ChatInfo;

public interface OnClearMessageListener {
    void onClearMessage(ChatInfo chatInfo);
}
