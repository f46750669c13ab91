/*
 * Callback that receives the single MessageInfo that was deleted.
 */
package com.ja.openchat.ui.chat.listener;

import com.zy.openchat.core.model.message.MessageInfo;

public interface OnDeleteMessageListener {
    void onDeleteMessage(MessageInfo messageInfo);
}
