/*
 * Callback that receives a list of messages once they are loaded.
 */
package com.ja.openchat.ui.chat.group;

import com.zy.openchat.core.model.message.MessageInfo;

import java.util.List;

public interface JsoupMessageCallback {
    void onSuccess(List<MessageInfo> result);
}
