package com.ja.openchat.views;

/**
 * Receives the URL of a link tapped in a text handled by LinkTextViewMovementMethod: a web
 * address, a mention "@:<userId>:@", a topic "#:<topic>:#" or a transfer "转账:<remittanceId>".
 */
public interface LinkClickListener {

    /** True when the tap is handled; false lets the link open as an ordinary URL. */
    boolean onLinkClick(String url);

    void onLongLinkClick(String url);
}
