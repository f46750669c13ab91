/*
 * Callback that receives a MessageInfo whose contents were updated.
 */
package com.ja.openchat.ui.chat.listener;

import com.zy.openchat.core.model.message.MessageInfo;

public interface OnMessageUpdateListener {
    void onMessageUpdate(MessageInfo messageInfo);
}
