/*
 * Single-method callback that receives one MessageInfo.
 */
package com.ja.openchat.ui.chat;

import com.zy.openchat.core.model.message.MessageInfo;

public interface OnHandleMediaListener {
    void invoke(MessageInfo messageInfo);
}
