/*
 * Carries a URL together with an HtmlDocumentInfo, both set by the constructor and exposed as
 * public fields.
 */
package com.zy.openchat.core.model.group;

import com.zy.openchat.core.model.message.HtmlDocumentInfo;

public class JsoupTaskEvent{
    public JsoupTaskEvent(String url, HtmlDocumentInfo documentInfo) {
        this.url = url;
        this.documentInfo = documentInfo;
    }

    public String url;
    public HtmlDocumentInfo documentInfo;
}
