/*
 * Callback that receives the page details parsed for a link preview.
 */
package com.ja.openchat.ui.chat.group;

import com.zy.openchat.core.model.message.HtmlDocumentInfo;

public interface JsoupCallback {

    void onSuccess(HtmlDocumentInfo result);
}
