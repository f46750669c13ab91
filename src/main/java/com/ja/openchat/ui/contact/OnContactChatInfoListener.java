/*
 * Callback that delivers a single ChatInfo result to a listener.
 */
package com.ja.openchat.ui.contact;

import com.zy.openchat.core.model.message.ChatInfo;

public interface OnContactChatInfoListener {
    void onResult(ChatInfo chatInfo);
}
