/*
 * Callbacks for one outgoing message; implementers must handle prepare, success and failure, while
 * the upload and progress hooks default to no-ops.
 */
package com.ja.openchat.ui.chat.listener;

import com.zy.openchat.core.model.message.MessageInfo;

public interface OnSendMessageListener {
    void onSendSuccess(MessageInfo mp);
    void onSendFail(MessageInfo mp, int errorCode);
    void onSendPrepare(MessageInfo mp, long chatId);
    default void onMediaUpload(MessageInfo mp, String messageId){}
    default void onProgress(MessageInfo mp, long totalLoaded, long totalSize){}
}
