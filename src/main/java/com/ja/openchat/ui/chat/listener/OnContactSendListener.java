/*
 * Callback that receives a user id string to send as a contact.
 */
package com.ja.openchat.ui.chat.listener;

public interface OnContactSendListener {
    void toSend(String uid);
}
