package com.zy.openchat.core.model.message;

import com.ja.openchat.ui.chat.group.JsoupTaskCallback;

/**
 * Preview of a linked web page: its title, description and icon, from the page itself or from the
 * server's web page preview.
 */
public class HtmlDocumentInfo {
    public String title;
    public String content;
    public String icon;
    public String display_url;

    /**
     * Normalises a link the same way the page fetch does.
     */
    public static String checkUrl(String url) {
        return JsoupTaskCallback.checkUrl(url);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getIcon() {
        return icon;
    }

    public void setDisplay_url(String display_url) {
        this.display_url = display_url;
    }
}
