/*
 * Callback that receives the MessageInfo that was recalled.
 */
package com.ja.openchat.ui.chat.listener;

import com.zy.openchat.core.model.message.MessageInfo;

public interface OnRecallMessageListener {
    void onRecallMessage(MessageInfo messageInfo);
}
