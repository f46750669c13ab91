/*
 * Pairs an HtmlDocumentInfo with its source URL and a completion flag that starts false.
 */
package com.zy.openchat.core.model.message;

public class HtmlParseTask {

    public HtmlDocumentInfo documentInfo;
    public String url;
    public boolean isComplete = false;

    public HtmlParseTask(HtmlDocumentInfo documentInfo,String url) {
        this.documentInfo = documentInfo;
        this.url = url;
    }
}
